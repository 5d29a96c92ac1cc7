package cn.welnotor.android.imkit.net;

import cn.welnotor.android.imkit.model.ResponseData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for the IM kit; every method returns a Call wrapped in ResponseData, so results
 * are meant to go through CallBackWrapper.
 */
public interface ApiServiceIm {
    /**
     * 上传log
     *
     * @param url                请求地址
     * @param time               时间戳
     * @param packageName        包名
     * @param versionName        版本名
     * @param versionCode        版本号(数字)
     * @param androidVersionName 安卓版本名
     * @param androidVersionSdk  安卓版本号(数字)
     * @param phoneBrand         手机品牌
     * @param phoneModel         手机型号
     * @param did                设备id
     */
    @GET("{url}")
    Call<ResponseData<String>> addUserAccessRecords(@Path(value = "url", encoded = true) String url,
                                                    @Query(value = "time") String time,
                                                    @Query(value = "packageName") String packageName,
                                                    @Query(value = "versionName") String versionName,
                                                    @Query(value = "versionCode") String versionCode,
                                                    @Query(value = "androidVersionName") String androidVersionName,
                                                    @Query(value = "androidVersionSdk") String androidVersionSdk,
                                                    @Query(value = "phoneBrand") String phoneBrand,
                                                    @Query(value = "phoneModel") String phoneModel,
                                                    @Query(value = "did") String did);
}
