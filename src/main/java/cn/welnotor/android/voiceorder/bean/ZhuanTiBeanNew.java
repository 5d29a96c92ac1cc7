/*
 * Holds the parsed reply of a topic detail request as plain mutable objects: the outer object
 * carries s, m and d, d carries one list of ChannelListBean and one of ArticleListBean, and each
 * article may carry its own list of ConditionBean. Nothing here validates or computes anything;
 * every getter and setter reads or writes exactly one field, so any field never set keeps the Java
 * default of false, 0 or null. None of these classes declares serialVersionUID, so the runtime
 * derives one from each class's shape, and adding, removing or retyping a field makes earlier
 * serialized copies fail to deserialize.
 */
package cn.welnotor.android.voiceorder.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the topic detail request, field names match the JSON keys s, m and d.
 * Implements Serializable, as do the nested DBean and its element types.
 */
public class ZhuanTiBeanNew implements Serializable {

    /**
     * Defaults to false when nothing sets it, so a reader cannot tell an explicit false from an
     * absent value.
     */
    private boolean s;
    private String m;
    /**
     * Null until setD runs, and getD then returns null, so a chain such as getD().getArticleList()
     * needs a null check on each step.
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
     * Keeps the two lists independent of each other, so channelList and articleList may differ in
     * length and either one may be null.
     */
    public static class DBean implements Serializable {
        private List<ChannelListBean> channelList;
        private List<ArticleListBean> articleList;

        /**
         * Returns the stored list object itself, so adding to or removing from the result changes
         * this bean's contents directly.
         */
        public List<ChannelListBean> getChannelList() {
            return channelList;
        }

        /**
         * Stores the caller's list reference as is, so later changes the caller makes to that list
         * show up through getChannelList too.
         */
        public void setChannelList(List<ChannelListBean> channelList) {
            this.channelList = channelList;
        }

        /**
         * Same sharing as getChannelList: the live list comes back, or null if setArticleList was
         * never called.
         */
        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public void setArticleList(List<ArticleListBean> articleList) {
            this.articleList = articleList;
        }
        /**
         * One channel entry with an int level, an int id and a String title; note that this id is
         * an int, while the id in ArticleListBean is a long.
         */
        public static class ChannelListBean implements Serializable {
            /**
             * level : 2
             * id : 16
             * title : 初步接触
             */

            private int level;
            private int id;
            private String title;

            /**
             * The only constructor, and its body is empty, so both arguments are ignored and a new
             * instance starts with level 0, id 0 and title null until the setters run. Because a
             * constructor is declared, Java supplies no no-argument constructor for this class.
             */
            public ChannelListBean(ChannelListBean bean, ChannelListBean bean1) {}

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * One article. Most values appear twice: a typed field such as createTime (long), typeId
         * (int) or recommend (boolean) next to a String field with the same name plus a trailing
         * underscore. The two members of a pair are stored and read separately, so setting one
         * never updates the other. A few fields break the pattern: channel3Id_ has no typed twin,
         * and channelName and icon have no underscore twin.
         */
        public static class ArticleListBean implements Serializable {

            /**
             * Both members of this pair are Strings, so here the underscore twin is not a change
             * of type; the same holds for faceImgPath, source, title, uuid, uri, wwwUri, content,
             * keyWords and mUri.
             */
            private String preview_;
            private String preview;
            /**
             * A long, so values above the int limit of 2147483647 fit; if never set, getCreateTime
             * returns 0 while getCreateTime_ returns null.
             */
            private long createTime;
            private String createTime_;
            private int typeId;
            private String typeId_;
            private String faceImgPath;
            private String faceImgPath_;
            /**
             * Defaults to false, so isRecommend returns false for any article whose recommend was
             * never set.
             */
            private boolean recommend;
            private String recommend_;
            private String source;
            private String source_;
            private String title;
            private String title_;
            /**
             * Typed int; the matching channel3 value exists only as the String channel3Id_ below.
             */
            private int channel2Id;
            private String channel2Id_;
            private String channel3Id_;
            private String uuid;
            private String uuid_;
            private String uri;
            private String uri_;

            public String getPreview_() {
                return preview_;
            }

            public void setPreview_(String preview_) {
                this.preview_ = preview_;
            }

            public String getPreview() {
                return preview;
            }

            public void setPreview(String preview) {
                this.preview = preview;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getCreateTime_() {
                return createTime_;
            }

            public void setCreateTime_(String createTime_) {
                this.createTime_ = createTime_;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }

            public String getTypeId_() {
                return typeId_;
            }

            public void setTypeId_(String typeId_) {
                this.typeId_ = typeId_;
            }

            public String getFaceImgPath() {
                return faceImgPath;
            }

            public void setFaceImgPath(String faceImgPath) {
                this.faceImgPath = faceImgPath;
            }

            public String getFaceImgPath_() {
                return faceImgPath_;
            }

            public void setFaceImgPath_(String faceImgPath_) {
                this.faceImgPath_ = faceImgPath_;
            }

            public boolean isRecommend() {
                return recommend;
            }

            public void setRecommend(boolean recommend) {
                this.recommend = recommend;
            }

            public String getRecommend_() {
                return recommend_;
            }

            public void setRecommend_(String recommend_) {
                this.recommend_ = recommend_;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getSource_() {
                return source_;
            }

            public void setSource_(String source_) {
                this.source_ = source_;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitle_() {
                return title_;
            }

            public void setTitle_(String title_) {
                this.title_ = title_;
            }

            public int getChannel2Id() {
                return channel2Id;
            }

            public void setChannel2Id(int channel2Id) {
                this.channel2Id = channel2Id;
            }

            public String getChannel2Id_() {
                return channel2Id_;
            }

            public void setChannel2Id_(String channel2Id_) {
                this.channel2Id_ = channel2Id_;
            }

            public String getChannel3Id_() {
                return channel3Id_;
            }

            public void setChannel3Id_(String channel3Id_) {
                this.channel3Id_ = channel3Id_;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }

            public String getUuid_() {
                return uuid_;
            }

            public void setUuid_(String uuid_) {
                this.uuid_ = uuid_;
            }

            public String getUri() {
                return uri;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }

            public String getUri_() {
                return uri_;
            }

            public void setUri_(String uri_) {
                this.uri_ = uri_;
            }

            /**
             * This accessor and the ones after it use fields that are declared further down, after
             * the methods; Java resolves fields anywhere in the class body, so moving that block
             * does not change behaviour.
             */
            public String getWwwUri() {
                return wwwUri;
            }

            public void setWwwUri(String wwwUri) {
                this.wwwUri = wwwUri;
            }

            public String getWwwUri_() {
                return wwwUri_;
            }

            public void setWwwUri_(String wwwUri_) {
                this.wwwUri_ = wwwUri_;
            }

            public long getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(long updateTime) {
                this.updateTime = updateTime;
            }

            public String getUpdateTime_() {
                return updateTime_;
            }

            public void setUpdateTime_(String updateTime_) {
                this.updateTime_ = updateTime_;
            }

            public boolean isTop() {
                return top;
            }

            public void setTop(boolean top) {
                this.top = top;
            }

            public String getTop_() {
                return top_;
            }

            public void setTop_(String top_) {
                this.top_ = top_;
            }

            public int getHotNum() {
                return hotNum;
            }

            public void setHotNum(int hotNum) {
                this.hotNum = hotNum;
            }

            public String getHotNum_() {
                return hotNum_;
            }

            public void setHotNum_(String hotNum_) {
                this.hotNum_ = hotNum_;
            }

            public long getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(long publishTime) {
                this.publishTime = publishTime;
            }

            public String getPublishTime_() {
                return publishTime_;
            }

            public void setPublishTime_(String publishTime_) {
                this.publishTime_ = publishTime_;
            }

            public boolean isPublish() {
                return publish;
            }

            public void setPublish(boolean publish) {
                this.publish = publish;
            }

            public String getPublish_() {
                return publish_;
            }

            public void setPublish_(String publish_) {
                this.publish_ = publish_;
            }

            /**
             * Returns a long, unlike the int from ChannelListBean.getId, so using this value where
             * an int is expected needs a cast that drops the upper 32 bits: for example, (int)
             * 4294967297L yields 1.
             */
            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getId_() {
                return id_;
            }

            public void setId_(String id_) {
                this.id_ = id_;
            }

            public int getChannelId() {
                return channelId;
            }

            public void setChannelId(int channelId) {
                this.channelId = channelId;
            }

            public String getChannelId_() {
                return channelId_;
            }

            public void setChannelId_(String channelId_) {
                this.channelId_ = channelId_;
            }

            public int getViews() {
                return views;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public String getViews_() {
                return views_;
            }

            public void setViews_(String views_) {
                this.views_ = views_;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getStatus_() {
                return status_;
            }

            public void setStatus_(String status_) {
                this.status_ = status_;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContent_() {
                return content_;
            }

            public void setContent_(String content_) {
                this.content_ = content_;
            }

            public String getKeyWords() {
                return keyWords;
            }

            public void setKeyWords(String keyWords) {
                this.keyWords = keyWords;
            }

            public String getKeyWords_() {
                return keyWords_;
            }

            public void setKeyWords_(String keyWords_) {
                this.keyWords_ = keyWords_;
            }

            public boolean isSoftTextFlag() {
                return softTextFlag;
            }

            public void setSoftTextFlag(boolean softTextFlag) {
                this.softTextFlag = softTextFlag;
            }

            public String getSoftTextFlag_() {
                return softTextFlag_;
            }

            public void setSoftTextFlag_(String softTextFlag_) {
                this.softTextFlag_ = softTextFlag_;
            }

            /**
             * Reads the int articleVersion; its String twin is reached through getArticleVersion_,
             * which is declared after the field block.
             */
            public int getArticleVersion() {
                return articleVersion;
            }

            public void setArticleVersion(int articleVersion) {
                this.articleVersion = articleVersion;
            }

            /**
             * java.beans.Introspector keeps a property name unchanged when it starts with two
             * capitals, so it derives the property MUri from getMUri, which differs from the field
             * name mUri.
             */
            public String getMUri() {
                return mUri;
            }

            public void setMUri(String mUri) {
                this.mUri = mUri;
            }

            public String getMUri_() {
                return mUri_;
            }

            public void setMUri_(String mUri_) {
                this.mUri_ = mUri_;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
            /**
             * Field block for the accessors from getWwwUri onward. Each typed field again has a
             * String twin, and the types vary: updateTime, publishTime and id are long; hotNum,
             * channelId, views, status and articleVersion are int; top, publish and softTextFlag
             * are boolean.
             */
            private String wwwUri;
            private String wwwUri_;
            private long updateTime;
            private String updateTime_;
            private boolean top;
            private String top_;
            private int hotNum;
            private String hotNum_;
            private long publishTime;
            private String publishTime_;
            private boolean publish;
            private String publish_;
            private long id;
            private String id_;
            private int channelId;
            private String channelId_;
            private int views;
            private String views_;
            private int status;
            private String status_;
            private String content;
            private String content_;
            private String keyWords;
            private String keyWords_;
            private boolean softTextFlag;
            private String softTextFlag_;
            private int articleVersion;
            private String articleVersion_;
            private String mUri;
            private String mUri_;
            private String channelName;
            private String icon;
            /**
             * Accessor pair for articleVersion_, placed after the field block; its typed twin
             * articleVersion defaults to 0, while this String defaults to null.
             */
            public String getArticleVersion_() {
                return articleVersion_;
            }

            public void setArticleVersion_(String articleVersion_) {
                this.articleVersion_ = articleVersion_;
            }


            /**
             * Returns the stored list itself, or null until setCondition runs; each article holds
             * its own list, so changes made through the result affect only this article.
             */
            public List<ConditionBean> getCondition() {
                return condition;
            }

            public void setCondition(List<ConditionBean> condition) {
                this.condition = condition;
            }

            private List<ConditionBean> condition;




            /**
             * A pair of Strings, prefix and value, with no other behaviour; both start as null,
             * and nothing checks that either one is set.
             */
            public static class ConditionBean implements Serializable {

                private String prefix;
                private String value;

                public String getPrefix() {
                    return prefix;
                }

                public void setPrefix(String prefix) {
                    this.prefix = prefix;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
