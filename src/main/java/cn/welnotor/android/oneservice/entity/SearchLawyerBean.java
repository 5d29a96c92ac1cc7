/*
 * Holds one lawyer search result: an int t, a boolean s and a list d of DBean entries. Each entry
 * describes one lawyer with identity, portrait, location, rating, expertise and status flags. All
 * values are plain storage, set and read through paired setters and getters with no checks or
 * derived values. Callers read the list with getD() and walk its entries.
 */
package cn.welnotor.android.oneservice.entity;

import java.util.List;

/**
 * 类描述: 搜索律师实体类
 */

public class SearchLawyerBean {

    // Field names match the short keys of the server's JSON response.
    private int t;
    /**
     * Primitive, so it reads false until setS is called; t likewise starts at 0.
     */
    private boolean s;
    /**
     * Stays null until setD is called. getD hands back this same list reference, so changes a
     * caller makes to that list show up in the bean.
     */
    private List<DBean> d;

    public boolean isS() {
        return s;
    }

    public void setS(boolean s) {
        this.s = s;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public List<DBean> getD() {
        return d;
    }

    public void setD(List<DBean> d) {
        this.d = d;
    }

    /**
     * Static nested, so entries can be created without an outer SearchLawyerBean instance.
     */
    public static class DBean {

        /**
         * A long, so identifiers beyond the int range still fit.
         */
        private long lawyerId;
        private String headPortrait;
        private String lawyerName;
        /**
         * Kept as a String rather than a boolean, so callers compare its text themselves.
         */
        private String online;
        private String authIdentity;
        /**
         * Location is three separate strings that nothing here joins or checks.
         */
        private String province;
        private String city;
        private String district;
        /**
         * A double, unlike the int praise count below, so it can carry fractional values.
         */
        private double criticism;
        private int praise;
        private boolean safeguard;
        /**
         * Stored as a String, not a number, so no arithmetic is done on it here.
         */
        private String professionalLife;
        /**
         * For the isFavorite, isLawyer and isQualified flags, the getters put another "is" in
         * front of the field name, giving isIsFavorite, isIsLawyer and isIsQualified. Renaming a
         * field means renaming its accessors to keep this pattern.
         */
        private boolean isFavorite;
        private String lawExpertise;
        private boolean isLawyer;
        private boolean isQualified;

        public long getLawyerId() {
            return lawyerId;
        }

        public void setLawyerId(long lawyerId) {
            this.lawyerId = lawyerId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public void setLawyerName(String lawyerName) {
            this.lawyerName = lawyerName;
        }

        public String getOnline() {
            return online;
        }

        public void setOnline(String online) {
            this.online = online;
        }

        public String getAuthIdentity() {
            return authIdentity;
        }

        public void setAuthIdentity(String authIdentity) {
            this.authIdentity = authIdentity;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public double getCriticism() {
            return criticism;
        }

        public void setCriticism(double criticism) {
            this.criticism = criticism;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public boolean isSafeguard() {
            return safeguard;
        }

        public void setSafeguard(boolean safeguard) {
            this.safeguard = safeguard;
        }

        public String getProfessionalLife() {
            return professionalLife;
        }

        public void setProfessionalLife(String professionalLife) {
            this.professionalLife = professionalLife;
        }

        public boolean isIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(boolean isFavorite) {
            this.isFavorite = isFavorite;
        }

        public String getLawExpertise() {
            return lawExpertise;
        }

        public void setLawExpertise(String lawExpertise) {
            this.lawExpertise = lawExpertise;
        }

        public boolean isIsLawyer() {
            return isLawyer;
        }

        public void setIsLawyer(boolean isLawyer) {
            this.isLawyer = isLawyer;
        }

        public boolean isIsQualified() {
            return isQualified;
        }

        public void setIsQualified(boolean isQualified) {
            this.isQualified = isQualified;
        }
    }
}
