/*
 * Declares the Model, View and Presenter of the video step. Model methods return a Flowable of the
 * parsed reply, and Presenter methods take the parameter map plus a Context. Each request has a
 * View callback of the matching name.
 */
package app.utils.mvp.contract;

import android.content.Context;

import app.utils.mvp.base.BaseView;
import app.utils.mvp.bean.CardEntityResponse;
import app.utils.mvp.bean.KoinAuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Requests of the video step: the model sends them, the presenter reports each reply to the view.
 */
public interface VideoContract {
    interface Model {
        /**
         * Yields only KoinCommonEntity. getImageParams below is the same request as in
         * IDInfoContract and LifeInfoContract.
         */
        Flowable<KoinCommonEntity> uploadVideo(Map<String, String> params);
        Flowable<KoinAuthenticationEntity> getAuthenticationInfo(Map<String, String> params);
        Flowable<CardEntityResponse.UploadKeys> getImageParams(Map<String, String> params);
    }

    interface View extends BaseView {
        void onUploadVideo(KoinCommonEntity entity);
        void onGetAuthenticationInfo(KoinAuthenticationEntity entity);
        void onGetImageParams(CardEntityResponse.UploadKeys entity);
    }

    interface Presenter {
        void uploadVideo(Map<String, String> params, Context context);
        void getAuthenticationInfo(Map<String, String> params, Context context);
        void getImageParams(Map<String, String> params, Context context);
    }
}
