/*
 * Loads and deletes coupons for its view. Both methods follow one path: attachment check,
 * showLoading, signed params to the model, and io-to-main scheduling. The subscription is handed
 * to mView.bindAutoDispose(), and the view callback runs before hideLoading.
 */
package app.utils.mvp.presenter;

import android.content.Context;

import app.utils.mvp.KoinFixedUtils;
import app.utils.mvp.base.BasePresenter;
import app.utils.mvp.bean.KoinCouponEntity;
import app.utils.mvp.contract.CouponListContract;
import app.utils.mvp.model.CouponListModel;
import app.utils.mvp.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the coupon lists. Each request shows loading and hides it on both outcomes; a
 * failure reaches onError tagged with the method name.
 */
public class CouponListPresenter extends BasePresenter<CouponListContract.View> implements CouponListContract.Presenter {
    private CouponListContract.Model model = new CouponListModel();

    @Override
    public void getCouponList(Map<String, String> params, Context context) {
        // A detached view gets nothing: the method returns before loading is shown or a request is
        // made.
        if (!isViewAttached(context)) return;
        mView.showLoading();
        // Every call makes a new request; two quick calls each show loading and each later hide
        // it.
        model.getCouponList(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinCouponEntity>() {
                    @Override
                    public void accept(KoinCouponEntity entity) throws Exception {
                        // Called on the main thread before hideLoading, so the list can be redrawn
                        // while loading is still up.
                        mView.onGetCouponList(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getCouponList");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getCouponDelete(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        // The delete reuses the coupon bean, but its reply goes only to onGetCouponDelete. The
        // list is not reloaded here.
        model.getCouponDelete(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinCouponEntity>() {
                    @Override
                    public void accept(KoinCouponEntity entity) throws Exception {
                        mView.onGetCouponDelete(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The tag lets onError tell a failed delete from a failed list load.
                        mView.onError(e, "getCouponDelete");
                        mView.hideLoading();
                    }
                });
    }
}
