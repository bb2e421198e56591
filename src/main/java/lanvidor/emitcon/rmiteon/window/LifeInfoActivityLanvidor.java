package lanvidor.emitcon.rmiteon.window;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.mvp.bean.CardEntityResponse;
import app.utils.mvp.bean.KoinAuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.bean.OptionBean;
import app.utils.mvp.contract.LifeInfoContract;
import app.utils.mvp.presenter.LifeInfoPresenter;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.mylibrary.entity.AuthenValueBean;
import com.example.mylibrary.utils.DateUtils;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.entity.ContactInfoEntityLanvidor;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.MsgCode;
import lanvidor.emitcon.rmiteon.utils.OssUtils;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.utils.ToastUtil;
import lanvidor.emitcon.rmiteon.utils.UIUtils;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Verification step 2, life information: two emergency contacts picked from the phone book with
 * their relationship, the company, its region and address, and a work picture. Back returns to
 * step 1, a stored step goes on to the video step; status 4 is read-only.
 */
public class LifeInfoActivityLanvidor extends BaseMvpActivity<LifeInfoPresenter> implements LifeInfoContract.View, View.OnClickListener {
    private static final int REQUEST_CONTACT_ONE = 101;
    private static final int REQUEST_CONTACT_TWO = 102;
    private static final int REQUEST_PICTURE = 120;
    private static final int REQUEST_CITY = 1111;

    protected ImageButton btnBack;
    protected TextView tvNext;
    protected TextView tv_relation_one, tv_contact_one, tv_relation_two, tv_contact_two, tv_region;
    protected EditText edit_company, edit_address;
    protected ImageView work_img;
    protected OptionsPickerView relationOneOptions, relationTwoOptions;

    protected int status = 0;
    protected int aut = 0;
    protected String jump = "Aut";
    protected String name1 = "", phone1 = "", name2 = "", phone2 = "";
    protected String provincialName = "", cityName = "", districName = "", subdistrictName = "";
    protected String workImg = "", workImgTitle = "";
    protected String bucket = "";
    protected String accessKeyId = "";
    protected String accessKeySecret = "";
    protected String securityToken = "";
    /**
     * The phone book goes to the backend once, with the first contact picked here.
     */
    protected boolean contactsUploaded = false;
    protected KoinAuthenticationEntity lifeEntity;

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_lifeinfo;
    }

    @Override
    public void initView() {
        status = getIntent().getIntExtra("status", 0);
        aut = getIntent().getIntExtra("aut", 0);
        jump = getIntent().getStringExtra("jump");

        btnBack = findViewById(R.id.authentication_title_back);
        tvNext = findViewById(R.id.authentication_next_tv);
        tv_relation_one = findViewById(R.id.life_relation_one);
        tv_contact_one = findViewById(R.id.life_contact_one);
        tv_relation_two = findViewById(R.id.life_relation_two);
        tv_contact_two = findViewById(R.id.life_contact_two);
        tv_region = findViewById(R.id.life_region);
        edit_company = findViewById(R.id.life_company_name);
        edit_address = findViewById(R.id.life_address);
        work_img = findViewById(R.id.life_work_img);

        btnBack.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // Status 4 only shows the stored step.
        if (status != 4) {
            tv_relation_one.setOnClickListener(this);
            tv_contact_one.setOnClickListener(this);
            tv_relation_two.setOnClickListener(this);
            tv_contact_two.setOnClickListener(this);
            tv_region.setOnClickListener(this);
            work_img.setOnClickListener(this);
        } else {
            edit_company.setEnabled(false);
            edit_address.setEnabled(false);
            tvNext.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        mPresenter = new LifeInfoPresenter();
        mPresenter.attachView(this);

        if (status > 1 && !StringUtils.isEmpty(UIUtils.getUserToken(this))) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "2");
            map.put("step", "lifeInfo");
            mPresenter.getAuthenticationInfo(FixedUtilsLanvidor.addCommonParams(map), this);
        }
        mPresenter.getOptionInfo(FixedUtilsLanvidor.addCommonParams(new HashMap<>()), this);
        if (status != 4) {
            getImageParams();
        }
    }

    @Override
    public void onClick(View v) {
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.authentication_title_back:
                Intent intentAut = new Intent(this, PersonalActivityJutung.class);
                intentAut.putExtra("status", status);
                intentAut.putExtra("aut", aut);
                intentAut.putExtra("jump", jump);
                startActivity(intentAut);
                finish();
                break;
            case R.id.authentication_next_tv:
                next();
                break;
            case R.id.life_relation_one:
                if (relationOneOptions != null) {
                    relationOneOptions.show();
                }
                break;
            case R.id.life_relation_two:
                if (relationTwoOptions != null) {
                    relationTwoOptions.show();
                }
                break;
            case R.id.life_contact_one:
                pickContact(REQUEST_CONTACT_ONE);
                break;
            case R.id.life_contact_two:
                pickContact(REQUEST_CONTACT_TWO);
                break;
            case R.id.life_region:
                startActivityForResult(new Intent(this, CityListActivityLanvidor.class), REQUEST_CITY);
                break;
            case R.id.life_work_img:
                Intent intent = new Intent(this, PictureActivityLanvidor.class);
                intent.putStringArrayListExtra("list", new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.life_picture_titles))));
                startActivityForResult(intent, REQUEST_PICTURE);
                break;
        }
    }

    private void pickContact(int requestCode) {
        checkPermission(() -> startActivityForResult(new Intent(this, PhoneListActivityLanvidor.class), requestCode),
                R.string.read_phone, Manifest.permission.READ_CONTACTS);
    }

    private void next() {
        if (lifeEntity != null && lifeEntity.getCode() == 1 && lifeEntity.getResponse().getCont().getUserLife() != null) {
            KoinAuthenticationEntity.ResponseBean.ContBean.UserLifeBean life = lifeEntity.getResponse().getCont().getUserLife();
            // A step left as stored goes straight on to the video step.
            if (tv_relation_one.getText().toString().equals(life.getRelation1()) && name1.equals(life.getName1()) && phone1.equals(life.getPhone1())
                    && tv_relation_two.getText().toString().equals(life.getRelation2()) && name2.equals(life.getName2()) && phone2.equals(life.getPhone2())
                    && edit_company.getText().toString().equals(life.getCompanyName()) && edit_address.getText().toString().equals(life.getAddress())
                    && provincialName.equals(life.getProvince()) && cityName.equals(life.getCity()) && districName.equals(life.getArea())
                    && subdistrictName.equals(life.getStreet()) && workImg.equals(life.getWorkImg())) {
                jumpTo();
                return;
            }
        }
        if (TextUtils.isEmpty(tv_relation_one.getText().toString()) || TextUtils.isEmpty(phone1) || TextUtils.isEmpty(tv_relation_two.getText().toString())
                || TextUtils.isEmpty(phone2) || edit_company.getText().toString().trim().equals("") || TextUtils.isEmpty(tv_region.getText().toString())
                || edit_address.getText().toString().trim().equals("") || TextUtils.isEmpty(workImg)) {
            ToastUtil.show("Harap isi informasi dengan lengkap");
            return;
        }
        showLoading();
        new MyAsynTask().execute(workImg);
    }

    /**
     * Passes status, aut and jump on to the video step and closes this screen.
     */
    protected void jumpTo() {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putInt("aut", aut);
        bundle.putString("jump", jump);
        Jump.forward(this, VideoInfoActivityLanvidor.class, bundle);
        finish();
    }

    private void uploadLife(String workImgKey) {
        tvNext.setEnabled(false);
        btnBack.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("relation1", tv_relation_one.getText().toString());
        map.put("name1", name1);
        map.put("phone1", phone1);
        map.put("relation2", tv_relation_two.getText().toString());
        map.put("name2", name2);
        map.put("phone2", phone2);
        map.put("companyName", edit_company.getText().toString().trim());
        map.put("province", provincialName);
        map.put("city", cityName);
        map.put("area", districName);
        map.put("street", subdistrictName);
        map.put("address", edit_address.getText().toString().trim());
        map.put("workImg", workImgKey);
        map.put("workImgTitle", workImgTitle);
        mPresenter.uploadLife(FixedUtilsLanvidor.addCommonParams(map), this);
    }

    /**
     * Sends the whole phone book as a JSON array of name and phone.
     */
    private void uploadContacts(List<ContactInfoEntityLanvidor> contacts) {
        List<Map<String, String>> list = new ArrayList<>();
        for (ContactInfoEntityLanvidor contact : contacts) {
            Map<String, String> item = new HashMap<>();
            item.put("name", contact.getName());
            item.put("phone", contact.getPhone());
            list.add(item);
        }
        Map<String, String> map = new HashMap<>();
        map.put("contactList", JSON.toJSONString(list));
        mPresenter.uploadUserInfo(FixedUtilsLanvidor.addCommonParams(map), this);
    }

    private void showContact(TextView view, String name, String phone) {
        view.setText(name + " " + phone);
    }

    private void showRegion() {
        tv_region.setText(provincialName + " " + cityName + " " + districName + " " + subdistrictName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CONTACT_ONE:
            case REQUEST_CONTACT_TWO:
                ContactInfoEntityLanvidor contact = (ContactInfoEntityLanvidor) data.getSerializableExtra("contact_phonenum");
                if (contact == null) {
                    return;
                }
                if (requestCode == REQUEST_CONTACT_ONE) {
                    name1 = contact.getName();
                    phone1 = contact.getPhone();
                    showContact(tv_contact_one, name1, phone1);
                } else {
                    name2 = contact.getName();
                    phone2 = contact.getPhone();
                    showContact(tv_contact_two, name2, phone2);
                }
                List<ContactInfoEntityLanvidor> contacts = (List<ContactInfoEntityLanvidor>) data.getSerializableExtra("contact_phonenum_list");
                if (!contactsUploaded && contacts != null && contacts.size() > 0) {
                    contactsUploaded = true;
                    uploadContacts(contacts);
                }
                break;
            case REQUEST_CITY:
                provincialName = data.getStringExtra("provincialName");
                cityName = data.getStringExtra("cityName");
                districName = data.getStringExtra("areaName");
                subdistrictName = data.getStringExtra("subdistrictName");
                showRegion();
                break;
            case REQUEST_PICTURE:
                workImg = data.getStringExtra("IMG_PATH");
                workImgTitle = data.getStringExtra("title");
                work_img.setImageBitmap(BitmapFactory.decodeFile(workImg));
                break;
        }
    }

    private OptionsPickerView relationPicker(List<AuthenValueBean> list, TextView target) {
        OptionsPickerView picker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                target.setText(list.get(options1).getPickerViewText());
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
        picker.setPicker(list);
        return picker;
    }

    @Override
    public void onGetOptionInfo(OptionBean value) {
        try {
            if (value != null && value.getCode() == 1) {
                List<AuthenValueBean> relations = FixedUtilsLanvidor.getListValue(value.getResponse().getCont().getRelationList());
                relationOneOptions = relationPicker(relations, tv_relation_one);
                relationTwoOptions = relationPicker(relations, tv_relation_two);
            } else if (value != null) {
                MsgCode.showTips(context, value.getCode(), value.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetAuthenticationInfo(KoinAuthenticationEntity value) {
        lifeEntity = value;
        if (value == null) {
            return;
        }
        if (value.getCode() != 1) {
            MsgCode.showTips(context, value.getCode(), value.getMsg());
            return;
        }
        KoinAuthenticationEntity.ResponseBean.ContBean.UserLifeBean life = value.getResponse().getCont().getUserLife();
        if (life == null) {
            return;
        }
        tv_relation_one.setText(life.getRelation1());
        name1 = life.getName1();
        phone1 = life.getPhone1();
        showContact(tv_contact_one, name1, phone1);
        tv_relation_two.setText(life.getRelation2());
        name2 = life.getName2();
        phone2 = life.getPhone2();
        showContact(tv_contact_two, name2, phone2);
        edit_company.setText(life.getCompanyName());
        provincialName = life.getProvince();
        cityName = life.getCity();
        districName = life.getArea();
        subdistrictName = life.getStreet();
        showRegion();
        edit_address.setText(life.getAddress());
        // The stored picture is a server URL, which the upload reuses as it is.
        workImg = life.getWorkImg();
        workImgTitle = life.getWorkImgTitle();
        Glide.with(this).load(workImg).dontAnimate().into(work_img);
    }

    @Override
    public void onUploadLife(KoinCommonEntity value) {
        if (value.getCode() == 1) {
            SharedPreferencesUtils.saveboolean(this, "upload", true);
            ToastUtil.show("Verifikasi berhasil");
            if (status < 2) {
                status = 2;
            }
            jumpTo();
        } else {
            MsgCode.showTips(context, value.getCode(), value.getMsg());
        }
        tvNext.setEnabled(true);
        btnBack.setEnabled(true);
    }

    @Override
    public void onUploadUserInfo(KoinCommonEntity value) {
        // A refused phone book may be sent again with the next contact picked.
        if (value == null || value.getCode() != 1) {
            contactsUploaded = false;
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
            handler.sendEmptyMessageDelayed(2, 10 * 1000);
        }
    }

    protected void getImageParams() {
        mPresenter.getImageParams(FixedUtilsLanvidor.addCommonParams(new HashMap<>()), this);
    }

    protected int timeInfo = 0;
    /**
     * Keeps the upload credentials fresh: message 1 ticks each second and asks again after 600
     * ticks, message 2 retries a failed request.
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
            } else if (msg.what == 2) {
                getImageParams();
            }
        }
    };

    /**
     * Uploads a new work picture off the main thread; a stored one ("http…") is kept as it is.
     */
    public class MyAsynTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... strings) {
            String path = strings[0];
            if (path.startsWith("http")) {
                return path;
            }
            byte[] bytes = OssUtils.imageBytes(path);
            if (bytes == null) {
                return "";
            }
            return OssUtils.UploanFile(LifeInfoActivityLanvidor.this, bucket, accessKeyId, accessKeySecret, securityToken,
                    "cashday/authimg/" + DateUtils.showDateUpload(System.currentTimeMillis()), bytes);
        }

        @Override
        protected void onPostExecute(String value) {
            super.onPostExecute(value);
            hideLoading();
            if (SharedPreferencesUtils.getboolean(LifeInfoActivityLanvidor.this, "hasNet", false)) {
                if (!TextUtils.isEmpty(value)) {
                    uploadLife(value);
                } else {
                    ToastUtil.show("proses unggah gagal Coba lagi nanti");
                }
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
    public void onError(Throwable throwable, String apiName) {
        if (apiName.equals("uploadLife")) {
            tvNext.setEnabled(true);
            btnBack.setEnabled(true);
        } else if (apiName.equals("uploadUserInfo")) {
            contactsUploaded = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
        handler.removeMessages(2);
    }
}
