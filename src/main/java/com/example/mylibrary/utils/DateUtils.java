package com.example.mylibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows times given in milliseconds.
 */
public class DateUtils {

    /** Date and time, e.g. "2024-03-07 14:05:09". */
    public static String showDateString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    /** Date only, e.g. "2024-03-07"; also the day folder of uploaded files. */
    public static String showDateUpload(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }
}
