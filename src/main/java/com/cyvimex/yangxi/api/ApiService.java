/*
 * Each call is a Retrofit POST returning an RxJava Observable, so nothing is sent until it is
 * subscribed, on whatever scheduler the caller picks; RxHelper.handleResult uses io. Most calls
 * take one pre-serialized JSON string. uploadPhoto, postRequest and publishBiu send a multipart
 * body instead, and getToken sends five separate form fields. Replies are parsed into BaseRespose
 * except for postRequest, saveUserHead and getLiveType, which are parsed into their own bean
 * types.
 */
package com.cyvimex.yangxi.api;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.yangxi.bean.LiveTypeResBean;
import com.cyvimex.yangxi.ui.bbs.bean.ThreadInfoBean;
import com.cyvimex.yangxi.bean.ModifyAvatarResponseBean;
import com.cyvimex.yangxi.ui.person.bean.MyCollectBean;
import com.cyvimex.yangxi.bean.ReplyResponseBean;
import com.cyvimex.yangxi.bean.WfxMainBean;
import com.cyvimex.yangxi.bean.WfxTopiclistBean;
import com.cyvimex.yangxi.greendao.Entity.UserItem;
import com.cyvimex.yangxi.ui.bbs.bean.ModuleBean;
import com.cyvimex.yangxi.ui.bbs.bean.VideoListBean;
import com.cyvimex.yangxi.ui.main.bean.IndexListBean;
import com.cyvimex.yangxi.bean.AdvBean;
import com.cyvimex.yangxi.bean.BootBean;
import com.cyvimex.yangxi.bean.FindBean;
import com.cyvimex.yangxi.bean.AppUpdateResponseBean;
import com.cyvimex.yangxi.bean.CardInfo;
import com.cyvimex.yangxi.bean.FivemainBean;
import com.cyvimex.yangxi.bean.PaymentSwitchBean;
import com.cyvimex.yangxi.bean.PostResponseBean;
import com.cyvimex.yangxi.bean.PostTypeResponseBean;
import com.cyvimex.yangxi.bean.UploadPhotoResponseBean;
import com.cyvimex.yangxi.bean.UserFeedbackBean;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.bean.WxBind;
import com.cyvimex.yangxi.ui.bbs.bean.WeatherBean;
import com.cyvimex.yangxi.ui.wallet.bean.WallTokenbean;
import com.cyvimex.yangxi.ui.wallet.bean.WalletOrderInfo;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app's one service interface: each call posts its JSON body as the form field "data" to the
 * path named like the method, relative to the host of Api.getDefault / Api.getWallDefault.
 */
public interface ApiService {

    /**
     * Retrofit URL-encodes the JSON into the body as data=...; a null json is left out of the form
     * entirely.
     */
    @FormUrlEncoded
    @POST("getModeOfPaymentSwitch")
    Observable<BaseRespose<PaymentSwitchBean>> getModeOfPaymentSwitch(@Field("data") String json);

    /**
     * With Object as the data type, Gson fills the data with generic maps, lists or primitives,
     * since no typed shape is given.
     */
    @FormUrlEncoded
    @POST("wxUnbindData")
    Observable<BaseRespose<Object>> wxUnbindData(@Field("data") String json);

    @FormUrlEncoded
    @POST("wxImpowerData")
    Observable<BaseRespose<WxBind>> wxImpowerData(@Field("data") String json);

    @FormUrlEncoded
    @POST("uMengRegister")
    Observable<BaseRespose<Object>> uMengRegister(@Field("data") String json);

    @FormUrlEncoded
    @POST("uMengUnregister")
    Observable<BaseRespose<Object>> uMengUnregister(@Field("data") String json);

    /**
     * Parsed as FivemainBean, while the related card call below returns CardInfo.
     */
    @FormUrlEncoded
    @POST("getFiveMainData")
    Observable<BaseRespose<FivemainBean>> getFiveMainData(@Field("data") String json);

    @FormUrlEncoded
    @POST("getFiveCardData")
    Observable<BaseRespose<CardInfo>> getFiveCardData(@Field("data") String json);

    @FormUrlEncoded
    @POST("push")
    Observable<BaseRespose<Object>> push(@Field("data") String json);

    @FormUrlEncoded
    @POST("appUpdate")
    Observable<BaseRespose<AppUpdateResponseBean>> appUpdate(@Field("data") String json);

    @FormUrlEncoded
    @POST("weather")
    Observable<BaseRespose<WeatherBean>> weather(@Field("data") String json);

    @FormUrlEncoded
    @POST("getFeedbackQequest")
    Observable<BaseRespose<UserFeedbackBean>> getFeedbackQequest(@Field("data") String json);

    /**
     * The host and client are chosen where the service is fetched, not here. A call made through
     * Api.getWallDefault also carries the stored Authorization header.
     */
    @FormUrlEncoded
    @POST("openWallet")
    Observable<BaseRespose<WalletInfo>> openWallet(@Field("data") String json);

    /**
     * Shares WallTokenbean as its data type with getToken.
     */
    @FormUrlEncoded
    @POST("getWallVcode")
    Observable<BaseRespose<WallTokenbean>> getWallVcode(@Field("data") String json);

    @FormUrlEncoded
    @POST("checkWallVcode")
    Observable<BaseRespose<Object>> checkWallVcode(@Field("data") String json);

    /**
     * The only form call without a data field: username, password, grant_type, scope and
     * client_secret each go as their own URL-encoded form field. The reply is still enveloped.
     */
    @FormUrlEncoded
    @POST("getToken")
    Observable<BaseRespose<WallTokenbean>> getToken(@Field("username") String username, @Field("password") String password,
                                                    @Field("grant_type") String grantType, @Field("scope") String scope,
                                                    @Field("client_secret") String clientSecret);

    @FormUrlEncoded
    @POST("wallerGetorder")
    Observable<BaseRespose<WalletOrderInfo>> wallerGetorder(@Field("data") String json);

    /**
     * Uses the same WalletInfo data type as openWallet.
     */
    @FormUrlEncoded
    @POST("getWalletinfo")
    Observable<BaseRespose<WalletInfo>> getWalletinfo(@Field("data") String json);

    @FormUrlEncoded
    @POST("walletCast")
    Observable<BaseRespose<Object>> walletCast(@Field("data") String json);

    @FormUrlEncoded
    @POST("wallerExcept")
    Observable<BaseRespose<Object>> wallerExcept(@Field("data") String json);

    /**
     * The three post-type calls all parse their data into PostTypeResponseBean.
     */
    @FormUrlEncoded
    @POST("getPostType")
    Observable<BaseRespose<PostTypeResponseBean>> getPostType(@Field("data") String json);

    @FormUrlEncoded
    @POST("getEditPostInfo")
    Observable<BaseRespose<PostTypeResponseBean>> getEditPostInfo(@Field("data") String json);

    @FormUrlEncoded
    @POST("EditPostInfo")
    Observable<BaseRespose<PostTypeResponseBean>> EditPostInfo(@Field("data") String json);

    @POST("uploadPhoto")
    Observable<BaseRespose<UploadPhotoResponseBean>> uploadPhoto(@Body MultipartBody body);

    /**
     * Parsed straight into PostResponseBean rather than BaseRespose, so handleResult's type does
     * not fit and no errcode check happens on the way.
     */
    @POST("postRequest")
    Observable<PostResponseBean> postRequest(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("GetBootdata")
    Observable<BaseRespose<BootBean>> GetBootdata(@Field("data") String json);

    @FormUrlEncoded
    @POST("GetMaindata")
    Observable<BaseRespose<AdvBean>> GetMaindata(@Field("data") String json);

    @FormUrlEncoded
    @POST("firstStart")
    Observable<BaseRespose<Object>> firstStart(@Field("data") String json);

    /**
     * Data is a JSON array. Through handleResult, a missing array arrives as null, not as an empty
     * list.
     */
    @FormUrlEncoded
    @POST("getForumList")
    Observable<BaseRespose<List<String>>> getForumList(@Field("data") String json);

    @FormUrlEncoded
    @POST("getFindData")
    Observable<BaseRespose<FindBean>> getFindData(@Field("data") String json);

    @FormUrlEncoded
    @POST("walletEdpwd")
    Observable<BaseRespose<Object>> walletEdpwd(@Field("data") String json);

    /**
     * Same as for getForumList: a missing array comes through handleResult as null.
     */
    @FormUrlEncoded
    @POST("getIndexList")
    Observable<BaseRespose<List<IndexListBean>>> getIndexList(@Field("data") String json);

    /**
     * Data is parsed into the nested VideoListBean.Data type rather than the outer bean.
     */
    @FormUrlEncoded
    @POST("getVideoList")
    Observable<BaseRespose<VideoListBean.Data>> getVideoList(@Field("data") String json);

    /**
     * Returns a single item of the inner videoList type.
     */
    @FormUrlEncoded
    @POST("getVideoInfo")
    Observable<BaseRespose<VideoListBean.Data.videoList>> getVideoInfo(@Field("data") String json);

    @FormUrlEncoded
    @POST("getBiuNewest")
    Observable<BaseRespose<WfxMainBean>> getBiuNewest(@Field("data") String json);

    @FormUrlEncoded
    @POST("replyBiu")
    Observable<BaseRespose<ReplyResponseBean>> replyBiu(@Field("data") String json);

    /**
     * A list reply; a null data field reaches _onNext as null.
     */
    @FormUrlEncoded
    @POST("getBiuTopic")
    Observable<BaseRespose<List<WfxTopiclistBean>>> getBiuTopic(@Field("data") String json);

    /**
     * Multipart like uploadPhoto but enveloped, so handleResult applies and emits the untyped
     * data, which may be null.
     */
    @POST("publishBiu")
    Observable<BaseRespose<Object>> publishBiu(@Body MultipartBody body);

    /**
     * A list of ModuleBean; with handleResult a missing list arrives as null.
     */
    @FormUrlEncoded
    @POST("getModuleList")
    Observable<BaseRespose<List<ModuleBean>>> getModuleList(@Field("data") String json);

    @FormUrlEncoded
    @POST("moveThread")
    Observable<BaseRespose<Object>> moveThread(@Field("data") String json);

    /**
     * The data is parsed into UserItem, the type whose uid and auth Api's interceptor adds to
     * later requests.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<BaseRespose<UserItem>> login(@Field("data") String json);

    /**
     * A form call whose reply is parsed straight into ModifyAvatarResponseBean, outside the
     * envelope.
     */
    @FormUrlEncoded
    @POST("saveUserHead")
    Observable<ModifyAvatarResponseBean> saveUserHead(@Field("data") String json);

    @FormUrlEncoded
    @POST("saveUserDatum")
    Observable<BaseRespose<Object>> saveUserDatum(@Field("data") String json);

    @FormUrlEncoded
    @POST("getBindPhoneVcode")
    Observable<BaseRespose<Object>> getBindPhoneVcode(@Field("data") String json);

    @FormUrlEncoded
    @POST("bindPhone")
    Observable<BaseRespose<Object>> bindPhone(@Field("data") String json);

    @FormUrlEncoded
    @POST("modifyPassword")
    Observable<BaseRespose<Object>> modifyPassword(@Field("data") String json);

    /**
     * Parsed into MyCollectBean.
     */
    @FormUrlEncoded
    @POST("getMyCollect")
    Observable<BaseRespose<MyCollectBean>> getMyCollect(@Field("data") String json);

    /**
     * Parsed into ThreadInfoBean.
     */
    @FormUrlEncoded
    @POST("getThreadInfo")
    Observable<BaseRespose<ThreadInfoBean>> getThreadInfo(@Field("data") String json);

    @FormUrlEncoded
    @POST("collectThread")
    Observable<BaseRespose<Object>> collectThread(@Field("data") String json);

    @FormUrlEncoded
    @POST("uncollectThread")
    Observable<BaseRespose<Object>> uncollectThread(@Field("data") String json);

    @FormUrlEncoded
    @POST("deleteThread")
    Observable<BaseRespose<Object>> deleteThread(@Field("data") String json);

    @FormUrlEncoded
    @POST("pushContent")
    Observable<BaseRespose<Object>> pushContent(@Field("data") String json);

    /**
     * Like saveUserHead, the reply is parsed straight into its own bean with no errcode envelope.
     */
    @FormUrlEncoded
    @POST("getLiveType")
    Observable<LiveTypeResBean> getLiveType(@Field("data") String json);
}
