/*
 * Fetches the user's verification info and profile for a PersonContract.View. Both methods check
 * isViewAttached(context), sign params with KoinFixedUtils.sign and call the matching PersonModel
 * method. Each stream is composed with RxScheduler.Flo_io_main, bound through the view's
 * bindAutoDispose, and delivers an AuthInfoEntity or a KoinUserInfoEntity to the view. Only
 * getUserInfo shows loading.
 */
package app.utils.mvp.presenter;

import android.content.Context;

import app.utils.mvp.KoinFixedUtils;
import app.utils.mvp.base.BasePresenter;
import app.utils.mvp.bean.AuthInfoEntity;
import app.utils.mvp.bean.KoinUserInfoEntity;
import app.utils.mvp.contract.PersonContract;
import app.utils.mvp.model.PersonModel;
import app.utils.mvp.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the personal centre. Requests that show loading hide it on both outcomes; the others
 * report a failure only through onError, tagged with the method name.
 */
public class PersonPresenter extends BasePresenter<PersonContract.View> implements PersonContract.Presenter {
    private PersonContract.Model model = new PersonModel();

    @Override
    public void getAuthUserInfo(Map<String, String> params, Context context) {
        // This request shows no loading, so its success and failure consumers touch nothing but
        // the view's result or error method.
        if (!isViewAttached(context)) return;
        model.getAuthUserInfo(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<AuthInfoEntity>() {
                    @Override
                    public void accept(AuthInfoEntity entity) throws Exception {
                        mView.onGetAuthUserInfo(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getAuthUserInfo");
                    }
                });
    }

    @Override
    public void getUserInfo(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        // Shown after the attachment check and hidden by whichever consumer runs; a
        // getAuthUserInfo reply arriving meanwhile does not touch this loading state.
        mView.showLoading();
        model.getUserInfo(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinUserInfoEntity>() {
                    @Override
                    public void accept(KoinUserInfoEntity entity) throws Exception {
                        mView.onGetUserInfo(entity);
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
}
