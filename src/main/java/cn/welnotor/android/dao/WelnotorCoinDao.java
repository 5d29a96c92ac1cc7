/*
 * Fetches a paged coin change history and a coin card, composing the caller's string map with
 * RequestParamHelper for both.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.CoinHistory;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class WelnotorCoinDao {
	
	/**
	 * 
	*方法描述:获取住客币的变动记录
	*变量名:getCoinHistoryByPage
	*变量类型:void
	*@param params
	*@param handler
	 */
	public static void getCoinHistoryByPage(Map<String,String> params,
			UIHandler<PageData> handler){
		RequestParams requestParam = RequestParamHelper.getRequestParams(params);
		// History goes through CoinpageDataRequest with CoinHistory items, so the handler gets
		// PageData rather than a plain list.
		HttpRequestUtil.CoinpageDataRequest(UrlConstant.URL_COIN_HISTORY,
				handler, requestParam, CoinHistory.class);
	}
	
	/**
	 * 获取住客币卡密
	 * @param params
	 * @param handler
	 */
	public static void getCard(Map<String,String> params,
			UIHandler<String> handler){
		RequestParams requestParam = RequestParamHelper.getRequestParams(params);
		// The card reply is passed on as a raw string.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_GET_CARD, handler, requestParam);
	}
}
