/*
 * Starts the system video capture as soon as the activity is created, then copies the returned
 * clip into a local .mp4 file. initData launches the capture and onActivityResult handles its one
 * reply. Every reply to REQUEST_CAPTURE ends the activity, and a result is set only after a
 * complete copy.
 */
package lanvidor.emitcon.rmiteon.window;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import lanvidor.emitcon.rmiteon.R;
import lanvidor.emitcon.rmiteon.utils.FileUtilsLanvidor;
import lanvidor.emitcon.rmiteon.utils.ToastUtil;
import lanvidor.emitcon.rmiteon.window.initial.BaseActivity;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fallback recorder for phones where RecordElseActivityLanvidor's camera view cannot run: the
 * system camera records up to 30 s, the clip is copied to a local file, and its path goes back
 * under "uri" with RESULT_OK.
 */
public class RecordVideoActivityLanvidor extends BaseActivity {
    private static final int REQUEST_CAPTURE = 1;
    /**
     * Stays empty until initData fills it. That happens before the capture starts, so
     * onActivityResult always has a destination.
     */
    private String localPath = "";

    @Override
    public int getLayoutResId() {
        return R.layout.lanvidor_activity_record_video;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Appends .mp4 to whatever takePicRootDir returns. The FileOutputStream below replaces any
        // file already at this path.
        localPath = FileUtilsLanvidor.takePicRootDir(this) + ".mp4";
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // The limit is in seconds, and quality 1 asks the camera for high quality.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("Kamera tidak tersedia");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies to other requests leave the activity open.
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // A cancelled capture, or one with no Uri, skips the copy and finishes without setting a
        // result.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(localPath)) {
                // Copies 8 KB chunks until read returns -1 at the end of the stream. Both streams
                // close when the try block exits, even on failure.
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                Intent intent = new Intent();
                intent.putExtra("uri", localPath);
                // This runs only after the full copy, so a caller that gets RESULT_OK can read a
                // complete file.
                setResult(Activity.RESULT_OK, intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("Gagal menyimpan video");
            }
        }
        finish();
    }
}
