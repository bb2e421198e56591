/*
 * Stand-in for Facebook's AppEventsLogger (com.facebook.android:facebook-core): app events are
 * written to the log; no server is called.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i("AppEventsLogger", "logEvent " + eventName);
    }
}
