/*
 * Builds a PageData from either of two response shapes. The JSONObject form runs the base parse
 * and stops unless getC() is 000000. It then takes the paging counters and the result list from d,
 * or from pager when d is not an object. The raw-string form checks s: when s is true, d is parsed
 * as the list and t as a counter; when s is false, the page gets an empty list and message m.
 */
package cn.welnotor.android.util.httputil;

import android.text.TextUtils;

import cn.welnotor.android.entity.PageData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class OrderPageDataResultParse<T> extends ResultParse {

	private Class clazz = null;

	public OrderPageDataResultParse(Class cls) {
		this.clazz = cls;
	}

	@Override
	public void parse(Result result, JSONObject jsonResult) throws JSONException, IOException {
		super.parse(result, jsonResult);
		if (!result.getC().equals("000000")){
			return;
		}
		JSONObject o = jsonResult.optJSONObject("d");
		if (o == null) {
			o = jsonResult.optJSONObject("pager");
		}
		// When neither d nor pager is an object, the optInt calls give 0 and no list is set.
		if (o == null) {
			o = new JSONObject();
		}

		PageData<T> pg = new PageData<T>();

		int pageNo = o.optInt("pageNo");
		int pageSize = o.optInt("pageSize");
		int pageCount = o.optInt("pageCount");
		pg.setPageNo(pageNo);
		pg.setPageSize(pageSize);
		pg.setPageCount(pageCount);
		String resultstr = o.optString("result");
		if (!TextUtils.isEmpty(resultstr)) {
			List<T> list = JsonHelper.fromJsonByList(resultstr, clazz);
			pg.setList(list);
		}

		result.setData(pg);
	}

	public void parse(Result result, String responseString) throws JSONException, IOException,
			Exception {
		// The code stays 000000 in every branch below. A response with no s key yields a PageData
		// with nothing set.
		result.setCode("000000");
		PageData<T> pg = new PageData<T>();
		JSONObject jobj = new JSONObject(responseString);
		ArrayList emptyList = new ArrayList<T>();
		String msg = "";
		if (jobj.has("m")) {
			msg = jobj.optString("m");
		}
		if (jobj.has("s")) {
			if (!jobj.optBoolean("s")) {
				if (TextUtils.isEmpty(msg)) {
					result.setMsg("获取数据失败");
				}
				pg.setList(emptyList);
				result.setMsg(msg);
			} else {
				String resultstr = jobj.optString("d");
				if (!TextUtils.isEmpty(resultstr)) {
					List<T> list = JsonHelper.fromJsonByList(resultstr, clazz);
					pg.setList(list);
				}
				Integer t = jobj.optInt("t");
				if (t != null) {
					pg.setT(t);
				}
			}
		} 
		result.setData(pg);
	}
}
