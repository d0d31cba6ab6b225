/*
 * Declares write-style endpoints as a Retrofit interface, where every method is a POST returning
 * an RxJava 1 Observable of HttpResult. Three body styles are used. @Body string maps are
 * serialized by the Retrofit converter. @FormUrlEncoded methods send their @Field values as a form
 * body. Multipart methods send uploads.
 */
package com.ixnerix.model.net.service;

import com.ixnerix.model.net.http.HttpResult;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface HttpPostService {

    /**查询是否已设置支付密码**/
    @POST("withdraw/issetPassword")
    Observable<HttpResult> isSetPassword();


    /**
     * wxLogin posts to user/wxlogo and wxlogin posts to user/wxlogin; the two method names differ
     * only in letter case.
     */
    @POST("user/wxlogo")
    Observable<HttpResult> wxLogin(@Body Map<String,String> map);

    @POST("user/wxlogin")
    Observable<HttpResult> wxlogin(@Body Map<String,String> map);


    @POST("user/scanCodeLoginAdmin")
    Observable<HttpResult> scanCodeLoginAdmin(@Body Map<String,String> map);
    @POST("user/scanCode")
    Observable<HttpResult> scanCode(@Body Map<String,String> map);
    //订单通知
    @POST("payment/orderDispose")
    Observable<HttpResult> orderDispose(@Body Map<String,String> map);

    @FormUrlEncoded
    @POST("user/feedback")
    Observable<HttpResult> feedback(@Field("info") String info,
                                    @Field("system") String system, @Field("model") String model,
                                    @Field("image") String image);
    @POST("bankcard/getList")
    Observable<HttpResult> getBankList();

    @POST("bankcard/getDefault")
    Observable<HttpResult> getDefault();

    @POST("common/uploadqrcode")
    Observable<HttpResult> uploadImg(@Body Map<String,String> map);

    @FormUrlEncoded
    @POST("bankcard/bind")
    Observable<HttpResult> bankcardBind(@Field ("card")String card);


    @FormUrlEncoded
    @POST("bankcard/setDefault")
    Observable<HttpResult> setDefault(@Field("id")String id);

    @FormUrlEncoded
    @POST("bankcard/unbind")
    Observable<HttpResult> bankcardUnbind(@Field("id")String id);


    @POST("user/userEdit")
    Observable<HttpResult> changeUseImg(@Body Map<String,String> map);
    @FormUrlEncoded
    @POST("share/save")
    Observable<HttpResult> shareSave(@Field("type")String type, @Field("goods_id")String goods_id, @Field("user_id")String user_id);
//提现处理
    @FormUrlEncoded
    @POST("withdraw/passwordCheck")
    Observable<HttpResult> passwordCheck(@Field("cash_password") String pwd);

    @POST("withdraw/passwordSet")
    Observable<HttpResult> passwordSet(@Body Map<String,String> map);

    @FormUrlEncoded
    @POST("withdraw/captchaCheck")
    Observable<HttpResult> captchaCheck(@Field("captcha")String captcha);

    /**
     * The Java parameter bindcard_id is sent under the form name bankcard_id.
     */
    @FormUrlEncoded
    @POST("withdraw/apply")
    Observable<HttpResult> withdrawApply(@Field("bankcard_id") String bindcard_id,
                                    @Field("cashprofit") String cashprofit, @Field("cash_password") String cash_password,
                                    @Field("captcha") String captcha, @Field("desc") String desc);
    /**
     * The token is sent as an ordinary form field next to word.
     */
    @FormUrlEncoded
    @POST("user/searchAdd")
    Observable<HttpResult> searchAdd(@Field("word") String word, @Field("token") String token);

    @POST("login/register")
    Observable<HttpResult> loginRegister(@Body Map<String,String> map);

    @POST("auth/wechat")
    Observable<HttpResult> authWechat(@Body Map<String,String> map);

    @POST("auth/wechat/login")
    Observable<HttpResult> authWechatLogin(@Body Map<String,String> map);

    @Multipart
    @POST("common/upload/type/avatar")
    Observable<HttpResult> upload(@Part() MultipartBody.Part file);

    /**
     * A prebuilt MultipartBody is itself a RequestBody, so Retrofit sends it as it is, boundary
     * and parts included, without a converter.
     */
    @POST("common/uploads")
    Observable<HttpResult> uploadFiles(@Body MultipartBody files);
}
