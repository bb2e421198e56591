/*
 * Plays a local video file chosen on the video screen. initView reads the "path" extra, parses it
 * into a Uri and hands it to the K4LVideo view. It also sets 60 as the maximum duration, registers
 * this activity for trim and video events and hides the information panel. The trim and video
 * callbacks are empty, so results and errors are ignored.
 */
package lanvidor.emitcon.rmiteon.window;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.custom.videoview.K4LVideo;
import lanvidor.emitcon.rmiteon.custom.videoview.interfaces.OnK4LVideoListener;
import lanvidor.emitcon.rmiteon.custom.videoview.interfaces.OnTrimVideoListener;
import lanvidor.emitcon.rmiteon.window.initial.BaseActivity;

public class VideoPlayerActivityLanvidor extends BaseActivity implements View.OnClickListener, OnTrimVideoListener, OnK4LVideoListener {

    /**
     * Looked up by the timeLine id; if it is null the whole setup is skipped.
     */
    private K4LVideo mVideo;
    /**
     * Stays empty when the activity has no intent.
     */
    private String path = "";


    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_video_player;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        final Intent extraIntent = getIntent();
        if (extraIntent != null) {
            // VideoInfoActivityLanvidor only passes a local file path here, never a server URL.
            path = extraIntent.getStringExtra("path");
        }
        mVideo = findViewById(R.id.timeLine);

        if (mVideo != null) {
            mVideo.setMaxDuration(60);
            mVideo.setOnTrimVideoListener(this);
            mVideo.setOnK4LVideoListener(this);
            mVideo.setVideoURI(Uri.parse(path));
            mVideo.setVideoInformationVisibility(false);
            // Hands this activity to the video view.
            mVideo.setCloseActivity(this);
        }
    }

    /**
     * Trim results, cancels, readiness, errors and trim starts are all ignored here.
     */
    @Override
    public void getResult(Uri uri, boolean result) {

    }

    @Override
    public void cancelAction() {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onTrimStarted() {

    }

    @Override
    public void onClick(View v) {
        // No other view id is handled, so clicks on other views do nothing.
        switch (v.getId()) {
            // The close button only finishes this screen; VideoInfoActivityLanvidor stays below it.
            case R.id.play_local_video_close:
                finish();
                break;
        }
    }
}
