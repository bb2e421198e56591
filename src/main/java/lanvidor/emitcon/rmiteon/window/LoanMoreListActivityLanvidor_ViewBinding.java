/*
 * ButterKnife.bind in the activity's initView creates this binder, using the window's decor view
 * as the default root for lookups. The list, back and close views are looked up as required views,
 * so binding fails if any id is missing or holds a different view type. Back and close both call
 * onViewClicked, which tells them apart by view id.
 */
package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanvidor.emitcon.rmiteon.R;

/**
 * Binds the list, back and close views onto LoanMoreListActivityLanvidor. unbind clears them again.
 */
public class LoanMoreListActivityLanvidor_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; unbind checks this to detect a second call.
   */
  private LoanMoreListActivityLanvidor target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View backRlView;

  private View closeLoanView;

  @UiThread
  public LoanMoreListActivityLanvidor_ViewBinding(LoanMoreListActivityLanvidor target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanMoreListActivityLanvidor_ViewBinding(final LoanMoreListActivityLanvidor target,
      View source) {
    this.target = target;

    View view;
    target.loanListview = Utils.findRequiredViewAsType(source, R.id.loan_listview, "field 'loanListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_rl, "field 'backRl' and method 'onViewClicked'");
    target.backRl = Utils.castView(view, R.id.back_rl, "field 'backRl'", RelativeLayout.class);
    backRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_loan, "field 'closeLoan' and method 'onViewClicked'");
    target.closeLoan = Utils.castView(view, R.id.close_loan, "field 'closeLoan'", ImageView.class);
    closeLoanView = view;
    // Same debounced forwarding as the back view; onViewClicked chooses the close action by id.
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
    LoanMoreListActivityLanvidor target = this.target;
    // A second unbind throws instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loanListview = null;
    target.backRl = null;
    target.closeLoan = null;

    // The anonymous listeners hold the activity through target, so they are detached along with
    // the fields.
    backRlView.setOnClickListener(null);
    backRlView = null;
    closeLoanView.setOnClickListener(null);
    closeLoanView = null;
  }
}
