/*
 * Declares the Model, View and Presenter of the login, phone check, Gmail and settings screens.
 * Model methods return a Flowable of the parsed reply, and Presenter methods take the parameter
 * map plus a Context. Each request has a View callback of the matching name.
 */
package app.utils.mvp.contract;

import android.content.Context;

import app.utils.mvp.base.BaseView;
import app.utils.mvp.bean.CheckBindEntity;
import app.utils.mvp.bean.ResultEntity;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Requests of the login, phone check, Gmail and settings screens: the model sends them, the
 * presenter reports each reply to the view.
 */
public interface LoginContract {
    interface Model {
        /**
         * getImageCode, sendCode, sendLogin and loginOut all reply with ResultEntity. Each caller
         * reads only the ContBean fields its own request fills.
         */
        Flowable<ResultEntity> getImageCode(Map<String, String> params);
        Flowable<ResultEntity> sendCode(Map<String, String> params);
        Flowable<ResultEntity> sendLogin(Map<String, String> params);
        /**
         * checkBind and gmailBind share CheckBindEntity, so onCheckBind and onGmailBind receive
         * the same type.
         */
        Flowable<CheckBindEntity> checkBind(Map<String, String> params);
        Flowable<CheckBindEntity> gmailBind(Map<String, String> params);
        Flowable<ResultEntity> loginOut(Map<String, String> params);
    }

    interface View extends BaseView {
        void onGetImageCode(ResultEntity entity);
        void onSendCode(ResultEntity entity);
        void onSendLogin(ResultEntity entity);
        void onCheckBind(CheckBindEntity entity);
        void onGmailBind(CheckBindEntity entity);
        void onLoginOut(ResultEntity entity);
    }

    interface Presenter {
        void getImageCode(Map<String, String> params, Context context);
        void sendCode(Map<String, String> params, Context context);
        void sendLogin(Map<String, String> params, Context context);
        void checkBind(Map<String, String> params, Context context);
        void gmailBind(Map<String, String> params, Context context);
        void loginOut(Map<String, String> params, Context context);
    }
}
