/*
 * Ties each view field of LoanInfoActivityLanvidor to its view under one root, looking them all up
 * in the constructor. The eight clickable views share one handler, onViewClicked(View), which has
 * to tell them apart by the view it is given. The binding keeps its own references to those eight
 * views so that unbind can later detach their listeners. unbind reverses the whole constructor: it
 * clears the activity's fields, then the listeners. It may run only once per binding.
 */
package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanvidor.emitcon.rmiteon.R;

/**
 * Binds the order detail layout onto LoanInfoActivityLanvidor's fields and routes clicks from
 * eight of those views to onViewClicked.
 */
public class LoanInfoActivityLanvidor_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null and uses that null to reject a
   * second call.
   */
  private LoanInfoActivityLanvidor target;

  /**
   * Saved only so unbind can remove each view's listener after the activity's own fields have been
   * cleared. Without these references unbind could no longer reach the views.
   */
  private View commonBackLayoutView;
  private View loanRecordPartialBtnView;
  private View commonLookView;
  private View loanRecordWuyuqiBtnView;
  private View loanRecordCouponView;
  private View loanRecordYiyuqiBtnView;
  private View loanRecordDhkBtnView;
  private View loanRecordZhanqiView;

  @UiThread
  public LoanInfoActivityLanvidor_ViewBinding(LoanInfoActivityLanvidor target) {
    // Uses the window's decor view as the lookup root. This must run after setContentView, or the
    // ids are not in the hierarchy yet and the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanInfoActivityLanvidor_ViewBinding(final LoanInfoActivityLanvidor target, View source) {
    // A required lookup throws IllegalStateException naming the field when the id is missing under
    // source, and castView throws when the view has another class. A layout change therefore fails
    // here at bind time, not later as a null.
    this.target = target;

    // Reused for each clickable view: it holds the raw View while it is cast into the activity's
    // field, saved for unbind and given a listener.
    View view;
    target.backImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'backImg'", ImageView.class);
    // One lookup serves both the field and the click listener, and the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so onViewClicked must branch on its id to know which of
        // the eight was pressed.
        target.onViewClicked(p0);
      }
    });
    // Display-only views from here on are looked up and cast but get no listener. The activity
    // only reads or fills them.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.common_right_img, "field 'rightImg'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.common_right_text, "field 'rightText'", TextView.class);
    target.titleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'titleLin'", LinearLayout.class);
    target.commonScreening = Utils.findRequiredViewAsType(source, R.id.common_screening, "field 'commonScreening'", LinearLayout.class);
    target.loanRecordStatusTe = Utils.findRequiredViewAsType(source, R.id.loan_record_statusTe, "field 'loanRecordStatusTe'", TextView.class);
    target.loanRecordMeney = Utils.findRequiredViewAsType(source, R.id.loan_record_meney, "field 'loanRecordMeney'", TextView.class);
    target.loanRecordYiyuqiText = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_text, "field 'loanRecordYiyuqiText'", TextView.class);
    // A TextView that takes clicks. If the layout changes its class, the class passed to castView
    // here must match, or binding throws.
    view = Utils.findRequiredView(source, R.id.loan_record_dhk_btn, "field 'loanRecordDhkBtn' and method 'onViewClicked'");
    target.loanRecordDhkBtn = Utils.castView(view, R.id.loan_record_dhk_btn, "field 'loanRecordDhkBtn'", TextView.class);
    loanRecordDhkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_record_yiyuqi_btn, "field 'loanRecordYiyuqiBtn' and method 'onViewClicked'");
    // The whole RelativeLayout row is the click target. A tap on any child that does not handle
    // clicks itself arrives at onViewClicked as this row.
    target.loanRecordYiyuqiBtn = Utils.castView(view, R.id.loan_record_yiyuqi_btn, "field 'loanRecordYiyuqiBtn'", RelativeLayout.class);
    loanRecordYiyuqiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This group of lookups fills layouts and texts only. A missing id among them fails binding
    // just as a clickable one would.
    target.loanRecordYiyuqiLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_layout, "field 'loanRecordYiyuqiLayout'", LinearLayout.class);
    target.loanRecordYhkwuyuqiYuqitime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_yuqitime, "field 'loanRecordYhkwuyuqiYuqitime'", TextView.class);
    target.loanRecordYhkwuyuqitimeLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqitime_layout, "field 'loanRecordYhkwuyuqitimeLayout'", RelativeLayout.class);
    target.loanRecordYhkyyuqiYuqitime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_yuqitime, "field 'loanRecordYhkyyuqiYuqitime'", TextView.class);
    target.loanRecordYhkyyuqiYuqifaxi = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_yuqifaxi, "field 'loanRecordYhkyyuqiYuqifaxi'", TextView.class);
    target.loanRecordYhkyyuqiShktime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_shktime, "field 'loanRecordYhkyyuqiShktime'", TextView.class);
    target.loanRecordYhkyyuqiLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_layout, "field 'loanRecordYhkyyuqiLayout'", LinearLayout.class);
    // Same pattern as the other clickable views: one lookup, cast, saved for unbind, then the
    // shared listener.
    view = Utils.findRequiredView(source, R.id.loan_record_wuyuqi_btn, "field 'loanRecordWuyuqiBtn' and method 'onViewClicked'");
    target.loanRecordWuyuqiBtn = Utils.castView(view, R.id.loan_record_wuyuqi_btn, "field 'loanRecordWuyuqiBtn'", TextView.class);
    loanRecordWuyuqiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loanRecordTime = Utils.findRequiredViewAsType(source, R.id.loan_record_time, "field 'loanRecordTime'", TextView.class);
    target.loanRecordDshDzmoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_dsh_dzmoneytag, "field 'loanRecordDshDzmoneytag'", TextView.class);
    target.loanRecordDshTimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_dsh_timetag, "field 'loanRecordDshTimetag'", TextView.class);
    target.loanrecordDate = Utils.findRequiredViewAsType(source, R.id.loan_record_date, "field 'loanrecordDate'", TextView.class);
    target.loanRecordDzmoney = Utils.findRequiredViewAsType(source, R.id.loan_record_dzmoney, "field 'loanRecordDzmoney'", TextView.class);
    target.loanRecordYInghuanmoney = Utils.findRequiredViewAsType(source, R.id.loan_record_yinghuanmoney, "field 'loanRecordYInghuanmoney'", TextView.class);
    target.loanRecordBank = Utils.findRequiredViewAsType(source, R.id.loan_record_bank, "field 'loanRecordBank'", TextView.class);
    target.loanRecordBanknum = Utils.findRequiredViewAsType(source, R.id.loan_record_banknum, "field 'loanRecordBanknum'", TextView.class);
    target.loanRecordYiyuqiYuqitime = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_yuqitime, "field 'loanRecordYiyuqiYuqitime'", TextView.class);
    target.loanRecordYiyuqiYuqifaxi = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_yuqifaxi, "field 'loanRecordYiyuqiYuqifaxi'", TextView.class);
    target.loanCommonFktime = Utils.findRequiredViewAsType(source, R.id.loan_common_fktime, "field 'loanCommonFktime'", TextView.class);
    target.loanCommonHktime = Utils.findRequiredViewAsType(source, R.id.loan_common_hktime, "field 'loanCommonHktime'", TextView.class);
    // The field name differs from its id loan_record_orderNum. Only the id decides which view is
    // found.
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.loan_record_orderNum, "field 'orderNum'", TextView.class);
    target.loanCommonLayout = Utils.findRequiredViewAsType(source, R.id.loan_common_layout, "field 'loanCommonLayout'", LinearLayout.class);
    target.loanCommonbankLayout = Utils.findRequiredViewAsType(source, R.id.loan_commonbank_layout, "field 'loanCommonbankLayout'", LinearLayout.class);
    target.loanCommontimeLayout = Utils.findRequiredViewAsType(source, R.id.loan_commontime_layout, "field 'loanCommontimeLayout'", LinearLayout.class);
    // Clickable TextView. Its layout, loanRecordCouponlayout, is bound separately below without a
    // listener.
    view = Utils.findRequiredView(source, R.id.loan_record_coupon, "field 'loanRecordCoupon' and method 'onViewClicked'");
    target.loanRecordCoupon = Utils.castView(view, R.id.loan_record_coupon, "field 'loanRecordCoupon'", TextView.class);
    loanRecordCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loanRecordCouponlayout = Utils.findRequiredViewAsType(source, R.id.loan_record_couponlayout, "field 'loanRecordCouponlayout'", RelativeLayout.class);
    // Clickable like the others. The money and days rows that follow are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.loan_record_partial_btn, "field 'loanRecordPartialBtn' and method 'onViewClicked'");
    target.loanRecordPartialBtn = Utils.castView(view, R.id.loan_record_partial_btn, "field 'loanRecordPartialBtn'", TextView.class);
    loanRecordPartialBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loanRecordPartialMoneyRe = Utils.findRequiredViewAsType(source, R.id.loan_record_partial_money_re, "field 'loanRecordPartialMoneyRe'", RelativeLayout.class);
    target.loanRecordPartialDaysRe = Utils.findRequiredViewAsType(source, R.id.loan_record_partial_days_re, "field 'loanRecordPartialDaysRe'", RelativeLayout.class);
    target.loanRecordPartialMoney = Utils.findRequiredViewAsType(source, R.id.loan_record_partial_money, "field 'loanRecordPartialMoney'", TextView.class);
    target.loanRecordPartialDays = Utils.findRequiredViewAsType(source, R.id.loan_record_partial_days, "field 'loanRecordPartialDays'", TextView.class);
    // A LinearLayout is bound as clickable, so taps anywhere in the group arrive with this view as
    // p0.
    view = Utils.findRequiredView(source, R.id.common_look, "field 'common_look' and method 'onViewClicked'");
    target.common_look = Utils.castView(view, R.id.common_look, "field 'common_look'", LinearLayout.class);
    commonLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view. It is bound as a LinearLayout like common_look.
    view = Utils.findRequiredView(source, R.id.loan_record_zhanqi, "field 'loanRecordZhanqi' and method 'onViewClicked'");
    target.loanRecordZhanqi = Utils.castView(view, R.id.loan_record_zhanqi, "field 'loanRecordZhanqi'", LinearLayout.class);
    loanRecordZhanqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loanRecordZhanqiLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_zhanqi_layout, "field 'loanRecordZhanqiLayout'", LinearLayout.class);
    // This is the final lookup. If any lookup before it throws, the fields and listeners already
    // set stay on the activity, because nothing rolls them back.
    target.couponmoney = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_couponmoney, "field 'couponmoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field. The rest of the method still reaches
    // the activity, while a repeat call sees null.
    LoanInfoActivityLanvidor target = this.target;
    // A second call throws, so each binding must be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer holds views after unbind.
    // Code that reads one afterwards gets null.
    target.backImg = null;
    target.commonBackLayout = null;
    target.commonTitle = null;
    target.rightImg = null;
    target.rightText = null;
    target.titleLin = null;
    target.commonScreening = null;
    target.loanRecordStatusTe = null;
    target.loanRecordMeney = null;
    target.loanRecordYiyuqiText = null;
    target.loanRecordDhkBtn = null;
    target.loanRecordYiyuqiBtn = null;
    target.loanRecordYiyuqiLayout = null;
    target.loanRecordYhkwuyuqiYuqitime = null;
    target.loanRecordYhkwuyuqitimeLayout = null;
    target.loanRecordYhkyyuqiYuqitime = null;
    target.loanRecordYhkyyuqiYuqifaxi = null;
    target.loanRecordYhkyyuqiShktime = null;
    target.loanRecordYhkyyuqiLayout = null;
    target.loanRecordWuyuqiBtn = null;
    target.loanRecordTime = null;
    target.loanRecordDshDzmoneytag = null;
    target.loanRecordDshTimetag = null;
    target.loanrecordDate = null;
    target.loanRecordDzmoney = null;
    target.loanRecordYInghuanmoney = null;
    target.loanRecordBank = null;
    target.loanRecordBanknum = null;
    target.loanRecordYiyuqiYuqitime = null;
    target.loanRecordYiyuqiYuqifaxi = null;
    target.loanCommonFktime = null;
    target.loanCommonHktime = null;
    target.orderNum = null;
    target.loanCommonLayout = null;
    target.loanCommonbankLayout = null;
    target.loanCommontimeLayout = null;
    target.loanRecordCoupon = null;
    target.loanRecordCouponlayout = null;
    target.loanRecordPartialBtn = null;
    target.loanRecordPartialMoneyRe = null;
    target.loanRecordPartialDaysRe = null;
    target.loanRecordPartialMoney = null;
    target.loanRecordPartialDays = null;
    target.common_look = null;
    target.loanRecordZhanqi = null;
    target.loanRecordZhanqiLayout = null;
    target.couponmoney = null;

    // Each listener captured target, so removing it stops the view tree from reaching the activity
    // through the binding. The saved view reference is cleared next.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    loanRecordDhkBtnView.setOnClickListener(null);
    loanRecordDhkBtnView = null;
    loanRecordYiyuqiBtnView.setOnClickListener(null);
    loanRecordYiyuqiBtnView = null;
    loanRecordWuyuqiBtnView.setOnClickListener(null);
    loanRecordWuyuqiBtnView = null;
    loanRecordCouponView.setOnClickListener(null);
    loanRecordCouponView = null;
    loanRecordPartialBtnView.setOnClickListener(null);
    loanRecordPartialBtnView = null;
    commonLookView.setOnClickListener(null);
    commonLookView = null;
    loanRecordZhanqiView.setOnClickListener(null);
    loanRecordZhanqiView = null;
  }
}
