/*
 * Looks up the update-bank-card screen's views by id, stores them in the activity's fields and
 * gives four of them debounced click listeners that all call target.onViewClicked with the tapped
 * view. The constructor does all the binding in one pass. unbind later clears the activity's
 * fields, detaches the four listeners and leaves the instance unusable. The back layout, the look
 * layout, the bank-name text and the next button are the clickable views, and each is also kept in
 * a private field here so its listener can still be removed after the activity's own reference has
 * been cleared.
 */
package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.EditText;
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
 * Binds the views of UpdateBankCardActivityLanvidor and sends clicks on four of them to
 * target.onViewClicked. unbind undoes both the field bindings and the click listeners.
 */
public class UpdateBankCardActivityLanvidor_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private UpdateBankCardActivityLanvidor target;

  /**
   * Kept separately from target.commonBackLayout so unbind can still reach this view to remove its
   * listener.
   */
  private View commonBackLayoutView;

  private View commonLookView;

  private View bankcardInvestorBankNameView;

  private View bankcardInvestorNextTvView;

  @UiThread
  public UpdateBankCardActivityLanvidor_ViewBinding(UpdateBankCardActivityLanvidor target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateBankCardActivityLanvidor_ViewBinding(final UpdateBankCardActivityLanvidor target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error, so a layout mismatch fails here rather
    // than on first use.
    target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'commonBackImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, which must tell the views apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_look, "field 'common_look' and method 'onViewClicked'");
    target.common_look = Utils.castView(view, R.id.common_look, "field 'common_look'", LinearLayout.class);
    commonLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonRightImg = Utils.findRequiredViewAsType(source, R.id.common_right_img, "field 'commonRightImg'", ImageView.class);
    target.common_screening_img = Utils.findRequiredViewAsType(source, R.id.common_screening_img, "field 'common_screening_img'", ImageView.class);
    target.commonRightText = Utils.findRequiredViewAsType(source, R.id.common_right_text, "field 'commonRightText'", TextView.class);
    target.bankcardInvestorBankNameChoiceImg = Utils.findRequiredViewAsType(source, R.id.bankcard_investor_bank_name_choice_img, "field 'bankcardInvestorBankNameChoiceImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bankcard_investor_bank_name, "field 'bankcardInvestorBankName' and method 'onViewClicked'");
    target.bankcardInvestorBankName = Utils.castView(view, R.id.bankcard_investor_bank_name, "field 'bankcardInvestorBankName'", TextView.class);
    bankcardInvestorBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two card-number EditTexts get no listener; only the activity reads or writes them.
    target.bankcardInvestorBankNumber = Utils.findRequiredViewAsType(source, R.id.bankcard_investor_bank_number, "field 'bankcardInvestorBankNumber'", EditText.class);
    target.bankcardInvestorBankNumberAgain = Utils.findRequiredViewAsType(source, R.id.bankcard_investor_bank_number_again, "field 'bankcardInvestorBankNumberAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bankcard_investor_next_tv, "field 'bankcardInvestorNextTv' and method 'onViewClicked'");
    target.bankcardInvestorNextTv = Utils.castView(view, R.id.bankcard_investor_next_tv, "field 'bankcardInvestorNextTv'", TextView.class);
    bankcardInvestorNextTvView = view;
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
    UpdateBankCardActivityLanvidor target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call.
    this.target = null;

    target.commonBackImg = null;
    target.commonBackLayout = null;
    target.commonTitle = null;
    target.common_look = null;
    target.commonRightImg = null;
    target.common_screening_img = null;
    target.commonRightText = null;
    target.bankcardInvestorBankNameChoiceImg = null;
    target.bankcardInvestorBankName = null;
    target.bankcardInvestorBankNumber = null;
    target.bankcardInvestorBankNumberAgain = null;
    target.bankcardInvestorNextTv = null;

    // Listeners are removed through the views kept in this class, because the activity's fields
    // were just set to null.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    commonLookView.setOnClickListener(null);
    commonLookView = null;
    bankcardInvestorBankNameView.setOnClickListener(null);
    bankcardInvestorBankNameView = null;
    bankcardInvestorNextTvView.setOnClickListener(null);
    bankcardInvestorNextTvView = null;
  }
}
