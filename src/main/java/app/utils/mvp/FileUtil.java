package app.utils.mvp;

import android.content.Context;

import app.utils.mvp.bean.ResultEntity;

import com.alibaba.fastjson.JSON;
import com.example.mylibrary.utils.SharedPreferencesUtils;

public class FileUtil {
    /**
     * Keeps the logged-in user's info as JSON under the "UserInfo" preference, which log out
     * deletes.
     */
    public static void saveCashUserInfo(Context context, ResultEntity.ResponseBean.ContBean userInfo) {
        SharedPreferencesUtils.saveString(context, "UserInfo", JSON.toJSONString(userInfo));
    }
}
