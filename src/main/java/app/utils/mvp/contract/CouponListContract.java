package app.utils.mvp.contract;

import android.content.Context;

import app.utils.mvp.base.BaseView;
import app.utils.mvp.bean.KoinCouponEntity;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Requests of the coupon lists: the model sends them, the presenter reports each reply to the
 * view.
 */
public interface CouponListContract {
    interface Model {
        Flowable<KoinCouponEntity> getCouponList(Map<String, String> params);
        Flowable<KoinCouponEntity> getCouponDelete(Map<String, String> params);
    }

    interface View extends BaseView {
        void onGetCouponList(KoinCouponEntity entity);
        void onGetCouponDelete(KoinCouponEntity entity);
    }

    interface Presenter {
        void getCouponList(Map<String, String> params, Context context);
        void getCouponDelete(Map<String, String> params, Context context);
    }
}
