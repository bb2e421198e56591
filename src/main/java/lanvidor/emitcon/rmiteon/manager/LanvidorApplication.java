package lanvidor.emitcon.rmiteon.manager;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.example.mylibrary.entity.GoMessageEvent;
import com.example.mylibrary.utils.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import lanvidor.emitcon.rmiteon.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's Application: keeps the instance and the screen size, restores the login token header
 * and keeps the "hasNet" preference in step with the network state, posting a GoMessageEvent
 * when the network comes back.
 */
public class LanvidorApplication extends Application {
    private static LanvidorApplication instance;
    public static int screenWidth;
    public static int screenHeight;

    public static LanvidorApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * The channel named by the manifest's "CHANNEL" meta-data, "google" when there is none.
     */
    public static String getChannelName() {
        try {
            ApplicationInfo info = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && !TextUtils.isEmpty(info.metaData.getString("CHANNEL"))) {
                return info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "google";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // A user logged in before this start sends the saved token again.
        String token = UIUtils.getUserToken(this);
        if (!TextUtils.isEmpty(token)) {
            HttpHeaders headers = new HttpHeaders();
            headers.put("token", token);
            OkGo.getInstance().addCommonHeaders(headers);
        }

        saveNetState();
        BroadcastReceiver netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                saveNetState();
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(netReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(netReceiver, filter);
        }
    }

    private void saveNetState() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean hasNet = info != null && info.isConnected();
        // Back after being lost: the open lists and the feedback screen send their request again.
        if (hasNet && !SharedPreferencesUtils.getboolean(this, "hasNet", true)) {
            EventBus.getDefault().post(new GoMessageEvent());
        }
        SharedPreferencesUtils.saveboolean(this, "hasNet", hasNet);
    }
}
