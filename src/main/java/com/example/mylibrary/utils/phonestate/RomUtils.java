package com.example.mylibrary.utils.phonestate;

import android.os.Build;

public class RomUtils {

    /**
     * True on Meizu phones, whose Flyme system names itself in the build's display id.
     */
    public static boolean checkIsMeizuRom() {
        if ("meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        }
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
