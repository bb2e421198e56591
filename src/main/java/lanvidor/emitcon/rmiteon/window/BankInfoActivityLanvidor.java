/*
 * Runs the bank-card step of a multi-step authentication flow, in either a read-only view or an
 * editable form. initData reads the status, aut and jump extras: status 4 loads the saved card
 * with editing off, and any other status loads the user's name plus a bank-name list for the
 * picker. Presenter replies arrive in onGetAuthenticationInfo and onGetOptionInfo, which fill the
 * fields or build the picker. The next button checks the form and uploads it. On success, jump()
 * either shows a transaction-password prompt or closes the screen.
 */
package lanvidor.emitcon.rmiteon.window;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.mvp.bean.AuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.bean.OptionBean;
import app.utils.mvp.contract.BankInfoContract;
import app.utils.mvp.presenter.BankInfoPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.example.mylibrary.entity.AuthenValueBean;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.example.mylibrary.utils.StringUtils;
import com.example.mylibrary.view.NoMenuEditText;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.custom.PromptlyDialogLanvidor;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.MsgCode;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.utils.ToastUtil;
import lanvidor.emitcon.rmiteon.utils.UIUtils;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of BankInfoContract, and the status, aut and jump values it reads travel
 * on unchanged to the previous step when the user goes back.
 */
public class BankInfoActivityLanvidor extends BaseMvpActivity<BankInfoPresenter> implements BankInfoContract.View{

    @BindView(R.id.authentication_title_close)
    ImageButton authenticationTitleClose;
    @BindView(R.id.authentication_title_back)
    ImageButton authenticationTitleBack;
    @BindView(R.id.authentication_layout_three)
    LinearLayout authenticationLayoutThree;
    @BindView(R.id.authentication_name_text)
    TextView authenticationNameText;
    @BindView(R.id.authentication_name_value)
    TextView authenticationNameValue;
    @BindView(R.id.authentication_bankname_text)
    TextView authenticationBanknameText;
    @BindView(R.id.authentication_bankname_value)
    TextView authenticationBanknameValue;
    @BindView(R.id.authentication_bank_number_text)
    TextView authenticationBankNumberText;
    @BindView(R.id.authentication_bank_number_value)
    NoMenuEditText authenticationBankNumberValue;
    @BindView(R.id.authentication_bank_number_text_else)
    TextView authenticationBankNumberTextElse;
    @BindView(R.id.authentication_bank_number_value_else)
    NoMenuEditText authenticationBankNumberValueElse;
    @BindView(R.id.authentication_next_tv)
    TextView authenticationNextTv;
    @BindView(R.id.authentication_layout_four)
    LinearLayout authenticationLayoutFour;


    /**
     * Stays null until a successful option-list reply reaches getBackCard, so taps on the
     * bank-name field do nothing before then.
     */
    private OptionsPickerView bankCardOptions;
    private AuthenticationEntity bankEntity;
    /**
     * Set in initData before any request goes out, because onGetAuthenticationInfo reads it to
     * decide which fields the reply fills.
     */
    boolean editMode = false;

    protected PromptlyDialogLanvidor promptlyDialog;
    /**
     * The value 4 marks read-only mode, and any other value, including the default 0, gives the
     * editable form.
     */
    protected int status = 0;
    protected int aut = 0;
    private  String jump = "";

    @Override
    public int getLayoutResId() {
        return R.layout.item_aut_three;
    }

    @Override
    public void initView() {

        // Must run before the bound view fields below are used, since they stay unset until
        // binding.
        ButterKnife.bind(this);

        // The layout holds several steps, and only the fourth section belongs to this screen.
        authenticationLayoutThree.setVisibility(View.GONE);
        authenticationLayoutFour.setVisibility(View.VISIBLE);

        // Turning off long-press and text selection on both card-number fields removes the
        // long-press text selection on them.
        authenticationBankNumberValue.setLongClickable(false);
        authenticationBankNumberValueElse.setLongClickable(false);

        authenticationBankNumberValue.setTextIsSelectable(false);
        authenticationBankNumberValueElse.setTextIsSelectable(false);

        authenticationBankNumberValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The label above the number acts as a floating hint, shown only while the field holds
            // text and hidden again once it is cleared.
            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s.toString())){
                    authenticationBankNumberText.setVisibility(View.VISIBLE);
                }else {
                    authenticationBankNumberText.setVisibility(View.GONE);
                }
            }
        });

        authenticationBankNumberValueElse.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!TextUtils.isEmpty(s.toString())){
                    authenticationBankNumberTextElse.setVisibility(View.VISIBLE);
                }else {
                    authenticationBankNumberTextElse.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {

        // The presenter is created and attached before the requests below, as they all go through
        // mPresenter.
        mPresenter = new BankInfoPresenter();
        mPresenter.attachView(this);
        status = getIntent().getIntExtra("status",0);
        aut = getIntent().getIntExtra("aut",0);
        jump = getIntent().getStringExtra("jump");
        // Read-only mode fetches the saved card under step "userBankCard", locks the inputs and
        // hides the next button, so no upload can start.
        if (status == 4){
            editMode =false;
            getAuthenticationInfo("userBankCard");
            authenticationNextTv.setVisibility(View.GONE);

            authenticationBanknameValue.setEnabled(false);
            authenticationBankNumberValue.setEnabled(false);
            authenticationBankNumberValueElse.setEnabled(false);
            authenticationNextTv.setVisibility(View.GONE);
        }else {
            editMode = true;
            // Edit mode asks only for the user's basic info to prefill the name, and separately
            // loads the option list that feeds the bank-name picker.
            getAuthenticationInfo("userInfo");
            getOptionInfo();

        }
    }

    @OnClick({R.id.authentication_title_close, R.id.authentication_title_back, R.id.authentication_next_tv, R.id.authentication_bankname_value})
    public void onViewClicked(View view) {
        // Taps that follow a previous one too quickly are dropped, so a double tap cannot upload
        // twice.
        if (NoFastClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.authentication_title_close:
                finish();
                break;
            case R.id.authentication_title_back:

                // Going back opens the video step with the same three extras, so that screen keeps
                // the same mode, and this one finishes.
                Intent intent = new Intent(BankInfoActivityLanvidor.this,VideoInfoActivityLanvidor.class);
                intent.putExtra("status",status);
                intent.putExtra("aut",aut);
                intent.putExtra("jump",jump);
                startActivity(intent);
                finish();
                break;
            case R.id.authentication_next_tv:
                // Each of the four fields must be non-empty before the two card numbers are
                // compared. For example, a filled name, bank and number with an empty confirm
                // field shows the fill-in toast and never reaches the comparison.
                if (authenticationNameValue.getText().toString().equals("") || authenticationBanknameValue.getText().toString().equals("") || authenticationBankNumberValue.getText().toString().equals("") || authenticationBankNumberValueElse.getText().toString().equals("")) {
                    ToastUtil.show("Harap isi informasi dengan lengkap");
                } else {
                    // The comparison is exact, with no trim, so "123 " and "123" count as
                    // different and block the upload.
                    if (!authenticationBankNumberValue.getText().toString().equals(authenticationBankNumberValueElse.getText().toString())) {
                        ToastUtil.show("Nomor kartu bank tidak konsisten, silakan periksa");
                    } else {
                        uploadBankcard();
                    }
                }

                break;
            case R.id.authentication_bankname_value:
                if (bankCardOptions != null) {
                    bankCardOptions.show();
                }
                break;
        }
    }

    /**
     * 验证信息
     */
    private void getAuthenticationInfo(String step) {
        // Both reads use type "2", with only the step value telling them apart, and the map passes
        // through FixedUtilsLanvidor.addCommonParams before it reaches the presenter.
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("step", step);
        mPresenter.getAuthenticationInfo(FixedUtilsLanvidor.addCommonParams(map),this);
    }

    private void uploadBankcard() {
        // With no stored user token the method returns quietly, so no progress dialog appears and
        // no request is sent.
        if (StringUtils.isEmpty(UIUtils.getUserToken(this))) {
            return;
        }
        ProgressDialog.getInstance().show(this);
        Map<String, String> map = new HashMap<>();
        // Only the first card field is sent, since the click handler has already checked that it
        // matches the confirm field. The name and number are trimmed but the bank name, which
        // comes from the picker, is not.
        map.put("realName", authenticationNameValue.getText().toString().trim());
        map.put("bankName", authenticationBanknameValue.getText().toString());
        map.put("bankCardNo", authenticationBankNumberValue.getText().toString().trim());
        mPresenter.uploadBankcard(FixedUtilsLanvidor.addCommonParams(map),this);
    }

    private void jump(){
        // A stored "setDealPwd" of 0, which is also the default when the key is missing, leads to
        // the password prompt. Any other value finishes the screen at once.
        if (SharedPreferencesUtils.getInt(this, "setDealPwd", 0) == 0) {
            if (jump.equals("Aut")){
                pushUserBehavior("log_myinfo_tpwwindow", "弹出我的认证-交易密码弹窗");
            }
            promptlyDialog = new PromptlyDialogLanvidor(this);
            promptlyDialog.setType(1);

            promptlyDialog.show();
            promptlyDialog.setOnDialogIfSetPwdListener(new PromptlyDialogLanvidor.onDialogIfSetPwdListener() {
                @Override
                public void close_onClick() {
                    promptlyDialog.dismiss();
                    if (jump.equals("Aut")){
                        pushUserBehavior("log_myinfo_tpwset_cancel", "我的认证－点击交易密码弹窗暂不设置");
                    }
                }

                @Override
                public void setPwdClick() {
                    promptlyDialog.dismiss();
                    if (jump.equals("Aut")){
                        pushUserBehavior("log_myinfo_tpwset_go", "我的认证－点击交易密码弹窗去设置");
                    }
                }
            });
            // Either dialog button dismisses the dialog, and this listener then finishes the
            // screen, so both choices end the step.
            promptlyDialog.setOnDismissListener(dialog -> finish());
        }else {
            finish();
        }
    }
    private void getBackCard( List<AuthenValueBean> list){

        // The picker has one column, so only options1 is used, as an index into the same list
        // passed to setPicker below.
        bankCardOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                authenticationBanknameValue.setText(list.get(options1).getPickerViewText());
                authenticationBanknameText.setVisibility(View.VISIBLE);
            }
        })
                //--------------------标题内容
                .setTitleText(getResources().getString(R.string.bank_card_name))
                //--------------------选项的线颜色
                .setDividerColor(Color.BLACK)
                //--------------------选中项的文本颜色
                .setTextColorCenter(Color.BLACK)
                //--------------------选项的文本大小
                .setContentTextSize(17)
                //--------------------标题的文本大小
                .setTitleSize(13)
                //--------------------副标题的文本大小
                .setSubCalSize(11)
                //--------------------点击外部不可取消
                .setOutSideCancelable(false)
                //--------------------设置确定按钮文字
                .setSubmitText(getResources().getString(R.string.queding))
                //--------------------设置取消按钮文字
                .setCancelText(getResources().getString(R.string.quxiao))
                //--------------------构造对象
                .build();

        bankCardOptions.setPicker(list);//设置选项

    }

    /**
     * No fields of its own, so the request carries only what addCommonParams adds.
     */
    protected void getOptionInfo() {
        HashMap<String, String> map = new HashMap<>();
        mPresenter.getOptionInfo(FixedUtilsLanvidor.addCommonParams(map),this);
    }

    @Override
    public void onGetAuthenticationInfo(AuthenticationEntity bean) {
        try {
            // A code of 1 counts as success, and any other code goes to MsgCode.showTips with the
            // server message.
            if (bean.getCode() == 1) {
                // In edit mode only the name comes from the reply, read from userBasic. In
                // read-only mode every field is filled from the saved card, with its number copied
                // into both number fields so they match, and all four labels are shown.
                if (editMode){
                    authenticationNameText.setVisibility(View.VISIBLE);
                    authenticationNameValue.setText(bean.getResponse().getCont().getUserBasic().getName());
                }else {
                    authenticationNameText.setVisibility(View.VISIBLE);
                    authenticationBanknameText.setVisibility(View.VISIBLE);
                    authenticationBankNumberText.setVisibility(View.VISIBLE);
                    authenticationBankNumberTextElse.setVisibility(View.VISIBLE);
                    authenticationNameValue.setText(bean.getResponse().getCont().getRealName());
                    authenticationBanknameValue.setText(bean.getResponse().getCont().getBankName());
                    authenticationBankNumberValue.setText(bean.getResponse().getCont().getBankCardNo());
                    authenticationBankNumberValueElse.setText(bean.getResponse().getCont().getBankCardNo());
                }
            } else {
                MsgCode.showTips(context, bean.getCode(), bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetOptionInfo(OptionBean entity) {
        try {
            // On success the bank list goes through FixedUtilsLanvidor.getListValue to become
            // picker entries, and the picker is built from them.
            if (entity != null && entity.getCode() == 1) {
                    getBackCard(FixedUtilsLanvidor.getListValue(entity.getResponse().getCont().getBankList()));
            } else {
                MsgCode.showTips(context, entity.getCode(), entity.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateBankcard(KoinCommonEntity entity) {

    }

    @Override
    public void onUploadBankcard(KoinCommonEntity entity) {
        // On success the "upload" flag is stored as true before jump() decides whether the screen
        // closes or the password prompt appears.
        if (entity.getCode() == 1) {
            pushUserBehavior("log_bankinfo_successwindow", "弹出银行卡信息验证成功窗口");
            ToastUtil.show("Verifikasi berhasil");
            SharedPreferencesUtils.saveboolean(this, "upload", true);
            jump();
        } else {
            MsgCode.showTips(context, entity.getCode(), entity.getMsg());
        }
    }

    @Override
    public void onError(Throwable e, String type) {

    }

    /**
     * This is also the dialog that uploadBankcard shows directly, and hideLoading dismisses that
     * same shared instance.
     */
    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(this);

    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();

    }
}
