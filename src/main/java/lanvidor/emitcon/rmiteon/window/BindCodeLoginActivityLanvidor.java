package lanvidor.emitcon.rmiteon.window;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.example.mylibrary.utils.Base64Util;
import com.example.mylibrary.utils.CountDownTimerUtil;
import com.example.mylibrary.utils.GPSTracker;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.makeramen.roundedimageview.RoundedImageView;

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

/**
 * Login by SMS code for the phone number checked on BindCheckPhoneActivityLanvidor: captcha, SMS
 * code, login. changeTe switches to the login screen where another number can be typed.
 */
public class BindCodeLoginActivityLanvidor extends BaseMvpActivity<LoginPresenter> implements LoginContract.View, CountDownTimerUtil.OnCountDownTimerListener {
    @BindView(R.id.code_back_layout)
    RelativeLayout codeBackLayout;
    @BindView(R.id.bind_codeEd)
    EditText bindCodeEd;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.codelogin)
    TextView codelogin;
    @BindView(R.id.changeTe)
    TextView changeTe;
    @BindView(R.id.pictureLayout)
    RelativeLayout pictureLayout;
    @BindView(R.id.code_picture_code)
    RoundedImageView codePictureCode;
    @BindView(R.id.bind_picture_value)
    EditText bindPictureValue;

    String phone = "";
    String gateway = "";
    private String captchaKey;
    private CountDownTimerUtil mCountDownTimerUtil;
    GPSTracker gps;

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_bindcode;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        pushUserBehavior("log_login_entry", "进入登录页面");
        gps = new GPSTracker(this);
    }

    @Override
    public void initData() {
        if (getIntent().getExtras() != null) {
            phone = getIntent().getExtras().getString("phone", "");
            gateway = getIntent().getExtras().getString("gateway", "");
        }
        getImageCode();
        mCountDownTimerUtil = new CountDownTimerUtil(60, 1);
        mCountDownTimerUtil.setOnFinishListener(this);
    }

    @OnClick({R.id.code_back_layout, R.id.code_picture_code, R.id.getcode, R.id.codelogin, R.id.changeTe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_back_layout:
                finish();
                break;
            case R.id.code_picture_code:
                if (NoFastClickUtils.isFastClick2()) { return; }
                getImageCode();
                break;
            case R.id.getcode:
                if (NoFastClickUtils.isFastClick2()) { return; }
                if (bindPictureValue.getText().toString().trim().equals("")) {
                    ToastUtil.show("Silakan masukkan kode verifikasi grafik");
                    return;
                }
                sendCode(bindPictureValue.getText().toString().trim());
                break;
            case R.id.codelogin:
                pushUserBehavior("log_login_loginnow", "点击登录页面立即登陆按钮");
                if (NoFastClickUtils.isFastClick2()) { return; }
                if (bindPictureValue.getText().toString().trim().equals("")) {
                    ToastUtil.show("Silakan masukkan kode verifikasi grafik");
                    return;
                } else if (bindCodeEd.getText().toString().trim().equals("")) {
                    ToastUtil.show(" Silakan masukkan kode verifikasi SMS");
                    return;
                }
                userLogin();
                break;
            case R.id.changeTe:
                startActivity(new Intent(this, LoginActivityLanvidor.class));
                finish();
                break;
        }
    }

    private void getImageCode() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getImageCode(FixedUtilsLanvidor.addCommonParams(map), this);
    }

    private void sendCode(String captcha) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("captcha", captcha);
        map.put("captchakey", captchaKey);
        mPresenter.sendCode(FixedUtilsLanvidor.addCommonParams(map), this);
    }

    /**
     * The same request as LoginActivityLanvidor's, for the phone number this screen was opened
     * with.
     */
    private void userLogin() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", bindCodeEd.getText().toString().trim());
        map.put("phone", phone);
        map.put("type", "native");
        String token = FirebaseInstanceId.getInstance().getToken();
        map.put("pushToken", StringUtils.isEmpty(token) ? "" : token);
        map.put("longitude", "" + gps.getLongitude());
        map.put("latitude", "" + gps.getLatitude());
        map.put("gpsActive", PhoneUtils.getGPSStatus(LanvidorApplication.getInstance()));
        Location location = AddressUtilsLanvidor.getBestLocation(context);
        map.put("gpsLongitude", location != null ? "" + location.getLongitude() : "");
        map.put("gpsLatitude", location != null ? "" + location.getLatitude() : "");
        map.put("address", PhoneUtils.getLocationAddress(gps.getLocation()));
        map.put("isSimulator", PhoneUtils.isEmulator());
        map.put("regOpenTime", "" + (System.currentTimeMillis() - SharedPreferencesUtils.getLong(this, "startingTime", 0L)));
        mPresenter.sendLogin(FixedUtilsLanvidor.addCommonParams(map), this);
    }

    private void resetGetCode() {
        onTimeFinish();
        getImageCode();
    }

    @Override
    public void onTimTick(long secondsUntilFinished) {
        getcode.setText(secondsUntilFinished + "s");
    }

    @Override
    public void onTimeFinish() {
        getcode.setEnabled(true);
        getcode.setTextColor(getResources().getColor(R.color.text_fe));
        getcode.setBackgroundResource(R.drawable.lanvidor_msg_code);
        getcode.setText("Dapatkan");
    }

    @Override
    public void onGetImageCode(ResultEntity data) {
        if (data != null) {
            if (1 == data.getCode()) {
                captchaKey = data.getResponse().getCont().getCaptchakey();
                codePictureCode.setImageBitmap(LoginActivityLanvidor.bytes2Bimap(Base64Util.decode(data.getResponse().getCont().getCaptchacont())));
            } else {
                showToast(data.getMsg());
            }
        }
    }

    @Override
    public void onSendCode(ResultEntity data) {
        if (data != null) {
            if (1 == data.getCode()) {
                mCountDownTimerUtil.start();
                getcode.setEnabled(false);
                getcode.setBackground(null);
                getcode.setTextColor(getResources().getColor(R.color.text_fe));
            } else {
                showToast(data.getMsg());
                resetGetCode();
            }
        }
    }

    @Override
    public void onSendLogin(ResultEntity data) {
        if (data == null) {
            return;
        }
        if (1 == data.getCode()) {
            showToast(UIUtils.getString(R.string.login_success));
            String loginType = SharedPreferencesUtils.getString(context, "shapelogin", "");
            SharedPreferencesUtils.saveString(context, "token", data.getResponse().getCont().getToken());
            SharedPreferencesUtils.saveString(context, "pno", data.getResponse().getCont().getPhone());
            SharedPreferencesUtils.saveString(context, "userId", "" + data.getResponse().getCont().getUid());
            FileUtil.saveCashUserInfo(context, data.getResponse().getCont());
            LoginUtilsJutung.loginBroadCastReciever(context);

            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.put("token", UIUtils.getUserToken(context));
            OkGo.getInstance().addCommonHeaders(httpHeaders);

            if (data.getResponse().getCont().getIsLogin() == 0) {
                pushUserBehavior("log_registered", "注册");
                loggers.logEvent("fb_mobile_complete_registration");
                Adjust.trackEvent(new AdjustEvent("hrnbob"));
                SharedPreferencesUtils.saveboolean(context, "showgoolge", true);
            } else if (loginType.equals("autlogin")) {
                pushUserBehavior("log_myinfo_loginsuccess", "弹出我的认证-登录成功弹窗");
            } else if (loginType.equals("homelogin")) {
                pushUserBehavior("log_login_successwindow", "弹出登录成功弹窗");
            }
            startActivity(new Intent(this, HomeActivityLanvidor.class));
            finish();
        } else {
            showToast(data.getMsg());
            resetGetCode();
        }
    }

    @Override
    public void onCheckBind(CheckBindEntity data) {

    }

    @Override
    public void onGmailBind(CheckBindEntity data) {

    }

    @Override
    public void onLoginOut(ResultEntity data) {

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
    public void onError(Throwable e, String tag) {
        UIUtils.handleFailure(context);
        if (tag.equals("sendCode")) {
            resetGetCode();
        } else if (tag.equals("sendLogin")) {
            showToast(UIUtils.getString(R.string.login_fail));
            resetGetCode();
        }
    }
}
