/*
 * Declares the bank-card step's three roles. The Model turns a parameter map into a Flowable of
 * the parsed reply. The Presenter takes the same map plus a Context, and the View gets one
 * callback per request. Each Presenter method has a Model method of the same name and a matching
 * on-callback, so adding a request means changing all three.
 */
package app.utils.mvp.contract;

import android.content.Context;

import app.utils.mvp.base.BaseView;
import app.utils.mvp.bean.AuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.bean.OptionBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Requests of the bank-card step and the bank-card update: the model sends them, the presenter
 * reports each reply to the view.
 */
public interface BankInfoContract {
    interface Model {
        /**
         * Answered with AuthenticationEntity, unlike the KoinAuthenticationEntity used by the
         * other steps' contracts. BankInfoModel fetches it from getBankAuthenticationInfo.
         */
        Flowable<AuthenticationEntity> getAuthenticationInfo(Map<String, String> params);
        Flowable<OptionBean> getOptionInfo(Map<String, String> params);
        /**
         * uploadBankcard and updateBankcard both yield only KoinCommonEntity, so their callbacks
         * receive nothing beyond the common part.
         */
        Flowable<KoinCommonEntity> uploadBankcard(Map<String, String> params);
        Flowable<KoinCommonEntity> updateBankcard(Map<String, String> params);
    }

    interface View extends BaseView {
        void onGetAuthenticationInfo(AuthenticationEntity entity);
        void onGetOptionInfo(OptionBean entity);
        void onUploadBankcard(KoinCommonEntity entity);
        void onUpdateBankcard(KoinCommonEntity entity);
    }

    interface Presenter {
        void getAuthenticationInfo(Map<String, String> params, Context context);
        void getOptionInfo(Map<String, String> params, Context context);
        void uploadBankcard(Map<String, String> params, Context context);
        void updateBankcard(Map<String, String> params, Context context);
    }
}
