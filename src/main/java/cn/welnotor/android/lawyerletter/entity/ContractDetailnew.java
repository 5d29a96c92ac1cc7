/*
 * Carries one reply made of a boolean s, a string c and a list d of DBean records. Each DBean
 * bundles three dozen values: numeric ids, text, path strings, counters, a cost and several flags.
 * Every member is a plain getter or setter that stores or returns its field as is, with no checks,
 * defaults or conversions, so any rule about these values lives in the code that fills or reads
 * them. Both classes implement Serializable, so the outer object and its list of records can be
 * written out by Java serialization as one unit.
 */
package cn.welnotor.android.lawyerletter.entity;

import cn.welnotor.android.entity.xin.Result;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the inherited Result state only if Result itself is Serializable, and
 * it writes d element by element. So DBean must stay Serializable, and the List placed through
 * setD must be a serializable implementation, or writing the object throws
 * NotSerializableException.
 */
public class ContractDetailnew extends Result implements Serializable {
    /**
     * Primitive flag read through isS. It is false until setS runs, so an object that was never
     * filled reads the same as one whose flag was set to false.
     */
    private boolean s;
    private String c;
    /**
     * Stays null until setD runs. setD keeps the caller's list reference, so later changes the
     * caller makes to that list are visible through getD.
     */
    private List<DBean> d;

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

    /**
     * Static nested class, so a DBean holds no reference to an outer ContractDetailnew and can be
     * created and serialized on its own.
     */
    public static class DBean implements Serializable {
        /**
         * id : 2
         * contractTypeId : 1
         * htmlUri : /huntlawoss/welnotor/e_hunt/2017/03/14/u_UUID__prococol_introduction20170314145832337.html
         * uuid : UUID
         * docDirId : 10000
         * imgDirId : 10001
         * overview : 诗豪侠豪豪豪
         * instructions : 火星来的人
         * updateTime : 1489474410000
         * name : 人人
         * purchaseNum : null
         * openRate : null
         * collectNum : null
         * initCollectNum : 400
         * showCollectNum : null
         * initDownloadRate : 80
         * downloadRate : null
         * showDownloadRate : null
         * cost : 1000
         * previewState : false
         * previewUid : null
         * previewPagenum : null
         * pagenum : null
         * publicType : null
         * onlineTime : 1489474410000
         * onlineday : null
         * popularIndex : null
         * isRecommend : true
         * deleted : false
         * sort : null
         * logId : null
         * favorites : null
         * uri : /huntlawoss/welnotor/e_hunt/2017/03/14/prococol_introduction20170314145832337.docx
         * paid : null
         * isNew : true
         * imgUri : /huntlawoss/welnotor/e_hunt/2017/03/14/prococol_introductionimg20170314145832337.jpg
         */

        private long id;
        private int contractTypeId;
        private String htmlUri;
        private String uuid;
        private long docDirId;
        private long imgDirId;
        private String overview;
        private String instructions;
        /**
         * Declared long rather than int because values the size of the sample 1489474410000 exceed
         * the int maximum of 2147483647. The same holds for onlineTime.
         */
        private long updateTime;
        private String name;
        /**
         * Several fields from here on are primitives even though the sample above gives them as
         * null. An int, long, double or boolean cannot hold null, so any such value that is never
         * set reads as 0, 0.0 or false. A reader therefore cannot tell an absent value from a real
         * zero or false.
         */
        private int purchaseNum;
        private int openRate;
        private int collectNum;
        private int initCollectNum;
        private int showCollectNum;
        private int initDownloadRate;
        private int downloadRate;
        private int showDownloadRate;
        /**
         * Kept as a double, so a cost such as 1000 reads back as 1000.0, and fractional amounts
         * are subject to binary floating-point rounding.
         */
        private double cost;
        private boolean previewState;
        /**
         * Unlike the numeric preview fields next to it, this String can hold null. An unset
         * previewUid reads as null, while an unset previewPagenum reads as 0.
         */
        private String previewUid;
        private int previewPagenum;
        private int pagenum;
        private int publicType;
        private long onlineTime;
        private int onlineday;
        private int popularIndex;
        /**
         * The field name already starts with is, so its accessors are isIsRecommend and
         * setIsRecommend. That keeps the JavaBeans property name equal to the field name
         * isRecommend; isNew follows the same pattern.
         */
        private boolean isRecommend;
        private boolean deleted;
        private int sort;
        private long logId;
        private boolean favorites;
        private String uri;
        private boolean paid;
        private boolean isNew;
        private String imgUri;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getContractTypeId() {
            return contractTypeId;
        }

        public void setContractTypeId(int contractTypeId) {
            this.contractTypeId = contractTypeId;
        }

        public String getHtmlUri() {
            return htmlUri;
        }

        public void setHtmlUri(String htmlUri) {
            this.htmlUri = htmlUri;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public long getDocDirId() {
            return docDirId;
        }

        public void setDocDirId(long docDirId) {
            this.docDirId = docDirId;
        }

        public long getImgDirId() {
            return imgDirId;
        }

        public void setImgDirId(long imgDirId) {
            this.imgDirId = imgDirId;
        }

        public String getOverview() {
            return overview;
        }

        public void setOverview(String overview) {
            this.overview = overview;
        }

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPurchaseNum() {
            return purchaseNum;
        }

        public void setPurchaseNum(int purchaseNum) {
            this.purchaseNum = purchaseNum;
        }

        public int getOpenRate() {
            return openRate;
        }

        public void setOpenRate(int openRate) {
            this.openRate = openRate;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public int getInitCollectNum() {
            return initCollectNum;
        }

        public void setInitCollectNum(int initCollectNum) {
            this.initCollectNum = initCollectNum;
        }

        public int getShowCollectNum() {
            return showCollectNum;
        }

        public void setShowCollectNum(int showCollectNum) {
            this.showCollectNum = showCollectNum;
        }

        public int getInitDownloadRate() {
            return initDownloadRate;
        }

        public void setInitDownloadRate(int initDownloadRate) {
            this.initDownloadRate = initDownloadRate;
        }

        public int getDownloadRate() {
            return downloadRate;
        }

        public void setDownloadRate(int downloadRate) {
            this.downloadRate = downloadRate;
        }

        public int getShowDownloadRate() {
            return showDownloadRate;
        }

        public void setShowDownloadRate(int showDownloadRate) {
            this.showDownloadRate = showDownloadRate;
        }

        public double getCost() {
            return cost;
        }

        /**
         * No rounding or range check is applied, so a negative or NaN cost is stored exactly as
         * given.
         */
        public void setCost(double cost) {
            this.cost = cost;
        }

        public boolean isPreviewState() {
            return previewState;
        }

        public void setPreviewState(boolean previewState) {
            this.previewState = previewState;
        }

        public String getPreviewUid() {
            return previewUid;
        }

        public void setPreviewUid(String previewUid) {
            this.previewUid = previewUid;
        }

        public int getPreviewPagenum() {
            return previewPagenum;
        }

        public void setPreviewPagenum(int previewPagenum) {
            this.previewPagenum = previewPagenum;
        }

        public int getPagenum() {
            return pagenum;
        }

        public void setPagenum(int pagenum) {
            this.pagenum = pagenum;
        }

        public int getPublicType() {
            return publicType;
        }

        public void setPublicType(int publicType) {
            this.publicType = publicType;
        }

        public long getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(long onlineTime) {
            this.onlineTime = onlineTime;
        }

        public int getOnlineday() {
            return onlineday;
        }

        public void setOnlineday(int onlineday) {
            this.onlineday = onlineday;
        }

        public int getPopularIndex() {
            return popularIndex;
        }

        public void setPopularIndex(int popularIndex) {
            this.popularIndex = popularIndex;
        }

        public boolean isIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(boolean isRecommend) {
            this.isRecommend = isRecommend;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public long getLogId() {
            return logId;
        }

        public void setLogId(long logId) {
            this.logId = logId;
        }

        public boolean isFavorites() {
            return favorites;
        }

        public void setFavorites(boolean favorites) {
            this.favorites = favorites;
        }

        public String getUri() {
            return uri;
        }

        /**
         * uri, htmlUri and imgUri are separate strings set independently. Nothing here derives one
         * from another, so changing one path leaves the other two as they were.
         */
        public void setUri(String uri) {
            this.uri = uri;
        }

        public boolean isPaid() {
            return paid;
        }

        public void setPaid(boolean paid) {
            this.paid = paid;
        }

        public boolean isIsNew() {
            return isNew;
        }

        public void setIsNew(boolean isNew) {
            this.isNew = isNew;
        }

        public String getImgUri() {
            return imgUri;
        }

        public void setImgUri(String imgUri) {
            this.imgUri = imgUri;
        }
    }
}
