/*
 * Serializable data object for an article. It holds the text and HTML, counters for reads, praise,
 * comments, shares and collections, two image paths, per-user flags for collected, commented,
 * praised, read and shared, and author details. Besides getters and setters it only overrides
 * toString.
 */
package cn.welnotor.android.entity;

import java.io.Serializable;

public class Article implements Serializable {

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible field
     * changes. Changing the value makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3640424075091696210L;

    private String id;//主键
    private String title;//文章标题
    private String content;//内容纯文本
    private String contentHtml;//内容html
    /**
     * Kept as a String rather than a number or Date, so any formatting or parsing is left to the
     * caller.
     */
    private String createTime;////创建时间
    /**
     * Like the other int counters, this is 0 until a setter or deserializer assigns it.
     */
    private int readCount;////阅读量（默认为0）
    private int pointPraiseCount;////点赞量（默认也为0）
    private int commentCount;////评论数
    private int shareCount;////分享数
    private int collectCount;//收藏数
    /**
     * The class stores any int here and does not check it against the four listed columns.
     */
    private int subordinateColumns;//所属栏目  通过客户端传递  1 法意推荐 2 一点专业  3 阿法狗 4 声音
    private String pcImg;
    private String appImg;
    /**
     * The comment speaks of 0 and 1, but the field is a boolean: false plays the role of 0, true
     * of 1, and the default is false.
     */
    private boolean ifCollect;//该用户是否已经收藏0：否  1 是
    private boolean ifComment;//该用户是否已经评论：0：否  1 是
    private boolean ifPraise;//该用户是否已经点赞，0：否  1 是
    private boolean ifRead;//该用户是否已经阅读，0：否  1 是
    private boolean ifShare;//该用户是否已经分享，0：否  1 是


    private String authorName;//作者名称
    /**
     * Held as a String even though the comment lists numbered fields; this class does no mapping
     * between number and name.
     */
    private String authorDomain;//专业领域 //1 民商合同纠纷  2民商合同纠纷  3海事海商纠纷 4房地产与建筑工程纠纷 5婚姻家庭与继承纠纷 6劳动与人事争议 7知识产权与高新技术产业纠纷 8公司合伙企业纠纷 9金融证券与保险纠纷
    private String authorHeadPortrait;//作者头像

    /**
     * Left out of toString below.
     */
    private String praiseDescription; //点赞名人描述（通过这个数据则返回一个字符串）

    public String getPraiseDescription() {
        return praiseDescription;
    }

    public void setPraiseDescription(String praiseDescription) {
        this.praiseDescription = praiseDescription;
    }

    private long userId;//作者id

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAuthorCertificateType() {
        return authorCertificateType;
    }

    public void setAuthorCertificateType(String authorCertificateType) {
        this.authorCertificateType = authorCertificateType;
    }

    /**
     * Declared after its getter and setter. This is legal because field order in a class does not
     * affect access from its methods.
     */
    private String authorCertificateType;//荣誉

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getSubordinateColumns() {
        return subordinateColumns;
    }

    public void setSubordinateColumns(int subordinateColumns) {
        this.subordinateColumns = subordinateColumns;
    }

    public String getPcImg() {
        return pcImg;
    }

    public void setPcImg(String pcImg) {
        this.pcImg = pcImg;
    }

    public String getAppImg() {
        return appImg;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    /**
     * Boolean getters use the is prefix, giving names like isIfCollect, from which bean tools
     * derive the property ifCollect.
     */
    public boolean isIfCollect() {
        return ifCollect;
    }

    public void setIfCollect(boolean ifCollect) {
        this.ifCollect = ifCollect;
    }

    public boolean isIfComment() {
        return ifComment;
    }

    public void setIfComment(boolean ifComment) {
        this.ifComment = ifComment;
    }

    public boolean isIfPraise() {
        return ifPraise;
    }

    public void setIfPraise(boolean ifPraise) {
        this.ifPraise = ifPraise;
    }

    public boolean isIfRead() {
        return ifRead;
    }

    public void setIfRead(boolean ifRead) {
        this.ifRead = ifRead;
    }

    public boolean isIfShare() {
        return ifShare;
    }

    public void setIfShare(boolean ifShare) {
        this.ifShare = ifShare;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getPointPraiseCount() {
        return pointPraiseCount;
    }

    public void setPointPraiseCount(int pointPraiseCount) {
        this.pointPraiseCount = pointPraiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }


    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorDomain() {
        return authorDomain;
    }

    public void setAuthorDomain(String authorDomain) {
        this.authorDomain = authorDomain;
    }

    public String getAuthorHeadPortrait() {
        return authorHeadPortrait;
    }

    public void setAuthorHeadPortrait(String authorHeadPortrait) {
        this.authorHeadPortrait = authorHeadPortrait;
    }


    /**
     * Builds a debug string from every instance field except praiseDescription. content and
     * contentHtml are included in full, so the output can be long. A null string field prints as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "Article{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", contentHtml='" + contentHtml + '\'' +
                ", createTime='" + createTime + '\'' +
                ", readCount=" + readCount +
                ", pointPraiseCount=" + pointPraiseCount +
                ", commentCount=" + commentCount +
                ", shareCount=" + shareCount +
                ", collectCount=" + collectCount +
                ", subordinateColumns=" + subordinateColumns +
                ", pcImg='" + pcImg + '\'' +
                ", appImg='" + appImg + '\'' +
                ", ifCollect=" + ifCollect +
                ", ifComment=" + ifComment +
                ", ifPraise=" + ifPraise +
                ", ifRead=" + ifRead +
                ", ifShare=" + ifShare +
                ", authorName='" + authorName + '\'' +
                ", authorDomain='" + authorDomain + '\'' +
                ", authorHeadPortrait='" + authorHeadPortrait + '\'' +
                ", authorCertificateType='" + authorCertificateType + '\'' +
                ", userId=" + userId +
                '}';
    }
}
