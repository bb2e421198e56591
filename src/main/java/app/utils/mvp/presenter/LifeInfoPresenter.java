package app.utils.mvp.presenter;

import android.content.Context;

import app.utils.mvp.KoinFixedUtils;
import app.utils.mvp.base.BasePresenter;
import app.utils.mvp.bean.CardEntityResponse;
import app.utils.mvp.bean.KoinAuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.bean.OptionBean;
import app.utils.mvp.contract.LifeInfoContract;
import app.utils.mvp.model.LifeInfoModel;
import app.utils.mvp.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the life information screen. getAuthenticationInfo, getOptionInfo and
 * getImageParams match those in IDInfoPresenter, with the same view callbacks and error tags.
 */
public class LifeInfoPresenter extends BasePresenter<LifeInfoContract.View> implements LifeInfoContract.Presenter {
    private LifeInfoContract.Model model = new LifeInfoModel();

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
        // Loads without a loading indicator. A failure reaches the view only through onError with
        // the method-name tag.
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
    public void uploadLife(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        // Uploads show loading and clear it in both callbacks. On success the view gets the result
        // first and the indicator is hidden after.
        model.uploadLife(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinCommonEntity>() {
                    @Override
                    public void accept(KoinCommonEntity entity) throws Exception {
                        mView.onUploadLife(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "uploadLife");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void uploadUserInfo(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
        mView.showLoading();
        // No imgUrl is handed back here, unlike the ID card uploads, so the view gets only the
        // response entity.
        model.uploadUserInfo(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<KoinCommonEntity>() {
                    @Override
                    public void accept(KoinCommonEntity entity) throws Exception {
                        mView.onUploadUserInfo(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        mView.onError(e, "uploadUserInfo");
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getImageParams(Map<String, String> params, Context context) {
        if (!isViewAttached(context)) return;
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
