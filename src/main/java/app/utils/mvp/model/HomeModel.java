/*
 * Gathers the home screen's calls: user info, banners, coupon, loan list, and the addRecord,
 * addOrder and addAppList posts. Each method looks up the API service anew through
 * RetrofitClient.getInstance().getApi(), so a base-URL change between calls is picked up. The cold
 * Flowable is returned untouched, so the presenter's subscription decides when the request goes
 * out.
 */
package app.utils.mvp.model;

import app.utils.mvp.bean.HomeBannerEntity;
import app.utils.mvp.bean.KoinCouponEntity;
import app.utils.mvp.bean.KoinLoanBannerEntity;
import app.utils.mvp.bean.KoinLoanListEntity;
import app.utils.mvp.bean.KoinUserInfoEntity;
import app.utils.mvp.bean.ResultEntity;
import app.utils.mvp.contract.HomeContract;
import app.utils.mvp.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class HomeModel implements HomeContract.Model {
    @Override
    public Flowable<KoinUserInfoEntity> getUserInfo(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getUserInfo(params);
    }

    @Override
    public Flowable<HomeBannerEntity> getBanner(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getBanner(params);
    }

    @Override
    public Flowable<KoinCouponEntity> getCoupon(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getCoupon(params);
    }

    @Override
    public Flowable<KoinLoanBannerEntity> addRecord(Map<String, String> params) {
        // addRecord is parsed into the same banner bean that getLoanPageBanner returns, as the
        // service declares.
        return RetrofitClient.getInstance().getApi().addRecord(params);
    }

    @Override
    public Flowable<ResultEntity> addOrder(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().addOrder(params);
    }

    @Override
    public Flowable<ResultEntity> addAppList(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().addAppList(params);
    }

    @Override
    public Flowable<KoinLoanListEntity> getLoanList(Map<String, String> params) {
        // Shares the getLoanList endpoint and bean with LoanCommonModel.getLoanList.
        return RetrofitClient.getInstance().getApi().getLoanList(params);
    }

    @Override
    public Flowable<KoinLoanBannerEntity> getLoanPageBanner(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getLoanPageBanner(params);
    }
}
