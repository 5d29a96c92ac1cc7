/*
 * Holds a live room response as plain mutable data: a top-level flag s, a text m and a DBean d.
 * DBean carries the room's lawyer details, counters and cover, and nests a list of UserListBean
 * user records. Nothing is computed here, and each method only stores or returns one field with no
 * checks, so a field never set keeps its Java default of false, 0 or null. Callers fill an
 * instance through the setters and then walk down getD() and getUserList(), checking each for null
 * before use.
 */
package cn.welnotor.android.oneservice.live.bean;

import java.util.List;

/**
 * Top-level wrapper around the room data; s and m sit beside d and are stored and returned
 * unchanged.
 */
public class LiveRoomBean {

    private boolean s;
    private String m;
    /**
     * Stays null until setD is called, and getD returns it as is, so readers must check it before
     * reaching any room field.
     */
    private DBean d;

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

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Room details: favorite state, certificate type, lawyer name and head portrait, online and
     * view counts, cover, end flag, likes and the list of users. Ints default to 0 and strings to
     * null, so an unset count reads as zero rather than as missing.
     */
    public static class DBean {

        /**
         * The accessors for this field are isFavorites and setFavorites, which drop the is prefix,
         * so naming taken from the accessors gives favorites while naming taken from the field
         * gives isFavorites; keep both in mind when renaming either one.
         */
        private boolean isFavorites;
        private int certificateTypeId;
        private String lawyerName;
        private String headportrait;
        private int onlineNumber;

        //视屏图片
        private String cover;
        //直播是否结束
        private boolean liveEnd;
        //点赞
        private int supportPeople;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public boolean isLiveEnd() {
            return liveEnd;
        }

        public void setLiveEnd(boolean liveEnd) {
            this.liveEnd = liveEnd;
        }

        public int getSupportPeople() {
            return supportPeople;
        }

        public void setSupportPeople(int supportPeople) {
            this.supportPeople = supportPeople;
        }

        /**
         * Reads viewsNumbers, which is declared further down; Java resolves fields anywhere in the
         * class, so the order of declaration does not matter here.
         */
        public int getViewsNumbers() {
            return viewsNumbers;
        }

        public void setViewsNumbers(int viewsNumbers) {
            this.viewsNumbers = viewsNumbers;
        }

        /**
         * Kept apart from onlineNumber; the two counts are set independently and nothing in this
         * class keeps them consistent.
         */
        private int viewsNumbers;

        /**
         * Null until setUserList is called; an empty list and a missing list are therefore
         * different states for callers.
         */
        private List<UserListBean> userList;

        public boolean isFavorites() {
            return isFavorites;
        }

        public void setFavorites(boolean favorites) {
            isFavorites = favorites;
        }

        public int getCertificateTypeId() {
            return certificateTypeId;
        }

        public void setCertificateTypeId(int certificateTypeId) {
            this.certificateTypeId = certificateTypeId;
        }

        public String getLawyerName() {
            return lawyerName;
        }

        public void setLawyerName(String lawyerName) {
            this.lawyerName = lawyerName;
        }

        public String getHeadportrait() {
            return headportrait;
        }

        public void setHeadportrait(String headportrait) {
            this.headportrait = headportrait;
        }

        public int getOnlineNumber() {
            return onlineNumber;
        }

        public void setOnlineNumber(int onlineNumber) {
            this.onlineNumber = onlineNumber;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        /**
         * Stores the caller's list by reference with no copy, so later changes to that list also
         * change what getUserList returns.
         */
        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        /**
         * One user record inside the room's list: account ids, contact fields, profile data and a
         * set of boolean role and status flags. Its boolean accessors repeat the is prefix of the
         * field (isIsFreeze, setIsFreeze), so names taken from the accessors keep the same is
         * prefix the fields have, such as isFreeze.
         */
        public static class UserListBean {
            private int areaId;

            private String areaInfo;
            private String bindEmail;
            /**
             * bindMobile is a long while mobile is a String, so the two phone fields cannot be
             * compared without converting one of them first.
             */
            private long bindMobile;
            /**
             * Kept as raw text, with no parsing or format check.
             */
            private String birthday;
            /**
             * A long stored and returned unchanged; this class does no conversion on it.
             */
            private long createTime;
            private String email;
            private String headPortrait;
            private long id;
            private boolean isBindEmail;
            private boolean isBindMobile;
            private boolean isEnService;
            private boolean isFreeze;
            private boolean isFriend;
            private boolean isLawyer;
            private boolean isOrg;
            private boolean isService;
            private boolean isSeted;
            /**
             * A plain boolean, so an unset value reads as false, the same as an explicit false.
             */
            private boolean male;
            private String mobile;
            private String nickName;
            /**
             * onLine is text and onLineType an int; each has its own setter, so nothing here keeps
             * one in step with the other.
             */
            private String onLine;
            private int onLineType;
            private String password;
            private int praise;
            private String uuid;

            public boolean isIsFreeze() {
                return isFreeze;
            }

            public void setIsFreeze(boolean isFreeze) {
                this.isFreeze = isFreeze;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public boolean isIsOrg() {
                return isOrg;
            }

            public void setIsOrg(boolean isOrg) {
                this.isOrg = isOrg;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public boolean isIsSeted() {
                return isSeted;
            }

            public void setIsSeted(boolean isSeted) {
                this.isSeted = isSeted;
            }

            public long getBindMobile() {
                return bindMobile;
            }

            public void setBindMobile(long bindMobile) {
                this.bindMobile = bindMobile;
            }

            public String getBindEmail() {
                return bindEmail;
            }

            public void setBindEmail(String bindEmail) {
                this.bindEmail = bindEmail;
            }

            public boolean isIsBindEmail() {
                return isBindEmail;
            }

            public void setIsBindEmail(boolean isBindEmail) {
                this.isBindEmail = isBindEmail;
            }

            public boolean isIsEnService() {
                return isEnService;
            }

            public void setIsEnService(boolean isEnService) {
                this.isEnService = isEnService;
            }

            public int getAreaId() {
                return areaId;
            }

            public void setAreaId(int areaId) {
                this.areaId = areaId;
            }

            public boolean isIsBindMobile() {
                return isBindMobile;
            }

            public void setIsBindMobile(boolean isBindMobile) {
                this.isBindMobile = isBindMobile;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public int getPraise() {
                return praise;
            }

            public void setPraise(int praise) {
                this.praise = praise;
            }

            public boolean isIsService() {
                return isService;
            }

            public void setIsService(boolean isService) {
                this.isService = isService;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public boolean isMale() {
                return male;
            }

            public void setMale(boolean male) {
                this.male = male;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public int getOnLineType() {
                return onLineType;
            }

            public void setOnLineType(int onLineType) {
                this.onLineType = onLineType;
            }

            public String getOnLine() {
                return onLine;
            }

            public void setOnLine(String onLine) {
                this.onLine = onLine;
            }

            public String getAreaInfo() {
                return areaInfo;
            }

            public void setAreaInfo(String areaInfo) {
                this.areaInfo = areaInfo;
            }

            public boolean isIsFriend() {
                return isFriend;
            }

            public void setIsFriend(boolean isFriend) {
                this.isFriend = isFriend;
            }

            public boolean isIsLawyer() {
                return isLawyer;
            }

            public void setIsLawyer(boolean isLawyer) {
                this.isLawyer = isLawyer;
            }
        }

    }
}
