/*
 * Finds the back layout, phone EditText and submit button of BindCheckPhoneActivityLanvidor under
 * the given root and assigns them to its fields, throwing if one is missing or of the wrong type.
 * unbind() nulls those fields, detaches the two click listeners, and may run only once.
 */
package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanvidor.emitcon.rmiteon.R;

/**
 * Binds the back layout, phone field and submit button of BindCheckPhoneActivityLanvidor. Both
 * clickable views route to onViewClicked.
 */
public class BindCheckPhoneActivityLanvidor_ViewBinding implements Unbinder {
  private BindCheckPhoneActivityLanvidor target;

  /**
   * Held here so unbind() can detach the listener after the activity field has been nulled.
   */
  private View bindBackLayoutView;

  private View bindBtnView;

  @UiThread
  public BindCheckPhoneActivityLanvidor_ViewBinding(BindCheckPhoneActivityLanvidor target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCheckPhoneActivityLanvidor_ViewBinding(final BindCheckPhoneActivityLanvidor target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bind_back_layout, "field 'bindBackLayout' and method 'onViewClicked'");
    target.bindBackLayout = Utils.castView(view, R.id.bind_back_layout, "field 'bindBackLayout'", RelativeLayout.class);
    bindBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone field has no click handler, so only the activity keeps a reference to it.
    target.bindPhoneEd = Utils.findRequiredViewAsType(source, R.id.bind_phoneEd, "field 'bindPhoneEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind_Btn, "field 'bindBtn' and method 'onViewClicked'");
    target.bindBtn = Utils.castView(view, R.id.bind_Btn, "field 'bindBtn'", TextView.class);
    bindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCheckPhoneActivityLanvidor target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindBackLayout = null;
    target.bindPhoneEd = null;
    target.bindBtn = null;

    // Detaching the listeners removes the anonymous classes that capture the activity.
    bindBackLayoutView.setOnClickListener(null);
    bindBackLayoutView = null;
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;
  }
}
