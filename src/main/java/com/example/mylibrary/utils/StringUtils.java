package com.example.mylibrary.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class StringUtils {

    /**
     * True for null and for text that is empty or only blanks.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Formats an amount of rupiah with dots between the thousands, e.g. 1500000 gives "1.500.000".
     */
    public static String replaceMoney(long money) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        DecimalFormat format = new DecimalFormat("#,##0", symbols);
        return format.format(money);
    }
}
