/*
 * Models one nested result as plain, mutable Java beans. The outer object holds a boolean s, a
 * String m and a DBean d. DBean groups twenty-one lists of lawyer records: expertiseLawyer,
 * serviceLawyer and nineteen keys of the form p plus a number. No method computes, validates or
 * copies anything, so every getter returns exactly the value or reference last stored. The twenty
 * record classes declare the same nineteen fields but remain separate types. p62 reuses P258Bean
 * rather than having an element type of its own.
 */
package cn.welnotor.android.voiceorder.bean;

import java.util.List;

/**
 * Outer holder with a flag, a text value and the nested DBean payload. It declares no constructor,
 * so the implicit public no-arg constructor leaves s false and m and d null until their setters
 * run.
 */
public class HomeAllLawyerBean {

    /**
     * Stays null until setD is called. A caller reading lists through getD().getX() must check
     * both d and the list for null, because neither is created here.
     */
    private DBean d;
    /**
     * A plain String with no default text, null until setM runs.
     */
    private String m;
    /**
     * Primitive boolean, so a value that was never set and an explicit false look the same to
     * callers of isS.
     */
    private boolean s;

    /**
     * Named isS rather than getS, following the JavaBeans form for a boolean property called s.
     */
    public boolean isS() {
        return s;
    }

    /**
     * Overwrites the flag. No other field is read or changed, so it can be called before or after
     * setM and setD.
     */
    public void setS(boolean s) {
        this.s = s;
    }

    /**
     * May return null. No default text is substituted.
     */
    public String getM() {
        return m;
    }

    /**
     * Stores the string as given, with no check of length or content and no link to s or d.
     */
    public void setM(String m) {
        this.m = m;
    }

    /**
     * Returns the stored DBean itself, not a copy, so changes made through it change the payload
     * held by this object.
     */
    public DBean getD() {
        return d;
    }

    /**
     * Replaces the reference wholesale. Passing null drops every list at once, and a later getD
     * returns null.
     */
    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Static nested, so it carries no hidden reference to a HomeAllLawyerBean and can be built on
     * its own with its implicit no-arg constructor. It only aggregates lists and never fills,
     * sorts or merges them. Each list stays null until its setter runs.
     */
    public static class DBean {

        /**
         * ExpertiseLawyerBean has the same fields as ServiceLawyerBean, but the generic types
         * differ, so this list and serviceLawyer cannot be assigned to each other.
         */
        private List<ExpertiseLawyerBean> expertiseLawyer;
        /**
         * Each pN list is typed with its own PNBean class. The one exception is p62, declared
         * below.
         */
        private List<P107Bean> p107;
        private List<P162Bean> p162;
        private List<P163Bean> p163;
        private List<P166Bean> p166;
        private List<P175Bean> p175;
        private List<P176Bean> p176;
        private List<P224Bean> p224;
        private List<P240Bean> p240;
        private List<P258Bean> p258;
        private List<P275Bean> p275;
        private List<P289Bean> p289;
        private List<P291Bean> p291;
        private List<P305Bean> p305;
        /**
         * P36Bean declares lawExpertise last instead of after isFavorite. The accessor set is
         * unchanged, so this list is read the same way as the others.
         */
        private List<P36Bean> p36;
        private List<P385Bean> p385;
        private List<P39Bean> p39;
        private List<P40Bean> p40;
        private List<P438Bean> p438;
        /**
         * Declared with P258Bean elements, so p62 and p258 share one element type. Code that
         * handles p258 records can take these without any conversion.
         */
        private List<P258Bean> p62;
        /**
         * Element type ServiceLawyerBean, which mirrors ExpertiseLawyerBean field for field but
         * shares no supertype with it other than Object.
         */
        private List<ServiceLawyerBean> serviceLawyer;

        /**
         * Returns the live list, not a copy. Adding to or clearing it changes what every later
         * call sees.
         */
        public List<ServiceLawyerBean> getServiceLawyer() {
            return serviceLawyer;
        }

        /**
         * Stores the caller's list reference, so later edits the caller makes to that list show up
         * here as well.
         */
        public void setServiceLawyer(List<ServiceLawyerBean> serviceLawyer) {
            this.serviceLawyer = serviceLawyer;
        }

        /**
         * A null result means the list was never set. An empty list means it was set with no
         * entries. The two cases differ here, and nothing converts one into the other.
         */
        public List<ExpertiseLawyerBean> getExpertiseLawyer() {
            return expertiseLawyer;
        }

        /**
         * Accepts null, which puts the field back into its never-set state.
         */
        public void setExpertiseLawyer(List<ExpertiseLawyerBean> expertiseLawyer) {
            this.expertiseLawyer = expertiseLawyer;
        }

        /**
         * Typed List<P258Bean>, the same as getP258, so either list can be passed to one routine
         * that handles P258Bean records.
         */
        public List<P258Bean> getP62() {
            return p62;
        }

        /**
         * Only P258Bean lists fit here. A list built for p258 is also accepted, with no copying or
         * wrapping.
         */
        public void setP62(List<P258Bean> p62) {
            this.p62 = p62;
        }

        /**
         * The getters and setters in DBean are not in field-declaration order. The order is only
         * cosmetic, because each accessor touches only its own field.
         */
        public List<P291Bean> getP291() {
            return p291;
        }

        public void setP291(List<P291Bean> p291) {
            this.p291 = p291;
        }

        public List<P175Bean> getP175() {
            return p175;
        }

        public void setP175(List<P175Bean> p175) {
            this.p175 = p175;
        }

        /**
         * Returns null before setP40 runs. Iterating the result with a for-each loop at that point
         * throws NullPointerException.
         */
        public List<P40Bean> getP40() {
            return p40;
        }

        /**
         * Replaces any earlier list. The previous list is not merged in and is no longer reachable
         * through this object.
         */
        public void setP40(List<P40Bean> p40) {
            this.p40 = p40;
        }

        public List<P163Bean> getP163() {
            return p163;
        }

        public void setP163(List<P163Bean> p163) {
            this.p163 = p163;
        }

        public List<P240Bean> getP240() {
            return p240;
        }

        public void setP240(List<P240Bean> p240) {
            this.p240 = p240;
        }

        public List<P162Bean> getP162() {
            return p162;
        }

        public void setP162(List<P162Bean> p162) {
            this.p162 = p162;
        }

        public List<P289Bean> getP289() {
            return p289;
        }

        public void setP289(List<P289Bean> p289) {
            this.p289 = p289;
        }

        public List<P36Bean> getP36() {
            return p36;
        }

        public void setP36(List<P36Bean> p36) {
            this.p36 = p36;
        }

        public List<P166Bean> getP166() {
            return p166;
        }

        public void setP166(List<P166Bean> p166) {
            this.p166 = p166;
        }

        public List<P275Bean> getP275() {
            return p275;
        }

        public void setP275(List<P275Bean> p275) {
            this.p275 = p275;
        }

        public List<P385Bean> getP385() {
            return p385;
        }

        public void setP385(List<P385Bean> p385) {
            this.p385 = p385;
        }

        public List<P176Bean> getP176() {
            return p176;
        }

        public void setP176(List<P176Bean> p176) {
            this.p176 = p176;
        }

        /**
         * Can return the very same list object as getP62 if one reference was passed to both
         * setters. A change made through either getter then shows in both.
         */
        public List<P258Bean> getP258() {
            return p258;
        }

        public void setP258(List<P258Bean> p258) {
            this.p258 = p258;
        }

        public List<P39Bean> getP39() {
            return p39;
        }

        public void setP39(List<P39Bean> p39) {
            this.p39 = p39;
        }

        public List<P224Bean> getP224() {
            return p224;
        }

        public void setP224(List<P224Bean> p224) {
            this.p224 = p224;
        }

        public List<P438Bean> getP438() {
            return p438;
        }

        public void setP438(List<P438Bean> p438) {
            this.p438 = p438;
        }

        public List<P305Bean> getP305() {
            return p305;
        }

        public void setP305(List<P305Bean> p305) {
            this.p305 = p305;
        }

        /**
         * Entries come back in whatever order they were put in. DBean does not sort, filter or cap
         * the list.
         */
        public List<P107Bean> getP107() {
            return p107;
        }

        public void setP107(List<P107Bean> p107) {
            this.p107 = p107;
        }

        /**
         * Element type of DBean.p107. It declares the same nineteen fields and accessors as every
         * other record class here, but as its own type, a List<P107Bean> cannot be passed to
         * setP305 or any other setter. Moving data across means building new objects field by
         * field.
         */
        public static class P107Bean {

            /**
             * A long, so it defaults to 0 when never set. A record with lawyerId 0 cannot be told
             * apart from one whose id was never assigned.
             */
            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
            private String authIdentity;
            private String province;
            private String city;
            private String district;
            /**
             * Kept as a double, so fractional values survive: set 4.5 and getCriticism returns
             * 4.5. By contrast, praise is an int and holds only whole numbers.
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
            private int increaseId;
            private boolean mobilePublic;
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
             * The doubled prefix comes from a boolean field already named isFavorite. JavaBeans
             * introspection reads isIsFavorite and setIsFavorite as a property named isFavorite,
             * matching the field.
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
         * Element type of DBean.p305, field for field the same as P107Bean. No constructor is
         * declared, so the implicit public no-arg constructor creates a record with every
         * reference field null, every number zero and every flag false.
         */
        public static class P305Bean {

            /**
             * Nothing here keeps the id unique. Two P305Bean entries in one list may carry the
             * same lawyerId, and nothing in this class merges them.
             */
            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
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
            private int increaseId;
            private boolean mobilePublic;
            /**
             * Stored independently of mobilePublic. Setting mobilePublic to false neither clears
             * nor masks this string, so any hiding of the number has to happen where the record is
             * displayed.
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

            /**
             * Returns the stored string whatever mobilePublic holds.
             */
            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        /**
         * Element type of DBean.p438. The class overrides neither equals nor hashCode, so two
         * instances holding identical values are still unequal. List.contains or List.remove on
         * p438 matches only the exact object, not another record with the same lawyerId.
         */
        public static class P438Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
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
            /**
             * An int, while lawyerId is a long. Copying a lawyerId into this field needs a
             * narrowing cast that keeps only the low 32 bits, so (int) 4294967297L gives 1.
             */
            private int increaseId;
            private boolean mobilePublic;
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

            /**
             * Changes only the flag; mobile keeps whatever value it already had.
             */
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
         * Element type of DBean.p224. No field is derived from another: each setter writes exactly
         * one field and each getter reads exactly one. Calls can therefore happen in any order,
         * and reading never changes state.
         */
        public static class P224Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
            private String authIdentity;
            /**
             * province, city and district are three separate strings with no cross-check. Any of
             * them may be null while the others are set, so code that joins them into one address
             * must handle each null on its own.
             */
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
            private int increaseId;
            private boolean mobilePublic;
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

            /**
             * Accepts any double, including negative values, NaN and the infinities. No range is
             * enforced here.
             */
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
         * Element type of DBean.p39. As a static nested class with a public no-arg constructor, it
         * can be created without any HomeAllLawyerBean or DBean instance.
         */
        public static class P39Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
            private String authIdentity;
            private String province;
            private String city;
            private String district;
            private double criticism;
            /**
             * An int, so it holds values from -2147483648 to 2147483647. Adding 1 to 2147483647 in
             * Java wraps to -2147483648, and the setter does no overflow check.
             */
            private int praise;
            private boolean safeguard;
            private String professionalLife;
            private boolean isFavorite;
            private String lawExpertise;
            private boolean isLawyer;
            private boolean isQualified;
            private boolean isFriend;
            private int increaseId;
            private boolean mobilePublic;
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

            /**
             * Returns a String, not a number. Arithmetic on it needs parsing first, and
             * Integer.parseInt throws NumberFormatException on null or any non-digit text.
             */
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
         * Element type of both DBean.p258 and DBean.p62, the only record class used by two lists.
         * Because the type is shared, one routine written for P258Bean serves both lists, and any
         * change to this class changes the shape of both at once.
         */
        public static class P258Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
            /**
             * A free String kept separately from the isLawyer and isQualified flags. Nothing here
             * keeps it consistent with them.
             */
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
            private int increaseId;
            private boolean mobilePublic;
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

            /**
             * Accepts null or any text without checking its format, and overwrites the earlier
             * value.
             */
            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        /**
         * Element type of DBean.p176. toString is not overridden, so logging an instance prints
         * only the class name and an identity hash, not its field values.
         */
        public static class P176Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
            private String authIdentity;
            private String province;
            private String city;
            private String district;
            private double criticism;
            private int praise;
            /**
             * Primitive boolean with false as its default. A record built without calling
             * setSafeguard reads as false, just like an explicit false.
             */
            private boolean safeguard;
            private String professionalLife;
            private boolean isFavorite;
            private String lawExpertise;
            private boolean isLawyer;
            private boolean isQualified;
            private boolean isFriend;
            private int increaseId;
            private boolean mobilePublic;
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

            /**
             * Writes the flag on this object only. If the same lawyer appears as a separate object
             * in another list, that object keeps its own isFavorite value until it is set too.
             */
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
         * Element type of DBean.p385. Its fields are neither synchronized nor volatile, so when
         * one thread writes a record while another reads it, whether the reader sees the new
         * values depends on coordination outside this class.
         */
        public static class P385Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
            private String authIdentity;
            private String province;
            private String city;
            private String district;
            private double criticism;
            private int praise;
            private boolean safeguard;
            private String professionalLife;
            private boolean isFavorite;
            /**
             * A single String field. This class offers no splitting, parsing or matching of its
             * content.
             */
            private String lawExpertise;
            private boolean isLawyer;
            private boolean isQualified;
            private boolean isFriend;
            private int increaseId;
            private boolean mobilePublic;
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
         * Element type of DBean.p275. Every setter returns void, so calls cannot be chained, and
         * filling a record takes one statement per field.
         */
        public static class P275Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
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
            /**
             * isLawyer, isQualified and isFriend are independent flags. The class allows all eight
             * combinations, including isQualified true with isLawyer false.
             */
            private boolean isLawyer;
            private boolean isQualified;
            private boolean isFriend;
            private int increaseId;
            private boolean mobilePublic;
            private String mobile;

            public long getLawyerId() {
                return lawyerId;
            }

            public void setLawyerId(long lawyerId) {
                this.lawyerId = lawyerId;
            }

            /**
             * Returns the stored string as is. No prefix or default is applied, so a null here
             * stays null for the caller.
             */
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
         * Element type of DBean.p166. It differs from P107Bean only in name, so converting between
         * them means copying all nineteen values by hand. Any field the copy misses silently keeps
         * its default of null, 0 or false.
         */
        public static class P166Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
            private String authIdentity;
            private String province;
            private String city;
            private String district;
            /**
             * A double, so 0.1 + 0.2 is stored as 0.30000000000000004. Comparing criticism values
             * with == can therefore miss values that print the same when rounded.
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
            private int increaseId;
            private boolean mobilePublic;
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
         * Element type of DBean.p36. It declares lawExpertise last, after mobile, and its
         * accessors follow that order. Field set, types and accessor names match the other record
         * classes, so callers see no difference.
         */
        public static class P36Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
            private String authIdentity;
            private String province;
            private String city;
            private String district;
            private double criticism;
            private int praise;
            private boolean safeguard;
            private String professionalLife;
            private boolean isFavorite;
            private boolean isLawyer;
            private boolean isQualified;
            private boolean isFriend;
            private int increaseId;
            private boolean mobilePublic;
            private String mobile;
            /**
             * Its position in the class does not affect access. getLawExpertise and
             * setLawExpertise work on it as in every other record class.
             */
            private String lawExpertise;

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
             * Returns 0 when never set, because int fields start at zero.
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

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getLawExpertise() {
                return lawExpertise;
            }

            public void setLawExpertise(String lawExpertise) {
                this.lawExpertise = lawExpertise;
            }
        }

        /**
         * Element type of DBean.p289. Records stay fully mutable after creation. Any holder of a
         * reference taken from getP289 can change a lawyer's fields, and the change is seen
         * through every other reference to that object.
         */
        public static class P289Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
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
            private int increaseId;
            /**
             * Kept next to mobile but not linked to it. No accessor returns the number only when
             * this flag is true.
             */
            private boolean mobilePublic;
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
         * Element type of DBean.p162. Since equals and hashCode come from Object, putting these
         * records in a HashSet removes only repeated references, not repeated lawyers.
         * Deduplicating by lawyer needs a map keyed on getLawyerId.
         */
        public static class P162Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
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
            private int increaseId;
            private boolean mobilePublic;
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

            /**
             * Accepts negative values too; nothing here enforces a minimum of zero.
             */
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
         * Element type of DBean.p240. A record holds no reference back to the DBean or list that
         * contains it, so from the record alone there is no way to tell which of the twenty-one
         * lists it came from. Callers must carry that context themselves.
         */
        public static class P240Bean {

            private long lawyerId;
            /**
             * Stored verbatim. An empty string and null are distinct values here and reach callers
             * unchanged.
             */
            private String headPortrait;
            private String lawyerName;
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
            private int increaseId;
            private boolean mobilePublic;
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
         * Element type of DBean.p163, one of the three record classes that declare lawExpertise
         * after mobile. It remains a type separate from P36Bean and P40Bean despite the matching
         * layout, so their lists cannot be exchanged.
         */
        public static class P163Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
            private String authIdentity;
            private String province;
            private String city;
            private String district;
            private double criticism;
            private int praise;
            private boolean safeguard;
            private String professionalLife;
            private boolean isFavorite;
            private boolean isLawyer;
            private boolean isQualified;
            private boolean isFriend;
            private int increaseId;
            private boolean mobilePublic;
            private String mobile;
            /**
             * Defaults to null like every String field in these records. A caller showing it
             * should expect null when no value was set.
             */
            private String lawExpertise;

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

            public String getLawExpertise() {
                return lawExpertise;
            }

            public void setLawExpertise(String lawExpertise) {
                this.lawExpertise = lawExpertise;
            }
        }

        /**
         * Element type of DBean.p40, declared with lawExpertise after mobile like P36Bean and
         * P163Bean. Its getters have no side effects, so calling them repeatedly or in any order
         * returns the same values until a setter runs.
         */
        public static class P40Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
            private String authIdentity;
            private String province;
            private String city;
            private String district;
            private double criticism;
            private int praise;
            private boolean safeguard;
            private String professionalLife;
            private boolean isFavorite;
            private boolean isLawyer;
            private boolean isQualified;
            private boolean isFriend;
            /**
             * Independent of lawyerId. Nothing in this class assigns or increments it; it only
             * holds whatever was last set, defaulting to 0.
             */
            private int increaseId;
            private boolean mobilePublic;
            private String mobile;
            private String lawExpertise;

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

            public String getLawExpertise() {
                return lawExpertise;
            }

            public void setLawExpertise(String lawExpertise) {
                this.lawExpertise = lawExpertise;
            }
        }

        /**
         * Element type of DBean.p175. The class performs no validation at any point, so one record
         * can hold a negative praise, an empty name and a NaN criticism at once. Any range rule
         * belongs to the code that fills or displays the record.
         */
        public static class P175Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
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
            private int increaseId;
            private boolean mobilePublic;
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

            /**
             * Returns the primitive directly, so unlike the String fields it can never be null.
             */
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
         * Element type of DBean.p291. Its getters hand out String references directly, and String
         * is immutable, so callers cannot alter a record through them. The lists returned by the
         * DBean getters, by contrast, can be changed in place.
         */
        public static class P291Bean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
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
            private int increaseId;
            private boolean mobilePublic;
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

            /**
             * May return null when no name was set; display code must handle that case itself.
             */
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
         * Element type of DBean.expertiseLawyer. Its fields are the same as those of the numbered
         * record classes. Nothing in the class gives it behavior of its own, so any handling that
         * sets expertiseLawyer entries apart from the others lives outside it.
         */
        public static class ExpertiseLawyerBean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
            private String authIdentity;
            private String province;
            private String city;
            private String district;
            private double criticism;
            private int praise;
            private boolean safeguard;
            private String professionalLife;
            private boolean isFavorite;
            /**
             * The same single String as in the other records. This class has no accessor that
             * matches or filters by it either.
             */
            private String lawExpertise;
            private boolean isLawyer;
            private boolean isQualified;
            private boolean isFriend;
            private int increaseId;
            private boolean mobilePublic;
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

            /**
             * Carries the doubled prefix for the same reason as isIsFavorite: the field name
             * itself starts with is.
             */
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
         * Element type of DBean.serviceLawyer. It mirrors ExpertiseLawyerBean field for field, but
         * the two share no supertype other than Object. Code that must treat both alike has to
         * copy values or repeat its logic for each type.
         */
        public static class ServiceLawyerBean {

            private long lawyerId;
            private String headPortrait;
            private String lawyerName;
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
            private int increaseId;
            private boolean mobilePublic;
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

            /**
             * Overwrites any earlier number. The previous value is not kept anywhere in the
             * record.
             */
            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
