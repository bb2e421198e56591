package lanvidor.emitcon.rmiteon.window;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lanvidor.emitcon.rmiteon.R;

/**
 * ButterKnife binding. Every lookup is required and throws if the layout lacks the id. Every
 * clickable view sends its clicks to onViewClicked.
 */
public class VideoInfoActivityLanvidor_ViewBinding implements Unbinder {
  private VideoInfoActivityLanvidor target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View view2131230836;

  private View view2131230837;

  private View view2131230850;

  private View view2131230852;

  private View view2131230853;

  private View view2131230831;

  @UiThread
  public VideoInfoActivityLanvidor_ViewBinding(VideoInfoActivityLanvidor target) {
    // Binds against the window's decor view, so ids are searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInfoActivityLanvidor_ViewBinding(final VideoInfoActivityLanvidor target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.authentication_title_back, "field 'authenticationTitleBack' and method 'onViewClicked'");
    target.authenticationTitleBack = Utils.castView(view, R.id.authentication_title_back, "field 'authenticationTitleBack'", ImageButton.class);
    view2131230836 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives straight after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_title_close, "field 'authenticationTitleClose' and method 'onViewClicked'");
    target.authenticationTitleClose = Utils.castView(view, R.id.authentication_title_close, "field 'authenticationTitleClose'", ImageButton.class);
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image and the time label take no clicks, so they are only looked up and cast.
    target.authenticationVideoImg = Utils.findRequiredViewAsType(source, R.id.authentication_video_img, "field 'authenticationVideoImg'", ImageView.class);
    target.authenticationVideoTime = Utils.findRequiredViewAsType(source, R.id.authentication_video_time, "field 'authenticationVideoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authentication_video_begin, "field 'authenticationVideoBegin' and method 'onViewClicked'");
    target.authenticationVideoBegin = Utils.castView(view, R.id.authentication_video_begin, "field 'authenticationVideoBegin'", ImageView.class);
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_video_play, "field 'authenticationVideoPlay' and method 'onViewClicked'");
    target.authenticationVideoPlay = Utils.castView(view, R.id.authentication_video_play, "field 'authenticationVideoPlay'", ImageView.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_video_reset, "field 'authenticationVideoReset' and method 'onViewClicked'");
    target.authenticationVideoReset = Utils.castView(view, R.id.authentication_video_reset, "field 'authenticationVideoReset'", ImageView.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_next_tv, "field 'authenticationNextTv' and method 'onViewClicked'");
    target.authenticationNextTv = Utils.castView(view, R.id.authentication_next_tv, "field 'authenticationNextTv'", TextView.class);
    view2131230831 = view;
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
    VideoInfoActivityLanvidor target = this.target;
    // unbind may run once only; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail instead of clearing fields twice.
    this.target = null;

    target.authenticationTitleBack = null;
    target.authenticationTitleClose = null;
    target.authenticationVideoImg = null;
    target.authenticationVideoTime = null;
    target.authenticationVideoBegin = null;
    target.authenticationVideoPlay = null;
    target.authenticationVideoReset = null;
    target.authenticationNextTv = null;

    // Removing the listeners keeps the views from holding on to the activity after unbind.
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
  }
}
