/*
 * Implements the bank-card Model by handing each parameter map to the shared Retrofit API from
 * RetrofitClient.getInstance() and returning its Flowable unchanged. With Retrofit's RxJava
 * adapter, no request is sent until the presenter subscribes.
 */
package app.utils.mvp.model;

import app.utils.mvp.bean.AuthenticationEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.bean.OptionBean;
import app.utils.mvp.contract.BankInfoContract;
import app.utils.mvp.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class BankInfoModel implements BankInfoContract.Model {
    @Override
    public Flowable<AuthenticationEntity> getAuthenticationInfo(Map<String, String> params) {
        // Calls getBankAuthenticationInfo, not a method named getAuthenticationInfo, and so
        // answers with AuthenticationEntity.
        return RetrofitClient.getInstance().getApi().getBankAuthenticationInfo(params);
    }

    @Override
    public Flowable<OptionBean> getOptionInfo(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getOptionInfo(params);
    }

    @Override
    public Flowable<KoinCommonEntity> uploadBankcard(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().uploadBankcard(params);
    }

    @Override
    public Flowable<KoinCommonEntity> updateBankcard(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().updateBankcard(params);
    }
}
