/*
 * Sends four search requests: news results, result count, statistics-page data and general search.
 * Each composes the caller's string map with RequestParamHelper and posts it, handing the raw
 * response string to the handler.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * <P>
 * 类的功能描述:资讯搜索
 * </P>
 * 
 */
public class LegalSearchDao
{
    /**
     * 搜索案例
     * 
     * @param params
     * @param handler
     */
    public static void getNewsResult(Map<String,String> params,
            UIHandler<String> handler)
    {
        // The map is composed rather than sent as is; the returned RequestParams carries the
        // query.
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(
				UrlConstant.URL_SEARCH_NEWS_RESULT, handler, RamParam);
    }

    /**
     * 搜索资讯数量
     * 
     * @param params
     * @param handler
     */
    public static void getNewsResultNumber(Map<String,String> params,
            UIHandler<String> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.stringRequestPost(
				UrlConstant.URL_SEARCH_NEWS_RESULT_NUMBER, handler, RamParam);
    }

    /**
     * 初始化获取统计案件查询页数据接口
     * 
     * @param params
     * @param handler
     */
    public static void getScount(Map<String,String> params,
            UIHandler<String> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        // Loads the data for the statistics case-query page on first display; the response is left
        // as an unparsed string.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_SEARCH_SCOUNT,
                handler, RamParam);
    }

    /**
     * 搜索
     * 
     * @param params
     * @param handler
     */
    public static void getSearch(Map<String,String> params,
            UIHandler<String> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        // General search on URL_SEARCH_S; any parsing is left to the handler.
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_SEARCH_S,
                handler, RamParam);
    }
}
