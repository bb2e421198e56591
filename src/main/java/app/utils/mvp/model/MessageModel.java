/*
 * Reads the message list and sends the push token through the shared API service; both return cold
 * Flowables parsed into GMsgEntity.
 */
package app.utils.mvp.model;

import app.utils.mvp.bean.GMsgEntity;
import app.utils.mvp.contract.MessageContract;
import app.utils.mvp.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class MessageModel implements MessageContract.Model {
    @Override
    public Flowable<GMsgEntity> getMessageList(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getMessageList(params);
    }

    @Override
    public Flowable<GMsgEntity> pushToken(Map<String, String> params) {
        // pushToken's reply uses the message-list bean.
        return RetrofitClient.getInstance().getApi().pushToken(params);
    }
}
