package lanvidor.emitcon.rmiteon.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps the pictures and videos it takes.
 */
public class FileUtilsLanvidor {

    private static long lastName;

    /**
     * A new file path without its extension in the app's picture folder (external app storage, or
     * internal when that is missing), e.g. ".../Pictures/1700000000000"; the caller adds ".jpg" or
     * ".mp4". Each call gives a name of its own, even within one millisecond.
     */
    public static synchronized String takePicRootDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long name = System.currentTimeMillis();
        if (name <= lastName) {
            name = lastName + 1;
        }
        lastName = name;
        return new File(dir, String.valueOf(name)).getAbsolutePath();
    }
}
