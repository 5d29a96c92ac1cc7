/*
 * Retrofit interface for product and lawyer lookups. Each method sends a GET to a relative path
 * given by the caller, passes the session token as the "k" query parameter, and returns a Flowable
 * that emits the server reply wrapped in ResponseData.
 */
package cn.welnotor.android.xnet;

import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.imkit.model.ResponseData;
import cn.welnotor.android.xorders.model.ProductDetailWrap;
import cn.welnotor.android.xorders.model.ProductOfLawyerWrap;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiProductService {

    /**
     * Because the path is marked encoded = true, Retrofit inserts it without percent-encoding it,
     * so slashes in an endpoint constant stay path separators. The "client" value is sent as
     * given.
     */
    @GET("{url}")
    Flowable<ResponseData<ProductDetailWrap>> getProductDetail(@Path(value = "url", encoded = true) String url,
                                                               @Query("k") String token,
                                                               @Query("name") String pName,
                                                               @Query("client") String client);

    /**
     * Asks for search results matching a single lawyer id; the reply is a list, which may hold
     * several entries.
     */
    @GET("{url}")
    Flowable<ResponseData<List<SearchLawyerResult>>> searchLawyerInfo(@Path(value = "url", encoded = true) String url,
                                                                      @Query("k") String token,
                                                                      @Query("lawyerId") long lawyerId);

    /**
     * These query names are written in lower case (lawyerid, productid), unlike lawyerId in
     * searchLawyerInfo, and the server receives them exactly as written. Boolean parameters go out
     * as the text true or false.
     */
    @GET("{url}")
    Flowable<ResponseData<ProductOfLawyerWrap>> getLawyerProduct(@Path(value = "url", encoded = true) String url,
                                                                  @Query("k") String token,
                                                                  @Query("isAPP") boolean isAPP,
                                                                  @Query("lawyerRole") boolean lawyerRole,
                                                                  @Query("lawyerid") long lawyerId,
                                                                  @Query("productid") long productId);
}
