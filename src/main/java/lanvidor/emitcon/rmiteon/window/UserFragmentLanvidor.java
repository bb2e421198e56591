/*
 * Shows the personal-center menu and routes each tap to a screen, gated by login state and by
 * status values fetched from the presenter. On each resume, and whenever the fragment is shown
 * again, refreshLoginState asks PersonPresenter for auth progress and user info if a token is
 * stored. The onGetAuthUserInfo and onGetUserInfo callbacks copy the results into int fields.
 * onViewClicked and jumpInfo read those fields to choose between a toast and a navigation, and
 * JumpActivity packs them into a Bundle for the next verification step. The view binding made in
 * initView is released in onDestroyView.
 */
package lanvidor.emitcon.rmiteon.window;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import app.utils.mvp.bean.AuthInfoEntity;
import app.utils.mvp.bean.CheckBindEntity;
import app.utils.mvp.bean.KoinUserInfoEntity;
import app.utils.mvp.contract.PersonContract;
import app.utils.mvp.presenter.PersonPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.mylibrary.entity.loginMessageEvent;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.utils.ToastUtil;
import lanvidor.emitcon.rmiteon.utils.UIUtils;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserFragmentLanvidor extends BaseMvpFragment<PersonPresenter> implements PersonContract.View {


    @BindView(R.id.home_center_aut)
    RelativeLayout homeCenterAut;
    @BindView(R.id.home_center_loan_record)
    RelativeLayout homeCenterLoanRecord;
    @BindView(R.id.home_center_shoud_return)
    RelativeLayout homeCenterShoudReturn;
    @BindView(R.id.home_center_setting)
    RelativeLayout homeCenterSetting;
    @BindView(R.id.home_center_coupon)
    RelativeLayout homeCenterCoupon;
    @BindView(R.id.home_center_updatebank)
    RelativeLayout homeCenterUpdatebank;
    @BindView(R.id.home_center_message)
    RelativeLayout homeCenterMessage;
    @BindView(R.id.home_center_phonenum)
    TextView homeCenterPhonenum;
    @BindView(R.id.home_center_google)
    RelativeLayout homeCenterGoogle;
    /**
     * Auth progress flags copied from the last successful getAuthUserInfo response; they start at
     * 0, and refreshLoginState resets them to 0 when no token is stored.
     */
    private int authStatus = 0;
    private int userInfo = 0;
    private int lifeInfo = 0;
    private int userVideo = 0;
    private int userBankCard = 0;
    private int frozenDays = 0;
    /**
     * Filled only by onGetUserInfo; the bank-card entry compares it with 1 and 3.
     */
    private int userStatus=0;

    /**
     * Set in initView and released in onDestroyView, so initView has to run before the view is
     * destroyed.
     */
    Unbinder unbinder;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_center;
    }

    @Override
    protected void initView(View view) {
        unbinder=ButterKnife.bind(this,view);
    }

    @Override
    protected void initData() {
        // refreshLoginState calls mPresenter, which exists only after this method has run.
        mPresenter = new PersonPresenter();
        mPresenter.attachView(this);
    }

    @OnClick({R.id.home_center_aut, R.id.home_center_updatebank, R.id.home_center_loan_record, R.id.home_center_setting, R.id.home_center_message, R.id.home_center_shoud_return, R.id.home_center_coupon, R.id.home_center_google})
    public void onViewClicked(View view) {
        // Posted on every tap, before the login check, so listeners receive closeFrag even when
        // the user is then sent to log in.
        EventBus.getDefault().post(new loginMessageEvent("closeFrag"));
        // Without a stored token no menu entry opens; loginDialog chooses between the login flow
        // and the agreement page.
        if (TextUtils.isEmpty(UIUtils.getUserToken(getActivity()))){
            loginDialog();
            return;
        }

        // Only some cases set intent, and it is started after the switch; the other cases navigate
        // or show a toast directly and leave it null.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.home_center_aut:
                //认证管理
                jumpInfo();
                break;
            case R.id.home_center_updatebank:
                //账户管理（更新银行卡）
                if (userStatus==1){
                    ToastUtil.show(R.string.user_info_aut_toast_three);
                }else if (userStatus==3){
                    Jump.forward(getActivity(), UpdateBankCardActivityLanvidor.class);
                }else{
                    ToastUtil.show(R.string.user_info_aut_toast_four);
                }
                break;
            case R.id.home_center_loan_record:
                //借款记录
                pushUserBehavior("log_center_applyrecord", "个人中心借款记录点击");
                intent = new Intent(getActivity(), LoanListActivityLanvidor.class);
                break;
            case R.id.home_center_setting:
                //设置
                intent = new Intent(getActivity(), SettingActivityLanvidor.class);
                break;
            case R.id.home_center_message:
                //消息
                intent = new Intent(getActivity(), MsgListActivityLanvidor.class);
                break;
            case R.id.home_center_shoud_return:
                //应还账单
                pushUserBehavior("log_center_bill", "个人中心应还账单点击");
                intent = new Intent(getActivity(), RepayListActivityLanvidor.class);
                break;
            case R.id.home_center_coupon:
                //优惠券
                Jump.forward(getActivity(), CouponActivityLanvidor.class);
                break;
            case R.id.home_center_google:
                // An "ok" value in the bindGmail preference means the account is already bound.
                // Otherwise the bind screen receives the phone number and the stored whatlogin
                // value.
                if (SharedPreferencesUtils.getString(getActivity(),"bindGmail","").equals("ok")){
                    ToastUtil.show("Anda terikat, tidak perlu mengikat lagi");
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putString("bind", "bind");
                    bundle.putString("phone",UIUtils.getUserPhone(getActivity()));
                    bundle.putString("gateway", SharedPreferencesUtils.getString(getActivity(), "whatlogin", ""));
                    Jump.forward(getActivity(), BindGoogleSignInActivityLanvidor.class,bundle);
                }
                break;

        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(getActivity());
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e, String method) {
        // Only failures of getUserInfo are handled; errors from other calls are ignored here.
        if (method.equals("getUserInfo")) {
            UIUtils.handleFailure(getActivity());
        }
    }

    @Override
    public void onGetUserInfo(KoinUserInfoEntity entity) {
        // Exceptions from the nested getters are printed and swallowed, so a malformed response
        // leaves userStatus at its previous value.
        try{
            if (entity == null) {
                return;
            }
            // A code other than 1 keeps the old value.
            if (1 == entity.getCode()) {
                userStatus=entity.getResponse().getCont().getUserStatus();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetAuthUserInfo(AuthInfoEntity entity) {
        try{
            if (entity == null) {
                return;
            }
            // The six fields are set in turn. If a getter throws partway, the fields already set
            // keep their new values and the rest keep their old ones.
            if (1 == entity.getCode()) {
                authStatus = entity.getResponse().getCont().getAuthStatus();
                userInfo = entity.getResponse().getCont().getUserInfo();
                lifeInfo = entity.getResponse().getCont().getLifeInfo();
                userVideo = entity.getResponse().getCont().getUserVideo();
                userBankCard = entity.getResponse().getCont().getUserBankCard();
                frozenDays = entity.getResponse().getCont().getFrozenDays();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 认证管理页跳转
     */
    private void jumpInfo() {
        // The branch logic is passed to checkPermission together with the phone-state and location
        // permissions and R.string.read_phone.
        checkPermission(() -> {
            // authStatus 1 means every step is done and 0 means in progress. Any other value is
            // treated as frozen and shows frozenDays in the toast.
            if (authStatus == 1) {
                ToastUtil.show("Semua verifikasi Anda telah selesai!");
            } else if (authStatus == 0) {
                // Checks the latest completed step first and opens the step after it. For example,
                // userInfo 1, lifeInfo 0 and userVideo 0 give JumpActivity(2, 0), the life-info
                // screen with that step's own flag.
                if (userVideo == 1) {
                    JumpActivity(4, userBankCard);
                } else if (lifeInfo == 1) {
                    JumpActivity(3, userVideo);
                } else if (userInfo == 1) {
                    JumpActivity(2, lifeInfo);
                } else {
                    JumpActivity(1, userInfo);
                }
            } else {
                ToastUtil.show("Informasi sertifikasi Anda dibekukan, silakan coba lagi setelah " + frozenDays + " hari kemudian untuk");
            }
        }, R.string.read_phone, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

    }

    /**
     * 页面跳转
     */
    public void JumpActivity(int type, int autStatus) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // Later checks overwrite earlier ones, so status ends up as the highest completed step in
        // this order. For example, userInfo 1, lifeInfo 1, userVideo 0 and userBankCard 0 give
        // status 2. With no flag set, no status key is written.
        if (userInfo == 1) {
            bundle.putInt("status", 1);
        }
        if (lifeInfo == 1) {
            bundle.putInt("status", 2);
        }
        if (userVideo == 1) {
            bundle.putInt("status", 3);
        }
        if (userBankCard == 1) {
            bundle.putInt("status", 4);
        }
        bundle.putString("jump", "Aut");
        // aut carries the flag of the step being opened, as chosen by jumpInfo.
        bundle.putInt("aut", autStatus);
        //个人信息
        if (type == 1) {
            Jump.forward(getActivity(), PersonalActivityJutung.class, bundle);
        }
        //生活信息
        else if (type == 2) {
            Jump.forward(getActivity(), LifeInfoActivityLanvidor.class, bundle);
        }
        //视频信息
        else if (type == 3) {
            Jump.forward(getActivity(), VideoInfoActivityLanvidor.class, bundle);
        }
        //银行卡信息
        else if (type == 4) {
            Jump.forward(getActivity(), BankInfoActivityLanvidor.class, bundle);
        }
    }
    private void loginDialog() {

        // If the agreement preference is true, the login flow is requested through EventBus.
        // Otherwise the registration agreement page opens first.
        if (SharedPreferencesUtils.getboolean(getActivity(), "agreement",false)) {
            EventBus.getDefault().post(new loginMessageEvent("goLogin"));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", FixedUtilsLanvidor.LOGIN_URL);
            bundle.putString("title", "Perjanjian Pendaftaran Pengguna");
            bundle.putString("type", "registerAgreement");
            Jump.forward(getActivity(), WebActivityLanvidor.class, bundle);
        }

    }
    private void refreshLoginState(){
        // Both requests are sent with the common parameters added. The phone label is set at once,
        // while the status fields wait for the callbacks.
        if (!TextUtils.isEmpty(UIUtils.getUserToken(getActivity()))){
            Map<String, String> map = new HashMap<>();
            map.put("type", "1");
            mPresenter.getAuthUserInfo(FixedUtilsLanvidor.addCommonParams(map), getActivity());

            Map<String, String> map1 = new HashMap<>();
            map1.put("spilderVersion", "v4");
            map1.put("authVersion", "v2");
            mPresenter.getUserInfo(FixedUtilsLanvidor.addCommonParams(map1), getActivity());
            homeCenterPhonenum.setText(UIUtils.getUserPhone(getActivity()));
        }else{
            // When logged out, the auth fields go back to 0, so jumpInfo would start from step 1;
            // userStatus is not reset here.
            homeCenterPhonenum.setText("");
            authStatus = 0;
            userInfo = 0;
            lifeInfo = 0;
            userVideo = 0;
            userBankCard = 0;
            frozenDays = 0;

        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment does not trigger onResume, so the refresh is repeated here
        // whenever the fragment becomes visible.
        if (!hidden) {
            refreshLoginState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

       refreshLoginState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and listeners; the binder throws if it has already been unbound.
        unbinder.unbind();
    }



    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions that use this converter are disposed when the host activity reaches
        // ON_DESTROY, not when this fragment's view is destroyed.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getActivity(), Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onGmailBind(CheckBindEntity entity) {

    }
}
