/*
 * Carries the identity step's traffic: the uploadIdCard, uploadHandIdCard, uploadLiveInfo and
 * uploadDetails posts, the saved authentication state, option lists and image upload parameters.
 * Every method forwards the caller's map to the shared API service without change and returns the
 * cold Flowable. A presenter must subscribe for anything to be sent.
 */
package app.utils.mvp.model;

import app.utils.mvp.bean.CardEntityResponse;
import app.utils.mvp.bean.KoinAuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.bean.OptionBean;
import app.utils.mvp.bean.UploadIdCardBean;
import app.utils.mvp.contract.IDInfoContract;
import app.utils.mvp.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class IDInfoModel implements IDInfoContract.Model {
    @Override
    public Flowable<UploadIdCardBean> uploadIdCard(Map<String, String> params) {
        // Only this upload returns UploadIdCardBean; the other uploads here come back as
        // KoinCommonEntity.
        return RetrofitClient.getInstance().getApi().uploadIdCard(params);
    }

    @Override
    public Flowable<KoinCommonEntity> uploadHandIdCard(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().uploadHandIdCard(params);
    }

    @Override
    public Flowable<KoinCommonEntity> uploadLiveInfo(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().uploadLiveInfo(params);
    }

    @Override
    public Flowable<KoinCommonEntity> uploadDetails(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().uploadDetails(params);
    }

    @Override
    public Flowable<KoinAuthenticationEntity> getAuthenticationInfo(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getAuthenticationInfo(params);
    }

    @Override
    public Flowable<OptionBean> getOptionInfo(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getOptionInfo(params);
    }

    @Override
    public Flowable<CardEntityResponse.UploadKeys> getImageParams(Map<String, String> params) {
        // getImageParams and getAuthenticationInfo use the same endpoints as LifeInfoModel and
        // VideoModel.
        return RetrofitClient.getInstance().getApi().getImageParams(params);
    }
}
