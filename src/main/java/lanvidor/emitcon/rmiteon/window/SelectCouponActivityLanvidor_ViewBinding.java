/*
 * Looks up and wires the views of the coupon-selection activity under a given root view. The
 * constructor finds each required view by id, casts it to the declared widget type and stores it
 * in the activity's field. For the back area and the two coupon tabs it also attaches a click
 * listener that forwards to the activity's onViewClicked. unbind reverses this by nulling the
 * activity's fields and detaching those three listeners. It works only once, because a second call
 * finds target already null and throws.
 */
package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanvidor.emitcon.rmiteon.R;

public class SelectCouponActivityLanvidor_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings are still live.
   */
  private SelectCouponActivityLanvidor target;

  /**
   * Kept here, not only in the activity, so unbind can still reach the view to detach its listener
   * after the activity's field is nulled.
   */
  private View commonBackLayoutView;

  private View couponCanView;

  private View couponUncanView;

  @UiThread
  public SelectCouponActivityLanvidor_ViewBinding(SelectCouponActivityLanvidor target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCouponActivityLanvidor_ViewBinding(final SelectCouponActivityLanvidor target,
      View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the listener; the description string only appears in the
    // exception thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // A debouncing listener ignores a click that arrives before the next frame after an accepted
    // one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call, with no extra reference
    // kept for unbind.
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.common_back_img = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'common_back_img'", ImageView.class);
    target.commonTitleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'commonTitleLin'", LinearLayout.class);
    target.couponEmpty = Utils.findRequiredViewAsType(source, R.id.coupon_empty, "field 'couponEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.coupon_can, "field 'couponCan' and method 'onViewClicked'");
    target.couponCan = Utils.castView(view, R.id.coupon_can, "field 'couponCan'", TextView.class);
    couponCanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponCanLine = Utils.findRequiredViewAsType(source, R.id.coupon_can_line, "field 'couponCanLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coupon_uncan, "field 'couponUncan' and method 'onViewClicked'");
    target.couponUncan = Utils.castView(view, R.id.coupon_uncan, "field 'couponUncan'", TextView.class);
    couponUncanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponUncanLine = Utils.findRequiredViewAsType(source, R.id.coupon_uncan_line, "field 'couponUncanLine'", ImageView.class);
    target.selectcouponLv = Utils.findRequiredViewAsType(source, R.id.selectcoupon_lv, "field 'selectcouponLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponActivityLanvidor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above instead of repeating the
    // cleanup.
    this.target = null;

    target.commonBackLayout = null;
    target.commonTitle = null;
    target.common_back_img = null;
    target.commonTitleLin = null;
    target.couponEmpty = null;
    target.couponCan = null;
    target.couponCanLine = null;
    target.couponUncan = null;
    target.couponUncanLine = null;
    target.selectcouponLv = null;

    // Listeners are removed so the detached views stop holding anonymous listeners that reference
    // the activity.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    couponCanView.setOnClickListener(null);
    couponCanView = null;
    couponUncanView.setOnClickListener(null);
    couponUncanView = null;
  }
}
