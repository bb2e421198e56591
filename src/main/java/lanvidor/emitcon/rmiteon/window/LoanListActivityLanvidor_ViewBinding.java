/*
 * ButterKnife.bind in the activity's initView creates this binder, and the one-argument
 * constructor searches from the window's decor view. Each required lookup stops binding with an
 * error if its id is missing or holds a different view type. The back and filter views both
 * forward to onViewClicked, which chooses its action by view id, and they are kept only so unbind
 * can detach their listeners.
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
 * Binds the views and both click handlers onto LoanListActivityLanvidor. unbind clears them again.
 */
public class LoanListActivityLanvidor_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the check at the start of unbind relies on this.
   */
  private LoanListActivityLanvidor target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View commonBackLayoutView;

  private View commonScreeningView;

  @UiThread
  public LoanListActivityLanvidor_ViewBinding(LoanListActivityLanvidor target) {
    // Delegates with the decor view so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanListActivityLanvidor_ViewBinding(final LoanListActivityLanvidor target, View source) {
    this.target = target;

    View view;
    target.commonTitleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'commonTitleLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // DebouncingOnClickListener suppresses quick repeat taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_screening, "field 'commonScreening' and method 'onViewClicked'");
    target.commonScreening = Utils.castView(view, R.id.common_screening, "field 'commonScreening'", LinearLayout.class);
    commonScreeningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonScreeningImg = Utils.findRequiredViewAsType(source, R.id.common_screening_img, "field 'commonScreeningImg'", ImageView.class);
    target.commonScreeningText = Utils.findRequiredViewAsType(source, R.id.common_screening_text, "field 'commonScreeningText'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'backImg'", ImageView.class);
    target.cashBorrecordLv = Utils.findRequiredViewAsType(source, R.id.cash_borrecord_lv, "field 'cashBorrecordLv'", CustomListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.cash_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoanListActivityLanvidor target = this.target;
    // A second unbind throws instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder already counts as unbound if a later step fails.
    this.target = null;

    target.commonTitleLin = null;
    target.commonBackLayout = null;
    target.commonScreening = null;
    target.commonScreeningImg = null;
    target.commonScreeningText = null;
    target.commonTitle = null;
    target.backImg = null;
    target.cashBorrecordLv = null;
    target.mRefreshLayout = null;
    target.emptyLayout = null;

    // Detaching matters because the anonymous listeners hold the activity through target.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    commonScreeningView.setOnClickListener(null);
    commonScreeningView = null;
  }
}
