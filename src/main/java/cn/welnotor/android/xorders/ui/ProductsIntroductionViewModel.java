/*
 * Gives the product introduction screen its product detail, lawyer product and lawyer search data,
 * all fetched through one ProductsRepository built from the Application. Each fetch comes in two
 * forms: a call with arguments that returns the repository's LiveData directly, and a stored
 * SingleSourceLiveData whose source an update method replaces, observed through the call without
 * arguments.
 */
package cn.welnotor.android.xorders.ui;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.imkit.model.ResponseData;
import cn.welnotor.android.imkit.net.SingleSourceLiveData;
import cn.welnotor.android.xorders.ProductsRepository;
import cn.welnotor.android.xorders.model.ProductDetailWrap;
import cn.welnotor.android.xorders.model.ProductOfLawyerWrap;

import java.util.List;

public class ProductsIntroductionViewModel extends AndroidViewModel {
  /**
   * Long-lived holders the screen can observe once; their source is set only by the update methods
   * below.
   */
  SingleSourceLiveData<ResponseData<ProductOfLawyerWrap>> lawyerProduct = new SingleSourceLiveData<>();
  SingleSourceLiveData<ResponseData<ProductDetailWrap>> products = new SingleSourceLiveData<>();
  ProductsRepository repository;

  public ProductsIntroductionViewModel(Application application) {
    super(application);
    repository = new ProductsRepository(application);
  }

  /**
   * Returns a new repository LiveData on each call, unlike the no-argument form, which keeps
   * returning the same products object.
   */
  public LiveData<ResponseData<ProductDetailWrap>> getProductDetail(String productNo){
    return repository.getProductDetail(productNo);
  }

  public LiveData<ResponseData<ProductDetailWrap>> getProductDetail(){
    return products;
  }
  /**
   * Points products at a fresh repository query for productNo; observers of getProductDetail()
   * receive it through products.
   */
  public void updateProductName(String productNo) {
    products.setSource(repository.getProductDetail(productNo));
  }

  public LiveData<ResponseData<ProductOfLawyerWrap>> getLawyerProduct(long lawyerId,long productId){
    return repository.getLawyerProduct(lawyerId,productId);
  }

  public LiveData<ResponseData<ProductOfLawyerWrap>> getLawyerProduct(){
    return lawyerProduct;
  }
  /**
   * Does the same for the lawyer product query built from lawyerId and productId.
   */
  public void updateLawyerIdProductId(long lawyerId,long productId) {
    lawyerProduct.setSource(repository.getLawyerProduct(lawyerId,productId));
  }

  /**
   * Returns the repository's search result LiveData directly; it is not stored in this ViewModel.
   */
  public LiveData<ResponseData<List<SearchLawyerResult>>> searchLawyer(long productId){
    return repository.searchLawyer(productId);
  }
}
