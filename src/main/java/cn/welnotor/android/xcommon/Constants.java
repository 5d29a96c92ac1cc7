/*
 * Collects shared constants: city ids held as numeric strings, two long product ids, and page
 * URLs. Each URL is built by appending a path under /general/about_us/regulation/ to
 * UrlConstant.BASE_DOMAIN_NAME_M, so every page lives on that one domain. All values are static
 * final fields, read directly by callers with no instance needed. Changing a path here changes the
 * page that every caller opens, and changing BASE_DOMAIN_NAME_M moves all of them at once.
 */
package cn.welnotor.android.xcommon;

import cn.welnotor.android.constants.UrlConstant;

/**
 * Every field is static final. If UrlConstant.BASE_DOMAIN_NAME_M is a compile-time constant, each
 * URL concatenation is one too, and its value is copied into every class that reads it; those
 * classes then need recompiling when the domain or a path changes. The same copying applies to the
 * city id strings and the product ids.
 */
public class Constants {
    /**
     * City ids are held as strings rather than numbers, so comparisons against them go through
     * string equality, not numeric comparison.
     */
    public static final String CITY_ID_224 = "224";//北京

    /**
     * Each name embeds the same digits as its value (CITY_ID_36 is "36"), so a value and its name
     * must change together.
     */
    public static final String CITY_ID_36 = "36";//石家庄
    public static final String CITY_ID_107 = "107";//济南
    public static final String CITY_ID_240 = "240";//苏州
    public static final String CITY_ID_40 = "40";//大连
    public static final String CITY_ID_258 = "258";//郑州
    public static final String CITY_ID_291 = "291";//合肥
    public static final String CITY_ID_166 = "166";//太原
    public static final String CITY_ID_175 = "175";//武汉
    public static final String CITY_ID_162 = "162";//西安
    public static final String CITY_ID_275 = "275";//贵阳
    public static final String CITY_ID_385 = "385";//南宁
    public static final String CITY_ID_289 = "289";//广州
    public static final String CITY_ID_39 = "39";//天津
    public static final String CITY_ID_60 = "60";//重庆
    public static final String CITY_ID_438 = "438";//新疆伊犁



    //正式支付
    public static final long PRODUCT_ID_AUDIO = 3161892065712194L;
    /**
     * Both product ids need the L suffix because they are far beyond int's maximum of 2147483647;
     * without it, the literal would not compile.
     */
    public static final long PRODUCT_ID_VIDEO = 3121366837374978L;


    // 劳动中裁
    public static final String URL_LAODONGZHONGCAI = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/labour.html";
    // 股权架构
    public static final String URL_GUQUANJIAGOU = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/framework.html";
    // 股权激励
    public static final String URL_GUQUANJILI = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/stimulate.html";
    // 股权融资
    public static final String URL_GUQUANRONGZI = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/financing.html";
    // 尽职调查
    public static final String URL_JINZHIDIAOCHA = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/survey.html";
    // 企业劳动
    public static final String URL_QIYELAODONG = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/enterprise_personnel.html";
    // 企业法律咨询
    public static final String URL_QIYEFALVZ = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/consult.html";
    // 企业法律起
    public static final String URL_QIYEFALVQ = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/intensify.html";
    // 自主法务
    public static final String URL_ZIZHU = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/self-help.html";

    // 立案代写诉状
    public static final String URL_LSDGS = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/z_lawsuit_general.html";
    // 私密静聚
    public static final String URL_SMJJ = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/z_onlyfound_general.html";
    // 限时探盘
    public static final String URL_XSTP = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/z_tanpan_general.html";
    // 1对1律师在线专业咨询
    public static final String URL_ONE_TO_ONE_CONSULT = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/oto_general.html";
    // 律师图文
    public static final String URL_LSTW = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/z_textTu_general.html";
    // 语音聊
    public static final String URL_YYL = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/voice_counsel.html";
    // 视频聊
    public static final String URL_SPL = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/video_connect_lawyer.html";
    // 律师函
    public static final String URL_LVSHIHAN = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/lawyer_s.html";
    // 面对面会见
    public static final String URL_MDMZX = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/z_facing_general.html";
    // 律师见证
    public static final String URL_LSJZ = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/z_lawjz_general.html";
    // 律师查档
    public static final String URL_LVSHICHADANG = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/inquire.html";
    // 合同审核
    public static final String URL_CONTRACT_AUDIT = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/advice_general.html";
    // 合同撰写
    public static final String URL_CONTRACT_WRITING = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/draw_general.html";
    /**
     * Built the same way as the URLs above, from BASE_DOMAIN_NAME_M and the quickCall.html page
     * under the regulation path.
     */
    public static final String URL_HJLV = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/quickCall.html";

    // 个人法律服务
    // 私人律师
    public static final String URL_SRL = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/private_lawyer.html";
    // 快速立案
    public static final String URL_KSL = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/quick_record.html";
    // 刑事辩护
    public static final String URL_XSF = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/criminal.html";
    // 劳动诉讼
    public static final String URL_KSLD = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/labour_lawsuit.html";
    // 离婚诉讼
    public static final String URL_LHS = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/divorce.html";
    // 家庭及继承
    public static final String URL_JTJ = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/family_succession.html";
    // 交通事故
    public static final String URL_KSJ = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/traffic_accident.html";
    // 房屋租赁/买卖纠纷
    public static final String URL_FWZ = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/house.html";
    // P2P
    public static final String URL_P2P = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/p2p.html";

    // 安文通法律服务
    // AWT介绍页面
    public static final String URL_AWT = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/zxatw.html";
    //股权服务
    public static final String URL_AWT_GQFW = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/awt_gqfw.html";
    //搜维体判
    public static final String URL_AWT_SWTP = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/awt_swtp.html";
    //尽职调查
    public static final String URL_AWT_JZDC = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/awt_jzdc.html";
    //法律意见书
    public static final String URL_AWT_FLYJS = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/awt_flyjs.html";
    //法律顾问
    public static final String URL_AWT_FLGW = UrlConstant.BASE_DOMAIN_NAME_M +"/general/about_us/regulation/awt_qyflgw.html";

}
