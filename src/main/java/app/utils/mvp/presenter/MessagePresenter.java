/*
 * Sends message-list and push-token requests for a MessageContract.View. Each method checks
 * isViewAttached(context), signs the params with KoinFixedUtils.sign and calls the matching
 * MessageModel method. The stream is composed with RxScheduler.Flo_io_main and bound through the
 * view's bindAutoDispose before the reply or error callback runs. getMessageList shows loading;
 * pushToken does not.
 */
package app.utils.mvp.presenter;

import android.content.Context;

import app.utils.mvp.KoinFixedUtils;
import app.utils.mvp.base.BasePresenter;
import app.utils.mvp.bean.GMsgEntity;
import app.utils.mvp.contract.MessageContract;
import app.utils.mvp.model.MessageModel;
import app.utils.mvp.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the message list and the launch screen. Requests that show loading hide it on both outcomes; the others
 * report a failure only through onError, tagged with the method name.
 */
public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {
    private MessageContract.Model model = new MessageModel();

    @Override
    public void getMessageList(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        model.getMessageList(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<GMsgEntity>() {
                    @Override
                    public void accept(GMsgEntity entity) throws Exception {
                        mView.onGetMessageList(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getMessageList");
                        mView.hideLoading();
                    }
                });
    }

    /**
     * pushToken leaves the loading state alone, and its reply arrives as a GMsgEntity, the same
     * type as the message list.
     */
    @Override
    public void pushToken(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        model.pushToken(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<GMsgEntity>() {
                    @Override
                    public void accept(GMsgEntity entity) throws Exception {
                        mView.onPushToken(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A failed token push reaches the view only as onError tagged "pushToken";
                        // nothing here retries it.
                        mView.onError(e, "pushToken");
                    }
                });
    }
}
