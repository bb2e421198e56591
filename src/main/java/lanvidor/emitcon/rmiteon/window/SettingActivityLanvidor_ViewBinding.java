/*
 * Looks up and wires the views of the settings activity under a given root view. The constructor
 * finds each required view by id, casts it to the declared widget type and assigns it to the
 * activity's field. For the back area, the about row, the feedback row and the logout button it
 * also attaches a click listener that forwards to the activity's onViewClicked. unbind nulls the
 * activity's fields and detaches those four listeners. A second call throws, because target is
 * cleared on the first.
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

import lanvidor.emitcon.rmiteon.R;

public class SettingActivityLanvidor_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it as the guard against a repeated
   * call.
   */
  private SettingActivityLanvidor target;

  /**
   * The four view fields below keep references to the clickable views so unbind can remove their
   * listeners after the activity's fields are cleared.
   */
  private View commonBackLayoutView;

  private View settingAblutUsView;

  private View settingYjfkView;

  private View settingLoginoutBtnView;

  @UiThread
  public SettingActivityLanvidor_ViewBinding(SettingActivityLanvidor target) {
    // Roots the lookups at the window's decor view, which requires the content view to be set
    // already; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivityLanvidor_ViewBinding(final SettingActivityLanvidor target, View source) {
    this.target = target;

    View view;
    target.commonBackImg = Utils.findRequiredViewAsType(source, R.id.common_back_img, "field 'commonBackImg'", ImageView.class);
    // The string names both the field and the click method, and it is only used in the message if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.common_back_layout, "field 'commonBackLayout' and method 'onViewClicked'");
    target.commonBackLayout = Utils.castView(view, R.id.common_back_layout, "field 'commonBackLayout'", RelativeLayout.class);
    commonBackLayoutView = view;
    // Debouncing drops a click that comes before the next frame after an accepted one, so a quick
    // double tap on logout calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
    target.commonTitleLin = Utils.findRequiredViewAsType(source, R.id.common_title_lin, "field 'commonTitleLin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setting_ablut_us, "field 'settingAblutUs' and method 'onViewClicked'");
    target.settingAblutUs = Utils.castView(view, R.id.setting_ablut_us, "field 'settingAblutUs'", LinearLayout.class);
    settingAblutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingVersionCode = Utils.findRequiredViewAsType(source, R.id.setting_versionCode, "field 'settingVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_yjfk, "field 'settingYjfk' and method 'onViewClicked'");
    target.settingYjfk = Utils.castView(view, R.id.setting_yjfk, "field 'settingYjfk'", LinearLayout.class);
    settingYjfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_loginout_btn, "field 'settingLoginoutBtn' and method 'onViewClicked'");
    target.settingLoginoutBtn = Utils.castView(view, R.id.setting_loginout_btn, "field 'settingLoginoutBtn'", TextView.class);
    settingLoginoutBtnView = view;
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
    SettingActivityLanvidor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field cleanup, so any later call fails at the check above.
    this.target = null;

    target.commonBackImg = null;
    target.commonBackLayout = null;
    target.commonTitle = null;
    target.commonTitleLin = null;
    target.settingAblutUs = null;
    target.settingVersionCode = null;
    target.settingYjfk = null;
    target.settingLoginoutBtn = null;

    // Detaching the listeners drops the anonymous listeners, which capture the activity, from the
    // views.
    commonBackLayoutView.setOnClickListener(null);
    commonBackLayoutView = null;
    settingAblutUsView.setOnClickListener(null);
    settingAblutUsView = null;
    settingYjfkView.setOnClickListener(null);
    settingYjfkView = null;
    settingLoginoutBtnView.setOnClickListener(null);
    settingLoginoutBtnView = null;
  }
}
