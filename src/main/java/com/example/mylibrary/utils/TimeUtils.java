package com.example.mylibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final String YYYYMMDDHHMM = "yyyy-MM-dd HH:mm";
    private static final String YYYYMMDD = "yyyy-MM-dd";

    /**
     * Reads "yyyy-MM-dd HH:mm", or a plain "yyyy-MM-dd" as that day's midnight; null if neither fits.
     */
    public static Date parseToDateYYYYMMDDHHMM(String time) {
        try {
            return new SimpleDateFormat(YYYYMMDDHHMM, Locale.US).parse(time);
        } catch (ParseException e) {
            try {
                return new SimpleDateFormat(YYYYMMDD, Locale.US).parse(time);
            } catch (ParseException e1) {
                return null;
            }
        }
    }

    /** The current time as "yyyy-MM-dd HH:mm". */
    public static String getTimeNow() {
        return new SimpleDateFormat(YYYYMMDDHHMM, Locale.US).format(new Date());
    }
}
