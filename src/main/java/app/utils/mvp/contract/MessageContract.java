package app.utils.mvp.contract;

import android.content.Context;

import app.utils.mvp.base.BaseView;
import app.utils.mvp.bean.GMsgEntity;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Requests of the message list and the launch screen: the model sends them, the presenter reports
 * each reply to the view.
 */
public interface MessageContract {
    interface Model {
        Flowable<GMsgEntity> getMessageList(Map<String, String> params);
        Flowable<GMsgEntity> pushToken(Map<String, String> params);
    }

    interface View extends BaseView {
        void onGetMessageList(GMsgEntity entity);
        void onPushToken(GMsgEntity entity);
    }

    interface Presenter {
        void getMessageList(Map<String, String> params, Context context);
        void pushToken(Map<String, String> params, Context context);
    }
}
