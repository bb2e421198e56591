/*
 * Fills the view fields of HomeFragmentLanvidor from an inflated root and connects its clickable
 * views to the fragment's one click handler. The constructor looks up each id in turn, casts the
 * view to the field's type and assigns it. For eight of the views it also keeps its own reference
 * and installs a debouncing listener that forwards to onViewClicked. unbind reverses this in two
 * passes: it nulls the fragment's fields, then removes the listeners from the kept views and drops
 * them. The target field links the two steps: the constructor sets it and unbind clears it first.
 */
package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.custom.DragFloatActionButton;
import lanvidor.emitcon.rmiteon.custom.ListViewLanvidor;
import lanvidor.emitcon.rmiteon.custom.onebanner.ConvenientBanner;

/**
 * ButterKnife binding for HomeFragmentLanvidor. The constructor resolves every view from the
 * fragment's root view into the target's fields. unbind() undoes that, and it may run only once
 * per instance.
 */
public class HomeFragmentLanvidor_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null before anything else, so a null
   * value here means the bindings were already cleared.
   */
  private HomeFragmentLanvidor target;

  /**
   * Raw references to the eight clickable views, kept only so unbind can detach their click
   * listeners. The other views get no copy because unbind only has to null the fragment's fields
   * for them.
   */
  private View homeCustomerServiceView;
  private View homeMessageView;
  private View borrowStatusBtnView;
  private View seeMoreTopView;
  private View closeLoanView;
  private View cashApplyforView;
  private View suspendButtonView;
  private View seeMoreButtomView;

  /**
   * Lookups run in a fixed order, and the first missing or wrongly typed view throws
   * IllegalStateException naming the field from its description string. A layout change that drops
   * or retypes any of these ids therefore fails here, at bind time, rather than later with a null
   * field.
   */
  @UiThread
  public HomeFragmentLanvidor_ViewBinding(final HomeFragmentLanvidor target, View source) {
    this.target = target;

    target.homeLayout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'homeLayout'", RelativeLayout.class);
    // Reused for every clickable view, so the typed field, the saved copy and the listener all
    // refer to the same View object.
    View view;
    // Clickable views are first found as plain Views and then cast, because one lookup has to feed
    // the field, the saved copy and setOnClickListener. The description names both the field and
    // the method, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.home_customer_service, "field 'homeCustomerService' and method 'onViewClicked'");
    target.homeCustomerService = Utils.castView(view, R.id.home_customer_service, "field 'homeCustomerService'", ImageView.class);
    homeCustomerServiceView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners forward to this one method and pass the clicked view, so only that
        // view tells which button was pressed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_message, "field 'homeMessage' and method 'onViewClicked'");
    target.homeMessage = Utils.castView(view, R.id.home_message, "field 'homeMessage'", ImageView.class);
    homeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout, text and image views from here on only get field assignments, with no listener
    // and no saved copy.
    target.yrzLayout = Utils.findRequiredViewAsType(source, R.id.borrow_yrz_layout, "field 'yrzLayout'", RelativeLayout.class);
    target.borrowDfkdshImg = Utils.findRequiredViewAsType(source, R.id.borrow_dfkdsh_img, "field 'borrowDfkdshImg'", ImageView.class);
    target.borrowDfkdshTe = Utils.findRequiredViewAsType(source, R.id.borrow_dfkdsh_te, "field 'borrowDfkdshTe'", TextView.class);
    target.borrowName = Utils.findRequiredViewAsType(source, R.id.borrowName, "field 'borrowName'", TextView.class);
    target.dfkLayout = Utils.findRequiredViewAsType(source, R.id.borrow_dfk_layout, "field 'dfkLayout'", LinearLayout.class);
    target.rdjLayout = Utils.findRequiredViewAsType(source, R.id.borrow_rzzdongjz_layout, "field 'rdjLayout'", LinearLayout.class);
    target.rdjTe = Utils.findRequiredViewAsType(source, R.id.borrow_rzzdongjz_te, "field 'rdjTe'", TextView.class);
    target.superYuqiYhrq = Utils.findRequiredViewAsType(source, R.id.super_yuqi_yhrq, "field 'superYuqiYhrq'", TextView.class);
    target.superYuqiLixi = Utils.findRequiredViewAsType(source, R.id.super_yuqi_lixi, "field 'superYuqiLixi'", TextView.class);
    target.superYuqiYqday = Utils.findRequiredViewAsType(source, R.id.super_yuqi_yqday, "field 'superYuqiYqday'", TextView.class);
    target.yuqiLayout = Utils.findRequiredViewAsType(source, R.id.borrow_yuqi_layout, "field 'yuqiLayout'", LinearLayout.class);
    target.dhyLayout = Utils.findRequiredViewAsType(source, R.id.borrow_dhy_layout, "field 'dhyLayout'", RelativeLayout.class);
    target.borrowHkzHkrq = Utils.findRequiredViewAsType(source, R.id.borrow_hkz_hkrq, "field 'borrowHkzHkrq'", TextView.class);
    target.borrowHkzMoney = Utils.findRequiredViewAsType(source, R.id.borrow_hkz_money, "field 'borrowHkzMoney'", TextView.class);
    target.borrowHkzHkr = Utils.findRequiredViewAsType(source, R.id.borrow_hkz_hkr, "field 'borrowHkzHkr'", TextView.class);
    target.hkrlayout = Utils.findRequiredViewAsType(source, R.id.borrow_hkz_hkrlayout, "field 'hkrlayout'", RelativeLayout.class);
    target.borrowHkzHkrTag = Utils.findRequiredViewAsType(source, R.id.borrow_hkz_hkrTag, "field 'borrowHkzHkrTag'", TextView.class);
    target.hkzLayout = Utils.findRequiredViewAsType(source, R.id.borrow_hkz_layout, "field 'hkzLayout'", LinearLayout.class);
    // Same clickable pattern as the two header icons above: find, cast to TextView, keep the
    // reference, attach the listener.
    view = Utils.findRequiredView(source, R.id.borrow_statusbtn, "field 'borrowStatusBtn' and method 'onViewClicked'");
    target.borrowStatusBtn = Utils.castView(view, R.id.borrow_statusbtn, "field 'borrowStatusBtn'", TextView.class);
    borrowStatusBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The element with this id must be a RecyclerView or a subclass, or the cast fails.
    target.borrowLv = Utils.findRequiredViewAsType(source, R.id.borrow_yrz_lv, "field 'borrowLv'", RecyclerView.class);
    // The two ConvenientBanner fields have the same type, so swapping their ids in the layout
    // would still bind without any error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.loanBanner = Utils.findRequiredViewAsType(source, R.id.loan_banner, "field 'loanBanner'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.see_more_top, "field 'seeMoreTop' and method 'onViewClicked'");
    target.seeMoreTop = Utils.castView(view, R.id.see_more_top, "field 'seeMoreTop'", TextView.class);
    seeMoreTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hotRl = Utils.findRequiredViewAsType(source, R.id.hot_rl, "field 'hotRl'", RelativeLayout.class);
    target.loanListview = Utils.findRequiredViewAsType(source, R.id.loan_listview, "field 'loanListview'", ListViewLanvidor.class);
    view = Utils.findRequiredView(source, R.id.close_loan, "field 'closeLoan' and method 'onViewClicked'");
    target.closeLoan = Utils.castView(view, R.id.close_loan, "field 'closeLoan'", ImageView.class);
    closeLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loanRl = Utils.findRequiredViewAsType(source, R.id.loan_rl, "field 'loanRl'", RelativeLayout.class);
    target.homeRl = Utils.findRequiredViewAsType(source, R.id.home_rl, "field 'homeRl'", LinearLayout.class);
    target.setLayout = Utils.findRequiredViewAsType(source, R.id.set_layout, "field 'setLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cash_applyfor, "field 'cashApplyfor' and method 'onViewClicked'");
    target.cashApplyfor = Utils.castView(view, R.id.cash_applyfor, "field 'cashApplyfor'", TextView.class);
    cashApplyforView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setAgreement = Utils.findRequiredViewAsType(source, R.id.set_agreement, "field 'setAgreement'", TextView.class);
    target.setCheckbox = Utils.findRequiredViewAsType(source, R.id.set_checkbox, "field 'setCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.suspend_button, "field 'suspendButton' and method 'onViewClicked'");
    // The floating button is cast to the custom DragFloatActionButton, so a plain button under
    // this id fails the cast.
    target.suspendButton = Utils.castView(view, R.id.suspend_button, "field 'suspendButton'", DragFloatActionButton.class);
    suspendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_more_buttom, "field 'seeMoreButtom' and method 'onViewClicked'");
    target.seeMoreButtom = Utils.castView(view, R.id.see_more_buttom, "field 'seeMoreButtom'", TextView.class);
    seeMoreButtomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentLanvidor target = this.target;
    // The check runs before any field is touched. On a repeated call the earlier run has already
    // cleared everything, so nothing is left half done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above still fails on any later call even if a step
    // below throws.
    this.target = null;

    // Nulling each field stops the fragment from holding views after the binding ends. Fragment
    // code that runs afterwards sees null here.
    target.homeLayout = null;
    target.homeCustomerService = null;
    target.homeMessage = null;
    target.yrzLayout = null;
    target.borrowDfkdshImg = null;
    target.borrowDfkdshTe = null;
    target.borrowName = null;
    target.dfkLayout = null;
    target.rdjLayout = null;
    target.rdjTe = null;
    target.superYuqiYhrq = null;
    target.superYuqiLixi = null;
    target.superYuqiYqday = null;
    target.yuqiLayout = null;
    target.dhyLayout = null;
    target.borrowHkzHkrq = null;
    target.borrowHkzMoney = null;
    target.borrowHkzHkr = null;
    target.hkrlayout = null;
    target.borrowHkzHkrTag = null;
    target.hkzLayout = null;
    target.borrowStatusBtn = null;
    target.borrowLv = null;
    target.banner = null;
    target.loanBanner = null;
    target.seeMoreTop = null;
    target.hotRl = null;
    target.loanListview = null;
    target.closeLoan = null;
    target.loanRl = null;
    target.homeRl = null;
    target.setLayout = null;
    target.cashApplyfor = null;
    target.setAgreement = null;
    target.setCheckbox = null;
    target.suspendButton = null;
    target.seeMoreButtom = null;

    // Each anonymous listener captures the fragment, so removing it also removes the view's path
    // back to the fragment. The saved view copy is then dropped as well.
    homeCustomerServiceView.setOnClickListener(null);
    homeCustomerServiceView = null;
    homeMessageView.setOnClickListener(null);
    homeMessageView = null;
    borrowStatusBtnView.setOnClickListener(null);
    borrowStatusBtnView = null;
    seeMoreTopView.setOnClickListener(null);
    seeMoreTopView = null;
    closeLoanView.setOnClickListener(null);
    closeLoanView = null;
    cashApplyforView.setOnClickListener(null);
    cashApplyforView = null;
    suspendButtonView.setOnClickListener(null);
    suspendButtonView = null;
    seeMoreButtomView.setOnClickListener(null);
    seeMoreButtomView = null;
  }
}
