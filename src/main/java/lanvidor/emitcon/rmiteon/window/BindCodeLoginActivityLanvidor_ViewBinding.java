/*
 * Assigns eight views of BindCodeLoginActivityLanvidor from the given root, casting each one to
 * its declared type and throwing if an id is missing or the type does not match. The five
 * clickable views are kept in this object as well as in the activity, and each gets a debouncing
 * listener. unbind() first nulls all eight activity fields, then detaches and drops those five
 * listeners. The binding can be cleared once, and a second unbind() throws.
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

import com.makeramen.roundedimageview.RoundedImageView;

import lanvidor.emitcon.rmiteon.R;

/**
 * Binds BindCodeLoginActivityLanvidor. Five clickable views (back, getcode, codelogin, changeTe,
 * codePictureCode) all call onViewClicked, which must tell them apart by id.
 */
public class BindCodeLoginActivityLanvidor_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind(), which is how a repeat call is detected.
   */
  private BindCodeLoginActivityLanvidor target;

  /**
   * These five fields mirror the clickable activity fields, so their listeners can still be
   * removed during unbind().
   */
  private View codeBackLayoutView;

  private View getcodeView;

  private View codeloginView;

  private View changeTeView;

  private View codePictureCodeView;

  @UiThread
  public BindCodeLoginActivityLanvidor_ViewBinding(BindCodeLoginActivityLanvidor target) {
    // Binds against the decor view, so all ids must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCodeLoginActivityLanvidor_ViewBinding(final BindCodeLoginActivityLanvidor target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and onViewClicked, so a missing id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.code_back_layout, "field 'codeBackLayout' and method 'onViewClicked'");
    target.codeBackLayout = Utils.castView(view, R.id.code_back_layout, "field 'codeBackLayout'", RelativeLayout.class);
    codeBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bindCodeEd and the other plain views are bound without a listener and are not stored here.
    target.bindCodeEd = Utils.findRequiredViewAsType(source, R.id.bind_codeEd, "field 'bindCodeEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onViewClicked'");
    target.getcode = Utils.castView(view, R.id.getcode, "field 'getcode'", TextView.class);
    getcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.codelogin, "field 'codelogin' and method 'onViewClicked'");
    target.codelogin = Utils.castView(view, R.id.codelogin, "field 'codelogin'", TextView.class);
    codeloginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeTe, "field 'changeTe' and method 'onViewClicked'");
    target.changeTe = Utils.castView(view, R.id.changeTe, "field 'changeTe'", TextView.class);
    changeTeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // pictureLayout must be declared as a RelativeLayout in the layout, otherwise the cast throws.
    target.pictureLayout = Utils.findRequiredViewAsType(source, R.id.pictureLayout, "field 'pictureLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.code_picture_code, "field 'codePictureCode' and method 'onViewClicked'");
    // The picture view must be a RoundedImageView. A tap on it also calls onViewClicked, like the
    // other four clickable views.
    target.codePictureCode = Utils.castView(view, R.id.code_picture_code, "field 'codePictureCode'", RoundedImageView.class);
    codePictureCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bindPictureValue = Utils.findRequiredViewAsType(source, R.id.bind_picture_value, "field 'bindPictureValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCodeLoginActivityLanvidor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeBackLayout = null;
    target.bindCodeEd = null;
    target.getcode = null;
    target.codelogin = null;
    target.changeTe = null;
    target.pictureLayout = null;
    target.codePictureCode = null;
    target.bindPictureValue = null;

    // The listeners are removed after the activity fields are nulled. This still works because the
    // views stay reachable through these fields until each one is cleared.
    codeBackLayoutView.setOnClickListener(null);
    codeBackLayoutView = null;
    getcodeView.setOnClickListener(null);
    getcodeView = null;
    codeloginView.setOnClickListener(null);
    codeloginView = null;
    changeTeView.setOnClickListener(null);
    changeTeView = null;
    codePictureCodeView.setOnClickListener(null);
    codePictureCodeView = null;
  }
}
