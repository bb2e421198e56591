/*
 * Binding object for RepayListActivityLanvidor, built with the activity and the root view to
 * search. The constructor fills seven of the activity's view fields and keeps the back layout so
 * its click listener can be removed later. unbind() nulls those same fields, detaches the listener
 * and then refuses any second call. After unbind the activity must not touch these fields, because
 * they are null.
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

import com.example.mylibrary.view.CustomListView;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.custom.refresh.PullRefreshLayout;

/**
 * Binds the views of RepayListActivityLanvidor by id and routes the back layout's clicks to
 * onViewClicked; unbind undoes both, and can be called only once.
 */
public class RepayListActivityLanvidor_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null first, and a later call sees null
   * and throws.
   */
  private RepayListActivityLanvidor target;

  /**
   * Kept apart from target.commonBackLayout, so unbind can still reach the view after the
   * activity's field has been nulled.
   */
  private View commonBackLayoutView;

  @UiThread
  public RepayListActivityLanvidor_ViewBinding(RepayListActivityLanvidor target) {
    // Searches the whole window. The layout must already be inflated, or the required lookups
    // below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepayListActivityLanvidor_ViewBinding(final RepayListActivityLanvidor target, View source) {
    this.target = target;

    View view;
    target.commonTitleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'commonTitleLin'", LinearLayout.class);
    // The description string only feeds the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread runs again,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'backImg'", ImageView.class);
    target.cashBorrecordLv = Utils.findRequiredViewAsType(source, R.id.cash_borrecord_lv, "field 'cashBorrecordLv'", CustomListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.cash_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepayListActivityLanvidor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleLin = null;
    target.commonBackLayout = null;
    target.commonTitle = null;
    target.backImg = null;
    target.cashBorrecordLv = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;

    // Uses the saved view, since target.commonBackLayout was cleared a few lines above.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
  }
}
