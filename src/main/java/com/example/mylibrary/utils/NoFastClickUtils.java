package com.example.mylibrary.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap is "fast" when the last accepted one was less than the delay ago.
 */
public class NoFastClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    private static final int MIN_CLICK_DELAY_TIME2 = 1000;
    /** Time of the last accepted tap, 0 while there was none. */
    private static long lastClickTime;
    private static long lastClickTime2;

    public static boolean isFastClick() {
        long time = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * The same with the longer delay, for taps that send a request.
     */
    public static boolean isFastClick2() {
        long time = SystemClock.elapsedRealtime();
        if (lastClickTime2 != 0 && time - lastClickTime2 < MIN_CLICK_DELAY_TIME2) {
            return true;
        }
        lastClickTime2 = time;
        return false;
    }
}
