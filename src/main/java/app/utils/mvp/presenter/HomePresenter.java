package app.utils.mvp.presenter;

import android.content.Context;

import app.utils.mvp.KoinFixedUtils;
import app.utils.mvp.base.BasePresenter;
import app.utils.mvp.bean.HomeBannerEntity;
import app.utils.mvp.bean.KoinCouponEntity;
import app.utils.mvp.bean.KoinLoanBannerEntity;
import app.utils.mvp.bean.KoinLoanListEntity;
import app.utils.mvp.bean.KoinUserInfoEntity;
import app.utils.mvp.bean.ResultEntity;
import app.utils.mvp.contract.HomeContract;
import app.utils.mvp.model.HomeModel;
import app.utils.mvp.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the home screen. Every request has the same shape: check the view, sometimes show
 * loading, send the signed params through the model, then report back through one success callback
 * and one error callback on the view.
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {
    /**
     * Created with the presenter and shared by every request it makes.
     */
    private HomeContract.Model model = new HomeModel();

    @Override
    public void getUserInfo(Map<String, String> params, Context context) {
        // A view that is not attached makes the method return before any request or loading
        // indicator, so no callback can reach it.
        if (!isViewAttached(context)) return;
        mView.showLoading();
        // Order matters here. compose applies Flo_io_main to the model stream first, then as hands
        // the result to the view's bindAutoDispose converter, and subscribe is called on what that
        // returns.
        model.getUserInfo(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinUserInfoEntity>() {
                    @Override
                    public void accept(KoinUserInfoEntity entity) throws Exception {
                        mView.onGetUserInfo(entity);
                        // Hidden after the view has the result. The error path hides it too, so an
                        // indicator shown above is cleared whichever way the request ends.
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getUserInfo");
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Banner, coupon, record and loan-page banner requests show no loading indicator. A failure
     * surfaces only through onError.
     */
    @Override
    public void getBanner(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        model.getBanner(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<HomeBannerEntity>() {
                    @Override
                    public void accept(HomeBannerEntity entity) throws Exception {
                        mView.onBannerSuccess(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The string tags which request failed, so one onError can tell the
                        // requests apart.
                        mView.onError(e, "getBanner");
                    }
                });
    }

    @Override
    public void getCoupon(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        model.getCoupon(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinCouponEntity>() {
                    @Override
                    public void accept(KoinCouponEntity entity) throws Exception {
                        mView.onCoupon(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getCoupon");
                    }
                });
    }

    @Override
    public void addRecord(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        model.addRecord(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinLoanBannerEntity>() {
                    @Override
                    public void accept(KoinLoanBannerEntity entity) throws Exception {
                        mView.onAddRecord(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "addRecord");
                    }
                });
    }

    @Override
    public void addOrder(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        model.addOrder(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<ResultEntity>() {
                    @Override
                    public void accept(ResultEntity entity) throws Exception {
                        mView.onAddOrder(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "addOrder");
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Unlike the other requests, the error tag is the caller's who rather than the method name.
     * The same who is handed back on success, so a caller can match either outcome to where it
     * started.
     */
    @Override
    public void addAppList(Map<String, String> params, Context context, String who) {
        if (!isViewAttached(context)) return;
        model.addAppList(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<ResultEntity>() {
                    @Override
                    public void accept(ResultEntity entity) throws Exception {
                        mView.onAddAppList(entity, who);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, who);
                    }
                });
    }

    @Override
    public void getLoanList(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        model.getLoanList(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinLoanListEntity>() {
                    @Override
                    public void accept(KoinLoanListEntity entity) throws Exception {
                        mView.onGetLoanList(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getLoanList");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getLoanPageBanner(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        model.getLoanPageBanner(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinLoanBannerEntity>() {
                    @Override
                    public void accept(KoinLoanBannerEntity entity) throws Exception {
                        mView.onLoanPageBanner(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getLoanPageBanner");
                    }
                });
    }
}
