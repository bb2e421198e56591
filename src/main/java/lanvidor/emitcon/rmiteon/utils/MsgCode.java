package lanvidor.emitcon.rmiteon.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows the backend's answer to a request that did not succeed.
 */
public class MsgCode {

    /**
     * Code 1 is success and shows nothing; any other code shows the backend's message, or a
     * general one with the code when the message is empty.
     */
    public static void showTips(Context context, int code, String msg) {
        if (code == 1) {
            return;
        }
        String text = TextUtils.isEmpty(msg) ? "Permintaan gagal (" + code + ")" : msg;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
