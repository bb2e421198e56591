package app.utils.mvp.presenter;

import android.content.Context;

import app.utils.mvp.KoinFixedUtils;
import app.utils.mvp.base.BasePresenter;
import app.utils.mvp.bean.CardEntityResponse;
import app.utils.mvp.bean.KoinAuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.bean.OptionBean;
import app.utils.mvp.bean.UploadIdCardBean;
import app.utils.mvp.contract.IDInfoContract;
import app.utils.mvp.model.IDInfoModel;
import app.utils.mvp.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the ID information screen. It covers card and hand-held card images, live info,
 * details, and the lookup data those uploads need.
 */
public class IDInfoPresenter extends BasePresenter<IDInfoContract.View> implements IDInfoContract.Presenter {
    private IDInfoContract.Model model = new IDInfoModel();

    @Override
    public void uploadIdCard(final Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        // Uploads and the authentication lookup show loading and hide it on both outcomes.
        mView.showLoading();
        model.uploadIdCard(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<UploadIdCardBean>() {
                    @Override
                    public void accept(UploadIdCardBean entity) throws Exception {
                        // imgUrl is read from the caller's map when the response arrives, not when
                        // the request was sent. If the key is missing, the view receives null.
                        mView.onUploadIdCard(entity, params.get("imgUrl"));
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "uploadIdCard");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void uploadHandIdCard(final Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        model.uploadHandIdCard(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinCommonEntity>() {
                    @Override
                    public void accept(KoinCommonEntity entity) throws Exception {
                        // As in uploadIdCard, the view gets the result together with the imgUrl
                        // value from params.
                        mView.onUploadHandIdCard(entity, params.get("imgUrl"));
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "uploadHandIdCard");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void uploadLiveInfo(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        model.uploadLiveInfo(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinCommonEntity>() {
                    @Override
                    public void accept(KoinCommonEntity entity) throws Exception {
                        mView.onUploadLiveInfo(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "uploadLiveInfo");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void uploadDetails(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        model.uploadDetails(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinCommonEntity>() {
                    @Override
                    public void accept(KoinCommonEntity entity) throws Exception {
                        mView.onUploadDetails(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "uploadDetails");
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
    public void getOptionInfo(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        // Option and image-param lookups run without a loading indicator. They can overlap a
        // request that shows one without hiding it early.
        model.getOptionInfo(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<OptionBean>() {
                    @Override
                    public void accept(OptionBean entity) throws Exception {
                        mView.onGetOptionInfo(entity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "getOptionInfo");
                    }
                });
    }

    @Override
    public void getImageParams(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        // The view receives only the UploadKeys part of CardEntityResponse.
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
