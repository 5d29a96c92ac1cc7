/*
 * Fetches the time ranges and urgent types available for phone consultation and saves a
 * consultation request. Each static method converts the caller's string map with getRequestParams
 * before making one HttpRequestUtil call. The list requests pass the element class next to a
 * list-typed handler, while the save returns a raw String.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.EnableTimeRange;
import cn.welnotor.android.entity.UrgentType;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

public class PhoneConsultDao {

	/**
	 * 获取约电可选时间段
	 */
	public static void getEnableTimeRange(Map<String, String> param,
			UIHandler<List<EnableTimeRange>> handler) {
		RequestParams requestParams = RequestParamHelper.getRequestParams(param);
		// Uses timeRangeListDataRequest, whereas the urgent-type methods use listDataRequest.
		HttpRequestUtil.timeRangeListDataRequest(UrlConstant.URL_ENABLE_TIME_RANGE, handler, requestParams, EnableTimeRange.class);
	}

	public static void getUrgentType(Map<String, String> param,
			UIHandler<List<UrgentType>> handler) {
		RequestParams requestParams = RequestParamHelper.getRequestParams(param);
		HttpRequestUtil.listDataRequest(UrlConstant.URL_URGENT_TYPE, handler, requestParams, UrgentType.class);
	}

	public static void getUrgentType1(Map<String, String> param,
			UIHandler<String> handler) {
		RequestParams requestParams = RequestParamHelper.getRequestParams(param);
		HttpRequestUtil.listDataRequest(UrlConstant.URL_URGENT_TYPE, handler, requestParams, UrgentType.class);
	}

	public static void Save_Consulting_Service(Map<String, String> param,
			UIHandler<String> handler) {
		RequestParams requestParams = RequestParamHelper.getRequestParams(param);
		// Posts the caller's map to URL_CONSULTING_SERVICE and passes the raw String reply to the
		// handler.
		HttpRequestUtil.stringRequestPost(UrlConstant.URL_CONSULTING_SERVICE, handler, requestParams);
	}

}
