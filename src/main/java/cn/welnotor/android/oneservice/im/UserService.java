package cn.welnotor.android.oneservice.im;

import cn.welnotor.android.imkit.model.ResponseData;
import cn.welnotor.android.oneservice.im.model.UserDetailsBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * <p/>
 * 功能描述: 接口
 */

public interface UserService {
    /**
     * @param k
     * @param userId
     * @param friendId
     * @return Flowable<UserDetailsBean.DBean>
     * 获取用户信息
     */
    @GET("{url}")
    Flowable<ResponseData<UserDetailsBean.DBean>> getUserInfo(@Path(value = "url", encoded = true) String url,/*{url}*/
                                                              @Query("k") String k,
                                                              @Query("userId") String userId,
                                                              @Query("friendId") String friendId
    );

    /**
     *
     * @param url
     * @param k
     * @param userId
     * @param visitorId
     * @param visitorName
     * @param description
     * @param isLawyer
     * @param type
     * @return
     */
    @GET("{url}")
    Flowable<ResponseData<String>> addUserAccessRecords(@Path(value = "url", encoded = true) String url,/*{url}*/
                                                        @Query("userId") String userId,
                                                        @Query("visitorId") String visitorId,
                                                        @Query("visitorName") String visitorName,
                                                        @Query("description") String description,
                                                        @Query("isLawyer") boolean isLawyer,
                                                        @Query("type") int type,
                                                        @Query("k") String k);

    /**
     * 申请交换微信
     *
     * @return
     */
    @GET("{url}")
    Flowable<ResponseData<String>> resetWeChatRequest(@Path(value = "url", encoded = true) String url,/*{url}*/
                                                      @Query("userId") String userId,
                                                      @Query("friendId") String friendId,
                                                      @Query("k") String k);


}
