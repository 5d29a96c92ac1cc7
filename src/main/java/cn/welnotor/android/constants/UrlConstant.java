/*
 * Holds the HTTP addresses the Android client calls. They are public static strings built once,
 * while the class initializes. A scheme comes from the welnotor.urlPrefix system property and a
 * version segment comes from headerVersion; these are joined with host names into base fields, and
 * each endpoint constant appends a path to one of those bases. Java runs these initializers and
 * the static block in source order, so a field must stay below every field it reads. The static
 * block fills a group of addresses according to LINE_TYPE. getMergedURL joins a relative path
 * either to a caller's base or to a host chosen from the path itself.
 */
package cn.welnotor.android.constants;

import android.text.TextUtils;

/**
 * Suppresses every warning that tools report against this class and its members.
 */
@SuppressWarnings("all")
public class UrlConstant {

    /**
     * These are the values LINE_TYPE may hold. The static block below has branches for PRE_ONLINE
     * and ONLINE only, while getMergedURL treats all four alike.
     */
    public static final int DEV = 0;
    public static final int TEST = 1;
    public static final int PRE_ONLINE = 2;
    public static final int ONLINE = 3;

    public static final String BASE_PATH_COMMENT = System.getProperty("welnotor.urlPrefix", "http://") + "192.168.1.181:8015";

    /**
     * The paths from here to the next blank line have no host and no leading slash, so they become
     * full addresses only when joined to a base, for example through getMergedURL, which adds the
     * slash. Each is a final String set from a literal, so Java copies the value into every class
     * that reads it, and changing one means rebuilding those readers.
     */
    public static final String URL_ALONE_ARTICLE_LIST = "lawyerArticle/list";
    public static final String URL_FEED_BACK_CREATE_NEW2 = "feedback/createFeedbackNew";
    public static final String URL_FEED_BACK_GET_DETAIL2 = "feedback/getFeedBackDetails";
    public static final String URL_HOME_PAGE_ARTICLE_LIST = "lawyerArticle/indexList";
    public static final String URL_LAWYER_RANK_LIST = "searchLawyer/indexListByRank";
    /**
     * This path carries a fixed query string. getMergedURL only adds a slash and a host, so the
     * type parameter reaches the server unchanged.
     */
    public static final String URL_START_BANNER_FROM_BOSS = "bannerImg/getAndroidStartPage?type=KEHU_ANDROID_START_PAGE";
    public static final String URL_UPLOAD_FILES_API_IOS2 = "upload/uploadFilesForiOS";
    public static final String URL_UPLOAD_FILES_new = "upload/uploadFiles";
    public static final String URL_VIP_PROMOTION_GET_MATERAILS_LIST = "popularize/getPromoterItems";
    public static final String URL_VIP_PROMOTION_PROMOTERS_INFO = "popularize/getPromoterInfo";
    public static final String URL_VIP_PROMOTION_PROMOTERS_MATERIALS_APPLY = "popularize/promoteItemsRequest";
    /**
     * Unlike its neighbours, this path starts with "api/". Trace of getMergedURL(null, it): the
     * path becomes "/api/ConductType/list", matches none of "/dyn", "/cms" or "/u", contains
     * "/api", and resolves to urlPrefix + "api.counselapp.example/api/ConductType/list".
     */
    public static final String URL_VIP_PROMOTION_PROMOTERS_MATERIALS_TYPE = "api/ConductType/list";
    public static final String URL_VIP_PROMOTION_PROMOTERS_SENIOR_APPLY = "popularize/applySeniorPromoter";

    /**
     * This field is public and mutable, but pathVersion copies it once during class init.
     * Assigning a new value later therefore changes no address that is already built.
     */
    public static String headerVersion = "1.2.9";
    private static String versionCode = "4892";
    /**
     * This is the version segment placed after "/apis" in each versioned base below. With
     * headerVersion "1.2.9" it is "/1.2.9", so the api base ends in "/apis/1.2.9/api".
     */
    private static String pathVersion = "/" + headerVersion;
    public static String urlPrefix = System.getProperty("welnotor.urlPrefix", "https://");

    /**
     * Selects the deployment line. The static block reads it during class init, and getMergedURL
     * reads it on each call. It is private and assigned only here, so it stays ONLINE and the
     * ONLINE branch of the static block is the one that runs.
     */
    private static int LINE_TYPE = ONLINE;

    /**
     * The host fields from here to URL_WOZHICHI_TUPIAN are public and not final. Each is joined
     * from urlPrefix once, at class init, so setting urlPrefix afterwards does not rebuild them.
     */
    public static String IMAGE_URL = urlPrefix + "u.counselapp.example/";
    public static String IMAGE_URL_API = urlPrefix + "api.counselapp.example";
    /**
     * BASE_DOMAIN_NAME2, 3 and 4 hold the same host string. getMergedURL chooses among them by
     * whether the path contains "/dyn" or "/cms". The static block builds all of its "/dyn" and
     * "/dyn2" addresses from BASE_DOMAIN_NAME4.
     */
    public static String BASE_DOMAIN_NAME2 = urlPrefix + "6.legalhub.example";
    public static String BASE_DOMAIN_NAME3 = urlPrefix + "6.legalhub.example";
    public static String BASE_DOMAIN_NAME4 = urlPrefix + "6.legalhub.example";
    /**
     * This is the root of every versioned service base below, each of which appends "/apis" +
     * pathVersion + a service segment. It has to stay above them, because a static field
     * initializer sees only fields declared before it.
     */
    public static String BASE_DOMAIN_NAME_DEV = urlPrefix + "www.counselapp.example";
    public static String BASE_DOMAIN_NAME_BBS = urlPrefix + "bbs.counselapp.example";
    public static String BASE_DOMAIN_NAME_API = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/api";
    public static String BASE_DOMAIN_NAME_WENKU = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/wenku";
    /**
     * This holds the same string as BASE_DOMAIN_NAME_API. The two are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    public static String BASE_DOMAIN_NAME_API_STATIC = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/api";
    public static String BASE_DOMAIN_NAME_U = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/u";
    /**
     * This is the unversioned u host, unlike BASE_DOMAIN_NAME_U above, which goes through the
     * versioned /apis path. getMergedURL builds this same host string for relative paths that
     * contain "/u".
     */
    public static String BASE_DOMAIN_NAME_U_STATIC = urlPrefix + "u.counselapp.example";
    public static String BASE_DOMAIN_NAME_CMT = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/cmt";
    /**
     * This base already includes the "/cms" segment, so endpoints add only the rest. For example,
     * URL_HOME_SEARCH ends in "/cms/_service/search/search_news_result.js". The _STATIC field on
     * the next line is the same host without the segment.
     */
    public static String BASE_DOMAIN_NAME_NEWS = urlPrefix + "news.counselapp.example/cms";
    public static String BASE_DOMAIN_NAME_NEWS_STATIC = urlPrefix + "news.counselapp.example";
    public static String BASE_DOMAIN_NAME_CRF = urlPrefix + "crf.counselapp.example";
    /**
     * BASE_DOMAIN_NAME_MSG and BASE_DOMAIN_NAME_NOTIFY both end in "/notify" and hold the same
     * value. The push-setting endpoints use the first and the SMS endpoints use the second.
     */
    public static String BASE_DOMAIN_NAME_MSG = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/notify";
    public static String BASE_DOMAIN_NAME_PAY = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/pay";
    public static String BASE_DOMAIN_NAME_CONSULT = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/consult";
    public static String BASE_DOMAIN_NAME_CONTRACT = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/contract";
    /**
     * This value ends with a slash, as do BASE_DOMAIN_NAME_BOSS_NO_VERSION, BASE_DOMAIN_NAME_FILE,
     * IMAGE_URL, URL_LIVE_HEAD and URL_WOZHICHI_TUPIAN. A path appended to any of them should
     * therefore not start with another slash.
     */
    public static String BASE_DOMAIN_NAME_CONTRACT_STATIC = urlPrefix + "contract.counselapp.example/";
    public static String BASE_DOMAIN_NAME_ORDER = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/order";
    public static String BASE_DOMAIN_NAME_FIN = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/fin";
    /**
     * This is the versioned boss base, and URL_UPLOADFILES_LOG is the one endpoint in this class
     * built on it. BASE_DOMAIN_NAME_BOSS_NO_VERSION on the next line is a separate host with a
     * trailing slash.
     */
    public static String BASE_DOMAIN_NAME_BOSS = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/boss";
    public static String BASE_DOMAIN_NAME_BOSS_NO_VERSION = urlPrefix + "boss.counselapp.example/";
    /**
     * BASE_DOMAIN_NAME_M and BASE_DOMAIN_SHAREURL_M are equal. The script and image endpoints
     * under /appWebView and /img are built from BASE_DOMAIN_NAME_M.
     */
    public static String BASE_DOMAIN_NAME_M = urlPrefix + "m.counselapp.example";
    public static String BASE_DOMAIN_SHAREURL_M = urlPrefix + "m.counselapp.example";
    /**
     * The two RN addresses are full absolute addresses and do not follow urlPrefix or the version
     * path; the version check follows urlPrefix like every host.
     */
    public static String URL_APP_VERSION = urlPrefix + "apk.storage.example/customer/version.json";
    public static String URL_APP_RN_VERSION = "https://rn.storage.example/rn_version.json";
    public static String URL_APP_RN_BUNDLE = "https://rn.storage.example/index.android.bundle";
    /**
     * This is the versioned "/zt" base. BASE_DOMAIN_ZHUANTI_NO_CODE on the next line is a separate
     * unversioned host, and getMergedURL's "/zt" branch builds that same host string.
     */
    public static String BASE_DOMAIN_ZHUANTI = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/zt";
    public static String BASE_DOMAIN_ZHUANTI_NO_CODE = urlPrefix + "zt.counselapp.example";
    /**
     * This points at the contract service and has the same value as BASE_DOMAIN_NAME_CONTRACT.
     * URL_BIG_DATA, URL_HOME_SHUJU and URL_HOME_BIG_DATA are therefore served under
     * "/apis/1.2.9/contract".
     */
    public static String BASE_DOMAIN_BIG_DATA = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/contract";
    /**
     * Each field from here to BASE_DOMAIN_NEWS repeats an existing versioned base. ONLINE_CONSULT
     * equals CONSULT, the LIGHTING, ONESERVICE and MESSAGE order fields equal ORDER, the LIGHTING
     * and ONESERVICE api fields equal API, and BASE_DOMAIN_NEWS equals BASE_DOMAIN_ZHUANTI.
     * Endpoints built on different aliases can therefore produce identical strings.
     */
    public static String BASE_DOMAIN_NAME_ONLINE_CONSULT = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/consult";
    public static String BASE_DOMAIN_LIGHTING_OEDER = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/order";
    public static String BASE_DOMAIN_LIGHTING_API = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/api";
    public static String BASE_DOMAIN_ONESERVICE_ORDER = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/order";
    public static String BASE_DOMAIN_ONESERVICE_API = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/api";
    public static String BASE_DOMAIN_MESSAGE = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/order";
    public static String BASE_DOMAIN_NEWS = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/zt";
    public static String BASE_DOMAIN_NAME_FILE = urlPrefix + "file.counselapp.example/";
    public static String URL_LIVE_HEAD = urlPrefix + "u.counselapp.example/";
    public static String BASE_DOMAIN_NAME_NOTIFY = BASE_DOMAIN_NAME_DEV + "/apis" + pathVersion + "/notify";
    public static String URL_WOZHICHI_TUPIAN = urlPrefix + "u.counselapp.example/";

    /**
     * This constant is final, but it is built from the non-final BBS host, so it keeps the value
     * that host had at class init. The forumlist and mobile query parameters are fixed in the
     * string.
     */
    public static final String URL_BBS = BASE_DOMAIN_NAME_BBS + "/forum.php?forumlist=1&mobile=2";

    public static final String URL_BBS_DETAIL = BASE_DOMAIN_NAME_BBS + "/forum.php?gid=122";

    /**
     * These fields are not set where they are declared; the static block fills them during class
     * init. The switch there has no DEV, TEST or default case, so with LINE_TYPE at either of
     * those values they stay null.
     */
    public static String URL_GET_ALLTHECHIPS;
    public static String URL_GET_ALLTHECHIPSDETAIL;
    public static String URL_GAIN_COLLECT_ARTICLE_DETAIL;
    public static String URL_BIG_DATA;
    public static String URL_GET_COMMENTLIST;
    public static String URL_SAVA_COMMENT;
    public static String URL_SHOW_PROCESS_OF_PROJECT;
    public static String URL_UPDATEPRAISEOFCRFPROJECT;
    public static String URL_GETARTICLEPRAISES;
    public static String URL_CRF_SUPPORT;
    public static String URL_WOFAQI_ZHONGCHOU;
    public static String URL_WOZHICHI_ZHONGCHOU;
    public static String URL_GET_WX_PAY_INFO_OF_ZHONGCHOU;
    public static String URL_GET_ZFB_PAY_ZHONGCHOU;
    public static String URL_LAW;
    public static String URL_SHOW_CRFSUPPORTERSBYPROID;

    // Only the pre-online and online lines set these; pre-online uses the "/dyn2" paths.
    static {
        // This block runs once, after every field declared above it and before any declared below.
        // It can therefore read the CRF, NEWS, API, BIG_DATA and NAME4 bases, but not the
        // constants further down.
        switch (LINE_TYPE) {
            case PRE_ONLINE:
                URL_GET_ALLTHECHIPS = BASE_DOMAIN_NAME_CRF + "/crfPro/list";
                URL_GET_ALLTHECHIPSDETAIL = BASE_DOMAIN_NAME_CRF + "/crfPro/showDetail";
                URL_BIG_DATA = BASE_DOMAIN_BIG_DATA + "/bigData/newData";
                URL_GAIN_COLLECT_ARTICLE_DETAIL = BASE_DOMAIN_NAME_NEWS + "/_service/collection/news.js";
                URL_GET_COMMENTLIST = BASE_DOMAIN_NAME_CRF + "/crfComment/findComment";
                URL_SAVA_COMMENT = BASE_DOMAIN_NAME_CRF + "/crfComment/saveComment";
                URL_SHOW_PROCESS_OF_PROJECT = BASE_DOMAIN_NAME_CRF + "/crfPro/showProcess";
                URL_UPDATEPRAISEOFCRFPROJECT = BASE_DOMAIN_NAME_CRF + "/crfPro/updatePraise";
                URL_GETARTICLEPRAISES = BASE_DOMAIN_NAME4 + "/dyn2/articleComment/getArticlePraises";
                URL_CRF_SUPPORT = BASE_DOMAIN_NAME4 + "/dyn2/crfSupporter/support";
                URL_WOFAQI_ZHONGCHOU = BASE_DOMAIN_NAME_CRF + "/crfPro/myFund";
                URL_WOZHICHI_ZHONGCHOU = BASE_DOMAIN_NAME_CRF + "/crfPro/mySupport";
                URL_GET_WX_PAY_INFO_OF_ZHONGCHOU = BASE_DOMAIN_NAME4 + "/dyn2/crfSupporter/getiappwxpayord";
                URL_GET_ZFB_PAY_ZHONGCHOU = BASE_DOMAIN_NAME4 + "/dyn2/crfSupporter/AliApp";
                // This is the same string as URL_LAWYER further down, since both append
                // "/searchLawyer/massive" to BASE_DOMAIN_NAME_API.
                URL_LAW = BASE_DOMAIN_NAME_API + "/searchLawyer/massive";
                URL_SHOW_CRFSUPPORTERSBYPROID = BASE_DOMAIN_NAME_CRF + "/crfSupporter/showSupporters";
                break;
            case ONLINE:
                URL_GET_ALLTHECHIPS = BASE_DOMAIN_NAME_CRF + "/crfPro/list";
                URL_GET_ALLTHECHIPSDETAIL = BASE_DOMAIN_NAME_CRF + "/crfPro/showDetail";
                URL_GAIN_COLLECT_ARTICLE_DETAIL = BASE_DOMAIN_NAME_NEWS + "/_service/collection/news.js";
                URL_BIG_DATA = BASE_DOMAIN_BIG_DATA + "/bigData/newData";
                URL_GET_COMMENTLIST = BASE_DOMAIN_NAME_CRF + "/crfComment/findComment";
                URL_SAVA_COMMENT = BASE_DOMAIN_NAME_CRF + "/crfComment/saveComment";
                URL_SHOW_PROCESS_OF_PROJECT = BASE_DOMAIN_NAME_CRF + "/crfPro/showProcess";
                URL_UPDATEPRAISEOFCRFPROJECT = BASE_DOMAIN_NAME_CRF + "/crfPro/updatePraise";
                URL_GETARTICLEPRAISES = BASE_DOMAIN_NAME4 + "/dyn/articleComment/getArticlePraises";
                URL_CRF_SUPPORT = BASE_DOMAIN_NAME4 + "/dyn/crfSupporter/support";
                URL_WOFAQI_ZHONGCHOU = BASE_DOMAIN_NAME_CRF + "/crfPro/myFund";
                URL_WOZHICHI_ZHONGCHOU = BASE_DOMAIN_NAME_CRF + "/crfPro/mySupport";
                URL_GET_WX_PAY_INFO_OF_ZHONGCHOU = BASE_DOMAIN_NAME4 + "/dyn/crfSupporter/getiappwxpayord";
                URL_GET_ZFB_PAY_ZHONGCHOU = BASE_DOMAIN_NAME4 + "/dyn/crfSupporter/AliApp";
                URL_LAW = BASE_DOMAIN_NAME_API + "/searchLawyer/massive";
                URL_SHOW_CRFSUPPORTERSBYPROID = BASE_DOMAIN_NAME_CRF + "/crfSupporter/showSupporters";
                break;
        }
    }

    /**
     * The constants from here on are final and are initialized after the static block. Each reads
     * a base field declared above, so each keeps the base value present at class init.
     */
    public static final String URL_SHARE_IMAGE = BASE_DOMAIN_NAME_M + "/img/APP_client_logo_news.png";

    public static final String URL_LOGIN_OUT = BASE_DOMAIN_NAME_U + "/user/logout";

    public static final String URL_THIRD_LOGIN = BASE_DOMAIN_NAME_U + "/user/loginByOpenId";
    public static final String URL_THIRD_LOGIN_QQ = BASE_DOMAIN_NAME_U + "/user/QQloginVerify";
    public static final String URL_THIRD_LOGIN_WX = BASE_DOMAIN_NAME_U + "/user/WXloginVerify";
    public static final String URL_THIRD_LOGIN_SINA = BASE_DOMAIN_NAME_U + "/user/SinaloginVerify";
    public static final String URL_THIRD_REGIST_QQ = BASE_DOMAIN_NAME_U + "/user/registerByQQ";
    public static final String URL_THIRD_REGIST_WX = BASE_DOMAIN_NAME_U + "/user/registerByWeChat";
    public static final String URL_THIRD_REGIST_SINA = BASE_DOMAIN_NAME_U + "/user/registerByBlogSina";
    public static final String URL_THIRD_YZ_PHONE_QQ = BASE_DOMAIN_NAME_U + "/user/verifyMobileByQQ";
    public static final String URL_THIRD_YZ_PHONE_WX = BASE_DOMAIN_NAME_U + "/user/verifyMobileByWeChat";
    public static final String URL_THIRD_YZ_PHONE_SINA = BASE_DOMAIN_NAME_U + "/user/verifyMobileByBlogSina";
    public static final String URL_THIRD_YZ_NOTECODE_QQ = BASE_DOMAIN_NAME_U + "/user/verifyNoteCodeByQQ";
    public static final String URL_THIRD_YZ_NOTECODE_WX = BASE_DOMAIN_NAME_U + "/user/verifyNoteCodeByWeChat";
    public static final String URL_THIRD_YZ_NOTECODE_SINA = BASE_DOMAIN_NAME_U + "/user/verifyNoteCodeByBlogSina";
    public static final String URL_VER_LOGIN = BASE_DOMAIN_NAME_U + "/user/imgVerifyLogin";
    public static final String URL_PHONE_CODE = BASE_DOMAIN_NAME_U + "/user/sendMobileVerifyCode";
    public static final String URL_PHONE_CODE_new = BASE_DOMAIN_NAME_U + "/user/addCookies";
    public static final String URL_BIND_MOBILE = BASE_DOMAIN_NAME_U + "/user/bindMobile";
    /**
     * This is the same address as URL_BIND_MOBILE on the line above.
     */
    public static final String URL_REGIST_MOBILE = BASE_DOMAIN_NAME_U + "/user/bindMobile";
    public static final String URL_PHONE_LONGIN = BASE_DOMAIN_NAME_U + "/user/noteVerifyLogin";
    public static final String URL_VERTIFY_PIC = BASE_DOMAIN_NAME_U + "/user/compareImgVerifyCode";
    public static final String URL_PHONE_VERIFY2 = BASE_DOMAIN_NAME_U + "/user/compareNoteVerifyCode";
    public static final String URL_GET_USER_PHONE = BASE_DOMAIN_NAME_U + "/user/getMobile";

    /**
     * This uses the same "/token/add" path as URL_GET_API_TOKEN further down, but on the u base
     * instead of the api base. The two addresses differ only in that service segment.
     */
    public static final String URL_GET_U_CHECK_KEY = BASE_DOMAIN_NAME_U + "/token/add";

    public static final String URL_GET_PIC_CODE = BASE_DOMAIN_NAME_U + "/code";

    public static final String URL_REFLUSH_CODE = BASE_DOMAIN_NAME_U + "/reflushCode";

    public static final String URL_RESET_PWD = BASE_DOMAIN_NAME_U + "/user/resetPwd";
    public static final String URL_FIND_PWD = BASE_DOMAIN_NAME_U + "/user/findPwd";
    public static final String URL_VERIFY_PHONE = BASE_DOMAIN_NAME_U + "/user/findByUserName";

    /**
     * Unlike the user endpoints around it, this one is on the api base, giving
     * ".../apis/1.2.9/api/userInviteCode/verifyInviteCodeByCode".
     */
    public static final String URL_VERIFY_INVITE_CODE = BASE_DOMAIN_NAME_API + "/userInviteCode/verifyInviteCodeByCode";

    public static final String URL_REGIS = BASE_DOMAIN_NAME_U + "/user/saveUser";
    public static final String URL_LOGIN_NEW = BASE_DOMAIN_NAME_U + "/user/login";
    public static final String URL_LOGIN_NEW_WITH_MD5 = BASE_DOMAIN_NAME_U + "/user/loginforAndroid";
    public static final String SAVE_USER_TYPE = BASE_DOMAIN_NAME_U + "/user/changeOrg";
    public static final String SAVE_USER_AVATAR = BASE_DOMAIN_NAME_U + "/appConsumerUploadImg";
    public static final String URL_IS_USER_NAME_CHANGED = BASE_DOMAIN_NAME_U + "/user/checkName";
    public static final String URL_CHANGE_USERNAME = BASE_DOMAIN_NAME_U + "/user/setName";
    public static final String URL_HAVE_PASSWORD = BASE_DOMAIN_NAME_U + "/user/isHasPassword";
    public static final String URL_VALIDATE_PASSWORD = BASE_DOMAIN_NAME_U + "/user/checkPassword";
    public static final String URL_CHANGE_PASSWORD = BASE_DOMAIN_NAME_U + "/user/changePassword";

    /**
     * The consult base already ends in "/consult", so paths that start with "/consult" repeat it:
     * ".../apis/1.2.9/consult/consult/getUnReadSum".
     */
    public static final String URL_OWN_CONSULT_NUM = BASE_DOMAIN_NAME_CONSULT + "/consult/getUnReadSum";

    public static final String URL_SAVE_FREE_CONSULT = BASE_DOMAIN_NAME_CONSULT + "/consult/saveConsult";
    /**
     * These are built on BASE_DOMAIN_NAME_ONLINE_CONSULT, which equals BASE_DOMAIN_NAME_CONSULT,
     * so they reach the same service as the CONSULT-based lines.
     */
    public static final String URL_PRE_SAVE_ONLINE_CONSULT = BASE_DOMAIN_NAME_ONLINE_CONSULT + "/onlineConsult/saveConsultLog";
    public static final String URL_PRE_SAVE_ONLINE_CONSULT_NEW = BASE_DOMAIN_NAME_ONLINE_CONSULT + "/onlineConsult/saveConsultDetail";
    public static final String URL_PRE_SAVE_ONLINE_CONSULT_OK_GET_CONSULT_DETAIL = BASE_DOMAIN_NAME_ONLINE_CONSULT + "/consult/getConsultLogById";
    public static final String URL_GET_ONLINE_CONSULT_PK = BASE_DOMAIN_NAME_ONLINE_CONSULT + "/onlineConsult/userPayByBonus";
    public static final String URL_NEW_ONLINE_CONSULT = BASE_DOMAIN_NAME_CONSULT + "/onlineConsult/getConsultById";
    public static final String URL_NEW_ONLINE_CONSULT_ACCEPT = BASE_DOMAIN_NAME_CONSULT + "/onlineConsult/userAccept";
    public static final String URL_NEW_ONLINE_CONSULT_ACCEPT_NEW = BASE_DOMAIN_NAME_CONSULT + "/onlineConsult/userAcceptNew";
    public static final String URL_HOME_ONLINE_CONSULT_LIST = BASE_DOMAIN_NAME_CONSULT + "/onlineConsult/getConsultList";
    public static final String URL_HOME_ONLINE_CONSULT_LIST_NEW = BASE_DOMAIN_NAME_CONSULT + "/onlineConsult/getUserConsultList";
    /**
     * URL_DELETE_COUSULT_TWO and URL_DELETE_COUSULT_ONE hold the same address.
     * URL_DELETE_COUSULT_REPLY uses "/consult/reply" instead.
     */
    public static final String URL_DELETE_COUSULT_TWO = BASE_DOMAIN_NAME_CONSULT + "/consult/delReply";
    public static final String URL_DELETE_COUSULT_ONE = BASE_DOMAIN_NAME_CONSULT + "/consult/delReply";
    public static final String URL_DELETE_COUSULT_REPLY = BASE_DOMAIN_NAME_CONSULT + "/consult/reply";
    public static final String URL_TOUSU_LAWYER = BASE_DOMAIN_NAME_CONSULT + "/consult/report";
    public static final String URL_HONGBAO_CHEXIAO = BASE_DOMAIN_NAME_CONSULT + "/consult/cancelFirst";
    public static final String URL_HONGBAO_CHEXIAO_NEW = BASE_DOMAIN_NAME_CONSULT + "/onlineConsult/cancelFirstRespond";
    public static final String URL_GOOD_COUSULT_REPLY = BASE_DOMAIN_NAME_CONSULT + "/consult/consultPraise";
    public static final String URL_USER_ASK_AGAIN = BASE_DOMAIN_NAME_CONSULT + "/consult/pursue";
    public static final String URL_CAINA = BASE_DOMAIN_NAME_CONSULT + "/consult/accept";
    public static final String URL_DELETE_CONSULT = BASE_DOMAIN_NAME_CONSULT + "/consult/delConsult";

    /**
     * Worked value: ".../apis/1.2.9/order/upload/uploadFiles". URL_UPLOADFILES_ONESERVICE produces
     * this same string through the one-service alias. URL_UPLOAD_FILES_new near the top holds only
     * the relative "upload/uploadFiles".
     */
    public static final String URL_UPLOAD_FILES = BASE_DOMAIN_NAME_ORDER + "/upload/uploadFiles";

    /**
     * BASE_DOMAIN_LIGHTING_OEDER equals the order base, so this is ".../order/upload/uploadFile",
     * singular, alongside the plural endpoint above.
     */
    public static final String URL_UPLOAD_FILES_IM = BASE_DOMAIN_LIGHTING_OEDER + "/upload/uploadFile";

    public static final String URL_UPLOAD_VIDEOFILES = BASE_DOMAIN_LIGHTING_OEDER + "/order/uploadVideoApp";

    /**
     * This is the same address as URL_RequestPlatform further down.
     */
    public static final String URL_COMMIT_APPLY = BASE_DOMAIN_NAME_ORDER + "/order/mediate";

    public static final String URL_My_PayLawyer = BASE_DOMAIN_NAME_ORDER + "/order/pay";

    public static final String URL_CREAT_ORDERS = BASE_DOMAIN_NAME_ORDER + "/order/save/new";

    public static final String URL_CONFIRM_PAYINFO = BASE_DOMAIN_NAME_ORDER + "/userOrder/confirmPayInfo";

    public static final String URL_BUND_PAYCHANGE = BASE_DOMAIN_NAME_ORDER + "/userOrder/lockPrice";

    public static final String URL_UNBUND_PAYCHANGE = BASE_DOMAIN_NAME_ORDER + "/userOrder/unlockPrice";

    public static final String URL_My_DELETEORDER = BASE_DOMAIN_NAME_ORDER + "/order/removeOrder";

    public static final String URL_APPLY_MANAGE_NEXT = BASE_DOMAIN_NAME_ORDER + "/order/mediateIsOrder";

    public static final String URL_My_CHEXIAOORDER = BASE_DOMAIN_NAME_ORDER + "/userOrder/orderRevoked";

    public static final String URL_My_UserConfirmserver = BASE_DOMAIN_NAME_ORDER + "/userOrder/appraiseOrder";

    public static final String URL_GET_ORDER_PK = BASE_DOMAIN_NAME_ORDER + "/userOrder/pay";

    /**
     * URL_My_ORDERSLIST_new appends "/new" to this same path.
     */
    public static final String URL_My_ORDERSLIST = BASE_DOMAIN_NAME_ORDER + "/orderquery/myOrders";
    public static final String URL_My_ORDERSLIST_new = BASE_DOMAIN_NAME_ORDER + "/orderquery/myOrders/new";

    public static final String URL_My_ORDERSDetail = BASE_DOMAIN_NAME_ORDER + "/orderquery/orderDetailed";

    public static final String URL_My_URL_My_WEITUOORDER = BASE_DOMAIN_NAME_ORDER + "/orderquery/deputeOrders";

    public static final String URL_HOME_CONFIRMORDERS = BASE_DOMAIN_NAME_ORDER + "/orderquery/finishOrders";

    public static final String URL_ChangeBackPay = BASE_DOMAIN_NAME_ORDER + "/userOrder/updateRefund";
    public static final String URL_CanclePayBack = BASE_DOMAIN_NAME_ORDER + "/userOrder/revokeRefund";
    public static final String URL_RequestPlatform = BASE_DOMAIN_NAME_ORDER + "/order/mediate";
    public static final String URL_lookbackquest = BASE_DOMAIN_NAME_ORDER + "/orderquery/selectRefuse";

    public static final String URL_lookplatform = BASE_DOMAIN_NAME_ORDER + "/orderquery/selectMediate";

    public static final String URL_BackPay = BASE_DOMAIN_NAME_ORDER + "/userOrder/applyRefund";

    /**
     * URL_LIGHTING_REFUND_LIST further down yields this same string through the lighting order
     * alias.
     */
    public static final String URL_GET_ORDER_BACK_LIST = BASE_DOMAIN_NAME_ORDER + "/orderquery/canRefundList";

    /**
     * The comment endpoints sit on the versioned cmt base, e.g.
     * ".../apis/1.2.9/cmt/newsComment/commentOrReply".
     */
    public static final String URL_COMMENT_SEND = BASE_DOMAIN_NAME_CMT + "/newsComment/commentOrReply";
    public static final String URL_COMMENT_Detial = BASE_DOMAIN_NAME_CMT + "/newsComment/getCommentInfo";
    public static final String URL_COMMENT_ZAN = BASE_DOMAIN_NAME_CMT + "/newsComment/orderPraise";
    public static final String URL_COMMENT_COUNT = BASE_DOMAIN_NAME_CMT + "/newsComment/getCommentCount";

    public static final String URL_CMS_DATA = BASE_DOMAIN_NAME_M + "/appWebView/home_app_client_cms.js";

    public static final String URL_GET_ALLTHECHIPS_BANNER = BASE_DOMAIN_NAME_M + "/appWebView/fundingTopBanner.js";

    public static final String URL_RECHARGE_WALLET = BASE_DOMAIN_NAME2 + "/dyn/app/ordWallet/rechargeWallet";

    public static final String URL_HOME_GET_ENTRUSTS = BASE_DOMAIN_NAME2 + "/dyn/orderquery/deputeorders";

    public static final String URL_QUERY_ORDERS = BASE_DOMAIN_NAME2 + "/dyn/orderquery/queryOrds";

    /**
     * The string ends with an empty k query parameter, so whatever text is appended to it becomes
     * the value of k.
     */
    public static final String URL_USER_SAVE_CODE = BASE_DOMAIN_NAME2 + "/dyn/app/mobileCode/appCode?k=";

    public static final String URL_USER_SAVE = BASE_DOMAIN_NAME2 + "/dyn/app/mobileRegister/save";
    public static final String URL_LAWYER_MOBI = BASE_DOMAIN_NAME2 + "/dyn/app/lawyer/selectRecommendLawyer";
    /**
     * This sits among the BASE_DOMAIN_NAME2 entries but uses the versioned fin base.
     */
    public static final String URL_COIN_HISTORY = BASE_DOMAIN_NAME_FIN + "/wallet/query/coinDetail";
    public static final String URL_GET_CARD = BASE_DOMAIN_NAME2 + "/dyn/app/user/card/get";

    public static final String URL_HOME_SEARCH = BASE_DOMAIN_NAME_NEWS + "/_service/search/search_news_result.js";

    /**
     * This is the same address as URL_HOME_BIG_DATA further down; both use the contract-valued
     * BASE_DOMAIN_BIG_DATA.
     */
    public static final String URL_HOME_SHUJU = BASE_DOMAIN_BIG_DATA + "/contract/listAllNew";

    public static final String URL_HOME_ZHUANTI = BASE_DOMAIN_ZHUANTI + "/article/serachAll";

    public static final String URL_LAW_OFFICE = BASE_DOMAIN_ZHUANTI + "/legalAgency/list/get";

    /**
     * The eight collector scripts follow one pattern: a section folder under /_service on the news
     * cms base, with a "_top3" variant for each section.
     */
    public static final String URL_COLLECTOR_MOBI = BASE_DOMAIN_NAME_NEWS + "/_service/legal_news/collector_mobi.js";
    public static final String URL_COLLECTOR_MOBI_TOP3 = BASE_DOMAIN_NAME_NEWS + "/_service/legal_news/collector_mobi_top3.js";
    public static final String URL_IO_COLLECTOR_MOBI_TOP3 = BASE_DOMAIN_NAME_NEWS + "/_service/industry_opinion/collector_mobi_top3.js";
    public static final String URL_IO_COLLECTOR_MOBI = BASE_DOMAIN_NAME_NEWS + "/_service/industry_opinion/collector_mobi.js";
    public static final String URL_LI_COLLECTOR_MOBI = BASE_DOMAIN_NAME_NEWS + "/_service/legal_institute/collector_mobi.js";
    public static final String URL_LI_COLLECTOR_MOBI_TOP3 = BASE_DOMAIN_NAME_NEWS + "/_service/legal_institute/collector_mobi_top3.js";
    public static final String URL_LLIFE_COLLECTOR_MOBI = BASE_DOMAIN_NAME_NEWS + "/_service/legal_life/collector_mobi.js";
    public static final String URL_LLIFE_COLLECTOR_MOBI_TOP3 = BASE_DOMAIN_NAME_NEWS + "/_service/legal_life/collector_mobi_top3.js";

    public static final String URL_CATAGORY = BASE_DOMAIN_NAME_M + "/appWebView/catagory.js";

    public static final String URL_PPSTYPE = BASE_DOMAIN_NAME_M + "/appWebView/ppsType.js";

    /**
     * This builds its host directly from urlPrefix rather than from a base field, so it is
     * unversioned and independent of BASE_DOMAIN_NAME_ORDER. URL_URGENT_TYPE below does the same
     * for another host.
     */
    public static final String URL_ENABLE_TIME_RANGE = urlPrefix + "order.counselapp.example/order/enumTimeRange/get";

    public static final String URL_URGENT_TYPE = urlPrefix + "dev-api.legalhub.example/enum/urgentType";
    public static final String URL_CONSULTING_SERVICE = BASE_DOMAIN_NAME2 + "/dyn/app/saveOrder/consultingservice";

    /**
     * Contract endpoints append "/contract/..." to a base that already ends in "/contract", giving
     * ".../apis/1.2.9/contract/contract/listAllByType".
     */
    public static final String URL_CONTRACT_DOWNLOAD_RIGHT_LIST = BASE_DOMAIN_NAME_CONTRACT + "/contract/listAllByType";

    public static final String URL_CONTRACT_DOWNLOAD_HOT_LIST = BASE_DOMAIN_NAME_CONTRACT + "/contract/getHotDownloads";

    public static final String URL_CONTRACT_DOWNLOAD_HOT_LIST_NEW = BASE_DOMAIN_NAME_CONTRACT + "/contract/getHotContractDownloads";

    public static final String URL_CONTRACT_DOWNLOAD_SEARCH_LIST = BASE_DOMAIN_NAME_CONTRACT + "/contract/listAll";

    public static final String URL_SEARCH_LAWYER = BASE_DOMAIN_NAME_API + "/searchLawyer/searchLawyer";

    public static final String URL_SEARCH_LAWYER_NEW = BASE_DOMAIN_NAME_API + "/searchLawyer/searchLawyerAndRecommend";

    public static final String URL_SEARCH_RANDOM_LAWYER = BASE_DOMAIN_NAME_API + "/searchLawyer/randomLawyer";

    public static final String URL_IpsOrder = BASE_DOMAIN_NAME2 + "/dyn/app/saveOrder/ipsService";

    public static final String URL_EpsOrder = BASE_DOMAIN_NAME2 + "/dyn/app/saveOrder/epsService";

    public static final String URL_SEARCH_NEWS_RESULT = BASE_DOMAIN_NAME3 + "/cms/zh/_service/search/search_news_result.js";

    public static final String URL_SEARCH_NEWS_RESULT_NUMBER = BASE_DOMAIN_NAME3 + "/cms/zh/_service/search/search_result_number.js";

    public static final String URL_SEARCH_SCOUNT = BASE_DOMAIN_NAME2 + "/dyn/search/scount";

    public static final String URL_SEARCH_S = BASE_DOMAIN_NAME2 + "/dyn/search/s";

    public static final String URL_CONTRACT_CUSTOMIZED = BASE_DOMAIN_NAME2 + "/dyn/app/saveOrder/customized";

    public static final String URL_CONTRACT_EXAMINE = BASE_DOMAIN_NAME2 + "/dyn/app/uploadBis/examine";

    public static final String URL_SPECIAL_SERVICE = BASE_DOMAIN_NAME2 + "/dyn/app/saveOrder/createISEOrd";

    public static final String URL_SPECIAL_SERVICE_S = BASE_DOMAIN_NAME2 + "/dyn/app/saveOrder/createESEOrd";

    /**
     * The huntMail endpoints sit on the versioned api base. Counts, listing, deletion, marking and
     * sending differ only in the final path segment.
     */
    public static final String URL_READ_NUMBER = BASE_DOMAIN_NAME_API + "/huntMail/totleUnreadCount";

    public static final String URL_OWN_MAIL_INBOX_NUM = BASE_DOMAIN_NAME_API + "/huntMail/inboxUnreadCount";

    public static final String URL_OWN_MAIL_SYS_NUM = BASE_DOMAIN_NAME_API + "/huntMail/sysUnreadCount";

    public static final String URL_DELETE_MAIL = BASE_DOMAIN_NAME_API + "/huntMail/batchDeleteInMails";

    public static final String URL_DELETE_OUTBOX_MAIL = BASE_DOMAIN_NAME_API + "/huntMail/batchDeleteOutMails";

    public static final String URL_SIGN_MAIL = BASE_DOMAIN_NAME_API + "/huntMail/batchUpdateRead";

    public static final String URL_GAIN_INBOX_MAIL = BASE_DOMAIN_NAME_API + "/huntMail/getInboxMails";

    public static final String URL_GAIN_OUTBOX_MAIL = BASE_DOMAIN_NAME_API + "/huntMail/getOutboxMails";

    public static final String URL_MAIL_DETAIL = BASE_DOMAIN_NAME_API + "/huntMail/showDetail";

    public static final String URL_GAIN_SYS_MAIL = BASE_DOMAIN_NAME_API + "/huntMail/getSysMails";

    public static final String URL_SELECT_ATTACH_EMAIL = BASE_DOMAIN_NAME_API + "/attach/selectOneAttach";

    /**
     * URL_UPLOADHETONG further down holds the same string as URL_UPLOAD_FILES_API_IOS on the next
     * line. The relative URL_UPLOAD_FILES_API_IOS2 near the top has the same path without a base.
     */
    public static final String URL_UPLOAD_FILES_API = BASE_DOMAIN_NAME_API + "/upload/uploadFiles";
    public static final String URL_UPLOAD_FILES_API_IOS = BASE_DOMAIN_NAME_API + "/upload/uploadFilesForiOS";

    public static final String URL_SAVE_MAIL = BASE_DOMAIN_NAME_API + "/huntMail/sendHuntMail";

    public static final String URL_GAIN_CONTRACT_DETAIL = BASE_DOMAIN_NAME_CONTRACT + "/contract/get";

    public static final String URL_GAIN_CONTRACT_DOWNLOAD_ORDER = BASE_DOMAIN_NAME2 + "/dyn/app/contractFree/dlc";

    public static final String URL_LAWYER_IDS = BASE_DOMAIN_NAME_M + "/appWebView/lawyerServiceType.js";

    public static final String URL_LAWYER_IDS_NEW = BASE_DOMAIN_NAME_M + "/appWebView/myLawyerServiceType.js";

    public static final String URL_LAWYER_AREA = BASE_DOMAIN_NAME_M + "/appWebView/area.js";

    public static final String URL_USER_YELLOW_PAGE = BASE_DOMAIN_NAME_API + "/lawyer/yellowPage";

    public static final String URL_GET_USER_BASE_INFO = BASE_DOMAIN_NAME_API + "/userCenter/initCustomerInfo";

    public static final String URL_UPDATE_USER_BASE_INFO = BASE_DOMAIN_NAME_API + "/userCenter/saveUserInfo";

    public static final String URL_SAVE_MOBILE_OR_MAIL = BASE_DOMAIN_NAME2 + "/dyn/app/userInfo/saveAppMobileOrEmai";

    public static final String URL_SAVE_USER_MAIL = BASE_DOMAIN_NAME2 + "/dyn/app/userInfo/saveAppEmail";

    public static final String URL_GAIN_CONSULT_HREAD = BASE_DOMAIN_NAME2 + "/dyn/app/freeconsult/getFreeConsult";

    public static final String URL_GAIN_CONSULT_REPLY = BASE_DOMAIN_NAME2 + "/dyn/app/freeconsult/historyReply";

    public static final String URL_GAIN_CONSULT_ASK = BASE_DOMAIN_NAME2 + "/dyn/app/freeconsult/reply";

    /**
     * The favourite check uses the NAME2 "/dyn" host, while the add and remove calls below use the
     * versioned api base, so related calls reach different hosts.
     */
    public static final String URL_GAIN_CONSULT_COLLECT = BASE_DOMAIN_NAME2 + "/dyn/app/favorites/isFavorite";

    public static final String URL_GAIN_CONSULT_ADD_COLLECT = BASE_DOMAIN_NAME_API + "/user/favorites/createFavoritesByLawyer";

    public static final String URL_GAIN_CONSULT_DELETE_COLLECT = BASE_DOMAIN_NAME_API + "/user/favorites/removeFavoritesByLawyer";

    public static final String URL_GAIN_CONSULT_ADD_ARTICLE = BASE_DOMAIN_NAME_API + "/user/favorites/createFavoritesByArticle";

    public static final String URL_GAIN_CONSULT_DELETE_ARTICLE = BASE_DOMAIN_NAME_API + "/user/favorites/removeFavoritesByArticle";

    public static final String URL_GAIN_CONSULT_ADD_COLLECT_CONTRACT = BASE_DOMAIN_NAME_API + "/user/favorites/createFavoritesByContract";

    public static final String URL_GAIN_CONSULT_DELETE_COLLECT_CONTRACT = BASE_DOMAIN_NAME_API + "/user/favorites/removeFavoritesByContract";

    /**
     * Add and remove use the api base, but URL_FLFGK_IS_FAV uses the wenku base, giving
     * ".../apis/1.2.9/wenku/wenku/isFavorite".
     */
    public static final String URL_FLFGK_ADD_FAV = BASE_DOMAIN_NAME_API + "/user/favorites/createFavoritesByWenku";
    public static final String URL_FLFGK_DEL_FAV = BASE_DOMAIN_NAME_API + "/user/favorites/removeFavoritesByWenku";
    public static final String URL_FLFGK_IS_FAV = BASE_DOMAIN_NAME_WENKU + "/wenku/isFavorite";

    public static final String URL_GAIN_COLLECT_CONTRACT = BASE_DOMAIN_NAME_API + "/user/favorites/initFavoritesByContract";

    public static final String URL_GAIN_COLLECT_LAWYER = BASE_DOMAIN_NAME_API + "/user/favorites/initFavoritesByLawyer";

    /**
     * URL_GAIN_COLLECT_NEWS and URL_GAIN_COLLECT_ZHUANTI hold the same address.
     */
    public static final String URL_GAIN_COLLECT_NEWS = BASE_DOMAIN_ZHUANTI + "/favorite/initUserFavorites";

    public static final String URL_GAIN_COLLECT_ZHUANTI = BASE_DOMAIN_ZHUANTI + "/favorite/initUserFavorites";

    /**
     * This is the same address as URL_GAIN_HUNTLAWCOIN_DETAIL below; both query
     * "/wallet/query/huntCoinBalance" on the fin base.
     */
    public static final String URL_GAIN_HUNTLAWCOIN = BASE_DOMAIN_NAME_FIN + "/wallet/query/huntCoinBalance";

    public static final String URL_GAIN_HUNTLAWCOIN_DETAIL = BASE_DOMAIN_NAME_FIN + "/wallet/query/huntCoinBalance";

    public static final String URL_SAVE_COIN = BASE_DOMAIN_NAME2 + "/dyn/app/saveOrder/rechargeCoin";

    public static final String URL_RECHARGEABLE_CARD_ACTIVATE = BASE_DOMAIN_NAME_FIN + "/wallet/cardActivityForApp";

    /**
     * This is the same address as URL_GET_WX_PAY_WELNOTOR_COIN further down.
     */
    public static final String URL_GET_WX_PAY_INFO = BASE_DOMAIN_NAME_PAY + "/pay/getappwxpayord";

    public static final String URL_USER_ORDER_LIST = BASE_DOMAIN_NAME2 + "/dyn/app/orderquery/ords";

    public static final String URL_USER_ORDER_DETAIL = BASE_DOMAIN_NAME2 + "/dyn/app/orderquery/findByNo";

    /**
     * Five fields end in "/pay/payJson" on the pay base and hold one address: this one,
     * URL_UPMP_TN_PAY, URL_UNION_PAY_HUNTLAWCOIN, URL_ALIPAY_HUNTLAWCOIN and URL_GET_NongHang_PAY.
     */
    public static final String URL_GAIN_ZFB_PAY = BASE_DOMAIN_NAME_PAY + "/pay/payJson";

    public static final String URL_UPMP_TN_PAY = BASE_DOMAIN_NAME_PAY + "/pay/payJson";

    public static final String URL_GET_PHONE_NUMBER = BASE_DOMAIN_NAME2 + "/dyn/app/lawyer/sendMobileCodeReturnCodeAndRole";

    public static final String URL_GET_VERIFICATIONs_PHONE_NUMBER = BASE_DOMAIN_NAME2 + "/dyn/app/lawyer/verifyPassmobile";

    public static final String URL_CONSULT_EVALUATE = BASE_DOMAIN_NAME2 + "/dyn/app/freeconsult/appraiseLawyerReply";

    public static final String URL_ORDER_EVALUATE = BASE_DOMAIN_NAME2 + "/dyn/app/appraise/a";

    public static final String URL_ORDER_REFUND = BASE_DOMAIN_NAME2 + "/dyn/app/uploadBis/saveToLawyer";

    public static final String URL_ORDER_SELECT_LAWYER = BASE_DOMAIN_NAME2 + "/dyn/app/userOrder/selectLawyer";

    public static final String URL_ORDER_DELETE = BASE_DOMAIN_NAME2 + "/dyn/app/userOrder/deleteOrder";

    public static final String URL_ORDER_PLATFORMINTE = BASE_DOMAIN_NAME2 + "/dyn/app/refund/platforminte";

    public static final String URL_ORDER_HIDDEN = BASE_DOMAIN_NAME2 + "/dyn/app/userOrder/hiddenOrder";

    public static final String URL_GAIN_FEED_BACK = BASE_DOMAIN_NAME_API + "/feedbackType/listType";
    public static final String URL_GAIN_FEED_BACK_COMMIT = BASE_DOMAIN_NAME_API + "/feedback/addFeedback";

    public static final String URL_VERIFICATION_MAIL = BASE_DOMAIN_NAME2 + "/dyn/app/userInfo/verifyMail";

    public static final String URL_MOBILE_AUTH_GET_CODE = BASE_DOMAIN_NAME2 + "/dyn/app/userInfo/activeMobileSendCode";

    public static final String URL_GET_OLD_MOBILE_CODE = BASE_DOMAIN_NAME2 + "/dyn/app/userInfo/removeBoundGetSMS";

    public static final String URL_MOBILE_AUTH = BASE_DOMAIN_NAME2 + "/dyn/app/userInfo/activeMoblie";

    public static final String URL_SAVE_MOBILE = BASE_DOMAIN_NAME2 + "/dyn/app/userInfo/saveAppMobile";

    /**
     * Worked value for the fin base with the property unset:
     * ".../apis/1.2.9/fin/wallet/query/cashBalance".
     */
    public static final String URL_GET_LAWYER_WEALTH = BASE_DOMAIN_NAME_FIN + "/wallet/query/cashBalance";

    public static final String URL_GETWEALTHREPORTLIST = BASE_DOMAIN_NAME_FIN + "/wallet/query/cashBalanceDetail";

    public static final String URL_GETWEALTHAPPLYLIST = BASE_DOMAIN_NAME_FIN + "/user/selectDirection";

    public static final String URL_SAVEWEALTHAPPLY = BASE_DOMAIN_NAME_FIN + "/payApplyMoney/withdrawCash";

    public static final String URL_GET_PAYMENTPLATFORMINFO = BASE_DOMAIN_NAME_FIN + "/user/getAllPayInfo";
    public static final String URL_GET_PAYMENTNAME = BASE_DOMAIN_NAME_M + "/appWebView/paymentName.js";

    /**
     * URL_ADD_ALIPAY equals URL_ADD_UNIONPAY, and URL_UPDATE_ALIPAY equals URL_UPDATE_UNIONPAY;
     * each pair shares one fin path.
     */
    public static final String URL_ADD_ALIPAY = BASE_DOMAIN_NAME_FIN + "/user/addPaymentPlatformAccout";

    public static final String URL_UPDATE_ALIPAY = BASE_DOMAIN_NAME_FIN + "/user/updatePaymentPlatformAccout";

    public static final String URL_ADD_UNIONPAY = BASE_DOMAIN_NAME_FIN + "/user/addPaymentPlatformAccout";

    public static final String URL_UPDATE_UNIONPAY = BASE_DOMAIN_NAME_FIN + "/user/updatePaymentPlatformAccout";

    public static final String URL_UPDATE_DEFAULT = BASE_DOMAIN_NAME_FIN + "/user/updatePaymentDefalutAccount";

    public static final String URL_DELETE_PAYMENTPLATFORMINFO = BASE_DOMAIN_NAME_FIN + "/user/deletePaymentPlatform";

    public static final String URL_BOOK_DOWNLOAD = BASE_DOMAIN_NAME_CONTRACT + "/contract/listUserDownloads";

    /**
     * The user-center account endpoints sit on the versioned api base, e.g.
     * ".../apis/1.2.9/api/userCenter/initAccountInfo".
     */
    public static final String URL_GET_ACCOUNT_MESSAGE = BASE_DOMAIN_NAME_API + "/userCenter/initAccountInfo";

    public static final String URL_MOBILE_SAFE_CON = BASE_DOMAIN_NAME_API + "/userCenter/sendNoteVerifyCodeBySecurity";

    public static final String URL_VALIDATA_MOBILE_BIND = BASE_DOMAIN_NAME_API + "/userCenter/getSecurityCode";

    public static final String URL_SEND_MOBILE_VALIDATE = BASE_DOMAIN_NAME_API + "/userCenter/sendNoteVerifyCodeByChangeMobile";

    public static final String URL_CHANGE_MOBILE_BIND = BASE_DOMAIN_NAME_API + "/userCenter/modifyTheBindingMobile";

    public static final String URL_FIRST_BIND_MOBILE = BASE_DOMAIN_NAME_API + "/userCenter/bindingMobile";

    public static final String URL_FIRST_MOBILE_GET_VALIDATE = BASE_DOMAIN_NAME_API + "/userCenter/sendNoteVerifyCodeByBinding";

    public static final String URL_FIRST_EMAIL_GET_VALIDATE = BASE_DOMAIN_NAME_API + "/userCenter/sendEmailVerifyCodeByBinding";

    public static final String URL_BIND_EMAIL = BASE_DOMAIN_NAME_API + "/userCenter/bindingEmail";

    public static final String URL_SEND_EMAIL_VALIDATE = BASE_DOMAIN_NAME_API + "/userCenter/sendEmailVerifyCodeByChangeEmail";

    public static final String JUDGE_TYPE_ISCAN_CHANGE = BASE_DOMAIN_NAME_API + "/userCenter/changeIdentity";

    public static final String URL_CHANGE_EMAIL_BIND = BASE_DOMAIN_NAME_API + "/userCenter/modifyTheBindingEmail";

    public static final String URL_GET_PATH = BASE_DOMAIN_NAME_CONTRACT + "/contract/getPath";

    public static final String URL_GET_MOREN_ACCOUNT = BASE_DOMAIN_NAME_FIN + "/user/getUserDefaultAccout";

    public static final String URL_DELETE_C = BASE_DOMAIN_NAME_CONTRACT + "/contract/deleteUserDownloads";

    public static final String URL_CONTRACT_FREE_DOWNLOAD = BASE_DOMAIN_NAME_CONTRACT + "/contract/getDownload";

    public static final String URL_GET_COIN_LIST_TONG = BASE_DOMAIN_NAME_FIN + "/wallet/query/cardALLShow";

    public static final String URL_GET_COIN_LIST_DOWN = BASE_DOMAIN_NAME_FIN + "/wallet/query/cardCDDShow";

    public static final String URL_GET_WX_PAY_WELNOTOR_COIN = BASE_DOMAIN_NAME_PAY + "/pay/getappwxpayord";

    public static final String URL_UNION_PAY_HUNTLAWCOIN = BASE_DOMAIN_NAME_PAY + "/pay/payJson";

    public static final String URL_ALIPAY_HUNTLAWCOIN = BASE_DOMAIN_NAME_PAY + "/pay/payJson";

    /**
     * Despite the "/pay" path segment, this is on the api base and not BASE_DOMAIN_NAME_PAY:
     * ".../apis/1.2.9/api/pay/toWapUnionPayWelnotor".
     */
    public static final String URL_YUE_PAY_WELNOTOR_COIN = BASE_DOMAIN_NAME_API + "/pay/toWapUnionPayWelnotor";

    public static final String URL_CONTRACT_PAY = BASE_DOMAIN_NAME_CONTRACT + "/contract/payDownload";

    public static final String URL_GET_YUE_PK = BASE_DOMAIN_NAME_FIN + "/wallet/recharge/cash";
    public static final String URL_GET_LIELVBI_PK = BASE_DOMAIN_NAME_FIN + "/wallet/recharge/coin";
    /**
     * This is the same address as URL_UPLOAD_FILES_API_IOS.
     */
    public static final String URL_UPLOADHETONG = BASE_DOMAIN_NAME_API + "/upload/uploadFilesForiOS";
    public static final String URL_GET_ZHONGCHOU_LIELVBI_PK = BASE_DOMAIN_NAME_FIN + "/wallet/crf/coinRecharge";
    public static final String URL_GET_LIELVKA = BASE_DOMAIN_NAME_FIN + "/wallet/query/cardToPay";

    public static final String URL_GET_CONTRACT_PK = BASE_DOMAIN_NAME_CONTRACT + "/contract/payContractList";

    /**
     * This is the only pay-base endpoint here that uses "/pay/payHtml" instead of "/pay/payJson".
     */
    public static final String URL_GET_JIANHANG_PAY = BASE_DOMAIN_NAME_PAY + "/pay/payHtml";

    public static final String URL_GET_NongHang_PAY = BASE_DOMAIN_NAME_PAY + "/pay/payJson";

    public static final String URL_LEFT_LIST = BASE_DOMAIN_NAME_CONTRACT + "/contract/listTypes";

    /**
     * This uses the same "/token/add" path as URL_GET_U_CHECK_KEY, but on the api base.
     */
    public static final String URL_GET_API_TOKEN = BASE_DOMAIN_NAME_API + "/token/add";

    /**
     * The push-setting endpoints sit on BASE_DOMAIN_NAME_MSG under "/notice/aLiYunPushSetting/",
     * and each setting has its own final path segment.
     */
    public static final String URL_GET_MESSAGE_SETTING = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/get";

    public static final String URL_COMMIT_DISTURB_TIME = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/setFreeTime";

    public static final String URL_COMMIT_DISTURB_TIME2 = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/setIsFree";

    public static final String URL_NOTIFY_MESSAGE_SETTING_ALL = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/setAll";

    public static final String URL_ALL_ON_SETTING = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/setOn";

    public static final String URL_SOUND_SETTING = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/setOnSound";

    public static final String URL_QUAKE_SETTING = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/setOnQuake";

    public static final String URL_SHOW_ALERT_SETTING = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/showAlert";

    public static final String URL_HTLMAIL_SETTING = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/setOnHtlmail";

    public static final String URL_CONSULT_SETTING = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/setOnConsult";

    public static final String URL_WEALTH_SETTING = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/setOnWealth";

    public static final String URL_CONSULT_SMS_SETTING = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/setConsultSMSRemind";

    public static final String URL_WEALTH_SMS_SETTING = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/setWealthSMSRemind";

    public static final String URL_NEWS_SETTING = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/setOnNews";

    public static final String URL_SEAL_TALK_SETTING = BASE_DOMAIN_NAME_MSG + "/notice/aLiYunPushSetting/sealTalkSetOne";

    public static final String URL_GET_FAVORITE_LAWYER = BASE_DOMAIN_NAME_API + "/user/favorites/selectLawyerIdByFavorites";

    /**
     * This constant carries a fixed level=1 query parameter; the other channel and article
     * constants next to it have no query.
     */
    public static final String URL_GET_FIRST_LIST = BASE_DOMAIN_ZHUANTI + "/zt/channel/get?level=1";
    public static final String URL_GET_CHILD_LIST = BASE_DOMAIN_ZHUANTI + "/article/getChildChannel";
    public static final String URL_GET_ARTICLE_LIST = BASE_DOMAIN_ZHUANTI + "/article/search";
    public static final String URL_CLICK_ARTICLE = BASE_DOMAIN_ZHUANTI + "/article/view";
    /**
     * URL_GET_LAW_KNOWLEDGE further down holds this same address.
     */
    public static final String URL_GET_PUSH_ARTICLE = BASE_DOMAIN_ZHUANTI + "/article/recommend";
    public static final String URL_ARTICLE_STANDARD = BASE_DOMAIN_ZHUANTI + "/zt/sysShowManage/get";

    /**
     * This adds a favourite through the api base, while URL_ADD_ZHUANTI and URL_SHOUCANG_ZHUANTI
     * below go through the zt base.
     */
    public static final String URL_ZHUANTI_SHOUCANG = BASE_DOMAIN_NAME_API + "/user/favorites/createFavoritesByZtArticle";

    public static final String URL_GET_LAW_KNOWLEDGE = BASE_DOMAIN_ZHUANTI + "/article/recommend";

    public static final String URL_GET_LAW_HOME_KNOWLEDGE = BASE_DOMAIN_ZHUANTI + "/article/app/home/ztRecommend";

    public static final String URL_GET_THIRD = BASE_DOMAIN_ZHUANTI + "/zt/channelChannel/get";

    public static final String URL_GET_FIRST_AND_THIRD = BASE_DOMAIN_ZHUANTI + "/article/getChannelChannel";

    public static final String URL_DEL_ZHUANTI = BASE_DOMAIN_ZHUANTI + "/zt/articleUserFav/del";

    public static final String URL_ADD_ZHUANTI = BASE_DOMAIN_ZHUANTI + "/zt/articleUserFav/add";

    public static final String URL_GET_ZHUANTI_DETAIL = BASE_DOMAIN_ZHUANTI + "/zt/article/get";

    public static final String URL_SHOUCANG_ZHUANTI = BASE_DOMAIN_ZHUANTI + "/favorite/toFavor";

    /**
     * URL_GET_ZT_STATE and URL_GET_ZHUANTI hold the same address.
     */
    public static final String URL_GET_ZT_STATE = BASE_DOMAIN_ZHUANTI + "/zt/articleUserFav/get";

    public static final String URL_GET_ZHUANTI = BASE_DOMAIN_ZHUANTI + "/zt/articleUserFav/get";

    /**
     * BASE_DOMAIN_LIGHTING_API equals BASE_DOMAIN_NAME_API, so this is
     * ".../apis/1.2.9/api/searchLawyer/randomLawyerOnDuty".
     */
    public static final String URL_GET_ONLINE_LAYER = BASE_DOMAIN_LIGHTING_API + "/searchLawyer/randomLawyerOnDuty";

    public static final String URL_GET_LOYER_SEARCH = BASE_DOMAIN_LIGHTING_API + "/searchLawyer/searchLawyerLno";

    public static final String URL_SUBMIT_PHONE_ORDER = BASE_DOMAIN_LIGHTING_OEDER + "/order/saveLno/new";

    public static final String URL_SUBMIT_PHONE_AUDIO = BASE_DOMAIN_LIGHTING_OEDER + "/upload/uploadAudioFile";

    /**
     * This uploads to the consult service rather than the order service used by
     * URL_SUBMIT_PHONE_AUDIO; the two differ in both base and path prefix.
     */
    public static final String URL_SUBMIT_PHONE_AUDIO_CONSULT = BASE_DOMAIN_NAME_ONLINE_CONSULT+"/onlineConsult/uploadAudioFile";
    public static final String URL_DELETE_PHONE_AUDIO = BASE_DOMAIN_LIGHTING_OEDER + "/upload/removeCacheFiles";

    public static final String URL_DELETE_PHONE_AUDIOS = BASE_DOMAIN_NAME_ONLINE_CONSULT + "/onlineConsult/removeAudioFile";

    public static final String URL_DELETE_PHONE_AUDIO_NEW = BASE_DOMAIN_LIGHTING_OEDER + "/orderFile/removeOrderFileId";

    /**
     * The segment between "/order/" and "/get" is written with Unicode escapes. Java reads these
     * as the characters they denote, so the stored string holds those characters rather than
     * backslash sequences. This class inserts no order value into it.
     */
    public static final String URL_LIGHTING_ORDER_DETIAL = BASE_DOMAIN_LIGHTING_OEDER + "/order/\u8ba2\u5355\u53f7\u7801/get";

    public static final String URL_LIGHTING_ORDER_LIST = BASE_DOMAIN_LIGHTING_OEDER + "/orderquery/myOrdersLno";

    /**
     * This is the same address as URL_USER_YELLOW_PAGE, since the lighting api base equals the api
     * base.
     */
    public static final String URL_GET_LAYER_DETAIL = BASE_DOMAIN_LIGHTING_API + "/lawyer/yellowPage";

    public static final String URL_GET_ORDER_DETAIL = BASE_DOMAIN_LIGHTING_OEDER + "/orderquery/orderDetailLno";

    public static final String URL_LIGHTING_PAY_ORDER = BASE_DOMAIN_LIGHTING_OEDER + "/userOrder/payLno";

    public static final String URL_LIGHTING_ORDER_EVALUATE = BASE_DOMAIN_LIGHTING_OEDER + "/userOrder/appraiseOrderLno";

    public static final String URL_LIGHTING_REFUND_LIST = BASE_DOMAIN_LIGHTING_OEDER + "/orderquery/canRefundList";

    public static final String URL_LIGHTING_REFUND_ORDER = BASE_DOMAIN_LIGHTING_OEDER + "/userOrder/applyRefundLno";

    /**
     * This is the same address as URL_My_DELETEORDER.
     */
    public static final String URL_LIGHT_REMOVE_ORDER = BASE_DOMAIN_LIGHTING_OEDER + "/order/removeOrder";

    public static final String URL_SET_ORDERSTATE_CHANGE = BASE_DOMAIN_LIGHTING_OEDER + "/orderstate/getChange/all";

    /**
     * This is the unversioned order host with a trailing slash; URL_UPLOADFILES_ONESERVICE_PHOTO
     * holds the same string.
     */
    public static final String URL_AUDIO_OUT = urlPrefix + "order.counselapp.example/";

    public static final String URL_AUDIO_OUTS = "";

    /**
     * The one-service endpoints use BASE_DOMAIN_ONESERVICE_ORDER, which equals the order base, so
     * URL_ONESERVICE_BACKPAY equals URL_BackPay.
     */
    public static final String URL_ONESERVICE_BACKPAY = BASE_DOMAIN_ONESERVICE_ORDER + "/userOrder/applyRefund";

    public static final String URL_ONESERVICE_STATE = BASE_DOMAIN_ONESERVICE_ORDER + "/orderquery/ossOrdersFinishedDynamic";

    public static final String URL_SET_REMOVER_SERVICE = BASE_DOMAIN_ONESERVICE_ORDER + "/order/removeOssOrder";

    public static final String URL_ONESERVICE_CREATE = BASE_DOMAIN_ONESERVICE_ORDER + "/order/saveOss/new";

    public static final String URL_ONESERVICE_LIST = BASE_DOMAIN_ONESERVICE_ORDER + "/orderquery/myOrdersOss";

    public static final String URL_ONESERVICE_PAY = BASE_DOMAIN_ONESERVICE_ORDER + "/userOrder/paymentOrder";

    public static final String URL_MERGE_PAY = BASE_DOMAIN_ONESERVICE_ORDER + "/userOrder/orderMergepayment";

    public static final String URL_PAY_EARNEST_MONEY = BASE_DOMAIN_ONESERVICE_ORDER + "/order/payEarnestMoney";

    /**
     * This appends "coinDetail_" to the fin wallet query path. The trailing underscore makes it a
     * different address from URL_COIN_HISTORY.
     */
    public static final String URL_UPDATE_CARD = BASE_DOMAIN_NAME_FIN + "/wallet/query/coinDetail_";

    /**
     * This is the same address as URL_GET_BAOCUN_PK further down.
     */
    public static final String URL_ADD_ORDER_PAY_DETAIL = BASE_DOMAIN_ONESERVICE_ORDER + "/order/addOrderPayDetail";

    public static final String URL_ONESERVICE_CHANGE = BASE_DOMAIN_ONESERVICE_ORDER + "/orderstate/getUnReadSum";

    /**
     * URL_ONESERVICE_CHANGES_New appends "/all" to this path.
     */
    public static final String URL_ONESERVICE_CHANGES = BASE_DOMAIN_ONESERVICE_ORDER + "/orderstate/changeState";
    public static final String URL_ONESERVICE_CHANGES_New = BASE_DOMAIN_ONESERVICE_ORDER + "/orderstate/changeState/all";

    public static final String URL_ONESERVICE_SUBMIT = BASE_DOMAIN_ONESERVICE_ORDER + "/userOrder/ossAppraiseOrder";

    public static final String URL_ONESERVICE_CHAXUN = BASE_DOMAIN_ONESERVICE_ORDER + "/oss/list/new";

    public static final String URL_ONESERVICE_CHAXUN_NEW = BASE_DOMAIN_ONESERVICE_ORDER + "/oss/list/hotService";

    public static final String URL_SET_ONESERVICE_SEARCH = BASE_DOMAIN_ONESERVICE_ORDER + "/oss/search";

    /**
     * URL_GET_ORDER_DETAILS, URL_GET_ORDER_DETAILS_NULL and URL_GET_ORDER_DETAILS_NEW hold one
     * address, ".../apis/1.2.9/order/orderquery/orderDetail".
     */
    public static final String URL_GET_ORDER_DETAILS = BASE_DOMAIN_ONESERVICE_ORDER + "/orderquery/orderDetail";
    public static final String URL_GET_ORDER_DETAILS_NULL = BASE_DOMAIN_ONESERVICE_ORDER + "/orderquery/orderDetail";

    public static final String URL_GET_ORDER_DETAILS_NEW = BASE_DOMAIN_ONESERVICE_ORDER + "/orderquery/orderDetail";

    public static final String URL_GET_PROMPT = BASE_DOMAIN_ONESERVICE_ORDER + "/order/products/getProductInfo";

    public static final String URL_FILES_DELETE = BASE_DOMAIN_ONESERVICE_ORDER + "/upload/removeFile";

    public static final String URL_GET_MESSAGE_LIST = BASE_DOMAIN_ONESERVICE_ORDER + "/talking/messageCenterList";

    public static final String URL_GET_MESSAGE_NOTE = BASE_DOMAIN_ONESERVICE_ORDER + "/talking/list";

    public static final String URL_GET_SEND_MESSAGE = BASE_DOMAIN_ONESERVICE_ORDER + "/talking/save";

    public static final String URL_GET_DELETE_TALK = BASE_DOMAIN_ONESERVICE_ORDER + "/talking/removeMessage";

    public static final String URL_GET_UNREAD = BASE_DOMAIN_ONESERVICE_ORDER + "/talking/unReadRemind";

    public static final String URL_GET_MESSAGE_HEAD_NICK = BASE_DOMAIN_ONESERVICE_ORDER + "/talking/getHeadAndName";

    public static final String URL_UPLOADFILES_ONESERVICE = BASE_DOMAIN_ONESERVICE_ORDER + "/upload/uploadFiles";

    /**
     * Worked value on the boss base: ".../apis/1.2.9/boss/admin/appVersion/uploadLogFile".
     */
    public static final String URL_UPLOADFILES_LOG = BASE_DOMAIN_NAME_BOSS + "/admin/appVersion/uploadLogFile";

    public static final String URL_UPLOADFILES_ONESERVICE_PHOTO = urlPrefix + "order.counselapp.example/";

    /**
     * BASE_DOMAIN_NEWS has the zt value, so this is ".../apis/1.2.9/zt/news/top" and not an
     * address on the news cms host.
     */
    public static final String URL_LLIFE_TOP_SOLF = BASE_DOMAIN_NEWS + "/news/top";

    public static final String URL_BANNER_PAGE = BASE_DOMAIN_NAME_API + "/searchLawyer/getIndexBanner";

    public static final String URL_LLIFE_COM = BASE_DOMAIN_NEWS + "/news/list";

    public static final String URL_CONTRACT_CATEGORY_GET = BASE_DOMAIN_NAME_CONTRACT + "/contract/loadByLevel";

    public static final String URL_CONTRACT_LIST_VER = BASE_DOMAIN_NAME_CONTRACT + "/contract/getContractListByDocumentId";

    public static final String URL_Contract_LIST_HOR = BASE_DOMAIN_NAME_CONTRACT + "/contract/getDefaultContractList";
    public static final String URL_CONTRACT_LIST_SEARCH_HOR = BASE_DOMAIN_NAME_CONTRACT + "/contract/getContractWriting";

    public static final String URL_SEARCH_CONTRACT_BY_KEYWORD = BASE_DOMAIN_NAME_CONTRACT + "/contract/getContractListByLevelOne";

    /**
     * This extends the path of URL_My_URL_My_WEITUOORDER with "/all".
     */
    public static final String URL_USER_LIST = BASE_DOMAIN_NAME_ORDER + "/orderquery/deputeOrders/all";

    public static final String URL_LAWYER_LETTER_CREATE = BASE_DOMAIN_ONESERVICE_ORDER + "/order/save/ver01";

    public static final String URL_ORDER_SAVEORDER_CREATE = BASE_DOMAIN_ONESERVICE_ORDER + "/order/saveUnifyOrder";

    public static final String URL_ORDER_CANCELORDER = BASE_DOMAIN_ONESERVICE_ORDER + "/order/cancelOrder";

    public static final String URL_ORDER_MATHINGLAWYER = BASE_DOMAIN_ONESERVICE_ORDER + "/order/updateMatchingLawyer";

    public static final String URL_ORDER_SAVE_ORDER_BIDDING = BASE_DOMAIN_ONESERVICE_ORDER + "/order/saveBiddingOrder";

    public static final String URL_ORDER_TENDER_BIDDING_DETAIL = BASE_DOMAIN_ONESERVICE_ORDER + "/orderquery/orderBiddingDetail";

    public static final String URL_ORDER_TENDER_QUOTATION_DETAIL = BASE_DOMAIN_ONESERVICE_ORDER + "/orderquery/getEntrustOrderDetail";

    public static final String URL_ORDER_TENDER_PURSUE = BASE_DOMAIN_ONESERVICE_ORDER + "/order/lawyerPursue";

    public static final String URL_ORDER_TENDER_LAWYER_OFFER = BASE_DOMAIN_ONESERVICE_ORDER + "/order/lawyerOffer";

    public static final String URL_ORDER_TENDER_LAWYER_OFFER_UPDATE = BASE_DOMAIN_ONESERVICE_ORDER + "/order/lawyerUpdateOffer";

    public static final String URL_ORDER_TENDER_BIDDING_COMMENT = BASE_DOMAIN_ONESERVICE_ORDER + "/order/orderBiddingComment";

    public static final String URL_ORDER_TENDER_CANCEL_ORDER = BASE_DOMAIN_ONESERVICE_ORDER + "/userOrder/cancelBiddingOrder";

    public static final String URL_DETAILS_SHOW = BASE_DOMAIN_ONESERVICE_ORDER + "/order/products/getDetail";

    public static final String URL_GET_ORDER_LIST = BASE_DOMAIN_ONESERVICE_ORDER + "/orderquery/fwOrders";

    public static final String URL_GET_ORDER_TYPE = BASE_DOMAIN_ONESERVICE_ORDER + "/orderquery/fwOrderType";

    public static final String URL_GET_ORDER_STATE = BASE_DOMAIN_ONESERVICE_ORDER + "/orderquery/fwOrderState";

    public static final String URL_GET_USER_COUNT = BASE_DOMAIN_NAME_U + "/user/getUserCount";
    public static final String URL_LAW_HOME = BASE_DOMAIN_NAME_API + "/searchLawyer/livelyLawyer/notOrg";

    public static final String URL_LAWYER = BASE_DOMAIN_NAME_API + "/searchLawyer/massive";

    public static final String URL_LAWYER_NEW = BASE_DOMAIN_NAME_API + "/searchLawyer/searchServiceLawyer";
    public static final String URL_GET_BACKGROUND = BASE_DOMAIN_NAME_API + "/userCenter/festivalSkinShow/get";

    public static final String URL_GET_BAOCUN_PK = BASE_DOMAIN_NAME_ORDER + "/order/addOrderPayDetail";

    public static final String URL_GET_CHUNJIE = BASE_DOMAIN_NAME_DEV + "/js/skin.js";
    public static final String URL_FEED_BACK_LIST_NEW = BASE_DOMAIN_NAME_API + "/feedback/feedbackListNew";
    /**
     * URL_FEED_BACK_CREATE_NEW and URL_FEED_BACK_GET_DETAIL are the absolute forms of the relative
     * URL_FEED_BACK_CREATE_NEW2 and URL_FEED_BACK_GET_DETAIL2 near the top.
     */
    public static final String URL_FEED_BACK_CREATE_NEW = BASE_DOMAIN_NAME_API + "/feedback/createFeedbackNew";

    public static final String URL_FEED_BACK_CREATE = BASE_DOMAIN_NAME_API + "/feedback/createFeedback";

    public static final String URL_FEED_BACK_LIST = BASE_DOMAIN_NAME_API + "/feedback/feedbackList";

    public static final String URL_FEED_BACK_REMOVE = BASE_DOMAIN_NAME_API + "/feedback/removeOne";

    public static final String URL_FEED_BACK_GET = BASE_DOMAIN_NAME_API + "/feedback/getOne";

    public static final String URL_FEED_BACK_GET_DETAIL = BASE_DOMAIN_NAME_API + "/feedback/getFeedBackDetails";

    public static final String URL_USER_GET_IMTOKEN = BASE_DOMAIN_NAME_API + "/user/getToken";

    public static final String URL_USER_GET_FRIENDLIST = BASE_DOMAIN_NAME_API + "/userFriend/userFriendList";

    public static final String URL_USER_GET_CREATEUSERGROUP = BASE_DOMAIN_NAME_API + "/userGroup/createUserGroup";

    public static final String URL_USER_SET_PHOTO = BASE_DOMAIN_NAME_API + "/userGroup/uploadUserGroupImg";

    public static final String URL_USER_GET_QUITUSERGROUP = BASE_DOMAIN_NAME_API + "/userGroup/quitUserGroup";

    public static final String URL_USER_GET_SELECTUSERGROUP = BASE_DOMAIN_NAME_API + "/userGroup/selectUserGroup";

    public static final String URL_USER_GET_SELECTUSERGROUPBYID = BASE_DOMAIN_NAME_API + "/userGroup/selectUserGroupById";

    public static final String URL_USER_GET_DISSMISSUSERGROUP = BASE_DOMAIN_NAME_API + "/userGroup/dismissUserGroup";
    /**
     * URL_USER_GET_ADDUSERGROUP and URL_USER_ADDUSER hold the same address.
     */
    public static final String URL_USER_GET_ADDUSERGROUP = BASE_DOMAIN_NAME_API + "/userGroup/addUserGroup";
    public static final String URL_USER_UPDATE_PHOTO = BASE_DOMAIN_NAME_API + "/userGroupImage/updateUserGroupImage";
    public static final String URL_USER_ADD_USERBLACK = BASE_DOMAIN_NAME_API + "/userBlack/addUserBlack";
    public static final String URL_USER_ADD_DELUSERBLACK = BASE_DOMAIN_NAME_API + "/userBlack/delUserBlack";
    public static final String URL_USER_DELMEMBERS = BASE_DOMAIN_NAME_API + "/userGroupMembers/delMembers";
    public static final String URL_USER_ADDUSER = BASE_DOMAIN_NAME_API + "/userGroup/addUserGroup";
    public static final String URL_USER_DELUSERFRIEND = BASE_DOMAIN_NAME_API + "/userFriend/delUserFriend";
    public static final String URL_USER_BLACK_FRIEND = BASE_DOMAIN_NAME_API + "/userBlack/selectUserBlackList";
    public static final String URL_USER_RENCENTY_FRIEND = BASE_DOMAIN_NAME_API + "/userFriend/userFriendRecentlyList";
    public static final String URL_USER_RENAME_GROUP = BASE_DOMAIN_NAME_API + "/userGroup/updateGroupName";
    public static final String URL_USER_SELETE_BY_FRIEND = BASE_DOMAIN_NAME_API + "/userFriend/selectUserByMobile";
    public static final String URL_USER_ADD_BY_FRIEND = BASE_DOMAIN_NAME_API + "/userFriend/addUserFriend";
    public static final String URL_USER_FRIEND_BY_ID = BASE_DOMAIN_NAME_API + "/userFriend/selectUserById";
    /**
     * This is the same address as URL_USER_UPDATE_REMARK further down.
     */
    public static final String URL_USER_FRIEND_RENAME = BASE_DOMAIN_NAME_API + "/userFriend/updateRemark";

    public static final String URL_USER_ORDER_STATES = BASE_DOMAIN_NAME_API + "/userCall/selectUserInfoByUserId";

    public static final String URL_USER_GET_COUNT = BASE_DOMAIN_NAME_U + "/user/getUserCunsultCount";
    public static final String URL_USER_CONSULT_SELECT = BASE_DOMAIN_NAME_ONLINE_CONSULT + "/onlineConsult/userConsultSelect";
    public static final String URL_USER_CONSULT_REDUCE = BASE_DOMAIN_NAME_ONLINE_CONSULT + "/onlineConsult/userConsultReduce";
    /**
     * This is the same address as URL_DETAILS_SHOW.
     */
    public static final String URL_USER_PRODUCTS_GETDETAIL = BASE_DOMAIN_NAME_ORDER + "/order/products/getDetail";
    public static final String URL_CONSULT_PAY = BASE_DOMAIN_NAME_ONLINE_CONSULT + "/onlineConsult/userConsultPay";

    /**
     * URL_CONSULT_DETAILS1 to 3 add a digit suffix to this path, and each is a separate endpoint
     * string.
     */
    public static final String URL_CONSULT_DETAILS = BASE_DOMAIN_NAME_ONLINE_CONSULT + "/onlineConsult/getConsultByIdNew";

    public static final String URL_CONSULT_DETAILS1 = BASE_DOMAIN_NAME_ONLINE_CONSULT + "/onlineConsult/getConsultByIdNew1";

    public static final String URL_CONSULT_DETAILS2 = BASE_DOMAIN_NAME_ONLINE_CONSULT + "/onlineConsult/getConsultByIdNew2";

    public static final String URL_CONSULT_DETAILS3 = BASE_DOMAIN_NAME_ONLINE_CONSULT + "/onlineConsult/getConsultByIdNew3";
    /**
     * The live and short-video endpoints sit on the api base, except URL_GET_HuntCoin_Balance,
     * which uses the fin base.
     */
    public static final String URL_GET_PRESENTS_LIST = BASE_DOMAIN_NAME_API + "/livePresents/getPresentsList";
    public static final String URL_GET_FAVORITE_VIDEO_LIST = BASE_DOMAIN_NAME_API + "/videofavorites/getMyFavoritesVideo";
    public static final String URL_GET_HuntCoin_Balance = BASE_DOMAIN_NAME_FIN + "/wallet/query/liveHuntCoinBalance";
    public static final String URL_GET_LIVE_sendPresents = BASE_DOMAIN_NAME_API + "/livePresents/sendPresents";
    public static final String URL_GET_LIVE_updateHuntCoinBalance = BASE_DOMAIN_NAME_API + "/wallet/updateHuntCoinBalance";
    public static final String URL_GET_LIVE_getAudienceList = BASE_DOMAIN_NAME_API + "/liveChatroom/getAudienceList";
    public static final String URL_GET_LIVE_getLiveChatroom = BASE_DOMAIN_NAME_API + "/liveChatroom/getLiveChatroom";
    public static final String URL_GET_LIVE_UPDATELIVEUSERSUPPORT = BASE_DOMAIN_NAME_API + "/liveUserSupport/updateLiveUserSupport";
    public static final String URL_GET_LIVE_QUITCHATROOM = BASE_DOMAIN_NAME_API + "/liveChatroom/quitChatroom";
    public static final String URL_GET_LIVE_FINDINDEXVIDEOBYTYPE = BASE_DOMAIN_NAME_API + "/shortVideo/findIndexVideoByType";
    public static final String URL_GET_LIVE_GETRECOMMENDVIDEO = BASE_DOMAIN_NAME_API + "/shortVideo/getRecommendVideo";

    public static final String URL_GET_LIVE_VIDEO = BASE_DOMAIN_NAME_API + "/shortVideo/findVideo";

    public static final String URL_GET_LIVE_VIDEO_VID = BASE_DOMAIN_NAME_API + "/shortVideo/findVideoByVid";

    public static final String URL_GET_LIVE_FINDLIVEVIDEOBYTYPE = BASE_DOMAIN_NAME_API + "/shortVideo/findLiveVideoByTypeApp";

    public static final String URL_GET_LIVE_SELECTHONGFANEXPERTBYTYPE = BASE_DOMAIN_NAME_API + "/LiveLegalExpert/selectHongFanExpertByType";

    public static final String URL_GET_LIVE_LAWYERVIDEO = BASE_DOMAIN_NAME_API + "/shortVideo/lawyerVideo";

    public static final String URL_GET_LIVE_SELECTLEGALEXPERTBYTYPE = BASE_DOMAIN_NAME_API + "/LiveLegalExpert/selectLegalExpertByType";

    public static final String URL_GET_LIVE_ADDLIVEUSERSTOREPORT = BASE_DOMAIN_NAME_API + "/liveUsersToReport/addLiveUsersToReport";

    public static final String URL_GET_LIVE_GETMYPUBLISHEDALLVIDEO = BASE_DOMAIN_NAME_API + "/shortVideo/getMyPublishedAllVideo";

    public static final String URL_GET_LIVE_INDEXRECOMMENDVIDEO = BASE_DOMAIN_NAME_API + "/shortVideo/indexRecommendVideoByAPP";

    public static final String URL_GET_LIVE_JOINLIVECHATROOM = BASE_DOMAIN_NAME_API + "/liveChatroom/joinLiveChatroom";

    public static final String URL_GET_LIVE_NOTICEMESSAGE = BASE_DOMAIN_NAME_API + "/liveChatroom/noticeMessage";

    public static final String URL_GET_LIVE_REMOVEFAVORITESBYIDS = BASE_DOMAIN_NAME_API + "/videofavorites/removeFavoritesByIds";

    public static final String URL_GET_LIVE_INDEXSHOWVIDEO = BASE_DOMAIN_NAME_API + "/shortVideo/indexRecommendVideo";
    public static final String URL_USER_FAVORITE_BYIDS = BASE_DOMAIN_NAME_API + "/videofavorites/removeFavoritesByVids";
    public static final String URL_GET_LAWYER_SELECTBYNO = BASE_DOMAIN_NAME_API + "/lawyer/selectByNo";
    public static final String URL_USER_VIDEO_COMMENT = BASE_DOMAIN_NAME_API + "/shortVideo/createVideoComment";

    public static final String URL_USER_FAVORITE_BYSHORTVID = BASE_DOMAIN_NAME_API + "/videofavorites/createFavoritesByShortVid";

    public static final String URL_USER_VIDEO_BYID = BASE_DOMAIN_NAME_API + "/shortVideo/getShortVideoInfoById";

    public static final String URL_USER_LIVEVIDEO_BYID = BASE_DOMAIN_NAME_API + "/shortVideo/getLiveVideoInfoById";

    public static final String URL_USER_VIDEO_COMMENT_LIST = BASE_DOMAIN_NAME_API + "/shortVideo/selectVideoComment";

    public static final String URL_USER_VIDEO_PRESENTS = BASE_DOMAIN_NAME_API + "/ShortVideoPresents/sendShortVideoPresents";

    public static final String URL_USER_VIDEO_FOR_USER = BASE_DOMAIN_NAME_API + "/shortVideo/recommendVideoForUser";

    public static final String URL_USER_SELECT_MERGE_ORDER = BASE_DOMAIN_NAME_ORDER + "/orderquery/selectMergeOrderByNo";

    public static final String URL_ORDER_ORDERREFUNDDETAIL = BASE_DOMAIN_NAME_ORDER + "/orderquery/orderRefundDetail";

    public static final String URL_AD = BASE_DOMAIN_NAME_API + "/bannerImg/getKehuImg";

    /**
     * This is the absolute form of the relative URL_HOME_PAGE_BANNER_FROM_BOSS path further down.
     */
    public static final String URL_BANNER_IMG = BASE_DOMAIN_NAME_API + "/bannerImg/getKehuBannerImg";

    /**
     * The QR login endpoints sit on the versioned u base under "/webQRcode".
     */
    public static final String URL_SCAN_STAUTS = BASE_DOMAIN_NAME_U + "/webQRcode/scannQrcodeStatus";

    public static final String URL_SCAN_UNLOGIN = BASE_DOMAIN_NAME_U + "/webQRcode/cancelLogQrcode";

    public static final String URL_SCAN_LOGIN = BASE_DOMAIN_NAME_U + "/webQRcode/confirmLogQrcode";

    public static final String URL_PRODUCT_LIST = BASE_DOMAIN_NAME_ONLINE_CONSULT + "/onlineConsult/consultProductList";
    public static final String URL_GD_LIST = BASE_DOMAIN_NAME_ONLINE_CONSULT + "/onlineConsult/consultGDList";

    public static final String URL_HOME_BIG_DATA = BASE_DOMAIN_BIG_DATA + "/contract/listAllNew";

    public static final String URL_HOME_ZHUANT_ZI_NEW = BASE_DOMAIN_ZHUANTI + "/article/serachAllForFS";
    public static final String URL_GET_LIVE_SEARCHVIDEOBYKEYWORD = BASE_DOMAIN_NAME_API + "/shortVideo/searchVideoByKeyword";

    public static final String URL_IM_GETTABONETOONETALK = BASE_DOMAIN_LIGHTING_API + "/tabOnetoonetalk/getTabOnetoonetalk";
    public static final String URL_IM_UPDATETABONETOONETALKTIMES = BASE_DOMAIN_LIGHTING_API + "/tabOnetoonetalk/updateTabOnetoonetalkTimes";

    public static final String URL_VIP_COMPANY = BASE_DOMAIN_LIGHTING_API + "/userVIP/getCompanyVIPInfo";

    public static final String URL_VIP_PERSONAL = BASE_DOMAIN_LIGHTING_API + "/userVIP/getPersonalVIPInfo";
    /**
     * This is the relative form of the path used by URL_VIP_GET_MY_VIP_INFO. Trace through
     * getMergedURL(null, it): the path becomes "/userVIP/getMyVIPInfoNew", contains "/u", and
     * resolves to urlPrefix + "u.counselapp.example/userVIP/getMyVIPInfoNew".
     */
    public static final String URL_VIP_PERSONAL_NEW = "userVIP/getMyVIPInfoNew";

    public static final String URL_VIP_CONTRACT = BASE_DOMAIN_NAME_API + "/vipService/getContractVip";

    public static final String URL_VIP_CONTRACT_PAY = BASE_DOMAIN_NAME_CONTRACT + "/contract/payContractVipNew";

    public static final String URL_VIP_SERVICE = BASE_DOMAIN_NAME_API + "/userVIP/getUserVIPInfo";

    public static final String URL_VIP_CARD_ACTIVATE_HISTORY = BASE_DOMAIN_NAME_API + "/userVIP/getUserActivateRecord";

    public static final String URL_VIP_CARD_ACTIVATE = BASE_DOMAIN_NAME_API + "/userVIP/userActivateVIP";

    public static final String URL_VIPCARDS_PAY = BASE_DOMAIN_NAME_API + "/vip/vipPay";

    /**
     * This sits on the notify base, ".../apis/1.2.9/notify/notice/sms/UserSMSCountPay", like the
     * SMS endpoints further down.
     */
    public static final String URL_Count_PAY = BASE_DOMAIN_NAME_NOTIFY + "/notice/sms/UserSMSCountPay";

    public static final String URL_SAVE_LAWYERPHONE = BASE_DOMAIN_NAME_API + "/lawyer/saveLawyerPhonePay";

    public static final String URL_LAWYER_PHONE_PAY = BASE_DOMAIN_NAME_API + "/lawyer/userLawyerPhonePay";

    public static final String URL_GET_SEND_DESSERT = BASE_DOMAIN_NAME_ORDER + "/orderSenddessert/getSenddessert";

    public static final String URL_GET_SEND_DESSERT2 = BASE_DOMAIN_NAME_ORDER + "/orderMakeupfee/orderRepairCost";

    public static final String URL_GET_PRODUCT_LIST = BASE_DOMAIN_NAME_ORDER + "/lawyerpricing/getLawyerProductListFroAPP";

    /**
     * Unlike its final neighbours, this field is public and not final, so other code can replace
     * it at run time. Its initial value is ".../apis/1.2.9/api/bannerImg/getHomePageBanner".
     */
    public static String URL_HOME_PAGE_BANNER = BASE_DOMAIN_NAME_API + "/bannerImg/getHomePageBanner";

    /**
     * This is a relative path with no leading slash; the same path on the api base is
     * URL_BANNER_IMG.
     */
    public static final String URL_HOME_PAGE_BANNER_FROM_BOSS = "bannerImg/getKehuBannerImg";

    public static final String URL_HOME_PAGE_LAWYER_LIST = "searchLawyer/indexListByCity";

    public static final String URL_LIVE_LAWYER = BASE_DOMAIN_NAME_API + "/searchLawyer/livelyLawyer";

    public static final String URL_RECOMMEND_LAWYERS = BASE_DOMAIN_NAME_API + "/searchLawyer/recommendLawyers";

    public static final String URL_ORDER_RECEIVING = BASE_DOMAIN_NAME_API + "/lawyerOrderReceiving/getLawyerOrderReceiving";

    public static final String URL_ALL_LAWYER = BASE_DOMAIN_NAME_API + "/searchLawyer/getIndexLawyerListForApp";

    public static final String URL_RANK_LIST = BASE_DOMAIN_NAME_API + "/searchLawyer/getRankList";

    public static final String URL_EXPERTISE_LAWYER = BASE_DOMAIN_NAME_API + "/searchLawyer/getExpertiseLawyerByApp";

    public static final String URL_SERVICE_LAWYER = BASE_DOMAIN_NAME_API + "/searchLawyer/getServiceLawyerByApp";

    public static final String URL_CITY_LAWYER = BASE_DOMAIN_NAME_API + "/searchLawyer/getCityLawyerByApp";

    /**
     * The document endpoints sit on the wenku base:
     * ".../apis/1.2.9/wenku/wenku/selectCommonDocument".
     */
    public static final String URL_DOCUMENT_BYID = BASE_DOMAIN_NAME_WENKU + "/wenku/selectCommonDocument";
    public static final String URL_DOCUMENT_NEW = BASE_DOMAIN_NAME_WENKU + "/wenku/selectDocument";

    public static final String URL_DOCUMENT_SEARCH = BASE_DOMAIN_NAME_WENKU + "/wenku/selectDocumentByKeyWord";

    public static final String URL_CALL_LAWYER = BASE_DOMAIN_NAME_ORDER + "/lawyerOrder/getCall";

    public static final String URL_CANCEL_REFUND = BASE_DOMAIN_NAME_ORDER + "/userOrder/cancelApplyRefund";

    public static final String URL_DYNAMIC_DETAIL = BASE_DOMAIN_NAME_API + "/lawyer/dynamics/getDetail";

    public static final String URL_DYNAMIC_DELETE = BASE_DOMAIN_NAME_API + "/lawyer/dynamics/deleteDynamics";

    public static final String URL_FAVORITE_WENKU = BASE_DOMAIN_NAME_API + "/user/favorites/initFavoritesByWenku";

    public static final String URL_USER_GET_FRIEND = BASE_DOMAIN_NAME_U + "/user/getFriendList";

    public static final String URL_HIDDEN_QUESTIONS = BASE_DOMAIN_NAME_CONSULT + "/onlineConsult/hiddenQuestions";

    public static final String URL_HIDDEN_QUESTIONS_NEW = BASE_DOMAIN_NAME_CONSULT + "/onlineConsult/hiddenQuestionsNew";

    public static final String URL_ALI_LIVE_MUSIC_LIST = BASE_DOMAIN_NAME_API + "/liveMusic/getLiveMusicList";

    public static final String URL_GET_USER_ACCESS_RECORDS = BASE_DOMAIN_NAME_API + "/user/getUserAccessRecords";

    /**
     * The trailing slash lets a relative path without a leading slash be appended directly. For
     * example, BASE_URL + URL_ALONE_ARTICLE_LIST gives ".../apis/1.2.9/api/lawyerArticle/list".
     */
    public static final String BASE_URL = BASE_DOMAIN_NAME_API + "/";
    /**
     * This is the order-base counterpart of BASE_URL: ".../apis/1.2.9/order/" with the same
     * trailing slash.
     */
    public static final String BASE_URL_ORDER = BASE_DOMAIN_NAME_ORDER + "/";

    public static final String URL_SEARCH_LIST_HOT_WORD = BASE_DOMAIN_ZHUANTI + "/search/listHotword";

    public static final String URL_GET_USER_SMS_DETAIL = BASE_DOMAIN_NAME_NOTIFY + "/notice/sms/getUserSMSDetail";
    public static final String URL_GET_USER_SMS_TEMPLATE = BASE_DOMAIN_NAME_NOTIFY + "/notice/sms/getUserSMSTemplate";
    public static final String URL_GET_USER_SMS_Count = BASE_DOMAIN_NAME_NOTIFY + "/notice/sms/getUserSMSCount";
    public static final String URL_GET_PRODUCT_DETAIL = BASE_DOMAIN_NAME_ORDER + "/order/products/getProductDetail";
    public static final String URL_GET_PRODUCT_DETAIL_APP = BASE_DOMAIN_NAME_ORDER + "/order/products/getProductDetailForAPP";

    public static final String URL_Send_SMS_FROM_USER = BASE_DOMAIN_NAME_NOTIFY + "/notice/sms/sendSMSfromUser";

    public static final String URL_TUIJIAN_CONSULT_LIST = BASE_DOMAIN_NAME_CONSULT + "/onlineConsult/tuijianConsultList";

    public static final String URL_TUIJIAN_ORDER_LIST = BASE_DOMAIN_NAME_ORDER + "/order/tuijianOrderList";

    public static final String URL_TUIJIAN_CONTRACT_LIST = BASE_DOMAIN_NAME_CONTRACT + "/contract/tuijianContractList";

    public static final String URL_VIP_GET_VIP_INFO_LIST = BASE_DOMAIN_NAME_API + "/vip/getVipInfo";
    public static final String URL_VIP_GET_MY_VIP_INFO = BASE_DOMAIN_NAME_API + "/userVIP/getMyVIPInfoNew";
    /**
     * These promotion paths are relative, like the popularize paths at the top. getMergedURL with
     * no base finds none of its markers in "/popularize/getRewardList" and returns that path still
     * relative.
     */
    public static final String URL_VIP_PROMOTION_GET_REWARD_LIST = "popularize/getRewardList";
    public static final String URL_VIP_PROMOTION_BIND_SHOP_MANAGE_NUM = "popularize/bindShopManageNumber";
    /**
     * These two are absolute upload addresses on the u and consult bases, unlike the relative
     * popularize paths beside them.
     */
    public static final String URL_VIP_PROMOTION_SENIOR_PROMOTERS_SHOP_UPLOAD_IMG = BASE_DOMAIN_NAME_U + "/uploadElegantPhotosNew";
    public static final String URL_VIP_PROMOTION_SENIOR_PROMOTERS_SHOP_UPLOAD_IMG1 = BASE_DOMAIN_NAME_CONSULT + "/onlineConsult/uploadImg";
    public static final String URL_VIP_CONTRACT_NEW = BASE_DOMAIN_NAME_CONTRACT + "/vipContract/getContractVipNew";

    public static final String URL_SEND_SMS_FOR_INVITE_CODE = BASE_DOMAIN_NAME_NOTIFY + "/notice/sms/sendMessageForInviteRegister";

    /**
     * This spells out the order base instead of reading BASE_DOMAIN_NAME_ORDER. With the defaults
     * it equals BASE_DOMAIN_NAME_ORDER + "/lawyerpricing/getLawyerProductDetails", but editing the
     * host in BASE_DOMAIN_NAME_DEV's declaration would not reach it.
     */
    public static final String URL_PRODUCT_GET_LAWYER_PRODUCT = urlPrefix + "www.counselapp.example/apis" + pathVersion + "/order/lawyerpricing/getLawyerProductDetails";

    public static final String URL_FLFGK_DOCUMENT_DETAIL = BASE_DOMAIN_NAME_WENKU + "/wenku/selectById";

    public static final String URL_ORDER_ORDER_RELATION_FOR_IM = BASE_DOMAIN_NAME_ORDER + "/order/orderRelationForUser";

    public static final String URL_USER_REQUEST_SWAP_WE_CHAT = BASE_DOMAIN_NAME_API + "/userFriend/requestSwapWeChat";

    public static final String URL_USER_AGREE_SWAP_WE_CHAT = BASE_DOMAIN_NAME_API + "/userFriend/agreeSwapWeChat";

    public static final String URL_USER_REFUSE_SWAP_WE_CHAT = BASE_DOMAIN_NAME_API + "/userFriend/refuseSwapWeChat";

    public static final String URL_USER_UPDATE_REMARK = BASE_DOMAIN_NAME_API + "/userFriend/updateRemark";

    public static final String URL_USER_SET_WE_CHAT = BASE_DOMAIN_NAME_U + "/user/setWeChat";

    public static final String URL_CONTINUE_CALL_LAWYER = BASE_DOMAIN_NAME_ORDER + "/lawyerOrder/continueCall";

    /**
     * WeChat binding goes through the u base, while the swap requests above use the api base.
     */
    public static final String URL_BINGDING_WECHAT = BASE_DOMAIN_NAME_U + "/user/bindingWeChat";

    public static final String URL_UNBINGDING_WECHAT = BASE_DOMAIN_NAME_U + "/user/unbindWeChat";

    public static final String URL_CONTINUE_SUPER_CALL_LAWYER = BASE_DOMAIN_NAME_ORDER + "/lawyerOrder/continueSuperCall";

    public static final String URL_CONTINUE_SUPER_CALL_LAWYER_NEXT = BASE_DOMAIN_NAME_ORDER + "/lawyerOrder/superCallNextLawyer";

    public static final String URL_SUPER_CALL_PAY_TO_LAWYER = BASE_DOMAIN_NAME_ORDER + "/lawyerOrder/paySuperCall";

    public static final String URL_SUPER_CALL_SERVICE_COMPLETE = BASE_DOMAIN_NAME_ORDER + "/lawyerOrder/superCallServiceComplete";

    /**
     * These community lookups by code sit on the api base.
     */
    public static final String URL_GET_AREA_DISTRICT_BY_CODE = BASE_DOMAIN_NAME_API + "/userCommunity/getCommunityByCode";
    public static final String URL_GET_AREA_DISTRICT_LAWYER_BY_CODE = BASE_DOMAIN_NAME_API + "/userCommunity/getLawyersByCode";

    // Joins a relative path to the given base; without a base, the host is chosen from the path's prefix.
    public static String getMergedURL(String url, String data) {
        String dataNew;
        // All four line constants share one case body, so the result is the same whichever line is
        // active, as long as LINE_TYPE holds one of them.
        switch (LINE_TYPE) {
            case DEV:
            case TEST:
            case PRE_ONLINE:
            case ONLINE:
                // A null path yields an empty string whatever base is passed, so callers receive
                // "" rather than null.
                if (data == null) return "";
                // An absolute address is returned as given and the base is ignored; for example,
                // URL_APP_RN_BUNDLE comes back unchanged.
                if (data.startsWith("http://") || data.startsWith("https://")) {
                    dataNew = data;
                } else {
                    // Adds the leading slash that the relative constants lack, so
                    // "lawyerArticle/list" becomes "/lawyerArticle/list" before joining.
                    if (!data.startsWith("/")) {
                        data = "/" + data;
                    }
                    // TextUtils.isEmpty is true for both null and "", so either kind of missing
                    // base makes the method choose a host from the path.
                    if (TextUtils.isEmpty(url)) {
                        // The tests use contains, not startsWith, so a marker anywhere in the path
                        // counts, and the first test that matches, in this order, decides the
                        // host. Example: "/upload/uploadFiles" matches "/u" and becomes urlPrefix
                        // + "u.counselapp.example/upload/uploadFiles".
                        if (data.contains("/dyn")) {
                            // Reads the current BASE_DOMAIN_NAME2 field on each call, so
                            // reassigning that field changes where "/dyn" paths go.
                            dataNew = UrlConstant.BASE_DOMAIN_NAME2 + data;
                        } else if (data.contains("/cms")) {
                            dataNew = UrlConstant.BASE_DOMAIN_NAME3 + data;
                        } else if (data.contains("/dyn2")) {
                            dataNew = UrlConstant.BASE_DOMAIN_NAME4 + data;
                        } else if (data.contains("/u")) {
                            // These three branches rebuild their host from urlPrefix on each call,
                            // so a reassigned urlPrefix takes effect here even though the constant
                            // fields keep their class-init values. Their strings equal
                            // BASE_DOMAIN_NAME_U_STATIC, IMAGE_URL_API and
                            // BASE_DOMAIN_ZHUANTI_NO_CODE.
                            dataNew = UrlConstant.urlPrefix + "u.counselapp.example" + data;
                        } else if (data.contains("/api")) {
                            dataNew = UrlConstant.urlPrefix + "api.counselapp.example" + data;
                        } else if (data.contains("/zt")) {
                            dataNew = UrlConstant.urlPrefix + "zt.counselapp.example" + data;
                        } else {
                            // When no marker matches, the path is returned still relative, with
                            // only its leading slash added; "popularize/getPromoterItems" yields
                            // "/popularize/getPromoterItems".
                            dataNew = data;
                        }
                    } else {
                        // With a base, the path is appended to it;
                        // getMergedURL(BASE_DOMAIN_NAME_API, URL_LAWYER_RANK_LIST) gives
                        // ".../apis/1.2.9/api/searchLawyer/indexListByRank". The base is expected
                        // without a trailing slash, since the path now starts with one.
                        dataNew = url + data;
                    }
                }
                return dataNew;
        }
        // This is reached only when LINE_TYPE holds a value outside the four line constants. The
        // path is then returned as given, with no slash or host added, and it may be null.
        return data;
    }
}
