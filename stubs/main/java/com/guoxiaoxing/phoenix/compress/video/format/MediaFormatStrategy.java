/*
 * Replacement for Phoenix's video-compression format strategy (no registry serves Phoenix): the
 * output formats that a transcoder asks of the app.
 */
package com.guoxiaoxing.phoenix.compress.video.format;

import android.media.MediaFormat;

public interface MediaFormatStrategy {
    MediaFormat createVideoOutputFormat(MediaFormat inputFormat);

    MediaFormat createAudioOutputFormat(MediaFormat inputFormat);
}
