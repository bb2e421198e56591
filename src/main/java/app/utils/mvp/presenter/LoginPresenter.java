/*
 * Sends login-related requests for a LoginContract.View and routes each reply back to it. Every
 * public method follows one path. It returns at once when isViewAttached(context) is false, passes
 * params through KoinFixedUtils.sign and calls the same-named method of the model. The stream is
 * then composed with RxScheduler.Flo_io_main, handed to mView.bindAutoDispose and subscribed with
 * one consumer for the reply and one for the error. The presenter keeps no request state of its
 * own; it shares only the model field and the inherited mView.
 */
package app.utils.mvp.presenter;

import android.content.Context;

import app.utils.mvp.KoinFixedUtils;
import app.utils.mvp.base.BasePresenter;
import app.utils.mvp.bean.CheckBindEntity;
import app.utils.mvp.bean.ResultEntity;
import app.utils.mvp.contract.LoginContract;
import app.utils.mvp.model.LoginModel;
import app.utils.mvp.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the login, phone check, Gmail and settings screens. Requests that show loading hide it on both outcomes; the others
 * report a failure only through onError, tagged with the method name.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Made with the presenter and reached only through the LoginContract.Model interface, so every
     * request below goes through this one instance.
     */
    private LoginContract.Model model = new LoginModel();

    @Override
    public void getImageCode(Map<String, String> params, Context context) {
        // The guard comes before any use of mView, so a detached view gets no request sent and no
        // callback; the void method gives the caller no sign that it returned early.
        if (!isViewAttached(context)) return;
        // The model receives the result of KoinFixedUtils.sign rather than the caller's map, so
        // every field must be put into params before this call.
        model.getImageCode(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<ResultEntity>() {
                    @Override
                    public void accept(ResultEntity entity) throws Exception {
                        // No loading was shown for the image code, so on success the ResultEntity
                        // is only handed to the view.
                        mView.onGetImageCode(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getImageCode");
                    }
                });
    }

    @Override
    public void sendCode(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        // Shown after the attachment check, so a detached view never gets a loading state that no
        // consumer below would hide.
        mView.showLoading();
        model.sendCode(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<ResultEntity>() {
                    @Override
                    public void accept(ResultEntity entity) throws Exception {
                        mView.onSendCode(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The tag "sendCode" lets the single onError tell which of the six
                        // requests failed, since all of them report through it.
                        mView.onError(e, "sendCode");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void sendLogin(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        model.sendLogin(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<ResultEntity>() {
                    @Override
                    public void accept(ResultEntity entity) throws Exception {
                        mView.onSendLogin(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "sendLogin");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void checkBind(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        // checkBind and gmailBind reply with CheckBindEntity rather than ResultEntity, so their
        // success consumers are typed apart from the other four.
        model.checkBind(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CheckBindEntity>() {
                    @Override
                    public void accept(CheckBindEntity entity) throws Exception {
                        mView.onCheckBind(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "checkBind");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void gmailBind(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        model.gmailBind(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CheckBindEntity>() {
                    @Override
                    public void accept(CheckBindEntity entity) throws Exception {
                        mView.onGmailBind(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "gmailBind");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void loginOut(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        // loginOut only passes the server reply to onLoginOut; this method clears no stored login
        // state itself.
        model.loginOut(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<ResultEntity>() {
                    @Override
                    public void accept(ResultEntity entity) throws Exception {
                        mView.onLoginOut(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "loginOut");
                        mView.hideLoading();
                    }
                });
    }
}
