/*
 * Declares the app's read-style endpoints as a Retrofit service interface. Each method returns an
 * RxJava 1 Observable that performs its request when subscribed. All methods are GET except three
 * POSTs under certification. @Path values replace the braces in the relative URL, and @Query
 * values are appended as a query string. Most methods yield the untyped HttpResult; loginNew
 * instead yields BaseResult<TokenInfo>, which BaseObserver unwraps by its code.
 */
package com.ixnerix.model.net.service;

import com.ixnerix.model.entity.TokenInfo;
import com.ixnerix.model.net.http.HttpResult;
import com.ixnerix.model.net.http.retrofit.BaseResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface HttpGetService {

    /**
     * Takes no parameters, so the request is exactly this relative path resolved against the
     * Retrofit base URL.
     */
    @GET("coupon/sousuopopular")
    Observable<HttpResult> sousuopopular();
    /**
     * Query values are appended in declaration order. For example, newListGoodsPublish(1, 20, "a",
     * "5") requests coupon/newListGoodsPublish?page=1&pagesize=20&type=a&category_id=5, so the
     * Java parameter search is sent as type.
     */
    @GET("coupon/newListGoodsPublish")
    Observable<HttpResult> newListGoodsPublish(@Query("page") int page,
                                               @Query("pagesize") int pagesize, @Query("type") String search,
                                               @Query("category_id") String category_id);

    //收益排行榜
    @GET("user/rankingList/page/{page}/pagesize/{pagesize}/profit/{profit}")
    Observable<HttpResult> getTopOther(@Path("page") int page,
                                       @Path("pagesize") int pagesize, @Path("profit") String profit);

    //排行榜前三
    @GET("user/rankingTopthree")
    Observable<HttpResult> getTopThree();

    @GET("user/achievement")
    Observable<HttpResult> userAchievement();

    @GET("index/articleList/page/{page}/pagesize/{pagesize}/category_id/{category_id}")
    Observable<HttpResult> getMoreQuetion(@Path("page") int page,
                                          @Path("pagesize") int pagesize, @Path("category_id") int category_id);

    /**
     * The types string is the only variable here and in the next two lookups, and it fills the
     * last path segment. For example, getNormalQuetion("x") requests index/articleClass/types/x.
     */
    @GET("index/articleClass/types/{types}")
    Observable<HttpResult> getNormalQuetion(@Path("types") String types);

    @GET("index/articleSystem/types/{types}")
    Observable<HttpResult> getArticleInfo(@Path("types") String types);

    @GET("Common/getCategoryType/types/{types}")
    Observable<HttpResult> getCateData(@Path("types") String types);

    /**
     * Either query value may be null, in which case Retrofit leaves that parameter out instead of
     * sending it empty.
     */
    @GET("category")
    Observable<HttpResult> getCategory(@Query("type") String type,
                                       @Query("pid") String pid);

    /**
     * A POST with no body parameter, so Retrofit sends an empty request body.
     */
    @POST("certification/newlogs")
    Observable<HttpResult> newlogs();

    @GET("sms/send/mobile/{mobile}/event/{event}")
    Observable<HttpResult> sendMsg(@Path("mobile") String mobile,
                                   @Path("event") String event);

    @GET("category/circleFirst")
    Observable<HttpResult> circleFirst();

    @GET("category/circleSecond")
    Observable<HttpResult> circleSecond(@Query("type") String type);

    @GET("ad/index")
    Observable<HttpResult> getHomeBanner(@Query("sign") String sign);


    @GET("share/read")
    Observable<HttpResult> shareRead(@Query("code") String code);

    /**
     * Goes to login/login, not the User/login path used by login and loginNew. It also carries a
     * device id, and all three values are query parameters.
     */
    @GET("login/login")
    Observable<HttpResult> loginLogin(@Query("account") String account,
                                      @Query("password") String password, @Query("devid") String deviceId);

    /**
     * Same User/login endpoint as loginNew, but this one keeps the untyped HttpResult while
     * loginNew parses into BaseResult<TokenInfo>.
     */
    @GET("User/login")
    Observable<HttpResult> login(@Query("account") String account,
                                 @Query("password") String password);

    /**
     * The string map is written as the request body by whichever converter the Retrofit instance
     * was built with.
     */
    @POST("certification/getToken")
    Observable<HttpResult> getToken(@Body Map<String,String> map);
    /**认证失败**/
    @POST("certification/bind")
    Observable<HttpResult> checkFail(@Body Map<String,String> map);
    /**
     * Pairs with BaseObserver<TokenInfo>: a result with code 1 delivers the TokenInfo to
     * onSuccess, and any other code goes to onFailed.
     */
    @GET("User/login")
    Observable<BaseResult<TokenInfo>> loginNew(@Query("account") String account,
                                               @Query("password") String password);


    /**
     * Sends seventeen query values in declaration order. Several Java names differ from the wire
     * names: category is sent as category1, goods_name as title, and pagesize as page_size, so go
     * by the annotation when changing a field. page and pagesize are ints and are sent on every
     * call, while null strings are dropped.
     */
    @GET("goods/index")
    Observable<HttpResult> getGoodslist(@Query("types") String types,
                                        @Query("is_recommend") String is_recommend, @Query("is_new") String is_new,
                                        @Query("is_hot") String is_hot, @Query("category1") String category,
                                        @Query("category2") String category2, @Query("category3") String category3,
                                        @Query("is_welfare") String is_welfare, @Query("title") String goods_name,
                                        @Query("sort_field") String sort_field, @Query("sort_by") String sort_by,
                                        @Query("page") int page, @Query("page_size") int pagesize,
                                        @Query("self_employed") String self_employed, @Query("province") String province,
                                        @Query("city") String city, @Query("district") String district);
    @GET("user/lastrebatelog")
    Observable<HttpResult> lastrebatelog();

    @GET("user/show")
    Observable<HttpResult> getUserInfo();

    /**
     * The nickname is percent-encoded into its path segment, so a space, for example, is sent as
     * %20.
     */
    @GET("user/userEdit/nickname/{nickname}")
    Observable<HttpResult> changeNickName(@Path("nickname") String nickname);


    @GET("user/userspecialconsumptionlog/page/{page}/pagesize/{pagesize}")
    Observable<HttpResult> userspecialconsumptionlog(@Path("page") int page,
                                                     @Path("pagesize") int pagesize);

    @GET("user/passwordEdit/y_newpassword/{y_newpassword}/newpassword/{newpassword}")
    Observable<HttpResult> changePwd(@Path("y_newpassword") String y_newpassword,
                                     @Path("newpassword") String newpassword);

    /**
     * All four values are path segments, and a null in any of them, invite_code included, makes
     * Retrofit throw before sending.
     */
    @GET("User/register/mobile/{mobile}/code/{code}/password/{password}/invite_code/{invite_code}")
    Observable<HttpResult> registerUser(@Path("mobile") String mobile,
                                        @Path("code") String code, @Path("password") String password,
                                        @Path("invite_code") String invite_code);

    @GET("User/resetpwd/mobile/{mobile}/captcha/{captcha}/newpassword/{newpassword}")
    Observable<HttpResult> resetPwd(@Path("mobile") String mobile,
                                    @Path("captcha") String captcha, @Path("newpassword") String newpassword);
    @GET("index/index")
    Observable<HttpResult> index();

    @GET("user/logout")
    Observable<HttpResult> logout();


    @GET("Coupon/seckillTab")
    Observable<HttpResult> getTimeBanner();

    /**
     * The URL order is page, site, pagesize, while the Java order is page, pagesize, site, and
     * binding is by name. For example, getHomeData(1, 20, "s") requests
     * Coupon/seckillList/page/1/site/s/pagesize/20.
     */
    @GET("Coupon/seckillList/page/{page}/site/{site}/pagesize/{pagesize}")
    Observable<HttpResult> getHomeData(@Path("page") int page,
                                       @Path("pagesize") int pagesize, @Path("site") String site);

    @GET("Coupon/goodsShareParameter/id/{id}/types/{types}")
    Observable<HttpResult> getShareData(@Path("id") String id, @Path("types") String types);

    //优选页面
    @GET("Coupon/disoptimizationList/page/{page}/category_id/{category_id}/pagesize/{pagesize}")
    Observable<HttpResult> getYouxuanData(@Path("page") int page,
                                          @Path("pagesize") int pagesize, @Path("category_id") int category_id);

    /**
     * category_id comes before pagesize in the URL. For example, (1, 20, 3) gives
     * Coupon/dissourceList/page/1/category_id/3/pagesize/20.
     */
    @GET("Coupon/dissourceList/page/{page}/category_id/{category_id}/pagesize/{pagesize}")
    Observable<HttpResult> getXueyuanData(@Path("page") int page,
                                          @Path("pagesize") int pagesize, @Path("category_id") int category_id);

    /**
     * This one calls user/getUserInfo, whereas the method named getUserInfo calls user/show.
     */
    @GET("user/getUserInfo")
    Observable<HttpResult> getUserData();

    @GET("user/newsSystem/page/{page}/pagesize/{pagesize}")
    Observable<HttpResult> getSysMsg(@Path("page") int page,
                                     @Path("pagesize") int pagesize);

    @GET("user/upgrade/upto_levelid/{upto_levelid}")
    Observable<HttpResult> upgrade(@Path("upto_levelid") int upto_levelid);

    @GET("user/userrebatelog/page/{page}/pagesize/{pagesize}")
    Observable<HttpResult> userrebatelog(@Path("page") int page,
                                         @Path("pagesize") int pagesize);

    @GET("Algorithm/profitStatistics/source/{source}")
    Observable<HttpResult> getTypeIncome(@Path("source") String source);

    @GET("Algorithm/newsProfit/page/{page}/pagesize/{pagesize}")
    Observable<HttpResult> getIncomeMsg(@Path("page") int page,
                                        @Path("pagesize") int pagesize);

    @GET("user/wxcheckmobile")
    Observable<HttpResult> wxcheckmobile(@Query("user_id") String user_id,
                                         @Query("mobile") String mobile, @Query("code") String code);

    @GET("user/wxbind")
    Observable<HttpResult> wxbind(@Query("nickname") String nickname,
                                  @Query("avatar") String avatar, @Query("gender") String gender,
                                  @Query("openid") String openid, @Query("unionid") String unionid);

    @GET("userlevel/index")
    Observable<HttpResult> userlevel();

    @GET("user/verifiedPay")
    Observable<HttpResult> verifiedPay();

    @GET("user/wxmobile")
    Observable<HttpResult> wxBindPhone(@Query("user_id") String user_id,
                                       @Query("mobile") String mobile,
                                       @Query("code") String code,
                                       @Query("invite_code") String invite_code);

    @GET("auth/wechat/checkMobile")
    Observable<HttpResult> authWechatCheckMobile(@Query("user_id") String user_id,
                                                 @Query("mobile") String mobile,
                                                 @Query("code") String code,
                                                 @Query("devid") String devid);

    /**
     * Same user/fans path as getFans, which adds tag, search, sort and paging query values; this
     * form sends none.
     */
    @GET("user/fans")
    Observable<HttpResult> getUserFans();

    /**
     * HttpPostService has a POST scanCode on the same path that sends a map body instead of this
     * sign query.
     */
    @GET("user/scanCode")
    Observable<HttpResult> scanCode(@Query("sign") String sign);

    @GET("user/fansList/page/{page}/pagesize/{pagesize}/nickname/{nickname}")
    Observable<HttpResult> getAllFriend(@Path("page") int page,
                                        @Path("pagesize") int pagesize, @Path("nickname") String keywords);


    //搜索好友
    @GET("user/fans")
    Observable<HttpResult> getFans(@Query("tag") String tag,
                                   @Query("search") String search, @Query("sort") String sort,
                                   @Query("page") int page, @Query("pagesize") int pagesize);

    @GET("user/changemobile/mobile/{mobile}/captcha/{captcha}")
    Observable<HttpResult> changePhone(@Path("mobile") String mobile,
                                       @Path("captcha") String captcha);

    @GET("userreflect/zfbedit")
    Observable<HttpResult> changeAli(@Query("zfb_name") String zfb_name,
                                     @Query("zfb_card") String zfb_card, @Query("zfb_sfz") String zfb_sfz,
                                     @Query("mobile") String mobile, @Query("captcha") String captcha,
                                     @Query("bizid") String bizid);

    @GET("user/cash_paswordEdit/cash_pasword/{cash_pasword}")
    Observable<HttpResult> changeMoneyPwd(@Path("cash_pasword") String cash_pasword);

    @GET("user/invite")
    Observable<HttpResult> getUserInvite();

    @GET("user/reflectLog/page/{page}/pagesize/{pagesize}")
    Observable<HttpResult> getMoeny2CardDetail(@Path("page") int page,
                                               @Path("pagesize") int pagesize);

    /**
     * Pages with query values, unlike getMoeny2CardDetail just above, which puts page and pagesize
     * in the path.
     */
    @GET("userreflect/index")
    Observable<HttpResult> getUserRecord(@Query("page") int page,
                                         @Query("pagesize") int pagesize);

    @GET("user/bill")
    Observable<HttpResult> bill(@Query("tag") String tag, @Query("page") int page,
                                @Query("pagesize") int pagesize);

    @GET("index/articleList")
    Observable<HttpResult> getArticalList();

    @GET("index/getCode")
    Observable<HttpResult> getCityCode(@Query("log") String log,
                                       @Query("lng") String lng);

    /**
     * The free-text desc is percent-encoded into its segment, like the other two values.
     */
    @GET("userreflect/save/cashprofit/{cashprofit}/code/{code}/desc/{desc}")
    Observable<HttpResult> moneyToCard(@Path("cashprofit") String cashprofit,
                                       @Path("code") String code, @Path("desc") String desc);

    @GET("library/areas")
    Observable<HttpResult> getHotAreas(@Query("pid") String pid,
                                       @Query("level") String level);

    @GET("user/cashCouponLog")
    Observable<HttpResult> cashCouponLog(@Query("change_type") String change_type,
                                         @Query("page") int page, @Query("pagesize") int pagesize);

    @GET("app_upgrade ")
    Observable<HttpResult> appupgrade(@Query("version") String version,
                                      @Query("platform") String platform);

    /**
     * The query string follows declaration order, giving app_config?platform=…&version=…, the
     * reverse of appupgrade's order.
     */
    @GET("app_config")
    Observable<HttpResult> getAppConfig(@Query("platform") String platform,
                                        @Query("version") String version);

    @GET("index/buyerSharing")
    Observable<HttpResult> buyerSharing();

}
