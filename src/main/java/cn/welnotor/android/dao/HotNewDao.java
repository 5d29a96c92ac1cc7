/*
 * Sends the app's news list, top-three, legal-life index, banner, article and topic requests, one
 * static method per endpoint, with no fields and no state kept between calls. All but
 * getArticlePraises pass the caller's map or RequestParams through
 * RequestParamHelper.getRequestParams and send the object it returns. The methods return nothing,
 * so results reach the caller only through the given UIHandler or CacheUtil.CacheListener. Paged
 * lists have top-three counterparts on a _TOP3 URL, and cache variants reuse a live call's URL
 * through a fresh CacheUtil.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.entity.NewsInfo;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * <P>
 * 类的功能描述:资讯热点dao层
 * </P>
 * 
 */
public class HotNewDao
{

    /**
     * 根据不同的类型 获取不同的资讯列表
     * 
     * @param params
     * @param handler
     */
    public static void getNewsListByPage(Map<String,String> params,
            UIHandler<List<CollectorMobi>> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        // Paged news uses homeNewslistDataRequest, while the other paged lists below use
        // newsListDataRequest; CollectorMobi.class must match the handler's List<CollectorMobi>
        // type, so the two change together.
        HttpRequestUtil.homeNewslistDataRequest(UrlConstant.URL_COLLECTOR_MOBI,
                        handler, RamParam, CollectorMobi.class);
    }

    /*************************************************************************************************************
     ********************************************************* 律享生活********************************************
     ************************************************************************************************************/

    /**
     * 获取律享生活顶部索引的整全
     * 
     * @param params
     * @param handler
     */
    public static void getTopSolfPage(RequestParams params,UIHandler<String> handler)
    {
        RequestParams param = RequestParamHelper.getRequestParams(params);	
        // The raw response string goes to the handler unparsed; getCacheTopSolfPage reads the same
        // URL through CacheUtil.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_LLIFE_TOP_SOLF, handler, param);
    }

    /**
     * 获取轮播图
     * 
     * @param params
     * @param listener
     */
    public static void getBannerPagerCache(RequestParams params,
            CacheUtil.CacheListener listener)
    {
        RequestParams param = RequestParamHelper.getRequestParams(params);

        // A new CacheUtil is made per call, so cache requests share no object here; the listener
        // gets whatever it reports for URL_BANNER_PAGE.
        CacheUtil util = new CacheUtil();
        util.stringRequest(UrlConstant.URL_BANNER_PAGE, listener, param);
    }
    /**
     * 获取轮播图
     * 
     * @param params
     * @param handler
     */
    public static void getBannerPager(RequestParams params,UIHandler<String> handler)
    {
        RequestParams param = RequestParamHelper.getRequestParams(params);
        // Same URL as getBannerPagerCache, so a change to the banner URL or params affects both
        // the live and the cached banners.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_BANNER_PAGE, handler, param);
    }

    /**
     * 获取缓存的律享生活顶部索引
     * 
     * @param params
     * @param listener
     */
    public static void getCacheTopSolfPage(RequestParams params,
            CacheUtil.CacheListener listener)
    {
        RequestParams param = RequestParamHelper.getRequestParams(params);

        // Cache twin of getTopSolfPage with the same URL and composed params, delivered to the
        // listener instead of a UIHandler.
        CacheUtil util = new CacheUtil();
        util.stringRequest(UrlConstant.URL_LLIFE_TOP_SOLF, listener, param);
    }

    /**
     * 获取资讯热点的top3
     * 
     * @param params
     * @param handler
     */
    public static void getNewsTop3(Map<String,String> params,
            UIHandler<List<CollectorMobi>> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        // Top-three variant of the news list: a _TOP3 URL and listDataRequest instead of a paged
        // request, with the same item class.
        HttpRequestUtil.listDataRequest(UrlConstant.URL_COLLECTOR_MOBI_TOP3,
                handler, RamParam, CollectorMobi.class);
    }

    /**
     * 行业观点列表 且支持分页
     * 
     * @param params
     * @param handler
     */
    public static void getIndustryOpinionListByPage(Map<String,String> params,
            UIHandler<List<CollectorMobi>> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        // Paged list; getIndustryOpinionTop3 below is its top-three counterpart.
        HttpRequestUtil.newsListDataRequest(
                UrlConstant.URL_IO_COLLECTOR_MOBI, handler, RamParam,
                CollectorMobi.class);
    }

    /**
     * 获取行业观点top3
     * 
     * @param params
     * @param handler
     */
    public static void getIndustryOpinionTop3(Map<String,String> params,
            UIHandler<List<CollectorMobi>> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.listDataRequest(
                UrlConstant.URL_IO_COLLECTOR_MOBI_TOP3, handler, RamParam,
                CollectorMobi.class);
    }

    /**
     * 获取法律生活列表数据 且支持分页
     * 
     * @param params
     * @param handler
     */
    public static void getLegalLifeListByPage(Map<String,String> params,
            UIHandler<List<CollectorMobi>> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        // Paged legal-life list, paired with getLegalLifeTop3 on the _TOP3 URL.
        HttpRequestUtil.newsListDataRequest(
                UrlConstant.URL_LLIFE_COLLECTOR_MOBI, handler, RamParam,
                CollectorMobi.class);
    }

    /**
     * 获取法律生活top 3 数据
     * 
     * @param params
     * @param handler
     */
    public static void getLegalLifeTop3(Map<String,String> params,
            UIHandler<List<CollectorMobi>> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.listDataRequest(
                UrlConstant.URL_LLIFE_COLLECTOR_MOBI_TOP3, handler, RamParam,
                CollectorMobi.class);
    }

    /**
     * 获取法库建设数据 且支持分页 可按分类获取
     * 
     * @param params
     * @param handler
     */
    public static void getLegalInstituteListByPage(Map<String,String> params,
            UIHandler<List<CollectorMobi>> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        // A category filter can only arrive inside the params map, as the method takes no other
        // input.
        HttpRequestUtil.newsListDataRequest(UrlConstant.URL_LI_COLLECTOR_MOBI,
                handler, RamParam, CollectorMobi.class);
    }

    /**
     * 获取法库建设TOP3 数据 ,支持按分类
     * 
     * @param params
     * @param handler
     */
    public static void getLegalInstituteTop3(Map<String,String> params,
            UIHandler<List<CollectorMobi>> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.listDataRequest(
                UrlConstant.URL_LI_COLLECTOR_MOBI_TOP3, handler, RamParam,
                CollectorMobi.class);
    }
    
    /******************************************文章评论*************************************/
    /** 文章一览
	 *
	 */
    public static void getArticlePraises(String artUrls,UIHandler<List<NewsInfo>> handler){
    	// No params object is sent: artUrls is appended to the URL as given, after every ".html"
    	// in it becomes "_pc.html", so "a/1.html" gives "?artUrls=a/1_pc.html". A null artUrls
    	// throws NullPointerException at replace before any request is made.
    	HttpRequestUtil.listResultRequest(
    			UrlConstant.URL_GETARTICLEPRAISES + "?artUrls=" + artUrls.replace(".html", "_pc.html"),
    			handler, null, NewsInfo.class);
    }
    
    /**
     *资讯热点 文章详情
     */
    public static void getArticleDetail(String artUrls, UIHandler<String> handler){
    	// The article URI goes in under "uri" before composition, so it is part of what the helper
    	// receives.
    	RequestParams params = new RequestParams();
    	params.add("uri", artUrls);
    	RequestParams cmposeParams = RequestParamHelper.getRequestParams(params);
    	// Sent as GET, as is the topic detail request below.
    	HttpRequestUtil.stringRequestGet(UrlConstant.URL_GAIN_COLLECT_ARTICLE_DETAIL, handler, cmposeParams);
    }
    
    public static void getZhuantiDetail(long zhuantiId,UIHandler<String> handler){
    	RequestParams params = new RequestParams();
    	params.put("id", zhuantiId);
    	// The token is read from the SharedPreferenceManager singleton at call time and sent under
    	// key "k" together with the topic id.
    	params.put("k", SharedPreferenceManager.getInstance().getToken());
    	RequestParams cmposeParams = RequestParamHelper.getRequestParams(params);
    	HttpRequestUtil.stringRequestGet(UrlConstant.URL_GET_ZHUANTI_DETAIL, handler, cmposeParams);
    }
    
    public static void getComPage(RequestParams params,UIHandler<PageData> handler) {
    	RequestParams composeParams = RequestParamHelper.getRequestParams(params);
		// Page data with SoftTopBean.DBean items via orderPageDataRequest; getComPageCache reads
		// the same URL through CacheUtil.
		HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_LLIFE_COM, handler, composeParams, SoftTopBean.DBean.class);
	}
    
    public static void getComPageCache(RequestParams params,CacheUtil.CacheListener handler) {
    	RequestParams composeParams = RequestParamHelper.getRequestParams(params);
    	CacheUtil util = new CacheUtil();
        // Same URL and item class as getComPage, so cached and live pages carry the same item
        // type.
        util.pageDataRequest(UrlConstant.URL_LLIFE_COM, handler, composeParams, SoftTopBean.DBean.class);
	}
}
