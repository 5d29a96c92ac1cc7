/*
 * Holds a lawyer ranking response as plain mutable data: a top-level object with a string m, a
 * boolean s and a nested DBean that groups several independent lists of per-lawyer rows. Each row
 * type is a flat record identified by a long lawyerId, with a name, a head portrait, an int
 * increaseId and one or more counts. No method here computes, sorts, filters or validates
 * anything, so list order and values are exactly what whoever fills the bean supplies. Getters
 * return the stored references and setters store the given ones, so a caller that changes a
 * returned list changes the bean itself.
 */
package cn.welnotor.android.voiceorder.bean;

import java.util.List;

/**
 * <p>
 * Function：律师排行榜实体类
 * </p>
 */
public class LawyerRankBean {

    /**
     * None of the three fields is initialised, so a new instance reads m and d as null and s as
     * false until the setters run; callers must check d for null before reaching any list.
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
     * Returns the stored DBean itself rather than a copy, so writes through it are seen by every
     * holder of this bean.
     */
    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Groups the ranking lists. Each list field starts as null and stays null unless set, so a
     * board that was never filled reads as null, not as an empty list. Only Score, Consult and
     * Publish share an element type, LawyerRankNew; every other list has its own row class.
     */
    public static class DBean {
        private List<ShareBean> share;

        private List<VideoBean> video;

        /**
         * Spelled counsult and typed to CounsultBean, this field is separate from Consult below,
         * which holds LawyerRankNew rows; the two names differ only in spelling and case, so their
         * accessors are easy to swap by mistake.
         */
        private List<CounsultBean> counsult;
        /**
         * 积分排行榜
         */
        private List<LawyerRankNew> Score;

        /**
         * The Score field starts with an uppercase letter while its accessors are getScore and
         * setScore, so the field name and the bean property name differ in case. Anything that
         * maps by field name sees Score, and anything that maps by accessor sees score. The same
         * split holds for Consult and Publish.
         */
        public List<LawyerRankNew> getScore() {
            return Score;
        }

        /**
         * Stores the caller's list reference without copying, so later changes the caller makes to
         * that list show up here too.
         */
        public void setScore(List<LawyerRankNew> score) {
            Score = score;
        }

        /**
         * 咨询数排行榜
         */
        private List<LawyerRankNew> Consult;

        public List<LawyerRankNew> getConsult() {
            return Consult;
        }

        public void setConsult(List<LawyerRankNew> consult) {
            Consult = consult;
        }

        /**
         * 发表数排行榜
         */
        private List<LawyerRankNew> Publish;

        public List<LawyerRankNew> getPublish() {
            return Publish;
        }

        public void setPublish(List<LawyerRankNew> publish) {
            Publish = publish;
        }

        /**
         * Online rows carry onlineTime as an int, unlike LawyerRankNew, whose online field is a
         * String; the two are separate types and nothing here converts between them.
         */
        private List<OnlineBean> online;

        public List<OnlineBean> getOnline() {
            return online;
        }

        public void setOnline(List<OnlineBean> online) {
            this.online = online;
        }

        public List<ShareBean> getShare() {
            return share;
        }

        public void setShare(List<ShareBean> share) {
            this.share = share;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        public void setVideo(List<VideoBean> video) {
            this.video = video;
        }

        public List<CounsultBean> getCounsult() {
            return counsult;
        }

        public void setCounsult(List<CounsultBean> counsult) {
            this.counsult = counsult;
        }

        /**
         * Row for the share list, counted by dynamicCount. ShareBean, VideoBean, CounsultBean and
         * OnlineBean repeat the same identity fields (lawyerName, increaseId, lawyerId,
         * headPortrait) with no shared supertype, so a change to those fields must be made in each
         * class.
         */
        public static class ShareBean {
            /**
             * 律师姓名
             */
            private String lawyerName;
            /**
             * increaseId is an int while lawyerId is a long, so the two identifiers are not
             * interchangeable; a lawyerId above the int range would lose bits if narrowed into
             * this field.
             */
            private int increaseId;
            /**
             * 动态数
             */
            private int dynamicCount;
            /**
             * 律师ID
             */
            private long lawyerId;
            /**
             * 头像
             */
            private String headPortrait;

            public int getIncreaseId() {
                return increaseId;
            }

            public void setIncreaseId(int increaseId) {
                this.increaseId = increaseId;
            }

            public int getDynamicCount() {
                return dynamicCount;
            }

            public void setDynamicCount(int dynamicCount) {
                this.dynamicCount = dynamicCount;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public long getLawyerId() {
                return lawyerId;
            }

            public void setLawyerId(long lawyerId) {
                this.lawyerId = lawyerId;
            }

            public String getLawyerName() {
                return lawyerName;
            }

            public void setLawyerName(String lawyerName) {
                this.lawyerName = lawyerName;
            }
        }

        /**
         * Row for the video list; videoCount is the only field that sets it apart from ShareBean.
         */
        public static class VideoBean {
            /**
             * 视频律师姓名
             */
            private String lawyerName;
            private int increaseId;
            /**
             * 视频律师ID
             */
            private long lawyerId;
            /*
            *视频数
            */
            private int videoCount;
            /**
             * 用户头像
             */
            private String headPortrait;

            public int getIncreaseId() {
                return increaseId;
            }

            public void setIncreaseId(int increaseId) {
                this.increaseId = increaseId;
            }

            public int getVideoCount() {
                return videoCount;
            }

            public void setVideoCount(int videoCount) {
                this.videoCount = videoCount;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public long getLawyerId() {
                return lawyerId;
            }

            public void setLawyerId(long lawyerId) {
                this.lawyerId = lawyerId;
            }

            public String getLawyerName() {
                return lawyerName;
            }

            public void setLawyerName(String lawyerName) {
                this.lawyerName = lawyerName;
            }
        }

        /**
         * Row for the counsult list, set apart from the others by consultCount.
         */
        public static class CounsultBean {
            /**
             * 咨询律师姓名
             */
            private String lawyerName;
            private int increaseId;
            /**
             * 咨询律师ID
             */
            private long lawyerId;
            /**
             * 头像
             */
            private String headPortrait;
            /**
             * 咨询数
             */
            private int consultCount;

            public int getIncreaseId() {
                return increaseId;
            }

            public void setIncreaseId(int increaseId) {
                this.increaseId = increaseId;
            }

            public int getConsultCount() {
                return consultCount;
            }

            public void setConsultCount(int consultCount) {
                this.consultCount = consultCount;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public long getLawyerId() {
                return lawyerId;
            }

            public void setLawyerId(long lawyerId) {
                this.lawyerId = lawyerId;
            }

            public String getLawyerName() {
                return lawyerName;
            }

            public void setLawyerName(String lawyerName) {
                this.lawyerName = lawyerName;
            }
        }

        public static class OnlineBean {
            private String lawyerName;
            private int increaseId;
            private long lawyerId;
            private String headPortrait;
            /**
             * An int with no unit attached in this code; it reads as 0 when never set.
             */
            private int onlineTime;

            public int getIncreaseId() {
                return increaseId;
            }

            public void setIncreaseId(int increaseId) {
                this.increaseId = increaseId;
            }

            public int getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(int onlineTime) {
                this.onlineTime = onlineTime;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public long getLawyerId() {
                return lawyerId;
            }

            public void setLawyerId(long lawyerId) {
                this.lawyerId = lawyerId;
            }

            public String getLawyerName() {
                return lawyerName;
            }

            public void setLawyerName(String lawyerName) {
                this.lawyerName = lawyerName;
            }
        }

        /**
         * Single row type shared by the Score, Consult and Publish lists, so every row carries
         * score, consultCount and publishCount side by side. Nothing in this class says which of
         * those counts applies to the list a row sits in.
         */
        public static class LawyerRankNew {
            private String lawyerName;
            private int score;
            private int increaseId;
            /**
             * online, authIdentity, accountType and restricted are held as raw strings rather than
             * booleans or enums, so any comparison against expected values happens outside this
             * class, and a value that was never set reads as null.
             */
            private String online;
            private String headPortrait;
            private long lawyerId;
            private String authIdentity;
            /**
             * Stored as given; it is not derived from lawyerName here.
             */
            private String pinyin;
            private int consultCount;
            private int publishCount;
            private String accountType;
            private String restricted;

            public int getConsultCount() {
                return consultCount;
            }

            public void setConsultCount(int consultCount) {
                this.consultCount = consultCount;
            }

            public int getPublishCount() {
                return publishCount;
            }

            public void setPublishCount(int publishCount) {
                this.publishCount = publishCount;
            }

            public int getIncreaseId() {
                return increaseId;
            }

            public void setIncreaseId(int increaseId) {
                this.increaseId = increaseId;
            }

            /**
             * The int counts default to 0, so a row whose score was never set cannot be told apart
             * from one with a real score of 0.
             */
            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getLawyerName() {
                return lawyerName;
            }

            public void setLawyerName(String lawyerName) {
                this.lawyerName = lawyerName;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public long getLawyerId() {
                return lawyerId;
            }

            public void setLawyerId(long lawyerId) {
                this.lawyerId = lawyerId;
            }

            public String getAuthIdentity() {
                return authIdentity;
            }

            public void setAuthIdentity(String authIdentity) {
                this.authIdentity = authIdentity;
            }

            public String getPinyin() {
                return pinyin;
            }

            public void setPinyin(String pinyin) {
                this.pinyin = pinyin;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public String getAccountType() {
                return accountType;
            }

            public void setAccountType(String accountType) {
                this.accountType = accountType;
            }

            public String getRestricted() {
                return restricted;
            }

            public void setRestricted(String restricted) {
                this.restricted = restricted;
            }
        }
    }
}
