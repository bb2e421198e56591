/*
 * Binds the coupon screen's views into fields of CouponActivityLanvidor. Clicks on the back layout
 * and on the unused, used and expired coupon tabs all go to the activity's one onViewClicked
 * handler. The constructor looks up each view under the given root, casts it to the field's
 * declared type and assigns it. It also keeps the four clickable views in its own fields so that
 * unbind can detach their listeners. unbind works once per instance: it nulls every bound field
 * and listener, and any later call throws.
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

public class CouponActivityLanvidor_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already
   * released.
   */
  private CouponActivityLanvidor target;

  /**
   * Kept only so unbind can remove the listener after the matching target field has been nulled.
   */
  private View commonBackLayoutView;

  private View couponUnusedView;

  private View couponUsedView;

  private View couponExpiredView;

  @UiThread
  public CouponActivityLanvidor_ViewBinding(CouponActivityLanvidor target) {
    // Searches from the activity window's decor view, so the content layout must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivityLanvidor_ViewBinding(final CouponActivityLanvidor target, View source) {
    this.target = target;

    View view;
    // If the id is missing under source, findRequiredView throws an IllegalStateException whose
    // message uses this description string.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // The debouncing listener drops a repeat click that arrives in quick succession. All four
    // clickable views share onViewClicked, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does both the lookup and the cast, so it throws if the id is missing
    // or the view is not an ImageView.
    target.common_back_img = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'common_back_img'", ImageView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonTitleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'commonTitleLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.coupon_unused, "field 'couponUnused' and method 'onViewClicked'");
    target.couponUnused = Utils.castView(view, R.id.coupon_unused, "field 'couponUnused'", TextView.class);
    couponUnusedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponUnusedLine = Utils.findRequiredViewAsType(source, R.id.coupon_unused_line, "field 'couponUnusedLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coupon_used, "field 'couponUsed' and method 'onViewClicked'");
    target.couponUsed = Utils.castView(view, R.id.coupon_used, "field 'couponUsed'", TextView.class);
    couponUsedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponUsedLine = Utils.findRequiredViewAsType(source, R.id.coupon_used_line, "field 'couponUsedLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.coupon_expired, "field 'couponExpired' and method 'onViewClicked'");
    target.couponExpired = Utils.castView(view, R.id.coupon_expired, "field 'couponExpired'", TextView.class);
    couponExpiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponExpiredLine = Utils.findRequiredViewAsType(source, R.id.coupon_expired_line, "field 'couponExpiredLine'", ImageView.class);
    // The list and the empty-state layout are only bound; neither gets a listener here.
    target.couponLv = Utils.findRequiredViewAsType(source, R.id.coupon_lv, "field 'couponLv'", ListView.class);
    target.couponEmpty = Utils.findRequiredViewAsType(source, R.id.coupon_empty, "field 'couponEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivityLanvidor target = this.target;
    // Guards against a second unbind, which would otherwise hit the listener fields below after
    // they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later call fails the check above.
    this.target = null;

    target.commonBackLayout = null;
    target.common_back_img = null;
    target.commonTitle = null;
    target.commonTitleLin = null;
    target.couponUnused = null;
    target.couponUnusedLine = null;
    target.couponUsed = null;
    target.couponUsedLine = null;
    target.couponExpired = null;
    target.couponExpiredLine = null;
    target.couponLv = null;
    target.couponEmpty = null;

    // Listeners are removed through the kept views, because the target's fields were already set
    // to null above.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    couponUnusedView.setOnClickListener(null);
    couponUnusedView = null;
    couponUsedView.setOnClickListener(null);
    couponUsedView = null;
    couponExpiredView.setOnClickListener(null);
    couponExpiredView = null;
  }
}
