/*
 * Shows the user's bank card read-only and lets them switch to editing, choose a bank from a
 * server-provided list and submit a new card number through BankInfoPresenter. initData sends two
 * requests: one for the saved card and one for the options. The replies come back through
 * onGetAuthenticationInfo, which fills the fields and stores bankEntity, and onGetOptionInfo,
 * which builds the bank picker. The submit handler needs both number fields to match and compares
 * them against bankEntity before calling updateBankcard. onUpdateBankcard closes the screen on
 * success.
 */
package lanvidor.emitcon.rmiteon.window;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.MsgCode;
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.utils.ToastUtil;
import lanvidor.emitcon.rmiteon.utils.UIUtils;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateBankCardActivityLanvidor extends BaseMvpActivity<BankInfoPresenter> implements BankInfoContract.View {

    private static final String TAG = "UpdateBankCardActivity";
    @BindView(R.id.common_back_img)
    ImageView commonBackImg;
    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_right_img)
    ImageView commonRightImg;
    @BindView(R.id.common_right_text)
    TextView commonRightText;
    @BindView(R.id.common_look)
    LinearLayout common_look;
    @BindView(R.id.common_screening_img)
    ImageView common_screening_img;
    @BindView(R.id.bankcard_investor_bank_name)
    TextView bankcardInvestorBankName;
    @BindView(R.id.bankcard_investor_bank_name_choice_img)
    ImageView bankcardInvestorBankNameChoiceImg;
    @BindView(R.id.bankcard_investor_bank_number)
    EditText bankcardInvestorBankNumber;
    @BindView(R.id.bankcard_investor_bank_number_again)
    EditText bankcardInvestorBankNumberAgain;
    @BindView(R.id.bankcard_investor_next_tv)
    TextView bankcardInvestorNextTv;
    /**
     * Stays null until onGetOptionInfo receives a reply with code 1, so tapping the bank name does
     * nothing before then.
     */
    private OptionsPickerView bankCardOptions;
    /**
     * Holds the last reply to the saved-card request, whatever its code; the submit check reads
     * the card from it only when the code is 1.
     */
    private AuthenticationEntity bankEntity;

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_uplate_bankcard;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // The edit controls start hidden or disabled, and the right-hand "common_look" action
        // unlocks them.
        bankcardInvestorBankNameChoiceImg.setVisibility(View.INVISIBLE);
        common_look.setVisibility(View.VISIBLE);
        common_screening_img.setVisibility(View.VISIBLE);
        commonRightImg.setVisibility(View.GONE);
        commonRightText.setVisibility(View.VISIBLE);
        commonRightText.setText(getResources().getString(R.string.update_bankcard_right_btn));

        commonBackImg.setBackgroundResource(R.drawable.lanvidor_back_black);
        commonTitle.setTextColor(getResources().getColor(R.color.black));
        commonTitle.setText(getResources().getString(R.string.update_bankcard_title));

        // A disabled view does not fire its click listener, so the bank picker cannot open until
        // common_look enables the name field.
        bankcardInvestorBankName.setEnabled(false);
        bankcardInvestorBankNumber.setEnabled(false);
        bankcardInvestorBankNumberAgain.setEnabled(false);
        bankcardInvestorBankName.setEnabled(false);
    }


    @Override
    public void initData() {
        mPresenter = new BankInfoPresenter();
        mPresenter.attachView(this);
        Map<String, String> params = new HashMap<>();
        // The pair "type"="2" and "step"="userBankCard" selects the saved-card record;
        // addCommonParams adds the shared request parameters.
        params.put("type", "2");
        params.put("step", "userBankCard");
        mPresenter.getAuthenticationInfo(FixedUtilsLanvidor.addCommonParams(params), UpdateBankCardActivityLanvidor.this);
        HashMap<String, String> paramsOption = new HashMap<>();
        // The options request carries only the common parameters; its reply supplies the bank list
        // for the picker.
        mPresenter.getOptionInfo(FixedUtilsLanvidor.addCommonParams(paramsOption), UpdateBankCardActivityLanvidor.this);
    }

    @OnClick({R.id.bankcard_investor_bank_name, R.id.bankcard_investor_next_tv, R.id.common_back_layout, R.id.common_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bankcard_investor_bank_name:
                if (bankCardOptions != null) {
                    bankCardOptions.show();
                }
                break;
            case R.id.bankcard_investor_next_tv:
                // Both number fields must hold the same text; the comparison is exact, so spaces
                // count.
                if (!bankcardInvestorBankNumber.getText().toString().equals(bankcardInvestorBankNumberAgain.getText().toString())) {
                    ToastUtil.showToastSafe(getResources().getString(R.string.update_bankcard_toast_one));
                } else {
                    // If both the number and the bank name equal the card that onGetAuthenticationInfo
                    // read, no update is sent. With no card read (request failed, pending or refused)
                    // the update goes to the server, which judges it.
                    if (bankEntity != null && bankEntity.getCode() == 1
                            && bankEntity.getResponse().getCont().getBankCardNo().equals(bankcardInvestorBankNumber.getText().toString())
                            && bankEntity.getResponse().getCont().getBankName().equals(bankcardInvestorBankName.getText().toString())) {
                        ToastUtil.showToastSafe(getResources().getString(R.string.update_bankcard_toast_two));
                    } else {
                        Map<String, String> params = new HashMap<>();
                        params.put("bankName", bankcardInvestorBankName.getText().toString());
                        params.put("bankCardNo", bankcardInvestorBankNumber.getText().toString());
                        // The bank name and the card number sent are the current field texts, and
                        // onUpdateBankcard handles the reply.
                        mPresenter.updateBankcard(FixedUtilsLanvidor.addCommonParams(params), UpdateBankCardActivityLanvidor.this);
                    }
                }
                break;
            case R.id.common_back_layout:
                finish();
                break;
            case R.id.common_look:
                // Enables the inputs, shows the picker arrow and the submit button; nothing here
                // locks them again.
                bankcardInvestorBankName.setEnabled(true);
                bankcardInvestorBankNumber.setEnabled(true);
                bankcardInvestorBankNumberAgain.setEnabled(true);
                bankcardInvestorBankNameChoiceImg.setVisibility(View.VISIBLE);
                bankcardInvestorNextTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void getBackCard(final List<AuthenValueBean> list) {
        //条件选择器
        bankCardOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index of the chosen row in list, and that bank's picker text
                // becomes the name field.
                bankcardInvestorBankName.setText(list.get(options1).getPickerViewText());
            }
        }).setTitleText(getResources().getString(R.string.bank_card_name))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(17)
                .setTitleSize(13)
                .setSubCalSize(11)
                .setOutSideCancelable(false)
                .setSubmitText(getResources().getString(R.string.queding))
                .setCancelText(getResources().getString(R.string.text_btn_cancel))
                .build();
        // Only one level of options is set, so option2 and options3 are not used.
        bankCardOptions.setPicker(list);//一级选择器
    }


    @Override
    public void onGetAuthenticationInfo(AuthenticationEntity authenticationEntity) {
        // Stored before the code check, so a failed reply also replaces any earlier card.
        bankEntity = authenticationEntity;
        if (bankEntity.getCode() == 1) {
            bankcardInvestorBankName.setText(bankEntity.getResponse().getCont().getBankName());
            // Both number fields get the saved number, so submitting unchanged fields passes the
            // match check and then hits the no-change toast.
            bankcardInvestorBankNumberAgain.setText(bankEntity.getResponse().getCont().getBankCardNo());
            bankcardInvestorBankNumber.setText(bankEntity.getResponse().getCont().getBankCardNo());
        } else {
            MsgCode.showTips(context, bankEntity.getCode(), bankEntity.getMsg());
        }
    }

    @Override
    public void onUpdateBankcard(KoinCommonEntity koinCommonEntity) {
        // Code 1 means the update was accepted, so the screen closes; other codes are shown
        // through MsgCode with the server message.
        if (koinCommonEntity.getCode() == 1) {
            ToastUtil.showToastSafe(getResources().getString(R.string.update_bankcard_toast_three));
            finish();
        } else {
            MsgCode.showTips(context, koinCommonEntity.getCode(), koinCommonEntity.getMsg());
        }
    }

    @Override
    public void onUploadBankcard(KoinCommonEntity entity) {

    }

    @Override
    public void onGetOptionInfo(OptionBean optionBean) {
        // A null reply is ignored and leaves bankCardOptions as it was.
        if (optionBean == null) {
            return;
        }
        if (optionBean.getCode() == 1) {
            // The server bank list is converted by getListValue into the beans that getBackCard
            // hands to the picker.
            getBackCard(FixedUtilsLanvidor.getListValue(optionBean.getResponse().getCont().getBankList()));

        } else {
            MsgCode.showTips(context, optionBean.getCode(), optionBean.getMsg());
        }
    }


    @Override
    public void showLoading() {
        // The dialog is a shared instance, and hideLoading dismisses that same instance.
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    @Override
    public void onError(Throwable e, String message) {
        // Any request failure goes to the shared failure handler; the message argument is not used
        // here.
        UIUtils.handleFailure(this);
    }
}
