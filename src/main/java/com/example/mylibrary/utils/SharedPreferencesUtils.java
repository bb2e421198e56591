/*
 * Thin static wrappers over one private SharedPreferences file. Each save opens an editor, puts
 * one value and applies it, and each get reads the key back with the caller's default when the key
 * is absent. A key should be read with the same typed getter it was saved with, since the
 * framework throws ClassCastException on a type mismatch.
 */
package com.example.mylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store: every value lives in the one preferences file "config".
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "config";

    /**
     * Looked up again on every call; any context of the app reaches the same file under this name,
     * and MODE_PRIVATE keeps it to this app.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value but a process death may lose the disk write.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveboolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getboolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    /**
     * Removes one key, whatever its type.
     */
    public static void delete(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
