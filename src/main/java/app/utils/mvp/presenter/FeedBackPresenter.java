/*
 * Submits feedback for its view. It checks attachment, shows loading and sends the signed params
 * through the model on the io scheduler. The ResultEntity goes to onFeedback on the main thread.
 */
package app.utils.mvp.presenter;

import android.content.Context;

import app.utils.mvp.KoinFixedUtils;
import app.utils.mvp.base.BasePresenter;
import app.utils.mvp.bean.ResultEntity;
import app.utils.mvp.contract.FeedBackContract;
import app.utils.mvp.model.FeedBackModel;
import app.utils.mvp.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the feedback screen. Each request shows loading and hides it on both outcomes; a
 * failure reaches onError tagged with the method name.
 */
public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {
    private FeedBackContract.Model model = new FeedBackModel();

    @Override
    public void submitFeedback(Map<String, String> params, Context context) {
        // Returns before showing loading when the view is detached, so nothing is sent.
        if (!isViewAttached(context)) return;
        mView.showLoading();
        // Each call sends a new post, so calling twice submits twice; nothing here blocks a
        // repeat.
        model.submitFeedback(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<ResultEntity>() {
                    @Override
                    public void accept(ResultEntity entity) throws Exception {
                        mView.onFeedback(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // hideLoading follows onError so the indicator clears on failure too.
                        mView.onError(e, "submitFeedback");
                        mView.hideLoading();
                    }
                });
    }
}
