/*
 * Serializable model of one contract entry, extending Result, with two layers of data. The
 * top-level fields hold an id, name, URIs, counters and flags, and the list d holds nested DBean
 * records whose fields carry the same kinds of values under an X suffix. Only six top-level fields
 * have setters (docUri, fileSize, paid, s, c and d); the rest are read through getters alone, and
 * no method here assigns them. Identity is by id alone: equals and hashCode both use only that
 * field, so hash-based sets and maps treat two instances with the same id as one key.
 */
package cn.welnotor.android.entity;

import cn.welnotor.android.entity.xin.Result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ContractDetail extends Result implements Serializable {

    /**
     * The explicit 0 is the same as Java's default for long, so an object whose id is never
     * assigned has id 0.
     */
    private long updateTime = 0;
    private long id = 0;
    /**
     * Has a getter but no setter in this class.
     */
    private String uuid;

    /**
     * All plain strings. docUri and fileSize can be changed through setters, while uri, htmlUri
     * and imgUri are only read here.
     */
    private String uri;
    private String docUri;
    private String htmlUri;
    private String imgUri;
    private String fileSize;

    /**
     * Null until setD is called. getD returns the stored list itself, so adding or removing
     * through it changes this object.
     */
    private List<DBean> d;
    private boolean paid;
    private boolean s;
    private String c;

    public String getDocUri() {
        return docUri;
    }

    public void setDocUri(String docUri) {
        this.docUri = docUri;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isS() {
        return s;
    }

    public void setS(boolean s) {
        this.s = s;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public List<DBean> getD() {
        return d;
    }

    public void setD(List<DBean> d) {
        this.d = d;
    }


    public static class DBean implements Serializable {

        @SerializedName("id")
        private long idX;
        @SerializedName("contractTypeId")
        private int contractTypeIdX;
        @SerializedName("htmlUri")
        private String htmlUriX;
        @SerializedName("uuid")
        private String uuidX;
        @SerializedName("docDirId")
        private long docDirIdX;
        @SerializedName("imgDirId")
        private long imgDirIdX;
        @SerializedName("overview")
        private String overviewX;
        @SerializedName("instructions")
        private String instructionsX;
        @SerializedName("updateTime")
        private long updateTimeX;
        @SerializedName("name")
        private String nameX;
        @SerializedName("purchaseNum")
        private int purchaseNumX;
        @SerializedName("openRate")
        private int openRateX;
        @SerializedName("collectNum")
        private int collectNumX;
        @SerializedName("initCollectNum")
        private int initCollectNumX;
        @SerializedName("showCollectNum")
        private int showCollectNumX;
        @SerializedName("initDownloadRate")
        private int initDownloadRateX;
        @SerializedName("downloadRate")
        private int downloadRateX;
        @SerializedName("showDownloadRate")
        private int showDownloadRateX;
        /**
         * A double, matching the outer cost field but not the int cost of
         * ContractDetailCollect.ContractInfo.
         */
        @SerializedName("cost")
        private double costX;
        @SerializedName("previewState")
        private boolean previewStateX;
        @SerializedName("previewUid")
        private String previewUidX;
        @SerializedName("previewPagenum")
        private int previewPagenumX;
        @SerializedName("pagenum")
        private int pagenumX;
        @SerializedName("publicType")
        private int publicTypeX;
        private long onlineTime;
        @SerializedName("onlineday")
        private int onlinedayX;
        @SerializedName("popularIndex")
        private int popularIndexX;
        /**
         * Also unannotated, so its JSON key is isNew. Its accessors are isIsNew and setIsNew.
         */
        private boolean isNew;
        @SerializedName("isRecommend")
        private boolean isRecommendX;
        @SerializedName("deleted")
        private boolean deletedX;
        @SerializedName("sort")
        private int sortX;
        @SerializedName("logId")
        private long logIdX;
        @SerializedName("favorites")
        private boolean favoritesX;
        @SerializedName("uri")
        private String uriX;
        @SerializedName("paid")
        private boolean paidX;
        @SerializedName("imgUri")
        private String imgUriX;

        public long getIdX() {
            return idX;
        }

        public void setIdX(long idX) {
            this.idX = idX;
        }

        public int getContractTypeIdX() {
            return contractTypeIdX;
        }

        public void setContractTypeIdX(int contractTypeIdX) {
            this.contractTypeIdX = contractTypeIdX;
        }

        public String getHtmlUriX() {
            return htmlUriX;
        }

        public void setHtmlUriX(String htmlUriX) {
            this.htmlUriX = htmlUriX;
        }

        public String getUuidX() {
            return uuidX;
        }

        public void setUuidX(String uuidX) {
            this.uuidX = uuidX;
        }

        public long getDocDirIdX() {
            return docDirIdX;
        }

        public void setDocDirIdX(long docDirIdX) {
            this.docDirIdX = docDirIdX;
        }

        public long getImgDirIdX() {
            return imgDirIdX;
        }

        public void setImgDirIdX(long imgDirIdX) {
            this.imgDirIdX = imgDirIdX;
        }

        public String getOverviewX() {
            return overviewX;
        }

        public void setOverviewX(String overviewX) {
            this.overviewX = overviewX;
        }

        public String getInstructionsX() {
            return instructionsX;
        }

        public void setInstructionsX(String instructionsX) {
            this.instructionsX = instructionsX;
        }

        public long getUpdateTimeX() {
            return updateTimeX;
        }

        public void setUpdateTimeX(long updateTimeX) {
            this.updateTimeX = updateTimeX;
        }

        public String getNameX() {
            return nameX;
        }

        public void setNameX(String nameX) {
            this.nameX = nameX;
        }

        public int getPurchaseNumX() {
            return purchaseNumX;
        }

        public void setPurchaseNumX(int purchaseNumX) {
            this.purchaseNumX = purchaseNumX;
        }

        public int getOpenRateX() {
            return openRateX;
        }

        public void setOpenRateX(int openRateX) {
            this.openRateX = openRateX;
        }

        public int getCollectNumX() {
            return collectNumX;
        }

        public void setCollectNumX(int collectNumX) {
            this.collectNumX = collectNumX;
        }

        public int getInitCollectNumX() {
            return initCollectNumX;
        }

        public void setInitCollectNumX(int initCollectNumX) {
            this.initCollectNumX = initCollectNumX;
        }

        public int getShowCollectNumX() {
            return showCollectNumX;
        }

        public void setShowCollectNumX(int showCollectNumX) {
            this.showCollectNumX = showCollectNumX;
        }

        public int getInitDownloadRateX() {
            return initDownloadRateX;
        }

        public void setInitDownloadRateX(int initDownloadRateX) {
            this.initDownloadRateX = initDownloadRateX;
        }

        public int getDownloadRateX() {
            return downloadRateX;
        }

        public void setDownloadRateX(int downloadRateX) {
            this.downloadRateX = downloadRateX;
        }

        public int getShowDownloadRateX() {
            return showDownloadRateX;
        }

        public void setShowDownloadRateX(int showDownloadRateX) {
            this.showDownloadRateX = showDownloadRateX;
        }

        public double getCostX() {
            return costX;
        }

        public void setCostX(double costX) {
            this.costX = costX;
        }

        public boolean isPreviewStateX() {
            return previewStateX;
        }

        public void setPreviewStateX(boolean previewStateX) {
            this.previewStateX = previewStateX;
        }

        public String getPreviewUidX() {
            return previewUidX;
        }

        public void setPreviewUidX(String previewUidX) {
            this.previewUidX = previewUidX;
        }

        public int getPreviewPagenumX() {
            return previewPagenumX;
        }

        public void setPreviewPagenumX(int previewPagenumX) {
            this.previewPagenumX = previewPagenumX;
        }

        public int getPagenumX() {
            return pagenumX;
        }

        public void setPagenumX(int pagenumX) {
            this.pagenumX = pagenumX;
        }

        public int getPublicTypeX() {
            return publicTypeX;
        }

        public void setPublicTypeX(int publicTypeX) {
            this.publicTypeX = publicTypeX;
        }

        public long getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(long onlineTime) {
            this.onlineTime = onlineTime;
        }

        public int getOnlinedayX() {
            return onlinedayX;
        }

        public void setOnlinedayX(int onlinedayX) {
            this.onlinedayX = onlinedayX;
        }

        public int getPopularIndexX() {
            return popularIndexX;
        }

        public void setPopularIndexX(int popularIndexX) {
            this.popularIndexX = popularIndexX;
        }

        /**
         * The bean prefix "is" is added in front of the field's own "is", which gives
         * isIsRecommendX. The JSON key stays isRecommend because of the annotation.
         */
        public boolean isIsRecommendX() {
            return isRecommendX;
        }

        public void setIsRecommendX(boolean isRecommendX) {
            this.isRecommendX = isRecommendX;
        }

        public boolean isDeletedX() {
            return deletedX;
        }

        public void setDeletedX(boolean deletedX) {
            this.deletedX = deletedX;
        }

        public int getSortX() {
            return sortX;
        }

        public void setSortX(int sortX) {
            this.sortX = sortX;
        }

        public long getLogIdX() {
            return logIdX;
        }

        public void setLogIdX(long logIdX) {
            this.logIdX = logIdX;
        }

        public boolean isFavoritesX() {
            return favoritesX;
        }

        public void setFavoritesX(boolean favoritesX) {
            this.favoritesX = favoritesX;
        }

        public String getUriX() {
            return uriX;
        }

        public void setUriX(String uriX) {
            this.uriX = uriX;
        }

        public boolean isPaidX() {
            return paidX;
        }

        public void setPaidX(boolean paidX) {
            this.paidX = paidX;
        }

        public boolean isIsNew() {
            return isNew;
        }

        public void setIsNew(boolean isNew) {
            this.isNew = isNew;
        }

        public String getImgUriX() {
            return imgUriX;
        }

        public void setImgUriX(String imgUriX) {
            this.imgUriX = imgUriX;
        }
    }

    /**
     * These getters read fields declared further down. Java allows a member to be used before its
     * declaration in the class body, so the order of fields and methods has no effect.
     */
    public String getOverview() {
        return overview;
    }

    public long getContractTypeId() {
        return contractTypeId;
    }

    public String getUuid() {
        return uuid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public int getOpenRate() {
        return openRate;
    }


    public long getImgDirId() {
        return imgDirId;
    }

    public long getDocDirId() {
        return docDirId;
    }

    public String getFaceImgPath() {
        return faceImgPath;
    }

    public String getUri() {
        return uri;
    }

    public String getHtmlUri() {
        return htmlUri;
    }

    /**
     * No method in this class assigns these fields. After plain construction they hold Java
     * defaults (0, false or null), or the explicit 0 given to openRate.
     */
    private long contractTypeId;
    private long docDirId;
    private String overview;
    private String instructions;
    private String faceImgPath;
    private String name;
    private long imgDirId;
    private int openRate = 0;


    public String getInstructions() {
        return instructions;
    }

    public int getPurchaseNum() {
        return purchaseNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getInitCollectNum() {
        return initCollectNum;
    }

    public int getShowCollectNum() {
        return showCollectNum;
    }

    public int getInitDownloadRate() {
        return initDownloadRate;
    }

    public int getDownloadRate() {
        return downloadRate;
    }

    public int getShowDownloadRate() {
        return showDownloadRate;
    }

    /**
     * Stored as a double, so a price such as 0.1 is held as the nearest binary value. Sums can
     * show rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    public double getCost() {
        return cost;
    }


    public boolean isPreviewState() {
        return previewState;
    }

    public String getPreviewUid() {
        return previewUid;
    }

    public int getPreviewPagenum() {
        return previewPagenum;
    }

    public int getPagenum() {
        return pagenum;
    }

    public int getPublicType() {
        return publicType;
    }


    public int getOnlineday() {
        return onlineday;
    }

    public int getPopularIndex() {
        return popularIndex;
    }

    /**
     * The getter is isRecommend rather than isIsRecommend, unlike DBean's accessor, even though
     * this field also starts with "is".
     */
    public boolean isRecommend() {
        return isRecommend;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public int getSort() {
        return sort;
    }

    public long getLogId() {
        return logId;
    }

    public boolean isFavorites() {
        return favorites;
    }

    public String getImgUri() {
        return imgUri;
    }

    /**
     * Like the group above, these fields have getters only. The int counters start at 0 and
     * previewUid starts at null.
     */
    private int purchaseNum;
    private int collectNum;
    private int initCollectNum;
    private int showCollectNum;
    private int initDownloadRate;
    private int downloadRate;
    private int showDownloadRate;
    private double cost;
    private boolean previewState;
    private String previewUid;
    private int previewPagenum;
    private int pagenum;
    private int publicType;
    private int sort;
    private int onlineday;
    private int popularIndex;

    private boolean isRecommend;
    private boolean deleted;
    private long logId;
    private boolean favorites;

    /**
     * Only id is compared; the other fields, the nested d list and anything inherited from Result
     * are ignored. The getClass check means a subclass instance never equals a plain
     * ContractDetail, even with the same id. Two objects that never had id set both hold 0, so
     * they are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContractDetail detail = (ContractDetail) o;

        return id == detail.id;

    }

    /**
     * Folds the 64-bit id into 32 bits using only id, which keeps it consistent with equals. For
     * example, id 0x0000000100000005 XOR its upper half 0x1 gives 0x0000000100000004, and the int
     * cast keeps the low bits, giving 4.
     */
    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
