package lanvidor.emitcon.rmiteon.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import lanvidor.emitcon.rmiteon.manager.LanvidorApplication;

/**
 * Short toasts over the application context.
 */
public class ToastUtil {

    /**
     * Must be called on the main thread.
     */
    public static void show(String msg) {
        Toast.makeText(LanvidorApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(LanvidorApplication.getContext().getString(resId));
    }

    /**
     * Shows the toast from any thread: off the main thread it is posted to it.
     */
    public static void showToastSafe(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> show(msg));
        }
    }
}
