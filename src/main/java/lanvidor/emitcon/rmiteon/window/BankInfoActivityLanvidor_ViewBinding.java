/*
 * Looks up every view that BankInfoActivityLanvidor needs by resource id, casts each to its
 * expected widget type and stores it in the activity's fields, so a missing or mistyped view fails
 * as soon as the binding is constructed. Four of them (back, close, bank name value and next) get
 * a debouncing click listener that forwards to the activity's single onViewClicked, so that method
 * must switch on the clicked view's id. The clickable views are also kept in this object, so that
 * unbind() can detach their listeners after it has nulled every activity field.
 */
package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.mylibrary.view.NoMenuEditText;

import lanvidor.emitcon.rmiteon.R;

/**
 * Binds the views and click handlers of BankInfoActivityLanvidor. unbind() reverses this, and a
 * binding can be cleared only once.
 */
public class BankInfoActivityLanvidor_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(). A null value is how unbind() detects that it
   * has already run.
   */
  private BankInfoActivityLanvidor target;

  /**
   * Each clickable view is held here as well as in the activity, so unbind() can remove its
   * listener even after the activity field has been cleared.
   */
  private View authenticationTitleBackView;

  private View authenticationTitleCloseView;

  private View authenticationBanknameValueView;

  private View authenticationNextTvView;

  @UiThread
  public BankInfoActivityLanvidor_ViewBinding(BankInfoActivityLanvidor target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankInfoActivityLanvidor_ViewBinding(final BankInfoActivityLanvidor target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent. The description string
    // names the field and the method, so that message points at what failed.
    view = Utils.findRequiredView(source, R.id.authentication_title_back, "field 'authenticationTitleBack' and method 'onViewClicked'");
    target.authenticationTitleBack = Utils.castView(view, R.id.authentication_title_back, "field 'authenticationTitleBack'", ImageButton.class);
    authenticationTitleBackView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, then hands
    // the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_title_close, "field 'authenticationTitleClose' and method 'onViewClicked'");
    target.authenticationTitleClose = Utils.castView(view, R.id.authentication_title_close, "field 'authenticationTitleClose'", ImageButton.class);
    authenticationTitleCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and type-checked in one step and are not kept here,
    // since unbind() only has to null their activity fields.
    target.authenticationLayoutThree = Utils.findRequiredViewAsType(source, R.id.authentication_layout_three, "field 'authenticationLayoutThree'", LinearLayout.class);
    target.authenticationNameValue = Utils.findRequiredViewAsType(source, R.id.authentication_name_value, "field 'authenticationNameValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authentication_bankname_value, "field 'authenticationBanknameValue' and method 'onViewClicked'");
    target.authenticationBanknameValue = Utils.castView(view, R.id.authentication_bankname_value, "field 'authenticationBanknameValue'", TextView.class);
    authenticationBanknameValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both bank number inputs must be NoMenuEditText in the layout, otherwise the cast fails with
    // an exception naming the field.
    target.authenticationBankNumberValue = Utils.findRequiredViewAsType(source, R.id.authentication_bank_number_value, "field 'authenticationBankNumberValue'", NoMenuEditText.class);
    target.authenticationBankNumberValueElse = Utils.findRequiredViewAsType(source, R.id.authentication_bank_number_value_else, "field 'authenticationBankNumberValueElse'", NoMenuEditText.class);
    target.authenticationLayoutFour = Utils.findRequiredViewAsType(source, R.id.authentication_layout_four, "field 'authenticationLayoutFour'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.authentication_next_tv, "field 'authenticationNextTv' and method 'onViewClicked'");
    target.authenticationNextTv = Utils.castView(view, R.id.authentication_next_tv, "field 'authenticationNextTv'", TextView.class);
    authenticationNextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.authenticationNameText = Utils.findRequiredViewAsType(source, R.id.authentication_name_text, "field 'authenticationNameText'", TextView.class);
    target.authenticationBanknameText = Utils.findRequiredViewAsType(source, R.id.authentication_bankname_text, "field 'authenticationBanknameText'", TextView.class);
    target.authenticationBankNumberText = Utils.findRequiredViewAsType(source, R.id.authentication_bank_number_text, "field 'authenticationBankNumberText'", TextView.class);
    target.authenticationBankNumberTextElse = Utils.findRequiredViewAsType(source, R.id.authentication_bank_number_text_else, "field 'authenticationBankNumberTextElse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankInfoActivityLanvidor target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means the binding is already marked as cleared before any field
    // is touched.
    this.target = null;

    target.authenticationTitleBack = null;
    target.authenticationTitleClose = null;
    target.authenticationLayoutThree = null;
    target.authenticationNameValue = null;
    target.authenticationBanknameValue = null;
    target.authenticationBankNumberValue = null;
    target.authenticationBankNumberValueElse = null;
    target.authenticationLayoutFour = null;
    target.authenticationNextTv = null;
    target.authenticationNameText = null;
    target.authenticationBanknameText = null;
    target.authenticationBankNumberText = null;
    target.authenticationBankNumberTextElse = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer reference it.
    authenticationTitleBackView.setOnClickListener(null);
    authenticationTitleBackView = null;
    authenticationTitleCloseView.setOnClickListener(null);
    authenticationTitleCloseView = null;
    authenticationBanknameValueView.setOnClickListener(null);
    authenticationBanknameValueView = null;
    authenticationNextTvView.setOnClickListener(null);
    authenticationNextTvView = null;
  }
}
