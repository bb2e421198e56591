/*
 * Fetches the person screen's auth summary and user info through the shared API service, returning
 * cold Flowables the presenter must subscribe to.
 */
package app.utils.mvp.model;

import app.utils.mvp.bean.AuthInfoEntity;
import app.utils.mvp.bean.KoinUserInfoEntity;
import app.utils.mvp.contract.PersonContract;
import app.utils.mvp.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class PersonModel implements PersonContract.Model {
    @Override
    public Flowable<AuthInfoEntity> getAuthUserInfo(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getAuthUserInfo(params);
    }

    @Override
    public Flowable<KoinUserInfoEntity> getUserInfo(Map<String, String> params) {
        // Same endpoint and bean as HomeModel.getUserInfo.
        return RetrofitClient.getInstance().getApi().getUserInfo(params);
    }
}
