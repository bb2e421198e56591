/*
 * Drives a screen that either links a Google account to the current user ("bind" mode) or logs in
 * with a Google account tied to a phone number ("login" mode), chosen by the "bind" intent extra.
 * A tap on the Google button launches the Google sign-in intent. onActivityResult passes the
 * account to firebaseAuthWithGoogle, which signs into Firebase. Bind mode then calls the
 * presenter's gmailBind, answered in onGmailBind; login mode calls userLoginByGmail, answered in
 * onSendLogin. initData must run before any click, because it creates mGoogleSignInClient, mAuth
 * and mPresenter. Every failure path re-enables both buttons and dismisses the progress dialog.
 */
package lanvidor.emitcon.rmiteon.window;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.utils.mvp.FileUtil;
import app.utils.mvp.bean.CheckBindEntity;
import app.utils.mvp.bean.ResultEntity;
import app.utils.mvp.contract.LoginContract;
import app.utils.mvp.presenter.LoginPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.alibaba.fastjson.JSON;
import com.example.mylibrary.utils.GPSTracker;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.manager.LanvidorApplication;
import lanvidor.emitcon.rmiteon.utils.AddressUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.LoginUtilsJutung;
import lanvidor.emitcon.rmiteon.utils.PhoneUtils;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.utils.ToastUtil;
import lanvidor.emitcon.rmiteon.utils.UIUtils;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.HashMap;
import java.util.Map;

public class BindGoogleSignInActivityLanvidor extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Request code that lets onActivityResult tell the Google sign-in result apart from other
     * results.
     */
    private static final int RC_SIGN_IN = 9001;
    @BindView(R.id.google_back_layout)
    RelativeLayout googleBackLayout;
    @BindView(R.id.google_Btn)
    TextView googleBtn;
    @BindView(R.id.google_tip)
    TextView googleTip;
    @BindView(R.id.code_Btn)
    TextView codeBtn;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;

    /**
     * phone and gateway come from the intent; they are forwarded to the code-login screen, and
     * phone is also required by userLoginByGmail.
     */
    String phone = "";
    String gateway = "";
    /**
     * Mode string: "bind" or "login"; other values leave both buttons as the layout defines them
     * and take the non-bind paths.
     */
    String bind = "";
    /**
     * Expected Gmail address in login mode; an account with a different email is rejected in
     * firebaseAuthWithGoogle.
     */
    String bindGmail = "";
    /**
     * Google account id, sent as both "code" and "uid" in the login request.
     */
    String uid = "";
    GPSTracker gps;

    @Override
    public void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The intent must carry extras and a non-null "bind" value, since the equals calls below
        // dereference it.
        phone = getIntent().getExtras().getString("phone");
        gateway = getIntent().getExtras().getString("gateway");
        bind = getIntent().getExtras().getString("bind");
        if (bind.equals("bind")) {
            codeBtn.setVisibility(View.GONE);
        } else if (bind.equals("login")) {
            bindGmail = getIntent().getExtras().getString("gmail");
            googleTip.setVisibility(View.VISIBLE);
            googleTip.setText("Gmail: " + bindGmail);
        }
        gps = new GPSTracker(this);
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);


        // The ID token is needed because firebaseAuthWithGoogle builds the Firebase credential
        // from acct.getIdToken(); the email is needed for the login-mode address check.
        mGoogleSignInClient = GoogleSignIn.getClient(this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestEmail()
                        .build());
        mAuth = FirebaseAuth.getInstance();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_googlesign;
    }


    @OnClick({R.id.google_back_layout, R.id.google_Btn, R.id.code_Btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.google_back_layout:
                finish();
                break;
            case R.id.google_Btn:
                // When isFastClick2 reports true, the tap is dropped before the dialog or button
                // state changes.
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }
                ProgressDialog.getInstance().show(this);
                // Both buttons stay disabled until a result or error callback re-enables them, so
                // a second sign-in cannot start mid-flow.
                googleBtn.setEnabled(false);
                codeBtn.setEnabled(false);
                signIn();
                break;
            case R.id.code_Btn:
                // Hands phone and gateway to the code-login screen; this activity stays open.
                Bundle bundle = new Bundle();
                bundle.putSerializable("phone", phone);
                bundle.putSerializable("gateway", gateway);
                Jump.forward(this, BindCodeLoginActivityLanvidor.class, bundle);

                break;
        }
    }

    /**
     * Empty callbacks exist only to satisfy LoginContract.View; this screen does not use these
     * requests.
     */
    @Override
    public void onCheckBind(CheckBindEntity entity) {

    }

    @Override
    public void onGetImageCode(ResultEntity entity) {

    }

    @Override
    public void onSendCode(ResultEntity entity) {

    }

    @Override
    public void onActivityResult(int requestCode,final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult rethrows a failed sign-in as ApiException, whose status code is shown
                // in the toast.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                googleBtn.setEnabled(true);
                codeBtn.setEnabled(true);
                // Google Sign In failed, update UI appropriately
                ToastUtil.show("Google sign in failed-" + e.getStatusCode());
                ProgressDialog.getInstance().dismiss();
            }
        }
    }

    /**
     * Checks the account against bindGmail in login mode, then exchanges the Google ID token for a
     * Firebase sign-in and branches on the mode once Firebase answers.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        if (bind.equals("login")) {
            if (!bindGmail.equals(acct.getEmail())) {
                ProgressDialog.getInstance().dismiss();
                googleBtn.setEnabled(true);
                codeBtn.setEnabled(true);
                ToastUtil.show("Silakan masuk dengan Gmail：" + bindGmail);
                // Signing out clears the wrong Google account so the next attempt can pick another
                // one.
                mGoogleSignInClient.signOut().addOnCompleteListener(this,
                        new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {

                            }
                        });
                return;
            }
        }
        uid = acct.getId();
        // Only the ID token is passed; the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(BindGoogleSignInActivityLanvidor.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information

                            FirebaseUser user = mAuth.getCurrentUser();

                            // The Firebase email is stored under "gmail" before branching, so both
                            // modes save it.
                            SharedPreferencesUtils.saveString(BindGoogleSignInActivityLanvidor.this, "gmail", user.getEmail());
                            if (bind.equals("bind")) {
                                Map<String, String> maps = new HashMap<>();
                                // The provider data list is turned into a JSON string with
                                // fastjson and sent as "thirdLogins".
                                String thirdLogins = serialize(user.getProviderData());

                                maps.put("type", "gmail");
                                maps.put("thirdLogins", thirdLogins);
                                // The server's answer arrives in onGmailBind.
                                mPresenter.gmailBind(FixedUtilsLanvidor.addCommonParams(maps), BindGoogleSignInActivityLanvidor.this);

                            } else {

                                // The server's answer arrives in onSendLogin.
                                userLoginByGmail(user.getEmail());
                            }

                        } else {
                            ProgressDialog.getInstance().dismiss();
                            // If sign in fails, display a message to the user.
                            Log.i("firebaseAuthWithGoogle", "signInWithCredential:failure", task.getException());
                            ToastUtil.show("Authentication Failed.");
                            googleBtn.setEnabled(true);
                            codeBtn.setEnabled(true);
                            // removeGoogle also dismisses the dialog and signs out of Google so
                            // the next attempt starts fresh.
                            removeGoogle();

                        }
                    }
                });
    }

    public static <T> String serialize(T value) {
        return JSON.toJSONString(value);
    }


    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public void onGmailBind(CheckBindEntity entity) {
        // A code of 1 means success. In bind mode it stores "whatlogin"/"bindGmail" and closes;
        // otherwise it continues with a login that sends an empty email.
        if (entity != null && 1 == entity.getCode()) {
            if (!bind.equals("bind")) {
                userLoginByGmail("");
            } else {
                ProgressDialog.getInstance().dismiss();
                SharedPreferencesUtils.saveString(this, "whatlogin", "gmail");
                SharedPreferencesUtils.saveString(this, "bindGmail", "ok");
                ToastUtil.show("Mengikat kesuksesan");
                finish();
            }


        } else {
            // A null entity gives no message, but the buttons are still restored and Google is
            // signed out.
            if (entity != null) {
                showToast(entity.getMsg());
            }
            googleBtn.setEnabled(true);
            codeBtn.setEnabled(true);
            removeGoogle();
        }

    }

    @Override
    public void onSendLogin(ResultEntity entity) {
        if (entity != null) {
            // On success the token, phone and user id are persisted before the home screen opens,
            // so the home screen can read them.
            if (1 == entity.getCode()) {
                ProgressDialog.getInstance().dismiss();
                SharedPreferencesUtils.saveString(this, "whatlogin", "gmail");
                showToast(UIUtils.getString(R.string.login_success));
                // shapelogin is read only to pick which behaviour event to log below.
                String shapelogin = SharedPreferencesUtils.getString(context, "shapelogin", "");
                SharedPreferencesUtils.saveString(context, "token", entity.getResponse().getCont().getToken());
                SharedPreferencesUtils.saveString(context, "pno", entity.getResponse().getCont().getPhone());
                SharedPreferencesUtils.saveString(context, "userId", entity.getResponse().getCont().getUid() + "");
                FileUtil.saveCashUserInfo(context, entity.getResponse().getCont());
                // 通知服务进行登陆
                LoginUtilsJutung.loginBroadCastReciever(context);

                startHomeActivity();

                // Adds the stored token as a common OkGo header so later requests carry it.
                HttpHeaders headers = new HttpHeaders();
                headers.put("token", UIUtils.getUserToken(context));
                OkGo.getInstance().addCommonHeaders(headers);
                // isLogin 0 is treated as a new registration: it logs registration events and sets
                // the "showgoolge" flag; otherwise the event depends on shapelogin ("autlogin" or
                // "homelogin").
                if (entity.getResponse().getCont().getIsLogin() == 0) {

                    pushUserBehavior("log_registered", "注册");
                    loggers.logEvent("fb_mobile_complete_registration");
                    Adjust.trackEvent(new AdjustEvent("hrnbob"));
                    SharedPreferencesUtils.saveboolean(context,"showgoolge",true);

                } else if (shapelogin.equals("autlogin")) {

                    pushUserBehavior("log_myinfo_loginsuccess", "弹出我的认证-登录成功弹窗");
                } else if (shapelogin.equals("homelogin")) {
                    pushUserBehavior("log_login_successwindow", "弹出登录成功弹窗");
                }
            } else {
                showToast(entity.getMsg());
                googleBtn.setEnabled(true);
                codeBtn.setEnabled(true);
                removeGoogle();
            }
        }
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
    public void onError(Throwable e, String type) {
        UIUtils.handleFailure(context);
        googleBtn.setEnabled(true);
        codeBtn.setEnabled(true);
        // Only a failed "sendLogin" request signs out of Google; other failures keep the account.
        if (type.equals("sendLogin")) {
            removeGoogle();
        }
    }

    /**
     * Dismisses the progress dialog and signs the Google client out, ignoring the outcome.
     */
    public void removeGoogle() {

        ProgressDialog.getInstance().dismiss();
        mGoogleSignInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                    }
                });
    }

    @Override
    public void onLoginOut(ResultEntity entity) {

    }

    private void startHomeActivity() {
        Intent intent = new Intent(this, HomeActivityLanvidor.class);
        startActivity(intent);
        // finish removes this screen from the back stack, so back does not return to it.
        finish();
    }

    private void userLoginByGmail(String email) {
        // Without a phone number no request is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("Invalid phone number.");
            ProgressDialog.getInstance().dismiss();
            return;
        }
        HashMap hashMap = new HashMap<>();

        // The Google account id fills both "code" and "uid".
        hashMap.put("code", uid);
        hashMap.put("uid", uid);
        hashMap.put("email", email);
        hashMap.put("phone", phone);
        hashMap.put("type", "gmail");

        // A missing push token is sent as an empty string rather than omitted.
        String pushToken = FirebaseInstanceId.getInstance().getToken();
        if (StringUtils.isEmpty(pushToken)) {
            hashMap.put("pushToken", "");
        } else {
            hashMap.put("pushToken", pushToken);
        }
        // GPSTracker supplies "longitude"/"latitude"; the separate "gpsLongitude"/"gpsLatitude"
        // pair comes from getBestLocation and is empty when that returns null.
        if (gps != null) {
            hashMap.put("longitude", gps.getLongitude() + "");
            hashMap.put("latitude", gps.getLatitude() + "");
        } else {
            hashMap.put("longitude", "");
            hashMap.put("latitude", "");
        }

        hashMap.put("gpsActive", PhoneUtils.getGPSStatus(LanvidorApplication.getInstance()));

        Location bestLocation = AddressUtilsLanvidor.getBestLocation(this);

        if (bestLocation != null) {

            hashMap.put("gpsLongitude", bestLocation.getLongitude() + "");
            hashMap.put("gpsLatitude", bestLocation.getLatitude() + "");

        } else {
            hashMap.put("gpsLongitude", "");
            hashMap.put("gpsLatitude", "");
        }
        hashMap.put("address", PhoneUtils.getLocationAddress(gps.getLocation()));
        hashMap.put("isSimulator", PhoneUtils.isEmulator());
        // Milliseconds since the stored "startingTime", e.g. 61000 − 1000 = "60000"; if the key
        // was never saved, the default 0 makes this the current epoch time.
        hashMap.put("regOpenTime", System.currentTimeMillis() - SharedPreferencesUtils.getLong(this, "startingTime", 0L) + "");
        mPresenter.sendLogin(FixedUtilsLanvidor.addCommonParams(hashMap), BindGoogleSignInActivityLanvidor.this);


    }
}
