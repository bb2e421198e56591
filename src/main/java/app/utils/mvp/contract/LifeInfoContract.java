/*
 * Declares the Model, View and Presenter of the life information step. Model methods return a
 * Flowable of the parsed reply, and Presenter methods take the same parameter map plus a Context.
 * Each request has a View callback of the matching name. The step loads its saved answers and
 * picker options, and can fetch upload keys before sending.
 */
package app.utils.mvp.contract;

import android.content.Context;

import app.utils.mvp.base.BaseView;
import app.utils.mvp.bean.CardEntityResponse;
import app.utils.mvp.bean.KoinAuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.bean.OptionBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Requests of the life information step: the model sends them, the presenter reports each reply to
 * the view.
 */
public interface LifeInfoContract {
    interface Model {
        Flowable<KoinAuthenticationEntity> getAuthenticationInfo(Map<String, String> params);
        Flowable<OptionBean> getOptionInfo(Map<String, String> params);
        Flowable<KoinCommonEntity> uploadLife(Map<String, String> params);
        /**
         * uploadLife and uploadUserInfo both send a map and get only KoinCommonEntity back, so the
         * view learns the outcome from the common part alone.
         */
        Flowable<KoinCommonEntity> uploadUserInfo(Map<String, String> params);
        /**
         * The same request and UploadKeys reply as in IDInfoContract and VideoContract.
         */
        Flowable<CardEntityResponse.UploadKeys> getImageParams(Map<String, String> params);
    }

    interface View extends BaseView {
        void onGetAuthenticationInfo(KoinAuthenticationEntity entity);
        void onGetOptionInfo(OptionBean entity);
        void onUploadLife(KoinCommonEntity entity);
        void onUploadUserInfo(KoinCommonEntity entity);
        void onGetImageParams(CardEntityResponse.UploadKeys entity);
    }

    interface Presenter {
        void getAuthenticationInfo(Map<String, String> params, Context context);
        void getOptionInfo(Map<String, String> params, Context context);
        void uploadLife(Map<String, String> params, Context context);
        void uploadUserInfo(Map<String, String> params, Context context);
        void getImageParams(Map<String, String> params, Context context);
    }
}
