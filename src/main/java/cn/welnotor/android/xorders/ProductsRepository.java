/*
 * Fetches product detail, lawyer search and lawyer-product data through ApiProductService and
 * publishes each reply to a LiveData held by the repository. Each method starts its request on the
 * io scheduler and returns at once. On success it posts the server reply; on failure it posts a
 * ResponseData with s set to false and the exception message. Every call of a given kind returns
 * the same LiveData instance, so observers see the latest result of any such call. The login token
 * is read from LoginManagerNew at each call.
 */
package cn.welnotor.android.xorders;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.imkit.model.ResponseData;
import cn.welnotor.android.imkit.net.SingleSourceLiveData;
import cn.welnotor.android.xnet.ApiProductService;
import cn.welnotor.android.xnet.HttpClientManager;
import cn.welnotor.android.xorders.model.ProductDetailWrap;
import cn.welnotor.android.xorders.model.ProductOfLawyerWrap;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ProductsRepository {

    /**
     * Created once from the shared HTTP client and used by all three requests.
     */
    private ApiProductService service;
    private SingleSourceLiveData<ResponseData<ProductDetailWrap>> productDetailResult;
    private MediatorLiveData<ResponseData<List<SearchLawyerResult>>> searchLawyerResult;
    private SingleSourceLiveData<ResponseData<ProductOfLawyerWrap>> lawyerProductResult;

    public ProductsRepository(Application application) {
        service = HttpClientManager.getInstance(application).getClient().createService(ApiProductService.class);
        // Each result LiveData is created once here and shared by every later request of its kind.
        if (productDetailResult == null) {
            productDetailResult = new SingleSourceLiveData<>();
        }
        if (searchLawyerResult == null) {
            searchLawyerResult = new MediatorLiveData<>();
        }
        if (lawyerProductResult == null) {
            lawyerProductResult = new SingleSourceLiveData<>();
        }
    }

    /**
     * Sends the request and returns the LiveData straight away; the result arrives later through
     * postValue. The "client" query is always "0".
     */
    public LiveData<ResponseData<ProductDetailWrap>> getProductDetail(String pName) {
        // A user entity must be present, because its token is read synchronously on the caller's
        // thread before the request starts.
        service.getProductDetail(UrlConstant.URL_GET_PRODUCT_DETAIL_APP,LoginManagerNew.getInstance().getUserEntity().getToken(),
                pName, "0")
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseData<ProductDetailWrap>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // A Retrofit call emits a single reply, so requesting 128 items simply
                        // allows that reply to be delivered.
                        s.request(128L);
                    }

                    @Override
                    public void onNext(ResponseData<ProductDetailWrap> data) {
                        // postValue is needed because this runs on an io thread. LiveData hands
                        // values to observers on the main thread, and if several posts arrive
                        // before dispatch, only the last one is seen.
                        productDetailResult.postValue(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The failure is turned into a ResponseData with s set to false, so
                        // observers handle network errors the same way as a rejected server reply.
                        ResponseData<ProductDetailWrap> data = new ResponseData<>();
                        data.setS(false);
                        data.setM(t.getMessage());
                        productDetailResult.postValue(data);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return productDetailResult;
    }

    /**
     * Returns the MediatorLiveData type itself rather than LiveData, so callers can attach more
     * sources to the same instance.
     */
    public MediatorLiveData<ResponseData<List<SearchLawyerResult>>> searchLawyer(long lawyerId) {
        service.searchLawyerInfo(UrlConstant.URL_SEARCH_LAWYER,LoginManagerNew.getInstance().getUserEntity().getToken(),
                lawyerId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseData<List<SearchLawyerResult>>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(128L);
                    }

                    @Override
                    public void onNext(ResponseData<List<SearchLawyerResult>> data) {
                        searchLawyerResult.postValue(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ResponseData<List<SearchLawyerResult>> data = new ResponseData<>();
                        data.setS(false);
                        data.setM(t.getMessage());
                        searchLawyerResult.postValue(data);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return searchLawyerResult;
    }

    public LiveData<ResponseData<ProductOfLawyerWrap>> getLawyerProduct(long lawyerId,long productId) {
        // isAPP is always sent as true and lawyerRole as false.
        service.getLawyerProduct(UrlConstant.URL_PRODUCT_GET_LAWYER_PRODUCT,LoginManagerNew.getInstance().getUserEntity().getToken(),
                true,false,lawyerId, productId)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ResponseData<ProductOfLawyerWrap>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(128L);
                    }

                    @Override
                    public void onNext(ResponseData<ProductOfLawyerWrap> data) {
                        lawyerProductResult.postValue(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ResponseData<ProductOfLawyerWrap> data = new ResponseData<>();
                        data.setS(false);
                        data.setM(t.getMessage());
                        lawyerProductResult.postValue(data);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return lawyerProductResult;
    }

}
