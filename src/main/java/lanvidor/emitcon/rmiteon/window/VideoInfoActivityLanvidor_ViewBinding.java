/*
 * Connects VideoInfoActivityLanvidor's eight view fields to the layout, searching either a given
 * view or the window's decor view. Six of them get a debouncing click listener that forwards to
 * onViewClicked, while the image and time views are only looked up. unbind later clears the fields
 * and removes the listeners, and may run only once.
 */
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
 * Built when the activity calls ButterKnife.bind(this) in initView.
 */
public class VideoInfoActivityLanvidor_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null means the bindings are already cleared.
   */
  private VideoInfoActivityLanvidor target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View authenticationTitleBackView;

  private View authenticationTitleCloseView;

  private View authenticationVideoBeginView;

  private View authenticationVideoPlayView;

  private View authenticationVideoResetView;

  private View authenticationNextTvView;

  @UiThread
  public VideoInfoActivityLanvidor_ViewBinding(VideoInfoActivityLanvidor target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoInfoActivityLanvidor_ViewBinding(final VideoInfoActivityLanvidor target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, using the description string in the message.
    view = Utils.findRequiredView(source, R.id.authentication_title_back, "field 'authenticationTitleBack' and method 'onViewClicked'");
    // Checks that the view really is an ImageButton before storing it in the activity field.
    target.authenticationTitleBack = Utils.castView(view, R.id.authentication_title_back, "field 'authenticationTitleBack'", ImageButton.class);
    authenticationTitleBackView = view;
    // The debouncing listener suppresses click bursts before onViewClicked applies its own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_title_close, "field 'authenticationTitleClose' and method 'onViewClicked'");
    target.authenticationTitleClose = Utils.castView(view, R.id.authentication_title_close, "field 'authenticationTitleClose'", ImageButton.class);
    authenticationTitleCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image and time views get no listener, so no view reference is kept for them.
    target.authenticationVideoImg = Utils.findRequiredViewAsType(source, R.id.authentication_video_img, "field 'authenticationVideoImg'", ImageView.class);
    target.authenticationVideoTime = Utils.findRequiredViewAsType(source, R.id.authentication_video_time, "field 'authenticationVideoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.authentication_video_begin, "field 'authenticationVideoBegin' and method 'onViewClicked'");
    target.authenticationVideoBegin = Utils.castView(view, R.id.authentication_video_begin, "field 'authenticationVideoBegin'", ImageView.class);
    authenticationVideoBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_video_play, "field 'authenticationVideoPlay' and method 'onViewClicked'");
    target.authenticationVideoPlay = Utils.castView(view, R.id.authentication_video_play, "field 'authenticationVideoPlay'", ImageView.class);
    authenticationVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_video_reset, "field 'authenticationVideoReset' and method 'onViewClicked'");
    target.authenticationVideoReset = Utils.castView(view, R.id.authentication_video_reset, "field 'authenticationVideoReset'", ImageView.class);
    authenticationVideoResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authentication_next_tv, "field 'authenticationNextTv' and method 'onViewClicked'");
    target.authenticationNextTv = Utils.castView(view, R.id.authentication_next_tv, "field 'authenticationNextTv'", TextView.class);
    authenticationNextTvView = view;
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
    // A second unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard holds even if a later line throws.
    this.target = null;

    // All eight activity fields are nulled so the activity no longer references its views.
    target.authenticationTitleBack = null;
    target.authenticationTitleClose = null;
    target.authenticationVideoImg = null;
    target.authenticationVideoTime = null;
    target.authenticationVideoBegin = null;
    target.authenticationVideoPlay = null;
    target.authenticationVideoReset = null;
    target.authenticationNextTv = null;

    // Listeners are removed so the views stop holding the activity through them.
    authenticationTitleBackView.setOnClickListener(null);
    authenticationTitleBackView = null;
    authenticationTitleCloseView.setOnClickListener(null);
    authenticationTitleCloseView = null;
    authenticationVideoBeginView.setOnClickListener(null);
    authenticationVideoBeginView = null;
    authenticationVideoPlayView.setOnClickListener(null);
    authenticationVideoPlayView = null;
    authenticationVideoResetView.setOnClickListener(null);
    authenticationVideoResetView = null;
    authenticationNextTvView.setOnClickListener(null);
    authenticationNextTvView = null;
  }
}
