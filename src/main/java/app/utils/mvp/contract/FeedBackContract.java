package app.utils.mvp.contract;

import android.content.Context;

import app.utils.mvp.base.BaseView;
import app.utils.mvp.bean.ResultEntity;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Requests of the feedback screen: the model sends them, the presenter reports each reply to the
 * view.
 */
public interface FeedBackContract {
    interface Model {
        Flowable<ResultEntity> submitFeedback(Map<String, String> params);
    }

    interface View extends BaseView {
        void onFeedback(ResultEntity entity);
    }

    interface Presenter {
        void submitFeedback(Map<String, String> params, Context context);
    }
}
