package lanvidor.emitcon.rmiteon.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.example.mylibrary.entity.AuthenValueBean;
import com.example.mylibrary.utils.SharedPreferencesUtils;

import lanvidor.emitcon.rmiteon.manager.LanvidorApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The backend's addresses, the params every request carries, and the fixed lists of the screens.
 */
public class FixedUtilsLanvidor {
    /**
     * Backend and web-page roots; the launch screen replaces both with the remote-config values.
     */
    public static String YHNJ_URL = "http://127.0.0.1:18080/";
    public static String HTMLURL = "http://127.0.0.1:18080/html/";
    /**
     * Registration agreement and about-us pages.
     */
    public static String LOGIN_URL = HTMLURL + "agreement";
    public static String ABOUT_US_URL = HTMLURL + "about";

    /**
     * The order-status filter of the loan records: all, then the statuses 0 to 7.
     */
    public static int[] filterId = {-1, 0, 1, 2, 3, 4, 5, 6, 7};
    public static String[] filterName = {"Semua", "Menunggu untuk diaudit", "Menunggu pencairan dana",
            "Menunggu pembayaran kembali", "Dalam proses pembayaran kembali", "Terlambat",
            "Pencairan dana gagal", "Audit gagal", "Telah dibayar kembali"};

    /**
     * Adds the params every request carries (the user's token, channel, app version and device)
     * to params and returns it.
     */
    @SuppressLint("HardwareIds")
    public static Map<String, String> addCommonParams(Map<String, String> params) {
        Context context = LanvidorApplication.getContext();
        String appVersion = "";
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        params.put("token", UIUtils.getUserToken(context));
        params.put("channel", LanvidorApplication.getChannelName());
        params.put("appVersion", appVersion == null ? "" : appVersion);
        params.put("deviceId", deviceId == null ? "" : deviceId);
        params.put("advertisingId", SharedPreferencesUtils.getString(context, "advertising_id", ""));
        params.put("platform", "android");
        return params;
    }

    /**
     * Turns an option list of the backend into picker items, each showing and holding its text.
     */
    public static List<AuthenValueBean> getListValue(List<String> values) {
        List<AuthenValueBean> list = new ArrayList<>();
        if (values != null) {
            for (String value : values) {
                list.add(new AuthenValueBean(value, value));
            }
        }
        return list;
    }
}
