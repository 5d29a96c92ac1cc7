/*
 * Serializable reply model for getLawyerProduct. It pairs a lawyer's details with one product's
 * detail and a list of parent product entries. products starts as an empty list, while lawyerInfo
 * and productDetail stay null until set or deserialized.
 */
package cn.welnotor.android.xorders.model;

import cn.welnotor.android.entity.LawyerDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductOfLawyerWrap implements Serializable {

    private static final long serialVersionUID = -2509291855027341255L;

    private LawyerDetail lawyerInfo;
    private ProductDetailWrap productDetail;
    /**
     * Starts empty so callers can iterate it without a null check unless null is stored later.
     */
    private List<ProductDetailParent> products = new ArrayList<>();

    public LawyerDetail getLawyerInfo() {
        return lawyerInfo;
    }

    public void setLawyerInfo(LawyerDetail lawyerInfo) {
        this.lawyerInfo = lawyerInfo;
    }

    public ProductDetailWrap getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetailWrap productDetail) {
        this.productDetail = productDetail;
    }

    public List<ProductDetailParent> getProducts() {
        return products;
    }

    public void setProducts(List<ProductDetailParent> products) {
        this.products = products;
    }

    /**
     * Includes the nested ProductDetailWrap's own toString, which prints its stored lists without
     * re-deriving them.
     */
    @Override
    public String toString() {
        return "ProductOfLawyerWrap{" +
                "lawyerInfo=" + lawyerInfo +
                ", productDetail=" + productDetail +
                ", products=" + products +
                '}';
    }
}
