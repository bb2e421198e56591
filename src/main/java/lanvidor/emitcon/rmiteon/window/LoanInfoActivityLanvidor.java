/*
 * Displays the details of one loan order that arrives as the "orderEntity" extra, and lets the
 * user move on to repayment, coupon selection, partial repayment or deferral. initData reads the
 * extras and calls updateUI, which resets the shared containers and then picks which fields and
 * buttons to show from the order's status and overdue flag. For status 2 and status 4, updateUI
 * also asks LoanCommonPresenter for coupons or defer status, and the answers come back in
 * onGetCoupon and onGetDeferStatus. Click handlers and onActivityResult share listBean, repayUrl,
 * status, id and shouldRepay, so those values have to be set by updateUI or the coupon picker
 * before the buttons are used.
 */
package lanvidor.emitcon.rmiteon.window;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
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
import lanvidor.emitcon.rmiteon.utils.ProgressDialog;
import lanvidor.emitcon.rmiteon.window.initial.BaseMvpActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements LoanCommonContract.View so the presenter can deliver results through the onGet
 * callbacks, and ChoiceDialogLanvidor.DialogCallBack so a confirmation in the defer dialog reaches
 * callBackSure.
 */
public class LoanInfoActivityLanvidor extends BaseMvpActivity<LoanCommonPresenter> implements LoanCommonContract.View, ChoiceDialogLanvidor.DialogCallBack {


    @BindView(R.id.common_back_img)
    ImageView backImg;
    @BindView(R.id.common_back_layout)
    RelativeLayout commonBackLayout;
    @BindView(R.id.common_title)
    TextView commonTitle;
    @BindView(R.id.common_right_img)
    ImageView rightImg;
    @BindView(R.id.common_right_text)
    TextView rightText;
    @BindView(R.id.common_title_lin)
    LinearLayout titleLin;
    @BindView(R.id.common_screening)
    LinearLayout commonScreening;
    @BindView(R.id.loan_record_statusTe)
    TextView loanRecordStatusTe;
    @BindView(R.id.loan_record_meney)
    TextView loanRecordMeney;
    @BindView(R.id.loan_record_yiyuqi_text)
    TextView loanRecordYiyuqiText;
    @BindView(R.id.loan_record_dhk_btn)
    TextView loanRecordDhkBtn;
    @BindView(R.id.loan_record_yiyuqi_btn)
    RelativeLayout loanRecordYiyuqiBtn;
    @BindView(R.id.loan_record_yiyuqi_layout)
    LinearLayout loanRecordYiyuqiLayout;
    @BindView(R.id.loan_record_yhkwuyuqi_yuqitime)
    TextView loanRecordYhkwuyuqiYuqitime;
    @BindView(R.id.loan_record_yhkwuyuqitime_layout)
    RelativeLayout loanRecordYhkwuyuqitimeLayout;
    @BindView(R.id.loan_record_yhkyyuqi_yuqitime)
    TextView loanRecordYhkyyuqiYuqitime;
    @BindView(R.id.loan_record_yhkyyuqi_yuqifaxi)
    TextView loanRecordYhkyyuqiYuqifaxi;
    @BindView(R.id.loan_record_yhkyyuqi_shktime)
    TextView loanRecordYhkyyuqiShktime;
    @BindView(R.id.loan_record_yhkyyuqi_layout)
    LinearLayout loanRecordYhkyyuqiLayout;
    @BindView(R.id.loan_record_wuyuqi_btn)
    TextView loanRecordWuyuqiBtn;
    @BindView(R.id.loan_record_time)
    TextView loanRecordTime;
    @BindView(R.id.loan_record_dsh_dzmoneytag)
    TextView loanRecordDshDzmoneytag;
    @BindView(R.id.loan_record_dsh_timetag)
    TextView loanRecordDshTimetag;
    @BindView(R.id.loan_record_date)
    TextView loanrecordDate;
    @BindView(R.id.loan_record_dzmoney)
    TextView loanRecordDzmoney;
    @BindView(R.id.loan_record_yinghuanmoney)
    TextView loanRecordYInghuanmoney;
    @BindView(R.id.loan_record_bank)
    TextView loanRecordBank;
    @BindView(R.id.loan_record_banknum)
    TextView loanRecordBanknum;
    @BindView(R.id.loan_record_yiyuqi_yuqitime)
    TextView loanRecordYiyuqiYuqitime;
    @BindView(R.id.loan_record_yiyuqi_yuqifaxi)
    TextView loanRecordYiyuqiYuqifaxi;
    @BindView(R.id.loan_common_fktime)
    TextView loanCommonFktime;
    @BindView(R.id.loan_common_hktime)
    TextView loanCommonHktime;
    @BindView(R.id.loan_record_orderNum)
    TextView orderNum;
    @BindView(R.id.loan_common_layout)
    LinearLayout loanCommonLayout;
    @BindView(R.id.loan_commonbank_layout)
    LinearLayout loanCommonbankLayout;
    @BindView(R.id.loan_commontime_layout)
    LinearLayout loanCommontimeLayout;
    @BindView(R.id.loan_record_coupon)
    TextView loanRecordCoupon;
    @BindView(R.id.loan_record_couponlayout)
    RelativeLayout loanRecordCouponlayout;

    @BindView(R.id.loan_record_partial_btn)
    TextView loanRecordPartialBtn;
    @BindView(R.id.loan_record_partial_money_re)
    RelativeLayout loanRecordPartialMoneyRe;
    @BindView(R.id.loan_record_partial_days_re)
    RelativeLayout loanRecordPartialDaysRe;
    @BindView(R.id.loan_record_partial_money)
    TextView loanRecordPartialMoney;
    @BindView(R.id.loan_record_partial_days)
    TextView loanRecordPartialDays;
    @BindView(R.id.common_look)
    LinearLayout common_look;

    @BindView(R.id.loan_record_zhanqi)
    LinearLayout loanRecordZhanqi;
    @BindView(R.id.loan_record_zhanqi_layout)
    LinearLayout loanRecordZhanqiLayout;

    /**
     * Created on the first click of loan_record_zhanqi and reused on later clicks, with this
     * activity registered as its callback.
     */
    private ChoiceDialogLanvidor mvpChoiceDialog;
    /**
     * Holds this activity once initView has run; it is the Context used for dialogs, intents and
     * Jump navigation.
     */
    private Activity mActivity;
    /**
     * The order being shown, taken from the "orderEntity" extra; click handlers and getCoupon read
     * its order number, loan term and apply date.
     */
    private KoinBorrowListEntity.ResponseBean.ListBean listBean;
    /**
     * Forwarded as the "url" extra to WebActivityLanvidor and as "repayUrl" to
     * RepaymentActivityLanvidor.
     */
    private String repayUrl;
    /**
     * Coupon id returned by SelectCouponActivityLanvidor under request 88; it keeps the int
     * default 0 until a coupon is picked, and it is sent back to the picker and with the repayment
     * extras.
     */
    int id;
    @BindView(R.id.loan_record_dhk_couponmoney)
    TextView couponmoney;
    /**
     * Repay amount, assigned only in the status 2 branch of updateUI; onActivityResult subtracts
     * the coupon value from it.
     */
    private long shouldRepay;
    /**
     * Coupon value read from the picker result in onActivityResult.
     */
    long money;
    /**
     * Copy of the order status; the overdue buttons use it to choose the "status" extra they pass
     * on.
     */
    private int status;
    private int isOverDue;
    private PromptlyDialogLanvidor promptlyDialog;
    /**
     * Daily and penalty rates of the order; lookDialog passes them to the prompt dialog.
     */
    double dayRate;
    double punishRate;


    /**
     * Binds views, styles the title bar and creates the presenter; updateUI uses mPresenter for
     * status 2 and status 4, so this setup has to happen before initData renders the order.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        mActivity = this;
        commonTitle.setText("Perjanjian biaya");
        commonTitle.setTextColor(getResources().getColor(R.color.white));
        backImg.setBackgroundResource(R.drawable.lanvidor_back_white);
        rightImg.setBackgroundResource(R.drawable.lanvidor_order_zhangdan);
        promptlyDialog = new PromptlyDialogLanvidor(mActivity);
        rightText.setVisibility(View.GONE);
        titleLin.setBackground(null);

        // Underlines the coupon text so it reads as a link; the partial repayment button gets the
        // same treatment in the status 4 branch.
        loanRecordCoupon.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        loanRecordCoupon.getPaint().setAntiAlias(true);


        mPresenter = new LoanCommonPresenter();
        // Attaching the view lets the presenter call back into onGetCoupon, onGetDeferStatus,
        // showLoading and hideLoading.
        mPresenter.attachView(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_recordinfo;
    }

    /**
     * Fills the screen from one order: it hides the shared containers, shows them again by status,
     * and then fills the fields for that status. For example, status 1 ends with the common and
     * bank layouts visible, the time and coupon layouts hidden, and the bank name and card number
     * filled in.
     */
    private void updateUI(KoinBorrowListEntity.ResponseBean.ListBean bean) {

        // Without this reset, containers could stay visible from whatever the layout inflated them
        // as, regardless of the current status.
        setVisibilityView();

        status = bean.getStatus();
        isOverDue = bean.getIsOverDue();
        dayRate = bean.getDayRate();
        punishRate = bean.getPunishRate();
        loanRecordMeney.setText("Rp " + StringUtils.replaceMoney(bean.getLoanAmount()));
        loanrecordDate.setText(bean.getLoanDate() + " Days");
        // The nesting works out as follows: the common layout shows for every status except 6, the
        // bank layout for every status except 0 and 6, and the coupon layout only for status 2.
        if (status != 6) {
            loanCommonLayout.setVisibility(View.VISIBLE);
            if (status != 0) {
                loanCommonbankLayout.setVisibility(View.VISIBLE);
                if (status == 2) {
                    loanRecordCouponlayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // The time layout is hidden for statuses 0, 1, 5 and 6, and shown for 2, 3, 4, 7 and any
        // other value.
        if (status == 0 || status == 6 || status == 1 || status == 5) {
            loanCommontimeLayout.setVisibility(View.GONE);
        } else {
            loanCommontimeLayout.setVisibility(View.VISIBLE);
        }


        // Status 0 fills only the apply date and the two amounts; its bank layout stays hidden, so
        // no bank fields are set.
        if (status == 0) {
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_daishenhe);
            loanRecordStatusTe.setText("Menunggu untuk diaudit");
            loanCommonLayout.setVisibility(View.VISIBLE);
            loanRecordTime.setText(DateUtils.showDateString(bean.getApplyMoneyDate()));
            loanRecordDzmoney.setText(StringUtils.replaceMoney(bean.getReceiveAmount()));
            loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(bean.getRepayAmount()));

        } else if (status == 1) {
            loanCommonLayout.setVisibility(View.VISIBLE);
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_daifangkuang);
            loanRecordStatusTe.setText("Menunggu pencairan dana");

            loanRecordTime.setText(DateUtils.showDateString(bean.getApplyMoneyDate()));
            loanRecordDzmoney.setText(StringUtils.replaceMoney(bean.getReceiveAmount()));
            loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(bean.getRepayAmount()));
            loanRecordBank.setText(bean.getBankName());
            loanRecordBanknum.setText(bean.getBankCardNo());
        } else if (status == 2) {
            loanRecordStatusTe.setText("Menunggu pembayaran kembali");
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_daihuankuang);
            loanRecordDhkBtn.setVisibility(View.VISIBLE);
            common_look.setVisibility(View.VISIBLE);


            // onActivityResult reads this later to show the amount after a coupon is applied.
            shouldRepay = bean.getRepayAmount();

            loanCommonFktime.setText(DateUtils.showDateString(bean.getLoanMoneyDate()));
            loanCommonHktime.setText(DateUtils.showDateUpload(bean.getRepayMoneyDate()));
            loanRecordTime.setText(DateUtils.showDateString(bean.getApplyMoneyDate()));

            loanRecordDzmoney.setText(StringUtils.replaceMoney(bean.getReceiveAmount()));
            loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(bean.getRepayAmount()));
            loanRecordBank.setText(bean.getBankName());
            loanRecordBanknum.setText(bean.getBankCardNo());

            // The apply date goes to the coupon query as the loan create time; onGetCoupon opens a
            // dialog only if the response lists at least one coupon.
            getCoupon("" + bean.getApplyMoneyDate());
        } else if (status == 3) {
            common_look.setVisibility(View.VISIBLE);
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_huankuangzhong);
            loanRecordStatusTe.setText("Dalam proses pembayaran kembali");
            // An overdue order shows the yiyuqi layout and button with overdue days and fine;
            // otherwise only the wuyuqi button appears, and both lead to the same repayment page.
            if (isOverDue == 1) {
                loanRecordYiyuqiLayout.setVisibility(View.VISIBLE);
                loanRecordYiyuqiBtn.setVisibility(View.VISIBLE);
                loanRecordYiyuqiText.setText("Periksa informasi pembayaran kembali");

                loanCommonFktime.setText(DateUtils.showDateString(bean.getLoanMoneyDate()));

                loanRecordYiyuqiYuqitime.setText(bean.getOverDueDays() + "");
                loanRecordYiyuqiYuqifaxi.setText(StringUtils.replaceMoney(bean.getFineAmount()));
                loanCommonHktime.setText(DateUtils.showDateUpload(bean.getRepayMoneyDate()));
                loanRecordTime.setText(DateUtils.showDateString(bean.getApplyMoneyDate()));

                loanRecordDzmoney.setText(StringUtils.replaceMoney(bean.getReceiveAmount()));
                loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(bean.getRepayAmount()));
                loanRecordBank.setText(bean.getBankName());
                loanRecordBanknum.setText(bean.getBankCardNo());
            } else {
                loanRecordWuyuqiBtn.setVisibility(View.VISIBLE);
                loanCommonFktime.setText(DateUtils.showDateString(bean.getLoanMoneyDate()));
                loanCommonHktime.setText(DateUtils.showDateUpload(bean.getRepayMoneyDate()));
                loanRecordTime.setText(DateUtils.showDateString(bean.getApplyMoneyDate()));
                loanRecordDzmoney.setText(StringUtils.replaceMoney(bean.getReceiveAmount()));
                loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(bean.getRepayAmount()));
                loanRecordBank.setText(bean.getBankName());
                loanRecordBanknum.setText(bean.getBankCardNo());
            }
        } else if (status == 4) {
            // Status 4 colors the overdue days, repay amount and fine red.
            loanRecordYiyuqiYuqitime.setTextColor(mActivity.getResources().getColor(R.color.red_color));
            loanRecordYInghuanmoney.setTextColor(mActivity.getResources().getColor(R.color.red_color));
            loanRecordYiyuqiYuqifaxi.setTextColor(mActivity.getResources().getColor(R.color.red_color));

            loanRecordPartialBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            loanRecordPartialBtn.getPaint().setAntiAlias(true);
            loanRecordStatusTe.setText("Terlambat");
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_yiyuqi);
            loanRecordYiyuqiLayout.setVisibility(View.VISIBLE);
            loanRecordYiyuqiBtn.setVisibility(View.VISIBLE);
            common_look.setVisibility(View.VISIBLE);
            // The partial repayment entry appears only when the order's isViewPart flag is 1.
            if (bean.getIsViewPart() == 1) {
                loanRecordPartialBtn.setVisibility(View.VISIBLE);
            } else {
                loanRecordPartialBtn.setVisibility(View.GONE);
            }
            // The amount and date of an earlier partial repayment are shown only when
            // isPartRepaySuccess is 1; otherwise both rows are hidden.
            if (bean.getIsPartRepaySuccess() == 1) {
                loanRecordPartialMoneyRe.setVisibility(View.VISIBLE);
                loanRecordPartialDaysRe.setVisibility(View.VISIBLE);
                loanRecordPartialMoney.setText(StringUtils.replaceMoney(bean.getPartRepayAmount()));
                loanRecordPartialDays.setText(DateUtils.showDateString(bean.getPartRepayDate()));
            } else {
                loanRecordPartialMoneyRe.setVisibility(View.GONE);
                loanRecordPartialDaysRe.setVisibility(View.GONE);
            }

            loanCommonFktime.setText(DateUtils.showDateString(bean.getLoanMoneyDate()));

            loanRecordYiyuqiYuqitime.setText(bean.getOverDueDays() + "");
            loanRecordYiyuqiYuqifaxi.setText(StringUtils.replaceMoney(bean.getFineAmount()));
            loanCommonHktime.setText(DateUtils.showDateUpload(bean.getRepayMoneyDate()));
            loanRecordTime.setText(DateUtils.showDateString(bean.getApplyMoneyDate()));

            loanRecordDzmoney.setText(StringUtils.replaceMoney(bean.getReceiveAmount()));
            loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(bean.getRepayAmount()));
            loanRecordBank.setText(bean.getBankName());
            loanRecordBanknum.setText(bean.getBankCardNo());


            // Requests defer status for this order with repayType "extend"; onGetDeferStatus
            // reveals the zhanqi layout when the reply's isExtend is "1".
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", bean.getAuditOrderNo());
            map.put("repayType", "extend");
            mPresenter.getDeferStatus(FixedUtilsLanvidor.addCommonParams(map), LoanInfoActivityLanvidor.this);
        } else if (status == 5) {
            loanRecordStatusTe.setText("Pencairan dana gagal");
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_fangkuangshibai);
            loanRecordTime.setText(DateUtils.showDateString(bean.getApplyMoneyDate()));

            loanRecordDzmoney.setText(StringUtils.replaceMoney(bean.getReceiveAmount()));
            loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(bean.getRepayAmount()));
            loanRecordBank.setText(bean.getBankName());
            loanRecordBanknum.setText(bean.getBankCardNo());
        } else if (status == 6) {
            loanRecordStatusTe.setText("Audit gagal");
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_fangkuangshibai);
            loanRecordTime.setText(DateUtils.showDateString(bean.getApplyMoneyDate()));
        } else if (status == 7) {
            loanRecordStatusTe.setText("Telah dibayar kembali");
            loanRecordStatusTe.setBackgroundResource(R.drawable.lanvidor_loan_yihuankuang);
            // Status 7 shows the yhkyyuqi layout with overdue days, fine and actual repay date
            // when the order was overdue; otherwise it puts the actual repay date in the yhkwuyuqi
            // time row. A status outside 0 to 7 gets only the amount, term and layout visibility
            // set above.
            if (isOverDue == 1) {
                loanRecordYhkyyuqiLayout.setVisibility(View.VISIBLE);
                loanCommonFktime.setText(DateUtils.showDateString(bean.getLoanMoneyDate()));
                loanRecordYhkyyuqiYuqitime.setText(bean.getOverDueDays() + "");
                loanRecordYhkyyuqiYuqifaxi.setText(StringUtils.replaceMoney(bean.getFineAmount()));

                loanCommonHktime.setText(DateUtils.showDateUpload(bean.getRepayMoneyDate()));
                loanRecordYhkyyuqiShktime.setText(DateUtils.showDateUpload(bean.getActualRepayMoneyDate()));
                loanRecordTime.setText(DateUtils.showDateString(bean.getApplyMoneyDate()));

                loanRecordDzmoney.setText(StringUtils.replaceMoney(bean.getReceiveAmount()));
                loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(bean.getRepayAmount()));
                loanRecordBank.setText(bean.getBankName());
                loanRecordBanknum.setText(bean.getBankCardNo());

            } else {
                loanRecordYhkwuyuqitimeLayout.setVisibility(View.VISIBLE);
                loanCommonFktime.setText(DateUtils.showDateString(bean.getLoanMoneyDate()));
                loanCommonHktime.setText(DateUtils.showDateUpload(bean.getRepayMoneyDate()));
                loanRecordYhkwuyuqiYuqitime.setText(DateUtils.showDateUpload(bean.getActualRepayMoneyDate()));
                loanRecordTime.setText(DateUtils.showDateString(bean.getApplyMoneyDate()));
                loanRecordDzmoney.setText(StringUtils.replaceMoney(bean.getReceiveAmount()));
                loanRecordYInghuanmoney.setText(StringUtils.replaceMoney(bean.getRepayAmount()));
                loanRecordBank.setText(bean.getBankName());
                loanRecordBanknum.setText(bean.getBankCardNo());
            }
        }
    }

    /**
     * Only these five containers are reset; buttons and other rows keep whatever visibility they
     * already have.
     */
    private void setVisibilityView() {
        loanCommonLayout.setVisibility(View.GONE);
        loanCommonbankLayout.setVisibility(View.GONE);
        loanCommontimeLayout.setVisibility(View.GONE);
        loanRecordYiyuqiLayout.setVisibility(View.GONE);
        loanRecordYhkyyuqiLayout.setVisibility(View.GONE);
    }


    /**
     * Reads the order and repay URL from the intent extras; if the extras bundle is null, nothing
     * is filled in and the screen keeps its layout defaults.
     */
    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            listBean = (KoinBorrowListEntity.ResponseBean.ListBean) bundle.getSerializable("orderEntity");
            repayUrl = bundle.getString("repayUrl");

            // The order number is set here because updateUI does not touch it.
            orderNum.setText(listBean.getAuditOrderNo());
            updateUI(listBean);
        }

    }


    /**
     * One handler serves every clickable view. A fresh Bundle is made on each click, but only the
     * branches that navigate through Jump fill it.
     */
    @OnClick({R.id.common_back_layout, R.id.loan_record_partial_btn, R.id.common_look,
            R.id.loan_record_wuyuqi_btn, R.id.loan_record_coupon, R.id.loan_record_yiyuqi_btn, R.id.loan_record_dhk_btn, R.id.loan_record_zhanqi})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.common_back_layout:
                finish();
                break;
            // Passes the whole order and the repay URL to the partial repayment screen, then
            // closes this one.
            case R.id.loan_record_partial_btn:
                Intent intent = new Intent(mActivity, RepaymentActivityLanvidor.class);
                intent.putExtra("bean", listBean);
                intent.putExtra("repayUrl", repayUrl);
                startActivity(intent);

                finish();
                break;
            case R.id.common_look:
                lookDialog();

                break;
            // Opens the coupon picker with request code 88, which onActivityResult matches. It
            // passes the currently chosen coupon id, the loan term and the apply date.
            case R.id.loan_record_coupon:
                bundle.putInt("id", id);
                bundle.putInt("LoanDate", listBean.getLoanDate());
                bundle.putString("applyTime", "" + listBean.getApplyMoneyDate());
                Jump.forwardForResult(mActivity, SelectCouponActivityLanvidor.class, 88, bundle);
                break;
            case R.id.loan_record_dhk_btn:
                // When NoFastClickUtils.isFastClick2 reports a rapid repeat click, the click is
                // dropped so the page is not opened twice.
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }

                bundle.putString("url", repayUrl);
                bundle.putString("title", "");
                bundle.putString("type", "repay");
                bundle.putInt("status", 1);
                bundle.putInt("bfstatus", 0);
                // Carries the coupon chosen through request 88, or 0 if none was picked.
                bundle.putInt("id", id);
                bundle.putString("orderNo", listBean.getAuditOrderNo());
                Jump.forward(mActivity, WebActivityLanvidor.class, bundle);
                finish();
                break;
            // Both overdue-state buttons open the web repay page. The status extra is 1 for status
            // 4 and 2 for status 3, and it is left out for any other status; no coupon id is sent.
            case R.id.loan_record_wuyuqi_btn:
            case R.id.loan_record_yiyuqi_btn:
                if (NoFastClickUtils.isFastClick2()) {
                    return;
                }

                bundle.putString("url", repayUrl);
                bundle.putString("title", "");
                bundle.putString("type", "repay");
                bundle.putString("orderNo", listBean.getAuditOrderNo());
                if (status == 4) {
                    bundle.putInt("status", 1);
                } else if (status == 3) {
                    bundle.putInt("status", 2);
                }
                bundle.putInt("bfstatus", 0);
                Jump.forward(mActivity, WebActivityLanvidor.class, bundle);
                finish();
                break;
            // The defer button opens a confirmation dialog; confirming it lands in callBackSure.
            case R.id.loan_record_zhanqi:

                if (mvpChoiceDialog == null) {
                    mvpChoiceDialog = new ChoiceDialogLanvidor(this);
                    mvpChoiceDialog.setCallBack(this);
                }

                mvpChoiceDialog.show();

                break;
        }
    }

    /**
     * Shows the rate dialog in mode 4 with the order's day and penalty rates. It recreates the
     * dialog if the field is null, and its cost listener only dismisses it.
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
     * Handles only request 88, and ignores a null result Intent. It strikes through the full repay
     * amount and shows the discounted one: with shouldRepay 1,000,000 and a coupon money of
     * 150,000, couponmoney shows 850,000 formatted by StringUtils.replaceMoney.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 88) {
            if (data != null) {
                id = data.getExtras().getInt("id");
                money = data.getExtras().getLong("money");

                loanRecordYInghuanmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                loanRecordYInghuanmoney.getPaint().setAntiAlias(true);
                couponmoney.setText(StringUtils.replaceMoney(shouldRepay - money));
                couponmoney.setVisibility(View.VISIBLE);
                loanRecordCoupon.setText("Kupon yang dipilih");
            }
        }
    }

    /**
     * Left empty: required by LoanCommonContract.View, and no result of this kind is handled on
     * this screen.
     */
    @Override
    public void onGetLoanList(KoinLoanListEntity loanListEntity) {

    }

    @Override
    public void onGetLoanOrderList(KoinBorrowListEntity loanOrderEntity) {

    }

    @Override
    public void onAddRecord(KoinLoanBannerEntity loanBannerEntity) {

    }

    @Override
    public void onGetRepayList(KoinBorrowListEntity loanOrderEntity) {

    }

    /**
     * Builds the coupon query from a fixed status value, the order's loan term and the given
     * create time, adds the shared parameters through FixedUtilsLanvidor.addCommonParams, and
     * sends it through the presenter. The answer arrives in onGetCoupon.
     */
    protected void getCoupon(String createTime) {
        Map<String, String> param = new HashMap<>();
        param.put("status", "3");
        param.put("loanDate", "" + listBean.getLoanDate());
        param.put("loanCreateTime", "" + createTime);
        mPresenter.getCoupon(FixedUtilsLanvidor.addCommonParams(param), this);
    }

    /**
     * Both fields are reassigned on every call to initCouponDialog, so each coupon response that
     * lists coupons builds and shows a new dialog.
     */
    private Dialog couponDialog;
    private TextView dialog_btn;

    /**
     * Builds a centered dialog from lanvidor_dialog_couponcan with the background dimmed to 0.4,
     * and its button just dismisses it.
     */
    private void initCouponDialog() {
        couponDialog = new Dialog(this, R.style.Custom_Progress);
        couponDialog.setContentView(R.layout.lanvidor_dialog_couponcan);
        dialog_btn = couponDialog
                .findViewById(R.id.dialog_btn);

        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        Window window = couponDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setWindowAnimations(R.style.Custom_Progress);
        window.setGravity(Gravity.CENTER);
        lp.dimAmount = 0.4f;
        // Uses the default display's width in pixels, so the dialog spans the full screen width.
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
     * Shows the coupon dialog only for a non-null response with code 1 and a non-empty coupon
     * list; any other response is ignored without feedback.
     */
    @Override
    public void onGetCoupon(KoinCouponEntity couponEntity) {
        if (couponEntity != null) {
            if (couponEntity.getCode() == 1) {
                if (couponEntity.getResponse().getList() != null && couponEntity.getResponse().getList().size() > 0) {
                    initCouponDialog();
                }
            }

        }
    }

    /**
     * Only ever reveals the zhanqi layout, and only for code 1 with a cont object whose isExtend
     * is "1"; it never hides the layout again.
     */
    @Override
    public void onGetDeferStatus(KoinDeferEntity deferEntity) {
        if (deferEntity != null) {
            if (deferEntity.getCode() == 1) {
                if (deferEntity.getResponse().getCont() != null) {
                    String show = deferEntity.getResponse().getCont().getIsExtend();
                    if (show.equals("1")) {
                        loanRecordZhanqiLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Errors from presenter requests are not reported on this screen.
     */
    @Override
    public void onError(Throwable throwable, String errStr) {

    }

    /**
     * Loading is shown through the shared ProgressDialog instance, and hideLoading dismisses the
     * same instance.
     */
    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(this);
    }

    @Override
    public void hideLoading() {
        ProgressDialog.getInstance().dismiss();
    }

    /**
     * Deferral confirmed: opens the web repay page with the same extras as the overdue repay path,
     * using status 1, plus "zhanqi" set to "1", and then closes this screen.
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
