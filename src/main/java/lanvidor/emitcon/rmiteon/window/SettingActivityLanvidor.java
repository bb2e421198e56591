/*
 * Settings screen that shows the app version, opens the about page and the feedback screen, and
 * logs the user out. initView binds and styles the title bar. initData creates and attaches the
 * LoginPresenter that loginOut later relies on, then shows the installed version name. A logout
 * click shows a progress dialog and sends the request through the presenter, and the result comes
 * back in onLoginOut. On code 1 that callback signs out of Firebase and, for Google logins, of
 * Google. It then clears the stored session, notifies other components and returns to the home
 * screen. The remaining LoginContract callbacks have empty bodies here.
 */
package lanvidor.emitcon.rmiteon.window;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.utils.mvp.bean.CheckBindEntity;
import app.utils.mvp.bean.ResultEntity;
import app.utils.mvp.contract.LoginContract;
import app.utils.mvp.presenter.LoginPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.entity.loginMessageEvent;
import com.example.mylibrary.utils.FileUtil;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.utils.UIUtils;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SettingActivityLanvidor extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.common_back_img)
    ImageView commonBackImg;
    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.setting_ablut_us)
    LinearLayout settingAblutUs;
    @BindView(R.id.setting_versionCode)
    TextView settingVersionCode;
    @BindView(R.id.setting_yjfk)
    LinearLayout settingYjfk;
    @BindView(R.id.setting_loginout_btn)
    TextView settingLoginoutBtn;
    @BindView(R.id.common_title_lin)
    LinearLayout commonTitleLin;

    @Override
    public void initView() {
        // Binding must come first; the annotated fields stay null until it runs, so the styling
        // calls below depend on it.
        ButterKnife.bind(this);
        commonBackImg.setBackgroundResource(R.drawable.lanvidor_back_white);
        commonTitleLin.setBackground(null);
        commonTitle.setText("Setel");
        commonTitle.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void initData() {
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        try {
            // Flag 0 asks for no extra package details, since only versionName is read; if the
            // lookup throws, the label keeps its layout text.
            PackageInfo packageInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            // For example, a versionName of 1.4.0 is shown as V1.4.0.
            settingVersionCode.setText("V" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves all four clickable ids and branches on the clicked view's id.
     */
    @OnClick({R.id.common_back_layout, R.id.setting_ablut_us, R.id.setting_loginout_btn, R.id.setting_yjfk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_back_layout:
                finish();
                break;
            case R.id.setting_ablut_us:
                Bundle bundle = new Bundle();
                bundle.putString("title", "Belajar tentang kami");
                bundle.putString("url", FixedUtilsLanvidor.ABOUT_US_URL);
                Jump.forward(this, WebActivityLanvidor.class, bundle);
                break;
            case R.id.setting_loginout_btn:
                loginOut();
                break;
            case R.id.setting_yjfk:
                // Records a user-behaviour event before opening the feedback screen.
                pushUserBehavior("log_center_advice", "个人中心意见反馈点击");
                Jump.forward(this, FeedbackActivityLanvidor.class);
                break;

        }
    }

    /**
     * The map starts empty and addCommonParams supplies the request parameters; the dialog shown
     * here is not dismissed in this method, and hideLoading dismisses it.
     */
    private void loginOut() {
        ProgressDialog.getInstance().show(this);
        HashMap<String, String> hashMap = new HashMap<>();
        mPresenter.loginOut(FixedUtilsLanvidor.addCommonParams(hashMap), this);
    }

    @Override
    public void onSendCode(ResultEntity entity) {

    }

    @Override
    public void onSendLogin(ResultEntity entity) {

    }

    @Override
    public void onLoginOut(ResultEntity loginEntity) {
        // A null result is ignored with no message; only code 1 counts as success, and any other
        // code shows the server's message.
        if (loginEntity != null) {
            if (1 == loginEntity.getCode()) {
                // A missing entry yields the empty default, which is not "native", so it also
                // takes the Firebase sign-out path.
                String whatlogin = SharedPreferencesUtils.getString(this, "whatlogin", "");
                if (!whatlogin.equals("native")) {
                    FirebaseAuth.getInstance().signOut();
                    if (whatlogin.equals("gmail")) {
                        // Google sign out
                        GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build()).signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                            }
                        });
                    }
                }
                showToast(UIUtils.getString(R.string.loginoutsuccess));
                // Local session data is cleared only after a successful server response, so a
                // failed logout leaves the user signed in locally.
                FileUtil.Logout(this);
                Intent intent = new Intent();
                intent.setAction("app.kamu.hebat");
                sendBroadcast(intent);
                SharedPreferencesUtils.delete(this, "token");
                SharedPreferencesUtils.delete(this, "UserInfo");
                // Posts a logout event so subscribed screens can update their logged-in state.
                EventBus.getDefault().post(new loginMessageEvent("loginOut"));
                Jump.forward(this, HomeActivityLanvidor.class);
                // Finishing keeps the settings screen off the back stack after the jump home.
                finish();
            } else {
                showToast(loginEntity.getMsg());
            }
        }
    }

    @Override
    public void onGetImageCode(ResultEntity imageCodeEntity) {

    }

    @Override
    public void onCheckBind(CheckBindEntity checkBindEntity) {

    }

    @Override
    public void onGmailBind(CheckBindEntity gmailBindEntity) {

    }

    @Override
    public void showLoading() {
        // Shares the singleton dialog that loginOut shows, so a repeated show targets the same
        // instance.
        ProgressDialog.getInstance().show(this);

    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable throwable, String message) {
        // The throwable and message are not used; failure handling is left to UIUtils.
        UIUtils.handleFailure(SettingActivityLanvidor.this);

    }

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_setting;
    }
}
