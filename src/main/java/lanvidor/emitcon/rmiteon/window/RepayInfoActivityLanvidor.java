/*
 * Shows the details of one loan order taken from the launching intent's extras, and offers
 * repayment, extension, coupon and partial-repayment actions that depend on the order's numeric
 * status. initData reads the serialized order and the repay URL, then updateUI hides the shared
 * sections and shows again the ones the status calls for, filling their text from the order. For
 * status 2 it asks the presenter for coupons, and for status 4 it asks for extension eligibility;
 * the answers arrive in onGetCoupon and onGetDeferStatus. Clicks go to a web page, a coupon
 * picker, a rate dialog or a partial-repayment screen. The picker's result (request code 88)
 * records a coupon id and amount that the pending-repay click later forwards. initData relies on
 * initView having already bound the views and attached the presenter.
 */
package lanvidor.emitcon.rmiteon.window;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.utils.mvp.bean.KoinBorrowListEntity;
import app.utils.mvp.bean.KoinCouponEntity;
import app.utils.mvp.bean.KoinDeferEntity;
import app.utils.mvp.bean.KoinLoanBannerEntity;
import app.utils.mvp.bean.KoinLoanListEntity;
import app.utils.mvp.contract.LoanCommonContract;
import app.utils.mvp.presenter.LoanCommonPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.mylibrary.utils.DateUtils;
import com.example.mylibrary.utils.Jump;
import com.example.mylibrary.utils.NoFastClickUtils;
import com.example.mylibrary.utils.StringUtils;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.custom.ChoiceDialogLanvidor;
import lanvidor.emitcon.rmiteon.custom.PromptlyDialogLanvidor;
import lanvidor.emitcon.rmiteon.utils.FixedUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.MsgCode;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.HashMap;
import java.util.Map;

public class RepayInfoActivityLanvidor extends BaseMvpActivity<LoanCommonPresenter> implements LoanCommonContract.View, ChoiceDialogLanvidor.DialogCallBack {

    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_back_img)
    ImageView backImg;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_right_text)
    TextView rightText;
    @BindView(R.id.common_right_img)
    ImageView rightImg;
    @BindView(R.id.common_screening)
    LinearLayout commonScreening;
    @BindView(R.id.common_title_lin)
    LinearLayout titleLin;

    @BindView(R.id.loan_record_orderNum)
    TextView orderNum;
    @BindView(R.id.loan_record_statusTe)
    TextView loanRecordStatusTe;
    @BindView(R.id.loan_record_date)
    TextView loanrecordDate;
    @BindView(R.id.loan_record_meney)
    TextView loanRecordMeney;

    @BindView(R.id.loan_commonbank_layout)
    LinearLayout loanCommonbankLayout;
    @BindView(R.id.loan_record_bank)
    TextView loanRecordBank;
    @BindView(R.id.loan_record_banknum)
    TextView loanRecordBanknum;
    @BindView(R.id.loan_common_layout)
    LinearLayout loanCommonLayout;
    @BindView(R.id.loan_common_fktime)
    TextView loanCommonFktime;
    @BindView(R.id.loan_common_hktime)
    TextView loanCommonHktime;

    @BindView(R.id.loan_record_time)
    TextView loanRecordTime;
    @BindView(R.id.loan_record_dzmoney)
    TextView loanRecordDzmoney;
    @BindView(R.id.loan_record_yinghuanmoney)
    TextView loanRecordYInghuanmoney;
    @BindView(R.id.common_look)
    LinearLayout common_look;
    @BindView(R.id.loan_commontime_layout)
    LinearLayout loanCommontimeLayout;

    //去还款btn
    @BindView(R.id.loan_record_dhk_btn)
    TextView loanRecordDhkBtn;
    //逾期btn
    @BindView(R.id.loan_record_yiyuqi_btn)
    RelativeLayout loanRecordYiyuqiBtn;
    //展期
    @BindView(R.id.loan_record_zhanqi)
    LinearLayout loanRecordZhanqi;
    @BindView(R.id.loan_record_zhanqi_layout)
    LinearLayout loanRecordZhanqiLayout;
    //未逾期btn
    @BindView(R.id.loan_record_wuyuqi_btn)
    TextView loanRecordWuyuqiBtn;
    //待审核
    @BindView(R.id.loan_record_dsh_timetag)
    TextView loanRecordDshTimetag;
    @BindView(R.id.loan_record_dsh_dzmoneytag)
    TextView loanRecordDshDzmoneytag;
    //已逾期
    @BindView(R.id.loan_record_yiyuqi_layout)
    LinearLayout loanRecordYiyuqiLayout;
    @BindView(R.id.loan_record_yiyuqi_yuqitime)
    TextView loanRecordYiyuqiYuqitime;
    @BindView(R.id.loan_record_yiyuqi_yuqifaxi)
    TextView loanRecordYiyuqiYuqifaxi;
    //已逾期text
    @BindView(R.id.loan_record_yiyuqi_text)
    TextView loanRecordYiyuqiText;
    //已还款
    @BindView(R.id.loan_record_yhkyyuqi_layout)
    LinearLayout loanRecordYhkyyuqiLayout;
    @BindView(R.id.loan_record_yhkyyuqi_yuqitime)
    TextView loanRecordYhkyyuqiYuqitime;
    @BindView(R.id.loan_record_yhkyyuqi_yuqifaxi)
    TextView loanRecordYhkyyuqiYuqifaxi;
    @BindView(R.id.loan_record_yhkyyuqi_shktime)
    TextView loanRecordYhkyyuqiShktime;


    //已还款未逾期
    @BindView(R.id.loan_record_yhkwuyuqi_yuqitime)
    TextView loanRecordYhkwuyuqiYuqitime;
    @BindView(R.id.loan_record_yhkwuyuqitime_layout)
    RelativeLayout loanRecordYhkwuyuqitimeLayout;
    @BindView(R.id.loan_record_couponlayout)
    RelativeLayout loanRecordCouponlayout;
    @BindView(R.id.loan_record_dhk_couponmoney)
    TextView couponmoney;
    @BindView(R.id.loan_record_coupon)
    TextView loanRecordCoupon;

    @BindView(R.id.loan_record_partial_btn)
    TextView loanRecordPartialBtn;
    @BindView(R.id.loan_record_partial_money_re)
    RelativeLayout loanRecordPartialMoneyRe;
    @BindView(R.id.loan_record_partial_money)
    TextView loanRecordPartialMoney;
    @BindView(R.id.loan_record_partial_days_re)
    RelativeLayout loanRecordPartialDaysRe;
    @BindView(R.id.loan_record_partial_days)
    TextView loanRecordPartialDays;
    /**
     * The order on display, set in initData from the "orderEntity" extra; the click handlers,
     * getCoupon and callBackSure read it.
     */
    KoinBorrowListEntity.ResponseBean.ListBean listBean;
    Activity mActivity;
    private Dialog couponDialog;
    private TextView dialog_btn;
    /**
     * Coupon id returned by the coupon picker. It stays 0 until onActivityResult sets it, and it
     * is sent with both the pending-repay jump and the coupon-picker request.
     */
    int id;

    /**
     * Set only in the status 2 branch of updateUI, so the coupon discount in onActivityResult is
     * subtracted from that order's repay amount.
     */
    long shouldRepay;//应还金额
    /**
     * Amount of the selected coupon, read from the picker's result under the key "money".
     */
    long money;

    //是否逾期
    int isOverDue;
    /**
     * Daily and penalty rates copied from the order; lookDialog passes both to the rate dialog.
     */
    double dayRate;
    double punishRate;
    PromptlyDialogLanvidor promptlyDialog;
    /**
     * Copy of the order status kept for onViewClicked, which maps it to the "status" extra sent to
     * the web page.
     */
    int status;
    /**
     * Repayment page address from the "repayUrl" extra; every jump to the web page or the
     * partial-repayment screen passes it on.
     */
    String repayUrl;
    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_repayinfo;
    }

    @Override
    public void initView() {
        // Binding must come first, because every later line here and in updateUI goes through the
        // bound view fields.
        ButterKnife.bind(this);
        mActivity = this;
        // Created eagerly here; lookDialog only builds a new one if this reference has become
        // null.
        promptlyDialog = new PromptlyDialogLanvidor(mActivity);
        commonTitle.setText("Perjanjian biaya");
        commonTitle.setTextColor(getResources().getColor(R.color.white));
        backImg.setBackgroundResource(R.drawable.lanvidor_back_white);
        rightImg.setBackgroundResource(R.drawable.lanvidor_order_zhangdan);
        titleLin.setBackground(null);
        rightText.setVisibility(View.GONE);

        // The presenter is attached here because updateUI's coupon and extension requests
        // (statuses 2 and 4) call mPresenter and expect callbacks on this view.
        mPresenter = new LoanCommonPresenter();
        mPresenter.attachView(this);
    }


    /**
     * Copies status, overdue flag and rates into fields, then sets visibility and text by status.
     * Statuses 0 to 7 each have a branch; any other value only gets the reset and the shared
     * amount and days text.
     */
    private void updateUI(KoinBorrowListEntity.ResponseBean.ListBean responseBean) {
        // Resets the five shared containers to GONE so a section left visible by an earlier call
        // cannot survive into a status that does not use it.
        setVisibilityView();
        status = responseBean.getStatus();
        isOverDue = responseBean.getIsOverDue();
        dayRate = responseBean.getDayRate();
        punishRate = responseBean.getPunishRate();

        loanRecordMeney.setText("Rp " + StringUtils.replaceMoney(responseBean.getLoanAmount()));
        loanrecordDate.setText(responseBean.getLoanDate() + " Days");

        // Status 6 shows neither the common nor the bank section, and status 0 shows the common
        // one only. Every other status shows both, and status 2 also shows the coupon row.
        // Example: status 1 shows common and bank.
        if (status != 6) {
            loanCommonLayout.setVisibility(View.VISIBLE);
            if (status != 0) {
                loanCommonbankLayout.setVisibility(View.VISIBLE);
                if (status == 2) {
                    loanRecordCouponlayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // The time section appears for every status except 0, 1, 5 and 6, for example 2, 3, 4 and
        // 7. Status 1 therefore shows bank details but no loan or repay dates.
        if (status != 0 && status != 6 && status != 1 && status != 5) {
            loanCommontimeLayout.setVisibility(View.VISIBLE);
        } else {
            loanCommontimeLayout.setVisibility(View.GONE);
        }
        //待审核
        if (status == 0) {
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_daishenhe);
            loanRecordStatusTe.setText("Menunggu untuk diaudit");

            loanCommonLayout.setVisibility(View.VISIBLE);
            loanRecordTime.setText(DateUtils.showDateString(responseBean.getApplyMoneyDate()));
            loanRecordDzmoney.setText(StringUtils.replaceMoney(responseBean.getReceiveAmount()));//到帐
            loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(responseBean.getRepayAmount()));//应还
        }
        //待放款
        else if (status == 1) {
            loanCommonLayout.setVisibility(View.VISIBLE);
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_daifangkuang);
            loanRecordStatusTe.setText("Menunggu pencairan dana");

            loanRecordTime.setText(DateUtils.showDateString(responseBean.getApplyMoneyDate()));
            loanRecordDzmoney.setText(StringUtils.replaceMoney(responseBean.getReceiveAmount()));//到帐
            loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(responseBean.getRepayAmount()));//应还
            loanRecordBank.setText(responseBean.getBankName());
            loanRecordBanknum.setText(responseBean.getBankCardNo());
        }
        //待还款
        else if (status == 2) {
            loanRecordStatusTe.setText("Menunggu pembayaran kembali");
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_daihuankuang);

            loanRecordDhkBtn.setVisibility(View.VISIBLE);
            common_look.setVisibility(View.VISIBLE);
            // This is the base amount that a coupon chosen later is subtracted from.
            shouldRepay = responseBean.getRepayAmount();
            loanCommonFktime.setText(DateUtils.showDateString(responseBean.getLoanMoneyDate()));
            loanCommonHktime.setText(DateUtils.showDateUpload(responseBean.getRepayMoneyDate()));

            loanRecordTime.setText(DateUtils.showDateString(responseBean.getApplyMoneyDate()));//申请时间
            loanRecordDzmoney.setText(StringUtils.replaceMoney(responseBean.getReceiveAmount()));//到帐
            loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(responseBean.getRepayAmount()));//应还
            loanRecordBank.setText(responseBean.getBankName());
            loanRecordBanknum.setText(responseBean.getBankCardNo());
            // The apply date is turned into text and sent as the coupon query's creation time; a
            // non-empty coupon list in the reply opens the coupon dialog.
            getCoupon(responseBean.getApplyMoneyDate() + "");
        }
        //还款中
        else if (status == 3) {
            common_look.setVisibility(View.VISIBLE);

            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_huankuangzhong);
            loanRecordStatusTe.setText("Dalam proses pembayaran kembali");
            // When overdue, the overdue section and button show overdue days and the fine.
            // Otherwise only the non-overdue repay button is made visible, and no fine is
            // displayed.
            if (isOverDue == 1) {
                loanRecordYiyuqiLayout.setVisibility(View.VISIBLE);
                loanRecordYiyuqiBtn.setVisibility(View.VISIBLE);
                loanRecordYiyuqiText.setText("Periksa informasi pembayaran kembali");

                loanCommonFktime.setText(DateUtils.showDateString(responseBean.getLoanMoneyDate()));
                loanRecordYiyuqiYuqitime.setText(responseBean.getOverDueDays() + "");
                loanRecordYiyuqiYuqifaxi.setText(StringUtils.replaceMoney(responseBean.getFineAmount()));
                loanCommonHktime.setText(DateUtils.showDateUpload(responseBean.getRepayMoneyDate()));

                loanRecordTime.setText(DateUtils.showDateString(responseBean.getApplyMoneyDate()));//申请时间
                loanRecordDzmoney.setText(StringUtils.replaceMoney(responseBean.getReceiveAmount()));//到帐
                loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(responseBean.getRepayAmount()));//应还
                loanRecordBank.setText(responseBean.getBankName());
                loanRecordBanknum.setText(responseBean.getBankCardNo());
            } else {
                loanRecordWuyuqiBtn.setVisibility(View.VISIBLE);
                loanCommonFktime.setText(DateUtils.showDateString(responseBean.getLoanMoneyDate()));
                loanCommonHktime.setText(DateUtils.showDateUpload(responseBean.getRepayMoneyDate()));

                loanRecordTime.setText(DateUtils.showDateString(responseBean.getApplyMoneyDate()));//申请时间
                loanRecordDzmoney.setText(StringUtils.replaceMoney(responseBean.getReceiveAmount()));//到帐
                loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(responseBean.getRepayAmount()));//应还
                loanRecordBank.setText(responseBean.getBankName());
                loanRecordBanknum.setText(responseBean.getBankCardNo());
            }
        }
        //逾期
        else if (status == 4) {
            // In the overdue status, the overdue days, the amount due and the fine are drawn in
            // red.
            loanRecordYiyuqiYuqitime.setTextColor(mActivity.getResources().getColor(R.color.red_color));
            loanRecordYInghuanmoney.setTextColor(mActivity.getResources().getColor(R.color.red_color));
            loanRecordYiyuqiYuqifaxi.setTextColor(mActivity.getResources().getColor(R.color.red_color));

            // setFlags replaces every paint flag with underline only, which clears anti-aliasing,
            // so the next line turns it back on.
            loanRecordPartialBtn.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);//下划线    
            loanRecordPartialBtn.getPaint().setAntiAlias(true);//抗锯齿

            loanRecordStatusTe.setText("Terlambat");
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_yiyuqi);
            loanRecordYiyuqiLayout.setVisibility(View.VISIBLE);
            loanRecordYiyuqiBtn.setVisibility(View.VISIBLE);
            common_look.setVisibility(View.VISIBLE);
            
            // The partial-repayment link appears only when the order's view-part flag is 1.
            if(responseBean.getIsViewPart() == 1){
                loanRecordPartialBtn.setVisibility(View.VISIBLE);
            }else {
                loanRecordPartialBtn.setVisibility(View.GONE);
            }
            
            // The rows for the partial amount and date appear only after a partial repayment has
            // succeeded; otherwise both are hidden.
            if(responseBean.getIsPartRepaySuccess() == 1){
                loanRecordPartialMoneyRe.setVisibility(View.VISIBLE);
                loanRecordPartialDaysRe.setVisibility(View.VISIBLE);
                loanRecordPartialMoney.setText(StringUtils.replaceMoney(responseBean.getPartRepayAmount()));
                loanRecordPartialDays.setText(DateUtils.showDateString(responseBean.getPartRepayDate()));
            }else {
                loanRecordPartialMoneyRe.setVisibility(View.GONE);
                loanRecordPartialDaysRe.setVisibility(View.GONE);
            }


            loanCommonFktime.setText(DateUtils.showDateString(responseBean.getLoanMoneyDate()));
            loanRecordYiyuqiYuqitime.setText(responseBean.getOverDueDays() + "");
            loanRecordYiyuqiYuqifaxi.setText(StringUtils.replaceMoney(responseBean.getFineAmount()));
            loanCommonHktime.setText(DateUtils.showDateUpload(responseBean.getRepayMoneyDate()));

            loanRecordTime.setText(DateUtils.showDateString(responseBean.getApplyMoneyDate()));//申请时间
            loanRecordDzmoney.setText(StringUtils.replaceMoney(responseBean.getReceiveAmount()));//到帐
            loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(responseBean.getRepayAmount()));//应还
            loanRecordBank.setText(responseBean.getBankName());
            loanRecordBanknum.setText(responseBean.getBankCardNo());

            // Asks for the order's extension status with repayType "extend", after passing the map
            // through FixedUtilsLanvidor.addCommonParams. onGetDeferStatus shows the extension
            // section only if the reply allows it.
            Map<String, String> bodys = new HashMap<>();
            bodys.put("orderNo", responseBean.getAuditOrderNo());
            bodys.put("repayType", "extend");
            mPresenter.getDeferStatus(FixedUtilsLanvidor.addCommonParams(bodys), this);
        }
        //放款失败，审核失败
        else if (status == 5) {
            loanRecordStatusTe.setText("Pencairan dana gagal");
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_fangkuangshibai);

            loanRecordTime.setText(DateUtils.showDateString(responseBean.getApplyMoneyDate()));//申请时间
            loanRecordDzmoney.setText(StringUtils.replaceMoney(responseBean.getReceiveAmount()));//到帐
            loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(responseBean.getRepayAmount()));//应还
            loanRecordBank.setText(responseBean.getBankName());
            loanRecordBanknum.setText(responseBean.getBankCardNo());
        } else if (status == 6) {
            loanRecordStatusTe.setText("Audit gagal");
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_fangkuangshibai);

            loanRecordTime.setText(DateUtils.showDateString(responseBean.getApplyMoneyDate()));//申请时间
        }
        //已还款
        else if (status == 7) {
            loanRecordStatusTe.setText("Telah dibayar kembali");
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_yihuankuang);
            // For a repaid order, overdue history adds overdue days, the fine and the actual repay
            // date. Without it, only the actual repay date row is shown.
            if (isOverDue == 1) {
                loanRecordYhkyyuqiLayout.setVisibility(View.VISIBLE);

                loanCommonFktime.setText(DateUtils.showDateString(responseBean.getLoanMoneyDate()));
                loanRecordYhkyyuqiYuqitime.setText(responseBean.getOverDueDays() + "");
                loanRecordYhkyyuqiYuqifaxi.setText(StringUtils.replaceMoney(responseBean.getFineAmount()));
                loanCommonHktime.setText(DateUtils.showDateUpload(responseBean.getRepayMoneyDate()));
                loanRecordYhkyyuqiShktime.setText(DateUtils.showDateUpload(responseBean.getActualRepayMoneyDate()));

                loanRecordTime.setText(DateUtils.showDateString(responseBean.getApplyMoneyDate()));//申请时间
                loanRecordDzmoney.setText(StringUtils.replaceMoney(responseBean.getReceiveAmount()));//到帐
                loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(responseBean.getRepayAmount()));//应还
                loanRecordBank.setText(responseBean.getBankName());
                loanRecordBanknum.setText(responseBean.getBankCardNo());
            } else {
                loanRecordYhkwuyuqitimeLayout.setVisibility(View.VISIBLE);
                loanCommonFktime.setText(DateUtils.showDateString(responseBean.getLoanMoneyDate()));
                loanCommonHktime.setText(DateUtils.showDateUpload(responseBean.getRepayMoneyDate()));
                loanRecordYhkwuyuqiYuqitime.setText(DateUtils.showDateUpload(responseBean.getActualRepayMoneyDate()));

                loanRecordTime.setText(DateUtils.showDateString(responseBean.getApplyMoneyDate()));//申请时间
                loanRecordDzmoney.setText(StringUtils.replaceMoney(responseBean.getReceiveAmount()));//到帐
                loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(responseBean.getRepayAmount()));//应还
                loanRecordBank.setText(responseBean.getBankName());
                loanRecordBanknum.setText(responseBean.getBankCardNo());
            }
        }
    }


    /**
     * Hides only these five containers; the buttons and the coupon row are not reset here.
     */
    private void setVisibilityView() {
        loanCommonLayout.setVisibility(View.GONE);
        loanCommonbankLayout.setVisibility(View.GONE);
        loanCommontimeLayout.setVisibility(View.GONE);
        loanRecordYiyuqiLayout.setVisibility(View.GONE);
        loanRecordYhkyyuqiLayout.setVisibility(View.GONE);
    }

    /**
     * Without extras nothing is filled and no request is sent. With them, the order number is set
     * and updateUI does the rest.
     */
    @Override
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // The "orderEntity" extra must hold a serialized ListBean for the cast to succeed.
            listBean = (KoinBorrowListEntity.ResponseBean.ListBean) bundle.getSerializable("orderEntity");
            repayUrl = bundle.getString("repayUrl");
            orderNum.setText(listBean.getAuditOrderNo());
            updateUI(listBean);
        }
    }

    /**
     * The contract callbacks this screen does not need are left empty, so loading states and
     * presenter errors produce no visible change.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e, String s) {

    }

    @Override
    public void onAddRecord(KoinLoanBannerEntity entity) {

    }

    @Override
    public void onGetRepayList(KoinBorrowListEntity entity) {

    }

    @Override
    public void onGetLoanList(KoinLoanListEntity entity) {

    }

    @Override
    public void onGetLoanOrderList(KoinBorrowListEntity entity) {

    }

    /**
     * Built lazily on the first extension click with this activity as its callback, then reused
     * for later clicks.
     */
    private ChoiceDialogLanvidor mvpChoiceDialog;

    /**
     * A single handler for every clickable view. The new Bundle is filled only by the branches
     * that navigate with it.
     */
    @OnClick({R.id.common_back_layout, R.id.common_look, R.id.loan_record_zhanqi,
            R.id.loan_record_yiyuqi_btn, R.id.loan_record_dhk_btn, R.id.loan_record_coupon,R.id.loan_record_wuyuqi_btn,
            R.id.loan_record_partial_btn})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.common_back_layout:
                finish();
                break;
            case R.id.common_look:
                lookDialog();
                break;
            case R.id.loan_record_zhanqi:
                if (mvpChoiceDialog == null) {
                    mvpChoiceDialog = new ChoiceDialogLanvidor(this);
                    mvpChoiceDialog.setCallBack(this);
                }
                mvpChoiceDialog.show();
                break;
            case R.id.loan_record_wuyuqi_btn:
            case R.id.loan_record_yiyuqi_btn:
                // Taps that isFastClick2 reports as too rapid are dropped, so a quick double tap
                // does not open two web pages.
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }
                bundle.putString("url", repayUrl);
                bundle.putString("title", "");
                bundle.putString("type", "repay");
                bundle.putString("orderNo", listBean.getAuditOrderNo());

                // Status 4 (overdue) is sent as status 1 and status 3 (repaying) as status 2. Any
                // other status adds no "status" extra.
                if(status == 4){
                    bundle.putInt("status", 1);
                }else if(status == 3){
                    bundle.putInt("status", 2);
                }

                bundle.putInt("bfstatus", 0);

                Jump.forward(mActivity, WebActivityLanvidor.class, bundle);
                // The detail screen closes after forwarding, so going back from the web page does
                // not return here.
                finish();
                break;
            // The pending-repay path always sends status 1 and the coupon id, which is still 0 if
            // no coupon was picked.
            case R.id.loan_record_dhk_btn:
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }
                bundle.putString("url", repayUrl);
                bundle.putString("title", "");
                bundle.putString("type", "repay");
                bundle.putInt("status", 1);
                bundle.putInt("bfstatus", 0);
                bundle.putString("orderNo", listBean.getAuditOrderNo());
                bundle.putInt("id", id);
                Jump.forward(mActivity, WebActivityLanvidor.class, bundle);
                finish();
                break;
            // Opens the coupon picker with request code 88, which onActivityResult matches; loan
            // days, the current coupon id and the apply time go along as filters.
            case R.id.loan_record_coupon:
                bundle.putInt("LoanDate", listBean.getLoanDate());
                bundle.putInt("id", id);
                bundle.putString("applyTime", listBean.getApplyMoneyDate() + "");
                Jump.forwardForResult(mActivity, SelectCouponActivityLanvidor.class, 88, bundle);
                break;
            // The partial-repayment screen receives the whole order under "bean" along with the
            // repay URL, and this screen then closes.
            case R.id.loan_record_partial_btn:
                Intent intent = new Intent(mActivity, RepaymentActivityLanvidor.class);
                intent.putExtra("bean", listBean);
                intent.putExtra("repayUrl", repayUrl);
                startActivity(intent);
                finish();
                break;
        }
    }


    /**
     * Shows the rate dialog in mode 4 with the current daily and penalty rates; its cost listener
     * only dismisses it.
     */
    private void lookDialog() {
        if (promptlyDialog == null) {
            promptlyDialog = new PromptlyDialogLanvidor(mActivity);
        }
        promptlyDialog.setType(4);
        promptlyDialog.setValue(dayRate, punishRate);
        promptlyDialog.show();
        promptlyDialog.setOnDialogCostListener(() -> promptlyDialog.dismiss());
    }


    /**
     * Acts only on request code 88 with non-null data. resultCode is not checked, so any data the
     * picker returns is applied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 88 && data != null) {
            id = data.getExtras().getInt("id");
            money = data.getExtras().getLong("money");
            // As with the underline above, setFlags clears the other paint flags, so anti-aliasing
            // is restored on the struck-through original amount.
            loanRecordYInghuanmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            loanRecordYInghuanmoney.getPaint().setAntiAlias(true);

            // The discounted amount is the base minus the coupon, for example 1,000,000 minus
            // 50,000 shows 950,000. shouldRepay is set only for status 2, so for other statuses
            // the base is 0.
            couponmoney.setText(StringUtils.replaceMoney(shouldRepay - money));
            couponmoney.setVisibility(View.VISIBLE);
            loanRecordCoupon.setText("Kupon yang dipilih");
        }
    }

    /**
     * Queries coupons with status "3", the loan's day count and the given creation time; the reply
     * arrives in onGetCoupon.
     */
    protected void getCoupon(String createTime) {
        //查询优惠券列表
        Map<String, String> bodys = new HashMap<>();
        bodys.put("status", "3");
        bodys.put("loanDate", listBean.getLoanDate() + "");
        bodys.put("loanCreateTime", createTime + "");
        mPresenter.getCoupon(FixedUtilsLanvidor.addCommonParams(bodys), this);
    }

    /**
     * Builds a new centered dialog as wide as the display, with a 0.4 background dim and a popup
     * animation. It shows the dialog right away, and its button dismisses it.
     */
    private void initCouponDialog() {
        couponDialog = new Dialog(this, R.style.phone_dialog);
        couponDialog.setContentView(R.layout.lanvidor_dialog_couponcan);
        dialog_btn = couponDialog.findViewById(R.id.dialog_btn);
        Display d = getWindowManager().getDefaultDisplay();
        Window dialogWindow = couponDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setWindowAnimations(R.style.PopupAnimation);
        dialogWindow.setGravity(Gravity.CENTER);
        lp.dimAmount = 0.4f;//设置背景色灰度
        // Uses the default display's full width, so the dialog's width is not limited by its
        // layout.
        lp.width = d.getWidth();
        couponDialog.getWindow().setAttributes(lp);

        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponDialog.dismiss();
            }
        });
        couponDialog.show();
    }

    /**
     * A null entity does nothing. Code 1 with a non-empty list opens the dialog, and any other
     * code shows the server message through MsgCode.showTips.
     */
    @Override
    public void onGetCoupon(KoinCouponEntity couponEntity) {
        if (couponEntity != null) {
            if (couponEntity.getCode() == 1) {
                if (couponEntity.getResponse().getList() != null && couponEntity.getResponse().getList().size() > 0) {
                    // Each non-empty coupon response builds and shows a fresh dialog. The previous
                    // couponDialog reference is overwritten.
                    initCouponDialog();
                }
            } else {
                MsgCode.showTips(context, couponEntity.getCode(), couponEntity.getMsg());
            }
        }
    }

    /**
     * The extension section becomes visible only for code 1, a present cont object and isExtend
     * equal to "1". Tapping it opens the choice dialog, whose confirmation leads to callBackSure.
     */
    @Override
    public void onGetDeferStatus(KoinDeferEntity deferEntity) {
        if (deferEntity != null) {
            if (deferEntity.getCode() == 1) {
                if (deferEntity.getResponse().getCont() != null && deferEntity.getResponse().getCont().getIsExtend().equals("1")) {
                    loanRecordZhanqiLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Confirming extension opens the repayment web page with status 1 and zhanqi "1", which marks
     * an extension request, then closes this screen.
     */
    @Override
    public void callBackSure() {
        Bundle bundle = new Bundle();
        bundle.putString("url", repayUrl);
        bundle.putString("title", "");
        bundle.putString("type", "repay");
        bundle.putString("orderNo", listBean.getAuditOrderNo());
        bundle.putInt("status", 1);
        bundle.putInt("bfstatus", 0);
        bundle.putString("zhanqi", "1");
        Jump.forward(mActivity, WebActivityLanvidor.class, bundle);
        finish();
    }

}
