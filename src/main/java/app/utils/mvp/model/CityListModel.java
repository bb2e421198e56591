/*
 * Fetches the region list through the shared API service; the returned Flowable is cold, so the
 * request goes out only when a presenter subscribes.
 */
package app.utils.mvp.model;

import app.utils.mvp.bean.CityListBean;
import app.utils.mvp.contract.CityListContract;
import app.utils.mvp.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class CityListModel implements CityListContract.Model {
    @Override
    public Flowable<CityListBean> getCityList(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getCityList(params);
    }
}
