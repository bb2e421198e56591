/*
 * Takes a phone number, asks LoginPresenter whether it is already bound, and sends the user to the
 * next login step based on the reply. ButterKnife binds the views in initView, and initData
 * creates the presenter and attaches this screen as its view. The submit button stays disabled
 * while a check is in flight and is re-enabled in onCheckBind or onError. The other
 * LoginContract.View callbacks have empty bodies here.
 */
package lanvidor.emitcon.rmiteon.window;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.utils.mvp.bean.CheckBindEntity;
import app.utils.mvp.bean.ResultEntity;
import app.utils.mvp.contract.LoginContract;
import app.utils.mvp.presenter.LoginPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.utils.ToastUtil;
import lanvidor.emitcon.rmiteon.utils.UIUtils;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.HashMap;
import java.util.Map;

public class BindCheckPhoneActivityLanvidor  extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.bind_back_layout)
    RelativeLayout bindBackLayout;
    @BindView(R.id.bind_phoneEd)
    EditText bindPhoneEd;
    @BindView(R.id.bind_Btn)
    TextView bindBtn;


    /**
     * Holds the trimmed number from the last accepted submit. onCheckBind reads it again to put it
     * into the next screen's bundle.
     */
    String phone="";


    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_checkphone;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        mPresenter = new LoginPresenter();
        // Attaching lets the presenter deliver results to this screen's LoginContract.View
        // callbacks.
        mPresenter.attachView(this);
    }


    @OnClick({R.id.bind_back_layout, R.id.bind_Btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bind_back_layout:

                finish();
                break;

            case R.id.bind_Btn:
                // Ignores the tap when NoFastClickUtils reports it as too soon after the previous
                // one, on top of the debouncing listener that the binding installs.
                if (NoFastClickUtils.isFastClick2())  return;

                phone=bindPhoneEd.getText().toString().trim();
                // Whitespace-only input trims to an empty string and is rejected here with a
                // toast, before any request is made.
                if(phone.equals("")){
                    ToastUtil.show("Silakan masukkan nomor hp");
                    return;
                }

                // Prevents duplicate submissions. onCheckBind and onError are the two places that
                // turn the button back on.
                bindBtn.setEnabled(false);

                Map<String,String> datas=new HashMap<>();
                datas.put("phone",phone);
                // The phone map is passed through FixedUtilsLanvidor.addCommonParams, then sent to
                // checkBind together with this view.
                mPresenter.checkBind(FixedUtilsLanvidor.addCommonParams(datas),this);
                break;
        }
    }


    @Override
    public void onGetImageCode(ResultEntity entity) {

    }

    @Override
    public void onSendCode(ResultEntity entity) {

    }

    @Override
    public void onSendLogin(ResultEntity entity) {

    }

    @Override
    public void onCheckBind(CheckBindEntity entity) {
        // Only code 1 counts as success. Any other code on a non-null entity shows the server
        // message, and a null entity shows nothing.
        if(entity!=null && 1 ==entity.getCode()){
            // The gateway is stored under whatlogin before branching, so it is saved whichever
            // route is taken below.
            SharedPreferencesUtils.saveString(this,"whatlogin",entity.getResponse().getCont().getGateWay());
            // For type "old" with gmail "no", the user goes to BindCodeLoginActivityLanvidor. For
            // type "old" with any other gmail value, they go to BindGoogleSignInActivityLanvidor
            // with bind=login and that gmail. Any type other than "old" also goes to the code
            // login screen.
            if(entity.getResponse().getCont().getType().equals("old")){//已存在的账号
               if(entity.getResponse().getCont().getGmail().equals("no")){//未绑定Gmail
                   Bundle bundle=new Bundle();
                   bundle.putString("phone",phone);
                   bundle.putString("gateway",entity.getResponse().getCont().getGateWay());
                   Jump.forward(BindCheckPhoneActivityLanvidor.this, BindCodeLoginActivityLanvidor.class, bundle);
               }else{//已绑定Gmail
                   Bundle bundle=new Bundle();
                   bundle.putString("bind","login");
                   bundle.putString("phone",phone);
                   bundle.putString("gmail",entity.getResponse().getCont().getGmail());
                   bundle.putString("gateway",entity.getResponse().getCont().getGateWay());
                   Jump.forward(BindCheckPhoneActivityLanvidor.this, BindGoogleSignInActivityLanvidor.class, bundle);
               }
            }else{
                Bundle bundle=new Bundle();
                bundle.putString("phone",phone);
                bundle.putString("gateway",entity.getResponse().getCont().getGateWay());
                Jump.forward(BindCheckPhoneActivityLanvidor.this, BindCodeLoginActivityLanvidor.class, bundle);
            }
        }else if(entity!=null){
            showToast(entity.getMsg());
        }

        // Runs for every reply, success or not, so the button does not stay disabled after a
        // response arrives.
        bindBtn.setEnabled(true);
    }

    @Override
    public void onGmailBind(CheckBindEntity entity) {

    }

    @Override
    public void onLoginOut(ResultEntity entity) {

    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e, String msg) {
        // A failed request re-enables the button so the user can retry.
        UIUtils.handleFailure(context);
        bindBtn.setEnabled(true);
    }

}
