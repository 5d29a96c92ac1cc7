/*
 * Parses a paged response: when s is true the result data is a PageData, otherwise code E00002
 * with the m message.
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

public class CollectParser<T> extends ResultParse {

	private Class targetClass = null;
	private List<PageData> pageData=new ArrayList<PageData>();
	public CollectParser(Class targetClass) {
		this.targetClass = targetClass;
	}

	//JSON解析
	@Override
	public void parse(Result result, String resultString) throws JSONException,
			IOException, Exception {
		// Success is assumed first and overwritten only when s is false.
		result.setCode("000000");
		JSONObject jsonObject = new JSONObject(resultString);
		
		if (jsonObject.optBoolean("s")) {
			PageData page = new PageData();
			//解析参数d,返回的是一个List
			if (jsonObject.has("d")) {
				// d is read as a JSON array of targetClass; an empty d gives a PageData with no
				// list set.
				String data = jsonObject.optString("d");
				if(!TextUtils.isEmpty(data))
					page.setList(JsonHelper.fromJsonByList(data,
							targetClass));
				result.setData(page);
			}else{
				// Without d, a default page is returned: page 1, size 8, one page in total.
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
