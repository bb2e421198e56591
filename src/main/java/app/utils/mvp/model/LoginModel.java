package app.utils.mvp.model;

import app.utils.mvp.bean.CheckBindEntity;
import app.utils.mvp.bean.rEntity;
import app.utils.mvp.contract.LoginContract;
import app.utils.mvp.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.Map;

public class LoginModel implements LoginContract.Model {
    @Override
    public Flowable<rEntity> getImageCode(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().getImageCode(params);
    }

    @Override
    public Flowable<rEntity> sendCode(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().sendCode(params);
    }

    @Override
    public Flowable<rEntity> sendLogin(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().sendLogin(params);
    }

    @Override
    public Flowable<CheckBindEntity> checkBind(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().checkBind(params);
    }

    @Override
    public Flowable<CheckBindEntity> gmailBind(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().gmailBind(params);
    }

    @Override
    public Flowable<rEntity> loginOut(Map<String, String> params) {
        return RetrofitClient.getInstance().getApi().loginOut(params);
    }
}
