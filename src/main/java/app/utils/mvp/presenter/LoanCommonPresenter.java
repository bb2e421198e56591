/*
 * Drives the loan screens' requests. Every method checks the view is attached, sends the signed
 * params through the model, runs the call on the io scheduler with delivery on the main thread,
 * and hands the subscription to mView.bindAutoDispose(). The bean then goes to its own view
 * callback. The three list loads, getLoanList, getLoanOrderList and getRepayList, show and hide
 * loading. addRecord, getDeferStatus and getCoupon run without it. No reply is cached, so each
 * call is a fresh request.
 */
package app.utils.mvp.presenter;

import android.content.Context;

import app.utils.mvp.KoinFixedUtils;
import app.utils.mvp.base.BasePresenter;
import app.utils.mvp.bean.KoinBorrowListEntity;
import app.utils.mvp.bean.KoinCouponEntity;
import app.utils.mvp.bean.KoinDeferEntity;
import app.utils.mvp.bean.KoinLoanBannerEntity;
import app.utils.mvp.bean.KoinLoanListEntity;
import app.utils.mvp.contract.LoanCommonContract;
import app.utils.mvp.model.LoanCommonModel;
import app.utils.mvp.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the loan product, order and bill screens. Requests that show loading hide it on both outcomes; the others
 * report a failure only through onError, tagged with the method name.
 */
public class LoanCommonPresenter extends BasePresenter<LoanCommonContract.View> implements LoanCommonContract.Presenter {
    /**
     * Used by every method. The presenter keeps no replies, so the view holds whatever it needs
     * from them.
     */
    private LoanCommonContract.Model model = new LoanCommonModel();

    @Override
    public void getLoanList(Map<String, String> params, Context context) {
        // When detached, the method returns before showLoading, so no request is made and no
        // indicator is left up.
        if (!isViewAttached(context)) return;
        mView.showLoading();
        // Flo_io_main moves the call to io. The Retrofit call runs on whichever thread subscribes,
        // so without it the request would block the main thread.
        model.getLoanList(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinLoanListEntity>() {
                    @Override
                    public void accept(KoinLoanListEntity entity) throws Exception {
                        // The view callback runs before hideLoading, so loading stays up while the
                        // list is bound.
                        mView.onGetLoanList(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Each tag matches its method name so the view's single onError can tell
                        // the requests apart.
                        mView.onError(e, "getLoanList");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void addRecord(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        // addRecord shows no loading, so a failure only reaches onError and nothing needs hiding.
        model.addRecord(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinLoanBannerEntity>() {
                    @Override
                    public void accept(KoinLoanBannerEntity entity) throws Exception {
                        // The reply is parsed into the banner bean the API declares for addRecord.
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
    public void getLoanOrderList(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        // The order and repay lists use the same KoinBorrowListEntity but separate view callbacks,
        // so the view knows which list arrived.
        model.getLoanOrderList(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinBorrowListEntity>() {
                    @Override
                    public void accept(KoinBorrowListEntity entity) throws Exception {
                        mView.onGetLoanOrderList(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getLoanOrderList");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getRepayList(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        // Runs independently of getLoanOrderList. If both are called together, both show loading
        // and each hides it when it finishes.
        model.getRepayList(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinBorrowListEntity>() {
                    @Override
                    public void accept(KoinBorrowListEntity entity) throws Exception {
                        mView.onGetRepayList(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getRepayList");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getDeferStatus(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        // getDeferStatus runs quietly; the view gets only onGetDeferStatus or onError.
        model.getDeferStatus(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinDeferEntity>() {
                    @Override
                    public void accept(KoinDeferEntity entity) throws Exception {
                        mView.onGetDeferStatus(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getDeferStatus");
                    }
                });
    }

    @Override
    public void getCoupon(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        // getCoupon also skips loading, so it can run alongside a list load without an extra
        // showLoading.
        model.getCoupon(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinCouponEntity>() {
                    @Override
                    public void accept(KoinCouponEntity entity) throws Exception {
                        mView.onGetCoupon(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // No hideLoading here, since this method never showed it.
                        mView.onError(e, "getCoupon");
                    }
                });
    }
}
