/*
 * Serializable model of one product's detail as returned by the product service, made mostly of
 * plain fields with getters and setters. Three list getters derive their value from raw string
 * fields. serviceIntroduceList and faqList are parsed from JSON text in ptIntroduce and ptQa, and
 * serviceNormList is split from the comma-separated serviceSpecification. When the source string
 * is non-empty, each of these getters rebuilds its list on every call and stores it in the field,
 * replacing anything set through the setter. When the source string is null or empty, the stored
 * list is returned unchanged.
 */
package cn.welnotor.android.xorders.model;

import android.text.TextUtils;

import cn.welnotor.android.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductDetailWrap implements Serializable {

    private static final long serialVersionUID = 2477913940407086662L;

    private long id;
    private int pid;
    private String name;
    private String description;
    private String serviceSpecification;
    private double price;
    private int type;
    private String img;
    private String imgUnused;
    private int sort;
    private long createTime;
    private long updateTime;
    private boolean deleted;
    private boolean defaultItem;
    private String prompt;
    private int bigType;
    private boolean status;
    private int category;
    private String htmlUri;
    private long earnestMoney;
    /**
     * The list fields start empty, so their getters return non-null unless a setter or
     * deserialization stores null.
     */
    private List<ProductDetailChild> productList = new ArrayList<>();
    private List<ProductDetailParent> allProducts = new ArrayList<>();
    private List<OssListItem> ossList = new ArrayList<>();
    private String image;
    private String mUri;
    private String pageTitle;
    private String faseimg;

    private int minServiceTime;
    private int confirmServiceTime;

    /**
     * Raw JSON array text that getServiceIntroduceList parses into items.
     */
    private String ptIntroduce;
    private String relationProducts;
    private String jddescription;

    /**
     * Holds the list last derived from ptIntroduce, or one set directly, and is returned as-is
     * while ptIntroduce is empty.
     */
    private List<ProductServiceIntroduceItem> serviceIntroduceList = new ArrayList<>();
    /**
     * Holds the list last split from serviceSpecification, or one set directly.
     */
    private List<String> serviceNormList = new ArrayList<>();

    /**
     * Raw JSON array text for the FAQ entries, which getFaqList parses.
     */
    private String ptQa;
    private List<ProductServiceIntroduceItem> faqList = new ArrayList<>();

    public long getEarnestMoney() {
        return earnestMoney;
    }

    public void setEarnestMoney(long earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getMinServiceTime() {
        return minServiceTime;
    }

    public void setMinServiceTime(int minServiceTime) {
        this.minServiceTime = minServiceTime;
    }

    public int getConfirmServiceTime() {
        return confirmServiceTime;
    }

    public void setConfirmServiceTime(int confirmServiceTime) {
        this.confirmServiceTime = confirmServiceTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServiceSpecification() {
        return serviceSpecification;
    }

    public void setServiceSpecification(String serviceSpecification) {
        this.serviceSpecification = serviceSpecification;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUnused() {
        return imgUnused;
    }

    public void setImgUnused(String imgUnused) {
        this.imgUnused = imgUnused;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isDefaultItem() {
        return defaultItem;
    }

    public void setDefaultItem(boolean defaultItem) {
        this.defaultItem = defaultItem;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public int getBigType() {
        return bigType;
    }

    public void setBigType(int bigType) {
        this.bigType = bigType;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getHtmlUri() {
        return htmlUri;
    }

    public void setHtmlUri(String htmlUri) {
        this.htmlUri = htmlUri;
    }

    public List<ProductDetailChild> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductDetailChild> productList) {
        this.productList = productList;
    }

    public List<ProductDetailParent> getAllProducts() {
        return allProducts;
    }

    public void setAllProducts(List<ProductDetailParent> allProducts) {
        this.allProducts = allProducts;
    }

    public List<OssListItem> getOssList() {
        return ossList;
    }

    public void setOssList(List<OssListItem> ossList) {
        this.ossList = ossList;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getmUri() {
        return mUri;
    }

    public void setmUri(String mUri) {
        this.mUri = mUri;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getFaseimg() {
        return faseimg;
    }

    public void setFaseimg(String faseimg) {
        this.faseimg = faseimg;
    }

    public String getPtIntroduce() {
        return ptIntroduce;
    }

    public void setPtIntroduce(String ptIntroduce) {
        this.ptIntroduce = ptIntroduce;
    }

    public String getRelationProducts() {
        return relationProducts;
    }

    public void setRelationProducts(String relationProducts) {
        this.relationProducts = relationProducts;
    }

    public String getJddescription() {
        return jddescription;
    }

    public void setJddescription(String jddescription) {
        this.jddescription = jddescription;
    }

    public List<ProductServiceIntroduceItem> getServiceIntroduceList() {
        // Parsing happens only for a non-empty ptIntroduce; otherwise the stored or
        // setter-supplied list comes back untouched.
        if(!TextUtils.isEmpty(ptIntroduce)) {
            // Resetting to an empty list first means a parse failure leaves an empty list instead
            // of an older result.
            serviceIntroduceList = new ArrayList<>();
            try {
                serviceIntroduceList = GsonUtil.parseArray(ptIntroduce,ProductServiceIntroduceItem.class);
            } catch (Exception e) {
                // A parse error is only printed, and the caller receives the empty list set just
                // above.
                e.printStackTrace();
            }
        }
        return serviceIntroduceList;
    }

    public void setServiceIntroduceList(List<ProductServiceIntroduceItem> serviceIntroduceList) {
        this.serviceIntroduceList = serviceIntroduceList;
    }

    public List<String> getServiceNormList() {
        if(!TextUtils.isEmpty(serviceSpecification)) {
            serviceNormList = new ArrayList<>();
            try {
                // Example: "A,B,C" gives [A, B, C]. Pieces are not trimmed, so "A, B" gives "A"
                // and " B". String.split drops trailing empty pieces, so "A,," gives [A].
                String[] tmps = serviceSpecification.split(",");
                // A string made only of commas, such as ",,", splits to an empty array, which
                // leaves the list empty.
                if(tmps.length > 0) {
                    serviceNormList.addAll(Arrays.asList(tmps));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return serviceNormList;
    }

    public void setServiceNormList(List<String> serviceNormList) {
        this.serviceNormList = serviceNormList;
    }

    public String getPtQa() {
        return ptQa;
    }

    public void setPtQa(String ptQa) {
        this.ptQa = ptQa;
    }

    public List<ProductServiceIntroduceItem> getFaqList() {
        // Uses the same parse-or-keep rule as getServiceIntroduceList, applied to ptQa, so a
        // failed parse returns an empty list.
        if(!TextUtils.isEmpty(ptQa)) {
            faqList = new ArrayList<>();
            try {
                faqList = GsonUtil.parseArray(ptQa,ProductServiceIntroduceItem.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return faqList;
    }

    public void setFaqList(List<ProductServiceIntroduceItem> faqList) {
        this.faqList = faqList;
    }

    /**
     * Prints the list fields as currently stored without re-deriving them; for example, before any
     * getter is called, serviceNormList prints as [] even when serviceSpecification is set.
     */
    @Override
    public String toString() {
        return "ProductDetailWrap{" +
                "id=" + id +
                ", pid=" + pid +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", serviceSpecification='" + serviceSpecification + '\'' +
                ", price=" + price +
                ", type=" + type +
                ", img='" + img + '\'' +
                ", imgUnused='" + imgUnused + '\'' +
                ", sort=" + sort +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", deleted=" + deleted +
                ", defaultItem=" + defaultItem +
                ", prompt='" + prompt + '\'' +
                ", bigType=" + bigType +
                ", status=" + status +
                ", category=" + category +
                ", htmlUri='" + htmlUri + '\'' +
                ", productList=" + productList +
                ", allProducts=" + allProducts +
                ", ossList=" + ossList +
                ", image='" + image + '\'' +
                ", mUri='" + mUri + '\'' +
                ", pageTitle='" + pageTitle + '\'' +
                ", faseimg='" + faseimg + '\'' +
                ", minServiceTime=" + minServiceTime +
                ", confirmServiceTime=" + confirmServiceTime +
                ", ptIntroduce='" + ptIntroduce + '\'' +
                ", relationProducts='" + relationProducts + '\'' +
                ", jddescription='" + jddescription + '\'' +
                ", serviceIntroduceList=" + serviceIntroduceList +
                ", serviceNormList=" + serviceNormList +
                ", ptQa='" + ptQa + '\'' +
                ", faqList=" + faqList +
                '}';
    }
}
