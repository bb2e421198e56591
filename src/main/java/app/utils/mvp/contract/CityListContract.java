package app.utils.mvp.contract;

import android.content.Context;

import app.utils.mvp.base.BaseView;
import app.utils.mvp.bean.CityListBean;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Requests of the region picker: the model sends them, the presenter reports each reply to the
 * view.
 */
public interface CityListContract {
    interface Model {
        Flowable<CityListBean> getCityList(Map<String, String> params);
    }

    interface View extends BaseView {
        void onGetCityList(CityListBean entity);
    }

    interface Presenter {
        void getCityList(Map<String, String> params, Context context);
    }
}
