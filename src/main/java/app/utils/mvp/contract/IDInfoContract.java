/*
 * Declares the Model, View and Presenter of the identity step. Model methods return a Flowable of
 * the parsed reply, and Presenter methods take the same parameter map plus a Context. Each request
 * has a View callback of the matching name. Of the four uploads, only uploadIdCard answers with
 * fields read from the card, in UploadIdCardBean.
 */
package app.utils.mvp.contract;

import android.content.Context;

import app.utils.mvp.base.BaseView;
import app.utils.mvp.bean.CardEntityResponse;
import app.utils.mvp.bean.KoinAuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.bean.OptionBean;
import app.utils.mvp.bean.UploadIdCardBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Requests of the identity step: the model sends them, the presenter reports each reply to the
 * view.
 */
public interface IDInfoContract {
    interface Model {
        Flowable<UploadIdCardBean> uploadIdCard(Map<String, String> params);
        /**
         * uploadHandIdCard, uploadLiveInfo and uploadDetails yield only KoinCommonEntity.
         */
        Flowable<KoinCommonEntity> uploadHandIdCard(Map<String, String> params);
        Flowable<KoinCommonEntity> uploadLiveInfo(Map<String, String> params);
        Flowable<KoinCommonEntity> uploadDetails(Map<String, String> params);
        /**
         * Uses KoinAuthenticationEntity, whereas BankInfoContract uses AuthenticationEntity for a
         * method of the same name.
         */
        Flowable<KoinAuthenticationEntity> getAuthenticationInfo(Map<String, String> params);
        Flowable<OptionBean> getOptionInfo(Map<String, String> params);
        /**
         * Replies with the nested CardEntityResponse.UploadKeys. LifeInfoContract and
         * VideoContract declare the same request with the same reply.
         */
        Flowable<CardEntityResponse.UploadKeys> getImageParams(Map<String, String> params);
    }

    interface View extends BaseView {
        /**
         * The two image-upload callbacks also take a String imgUrl beside the reply. The matching
         * Presenter methods take only the map and Context, so that string has to come from the map
         * or the presenter itself.
         */
        void onUploadIdCard(UploadIdCardBean entity, String imgUrl);
        void onUploadHandIdCard(KoinCommonEntity entity, String imgUrl);
        void onUploadLiveInfo(KoinCommonEntity entity);
        void onUploadDetails(KoinCommonEntity entity);
        void onGetAuthenticationInfo(KoinAuthenticationEntity entity);
        void onGetOptionInfo(OptionBean entity);
        void onGetImageParams(CardEntityResponse.UploadKeys entity);
    }

    interface Presenter {
        void uploadIdCard(Map<String, String> params, Context context);
        void uploadHandIdCard(Map<String, String> params, Context context);
        void uploadLiveInfo(Map<String, String> params, Context context);
        void uploadDetails(Map<String, String> params, Context context);
        void getAuthenticationInfo(Map<String, String> params, Context context);
        void getOptionInfo(Map<String, String> params, Context context);
        void getImageParams(Map<String, String> params, Context context);
    }
}
