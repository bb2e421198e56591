/*
 * Declares every backend call as a Retrofit method that form-encodes the caller's map and yields
 * an RxJava2 Flowable of the parsed bean. RetrofitClient turns the interface into a live client
 * and the models call it. The POST is made when a presenter subscribes. The relative paths resolve
 * against the base URL, so with a base path ending in /v1/ the getImageCode post goes to
 * /v1/api/getImageCode.
 */
package app.utils.mvp.net;

import app.utils.mvp.bean.AuthenticationEntity;
import app.utils.mvp.bean.AuthInfoEntity;
import app.utils.mvp.bean.CardEntityResponse;
import app.utils.mvp.bean.CheckBindEntity;
import app.utils.mvp.bean.CityListBean;
import app.utils.mvp.bean.GMsgEntity;
import app.utils.mvp.bean.HomeBannerEntity;
import app.utils.mvp.bean.KoinAuthenticationEntity;
import app.utils.mvp.bean.KoinBorrowListEntity;
import app.utils.mvp.bean.KoinCommonEntity;
import app.utils.mvp.bean.KoinCouponEntity;
import app.utils.mvp.bean.KoinDeferEntity;
import app.utils.mvp.bean.KoinLoanBannerEntity;
import app.utils.mvp.bean.KoinLoanListEntity;
import app.utils.mvp.bean.KoinUserInfoEntity;
import app.utils.mvp.bean.OptionBean;
import app.utils.mvp.bean.ResultEntity;
import app.utils.mvp.bean.UploadIdCardBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's endpoints. Each is a form post to api/ + the name of the model method that calls it,
 * with the signed params as fields.
 */
public interface APIService {
    @FormUrlEncoded
    @POST("api/getImageCode")
    Flowable<ResultEntity> getImageCode(@FieldMap Map<String, String> params);

    /**
     * A 2xx reply emits the parsed bean once and completes; a non-2xx status ends the Flowable
     * with an HttpException instead of a bean.
     */
    @FormUrlEncoded
    @POST("api/sendCode")
    Flowable<ResultEntity> sendCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/sendLogin")
    Flowable<ResultEntity> sendLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/loginOut")
    Flowable<ResultEntity> loginOut(@FieldMap Map<String, String> params);

    /**
     * checkBind and gmailBind parse into the same CheckBindEntity.
     */
    @FormUrlEncoded
    @POST("api/checkBind")
    Flowable<CheckBindEntity> checkBind(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/gmailBind")
    Flowable<CheckBindEntity> gmailBind(@FieldMap Map<String, String> params);

    /**
     * getUserInfo is shared by HomeModel and PersonModel.
     */
    @FormUrlEncoded
    @POST("api/getUserInfo")
    Flowable<KoinUserInfoEntity> getUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getAuthUserInfo")
    Flowable<AuthInfoEntity> getAuthUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getBanner")
    Flowable<HomeBannerEntity> getBanner(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getLoanPageBanner")
    Flowable<KoinLoanBannerEntity> getLoanPageBanner(@FieldMap Map<String, String> params);

    /**
     * addRecord replies with the same bean type as getLoanPageBanner.
     */
    @FormUrlEncoded
    @POST("api/addRecord")
    Flowable<KoinLoanBannerEntity> addRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/addOrder")
    Flowable<ResultEntity> addOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/addAppList")
    Flowable<ResultEntity> addAppList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getLoanList")
    Flowable<KoinLoanListEntity> getLoanList(@FieldMap Map<String, String> params);

    /**
     * Read as KoinAuthenticationEntity here and as AuthenticationEntity by
     * getBankAuthenticationInfo. Both post to the same path, so both beans are filled from the
     * same kind of reply.
     */
    @FormUrlEncoded
    @POST("api/getAuthenticationInfo")
    Flowable<KoinAuthenticationEntity> getAuthenticationInfo(@FieldMap Map<String, String> params);

    /**
     * The same endpoint as getAuthenticationInfo, read as the bank-card screens need it.
     */
    @FormUrlEncoded
    @POST("api/getAuthenticationInfo")
    Flowable<AuthenticationEntity> getBankAuthenticationInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getOptionInfo")
    Flowable<OptionBean> getOptionInfo(@FieldMap Map<String, String> params);

    /**
     * Returns the nested type CardEntityResponse.UploadKeys and is called by the ID, life and
     * video models.
     */
    @FormUrlEncoded
    @POST("api/getImageParams")
    Flowable<CardEntityResponse.UploadKeys> getImageParams(@FieldMap Map<String, String> params);

    /**
     * Of the upload posts only uploadIdCard has its own reply bean; the rest share
     * KoinCommonEntity.
     */
    @FormUrlEncoded
    @POST("api/uploadIdCard")
    Flowable<UploadIdCardBean> uploadIdCard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/uploadHandIdCard")
    Flowable<KoinCommonEntity> uploadHandIdCard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/uploadLiveInfo")
    Flowable<KoinCommonEntity> uploadLiveInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/uploadDetails")
    Flowable<KoinCommonEntity> uploadDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/uploadLife")
    Flowable<KoinCommonEntity> uploadLife(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/uploadUserInfo")
    Flowable<KoinCommonEntity> uploadUserInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/uploadVideo")
    Flowable<KoinCommonEntity> uploadVideo(@FieldMap Map<String, String> params);

    /**
     * uploadBankcard and updateBankcard are separate paths with the same KoinCommonEntity reply.
     */
    @FormUrlEncoded
    @POST("api/uploadBankcard")
    Flowable<KoinCommonEntity> uploadBankcard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/updateBankcard")
    Flowable<KoinCommonEntity> updateBankcard(@FieldMap Map<String, String> params);

    /**
     * getLoanOrderList and getRepayList share KoinBorrowListEntity.
     */
    @FormUrlEncoded
    @POST("api/getLoanOrderList")
    Flowable<KoinBorrowListEntity> getLoanOrderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getRepayList")
    Flowable<KoinBorrowListEntity> getRepayList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getDeferStatus")
    Flowable<KoinDeferEntity> getDeferStatus(@FieldMap Map<String, String> params);

    /**
     * All three coupon paths parse into KoinCouponEntity, the delete included.
     */
    @FormUrlEncoded
    @POST("api/getCoupon")
    Flowable<KoinCouponEntity> getCoupon(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getCouponList")
    Flowable<KoinCouponEntity> getCouponList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getCouponDelete")
    Flowable<KoinCouponEntity> getCouponDelete(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/getMessageList")
    Flowable<GMsgEntity> getMessageList(@FieldMap Map<String, String> params);

    /**
     * pushToken's reply is parsed as GMsgEntity, the message-list bean.
     */
    @FormUrlEncoded
    @POST("api/pushToken")
    Flowable<GMsgEntity> pushToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/submitFeedback")
    Flowable<ResultEntity> submitFeedback(@FieldMap Map<String, String> params);

    /**
     * The only path that returns CityListBean.
     */
    @FormUrlEncoded
    @POST("api/getCityList")
    Flowable<CityListBean> getCityList(@FieldMap Map<String, String> params);

    /**
     * A user action reported by the screens (BaseActivity.pushUserBehavior).
     */
    @FormUrlEncoded
    @POST("api/pushUserBehavior")
    Flowable<ResultEntity> pushUserBehavior(@FieldMap Map<String, String> params);
}
