/*
 * Retrofit interface with two GET calls for VIP data, one for the user's own VIP info and one for
 * the list of VIP options. Both take a caller-supplied encoded path and send the token as "k".
 */
package cn.welnotor.android.xnet;

import cn.welnotor.android.imkit.model.ResponseData;
import cn.welnotor.android.xvip.model.VIPInfoListWrap;
import cn.welnotor.android.xvip.model.VIPInfoMyWrap;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiVIPService {

    @GET("{url}")
    Flowable<ResponseData<VIPInfoMyWrap>> getMyVIPInfo(@Path(value = "url", encoded = true) String url,
                                                                     @Query("k") String token);

    @GET("{url}")
    Flowable<ResponseData<VIPInfoListWrap>> getVIPInfoList(@Path(value = "url", encoded = true) String url,
                                                           @Query("k") String token);

}
