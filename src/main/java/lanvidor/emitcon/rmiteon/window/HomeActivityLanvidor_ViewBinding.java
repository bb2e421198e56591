/*
 * View lookups for the home screen run once in the constructor, and each required id throws if it
 * is missing or has the wrong type. unbind reverses them once: it nulls the activity's fields and
 * then detaches the two tab listeners through privately kept references.
 */
package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.FrameLayout;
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
 * Binds the content frame, both tab texts and tab layouts, and the root layout of
 * HomeActivityLanvidor. Both tabs click into onViewClicked.
 */
public class HomeActivityLanvidor_ViewBinding implements Unbinder {
  private HomeActivityLanvidor target;

  /**
   * This and the next field exist only so unbind can clear the tab listeners after the target's
   * fields are nulled.
   */
  private View homeProductTabView;

  private View homeCenterTabView;

  @UiThread
  public HomeActivityLanvidor_ViewBinding(HomeActivityLanvidor target) {
    // Uses the decor view as the search root, so the home layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivityLanvidor_ViewBinding(final HomeActivityLanvidor target, View source) {
    this.target = target;

    View view;
    // Throws if layout_content is missing or is not a FrameLayout.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    target.homeProductText = Utils.findRequiredViewAsType(source, R.id.home_product_text, "field 'homeProductText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_product_tab, "field 'homeProductTab' and method 'onViewClicked'");
    target.homeProductTab = Utils.castView(view, R.id.home_product_tab, "field 'homeProductTab'", RelativeLayout.class);
    homeProductTabView = view;
    // Debounced, so a repeat tap on the tab in quick succession is dropped; both tabs share
    // onViewClicked, which must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeCenterText = Utils.findRequiredViewAsType(source, R.id.home_center_text, "field 'homeCenterText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_center_tab, "field 'homeCenterTab' and method 'onViewClicked'");
    target.homeCenterTab = Utils.castView(view, R.id.home_center_tab, "field 'homeCenterTab'", RelativeLayout.class);
    homeCenterTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field appHomeRe is bound to the id app_home_ll as a LinearLayout.
    target.appHomeRe = Utils.findRequiredViewAsType(source, R.id.app_home_ll, "field 'appHomeRe'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivityLanvidor target = this.target;
    // Makes unbind single-use; without this check, a second call would reach the listener fields
    // after they were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContent = null;
    target.homeProductText = null;
    target.homeProductTab = null;
    target.homeCenterText = null;
    target.homeCenterTab = null;
    target.appHomeRe = null;

    // Uses the kept tab views, because the target's tab fields are already null at this point.
    homeProductTabView.setOnClickListener(null);
    homeProductTabView = null;
    homeCenterTabView.setOnClickListener(null);
    homeCenterTabView = null;
  }
}
