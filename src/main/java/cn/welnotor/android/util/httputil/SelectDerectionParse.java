/*
 * Builds a PageData from a list response. The JSONObject form works like OrderPageDataResultParse:
 * it runs the base parse, stops unless getC() is 000000, then takes the counters and result list
 * from d or pager. The raw-string form accepts two shapes, and which one applies depends on
 * whether the s key exists.
 */
package cn.welnotor.android.util.httputil;

import android.text.TextUtils;

import cn.welnotor.android.entity.PageData;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class SelectDerectionParse<T> extends ResultParse {

	private Class clazz = null;

	public SelectDerectionParse(Class cls) {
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
		result.setCode("000000");

		JSONObject jobj = new JSONObject(responseString);
		// When s is present, {"s":true,"d":[...]} takes d itself as the list, and a false s sets
		// E00002 and returns without data.
		if (jobj.has("s")) {
			if (!jobj.optBoolean("s")) {

				result.setCode("E00002");
				result.setMsg("获取数据失败");
				return;

			} else {
				String datas = jobj.optString("d");
				PageData<T> pg = new PageData<T>();
				if (!TextUtils.isEmpty(datas)) {
					List<T> list = JsonHelper.fromJsonByList(datas, clazz);
					pg.setList(list);
				}
				result.setData(pg);
			}
		}else{

			// Without s, d is expected to be an object whose result entry holds the list, as in
			// {"d":{"result":[...]}}. The code stays 000000.
			JSONObject d = jobj.optJSONObject("d");
			PageData<T> pg = new PageData<T>();
			String resultstr = d.optString("result");
			if (!TextUtils.isEmpty(resultstr)) {
				List<T> list = JsonHelper.fromJsonByList(resultstr, clazz);
				pg.setList(list);
			}
			result.setData(pg);
		}

	}
}
