/*
 * Covers sign-in: image code, code sending, login, binding checks and logout. Each method forwards
 * params to the shared API service and returns its cold Flowable unchanged. Requests run only when
 * subscribed, on whatever scheduler the subscriber picks.
 */
package app.utils.mvp.model;

import app.utils.mvp.bean.CheckBindEntity;
import app.utils.mvp.bean.ResultEntity;
import app.utils.mvp.contract.LoginContract;
import app.utils.mvp.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class LoginModel implements LoginContract.Model {
    @Override
    public Flowable<ResultEntity> getImageCode(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getImageCode(params);
    }

    @Override
    public Flowable<ResultEntity> sendCode(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().sendCode(params);
    }

    @Override
    public Flowable<ResultEntity> sendLogin(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().sendLogin(params);
    }

    @Override
    public Flowable<CheckBindEntity> checkBind(Map<String, String> params) {
        // checkBind and gmailBind both parse into CheckBindEntity; the other methods here return
        // ResultEntity.
        return RetrofitClient.getInstance().getApi().checkBind(params);
    }

    @Override
    public Flowable<CheckBindEntity> gmailBind(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().gmailBind(params);
    }

    @Override
    public Flowable<ResultEntity> loginOut(Map<String, String> params) {
        // loginOut goes through the same getApi lookup, so it also posts to whatever base URL is
        // current at call time.
        return RetrofitClient.getInstance().getApi().loginOut(params);
    }
}
