/*
 * Backs the loan screens: product list, record post, the getLoanOrderList and getRepayList lists,
 * defer status and coupon. Each call fetches the API service from the RetrofitClient singleton at
 * call time and returns its cold Flowable. Threading and subscription are left to the presenter.
 */
package app.utils.mvp.model;

import app.utils.mvp.bean.KoinBorrowListEntity;
import app.utils.mvp.bean.KoinCouponEntity;
import app.utils.mvp.bean.KoinDeferEntity;
import app.utils.mvp.bean.KoinLoanBannerEntity;
import app.utils.mvp.bean.KoinLoanListEntity;
import app.utils.mvp.contract.LoanCommonContract;
import app.utils.mvp.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class LoanCommonModel implements LoanCommonContract.Model {
    @Override
    public Flowable<KoinLoanListEntity> getLoanList(Map<String, String> params) {
        // Same endpoint and bean as HomeModel.getLoanList.
        return RetrofitClient.getInstance().getApi().getLoanList(params);
    }

    @Override
    public Flowable<KoinLoanBannerEntity> addRecord(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().addRecord(params);
    }

    @Override
    public Flowable<KoinBorrowListEntity> getLoanOrderList(Map<String, String> params) {
        // getLoanOrderList and getRepayList post to different paths but parse into the same
        // KoinBorrowListEntity.
        return RetrofitClient.getInstance().getApi().getLoanOrderList(params);
    }

    @Override
    public Flowable<KoinBorrowListEntity> getRepayList(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getRepayList(params);
    }

    @Override
    public Flowable<KoinDeferEntity> getDeferStatus(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getDeferStatus(params);
    }

    @Override
    public Flowable<KoinCouponEntity> getCoupon(Map<String, String> params) {
        // Same endpoint as HomeModel.getCoupon.
        return RetrofitClient.getInstance().getApi().getCoupon(params);
    }
}
