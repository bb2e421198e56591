/*
 * Declares the Model, View and Presenter shared by the loan product, order and bill screens. Model
 * methods return a Flowable of the parsed reply, and Presenter methods take the parameter map plus
 * a Context. Each request has a View callback of the matching name. The requests here also serve
 * screens that need only some of them.
 */
package app.utils.mvp.contract;

import android.content.Context;

import app.utils.mvp.base.BaseView;
import app.utils.mvp.bean.KoinBorrowListEntity;
import app.utils.mvp.bean.KoinCouponEntity;
import app.utils.mvp.bean.KoinDeferEntity;
import app.utils.mvp.bean.KoinLoanBannerEntity;
import app.utils.mvp.bean.KoinLoanListEntity;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Requests of the loan product, order and bill screens: the model sends them, the presenter
 * reports each reply to the view.
 */
public interface LoanCommonContract {
    interface Model {
        Flowable<KoinLoanListEntity> getLoanList(Map<String, String> params);
        /**
         * Matches HomeContract's addRecord in parameters and reply type.
         */
        Flowable<KoinLoanBannerEntity> addRecord(Map<String, String> params);
        /**
         * getLoanOrderList and getRepayList share KoinBorrowListEntity, so the callback name is
         * what tells the order list from the repay list.
         */
        Flowable<KoinBorrowListEntity> getLoanOrderList(Map<String, String> params);
        Flowable<KoinBorrowListEntity> getRepayList(Map<String, String> params);
        Flowable<KoinDeferEntity> getDeferStatus(Map<String, String> params);
        /**
         * The callback is onGetCoupon here but onCoupon in HomeContract, for the same
         * KoinCouponEntity reply.
         */
        Flowable<KoinCouponEntity> getCoupon(Map<String, String> params);
    }

    interface View extends BaseView {
        void onGetLoanList(KoinLoanListEntity entity);
        void onAddRecord(KoinLoanBannerEntity entity);
        void onGetLoanOrderList(KoinBorrowListEntity entity);
        void onGetRepayList(KoinBorrowListEntity entity);
        void onGetDeferStatus(KoinDeferEntity entity);
        void onGetCoupon(KoinCouponEntity entity);
    }

    interface Presenter {
        void getLoanList(Map<String, String> params, Context context);
        void addRecord(Map<String, String> params, Context context);
        void getLoanOrderList(Map<String, String> params, Context context);
        void getRepayList(Map<String, String> params, Context context);
        void getDeferStatus(Map<String, String> params, Context context);
        void getCoupon(Map<String, String> params, Context context);
    }
}
