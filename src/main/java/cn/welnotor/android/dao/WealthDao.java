/*
 * Groups the wealth, report and payment requests. Each method turns the caller's request data into
 * RequestParams through RequestParamHelper and passes it to a single HttpRequestUtil call, chosen
 * by the reply shape the caller needs. String replies go to a UIHandler<String>. The report and
 * application lists come back as PageData built from Report or Mytreasure items. No state is kept,
 * so calls can come in any order.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.Mytreasure;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.Report;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * 财富相关dao
 */
public class WealthDao
{
	/**
	 * 律师获得财富
	 * 
	 * @param uiHandler
	 * @param request
	 */
	public static void getLawyerWealth(UIHandler<String> uiHandler, Map<String, String> request)
	{
		RequestParams params = RequestParamHelper.getRequestParams(request);
		// Uses stringResultRequest rather than stringRequestPost, which the recharge, apply and
		// pay calls use.
		HttpRequestUtil.stringResultRequest(UrlConstant.URL_GET_LAWYER_WEALTH, uiHandler, params);
	}
	/**
	 * 充值钱包
	 * 
	 * @param uiHandler
	 * @param request
	 */
	public static void RechargeWallet(UIHandler<String> uiHandler, Map<String,String> request){
        RequestParams params = RequestParamHelper.getRequestParams(request);
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_RECHARGE_WALLET,uiHandler,params);

    }
	
	/**
	 * 获取报告列表
	 * 
	 * @param uiHandler
	 * @param request
	 */
	public static void getWealthReportList(UIHandler<PageData> uiHandler, Map<String, String> request)
	{
		RequestParams params = RequestParamHelper.getRequestParams(request);
		// Report.class tells pageDataRequest which entity to build for each page item.
		HttpRequestUtil.pageDataRequest(UrlConstant.URL_GETWEALTHREPORTLIST, uiHandler, params, Report.class);
	}

	/**
	 * 获取申请列表
	 *
	 * @param uiHandler
	 * @param request
	 */
	public static void getWealthApplyList(UIHandler<PageData> uiHandler, Map<String, String> request){
		RequestParams params = RequestParamHelper.getRequestParams(request);
		// Uses selectDirectionRequest instead of pageDataRequest, with Mytreasure as the item
		// type.
		HttpRequestUtil.selectDirectionRequest(UrlConstant.URL_GETWEALTHAPPLYLIST, uiHandler, params, Mytreasure.class);
	}

	/**
	 * 申请财富
	 * 
	 * @param uiHandler
	 * @param request
	 */
	public static void saveWealthApply(UIHandler<String> uiHandler, Map<String, String> request)
	{
		RequestParams params = RequestParamHelper.getRequestParams(request);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_SAVEWEALTHAPPLY, uiHandler, params);
	}
	
	/**
	 * 用户付费
	 * 
	 * @param uiHandler
	 * @param request
	 */
	public static void contractPay(RequestParams request, UIHandler<String> uiHandler)
	{
		// Takes RequestParams rather than a Map, yet still passes it through RequestParamHelper
		// before posting.
		RequestParams params = RequestParamHelper.getRequestParams(request);
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CONTRACT_PAY, uiHandler, params);
	}
}
