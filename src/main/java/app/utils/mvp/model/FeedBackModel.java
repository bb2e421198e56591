/*
 * Sends feedback by passing the params unchanged to the shared API service and returning its
 * Flowable, which posts only once subscribed.
 */
package app.utils.mvp.model;

import app.utils.mvp.bean.ResultEntity;
import app.utils.mvp.contract.FeedBackContract;
import app.utils.mvp.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class FeedBackModel implements FeedBackContract.Model {
    @Override
    public Flowable<ResultEntity> submitFeedback(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().submitFeedback(params);
    }
}
