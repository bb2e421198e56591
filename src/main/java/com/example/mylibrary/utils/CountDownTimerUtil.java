package com.example.mylibrary.utils;

import android.os.CountDownTimer;

/**
 * A countdown in whole seconds, e.g. the 60 s wait before another SMS code can be asked for.
 * Must be made on a thread with a looper (the main thread).
 */
public class CountDownTimerUtil {

    private final CountDownTimer timer;
    private OnCountDownTimerListener listener;

    public CountDownTimerUtil(long seconds, long intervalSeconds) {
        timer = new CountDownTimer(seconds * 1000, intervalSeconds * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    // Rounded, as the ticks arrive a few milliseconds late.
                    listener.onTimTick(Math.round(millisUntilFinished / 1000.0));
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onTimeFinish();
                }
            }
        };
    }

    public void setOnFinishListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the countdown from the full time, stopping a running one first.
     */
    public void start() {
        timer.cancel();
        timer.start();
    }

    public interface OnCountDownTimerListener {
        /** Seconds left. */
        void onTimTick(long secondsUntilFinished);

        void onTimeFinish();
    }
}
