/*
 * Holds the result of a service-based lawyer search as plain mutable data: a top-level object with
 * a string m, a boolean s and a nested DBean that names one service by id and name and carries
 * three lawyer lists, charm, optimization and active. The three row types repeat the same profile
 * fields, covering location, ratings, relationship flags and contact details, and ActiveBean alone
 * adds an online string. They share no supertype, so a field added to one must be added to the
 * others by hand. Getters return stored values and references and setters store them unchanged, so
 * defaults (null, 0, false) show through wherever a field is never set.
 */
package cn.welnotor.android.voiceorder.bean;

import java.util.List;

/**
 * <p>Function：服务找律师实体类</p>
 */
public class ServiceFindLawyerBean {


    /**
     * m and d start null and s false; d must be null-checked before the service id, the name or
     * any list is read.
     */
    private String m;
    private DBean d;
    private boolean s;

    public boolean isS() {
        return s;
    }

    public void setS(boolean s) {
        this.s = s;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    /**
     * Returns the live DBean, not a copy.
     */
    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Describes one service and the lawyers listed under it. serviceId is an int that defaults to
     * 0, so an unset id cannot be told apart from a real id of 0.
     */
    public static class DBean {
        private int serviceId;

        /**
         * Null when unset; nothing here falls back to a default label.
         */
        private String serviceName;
        /**
         * The three lists are independent. Nothing here removes a lawyerId that appears in more
         * than one of them, and each starts as null rather than empty.
         */
        private List<CharmBean> charm;
        private List<OptimizationBean> optimization;
        private List<ActiveBean> active;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        /**
         * Hands back the stored list itself, so a caller that sorts or trims it changes what later
         * callers of this getter see.
         */
        public List<CharmBean> getCharm() {
            return charm;
        }

        public void setCharm(List<CharmBean> charm) {
            this.charm = charm;
        }

        public List<OptimizationBean> getOptimization() {
            return optimization;
        }

        /**
         * Stores the caller's list by reference, without copying.
         */
        public void setOptimization(List<OptimizationBean> optimization) {
            this.optimization = optimization;
        }

        public List<ActiveBean> getActive() {
            return active;
        }

        public void setActive(List<ActiveBean> active) {
            this.active = active;
        }

        /**
         * Row for the active list; it is the only row type here that carries the online field.
         */
        public static class ActiveBean {
            private String lawyerName;
            private int increaseId;
            /**
             * lawyerId is a long while increaseId is an int, so the two identifiers are kept at
             * different widths and are not interchangeable.
             */
            private long lawyerId;
            private String headPortrait;
            private String authIdentity;
            /**
             * province, city and district are separate strings. None is built from the others, and
             * each can be null on its own.
             */
            private String province;
            private String city;
            private String district;
            /**
             * criticism is a double while praise is an int, so the two are held at different
             * precisions; this class never combines them.
             */
            private double criticism;
            private int praise;
            /**
             * safeguard and the is-named flags default to false, so a row whose flags were never
             * set reads as not favourite, not lawyer, not qualified and not friend.
             */
            private boolean safeguard;
            private String professionalLife;
            /**
             * The field is named isFavorite but its accessors are isIsFavorite and setIsFavorite,
             * so the bean property derived from them is also isFavorite. Renaming either the field
             * or the accessors breaks that match for anything that maps by name.
             */
            private boolean isFavorite;
            /**
             * A single String rather than a list, so any splitting into separate areas happens
             * wherever it is read.
             */
            private String lawExpertise;
            /**
             * isLawyer and isQualified are separate flags; nothing here requires one to imply the
             * other.
             */
            private boolean isLawyer;
            private boolean isQualified;
            private boolean isFriend;
            /**
             * mobilePublic and mobile are independent fields. The bean holds mobile whatever
             * mobilePublic says, so any hiding of the number depends on the code that reads it.
             */
            private boolean mobilePublic;
            private String mobile;
            /**
             * Kept as a String exactly as given; it is not parsed into a flag or a time here.
             */
            private String online;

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

            /**
             * Returns a primitive double, so an unset value reads as 0.0 rather than null.
             */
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

            /**
             * The same doubled prefix as isIsFavorite applies here and to isIsQualified and
             * isIsFriend, because the field names already begin with is.
             */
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

            public boolean isIsFriend() {
                return isFriend;
            }

            public void setIsFriend(boolean isFriend) {
                this.isFriend = isFriend;
            }

            public int getIncreaseId() {
                return increaseId;
            }

            public void setIncreaseId(int increaseId) {
                this.increaseId = increaseId;
            }

            /**
             * Reports the stored flag only; it does not look at mobile.
             */
            public boolean isMobilePublic() {
                return mobilePublic;
            }

            public void setMobilePublic(boolean mobilePublic) {
                this.mobilePublic = mobilePublic;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            /**
             * Returns the raw online string, or null when never set. Only ActiveBean has this
             * accessor, so code that shows online state cannot treat the three row types alike.
             */
            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }
        }

        /**
         * Row for the optimization list. It matches CharmBean field for field, and ActiveBean
         * minus online, yet it is a separate class, so converting between them means copying each
         * field.
         */
        public static class OptimizationBean {
            private String lawyerName;
            private int increaseId;
            private long lawyerId;
            private String headPortrait;
            private String authIdentity;
            private String province;
            private String city;
            private String district;
            /**
             * A double here too, reading as 0.0 when unset.
             */
            private double criticism;
            private int praise;
            private boolean safeguard;
            private String professionalLife;
            private boolean isFavorite;
            private String lawExpertise;
            private boolean isLawyer;
            private boolean isQualified;
            private boolean isFriend;
            private boolean mobilePublic;
            /**
             * Stored as a plain string with no format check.
             */
            private String mobile;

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

            public boolean isIsFriend() {
                return isFriend;
            }

            public void setIsFriend(boolean isFriend) {
                this.isFriend = isFriend;
            }

            public int getIncreaseId() {
                return increaseId;
            }

            public void setIncreaseId(int increaseId) {
                this.increaseId = increaseId;
            }

            public boolean isMobilePublic() {
                return mobilePublic;
            }

            public void setMobilePublic(boolean mobilePublic) {
                this.mobilePublic = mobilePublic;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        /**
         * Row for the charm list, structurally the same as OptimizationBean.
         */
        public static class CharmBean {
            private String lawyerName;
            private int increaseId;
            private long lawyerId;
            private String headPortrait;
            private String authIdentity;
            private String province;
            private String city;
            private String district;
            private double criticism;
            private int praise;
            private boolean safeguard;
            private String professionalLife;
            private boolean isFavorite;
            private String lawExpertise;
            private boolean isLawyer;
            private boolean isQualified;
            private boolean isFriend;
            private boolean mobilePublic;
            /**
             * Like OptimizationBean, CharmBean ends here with no online field.
             */
            private String mobile;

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

            /**
             * The field is isFavorite, so the boolean accessor takes a second is prefix; callers
             * must use isIsFavorite.
             */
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

            public boolean isIsFriend() {
                return isFriend;
            }

            public void setIsFriend(boolean isFriend) {
                this.isFriend = isFriend;
            }

            /**
             * An int, unlike the long lawyerId; both default to 0 when unset.
             */
            public int getIncreaseId() {
                return increaseId;
            }

            public void setIncreaseId(int increaseId) {
                this.increaseId = increaseId;
            }

            public boolean isMobilePublic() {
                return mobilePublic;
            }

            public void setMobilePublic(boolean mobilePublic) {
                this.mobilePublic = mobilePublic;
            }

            /**
             * Returns the number as stored, or null when unset, regardless of mobilePublic.
             */
            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
