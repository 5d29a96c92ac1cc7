/*
 * Parses a paged response whose d object carries pageNo, pageSize, pageCount and a result array; s
 * true yields a PageData as data, s false yields code E00002 with the m message.
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultReplyParser<T> extends ResultParse {

	private Class targetClass = null;
	private List<PageData> pageData=new ArrayList<PageData>();
	
	public ConsultReplyParser(Class targetClass) {
		this.targetClass = targetClass;
	}

	@Override
	public void parse(Result result, String resultString) throws JSONException,
			IOException, Exception {
		
		result.setCode("000000");
		JSONObject jsonObject = new JSONObject(resultString);
		
		if (jsonObject.optBoolean("s")) {
			PageData page = new PageData();
			if (jsonObject.has("d")) {
				// d must be a JSON object: otherwise optJSONObject returns null and the next line
				// throws NullPointerException.
				JSONObject jsonObject_result = jsonObject.optJSONObject("d");
				page.setPageNo(jsonObject_result.optInt("pageNo"));
				page.setPageSize(jsonObject_result.optInt("pageSize"));
				page.setPageCount(jsonObject_result.optInt("pageCount"));
				
				String data = jsonObject_result.optString("result");
				// An empty result keeps the page numbers but leaves the list unset.
				if(!TextUtils.isEmpty(data))
					page.setList(JsonHelper.fromJsonByList(data,
							targetClass));
				result.setData(page);
				}else{
					// No d gives a default page: number 1, size 8, one page in total.
					page.setPageNo(1);
					page.setPageSize(8);
					page.setPageCount(1);
					result.setData(page);
				}
		}else{
			result.setCode("E00002");
			result.setMsg(jsonObject.optString("m"));
		}
	}

}
