/*
 * Binds the views of the repayment-detail screen into the fields of RepayInfoActivityLanvidor and
 * wires eight of them to its onViewClicked method. The constructor looks up each view by resource
 * id inside a source view and writes it into the activity field. For a clickable view it also
 * installs a debouncing listener and keeps the view in a private field. unbind later clears the
 * activity fields and detaches those listeners through the kept references, so it must run after
 * the constructor and only once per binding.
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
 * One instance belongs to one activity: target is set in the constructor and cleared in unbind,
 * and that is how a second unbind is detected.
 */
public class RepayInfoActivityLanvidor_ViewBinding implements Unbinder {
  private RepayInfoActivityLanvidor target;

  /**
   * Each of these eight fields holds a view that received a click listener and is kept only so
   * unbind can remove it; the activity's own field for the same view is nulled separately.
   */
  private View commonBackLayoutView;
  private View loanRecordDhkBtnView;
  private View loanRecordYiyuqiBtnView;
  private View loanRecordWuyuqiBtnView;
  private View loanRecordZhanqiView;
  private View commonLookView;
  private View loanRecordCouponView;
  private View loanRecordPartialBtnView;

  /**
   * Binds against the activity's window decor view, so every id below is searched in the whole
   * window hierarchy; the activity's content view must already be set, or the required lookups
   * below find nothing and throw.
   */
  @UiThread
  public RepayInfoActivityLanvidor_ViewBinding(RepayInfoActivityLanvidor target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException naming the field when the id is missing
   * from source. castView and findRequiredViewAsType throw when the view is not of the declared
   * class. A layout change that drops or retypes one of these ids therefore fails here, not later
   * as a null field. The description strings only feed those error messages.
   */
  @UiThread
  public RepayInfoActivityLanvidor_ViewBinding(final RepayInfoActivityLanvidor target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps: findRequiredView returns a plain View, then castView checks
    // it against the field's type, and the untyped view is reused for the listener and the kept
    // reference.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous click, so a quick double tap reaches onViewClicked
    // once. Every listener here forwards the clicked view, and the activity tells the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views go through findRequiredViewAsType, which does the lookup and type check
    // in one call and attaches no listener.
    target.commonScreening = Utils.findRequiredViewAsType(source, R.id.common_screening, "field 'commonScreening'", LinearLayout.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'backImg'", ImageView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.common_right_img, "field 'rightImg'", ImageView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.loan_record_orderNum, "field 'orderNum'", TextView.class);
    target.loanRecordStatusTe = Utils.findRequiredViewAsType(source, R.id.loan_record_statusTe, "field 'loanRecordStatusTe'", TextView.class);
    target.loanRecordDshTimetag = Utils.findRequiredViewAsType(source, R.id.loan_record_dsh_timetag, "field 'loanRecordDshTimetag'", TextView.class);
    target.loanRecordTime = Utils.findRequiredViewAsType(source, R.id.loan_record_time, "field 'loanRecordTime'", TextView.class);
    target.loanRecordDshDzmoneytag = Utils.findRequiredViewAsType(source, R.id.loan_record_dsh_dzmoneytag, "field 'loanRecordDshDzmoneytag'", TextView.class);
    target.loanCommonLayout = Utils.findRequiredViewAsType(source, R.id.loan_common_layout, "field 'loanCommonLayout'", LinearLayout.class);
    target.loanCommonbankLayout = Utils.findRequiredViewAsType(source, R.id.loan_commonbank_layout, "field 'loanCommonbankLayout'", LinearLayout.class);
    target.loanRecordCouponlayout = Utils.findRequiredViewAsType(source, R.id.loan_record_couponlayout, "field 'loanRecordCouponlayout'", RelativeLayout.class);
    target.loanCommonFktime = Utils.findRequiredViewAsType(source, R.id.loan_common_fktime, "field 'loanCommonFktime'", TextView.class);
    target.loanCommonHktime = Utils.findRequiredViewAsType(source, R.id.loan_common_hktime, "field 'loanCommonHktime'", TextView.class);
    // The dhk, yiyuqi, wuyuqi, zhanqi, coupon and partial views repeat the back-layout pattern, so
    // each adds one kept view here and one listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.loan_record_dhk_btn, "field 'loanRecordDhkBtn' and method 'onViewClicked'");
    target.loanRecordDhkBtn = Utils.castView(view, R.id.loan_record_dhk_btn, "field 'loanRecordDhkBtn'", TextView.class);
    loanRecordDhkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loanRecordYiyuqiYuqitime = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_yuqitime, "field 'loanRecordYiyuqiYuqitime'", TextView.class);
    target.loanRecordYiyuqiYuqifaxi = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_yuqifaxi, "field 'loanRecordYiyuqiYuqifaxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loan_record_yiyuqi_btn, "field 'loanRecordYiyuqiBtn' and method 'onViewClicked'");
    // Unlike the TextView buttons, loanRecordYiyuqiBtn is cast to RelativeLayout, so the activity
    // field must be declared with a compatible type or the cast throws.
    target.loanRecordYiyuqiBtn = Utils.castView(view, R.id.loan_record_yiyuqi_btn, "field 'loanRecordYiyuqiBtn'", RelativeLayout.class);
    loanRecordYiyuqiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loanRecordYiyuqiText = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_text, "field 'loanRecordYiyuqiText'", TextView.class);
    target.loanRecordYiyuqiLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_yiyuqi_layout, "field 'loanRecordYiyuqiLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loan_record_wuyuqi_btn, "field 'loanRecordWuyuqiBtn' and method 'onViewClicked'");
    target.loanRecordWuyuqiBtn = Utils.castView(view, R.id.loan_record_wuyuqi_btn, "field 'loanRecordWuyuqiBtn'", TextView.class);
    loanRecordWuyuqiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loanRecordYhkwuyuqiYuqitime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqi_yuqitime, "field 'loanRecordYhkwuyuqiYuqitime'", TextView.class);
    target.loanRecordYhkyyuqiYuqitime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_yuqitime, "field 'loanRecordYhkyyuqiYuqitime'", TextView.class);
    target.loanRecordYhkyyuqiYuqifaxi = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_yuqifaxi, "field 'loanRecordYhkyyuqiYuqifaxi'", TextView.class);
    target.loanRecordYhkyyuqiShktime = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_shktime, "field 'loanRecordYhkyyuqiShktime'", TextView.class);
    target.loanRecordYhkyyuqiLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkyyuqi_layout, "field 'loanRecordYhkyyuqiLayout'", LinearLayout.class);
    target.loanRecordYhkwuyuqitimeLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_yhkwuyuqitime_layout, "field 'loanRecordYhkwuyuqitimeLayout'", RelativeLayout.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.common_right_text, "field 'rightText'", TextView.class);
    target.loanRecordMeney = Utils.findRequiredViewAsType(source, R.id.loan_record_meney, "field 'loanRecordMeney'", TextView.class);
    target.loanrecordDate = Utils.findRequiredViewAsType(source, R.id.loan_record_date, "field 'loanrecordDate'", TextView.class);
    target.loanRecordZhanqiLayout = Utils.findRequiredViewAsType(source, R.id.loan_record_zhanqi_layout, "field 'loanRecordZhanqiLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loan_record_zhanqi, "field 'loanRecordZhanqi' and method 'onViewClicked'");
    target.loanRecordZhanqi = Utils.castView(view, R.id.loan_record_zhanqi, "field 'loanRecordZhanqi'", LinearLayout.class);
    loanRecordZhanqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field is assigned under its snake_case name, which must match the field declared in the
    // activity exactly.
    view = Utils.findRequiredView(source, R.id.common_look, "field 'common_look' and method 'onViewClicked'");
    target.common_look = Utils.castView(view, R.id.common_look, "field 'common_look'", LinearLayout.class);
    commonLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'titleLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loan_record_coupon, "field 'loanRecordCoupon' and method 'onViewClicked'");
    target.loanRecordCoupon = Utils.castView(view, R.id.loan_record_coupon, "field 'loanRecordCoupon'", TextView.class);
    loanRecordCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name couponmoney differs from its id, loan_record_dhk_couponmoney; the binding
    // goes by the id, so renaming either one means editing both this line and unbind.
    target.couponmoney = Utils.findRequiredViewAsType(source, R.id.loan_record_dhk_couponmoney, "field 'couponmoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loan_record_partial_btn, "field 'loanRecordPartialBtn' and method 'onViewClicked'");
    target.loanRecordPartialBtn = Utils.castView(view, R.id.loan_record_partial_btn, "field 'loanRecordPartialBtn'", TextView.class);
    loanRecordPartialBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are display-only. Adding a view here needs a matching null assignment
    // in unbind, and a clickable one also needs a kept-view field and a listener removal.
    target.loanRecordPartialMoneyRe = Utils.findRequiredViewAsType(source, R.id.loan_record_partial_money_re, "field 'loanRecordPartialMoneyRe'", RelativeLayout.class);
    target.loanRecordPartialDaysRe = Utils.findRequiredViewAsType(source, R.id.loan_record_partial_days_re, "field 'loanRecordPartialDaysRe'", RelativeLayout.class);
    target.loanRecordPartialMoney = Utils.findRequiredViewAsType(source, R.id.loan_record_partial_money, "field 'loanRecordPartialMoney'", TextView.class);
    target.loanRecordPartialDays = Utils.findRequiredViewAsType(source, R.id.loan_record_partial_days, "field 'loanRecordPartialDays'", TextView.class);
    target.loanCommontimeLayout = Utils.findRequiredViewAsType(source, R.id.loan_commontime_layout, "field 'loanCommontimeLayout'", LinearLayout.class);
    target.loanRecordDzmoney = Utils.findRequiredViewAsType(source, R.id.loan_record_dzmoney, "field 'loanRecordDzmoney'", TextView.class);
    target.loanRecordYInghuanmoney = Utils.findRequiredViewAsType(source, R.id.loan_record_yinghuanmoney, "field 'loanRecordYInghuanmoney'", TextView.class);
    target.loanRecordBank = Utils.findRequiredViewAsType(source, R.id.loan_record_bank, "field 'loanRecordBank'", TextView.class);
    target.loanRecordBanknum = Utils.findRequiredViewAsType(source, R.id.loan_record_banknum, "field 'loanRecordBanknum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepayInfoActivityLanvidor target = this.target;
    // A second call finds target already null and throws instead of touching the view fields that
    // were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so a later call sees the binding as already
    // cleared even if this one stops part way.
    this.target = null;

    // Nulling every bound field drops the activity's references into the view tree; activity code
    // that reads these fields after unbind gets null.
    target.commonBackLayout = null;
    target.commonScreening = null;
    target.commonTitle = null;
    target.backImg = null;
    target.rightImg = null;
    target.orderNum = null;
    target.loanRecordStatusTe = null;
    target.loanRecordDshTimetag = null;
    target.loanRecordTime = null;
    target.loanRecordDshDzmoneytag = null;
    target.loanCommonLayout = null;
    target.loanCommonbankLayout = null;
    target.loanRecordCouponlayout = null;
    target.loanCommonFktime = null;
    target.loanCommonHktime = null;
    target.loanRecordDhkBtn = null;
    target.loanRecordYiyuqiYuqitime = null;
    target.loanRecordYiyuqiYuqifaxi = null;
    target.loanRecordYiyuqiBtn = null;
    target.loanRecordYiyuqiText = null;
    target.loanRecordYiyuqiLayout = null;
    target.loanRecordWuyuqiBtn = null;
    target.loanRecordYhkwuyuqiYuqitime = null;
    target.loanRecordYhkyyuqiYuqitime = null;
    target.loanRecordYhkyyuqiYuqifaxi = null;
    target.loanRecordYhkyyuqiShktime = null;
    target.loanRecordYhkyyuqiLayout = null;
    target.loanRecordYhkwuyuqitimeLayout = null;
    target.rightText = null;
    target.loanRecordMeney = null;
    target.loanrecordDate = null;
    target.loanRecordZhanqiLayout = null;
    target.loanRecordZhanqi = null;
    target.common_look = null;
    target.titleLin = null;
    target.loanRecordCoupon = null;
    target.couponmoney = null;
    target.loanRecordPartialBtn = null;
    target.loanRecordPartialMoneyRe = null;
    target.loanRecordPartialDaysRe = null;
    target.loanRecordPartialMoney = null;
    target.loanRecordPartialDays = null;
    target.loanCommontimeLayout = null;
    target.loanRecordDzmoney = null;
    target.loanRecordYInghuanmoney = null;
    target.loanRecordBank = null;
    target.loanRecordBanknum = null;

    // Listeners are removed through the kept views, not the activity fields nulled just above.
    // Each listener is an anonymous class holding target, so detaching it stops the view from
    // keeping the activity reachable.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    loanRecordDhkBtnView.setOnClickListener(null);
    loanRecordDhkBtnView = null;
    loanRecordYiyuqiBtnView.setOnClickListener(null);
    loanRecordYiyuqiBtnView = null;
    loanRecordWuyuqiBtnView.setOnClickListener(null);
    loanRecordWuyuqiBtnView = null;
    loanRecordZhanqiView.setOnClickListener(null);
    loanRecordZhanqiView = null;
    commonLookView.setOnClickListener(null);
    commonLookView = null;
    loanRecordCouponView.setOnClickListener(null);
    loanRecordCouponView = null;
    loanRecordPartialBtnView.setOnClickListener(null);
    loanRecordPartialBtnView = null;
  }
}
