package lanvidor.emitcon.rmiteon.custom.videoview;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.custom.videoview.interfaces.OnK4LVideoListener;
import lanvidor.emitcon.rmiteon.custom.videoview.interfaces.OnTrimVideoListener;

import java.io.File;
import java.util.Locale;

/**
 * Plays a video in a VideoView: it starts once prepared, a tap pauses or goes on, and play stops
 * (back at the start) at the maximum duration. A line shows the length and size of the video,
 * and a close button (id play_local_video_close) at the top left goes to the listener of
 * setCloseActivity. A failure to play goes to OnTrimVideoListener.onError.
 */
public class K4LVideo extends FrameLayout {

    private final VideoView videoView;
    private final TextView infoView;
    private final ImageView closeView;
    private int maxDurationMs = Integer.MAX_VALUE;
    private Uri src;
    private OnTrimVideoListener onTrimVideoListener;
    private OnK4LVideoListener onK4LVideoListener;

    private final Runnable limit = new Runnable() {
        @Override
        public void run() {
            if (videoView.getCurrentPosition() >= maxDurationMs) {
                videoView.pause();
                videoView.seekTo(0);
            } else if (videoView.isPlaying()) {
                postDelayed(this, 200);
            }
        }
    };

    public K4LVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        infoView = new TextView(context);
        infoView.setTextColor(Color.WHITE);
        infoView.setPadding(pad, pad, pad, pad);
        addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        closeView = new ImageView(context);
        closeView.setId(R.id.play_local_video_close);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeView.setContentDescription("Tutup");
        closeView.setPadding(pad, pad, pad, pad);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        videoView.setOnPreparedListener(mp -> {
            infoView.setText(info(mp.getDuration()));
            play();
            if (onK4LVideoListener != null) {
                onK4LVideoListener.onVideoPrepared();
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            if (onTrimVideoListener != null) {
                onTrimVideoListener.onError("Video tidak dapat diputar (" + what + ")");
                return true;
            }
            return false;
        });
        videoView.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    play();
                }
            }
            return true;
        });
    }

    /**
     * The longest part that plays, in seconds.
     */
    public void setMaxDuration(int seconds) {
        maxDurationMs = seconds * 1000;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener listener) {
        this.onTrimVideoListener = listener;
    }

    public void setOnK4LVideoListener(OnK4LVideoListener listener) {
        this.onK4LVideoListener = listener;
    }

    public void setVideoURI(Uri uri) {
        src = uri;
        videoView.setVideoURI(uri);
    }

    public void setVideoInformationVisibility(boolean visible) {
        infoView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Sends the close button's taps to listener (the screen, which closes itself).
     */
    public void setCloseActivity(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    private void play() {
        videoView.start();
        removeCallbacks(limit);
        post(limit);
    }

    /**
     * "0:07, 1.2 MB" for a local file, else just the length.
     */
    private String info(int durationMs) {
        int seconds = durationMs / 1000;
        String text = String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
        String path = src == null ? null : src.getPath();
        if (path != null && new File(path).isFile()) {
            text += String.format(Locale.ROOT, ", %.1f MB", new File(path).length() / (1024f * 1024f));
        }
        return text;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(limit);
        super.onDetachedFromWindow();
    }
}
