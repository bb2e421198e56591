/*
 * Serves LifeInfoContract's model calls: it reads the authentication state and option lists, sends
 * the uploadLife and uploadUserInfo forms, and fetches image parameters. Each method passes params
 * straight to the shared API service and returns the unsubscribed Flowable.
 */
package app.utils.mvp.model;

import app.utils.mvp.bean.CardEntityResponse;
import app.utils.mvp.bean.KoinAuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.bean.OptionBean;
import app.utils.mvp.contract.LifeInfoContract;
import app.utils.mvp.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class LifeInfoModel implements LifeInfoContract.Model {
    @Override
    public Flowable<KoinAuthenticationEntity> getAuthenticationInfo(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getAuthenticationInfo(params);
    }

    @Override
    public Flowable<OptionBean> getOptionInfo(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getOptionInfo(params);
    }

    @Override
    public Flowable<KoinCommonEntity> uploadLife(Map<String, String> params) {
        // uploadLife and uploadUserInfo both answer with KoinCommonEntity, so a caller tells the
        // replies apart only by which method it called.
        return RetrofitClient.getInstance().getApi().uploadLife(params);
    }

    @Override
    public Flowable<KoinCommonEntity> uploadUserInfo(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().uploadUserInfo(params);
    }

    @Override
    public Flowable<CardEntityResponse.UploadKeys> getImageParams(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getImageParams(params);
    }
}
