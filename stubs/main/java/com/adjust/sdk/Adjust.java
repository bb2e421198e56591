/*
 * Stand-in for Adjust's attribution SDK entry point (com.adjust.sdk:adjust-android): no server is
 * called; tracked events are logged and kept in memory.
 */
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Adjust {

    private static final List<String> TRACKED = new ArrayList<>();

    private Adjust() {
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        TRACKED.add(event.eventToken);
        Log.i("Adjust", "trackEvent " + event.eventToken);
    }
}
