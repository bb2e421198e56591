/*
 * Declares the Model, View and Presenter of the home product tab. The Model returns a Flowable for
 * each request, and the Presenter takes the parameter map and a Context. The View receives the
 * parsed reply in the callback that matches each call. Several requests share a reply type, so the
 * callback name, not the type, tells which request answered.
 */
package app.utils.mvp.contract;

import android.content.Context;

import app.utils.mvp.base.BaseView;
import app.utils.mvp.bean.HomeBannerEntity;
import app.utils.mvp.bean.KoinCouponEntity;
import app.utils.mvp.bean.KoinLoanBannerEntity;
import app.utils.mvp.bean.KoinLoanListEntity;
import app.utils.mvp.bean.KoinUserInfoEntity;
import app.utils.mvp.bean.ResultEntity;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Requests of the home screen's product tab: the model sends them, the presenter reports each
 * reply to the view.
 */
public interface HomeContract {
    interface Model {
        Flowable<KoinUserInfoEntity> getUserInfo(Map<String, String> params);
        Flowable<HomeBannerEntity> getBanner(Map<String, String> params);
        Flowable<KoinCouponEntity> getCoupon(Map<String, String> params);
        /**
         * Replies with KoinLoanBannerEntity, the same type as getLoanPageBanner, so onAddRecord
         * and onLoanPageBanner receive the same bean type.
         */
        Flowable<KoinLoanBannerEntity> addRecord(Map<String, String> params);
        Flowable<ResultEntity> addOrder(Map<String, String> params);
        /**
         * addOrder and addAppList both reply with ResultEntity and only fill the fields their own
         * request uses.
         */
        Flowable<ResultEntity> addAppList(Map<String, String> params);
        Flowable<KoinLoanListEntity> getLoanList(Map<String, String> params);
        Flowable<KoinLoanBannerEntity> getLoanPageBanner(Map<String, String> params);
    }

    interface View extends BaseView {
        void onGetUserInfo(KoinUserInfoEntity entity);
        void onBannerSuccess(HomeBannerEntity entity);
        void onCoupon(KoinCouponEntity entity);
        void onAddRecord(KoinLoanBannerEntity entity);
        void onAddOrder(ResultEntity entity);
        /**
         * The only callback here with an argument beside the reply. It pairs with the who argument
         * of Presenter.addAppList.
         */
        void onAddAppList(ResultEntity entity, String who);
        void onGetLoanList(KoinLoanListEntity entity);
        void onLoanPageBanner(KoinLoanBannerEntity entity);
    }

    interface Presenter {
        void getUserInfo(Map<String, String> params, Context context);
        void getBanner(Map<String, String> params, Context context);
        void getCoupon(Map<String, String> params, Context context);
        void addRecord(Map<String, String> params, Context context);
        void addOrder(Map<String, String> params, Context context);
        /**
         * Takes who on top of the map and Context, while every other request here takes only those
         * two.
         */
        void addAppList(Map<String, String> params, Context context, String who);
        void getLoanList(Map<String, String> params, Context context);
        void getLoanPageBanner(Map<String, String> params, Context context);
    }
}
