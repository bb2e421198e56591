/*
 * Binding object for RepaymentActivityLanvidor, which looks up all fifteen of its @BindView fields
 * in the given root view. Each clickable view is fetched untyped, cast into its field and kept in
 * a private field of its own, so unbind can detach its listener later. unbind() nulls every target
 * field, detaches the three listeners and then blocks any second call. This class and the
 * activity's annotations must name the same ids and fields; a missing id or wrong type fails
 * during construction.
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
 * Binds all views of RepaymentActivityLanvidor. Three of them route clicks to onViewClicked: the
 * back layout, the look button and the repay button. That method then switches on the view id.
 */
public class RepaymentActivityLanvidor_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the binding is already released.
   */
  private RepaymentActivityLanvidor target;

  /**
   * Kept so unbind can remove the listener after target.commonBackLayout is gone.
   */
  private View commonBackLayoutView;

  /**
   * Kept so unbind can remove the listener after target.common_look is gone.
   */
  private View commonLookView;

  /**
   * Kept so unbind can remove the listener after target.partialMoneyBtn is gone.
   */
  private View partialMoneyBtnView;

  @UiThread
  public RepaymentActivityLanvidor_ViewBinding(RepaymentActivityLanvidor target) {
    // Uses the window's decor view, so the lookups only succeed once the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentActivityLanvidor_ViewBinding(final RepaymentActivityLanvidor target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first: the listener needs only a View, while the field needs the
    // RelativeLayout cast that follows.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // Repeat clicks are dropped until the main thread runs again, so a double tap cannot call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'backImg'", ImageView.class);
    // Same lookup, cast and listener steps as the back layout; onViewClicked tells the two apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.common_look, "field 'common_look' and method 'onViewClicked'");
    target.common_look = Utils.castView(view, R.id.common_look, "field 'common_look'", LinearLayout.class);
    commonLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'commonTitleLin'", LinearLayout.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.common_right_img, "field 'rightImg'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.common_right_text, "field 'rightText'", TextView.class);
    target.partialMoneyRepay = Utils.findRequiredViewAsType(source, R.id.partial_money_repay, "field 'partialMoneyRepay'", TextView.class);
    target.partialMoneyRepayall = Utils.findRequiredViewAsType(source, R.id.partial_money_repayall, "field 'partialMoneyRepayall'", TextView.class);
    target.partialMoneyDays = Utils.findRequiredViewAsType(source, R.id.partial_money_days, "field 'partialMoneyDays'", TextView.class);
    target.partialMoneyEdit = Utils.findRequiredViewAsType(source, R.id.partial_money_edit, "field 'partialMoneyEdit'", EditText.class);
    target.partialMoneyTips = Utils.findRequiredViewAsType(source, R.id.partial_money_tips, "field 'partialMoneyTips'", TextView.class);
    target.partialMoneyBankname = Utils.findRequiredViewAsType(source, R.id.partial_money_bankname, "field 'partialMoneyBankname'", TextView.class);
    target.partialMoneyBanknum = Utils.findRequiredViewAsType(source, R.id.partial_money_banknum, "field 'partialMoneyBanknum'", TextView.class);
    // The repay button is bound last. Its click reaches onViewClicked, which checks nextFlag
    // before leaving the screen.
    view = Utils.findRequiredView(source, R.id.partial_money_btn, "field 'partialMoneyBtn' and method 'onViewClicked'");
    target.partialMoneyBtn = Utils.castView(view, R.id.partial_money_btn, "field 'partialMoneyBtn'", TextView.class);
    partialMoneyBtnView = view;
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
    RepaymentActivityLanvidor target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonBackLayout = null;
    target.commonTitle = null;
    target.backImg = null;
    target.common_look = null;
    target.commonTitleLin = null;
    target.rightImg = null;
    target.rightText = null;
    target.partialMoneyRepay = null;
    target.partialMoneyRepayall = null;
    target.partialMoneyDays = null;
    target.partialMoneyEdit = null;
    target.partialMoneyTips = null;
    target.partialMoneyBankname = null;
    target.partialMoneyBanknum = null;
    target.partialMoneyBtn = null;

    // Each listener is removed through the saved view, because the matching target field is
    // already null at this point.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    commonLookView.setOnClickListener(null);
    commonLookView = null;
    partialMoneyBtnView.setOnClickListener(null);
    partialMoneyBtnView = null;
  }
}
