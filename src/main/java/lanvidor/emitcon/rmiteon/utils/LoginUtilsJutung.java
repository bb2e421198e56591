package lanvidor.emitcon.rmiteon.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.example.mylibrary.utils.FileUtil;

/**
 * The login-state receiver: registered at login, it hears the logout broadcast
 * ("app.kamu.hebat") that settings sends, clears the login the app keeps and lets itself go.
 */
public class LoginUtilsJutung {

    private static final String ACTION_LOGOUT = "app.kamu.hebat";

    private static BroadcastReceiver receiver;

    /**
     * Registers the receiver on the application context, once however often the user logs in.
     */
    public static synchronized void loginBroadCastReciever(Context context) {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ACTION_LOGOUT.equals(intent.getAction())) {
                    FileUtil.Logout(context);
                    unRegisterBroadcastReceiver(context);
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_LOGOUT);
        Context app = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    /**
     * Unregisters the receiver if it is registered.
     */
    public static synchronized void unRegisterBroadcastReceiver(Context context) {
        if (receiver == null) {
            return;
        }
        try {
            context.getApplicationContext().unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        receiver = null;
    }
}
