package lanvidor.emitcon.rmiteon.utils.vedio;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers of the recorder and the camera.
 */
public class FileUtil {

    /**
     * Deletes the file at path if there is one; an empty path does nothing.
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
