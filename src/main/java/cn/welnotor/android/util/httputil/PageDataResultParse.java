/*
 * Builds a PageData from a paged response in two forms. The JSONObject form runs the base parse
 * and stops unless getC() is 000000. It reads t from the top level, and reads the counters and
 * result list from d, falling back to pager. The raw-string form copies m, s and t and takes d
 * itself as the list.
 */
package cn.welnotor.android.util.httputil;

import android.text.TextUtils;

import cn.welnotor.android.entity.PageData;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PageDataResultParse<T> extends ResultParse {

	private Class clazz = null;

	public PageDataResultParse(Class cls) {
		this.clazz = cls;
	}

	public void parse(Result result, JSONObject jsonResult)
			throws JSONException, IOException {
		super.parse(result, jsonResult);
		if (!result.getC().equals("000000")){
			return;
		}
		int t = 0;
		JSONObject o = jsonResult.optJSONObject("d");
		// t is read from the response root, not from the pager object. A missing t gives 0.
		t = jsonResult.optInt("t");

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
		String resultstr = o.optString("result");
		
		pg.setT(t);
		pg.setPageNo(pageNo);
		pg.setPageSize(pageSize);
		pg.setPageCount(pageCount);
		if (!TextUtils.isEmpty(resultstr)) {
			List<T> list = JsonHelper.fromJsonByList(resultstr, clazz);
			pg.setList(list);
		}

		result.setData(pg);

	}

	public void parse(Result result, String responseString)
			throws JSONException, IOException, Exception {
		result.setCode("000000");
		int t = 0;
		JSONObject jobj = new JSONObject(responseString);
		String msg = "";
		boolean s = false;
		if (jobj.has("m")) {
			msg = jobj.optString("m");
			result.setMsg(msg);
			result.setM(msg);
		}
		if (jobj.has("s")) {
			s = jobj.optBoolean("s");
			result.setS(s);
			t = jobj.optInt("t");
			// A false s sets E00002 and returns before any data is set. A response without s is
			// handled as a success, with t left at 0.
			if (!s) {
				result.setCode("E00002");
				if (TextUtils.isEmpty(msg)) {
					result.setMsg("获取数据失败");
				}
				result.setMsg(msg);
				return;
			}
		}
		PageData<T> pg = new PageData<T>();
		pg.setT(t);
		String resultstr = jobj.optString("d");
		if (!TextUtils.isEmpty(resultstr)) {
			List<T> list = JsonHelper.fromJsonByList(resultstr, clazz);
			pg.setList(list);
		}

		result.setData(pg);
	}

}
