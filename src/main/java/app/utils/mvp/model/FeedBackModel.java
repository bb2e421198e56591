package app.utils.mvp.model;

import app.utils.mvp.bean.rEntity;
import app.utils.mvp.contract.FeedBackContract;
import app.utils.mvp.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class FeedBackModel implements FeedBackContract.Model {
    @Override
    public Flowable<rEntity> submitFeedback(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().submitFeedback(params);
    }
}
