/*
 * Checks AndroidFormat's output formats for an AVC input. The test expects the video to be scaled
 * so its long side is 1280 with the aspect kept, smaller sizes to pass unchanged, and no audio
 * output format.
 */
package lanvidor.emitcon.rmiteon.utils.vedio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidFormatTest {
    private static MediaFormat out(int width, int height) {
        return new AndroidFormat().createVideoOutputFormat(
                MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height));
    }

    @Test
    public void longSideOver1280BecomesHd() {
        MediaFormat landscape = out(1920, 1080);
        assertEquals(1280, landscape.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(720, landscape.getInteger(MediaFormat.KEY_HEIGHT));
        MediaFormat portrait = out(1080, 1920);
        assertEquals(720, portrait.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(1280, portrait.getInteger(MediaFormat.KEY_HEIGHT));
        MediaFormat fourByThree = out(1440, 1080);
        // 1440×1080 is 4:3, so the height becomes 1080 × 1280 / 1440 = 960; 1920×1080 gives 720
        // the same way.
        assertEquals(1280, fourByThree.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(960, fourByThree.getInteger(MediaFormat.KEY_HEIGHT));
        MediaFormat small = out(640, 480);
        assertEquals(640, small.getInteger(MediaFormat.KEY_WIDTH));
        assertEquals(480, small.getInteger(MediaFormat.KEY_HEIGHT));
        // The test expects null when the audio method is given this video format.
        assertNull(new AndroidFormat().createAudioOutputFormat(small));
    }
}
