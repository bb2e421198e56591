package com.example.mylibrary.utils;

import android.util.Base64;

public class Base64Util {

    /**
     * Decodes base64 text (e.g. the captcha picture); null gives no bytes.
     */
    public static byte[] decode(String str) {
        if (str == null) {
            return new byte[0];
        }
        return Base64.decode(str, Base64.DEFAULT);
    }
}
