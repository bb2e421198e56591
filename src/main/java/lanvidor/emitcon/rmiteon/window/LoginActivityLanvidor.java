/*
 * Logs a user in with a phone number and an SMS code, where the SMS request is gated behind an
 * image captcha. initData asks the presenter for a captcha, and onGetImageCode stores captchaKey
 * and shows the decoded picture. The "get code" button sends the phone, the typed captcha and
 * captchaKey; a successful onSendCode starts a countdown that relabels the button until
 * onTimeFinish re-enables it. The commit button validates the three inputs, and userLoginByPicture
 * sends the SMS code, phone, push token, location readings and emulator flag. onSendLogin stores
 * the session and opens the home screen, while a failed sendCode or sendLogin resets the button
 * and fetches a fresh captcha.
 */
package lanvidor.emitcon.rmiteon.window;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.text.Editable;
import android.text.TextWatcher;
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
 * Implements LoginContract.View so the presenter reports each request through the on* callbacks,
 * and the countdown listener so timer ticks and the finish event reach this screen.
 */
public class LoginActivityLanvidor extends BaseMvpActivity<LoginPresenter> implements LoginContract.View , CountDownTimerUtil.OnCountDownTimerListener {
	@BindView(R.id.fast_back_layout)
	RelativeLayout fastBackLayout;
	@BindView(R.id.fast_login_top)
	TextView fastLoginTop;
	@BindView(R.id.fast_login_phoneET)
	EditText fastLoginPhoneET;
	@BindView(R.id.fast_login_picture_code)
	RoundedImageView fastLoginPictureCode;
	@BindView(R.id.fast_login_picture_value)
	EditText fastLoginPictureValue;
	@BindView(R.id.fast_login_getcode)
	TextView fastLoginGetcode;
	@BindView(R.id.fast_login_smsvalue)
	EditText fastLoginSmsvalue;
	@BindView(R.id.fast_login_commit)
	TextView fastLoginCommit;
	/**
	 * Trimmed copies taken only when commit is clicked and used only for its empty checks;
	 * userLoginByPicture rereads the fields itself.
	 */
	String phone="";
	String pvalue="";
	String sms="";
	private CountDownTimerUtil mCountDownTimerUtil;
	/**
	 * Set only by a successful onGetImageCode and sent by sendCode as "captchakey"; it stays null
	 * until the first captcha response arrives, and a failed captcha response keeps the previous
	 * key.
	 */
	private String captchaKey;

	/**
	 * Created in initView and read by userLoginByPicture for coordinates and the address lookup.
	 */
	GPSTracker gps;

	@Override
	public void initView() {
		ButterKnife.bind(this);
		// The presenter is created and attached here because getImageCode, sendCode and
		// userLoginByPicture all call through mPresenter.
		mPresenter = new LoginPresenter();
		mPresenter.attachView(this);

		pushUserBehavior("log_login_entry","进入登录页面");
		fastLoginPhoneET.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (fastLoginPhoneET.getText().toString().trim().length()>0){
					fastLoginTop.setTextColor(getResources().getColor(R.color.text_838383));
				}else {
					fastLoginTop.setTextColor(getResources().getColor(R.color.text_838383));
				}
			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		gps = new GPSTracker(LoginActivityLanvidor.this);
	}

	@Override
	public void initData() {
		// A captcha is requested as soon as the screen opens so captchaKey is filled before an
		// SMS can be requested.
		getImageCode();

		mCountDownTimerUtil=new CountDownTimerUtil(60,1);
		// Registers this activity as the timer's listener, so it receives both onTimTick and
		// onTimeFinish.
		mCountDownTimerUtil.setOnFinishListener(this);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.lanvidor_activity_login;
	}

	@OnClick({R.id.fast_back_layout, R.id.fast_login_picture_code, R.id.fast_login_getcode, R.id.fast_login_commit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.fast_back_layout:
				finish();
				break;
			case R.id.fast_login_picture_code:
				// The tracking event is pushed before the fast-click check, so it is recorded even
				// for a click that is then dropped.
				pushUserBehavior("log_login_vcode","点击登录页面获取验证码");
				// isFastClick2 returning true means the click came too soon after the previous
				// one, so it is ignored.
				if (NoFastClickUtils.isFastClick2()) { return; }
				getImageCode();
				break;
			case R.id.fast_login_getcode:
				if (NoFastClickUtils.isFastClick2()) { return; }
				// Requesting an SMS needs the phone and the typed captcha but not the SMS field;
				// the first empty one shows its toast and stops.
				if (fastLoginPhoneET.getText().toString().trim().equals("")){
					ToastUtil.show("Silakan masukkan nomor hp");
					return;
				}else if (fastLoginPictureValue.getText().toString().trim().equals("")){
					ToastUtil.show("Silakan masukkan kode verifikasi grafik");
					return;
				}
				sendCode(fastLoginPictureValue.getText().toString().trim());
				break;
			case R.id.fast_login_commit:
				pushUserBehavior("log_login_loginnow","点击登录页面立即登陆按钮");
				if (NoFastClickUtils.isFastClick2()) { return; }

				phone=fastLoginPhoneET.getText().toString().trim();
				pvalue=fastLoginPictureValue.getText().toString().trim();
				sms=fastLoginSmsvalue.getText().toString().trim();

				// Checked in order phone, captcha, SMS; only the first empty value is reported,
				// e.g. an empty phone hides a missing SMS code.
				if (phone.equals("")){
					ToastUtil.show("Silakan masukkan nomor hp");
					return;
				}else if (pvalue.equals("")){
					ToastUtil.show("Silakan masukkan kode verifikasi grafik");
					return;
				}else if (sms.equals("")){
					ToastUtil.show(" Silakan masukkan kode verifikasi SMS");
					return;
				}

				userLoginByPicture();
				break;
		}
	}

	private void getImageCode() {
		HashMap<String, String> map = new HashMap<>();
		mPresenter.getImageCode(FixedUtilsLanvidor.addCommonParams(map),this);
	}

	/**
	 * An empty array yields null, which clears the captcha image; BitmapFactory also returns null
	 * when the bytes cannot be decoded.
	 */
	static Bitmap bytes2Bimap(byte[] b) {
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		}else {
			return null;
		}
	}

	@Override
	public void onTimTick(long secondsUntilFinished) {
		// Shows the remaining count followed by "s", e.g. 42 becomes "42s", on the button that
		// onSendCode disabled.
		fastLoginGetcode.setText(secondsUntilFinished + "s");
	}

	@Override
	public void onTimeFinish() {
		// Reverses what a successful onSendCode changed: enabled state, colour, background and the
		// "Dapatkan" label.
		fastLoginGetcode.setEnabled(true);
		fastLoginGetcode.setTextColor(getResources().getColor(R.color.text_fe));
		fastLoginGetcode.setBackgroundResource(R.drawable.lanvidor_msg_code);
		fastLoginGetcode.setText("Dapatkan");
	}

	private void sendCode(String captcha) {
		Map<String,String> map = new HashMap<>();
		// The phone is read again from the field rather than from the phone member, which is only
		// filled on commit.
		map.put("phone",fastLoginPhoneET.getText().toString().trim());
		map.put("captcha",captcha);
		map.put("captchakey",captchaKey);
		mPresenter.sendCode(FixedUtilsLanvidor.addCommonParams(map),this);
	}

	private void userLoginByPicture() {
		// Carries the SMS code, phone, a fixed "native" type, push token, two sets of coordinates,
		// GPS status, address, emulator flag and time since start, then receives the common params
		// before sending.
		HashMap map = new HashMap<>();
		map.put("code", fastLoginSmsvalue.getText().toString().trim());
		map.put("phone", fastLoginPhoneET.getText().toString().trim());

		map.put("type", "native");

		String token = FirebaseInstanceId.getInstance().getToken();
		// A null or empty Firebase token is sent as an empty string.
		if (StringUtils.isEmpty(token)){
			map.put("pushToken", "");
		}else {
			map.put("pushToken", token);
		}
		// The tracker's coordinates go under longitude/latitude and the best known Location under
		// gpsLongitude/gpsLatitude; a missing source sends empty strings for its pair.
		if (gps!=null){
			map.put("longitude",""+gps.getLongitude());
			map.put("latitude" ,""+gps.getLatitude());
		}else {
			map.put("longitude","");
			map.put("latitude" ,"");
		}
		map.put("gpsActive",PhoneUtils.getGPSStatus(LanvidorApplication.getInstance()));//GPS是否开启
		Location location = AddressUtilsLanvidor.getBestLocation(context);
		if (location!=null){
			map.put("gpsLongitude",""+location.getLongitude());
			map.put("gpsLatitude",""+location.getLatitude());
		}else {
			map.put("gpsLongitude","");
			map.put("gpsLatitude","");
		}

		map.put("address", PhoneUtils.getLocationAddress(gps.getLocation()));
		map.put("isSimulator", PhoneUtils.isEmulator());
		// Milliseconds since the stored "startingTime"; e.g. a stored 1000 and a current time of
		// 61000 give "60000", and with nothing stored the default 0 makes it the current epoch
		// time.
		map.put("regOpenTime",""+(System.currentTimeMillis()- SharedPreferencesUtils.getLong(this,"startingTime",0L)));

		mPresenter.sendLogin(FixedUtilsLanvidor.addCommonParams(map),this);
	}

	private void startHomeActivity() {
		// finish after starting home removes the login screen, so Back from home does not return
		// here.
		Intent intent = new Intent(this, HomeActivityLanvidor.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A countdown still running after an SMS request no longer reaches this screen's views.
		mCountDownTimerUtil.setOnFinishListener(null);
	}


	@Override
	public void onSendCode(ResultEntity data) {
		// Null data is ignored. Code 1 starts the countdown and locks the button; any other code
		// shows the server message, restores the button and loads a new captcha to be typed for
		// the next attempt.
		if (data!=null){
			if (1==data.getCode()){
				mCountDownTimerUtil.start();
				fastLoginGetcode.setEnabled(false);
				fastLoginGetcode.setBackground(null);
				fastLoginGetcode.setTextColor(getResources().getColor(R.color.text_fe));
			}else {
				showToast(data.getMsg());
				fastLoginGetcode.setEnabled(true);
				fastLoginGetcode.setText("Dapatkan");
				fastLoginGetcode.setBackgroundResource(R.drawable.lanvidor_msg_code);
				fastLoginGetcode.setTextColor(getResources().getColor(R.color.text_fe));
				getImageCode();
			}
		}
	}

	@Override
	public void onLoginOut(ResultEntity data) {

	}

	@Override
	public void onGetImageCode(ResultEntity data) {
		// On success captchaKey is updated before the image, so the key always matches the picture
		// shown; on failure only the message is shown.
		if (data!=null){
			if (1== data.getCode()){
				captchaKey = data.getResponse().getCont().getCaptchakey();
				Bitmap bit = bytes2Bimap(Base64Util.decode(data.getResponse().getCont().getCaptchacont()));
				fastLoginPictureCode.setImageBitmap(bit);
			}else {
				showToast(data.getMsg());
			}
		}
	}

	@Override
	public void onSendLogin(ResultEntity data) {
		if (data!=null){
			if (1==data.getCode()){
				showToast(UIUtils.getString(R.string.login_success));
				String loginType = SharedPreferencesUtils.getString(context, "shapelogin", "");

				SharedPreferencesUtils.saveString(context,"token",data.getResponse().getCont().getToken());
				SharedPreferencesUtils.saveString(context,"pno",data.getResponse().getCont().getPhone());
				SharedPreferencesUtils.saveString(context,"userId",""+data.getResponse().getCont().getUid());

				FileUtil.saveCashUserInfo(context,data.getResponse().getCont());//对现金用户信息进行存本地

				LoginUtilsJutung.loginBroadCastReciever(context);
				startHomeActivity();

				HttpHeaders httpHeaders = new HttpHeaders();
				httpHeaders.put("token", UIUtils.getUserToken(context));
				OkGo.getInstance().addCommonHeaders(httpHeaders);

				// getIsLogin of 0 records registration events through the own tracker, the logger
				// and Adjust and sets "showgoolge"; otherwise only "autlogin" and "homelogin" push
				// an event, and any other value records nothing.
				if (data.getResponse().getCont().getIsLogin()==0){
					pushUserBehavior("log_registered","注册");
					loggers.logEvent("fb_mobile_complete_registration");

					AdjustEvent adjustEvent = new AdjustEvent("hrnbob");
					Adjust.trackEvent(adjustEvent);

					SharedPreferencesUtils.saveboolean(context,"showgoolge",true);
				}else {
					if(loginType.equals("autlogin")) {
						pushUserBehavior("log_myinfo_loginsuccess", "弹出我的认证-登录成功弹窗");
					}else if(loginType.equals("homelogin")) {
						pushUserBehavior("log_login_successwindow", "弹出登录成功弹窗");
					}
				}


			}else {
				// A rejected login restores the SMS button and loads a new captcha, the same reset
				// used by onSendCode and onError.
				showToast(data.getMsg());
				fastLoginGetcode.setEnabled(true);
				fastLoginGetcode.setText("Dapatkan");
				fastLoginGetcode.setTextColor(getResources().getColor(R.color.text_fe));
				fastLoginGetcode.setBackgroundResource(R.drawable.lanvidor_msg_code);
				getImageCode();
			}
		}
	}

	@Override
	public void onCheckBind(CheckBindEntity data) {

	}

	@Override
	public void onGmailBind(CheckBindEntity data) {

	}

	@Override
	public void showLoading() {
		// Loading uses the shared ProgressDialog instance for both show and dismiss.
		ProgressDialog.getInstance().show(this);
	}

	@Override
	public void hideLoading() {
		ProgressDialog.getInstance().dismiss();
	}

	@Override
	public void onError(Throwable e, String tag) {
		// handleFailure runs for every failure; the tag then picks the extra reset, so only
		// "sendCode" and "sendLogin" restore the button and load a new captcha, and other tags
		// stop here.
		UIUtils.handleFailure(context);
		if (tag.equals("sendCode")) {
			fastLoginGetcode.setEnabled(true);
			fastLoginGetcode.setText("Dapatkan");
			fastLoginGetcode.setTextColor(getResources().getColor(R.color.text_fe));
			fastLoginGetcode.setBackgroundResource(R.drawable.lanvidor_msg_code);
			getImageCode();
		} else if (tag.equals("sendLogin")) {
			// Only a failed login adds a toast; a failed SMS request gets just the reset.
			showToast(UIUtils.getString(R.string.login_fail));
			fastLoginGetcode.setEnabled(true);
			fastLoginGetcode.setText("Dapatkan");
			fastLoginGetcode.setTextColor(getResources().getColor(R.color.text_fe));
			fastLoginGetcode.setBackgroundResource(R.drawable.lanvidor_msg_code);
			getImageCode();
		}
	}


}
