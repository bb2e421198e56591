/*
 * Binds the seven @BindView fields of FeedbackActivityLanvidor to their views. The submit button,
 * the back layout and the phone text get debounced listeners that forward to onViewClicked, which
 * chooses the action by view id. The three clickable views are also kept here so unbind can remove
 * their listeners after clearing the activity's fields. Construct once after the layout is set;
 * unbind once, since a second call throws.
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

public class FeedbackActivityLanvidor_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to detect a repeated call.
   */
  private FeedbackActivityLanvidor target;

  /**
   * This and the two fields below are held only to detach listeners in unbind.
   */
  private View feedbackBtnView;

  private View commonBackLayoutView;

  private View feedbackPhoneView;

  @UiThread
  public FeedbackActivityLanvidor_ViewBinding(FeedbackActivityLanvidor target) {
    // Looks the views up under the window's decor view, which must already contain the feedback
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivityLanvidor_ViewBinding(final FeedbackActivityLanvidor target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is missing or is not an EditText, rather than failing later on
    // use.
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    target.common_title_lin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'common_title_lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback_btn, "field 'feedbackBtn' and method 'onViewClicked'");
    target.feedbackBtn = Utils.castView(view, R.id.feedback_btn, "field 'feedbackBtn'", TextView.class);
    feedbackBtnView = view;
    // Clicks on the submit button, the back layout and the phone text all reach the same handler,
    // whose switch runs finish, the call, or the submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field backImg is bound to the shared common_back_img id, so the field name and the id
    // differ.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'backImg'", ImageView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feedback_phone, "field 'feedback_phone' and method 'onViewClicked'");
    target.feedback_phone = Utils.castView(view, R.id.feedback_phone, "field 'feedback_phone'", TextView.class);
    feedbackPhoneView = view;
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
    FeedbackActivityLanvidor target = this.target;
    // A second unbind throws here before touching the listener fields, which would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackEt = null;
    target.common_title_lin = null;
    target.feedbackBtn = null;
    target.commonBackLayout = null;
    target.backImg = null;
    target.commonTitle = null;
    target.feedback_phone = null;

    // Listeners are removed through the kept views, since the target's fields were nulled just
    // above.
    feedbackBtnView.setOnClickListener(null);
    feedbackBtnView = null;
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    feedbackPhoneView.setOnClickListener(null);
    feedbackPhoneView = null;
  }
}
