/*
 * Loads the region list for its view. After the attachment check it signs the params, runs the
 * model's request on the io scheduler, and hands the CityListBean to onGetCityList on the main
 * thread.
 */
package app.utils.mvp.presenter;

import android.content.Context;

import app.utils.mvp.KoinFixedUtils;
import app.utils.mvp.base.BasePresenter;
import app.utils.mvp.bean.CityListBean;
import app.utils.mvp.contract.CityListContract;
import app.utils.mvp.model.CityListModel;
import app.utils.mvp.net.RxScheduler;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Presenter for the region picker. Each request shows loading and hides it on both outcomes; a
 * failure reaches onError tagged with the method name.
 */
public class CityListPresenter extends BasePresenter<CityListContract.View> implements CityListContract.Presenter {
    private CityListContract.Model model = new CityListModel();

    @Override
    public void getCityList(Map<String, String> params, Context context) {
        // Returns before showLoading when detached, so no indicator is left showing and no request
        // is sent.
        if (!isViewAttached(context)) return;
        mView.showLoading();
        model.getCityList(KoinFixedUtils.sign(params))
                .compose(RxScheduler.Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(new Consumer<CityListBean>() {
                    @Override
                    public void accept(CityListBean entity) throws Exception {
                        // onGetCityList runs before hideLoading, and a failure still hides loading
                        // through the error branch.
                        mView.onGetCityList(entity);
                        mView.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The tag matches the method name for the view's shared onError.
                        mView.onError(e, "getCityList");
                        mView.hideLoading();
                    }
                });
    }
}
