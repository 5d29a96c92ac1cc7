/*
 * Serializable wrapper that pairs an id with a ContractInfo record, which holds a contract's
 * descriptive fields, counters and flags behind plain getters and setters. The outer class extends
 * Result, and ContractInfo is an inner class tied to its outer instance. The wrapper's id and
 * ContractInfo's id are separate fields, so getId on the wrapper returns only the wrapper's own
 * value. Neither class overrides equals or hashCode, so comparisons fall back to object identity,
 * unlike ContractDetail.
 */
package cn.welnotor.android.entity;

import cn.welnotor.android.entity.xin.Result;

import java.io.Serializable;

public class ContractDetailCollect extends Result implements Serializable {
    /**
     * Created eagerly, so getContractInfo returns a non-null object until setContractInfo(null) is
     * called. Here new ContractInfo() is bound to this wrapper as its enclosing instance.
     */
    private ContractInfo contractInfo = new ContractInfo();
    private long id;


    public ContractInfo getContractInfo() {
        return contractInfo;
    }

    public void setContractInfo(ContractInfo contractInfo) {
        this.contractInfo = contractInfo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    /**
     * This is a non-static inner class, so every ContractInfo holds a hidden reference to an
     * enclosing ContractDetailCollect. It cannot be built with new ContractInfo() outside an
     * instance. It is Serializable, so Java serialization of the outer object includes it
     * when contractInfo is non-null.
     */
    public class ContractInfo implements Serializable {
        private String overview;
        private String paramId;

        public String getParamId() {
            return paramId;
        }

        public void setParamId(String paramId) {
            this.paramId = paramId;
        }

        public String getOverview() {
            return overview;
        }

        public void setOverview(String overview) {
            this.overview = overview;
        }

        private boolean previewState;
        private String previewUid;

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

        private int downloadRate;
        private int showDownloadRate;

        /**
         * cost is an int here, while ContractDetail and its DBean hold cost as a double. Moving a
         * value from there to here needs a cast, and casting 9.9 to int gives 9.
         */
        private int cost = 0;

        private String uuid;

        private int sort;
        private int pagenum;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getDownloadRate() {
            return downloadRate;
        }

        public void setDownloadRate(int downloadRate) {
            this.downloadRate = downloadRate;
        }

        /**
         * The explicit 0 equals the default for long.
         */
        private long updateTime = 0;

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }


        private boolean deleted;

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private long imgDirId;

        public long getImgDirId() {
            return imgDirId;
        }

        public void setImgDirId(long imgDirId) {
            this.imgDirId = imgDirId;
        }

        private long contractTypeId;

        public long getContractTypeId() {
            return contractTypeId;
        }

        public void setContractTypeId(long contractTypeId) {
            this.contractTypeId = contractTypeId;
        }

        private long docDirId;

        public long getDocDirId() {
            return docDirId;
        }

        public void setDocDirId(long docDirId) {
            this.docDirId = docDirId;
        }

        /**
         * This is the record's own id, separate from the wrapper's id at the top of the outer
         * class; setting one leaves the other unchanged.
         */
        private long id = 0;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        private int openRate = 0;

        public int getOpenRate() {
            return openRate;
        }

        public void setOpenRate(int openRate) {
            this.openRate = openRate;
        }

        /**
         * The explicit false equals the default for boolean, just as openRate's 0 above equals the
         * default for int.
         */
        private boolean favorites = false;

        public boolean isFavorites() {
            return favorites;
        }

        public void setFavorites(boolean favorites) {
            this.favorites = favorites;
        }

        private String imgUri;

        public String getImgUri() {
            return imgUri;
        }

        public void setImgUri(String imgUri) {
            this.imgUri = imgUri;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getPagenum() {
            return pagenum;
        }

        public void setPagenum(int pagenum) {
            this.pagenum = pagenum;
        }

        public int getPreviewPagenum() {
            return previewPagenum;
        }

        public void setPreviewPagenum(int previewPagenum) {
            this.previewPagenum = previewPagenum;
        }

        /**
         * Declared after its accessors, which Java permits. It defaults to 0 like the other int
         * counters.
         */
        private int previewPagenum;

        public int getShowDownloadRate() {
            return showDownloadRate;
        }

        public void setShowDownloadRate(int showDownloadRate) {
            this.showDownloadRate = showDownloadRate;
        }
    }
}
