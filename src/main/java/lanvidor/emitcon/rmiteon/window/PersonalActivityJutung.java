/*
 * Runs a two-step identity form that is a view for IDInfoPresenter. Step one (imgLayout) collects
 * the front, back and hand-held ID images plus an ID number and name. Step two (infoLayout)
 * collects personal details. nextState tracks which step is shown, and both the back and next
 * buttons branch on it. In step two, Next either forwards straight on when nothing differs from
 * the saved record, or validates and opens a confirm dialog. The dialog's confirmedSure starts
 * MyAsynTask, which uploads local images with credentials from getImageParams and then submits
 * everything through uploadDetails. The handler refetches those credentials periodically, and each
 * presenter reply arrives in one of the on* callbacks.
 */
package lanvidor.emitcon.rmiteon.window;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.mvp.bean.CardEntityResponse;
import app.utils.mvp.bean.KoinAuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.bean.OptionBean;
import app.utils.mvp.bean.UploadIdCardBean;
import app.utils.mvp.contract.IDInfoContract;
import app.utils.mvp.presenter.IDInfoPresenter;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.mylibrary.entity.AuthenValueBean;
import com.example.mylibrary.utils.DateUtils;
import com.example.mylibrary.utils.GPSTracker;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;
import com.example.mylibrary.utils.TimeUtils;
import com.example.mylibrary.view.CustomDatePickerDialog;
import com.example.mylibrary.view.CustomDialog;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.MsgCode;
import lanvidor.emitcon.rmiteon.utils.OssUtils;
import lanvidor.emitcon.rmiteon.utils.PhoneUtils;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.utils.ToastUtil;
import lanvidor.emitcon.rmiteon.utils.UIUtils;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives presenter replies through the on* methods, clicks through onClick, the sample-image
 * dialog's button through btnCallBack and the confirm dialog's button through confirmedSure.
 */
public class PersonalActivityJutung extends BaseMvpActivity<IDInfoPresenter> implements IDInfoContract.View, View.OnClickListener, CustomDialog.DialogCallBack, CustomDialog.ConfirmInfoCallBack {
    protected ImageView details_id_positive; //证件正面
    protected ImageView details_living;      //证件反面
    protected ImageView oneself_picture;      //手持证件
    protected ImageView locationImg;      //定位
    protected TextView text_Adress, text_brithday, text_education, text_marital_status, text_provincial, text_sex;
    protected TextView tv_phonenum;  //电话
    protected EditText edit_name; //姓名
    protected EditText edit_idetails_id;  //证件id
    protected EditText edit_whatsapp;  //whatsApp
    protected EditText edit_Adress;  //地址
    protected TextView tv_brithday;   //生日
    protected TextView tv_education;  //学历
    protected TextView tv_marital_status;   //婚姻状况
    protected TextView tv_idtips;
    protected TextView tv_provincial;   //省
    protected TextView tv_sex; //性别
    protected ImageButton btnBack;     //返回
    protected TextView tvNext;     //下一步
    protected CustomDialog dialog;   //示例图片
    protected CustomDialog dialogConfirm;    //弹框
    protected LinearLayout infoLayout, imgLayout;
    protected CustomDatePickerDialog datePickerDialog;
    protected OptionsPickerView educationOptions, marriageOptions, sexOptions;
    /**
     * Each image holds either a local file path returned by the camera screen or a URL from the
     * saved record. MyAsynTask tells them apart by the "http" prefix. An empty value means the
     * image has not been taken yet and blocks both steps.
     */
    protected String positiveUrl = "", oppositeUri = "", oneselfUri = "";
    /**
     * Comes from the launching intent. Above 0 (with a user token), the saved record is loaded.
     * Exactly 4 makes the form read-only. onUploadDetails raises it to at least 1 before passing
     * it on.
     */
    protected int status = 0;
    protected int aut = 0;
    /**
     * Passed through unchanged to the next screen by jumpTo; getStringExtra leaves it null when
     * the launcher did not supply it.
     */
    protected String jump = "Aut";
    /**
     * The four region parts come from the city list screen or the saved record. They are sent as
     * separate fields but shown in tv_provincial joined by single spaces.
     */
    protected String provincialName = "";
    protected String cityName = "";
    protected String districName = "";
    protected String subdistrictName = "";
    /**
     * Upload credentials, empty until onGetImageParams first succeeds. MyAsynTask reads them when
     * it uploads local images.
     */
    protected String bucket = "";
    protected String accessKeyId = "";
    protected String accessKeySecret = "";
    protected String securityToken = "";
    protected boolean nextEnble = false;
    /**
     * These three are written only by the request-110 result in onActivityResult.
     */
    protected boolean uploadState = false;
    protected boolean livingState = false;
    protected String livenessId = "";
    /**
     * Set to 1 while the image step is shown and 2 while the details step is shown.
     */
    protected int nextState = 1;
    /**
     * Chooses which capture btnCallBack starts after the sample dialog: true means the front image
     * (request 100), false means the hand-held image (request 130).
     */
    protected boolean dialogState = true;
    /**
     * Step-one inputs; their text is copied into the disabled edit_idetails_id and edit_name when
     * moving to step two.
     */
    protected EditText edit_idetails_id_one, edit_name_one;
    /**
     * Last saved-record response; onClick compares the form against it to decide whether anything
     * must be re-submitted.
     */
    protected KoinAuthenticationEntity detailsEntity;
    private GPSTracker gps;

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_userinfo;
    }

    @Override
    public void initView() {
        // Missing extras fall back to 0, so by default the saved record is not loaded and the form
        // is editable.
        status = getIntent().getIntExtra("status", 0);
        aut = getIntent().getIntExtra("aut", 0);
        jump = getIntent().getStringExtra("jump");
        gps = new GPSTracker(PersonalActivityJutung.this);
        initDetailsView();

        // The sample-image dialog is created with 1 and the confirm dialog with 3; each reports to
        // this activity through the callback registered right after it.
        dialog = new CustomDialog(context, 1);
        dialog.setCallBack(this);
        dialogConfirm = new CustomDialog(context, 3);
        dialogConfirm.setConfirmInfoCallBack(this);
    }

    @Override
    public void initData() {
        // The presenter is created and attached here, before any of the requests below use it.
        mPresenter = new IDInfoPresenter();
        mPresenter.attachView(this);

        // The saved record is reloaded only for a returning user who has a token. Both buttons
        // stay disabled until onGetAuthenticationInfo or onError enables them again, so the form
        // can't be left or submitted half-filled from the server.
        if (status > 0 && !StringUtils.isEmpty(UIUtils.getUserToken(PersonalActivityJutung.this))) {
            tvNext.setEnabled(false);
            btnBack.setEnabled(false);
            Map<String, String> map = new HashMap<>();
            map.put("type", "2");
            map.put("step", "userInfo");
            mPresenter.getAuthenticationInfo(FixedUtilsLanvidor.addCommonParams(map), this);
        }
        // Starts the credential cycle: onGetImageParams schedules the next refresh or a retry
        // through the handler.
        getImageParams();

        // The option lists feed the sex, marriage and education pickers. The pickers stay null
        // until this succeeds, and clicks on those fields do nothing until then.
        HashMap<String, String> mp = new HashMap<String, String>();
        mPresenter.getOptionInfo(FixedUtilsLanvidor.addCommonParams(mp), this);

        // Shows the phone stored under "pno", or empty. initDetailsInfo overwrites it when a saved
        // record arrives.
        tv_phonenum.setText(SharedPreferencesUtils.getString(this, "pno",""));
    }

    protected void initDetailsView() {
        details_id_positive = findViewById(R.id.authentication_details_id_positive);
        oneself_picture = findViewById(R.id.authentication_oneself_picture);
        details_living = findViewById(R.id.authentication_living_info);
        locationImg = findViewById(R.id.authentication_location_img);
        tv_phonenum = findViewById(R.id.authentication_phonenum);
        edit_name = findViewById(R.id.authentication_name);
        edit_idetails_id = findViewById(R.id.authentication_details_id);
        edit_Adress = findViewById(R.id.authentication_user_address_info);
        tv_brithday = findViewById(R.id.authentication_user_brithday);
        tv_education = findViewById(R.id.authentication_user_education);
        tv_marital_status = findViewById(R.id.authentication_user_marital_status);
        tv_provincial = findViewById(R.id.authentication_user_live_provincial);
        tv_sex = findViewById(R.id.authentication_user_sex);
        tv_idtips = findViewById(R.id.authentication_details_id_tips);
        text_brithday = findViewById(R.id.authentication_user_brithday_text);
        text_education = findViewById(R.id.authentication_user_education_text);
        text_marital_status = findViewById(R.id.authentication_user_marital_status_text);
        text_provincial = findViewById(R.id.authentication_user_live_provincial_text);
        text_sex = findViewById(R.id.authentication_user_sex_text);
        text_Adress = findViewById(R.id.authentication_user_address_info_text);
        btnBack = findViewById(R.id.authentication_title_back);
        tvNext = findViewById(R.id.authentication_next_tv);
        infoLayout = findViewById(R.id.authentication_info_layout);
        imgLayout = findViewById(R.id.authentication_img_layout);
        edit_idetails_id_one = findViewById(R.id.authentication_idcard_one);
        edit_name_one = findViewById(R.id.authentication_name_one);
        edit_whatsapp = findViewById(R.id.authentication_whatsapp);

        // The step-two name and ID are never typed directly: they come from the step-one inputs,
        // the saved record or onUploadIdCard.
        edit_name.setEnabled(false);
        edit_idetails_id.setEnabled(false);

        // The caption above the address is shown only while the address is non-empty, matching how
        // the picker fields reveal their captions once set.
        edit_Adress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    text_Adress.setVisibility(View.VISIBLE);
                } else {
                    text_Adress.setVisibility(View.GONE);
                }
            }
        });

        // The tip shows for any non-empty length other than 16. For example, 15 or 17 characters
        // show it, while exactly 16 or empty hide it. The Next check in onClick itself only
        // rejects lengths under 16.
        edit_idetails_id_one.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (editable.length() != 16) {
                        tv_idtips.setVisibility(View.VISIBLE);
                    } else {
                        tv_idtips.setVisibility(View.INVISIBLE);
                    }
                } else {
                    tv_idtips.setVisibility(View.INVISIBLE);
                }
            }
        });

        btnBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Read-only mode attaches no listeners to the images, location icon or pickers and
        // disables the editable fields. Back and Next keep working, so the user can still page
        // through both steps.
        if (status != 4) {
            details_id_positive.setOnClickListener(this);
            details_living.setOnClickListener(this);
            oneself_picture.setOnClickListener(this);
            locationImg.setOnClickListener(this);
            tv_brithday.setOnClickListener(this);
            tv_education.setOnClickListener(this);
            tv_marital_status.setOnClickListener(this);
            tv_provincial.setOnClickListener(this);
            tv_sex.setOnClickListener(this);
        } else {
            edit_Adress.setEnabled(false);
            edit_whatsapp.setEnabled(false);
            edit_idetails_id_one.setEnabled(false);
            edit_name_one.setEnabled(false);
        }
        // Builds the date picker now so it exists before the birthday field can be clicked.
        getDialogInfo();
    }

    @Override
    public void onClick(View v) {
        // Taps that NoFastClickUtils reports as too quick after the previous one are ignored.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        intent = null;
        switch (v.getId()) {
            case R.id.authentication_title_back:
                // In step two, Back returns to the image step instead of closing the screen.
                if (nextState == 1) {
                    finish();
                } else {
                    nextState = 1;
                    infoLayout.setVisibility(View.GONE);
                    imgLayout.setVisibility(View.VISIBLE);
                    // Next is made visible again because the read-only path hides it on entering
                    // step two.
                    tvNext.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.authentication_next_tv:
                if (nextState == 1) {
                    // Read-only mode skips all validation and just shows the saved details.
                    if (status == 4) {
                        infoLayout.setVisibility(View.VISIBLE);
                        imgLayout.setVisibility(View.GONE);
                        nextState = 2;
                        tvNext.setVisibility(View.GONE);
                    } else {
                        // Checks run in order, each stopping with a toast: all three images
                        // present, then ID and name both filled, then an ID of at least 16
                        // characters.
                        if (TextUtils.isEmpty(oppositeUri) || TextUtils.isEmpty(positiveUrl) || TextUtils.isEmpty(oneselfUri)) {
                            ToastUtil.show("Harap lengkapi ketiga operasi di atas");
                            return;
                        }
                        if (edit_idetails_id_one.getText().toString().equals("") || edit_name_one.getText().toString().equals("")) {
                            ToastUtil.show("Harap isi informasi dengan lengkap");
                            return;
                        } else {
                            if (edit_idetails_id_one.getText().toString().length() < 16) {
                                ToastUtil.show("Format KTP salah");
                                return;
                            }
                            // Copies the step-one entries into the step-two fields, which are what
                            // uploadDetails actually sends.
                            edit_idetails_id.setText(edit_idetails_id_one.getText().toString());
                            edit_name.setText(edit_name_one.getText().toString());
                            infoLayout.setVisibility(View.VISIBLE);
                            imgLayout.setVisibility(View.GONE);
                            nextState = 2;
                        }
                    }

                } else {
                    // When a successful saved record exists and every field, image reference and
                    // the space-joined region equal it, nothing has changed and the flow jumps on
                    // without re-submitting. Images still match only if they are the untouched
                    // server URLs. Any difference, or no successful record, goes through
                    // validation and the confirm dialog.
                    if (null != detailsEntity && detailsEntity.getCode() == 1) {
                        if (tv_phonenum.getText().toString().equals(detailsEntity.getResponse().getCont().getUserBasic().getPhone()) &&
                                positiveUrl.equals(detailsEntity.getResponse().getCont().getUserIdentity().getFrontImg()) && oppositeUri.equals(detailsEntity.getResponse().getCont().getUserIdentity().getBackImg()) && oneselfUri.equals(detailsEntity.getResponse().getCont().getUserIdentity().getBodyImg()) &&
                                edit_name.getText().toString().equals(detailsEntity.getResponse().getCont().getUserBasic().getName()) && edit_idetails_id.getText().toString().equals(detailsEntity.getResponse().getCont().getUserBasic().getIdCardNo()) && edit_Adress.getText().toString().equals(detailsEntity.getResponse().getCont().getUserBasic().getAddress()) && edit_whatsapp.getText().toString().equals(detailsEntity.getResponse().getCont().getUserBasic().getWhatsApp()) && tv_sex.getText().toString().equals(detailsEntity.getResponse().getCont().getUserBasic().getSex()) &&
                                tv_brithday.getText().toString().equals(detailsEntity.getResponse().getCont().getUserBasic().getBirthday()) && tv_education.getText().toString().equals(detailsEntity.getResponse().getCont().getUserBasic().getEducation()) && tv_marital_status.getText().toString().equals(detailsEntity.getResponse().getCont().getUserBasic().getMarriage()) && tv_provincial.getText().toString().equals(detailsEntity.getResponse().getCont().getUserBasic().getProvince() + " " + detailsEntity.getResponse().getCont().getUserBasic().getCity() + " " + detailsEntity.getResponse().getCont().getUserBasic().getArea() + " " + detailsEntity.getResponse().getCont().getUserBasic().getStreet())
                        ) {
                            jumpTo();
                        } else {
                            uploadDetailsInfo();
                        }
                    } else {
                        uploadDetailsInfo();
                    }
                }
                break;
            // The front image goes through the sample dialog first; the camera is started from
            // btnCallBack once the user dismisses it.
            case R.id.authentication_details_id_positive:
                dialogState = true;
                dialog.setViewInfo(1);
                dialog.show();
                pushUserBehavior("log_TPCfront","身份证正面点击");
                break;
            case R.id.authentication_living_info:
                // The back image skips the sample dialog and opens the camera directly with type
                // 1; the result comes back as request 1110.
                pushUserBehavior("log_tpcback","身份证反面点击");
                checkPermission(() -> {
                    intent = new Intent(PersonalActivityJutung.this, TakeCameraActivityLanvidor.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 1110);
                }, R.string.read_phone, Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.authentication_oneself_picture:
                pushUserBehavior("log_handleTPC","手持身份证添加点击");
                dialogState = false;
                dialog.setViewInfo(2);
                dialog.show();
                break;
            case R.id.authentication_location_img:
                // After location permission is granted, fills the address from the current GPS
                // fix. With no tracker or no fix, nothing changes.
                checkPermission(() -> {
                    pushUserBehavior("log_idfinfo_gps_icon","认证流程-定位详细地址点击icon");
                    if(gps!=null && gps.getLocation()!=null){
                        String locationAdress = PhoneUtils.getLocationAddress(gps.getLocation());
                        edit_Adress.setText(locationAdress);
                        text_Adress.setVisibility(View.VISIBLE);
                    }
                }, R.string.read_phone, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                break;
            case R.id.authentication_user_sex:
                // The three pickers can be null if onGetOptionInfo has not succeeded, hence the
                // guards.
                if (sexOptions != null) {
                    sexOptions.show();
                }
                break;
            case R.id.authentication_user_brithday:
                if (datePickerDialog != null) {
                    datePickerDialog.show();
                }
                break;
            case R.id.authentication_user_education:
                if (educationOptions != null) {
                    educationOptions.show();
                }
                break;
            case R.id.authentication_user_marital_status:
                if (marriageOptions != null) {
                    marriageOptions.show();
                }
                break;
            case R.id.authentication_user_live_provincial:
                // The chosen region comes back as request 1111 in onActivityResult.
                intent = new Intent(this, CityListActivityLanvidor.class);
                startActivityForResult(intent, 1111);
                break;
            default:
                break;
        }
    }

    /**
     * Hands status, aut and jump on to the next screen, then finishes this one so Back from there
     * does not return here.
     */
    protected void jumpTo() {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("aut", aut);
        bundle.putString("jump", jump);
        Jump.forward(PersonalActivityJutung.this, LifeInfoActivityLanvidor.class, bundle);
        finish();
    }

    /**
     * Fills both steps from the saved record. The image fields take the server values, so if they
     * are left untouched, MyAsynTask passes them through without re-uploading. All captions are
     * made visible because every field now holds a value.
     */
    protected void initDetailsInfo() {
        provincialName = detailsEntity.getResponse().getCont().getUserBasic().getProvince() ;
        cityName = detailsEntity.getResponse().getCont().getUserBasic().getCity() ;
        districName = detailsEntity.getResponse().getCont().getUserBasic().getArea() ;
        subdistrictName = detailsEntity.getResponse().getCont().getUserBasic().getStreet();

        tv_phonenum.setText(detailsEntity.getResponse().getCont().getUserBasic().getPhone());
        edit_name.setText(detailsEntity.getResponse().getCont().getUserBasic().getName());
        edit_idetails_id.setText(detailsEntity.getResponse().getCont().getUserBasic().getIdCardNo());
        edit_Adress.setText(detailsEntity.getResponse().getCont().getUserBasic().getAddress());
        edit_whatsapp.setText(detailsEntity.getResponse().getCont().getUserBasic().getWhatsApp());
        tv_sex.setText(detailsEntity.getResponse().getCont().getUserBasic().getSex());
        tv_brithday.setText(detailsEntity.getResponse().getCont().getUserBasic().getBirthday());
        tv_education.setText(detailsEntity.getResponse().getCont().getUserBasic().getEducation());
        tv_marital_status.setText(detailsEntity.getResponse().getCont().getUserBasic().getMarriage());
        tv_provincial.setText(provincialName + " " + cityName + " " + districName + " " + subdistrictName);

        positiveUrl = detailsEntity.getResponse().getCont().getUserIdentity().getFrontImg();
        oppositeUri = detailsEntity.getResponse().getCont().getUserIdentity().getBackImg();
        oneselfUri = detailsEntity.getResponse().getCont().getUserIdentity().getBodyImg();

        edit_idetails_id_one.setText(detailsEntity.getResponse().getCont().getUserBasic().getIdCardNo());
        edit_name_one.setText(detailsEntity.getResponse().getCont().getUserBasic().getName());

        text_brithday.setVisibility(View.VISIBLE);
        text_education.setVisibility(View.VISIBLE);
        text_marital_status.setVisibility(View.VISIBLE);
        text_provincial.setVisibility(View.VISIBLE);
        text_sex.setVisibility(View.VISIBLE);
        text_Adress.setVisibility(View.VISIBLE);

        // Glide only displays the server images; the references used for submission were already
        // stored above.
        Glide.with(this).load(detailsEntity.getResponse().getCont().getUserIdentity().getFrontImg()).dontAnimate().into(details_id_positive);
        Glide.with(this).load(detailsEntity.getResponse().getCont().getUserIdentity().getBackImg()).dontAnimate().into(details_living);
        Glide.with(this).load(detailsEntity.getResponse().getCont().getUserIdentity().getBodyImg()).dontAnimate().into(oneself_picture);
        nextEnble = true;
    }

    /**
     * Runs when the sample dialog's button is pressed. After camera and storage permissions are
     * granted, it opens the camera for the image chosen by dialogState in onClick.
     */
    @Override
    public void btnCallBack() {
        if (dialogState) {
            checkPermission(()  -> {
                intent = new Intent(PersonalActivityJutung.this, TakeCameraActivityLanvidor.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 100);
                pushUserBehavior("log_TPCfront_Ikonw","点击身份证证证面示例页面“我知道了”");
            }, R.string.read_phone, Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            checkPermission(()  -> {
                intent = new Intent(PersonalActivityJutung.this, TakeCameraActivityLanvidor.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent, 130);
                pushUserBehavior("log_andleTPC_Ikonw","点击手持身份证示例页面“我知道了”");
            },  R.string.read_phone, Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void videoCallBack() {
    }

    @Override
    public void videoResetCallBack() {

    }

    /**
     * Builds the birthday picker, opening on 2000-01-01 and limited to 1950-01-01 through now. The
     * listener's month is zero-based and both parts are zero-padded. For example, year 1995, month
     * 2, day 7 gives "1995-03-07".
     */
    private void getDialogInfo() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(TimeUtils.parseToDateYYYYMMDDHHMM("2000-01-01"));
        datePickerDialog = new CustomDatePickerDialog(PersonalActivityJutung.this, 3, (view, year, month, dayOfMonth) -> {
            String m, d;
            if (month + 1 > 9) {
                m = (month + 1) + "";
            } else {
                m = "0" + (month + 1);
            }
            if (dayOfMonth > 9) {
                d = dayOfMonth + "";
            } else {
                d = "0" + dayOfMonth;
            }
            tv_brithday.setText(year + "-" + m + "-" + d);
            text_brithday.setVisibility(View.VISIBLE);
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        Date date1 = TimeUtils.parseToDateYYYYMMDDHHMM("1950-01-01");
        Date date2 = TimeUtils.parseToDateYYYYMMDDHHMM(TimeUtils.getTimeNow());
        DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setMaxDate(date2.getTime());
        datePicker.setMinDate(date1.getTime());
        // Re-initialises the displayed date after the min and max are applied, keeping the
        // 2000-01-01 start within the new range.
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), null);
    }

    @Override
    public void confirmedSure() {
        showLoading();
        pushUserBehavior("log_Identity_Check_determine","核对信息，点击“确定”");
        new MyAsynTask().execute("1");
    }

    /**
     * Uploads any local images in the background and returns their references joined as
     * "front,back,body". With a type other than "1", it does nothing and returns an empty string.
     */
    public class MyAsynTask extends AsyncTask<String, Integer, String> {
        protected String type = "1";

        @Override
        protected String doInBackground(String... strings) {
            type = strings[0];
            String allUploadUrl = "";
            if (type.equals("1")) {
                // The same three-part pattern repeats for back and body. A value starting with
                // "http" is reused as is. Otherwise the file is read into bytes and uploaded under
                // "cashday/authimg/" plus a name from DateUtils.showDateUpload of the current
                // time. An unreadable file leaves its slot empty. For example, an unreadable back
                // image gives "A,,C", which onPostExecute rejects.
                if (positiveUrl.startsWith("http")) {
                    allUploadUrl = positiveUrl;
                } else {
                    byte[] uploadImg = OssUtils.imageBytes(positiveUrl);
                    if (uploadImg == null) {
                        hideLoading();
                    } else {
                        allUploadUrl = OssUtils.UploanFile(PersonalActivityJutung.this, bucket, accessKeyId, accessKeySecret, securityToken, "cashday/authimg/" + DateUtils.showDateUpload(System.currentTimeMillis()), uploadImg);
                    }
                }

                if (oppositeUri.startsWith("http")) {
                    allUploadUrl = allUploadUrl + "," + oppositeUri;
                } else {
                    byte[] uploadImg = OssUtils.imageBytes(oppositeUri);
                    if (uploadImg == null) {
                        hideLoading();
                    } else {
                        allUploadUrl = allUploadUrl + "," + OssUtils.UploanFile(PersonalActivityJutung.this, bucket, accessKeyId, accessKeySecret, securityToken, "cashday/authimg/" + DateUtils.showDateUpload(System.currentTimeMillis()), uploadImg);
                    }
                }

                if (oneselfUri.startsWith("http")) {
                    allUploadUrl = allUploadUrl + "," + oneselfUri;
                } else {
                    byte[] uploadImg = OssUtils.imageBytes(oneselfUri);
                    if (uploadImg == null) {
                        hideLoading();
                    } else {
                        allUploadUrl = allUploadUrl + "," + OssUtils.UploanFile(PersonalActivityJutung.this, bucket, accessKeyId, accessKeySecret, securityToken, "cashday/authimg/" + DateUtils.showDateUpload(System.currentTimeMillis()), uploadImg);
                    }
                }
            }
            return allUploadUrl;
        }

        @Override
        protected void onPostExecute(String value) {
            // Runs on the main thread, so it can touch the views and start the presenter request.
            super.onPostExecute(value);
            hideLoading();
            if (type.equals("1")) {
                if (SharedPreferencesUtils.getboolean(PersonalActivityJutung.this, "hasNet", false)) {
                    if (!TextUtils.isEmpty(value)) {
                        // Details are submitted only when the joined result splits into three
                        // parts with none empty (an image that could not be read or uploaded
                        // leaves one empty). For example, "A,B,C" sends A as front, B as back and
                        // C as body. They are also submitted only when "hasNet" is stored as true
                        // and a user token exists. Otherwise the loading dialog is dismissed and
                        // nothing is sent.
                        if (value.split(",").length > 2 && !value.startsWith(",") && !value.contains(",,")) {
                            if (!StringUtils.isEmpty(UIUtils.getUserToken(PersonalActivityJutung.this))) {
                                uploadDetails(value.split(",")[0], value.split(",")[1], value.split(",")[2]);
                            }
                        } else {

                            hideLoading();
                        }
                    } else {

                        hideLoading();
                    }
                } else {

                    hideLoading();
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. First come the required
     * fields and all three images, then education, marital status and region, and finally an ID of
     * at least 16 characters. Only name and WhatsApp are trimmed before the empty test. Passing
     * opens the confirm dialog showing name, ID and sex.
     */
    protected void uploadDetailsInfo(){  //这是点击确定后，确定提交数据的弹框
        if (edit_name.getText().toString().trim().equals("") || tv_phonenum.getText().toString().equals("") || tv_sex.getText().toString().equals("") || edit_idetails_id.getText().toString().equals("") || edit_whatsapp.getText().toString().trim().equals("") ||
                tv_brithday.getText().toString().equals("")  || edit_Adress.getText().toString().equals("") || TextUtils.isEmpty(positiveUrl) || TextUtils.isEmpty(oppositeUri) || TextUtils.isEmpty(oneselfUri)) {
            ToastUtil.show("Harap isi informasi dengan lengkap");
            return;
        }

        if (TextUtils.isEmpty(tv_education.getText().toString())) {
            ToastUtil.show("Silakan pilih kualifikasi akademik");
            return;
        }
        if (TextUtils.isEmpty(tv_marital_status.getText().toString())) {
            ToastUtil.show("Silakan pilih status perkawinan");
            return;
        }
        if (TextUtils.isEmpty(tv_provincial.getText().toString())) {
            ToastUtil.show("Silakan pilih wilayah");
            return;
        }
        if (edit_idetails_id.getText().toString().length() < 16) {
            ToastUtil.show("Format KTP salah");
            return;
        }
        dialogConfirm.setViewConfirmInfo(edit_name.getText().toString(), edit_idetails_id.getText().toString(), tv_sex.getText().toString());
        dialogConfirm.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1110:
                    oppositeUri = data.getStringExtra("IMG_PATH");
                    details_living.setImageBitmap(BitmapFactory.decodeFile(oppositeUri));
                    break;
                case 1111:
                    provincialName = data.getStringExtra("provincialName");
                    cityName = data.getStringExtra("cityName");
                    districName = data.getStringExtra("areaName");
                    subdistrictName = data.getStringExtra("subdistrictName");
                    tv_provincial.setText(provincialName + " " + cityName + " " + districName + " " + subdistrictName);
                    text_provincial.setVisibility(View.VISIBLE);
                    break;
                case 100:
                    positiveUrl = data.getStringExtra("IMG_PATH");
                    details_id_positive.setImageBitmap(BitmapFactory.decodeFile(positiveUrl));
                    break;
                // Stores the liveness outcome and marks the back-image view with the success or
                // error background. Its image reference is left as it was.
                case 110:
                    uploadState = true;
                    livingState = data.getBooleanExtra("living_state", false);
                    livenessId = data.getStringExtra("livenessId");
                    if (livingState) {
                        details_living.setBackgroundResource(R.drawable.lanvidor_identity_success);
                    } else {
                        details_living.setBackgroundResource(R.drawable.lanvidor_identity_error);
                    }
                    break;
                case 130:
                    oneselfUri = data.getStringExtra("IMG_PATH");
                    oneself_picture.setImageBitmap(BitmapFactory.decodeFile(oneselfUri));
                    break;
            }
        }
    }

    /**
     * The marriage and education pickers show getPickerViewText of the chosen entry, while the sex
     * picker stores getValue. Only the first column (options1) is used.
     */
    protected void getMarriage(List<AuthenValueBean> list) {
        marriageOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = list.get(options1).getPickerViewText();
                tv_marital_status.setText(tx);
                text_marital_status.setVisibility(View.VISIBLE);
            }
        })
                .setTitleText(getResources().getString(R.string.choice_marital_status))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(17)
                .setTitleSize(13)
                .setSubCalSize(11)
                .setOutSideCancelable(false)
                .setSubmitText(getResources().getString(R.string.queding))
                .setCancelText(getResources().getString(R.string.quxiao))
                .build();
        marriageOptions.setPicker(list);
    }

    protected void getEducation(List<AuthenValueBean> list) {
        educationOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = list.get(options1).getPickerViewText();
                tv_education.setText(tx);
                text_education.setVisibility(View.VISIBLE);
            }
        })
                .setTitleText(getResources().getString(R.string.choice_user_education))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(17)
                .setTitleSize(13)
                .setSubCalSize(11)
                .setOutSideCancelable(false)
                .setSubmitText(getResources().getString(R.string.queding))
                .setCancelText(getResources().getString(R.string.quxiao))
                .build();
        educationOptions.setPicker(list);
    }

    protected void getSex(List<AuthenValueBean> list) {
        sexOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = list.get(options1).getValue();
                tv_sex.setText(tx);
                text_sex.setVisibility(View.VISIBLE);
            }
        })
                .setTitleText(getResources().getString(R.string.contact_relationship))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(17)
                .setTitleSize(13)
                .setSubCalSize(11)
                .setOutSideCancelable(false)
                .setSubmitText(getResources().getString(R.string.queding))
                .setCancelText(getResources().getString(R.string.quxiao))
                .build();
        sexOptions.setPicker(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    /**
     * Counts one-second ticks toward the next credential refresh.
     */
    protected int timeInfo = 0;
    Intent intent = null;
    /**
     * Message 1 is a one-second tick. The 600th tick, about ten minutes after a successful fetch,
     * resets the count and refetches the credentials. Any earlier tick schedules the next one.
     * Message 2 is the retry after a failed fetch. Only onGetImageParams starts either chain.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                timeInfo++;
                if (timeInfo == 600) {
                    timeInfo = 0;
                    getImageParams();
                } else {
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            } else if(msg.what == 2){
                getImageParams();
            }
        }
    };

    /**
     * Sends an image URL to the presenter and records it as the front image immediately;
     * onUploadIdCard sets it again on success.
     */
    protected void uploadIdCard(String imgUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("imgUrl", imgUrl);
        mPresenter.uploadIdCard(FixedUtilsLanvidor.addCommonParams(map), this);
        positiveUrl = imgUrl;
    }

    protected void uploadHandIdCard(String imgUrl) {
        Map<String, String> map = new HashMap<>();
        map.put("imgUrl", imgUrl);
        mPresenter.uploadHandIdCard(FixedUtilsLanvidor.addCommonParams(map), this);
    }

    /**
     * Sends the liveness result as "1" or "0" with its id, with the loading dialog shown.
     */
    protected void uploadLiveInfo(boolean verifyStatus, String livenessId) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("verifyStatus", verifyStatus ? "1" : "0");
        map.put("livenessId", livenessId);
        mPresenter.uploadLiveInfo(FixedUtilsLanvidor.addCommonParams(map), this);
    }

    /**
     * Both buttons stay disabled until onUploadDetails or onError re-enables them, so a second
     * submit can't start meanwhile. The region is sent from the four stored parts, not parsed from
     * tv_provincial.
     */
    protected void uploadDetails(String frontImg, String backImg, String bodyImg) {
        tvNext.setEnabled(false);
        btnBack.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("frontImg", frontImg);
        map.put("backImg", backImg);
        map.put("bodyImg", bodyImg);
        map.put("phone", tv_phonenum.getText().toString().trim());
        map.put("name", edit_name.getText().toString().trim().trim());
        map.put("sex", tv_sex.getText().toString().trim());
        map.put("province", provincialName);
        map.put("city", cityName);
        map.put("area", districName);
        map.put("idCardNo", edit_idetails_id.getText().toString());
        map.put("birthday", tv_brithday.getText().toString().trim());
        map.put("education", tv_education.getText().toString().trim());
        map.put("marriage", tv_marital_status.getText().toString().trim());
        map.put("street", subdistrictName);
        map.put("address", edit_Adress.getText().toString().trim());
        map.put("whatsApp", edit_whatsapp.getText().toString().trim());
        mPresenter.uploadDetails(FixedUtilsLanvidor.addCommonParams(map), this);
    }

    protected void getImageParams() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getImageParams(FixedUtilsLanvidor.addCommonParams(map), this);
    }

    /**
     * On success, fills only the fields the response provides. The birthday's three dash-separated
     * parts are reversed, so "07-03-1995" becomes "1995-03-07". A birthday with fewer than three
     * parts throws and is caught. That skips the ID, name, sex and positiveUrl updates that follow
     * it.
     */
    @Override
    public void onUploadIdCard(UploadIdCardBean value, String imgUrl) {
        try {
            if (value.getCode() == 1) {
                if (!TextUtils.isEmpty(value.getResponse().getCont().getBirthday())) {
                    String[] birthday = value.getResponse().getCont().getBirthday().split("-");
                    tv_brithday.setText(birthday[2] + "-" + birthday[1] + "-" + birthday[0]);
                }
                if (!TextUtils.isEmpty(value.getResponse().getCont().getIdCardNo())) {
                    edit_idetails_id.setText(value.getResponse().getCont().getIdCardNo());
                }
                if (!TextUtils.isEmpty(value.getResponse().getCont().getName())) {
                    edit_name.setText(value.getResponse().getCont().getName());
                }
                if (!TextUtils.isEmpty(value.getResponse().getCont().getSex())) {
                    tv_sex.setText(value.getResponse().getCont().getSex());
                }
                positiveUrl = imgUrl;
            } else {
                MsgCode.showTips(context, value.getCode(), value.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadHandIdCard(KoinCommonEntity value, String imgUrl) {
        if (value.getCode() == 1) {
            oneselfUri = imgUrl;
        } else {
            MsgCode.showTips(context, value.getCode(), value.getMsg());
        }
    }

    @Override
    public void onUploadLiveInfo(KoinCommonEntity value) {
        if (value.getCode() == 1) {
            infoLayout.setVisibility(View.VISIBLE);
            imgLayout.setVisibility(View.GONE);
            nextState = 2;
        } else {
            MsgCode.showTips(context, value.getCode(), value.getMsg());
        }
    }

    @Override
    public void onUploadDetails(KoinCommonEntity value) {
        if (value.getCode() == 1) {
            pushUserBehavior("log_idf_successwindow","弹出身份信息验证成功窗口");
            SharedPreferencesUtils.saveboolean(this,"upload",true);
            ToastUtil.show("Verifikasi berhasil");
            if (status < 1) {
                status = 1;
            }
            jumpTo();
        } else {
            MsgCode.showTips(context, value.getCode(), value.getMsg());
        }
        tvNext.setEnabled(true);
        btnBack.setEnabled(true);
    }

    @Override
    public void onGetAuthenticationInfo(KoinAuthenticationEntity value) {
        // The response is kept even on failure. The unchanged-record check only uses a successful
        // one.
        detailsEntity = value;
        if (null != value && value.getCode() == 1) {
            initDetailsInfo();
        } else {
            MsgCode.showTips(context, value.getCode(), value.getMsg());
        }
        tvNext.setEnabled(true);
        btnBack.setEnabled(true);
    }

    @Override
    public void onGetOptionInfo(OptionBean value) {

        try {
            if (value != null && value.getCode() == 1) {
                getSex(FixedUtilsLanvidor.getListValue(value.getResponse().getCont().getSexList()));
                getMarriage(FixedUtilsLanvidor.getListValue(value.getResponse().getCont().getMarryList()));
                getEducation(FixedUtilsLanvidor.getListValue(value.getResponse().getCont().getEduList()));
            } else {
                MsgCode.showTips(context, value.getCode(), value.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetImageParams(CardEntityResponse.UploadKeys value) {
        if (value != null && value.code == 1) {
            bucket = value.response.cont.bucket;
            accessKeyId = value.response.cont.credentials.accessKeyId;
            accessKeySecret = value.response.cont.credentials.accessKeySecret;
            securityToken = value.response.cont.credentials.securityToken;
            handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            handler.sendEmptyMessageDelayed(2, 10*1000);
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
    public void onError(Throwable throwable, String apiName) {
        if (apiName.equals("getAuthenticationInfo") || apiName.equals("uploadDetails") || apiName.equals("uploadLiveInfo") || apiName.equals("uploadHandIdCard") ) {
            tvNext.setEnabled(true);
            btnBack.setEnabled(true);
        }
    }
}
