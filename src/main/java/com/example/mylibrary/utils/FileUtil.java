package com.example.mylibrary.utils;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

public class FileUtil {

    /**
     * Clears the login that the app keeps: the token, the saved user info and the token header
     * that goes out on every request.
     */
    public static void Logout(Context context) {
        SharedPreferencesUtils.delete(context, "token");
        SharedPreferencesUtils.delete(context, "UserInfo");
        SharedPreferencesUtils.delete(context, "pno");
        SharedPreferencesUtils.delete(context, "userId");
        SharedPreferencesUtils.delete(context, "bindGmail");
        HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
        if (headers != null) {
            headers.remove("token");
        }
    }
}
