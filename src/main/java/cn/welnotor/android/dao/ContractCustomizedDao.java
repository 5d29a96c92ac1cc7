/*
 * Loads the list of urgency levels: the map is converted through RequestParamHelper, then
 * listDataRequest is asked for URL_URGENT_TYPE with UrgentType.class, so the handler receives a
 * List<UrgentType>.
 */
package cn.welnotor.android.dao;

import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.UrgentType;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.RequestParamHelper;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.List;
import java.util.Map;

public class ContractCustomizedDao {
	/**
	 * 获取紧急程度
	 * @param map:
	 * userId:userId是当前中的Id
	 * openId:openId手机识别号
	 * @param handler
	 */
	public static void getUrgentType(Map<String, String> map,
			UIHandler<List<UrgentType>> handler) {
		RequestParams params = RequestParamHelper.getRequestParams(map);
		HttpRequestUtil.listDataRequest(UrlConstant.URL_URGENT_TYPE, handler, params,
				UrgentType.class);
	}
}
