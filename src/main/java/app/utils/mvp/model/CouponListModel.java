/*
 * Lists and deletes coupons by forwarding the caller's params to the shared API service. Both
 * calls return cold Flowables of the same coupon bean.
 */
package app.utils.mvp.model;

import app.utils.mvp.bean.KoinCouponEntity;
import app.utils.mvp.contract.CouponListContract;
import app.utils.mvp.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class CouponListModel implements CouponListContract.Model {
    @Override
    public Flowable<KoinCouponEntity> getCouponList(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getCouponList(params);
    }

    @Override
    public Flowable<KoinCouponEntity> getCouponDelete(Map<String, String> params) {
        // The delete answers with the same bean type as the list, so callers tell the replies
        // apart by which method they called.
        return RetrofitClient.getInstance().getApi().getCouponDelete(params);
    }
}
