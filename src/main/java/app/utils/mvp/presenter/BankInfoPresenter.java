/*
 * Runs the bank-card requests for its view. Each method checks the view is attached, passes the
 * params through KoinFixedUtils.sign and asks the model for a Flowable. compose moves the call to
 * the io scheduler and the result to the main thread, and the subscription is handed to
 * mView.bindAutoDispose(). The bean then goes to the matching view callback. Nothing is cached, so
 * each call makes a new request.
 */
package app.utils.mvp.presenter;

import android.content.Context;

import app.utils.mvp.KoinFixedUtils;
import app.utils.mvp.base.BasePresenter;
import app.utils.mvp.bean.AuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.bean.OptionBean;
import app.utils.mvp.contract.BankInfoContract;
import app.utils.mvp.model.BankInfoModel;
import app.utils.mvp.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the bank-card step and the bank-card update. Requests that show loading hide it on both outcomes; the others
 * report a failure only through onError, tagged with the method name.
 */
public class BankInfoPresenter extends BasePresenter<BankInfoContract.View> implements BankInfoContract.Presenter {
    /**
     * Created with the presenter and used for every request; the presenter keeps no replies.
     */
    private BankInfoContract.Model model = new BankInfoModel();

    @Override
    public void getAuthenticationInfo(Map<String, String> params, Context context) {
        // When the view is not attached, the method returns before showing loading, so no request
        // is made and no callback fires.
        if (!isViewAttached(context)) return;
        // Loading is shown before subscribing. The request itself starts only at subscribe, so the
        // indicator is up for its whole run.
        mView.showLoading();
        // Flo_io_main supplies subscribeOn(io). Without it the synchronous Retrofit call would run
        // on the calling thread, and that is the main thread for a screen.
        model.getAuthenticationInfo(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<AuthenticationEntity>() {
                    @Override
                    public void accept(AuthenticationEntity entity) throws Exception {
                        // The view callback runs before hideLoading, so loading is still shown
                        // while the view handles the entity.
                        mView.onGetAuthenticationInfo(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The tag matches the method name so the view's shared onError can tell
                        // which request failed; keep the two in step when renaming.
                        mView.onError(e, "getAuthenticationInfo");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getOptionInfo(Map<String, String> params, Context context) {
        // No loading here: this request runs quietly, and on failure only onError is called.
        if (!isViewAttached(context)) return;
        model.getOptionInfo(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<OptionBean>() {
                    @Override
                    public void accept(OptionBean entity) throws Exception {
                        // Runs on the main thread, where Flo_io_main puts delivery.
                        mView.onGetOptionInfo(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getOptionInfo");
                    }
                });
    }

    @Override
    public void uploadBankcard(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        // uploadBankcard and updateBankcard have the same shape and differ only in the model call,
        // the view callback and the tag.
        model.uploadBankcard(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinCommonEntity>() {
                    @Override
                    public void accept(KoinCommonEntity entity) throws Exception {
                        mView.onUploadBankcard(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "uploadBankcard");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void updateBankcard(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        // A second call while one is running sends a second request. Both call showLoading, and
        // each later calls hideLoading on its own.
        mView.showLoading();
        model.updateBankcard(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinCommonEntity>() {
                    @Override
                    public void accept(KoinCommonEntity entity) throws Exception {
                        mView.onUpdateBankcard(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "updateBankcard");
                        mView.hideLoading();
                    }
                });
    }
}
