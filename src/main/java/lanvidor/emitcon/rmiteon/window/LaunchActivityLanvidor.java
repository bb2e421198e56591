/*
 * Runs the first screen of the app. initData shows the agreement page, or, if it was accepted on
 * an earlier run, the launch layout and a READ_PHONE_STATE request made through checkPermission.
 * The permission callback calls startLanvidorInto. That method looks up and caches the advertising
 * ID when none is stored, may jump straight to home plus the message list when the launch intent
 * has a detail extra, and fetches Firebase Remote Config. When the fetch completes, the URLs are
 * stored and the push token is sent through the presenter. The same callback starts a one-second
 * Handler countdown that opens HomeActivityLanvidor unless the activity is already finishing.
 * Static helpers check birth dates and ID numbers of 15 or 18 characters.
 */
package lanvidor.emitcon.rmiteon.window;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.utils.mvp.bean.GMsgEntity;
import app.utils.mvp.contract.MessageContract;
import app.utils.mvp.presenter.MessagePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.manager.LanvidorApplication;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Launch screen. It shows the agreement page until the user accepts, then asks for
 * READ_PHONE_STATE, then counts down to HomeActivityLanvidor. It also holds static date and
 * ID-number helpers.
 */
public class LaunchActivityLanvidor extends BaseMvpActivity<MessagePresenter> implements MessageContract.View {
    /**
     * Ticks left before the home screen opens; one tick is handled per second.
     */
    private int seconds = 3;
    /**
     * The only message code the handler acts on; it is also the code used to remove pending ticks.
     */
    private final int HANLER_STATE = 1;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so ticks
     * and startLanvidorActivity run on that thread.
     */
    private Handler timeHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A finished launch screen (left with Back, or handed on to the message list)
            // opens nothing more.
            if (msg.what == HANLER_STATE && !isFinishing()) {
                // Trace from 3: the first tick leaves 2 and requeues, the second leaves 1 and
                // requeues, and the third leaves 0 and opens the home screen, about three seconds
                // after the first tick was queued.
                seconds--;
                if (seconds > 0) {
                    timeHander.sendEmptyMessageDelayed(HANLER_STATE, 1000);
                } else {
                    startLanvidorActivity();
                    // Drops any tick still queued, so a second countdown on this handler cannot
                    // open the home screen again.
                    timeHander.removeMessages(HANLER_STATE);
                }
            }
        }
    };
    @BindView(R.id.startup_launch_layout)
    RelativeLayout launchLayout;
  @BindView(R.id.html_agree)
  TextView htmlAgree;
  @BindView(R.id.html_disagree)
  TextView htmlDisagree;
  @BindView(R.id.web_layout)
  RelativeLayout webLayout;
  @BindView(R.id.agree_tips)
  TextView agreeTips;

  @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_tartup;
    }

    @Override
    public void initView() {
      // Binds the @BindView fields and the @OnClick handler to this activity's content views.
      ButterKnife.bind(this);
      pushUserBehavior("log_app_start","app启动");
      // Stores the launch time under startingTime, in milliseconds since the epoch.
      SharedPreferencesUtils.saveLong(this, "startingTime",System.currentTimeMillis());
    }

    @Override
    public void initData() {
      // Created before either branch because applyRemoteConfig later calls pushToken on it,
      // whichever path leads there.
      mPresenter = new MessagePresenter();
      mPresenter.attachView(this);
        // AgreeOpen is set only by the agree button, so after acceptance later launches skip the
        // agreement page and go straight to the permission request.
        if(SharedPreferencesUtils.getboolean(this,"AgreeOpen",false)){
          launchLayout.setVisibility(View.VISIBLE);
          webLayout.setVisibility(View.GONE);
            // The first tick is queued only after startLanvidorInto returns; if that call finished
            // the activity, the handler's isFinishing check ignores the tick.
            checkPermission(() -> {
                startLanvidorInto();
                timeHander.sendEmptyMessageDelayed(HANLER_STATE, 1000);
            }, R.string.read_phone, new String[]{Manifest.permission.READ_PHONE_STATE});
            }else {
            launchLayout.setVisibility(View.GONE);
            webLayout.setVisibility(View.VISIBLE);
           }


    }
  @OnClick({R.id.html_agree, R.id.html_disagree})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.html_agree:
        // Saved before the permission request, so the agreement stays accepted even if the
        // permission is then refused and cancelPermission closes the screen.
        SharedPreferencesUtils.saveboolean(this,"AgreeOpen",true);
        webLayout.setVisibility(View.GONE);
        launchLayout.setVisibility(View.VISIBLE);
        checkPermission(() -> {
          startLanvidorInto();
          timeHander.sendEmptyMessageDelayed(HANLER_STATE, 1000);
        }, R.string.read_phone, new String[]{Manifest.permission.READ_PHONE_STATE});

        break;
      case R.id.html_disagree:
        // Nothing is saved, so the agreement page shows again on the next launch.
        finish();
        break;
    }
  }

    @Override
    public void showLoading() {
        // getInstance returns one shared dialog, so show and dismiss here act on the same object.
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }
    /**
     * 启动App后界面跳转逻辑
     */
    private void startLanvidorInto() {
        pushUserBehavior("log_start_tab1", "启动后进入首页");
        // The advertising ID is looked up only while the cached value is empty.
        if (SharedPreferencesUtils.getString(LanvidorApplication.getContext(), "advertising_id", "").equals("")) {
            // getAdvertisingIdInfo blocks on Google Play services and may not be called on the
            // main thread, so it runs on a background thread. Nothing waits for that thread; the
            // navigation below goes ahead at once.
            new Thread(() -> {
                String advertising_id = "";
                try {
                    advertising_id += AdvertisingIdClient.getAdvertisingIdInfo(LanvidorApplication.getContext()).getId();
                    // Saved only when the lookup returns. On any of the caught exceptions nothing
                    // is stored, so the lookup is tried again on the next launch.
                    SharedPreferencesUtils.saveString(LanvidorApplication.getContext(), "advertising_id", advertising_id);
                } catch (IOException e) {
                    // Error connecting to Google Play services.
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Google Play services is not available entirely.
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
            }).start();
        }
        // Runs before the config fetch and may start the home and message-list screens and finish
        // this one straight away.
        intentLanvidorTo();

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // The complete listener is tied to this activity, and the Tasks API removes such listeners
        // when the activity stops. If the screen has already moved on, applyRemoteConfig may never
        // run.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                        }
                        // Called after both success and failure, so after a failed fetch the URLs
                        // come from the XML defaults or the last activated values.
                        applyRemoteConfig();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Only logs the error; the complete listener above also runs for the same
                        // failure.
                        Log.i("mFirebaseRemoteConfig", e.getMessage());
                    }
                });

    }
  /**
   * Null until startLanvidorInto assigns it; applyRemoteConfig reads it.
   */
  FirebaseRemoteConfig mFirebaseRemoteConfig;
  /**
   * 出生年份最小值
   */
  public static final int MIN = 1930;
  /**
   * The two ID number lengths handled by the static helpers below.
   */
  public static final int CHINA_ID_MIN_LENGTH = 15;
  public static final int CHINA_ID_MAX_LENGTH = 18;

  /**
   * Accepts a year from MIN up to last year (the current year itself is rejected), a month from 1
   * to 12, and a day that fits that month. February allows 29 days only in leap years: 2000,
   * divisible by 400, passes with 29, while 1999 stops at 28. Months 4, 6, 9 and 11 stop at 30,
   * all other months at 31.
   */
  public static boolean valiDate(int iYear, int iMonth, int iDate) {
    Calendar datePerson = Calendar.getInstance();
    int year = datePerson.get(Calendar.YEAR);
    if (iYear < MIN || iYear >= year) {
      return false;
    }
    if (iMonth < 1 || iMonth > 12) {
      return false;
    }
    if (iDate < 1) {
      return false;
    }
    switch (iMonth) {
      case 4:
      case 6:
      case 9:
      case 11:
        if (iDate > 30) {
          return false;
        }
        break;
      case 2:
        boolean dm = ((iYear % 4 == 0 && !(iYear % 100 == 0)) || (iYear % 400 == 0)) && (iYear > MIN && iYear < year);
        if (dm) {
          if (iDate > 29) {
            return false;
          }
        } else {
          if (iDate > 28) {
            return false;
          }
        }
        break;
      default:
        if (iDate > 31) {
          return false;
        }
    }
    return true;
  }

  /**
   *
   * @param idCard 15位身份编号
   */
  public static String conver15CardTo18(String idCard) {
    String idCard18 = "";
    // Any input that is not exactly 15 characters gives null.
    if (idCard.length() != CHINA_ID_MIN_LENGTH) {
      return null;
    }
    // Inserting 19 after the sixth character turns a two-digit year such as 49 into 1949 and
    // yields 17 characters.
    idCard18 = idCard.substring(0, 6) + "19" + idCard.substring(6);
    int[] power = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    int sum = 0;
    for (int i = 0; i < 17; i++) {
      sum += (idCard18.charAt(i) - '0') * power[i];
    }
    // Each of the 17 characters is read as a digit, multiplied by its weight in power and summed,
    // and sum % 11 picks the check character. For example, a sum of 167 gives 167 % 11 = 2, which
    // selects X.
    return idCard18 + "10X98765432".charAt(sum % 11);
  }

  /**
   * Input shorter than 15 gives null, and exactly 15 characters are first widened to 18; any other
   * length is read as it is. The month comes from characters 10 and 11, so an 18-character number
   * whose birth part at index 6 reads 19490312 gives 3. Non-digit characters there make
   * Short.valueOf throw NumberFormatException.
   */
  public static Short getMonthByIdCard(String idCard) {
    Integer length = idCard.length();
    if (length < CHINA_ID_MIN_LENGTH) {
      return null;
    }
    if (length == CHINA_ID_MIN_LENGTH) {
      idCard = conver15CardTo18(idCard);
    }
    return Short.valueOf(idCard.substring(10, 12));
  }

  /**
   * Works like getMonthByIdCard but reads the day from characters 12 and 13; for the birth part
   * 19490312 it gives 12.
   */
  public static Short getDateByIdCard(String idCard) {
    Integer length = idCard.length();
    if (length < CHINA_ID_MIN_LENGTH) {
      return null;
    }
    if (length == CHINA_ID_MIN_LENGTH) {
      idCard = conver15CardTo18(idCard);
    }
    return Short.valueOf(idCard.substring(12, 14));
  }

  /**
   *
   * @param idCard 身份证号码15位或18位
   * @return 是否通过
   */
  public static boolean validateIDCardByRegex(String idCard) {
    // y1 is the tens digit and y2 the units digit of the current year, and together they cap the
    // birth year in the pattern. If the year ends in 25, the 20xx branch becomes
    // 20([0-1][0-9]|2[0-5]), which accepts 2000 through 2025.
    String year=Calendar.getInstance().get(Calendar.YEAR)+"";//当前年份
    int y1=Integer.valueOf(year.substring(2,3));
    String y2=year.substring(3,4);

    // The pattern checks shape only: an allowed two-digit prefix, four digits, the year, a month
    // from 01 to 12, a day from 01 to 31 in any month, three digits, and a final digit or x/X, 18
    // characters in all. The last character is not compared with the weighted sum.
    String regex1 = "^(1[1-5]|2[1-3]|3[1-7]|4[1-6]|5[0-4]|6[1-5]|71|8[1-2])\\d{4}(19\\d{2}|20([0-"+(y1-1)+"][0-9]|" + y1 +"[0-"+Integer.valueOf(y2)+"]))(((0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])))\\d{3}([0-9]|x|X)$";
    return idCard.matches(regex1);      //验证身份证
  }

  /**
   * A launch extra keyed detail, whatever its value, starts the home screen with the message list
   * above it and finishes this activity. All other extras are ignored.
   */
  private void intentLanvidorTo() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            for (String key : keys) {
                switch (key) {
                    case "detail":
                        Intent homeIntent = new Intent(context, HomeActivityLanvidor.class);
                        // startActivities puts the message list above the home screen, so Back
                        // from the list returns to home. CLEAR_TOP removes any screens above an
                        // existing home instance.
                        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Intent messageListIntent = new Intent(context, MsgListActivityLanvidor.class);
                        startActivities(new Intent[]{homeIntent, messageListIntent});
                        finish();
                        break;
                }
            }
        }
    }

    /**
     * Calling finish keeps the launch screen out of the back stack, so Back from home does not
     * come back here.
     */
    private void startLanvidorActivity() {
        Intent intent = new Intent(this, HomeActivityLanvidor.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void cancelPermission() {
        super.cancelPermission();
        finish();
    }

  private void applyRemoteConfig() {
    // Overwrites static URLs shared through FixedUtilsLanvidor, so code that read them before this
    // point saw the earlier values.
    FixedUtilsLanvidor.YHNJ_URL = mFirebaseRemoteConfig.getString("url");
    FixedUtilsLanvidor.HTMLURL = mFirebaseRemoteConfig.getString("htmlUrl");
    Map<String, String> map = new HashMap<>();
    // getToken can return null before a token exists; both null and an empty token are sent as an
    // empty pushToken.
    String token = FirebaseInstanceId.getInstance().getToken();
    if (StringUtils.isEmpty(token)) {
      map.put("pushToken", "");
    } else {
      map.put("pushToken", token);
    }
    mPresenter.pushToken(FixedUtilsLanvidor.addCommonParams(map), this);
  }
  /**
   * The results of pushToken and any error are ignored here; the launch flow does not wait for
   * them.
   */
  @Override
  public void onPushToken(GMsgEntity token) {

  }

  @Override
  public void onGetMessageList(GMsgEntity msgList) {

  }

  @Override
  public void onError(Throwable e, String msg) {

  }
}
