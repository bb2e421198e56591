package lanvidor.emitcon.rmiteon.utils;

import android.content.Context;

import com.example.mylibrary.utils.SharedPreferencesUtils;

import lanvidor.emitcon.rmiteon.manager.LanvidorApplication;

/**
 * The logged-in user's saved token and phone, app strings, and the message for a failed request.
 */
public class UIUtils {

    public static String getString(int resId) {
        return LanvidorApplication.getContext().getString(resId);
    }

    /**
     * The token saved at login, "" when logged out.
     */
    public static String getUserToken(Context context) {
        return SharedPreferencesUtils.getString(context, "token", "");
    }

    /**
     * The phone number saved at login ("pno"), "" when logged out.
     */
    public static String getUserPhone(Context context) {
        return SharedPreferencesUtils.getString(context, "pno", "");
    }

    /**
     * Tells the user that a request failed: without a network that there is none, else to try
     * again later.
     */
    public static void handleFailure(Context context) {
        if (SharedPreferencesUtils.getboolean(context, "hasNet", true)) {
            ToastUtil.showToastSafe("Permintaan gagal, silakan coba lagi nanti");
        } else {
            ToastUtil.showToastSafe("Jaringan tidak tersedia, silakan periksa koneksi Anda");
        }
    }
}
