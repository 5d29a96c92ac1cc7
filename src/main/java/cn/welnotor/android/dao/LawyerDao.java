/*
 * Sends the app's lawyer searches, random and home-page lawyer lists, lawyer detail, service-type
 * and area lookups and the lawyer message requests, one static method per endpoint, with no fields
 * and no state between calls. Most methods compose the caller's params with RequestParamHelper
 * before sending; getFavoriteLawyer sends them as given, and the three lookups taking only a
 * handler send none. The three POST searches parse with a SearchLawyerParser through httpPost,
 * while each cache variant reuses its live call's URL through a fresh CacheUtil and
 * pageDataRequest with SearchLawyerResult as the item class.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.parser.LawyerDetailParser;
import cn.welnotor.android.parser.SearchLawyerParser;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.bean.MessageListBean;
import cn.welnotor.android.voiceorder.bean.MessageModelBean;

import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

/**
 * <P>
 * 类的功能描述:找律师dao
 * </P>
 * 
 */
public class LawyerDao
{
    /**
     * 通过地区编码查询律师
     * 
     * @param params
     * @param handler
     */
    public static void getLawyersByCode(RequestParams params,
            UIHandler<PageData> handler)
    {
        // Lawyers by area code come back as PageData with SearchLawyerResult items through
        // pageDataRequest, not the parser-based httpPost used by the searches below.
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        HttpRequestUtil.pageDataRequest(
				UrlConstant.URL_GET_AREA_DISTRICT_LAWYER_BY_CODE, handler,
                        RamParam, SearchLawyerResult.class);
    }

    /**
     * 查询律师列表
     * 
     * @param params
     * @param handler
     */
    public static void searchLawyer(RequestParams params, UIHandler<PageData> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        // Posts to URL_SEARCH_LAWYER; getLaw posts to the same URL but hands back the raw string
        // instead of parsed PageData.
        HttpRequestUtil.httpPost(UrlConstant.URL_SEARCH_LAWYER, RamParam,
                handler, new SearchLawyerParser<SearchLawyerResult>(
                        SearchLawyerResult.class), true);
    }
    
    /**
     * 查询律师列表new
     * 
     * @param params
     * @param handler
     */
    public static void searchLawyerNew(RequestParams params, UIHandler<PageData> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        // Same parsing as searchLawyer on the newer URL; cachesearchLawyer reads this URL too, so
        // an endpoint change affects both.
        HttpRequestUtil.httpPost(UrlConstant.URL_SEARCH_LAWYER_NEW, RamParam,
                handler, new SearchLawyerParser<SearchLawyerResult>(
                        SearchLawyerResult.class), true);
    }
    
    /**
     * 查询律师列表new 缓存
     * 
     * @param params
     * @param listener
     */
    public static void cachesearchLawyer(RequestParams params, CacheUtil.CacheListener listener)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        CacheUtil util = new CacheUtil();
        // Cache twin of searchLawyerNew, but items are mapped by pageDataRequest with
        // SearchLawyerResult.class rather than by SearchLawyerParser.
        util.pageDataRequest(UrlConstant.URL_SEARCH_LAWYER_NEW, 
                listener, RamParam, SearchLawyerResult.class);
    }
    
    /**
     * 随机查询律师 接口
     * @param params
     * @param handler
     */
    public static void searchRandomLawyer(RequestParams params, UIHandler<PageData> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        // Random search; cachesearchRandomLawyer below mirrors it.
        HttpRequestUtil.httpPost(UrlConstant.URL_SEARCH_RANDOM_LAWYER, RamParam,
                handler, new SearchLawyerParser<SearchLawyerResult>(
                        SearchLawyerResult.class), true);
    }
    
    /**
     * 随机查询律师 接口   缓存
     * @param params
     * @param listener
     */
    public static void cachesearchRandomLawyer(RequestParams params, CacheUtil.CacheListener listener)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        CacheUtil util = new CacheUtil();
        util.pageDataRequest(UrlConstant.URL_SEARCH_RANDOM_LAWYER, 
                listener, RamParam, SearchLawyerResult.class);
    }
    
    /**
     * 给首页4大服务画面的推荐律师用 
     */
    public static void homeSearchLawyer(RequestParams params, UIHandler<PageData> handler)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        // GET variant, pageDataRequest_Get on URL_LAW; getCachesearchLawyer is its cache twin.
        HttpRequestUtil.pageDataRequest_Get(UrlConstant.URL_LAW,
               	handler, RamParam, SearchLawyerResult.class);
    }
    
    /**
     * 获取查询律师列表缓存
     * 
     * @param params
     * @param listener
     */
    public static void getCachesearchLawyer(RequestParams params,
            CacheUtil.CacheListener listener)
    {
        RequestParams RamParam = RequestParamHelper.getRequestParams(params);
        CacheUtil util = new CacheUtil();
        util.pageDataRequest(UrlConstant.URL_LAW,
                listener, RamParam, SearchLawyerResult.class);
    }
    
    /**
     * 获取律师服务类别
     * 
     * @param handler
     */
    public static void getLawyerServiceType(UIHandler<List<PPSType>> handler)
    {
        // Null is passed as the request parameters, so nothing from the caller reaches the
        // endpoint; the handler receives a List<PPSType>.
        HttpRequestUtil.areaListDataRequest(UrlConstant.URL_LAWYER_IDS, handler, null,
                PPSType.class);
    }
    
    /**
     * 获取律师服务类别 新接口
     * 
     * @param handler
     */
    public static void getLawyerServiceTypeNew(UIHandler<List<PPSType>> handler)
    {
        // Same as getLawyerServiceType on the newer URL constant.
        HttpRequestUtil.areaListDataRequest(UrlConstant.URL_LAWYER_IDS_NEW, handler, null,
                PPSType.class);
    }
    
    /**
     * 获取律师代理区域
     * 
     * @param handler
     */
    public static void getLawyerAreas(UIHandler<List<PPSType>> handler)
    {
        // Agency areas reuse PPSType and the same areaListDataRequest.
        HttpRequestUtil.areaListDataRequest(UrlConstant.URL_LAWYER_AREA, handler, null,
                PPSType.class);
    }
    
    /**
    * 方法描述:获取指定律师的详情
    * 变量名:getLawyerDetail
    * 变量类型:void
    * @param handler
    * @param param
     */
    public static void getLawyerDetail(UIHandler<LawyerDetail> handler,RequestParams param){
        RequestParams requestParam = RequestParamHelper.getRequestParams(param);
        // Both flags are put on the composed object after the helper runs, so these values are the
        // ones sent even if the caller used the same keys.
        requestParam.put("lawyerRole", false);
        requestParam.put("isAPP", true);
        // LawyerDetailParser is built for LawyerDetail, matching the handler's LawyerDetail type;
        // the two must change together.
        HttpRequestUtil.httpPost(UrlConstant.URL_USER_YELLOW_PAGE, requestParam,
                handler,new LawyerDetailParser<LawyerDetail>(LawyerDetail.class) , true);
    }
    
    public static void getLaw(UIHandler<String> handler,RequestParams param){
        RequestParams requestParam = RequestParamHelper.getRequestParams(param);
        HttpRequestUtil.stringRequestPost(
				UrlConstant.URL_SEARCH_LAWYER, handler, requestParam);
    }
    /**
     * 方法描述:获取律师详情页的关注状态
     * 变量名:getFavoriteLawyer
     * 变量类型:void
     * @param params
     * @param handler
     */
    public static void getFavoriteLawyer(RequestParams params,UIHandler<String> handler){
    	// The caller's params go out as given, without RequestParamHelper, unlike the other
    	// methods in this class that take params.
    	HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_FAVORITE_LAWYER,
				handler, params);
    }
    
    /********************************律师主页我的留言****************************************/
	
	/**
	*方法描述:查询用户短信详情
	*变量名:getUserSmsDetail
	*变量类型:void
	*@param handler
	 * @param restMap 
	 */
	public static void getUserSmsDetail(UIHandler<PageData> handler,
			Map<String,Object> restMap){
		// getRequestParams2 is the Map<String,Object> variant, so non-string values can go in the
		// map; items map to MessageListBean.DBean.
		RequestParams requestParams2 = RequestParamHelper.getRequestParams2(restMap);
		HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_USER_SMS_DETAIL,
				handler, requestParams2, MessageListBean.DBean.class);
	}
	
	/**
	*方法描述:查询用户产品的模板
	*变量名:getMessagemodle
	*变量类型:void
	*@param handler
	 * @param restMap 
	 */
	public static void getMessagemodle(UIHandler<PageData> handler,
			Map<String,Object> restMap){
		RequestParams requestParams2 = RequestParamHelper.getRequestParams2(restMap);
		// Same pattern for templates, with MessageModelBean.DBean items.
		HttpRequestUtil.orderPageDataRequest(UrlConstant.URL_GET_USER_SMS_TEMPLATE,
				handler, requestParams2, MessageModelBean.DBean.class);
	}
	
	/**
	*方法描述:获取产品回复短信
	*变量名:getProductDetail
	*变量类型:void
	*@param handler
	*@param params
	 */
	public static void getProductDetail(UIHandler<String> handler,RequestParams params){
		RequestParams requestParam = RequestParamHelper.getRequestParams(params);
		// The reply goes to the handler as a raw string.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_PRODUCT_DETAIL, 
				handler, requestParam);
	}
	
	/**
	*方法描述:发送用户短信
	*变量名:sendSmsfromUser
	*变量类型:void
	*@param handler
	*@param params
	 */
	public static void sendSmsfromUser(UIHandler<String> handler,RequestParams params){
		RequestParams requestParam = RequestParamHelper.getRequestParams(params);
		// The server's reply to the send goes back as a raw string; nothing here checks its
		// content.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_Send_SMS_FROM_USER, 
				handler, requestParam);
	}
}
