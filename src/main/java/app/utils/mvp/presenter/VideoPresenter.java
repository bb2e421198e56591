package app.utils.mvp.presenter;

import android.content.Context;

import app.utils.mvp.KoinFixedUtils;
import app.utils.mvp.base.BasePresenter;
import app.utils.mvp.bean.CardEntityResponse;
import app.utils.mvp.bean.KoinAuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.contract.VideoContract;
import app.utils.mvp.model.VideoModel;
import app.utils.mvp.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the video step. It uploads the video and fetches authentication info and image
 * params, using the same request shape as the other presenters.
 */
public class VideoPresenter extends BasePresenter<VideoContract.View> implements VideoContract.Presenter {
    private VideoContract.Model model = new VideoModel();

    @Override
    public void uploadVideo(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        // Loading stays shown until the upload succeeds or fails. A view detached at call time
        // gets neither the request nor the indicator.
        model.uploadVideo(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinCommonEntity>() {
                    @Override
                    public void accept(KoinCommonEntity entity) throws Exception {
                        mView.onUploadVideo(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "uploadVideo");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getAuthenticationInfo(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        model.getAuthenticationInfo(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinAuthenticationEntity>() {
                    @Override
                    public void accept(KoinAuthenticationEntity entity) throws Exception {
                        mView.onGetAuthenticationInfo(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getAuthenticationInfo");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getImageParams(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        // Runs without a loading indicator, so it never hides one that another request put up.
        model.getImageParams(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CardEntityResponse.UploadKeys>() {
                    @Override
                    public void accept(CardEntityResponse.UploadKeys entity) throws Exception {
                        mView.onGetImageParams(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getImageParams");
                    }
                });
    }
}
