/*
 * Declares the Retrofit HTTP endpoints the app calls, covering file uploads, feedback, promoter
 * materials and rewards, lawyer and article lists, home page feeds, VIP info and banners. Every
 * method returns an RxJava Flowable<String>. Retrofit therefore needs an RxJava call adapter and a
 * converter that yields the response body as a String, which callers parse themselves. Most calls
 * send the user token as the query parameter "k". Methods with a {url} path take the whole
 * relative path from the caller, and encoded = true keeps its slashes unescaped.
 */
package cn.welnotor.android.net;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * None of these paths starts with a slash, so each one resolves under the path part of the
 * Retrofit base URL.
 */
public interface ApiServes {


    /**
     * Each map key becomes a part name and its RequestBody the part content. This uses the same
     * path as uploadArchives, which instead takes a prebuilt MultipartBody.
     */
    @Multipart
    @POST("upload/uploadFilesForiOS")
    Flowable<String> upLoadFilesToServer(@PartMap Map<String, RequestBody> params);

    /**
     * As a GET, title, content and the other fields travel in the query string; Retrofit leaves
     * out any query parameter passed as null.
     */
    @GET("feedback/createFeedbackNew")
    Flowable<String> createFeedBack(@Query("k") String k,
                                    @Query("userid") String userid,
                                    @Query("nickname") String nickname,
                                    @Query("title") String title,
                                    @Query("content") String content,
                                    @Query("filesKey") String filesKey,
                                    @Query("pid") String pid
    );

    @POST("upload/uploadFiles")
    Flowable<String> uploadFile(@Query("k") String k,
                                @Query("filesKey") String filesKey,
                                @Body MultipartBody multipartBody
    );

    @POST("upload/uploadFilesForiOS")
    Flowable<String> uploadArchives(@Query("k") String k,
                                    @Query("filesKey") String filesKey,
                                    @Body MultipartBody multipartBody
    );

    /**
     * The caller's string becomes the whole path, so "a/b" is sent as "a/b" rather than "a%2Fb".
     */
    @POST("{url}")
    Flowable<String> upLoadPromotersShopPic(@Path(value = "url", encoded = true) String url,
                                            @Body MultipartBody multipartBody
    );

    @GET("feedback/getFeedBackDetails")
    Flowable<String> getFeedBackDetail(@Query("k") String k,
                                       @Query("feedbackId") String feedbackId
    );

    /**
     * Posts the caller's RequestBody with fixed JSON headers and the token in the query.
     * getRewardList2 reaches the same path by GET, with its filters as query parameters instead.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("popularize/getRewardList")
    Flowable<String> getRewardList(@Body RequestBody requestBody,
                                   @Query("k") String k);

    /**
     * p is a primitive, so it is always sent as decimal text (2 becomes p=2) and, unlike the
     * String parameters, cannot be omitted by passing null.
     */
    @GET("popularize/getRewardList")
    Flowable<String> getRewardList2(@Query("k") String k,
                                   @Query("userId") String userId,
                                   @Query("rebateType") String rebateType,
                                   @Query("qrCode") String qrCode,
                                   @Query("p") int p);

    @GET("popularize/promoteItemsRequest")
    Flowable<String> applyMaterials(@Query("k") String k,
                                    @Query("promoterId") String promoterId,
                                    @Query("receivingAddress") String receivingAddress,
                                    @Query("receivingPerson") String receivingPerson,
                                    @Query("phoneNo") String phoneNo,
                                    @Query("postCode") String postCode,
                                    @Query("requestReason") String requestReason,
                                    @Query("items") String items);

    /**
     * promoterId is a long here but a String in applyMaterials; both reach the server as query
     * text.
     */
    @GET("popularize/getPromoterItems")
    Flowable<String> getPromotersMaterialsList(@Query("k") String k,
                                               @Query("promoterId") long promoterId,
                                               @Query("pageNo") int pageNo);

    @GET("popularize/applySeniorPromoter")
    Flowable<String> applySeniorPromoters(@Query("k") String k,
                                          @Query("shopName") String shopName,
                                          @Query("areaId") String areaId,
                                          @Query("address") String address,
                                          @Query("shopImg") String shopImg,
                                          @Query("receivingAddress") String receivingAddress,
                                          @Query("receivingPerson") String receivingPerson,
                                          @Query("phoneNo") String phoneNo,
                                          @Query("postCode") String postCode,
                                          @Query("requestReason") String requestReason,
                                          @Query("items") String items);

    /**
     * Sends no token and no parameters.
     */
    @GET("api/ConductType/list")
    Flowable<String> getMaterialsType();

    @GET("popularize/getPromoterInfo")
    Flowable<String> getPromoterInfo(@Query("k") String k);

    @GET("popularize/bindShopManageNumber")
    Flowable<String> bindShopManageNumber(@Query("k") String k,
                                          @Query("shopManageNo") String shopManageNo,
                                          @Query("password") String password);

    @GET("searchLawyer/indexListByRank")//律师列表默认获取的回调
    Flowable<String> getDefaultLawyerRank();

    /**
     * code, pageNo and pageSize are appended as query parameters after the caller's path.
     */
    @GET("{url}")
    Flowable<String> getLawyersByCode(@Path(value = "url", encoded = true) String url,
                                      @Query("code") String code,
                                      @Query("pageNo") int pageNo,
                                      @Query("pageSize") int pageSize);

    @GET("{url}")
    Flowable<String> getSelectMergeOrder(@Path(value = "url", encoded = true) String url,
                                         @Query("k") String k,
                                         @Query("orderNos") String orderNos,
                                         @Query("orderTypes") String orderTypes);

    /**
     * consultId is a long sent as decimal text.
     */
    @GET("{url}")
    Flowable<String> getConsultLogById(@Path(value = "url", encoded = true) String url,
                                       @Query("k") String k,
                                       @Query("consultId") long consultId);

    @GET("{url}")
    Flowable<String> getCommunityByCode(@Path(value = "url", encoded = true) String url,
                                        @Query("code") String code);

    @GET("{url}")
    Flowable<String> getBigDataDetail(@Path(value = "url", encoded = true) String url,
                                      @Query("k") String k);

    @GET("{url}")
    Flowable<String> getWenKuDetail(@Path(value = "url", encoded = true) String url,
                                    @Query("id") long id);

    @GET("{url}")
    Flowable<String> getDouYinShortVideos(@Path(value = "url", encoded = true) String url);

    /**
     * Only userId can be left out by passing null, because vid is a primitive long.
     */
    @GET("{url}")
    Flowable<String> getDouYinShortVideosByVId(@Path(value = "url", encoded = true) String url,
                                               @Query("vid") long vid,
                                               @Query("userId") String userId);

    @GET("{url}")
    Flowable<String> getHomeRecommendVideo(@Path(value = "url", encoded = true) String url);

    @GET("{url}")
    Flowable<String> getHomeOrderReceiving(@Path(value = "url", encoded = true) String url);

    /**
     * csType and the paging values are ints, so they are always sent.
     */
    @GET("{url}")
    Flowable<String> getHomeOnlineConsult(@Path(value = "url", encoded = true) String url,
                                          @Query("pageNo") int pageNo,
                                          @Query("pageSize") int pageSize,
                                          @Query("csType") int csType);

    @GET("{url}")
    Flowable<String> getHomeLawyerDynamic(@Path(value = "url", encoded = true) String url,
                                          @Query("pageNo") int pageNo,
                                          @Query("pageSize") int pageSize,
                                          @Query("k") String k);

    @GET("{url}")
    Flowable<String> sendSmsForInviteCode(@Path(value = "url", encoded = true) String url,
                                          @Query("k") String k,
                                          @Query("mobile") String mobile,
                                          @Query("qrCode") String qrCode);

    @GET("lawyerArticle/list")
    Flowable<String> getArticleList(@Query("sort") String sort,
                                    @Query("pageNo") int pageNo,
                                    @Query("pageSize") int pageSize,
                                    @Query("k") String k);

    /**
     * Same parameters as getArticleList, but on a different path.
     */
    @GET("lawyerArticle/indexList")
    Flowable<String> getHomePageArticle(@Query("sort") String sort,
                                        @Query("pageNo") int pageNo,
                                        @Query("pageSize") int pageSize,
                                        @Query("k") String k);

    @GET("bannerImg/getKehuBannerImg")
    Flowable<String> getHomePageBannerFromBoss();

    /**
     * cityId fills one path segment without encoded = true, so characters such as "/" are
     * percent-escaped and stay inside that segment. The trailing slash is kept in the request.
     */
    @GET("searchLawyer/indexListByCity/{cityId}/")
    Flowable<String> getHomePageLawyer(@Path("cityId") String cityId);

    @GET("userVIP/getMyVIPInfoNew")
    Flowable<String> getMyVIPInfo(@Query("k") String k);

    /**
     * The type filter is fixed in the relative URL, so every call sends the same query.
     */
    @GET("bannerImg/getAndroidStartPage?type=KEHU_ANDROID_START_PAGE")
    Flowable<String> getStartPageFromBoss();
}
