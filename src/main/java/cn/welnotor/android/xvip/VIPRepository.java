/*
 * Fetches VIP data through ApiVIPService and passes each result to a long-lived LiveData field.
 * Every call therefore returns the same LiveData object, and its observers see every later
 * refresh. Network failures become a ResponseData with s set to false and the error message, so
 * observers handle success and failure through one type. Callbacks run on io threads, which is why
 * results go through postValue.
 */
package cn.welnotor.android.xvip;

import android.app.Application;

import androidx.lifecycle.LiveData;

import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.imkit.model.ResponseData;
import cn.welnotor.android.imkit.net.SingleSourceLiveData;
import cn.welnotor.android.xnet.ApiVIPService;
import cn.welnotor.android.xnet.HttpClientManager;
import cn.welnotor.android.xvip.model.VIPInfoListWrap;
import cn.welnotor.android.xvip.model.VIPInfoMyWrap;

import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Like ProductsRepository: each method fires its request and returns the same LiveData field on
 * every call.
 */
public class VIPRepository {

    private ApiVIPService service;
    private SingleSourceLiveData<ResponseData<VIPInfoListWrap>> vipListResult;
    private SingleSourceLiveData<ResponseData<VIPInfoMyWrap>> myVipInfoResult;

    /**
     * The service and both LiveData objects are created once per repository, so results are not
     * shared between different repository instances.
     */
    public VIPRepository(Application application) {
        service = HttpClientManager.getInstance(application).getClient().createService(ApiVIPService.class);
        vipListResult = new SingleSourceLiveData<>();
        myVipInfoResult = new SingleSourceLiveData<>();
    }

    public LiveData<ResponseData<VIPInfoListWrap>> getVipList() {
        // The token is read on each call, so a new login is used by the next request.
        service.getVIPInfoList(UrlConstant.URL_VIP_GET_VIP_INFO_LIST, LoginManagerNew.getInstance().getUserEntity().getToken())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseData<VIPInfoListWrap>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Demand is bounded at 128 items, and this subscriber never requests more.
                        s.request(128L);
                    }

                    @Override
                    public void onNext(ResponseData<VIPInfoListWrap> data) {
                        // Posts from a background thread; if two results arrive before the main
                        // thread runs, observers receive only the latest one.
                        vipListResult.postValue(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Builds a failure response; m is null when the throwable carries no
                        // message.
                        ResponseData<VIPInfoListWrap> data = new ResponseData<>();
                        data.setS(false);
                        data.setM(t.getMessage());
                        vipListResult.postValue(data);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Returned at once, before the response arrives, so the value it holds may still come from
        // an earlier call.
        return vipListResult;
    }

    public LiveData<ResponseData<VIPInfoMyWrap>> getMyVipInfo() {
        service.getMyVIPInfo(UrlConstant.URL_VIP_GET_MY_VIP_INFO, LoginManagerNew.getInstance().getUserEntity().getToken())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseData<VIPInfoMyWrap>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(128L);
                    }

                    @Override
                    public void onNext(ResponseData<VIPInfoMyWrap> data) {
                        myVipInfoResult.postValue(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Maps failures the same way as getVipList.
                        ResponseData<VIPInfoMyWrap> data = new ResponseData<>();
                        data.setS(false);
                        data.setM(t.getMessage());
                        myVipInfoResult.postValue(data);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return myVipInfoResult;
    }
}
