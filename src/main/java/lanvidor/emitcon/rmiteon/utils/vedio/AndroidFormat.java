package lanvidor.emitcon.rmiteon.utils.vedio;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.guoxiaoxing.phoenix.compress.video.format.MediaFormatStrategy;

/**
 * 分辨率控制
 */
public class AndroidFormat implements MediaFormatStrategy {

    private static final String TAG = "720pFormatStrategy";

    /**
     * createVideoOutputFormat caps the longer side at LONGER_LENGTH; SHORTER_LENGTH is not read.
     */
    private static final int LONGER_LENGTH = 1280;
    private static final int SHORTER_LENGTH = 720;
    /**
     * 8,000,000 bits per second, used when the no-argument constructor is called.
     */
    private static final int DEFAULT_VIDEO_BITRATE = 8000000; // 8 Mbps

    public static final int AUDIO_CHANNELS_AS_IS = -1;
    public static final int AUDIO_BITRATE_AS_IS = -1;

    private final int mVideoBitrate;

    private final int mAudioChannels;
    private final int mAudioBitrate;

    public AndroidFormat() {
        this(DEFAULT_VIDEO_BITRATE);
    }

    public AndroidFormat(int videoBitrate) {
        this(videoBitrate, AUDIO_BITRATE_AS_IS, AUDIO_CHANNELS_AS_IS);
    }

    /**
     * Passing -1 for either audio value turns off the audio output format.
     */
    public AndroidFormat(int videoBitrate, int audioBitrate, int audioChannels) {
        mVideoBitrate = videoBitrate;
        mAudioBitrate = audioBitrate;
        mAudioChannels = audioChannels;
    }

    @Override
    public MediaFormat createVideoOutputFormat(MediaFormat inputFormat) {
        int width = inputFormat.getInteger(MediaFormat.KEY_WIDTH);
        int height = inputFormat.getInteger(MediaFormat.KEY_HEIGHT);
        int outWidth, outHeight;

        // Landscape and square sources wider than 1280 are scaled down to a width of 1280, keeping
        // their aspect ratio (the height rounded down to an even number). For example, 1920x1080
        // becomes 1280x720, and 1440x1080 becomes 1280x960.
        if (width >= height) {
            if(width > LONGER_LENGTH) {
                outWidth = LONGER_LENGTH;
                outHeight = height * LONGER_LENGTH / width / 2 * 2;
            }else {
                // Sources whose longer side is 1280 or less keep their exact size, so 1280x720 and
                // 640x480 pass through unchanged.
                outWidth = width;
                outHeight = height;
            }
        } else {
            // Portrait case, the mirror of the landscape branch: heights over 1280 become 1280,
            // so 1080x1920 becomes 720x1280.
            if(height > LONGER_LENGTH){
                outWidth = width * LONGER_LENGTH / height / 2 * 2;
                outHeight = LONGER_LENGTH;
            }else {
                outWidth = width;
                outHeight = height;
            }
        }

        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, outWidth, outHeight);

        format.setInteger(MediaFormat.KEY_BIT_RATE, mVideoBitrate);
        //帧率
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
        //关键帧间隔量 单位s
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3);
        // Surface color format means the encoder takes its frames from an input Surface rather
        // than from byte buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return format;
    }

    @Override
    public MediaFormat createAudioOutputFormat(MediaFormat inputFormat) {
        // Returns null if either audio setting is AS_IS, so the one-argument and no-argument
        // constructors never produce an audio format.
        if (mAudioBitrate == AUDIO_BITRATE_AS_IS || mAudioChannels == AUDIO_CHANNELS_AS_IS) return null;

        // Use original sample rate.
        final MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,
                inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE),
                mAudioChannels);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, mAudioBitrate);

        return format;
    }
}
