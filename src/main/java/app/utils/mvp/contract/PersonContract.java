/*
 * Declares the Model, View and Presenter of the personal centre. Model methods return a Flowable
 * of the parsed reply, and Presenter methods take the parameter map plus a Context. View callbacks
 * receive the parsed replies.
 */
package app.utils.mvp.contract;

import android.content.Context;

import app.utils.mvp.base.BaseView;
import app.utils.mvp.bean.AuthInfoEntity;
import app.utils.mvp.bean.CheckBindEntity;
import app.utils.mvp.bean.KoinUserInfoEntity;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Requests of the personal centre: the model sends them, the presenter reports each reply to the
 * view.
 */
public interface PersonContract {
    interface Model {
        /**
         * KoinUserInfoEntity's ContBean inherits the flags that this reply carries, so getUserInfo
         * returns them too, together with the order data.
         */
        Flowable<AuthInfoEntity> getAuthUserInfo(Map<String, String> params);
        Flowable<KoinUserInfoEntity> getUserInfo(Map<String, String> params);
    }

    interface View extends BaseView {
        void onGetAuthUserInfo(AuthInfoEntity entity);
        void onGetUserInfo(KoinUserInfoEntity entity);
        void onGmailBind(CheckBindEntity entity);
    }

    interface Presenter {
        void getAuthUserInfo(Map<String, String> params, Context context);
        void getUserInfo(Map<String, String> params, Context context);
    }
}
