/*
 * Binds the nine personal-center views of UserFragmentLanvidor from a given root view and gives
 * eight of them debounced click listeners, all of which call onViewClicked with the tapped view.
 * Each clickable view is also kept in a private field, so unbind can detach its listener after it
 * has nulled the fragment's fields. The constructor expects a root that holds every id, and unbind
 * may be called only once per instance.
 */
package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanvidor.emitcon.rmiteon.R;

/**
 * Binds the nine menu views of UserFragmentLanvidor and sends taps on eight of them to
 * onViewClicked. The phone TextView gets no listener.
 */
public class UserFragmentLanvidor_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private UserFragmentLanvidor target;

  /**
   * These per-view references exist only so unbind can remove each listener; the fragment's own
   * fields are cleared before them.
   */
  private View homeCenterAutView;

  private View homeCenterLoanRecordView;

  private View homeCenterShoudReturnView;

  private View homeCenterSettingView;

  private View homeCenterCouponView;

  private View homeCenterUpdatebankView;

  private View homeCenterMessageView;

  private View homeCenterGoogleView;

  @UiThread
  public UserFragmentLanvidor_ViewBinding(final UserFragmentLanvidor target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a layout missing any of these ids fails at
    // bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.home_center_aut, "field 'homeCenterAut' and method 'onViewClicked'");
    target.homeCenterAut = Utils.castView(view, R.id.home_center_aut, "field 'homeCenterAut'", RelativeLayout.class);
    homeCenterAutView = view;
    // Debouncing ignores a second tap that arrives before the first one is handled, so one quick
    // double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every menu entry calls the same handler, which switches on p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_loan_record, "field 'homeCenterLoanRecord' and method 'onViewClicked'");
    target.homeCenterLoanRecord = Utils.castView(view, R.id.home_center_loan_record, "field 'homeCenterLoanRecord'", RelativeLayout.class);
    homeCenterLoanRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_shoud_return, "field 'homeCenterShoudReturn' and method 'onViewClicked'");
    target.homeCenterShoudReturn = Utils.castView(view, R.id.home_center_shoud_return, "field 'homeCenterShoudReturn'", RelativeLayout.class);
    homeCenterShoudReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_setting, "field 'homeCenterSetting' and method 'onViewClicked'");
    target.homeCenterSetting = Utils.castView(view, R.id.home_center_setting, "field 'homeCenterSetting'", RelativeLayout.class);
    homeCenterSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_coupon, "field 'homeCenterCoupon' and method 'onViewClicked'");
    target.homeCenterCoupon = Utils.castView(view, R.id.home_center_coupon, "field 'homeCenterCoupon'", RelativeLayout.class);
    homeCenterCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_updatebank, "field 'homeCenterUpdatebank' and method 'onViewClicked'");
    target.homeCenterUpdatebank = Utils.castView(view, R.id.home_center_updatebank, "field 'homeCenterUpdatebank'", RelativeLayout.class);
    homeCenterUpdatebankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_center_message, "field 'homeCenterMessage' and method 'onViewClicked'");
    target.homeCenterMessage = Utils.castView(view, R.id.home_center_message, "field 'homeCenterMessage'", RelativeLayout.class);
    homeCenterMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound without a listener; refreshLoginState writes the phone number into it.
    target.homeCenterPhonenum = Utils.findRequiredViewAsType(source, R.id.home_center_phonenum, "field 'homeCenterPhonenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_center_google, "field 'homeCenterGoogle' and method 'onViewClicked'");
    target.homeCenterGoogle = Utils.castView(view, R.id.home_center_google, "field 'homeCenterGoogle'", RelativeLayout.class);
    homeCenterGoogleView = view;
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
    UserFragmentLanvidor target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine view fields are nulled, including the phone TextView, so the fragment holds no
    // views once its view is gone.
    target.homeCenterAut = null;
    target.homeCenterLoanRecord = null;
    target.homeCenterShoudReturn = null;
    target.homeCenterSetting = null;
    target.homeCenterCoupon = null;
    target.homeCenterUpdatebank = null;
    target.homeCenterMessage = null;
    target.homeCenterPhonenum = null;
    target.homeCenterGoogle = null;

    // Listeners are detached through the fields kept in this class, because target's fields are
    // already null.
    homeCenterAutView.setOnClickListener(null);
    homeCenterAutView = null;
    homeCenterLoanRecordView.setOnClickListener(null);
    homeCenterLoanRecordView = null;
    homeCenterShoudReturnView.setOnClickListener(null);
    homeCenterShoudReturnView = null;
    homeCenterSettingView.setOnClickListener(null);
    homeCenterSettingView = null;
    homeCenterCouponView.setOnClickListener(null);
    homeCenterCouponView = null;
    homeCenterUpdatebankView.setOnClickListener(null);
    homeCenterUpdatebankView = null;
    homeCenterMessageView.setOnClickListener(null);
    homeCenterMessageView = null;
    homeCenterGoogleView.setOnClickListener(null);
    homeCenterGoogleView = null;
  }
}
