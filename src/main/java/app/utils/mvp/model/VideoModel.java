/*
 * Uploads the video step's data, reads the authentication state and fetches image parameters. Each
 * method passes params unchanged to the shared API service and returns its cold Flowable.
 */
package app.utils.mvp.model;

import app.utils.mvp.bean.CardEntityResponse;
import app.utils.mvp.bean.KoinAuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.contract.VideoContract;
import app.utils.mvp.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class VideoModel implements VideoContract.Model {
    @Override
    public Flowable<KoinCommonEntity> uploadVideo(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().uploadVideo(params);
    }

    @Override
    public Flowable<KoinAuthenticationEntity> getAuthenticationInfo(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getAuthenticationInfo(params);
    }

    @Override
    public Flowable<CardEntityResponse.UploadKeys> getImageParams(Map<String, String> params) {
        // Same getImageParams endpoint as IDInfoModel and LifeInfoModel, returning
        // CardEntityResponse.UploadKeys.
        return RetrofitClient.getInstance().getApi().getImageParams(params);
    }
}
