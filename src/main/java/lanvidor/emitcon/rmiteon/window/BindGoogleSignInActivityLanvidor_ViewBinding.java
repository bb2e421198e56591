/*
 * Wires the activity's views by id into its fields and routes taps on the back layout, Google
 * button and code button to onViewClicked; unbind reverses this once.
 */
package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanvidor.emitcon.rmiteon.R;

public class BindGoogleSignInActivityLanvidor_ViewBinding implements Unbinder {
  private BindGoogleSignInActivityLanvidor target;

  private View googleBackLayoutView;
  private View googleBtnView;
  private View codeBtnView;

  @UiThread
  public BindGoogleSignInActivityLanvidor_ViewBinding(BindGoogleSignInActivityLanvidor target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindGoogleSignInActivityLanvidor_ViewBinding(final BindGoogleSignInActivityLanvidor target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.google_back_layout, "field 'googleBackLayout' and method 'onViewClicked'");
    target.googleBackLayout = Utils.castView(view, R.id.google_back_layout, "field 'googleBackLayout'", RelativeLayout.class);
    googleBackLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until the next main-thread frame, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_Btn, "field 'googleBtn' and method 'onViewClicked'");
    target.googleBtn = Utils.castView(view, R.id.google_Btn, "field 'googleBtn'", TextView.class);
    googleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // googleTip has no click handler, so a typed lookup alone is enough.
    target.googleTip = Utils.findRequiredViewAsType(source, R.id.google_tip, "field 'googleTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.code_Btn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = Utils.castView(view, R.id.code_Btn, "field 'codeBtn'", TextView.class);
    codeBtnView = view;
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
    BindGoogleSignInActivityLanvidor target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.googleBackLayout = null;
    target.googleBtn = null;
    target.googleTip = null;
    target.codeBtn = null;

    // Clearing the listeners drops their references to the target activity.
    googleBackLayoutView.setOnClickListener(null);
    googleBackLayoutView = null;
    googleBtnView.setOnClickListener(null);
    googleBtnView = null;
    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
  }
}
