/*
 * Connects LoginActivityLanvidor's views in the ButterKnife pattern: the constructor looks up each
 * required id under a source view, casts it into the activity's matching field, and gives the four
 * clickable views a debouncing listener that forwards to onViewClicked. Four of those views are
 * also kept here, so unbind can clear the activity's fields and detach the listeners even after
 * the target is gone. unbind works once and throws on a second call.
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

public class LoginActivityLanvidor_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as cleared.
   */
  private LoginActivityLanvidor target;

  /**
   * Held separately from the activity's fields so unbind can detach the click listeners after
   * those fields are nulled.
   */
  private View fastBackLayoutView;
  private View fastLoginPictureCodeView;
  private View fastLoginGetcodeView;
  private View fastLoginCommitView;

  @UiThread
  public LoginActivityLanvidor_ViewBinding(LoginActivityLanvidor target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivityLanvidor_ViewBinding(final LoginActivityLanvidor target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names both the field and
    // the click method in that error.
    view = Utils.findRequiredView(source, R.id.fast_back_layout, "field 'fastBackLayout' and method 'onViewClicked'");
    target.fastBackLayout = Utils.castView(view, R.id.fast_back_layout, "field 'fastBackLayout'", RelativeLayout.class);
    fastBackLayoutView = view;
    // The debouncing listener ignores repeated clicks until it re-enables itself on the main
    // thread, then passes the clicked view to the activity's single switch-based handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are bound with findRequiredViewAsType, which looks up and
    // casts in one step.
    target.fastLoginTop = Utils.findRequiredViewAsType(source, R.id.fast_login_top, "field 'fastLoginTop'", TextView.class);
    target.fastLoginPhoneET = Utils.findRequiredViewAsType(source, R.id.fast_login_phoneET, "field 'fastLoginPhoneET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fast_login_picture_code, "field 'fastLoginPictureCode' and method 'onViewClicked'");
    target.fastLoginPictureCode = Utils.castView(view, R.id.fast_login_picture_code, "field 'fastLoginPictureCode'", RoundedImageView.class);
    fastLoginPictureCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fastLoginPictureValue = Utils.findRequiredViewAsType(source, R.id.fast_login_picture_value, "field 'fastLoginPictureValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fast_login_getcode, "field 'fastLoginGetcode' and method 'onViewClicked'");
    target.fastLoginGetcode = Utils.castView(view, R.id.fast_login_getcode, "field 'fastLoginGetcode'", TextView.class);
    fastLoginGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fastLoginSmsvalue = Utils.findRequiredViewAsType(source, R.id.fast_login_smsvalue, "field 'fastLoginSmsvalue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fast_login_commit, "field 'fastLoginCommit' and method 'onViewClicked'");
    target.fastLoginCommit = Utils.castView(view, R.id.fast_login_commit, "field 'fastLoginCommit'", TextView.class);
    fastLoginCommitView = view;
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
    LoginActivityLanvidor target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fastBackLayout = null;
    target.fastLoginTop = null;
    target.fastLoginPhoneET = null;
    target.fastLoginPictureCode = null;
    target.fastLoginPictureValue = null;
    target.fastLoginGetcode = null;
    target.fastLoginSmsvalue = null;
    target.fastLoginCommit = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    fastBackLayoutView.setOnClickListener(null);
    fastBackLayoutView = null;
    fastLoginPictureCodeView.setOnClickListener(null);
    fastLoginPictureCodeView = null;
    fastLoginGetcodeView.setOnClickListener(null);
    fastLoginGetcodeView = null;
    fastLoginCommitView.setOnClickListener(null);
    fastLoginCommitView = null;
  }
}
