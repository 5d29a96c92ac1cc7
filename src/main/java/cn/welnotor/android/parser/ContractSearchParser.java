/*
 * Parses a contract search result where d is an array of targetClass and paging fields are
 * top-level. On a false s the numeric result field, not d, decides: 1 means no data, with the
 * success code, a fixed message and a default page; anything else gives E00001.
 */
package cn.welnotor.android.parser;

import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合同搜索解析
 * 
 */
public class ContractSearchParser<T> extends ResultParse {

	private Class targetClass = null;

	public ContractSearchParser(Class targetClass) {
		this.targetClass = targetClass;
	}

	//JSON解析
	@Override
	public void parse(Result result, String resultString) throws JSONException,
			IOException, Exception {
		result.setCode("000000");
		JSONObject jsonObject = new JSONObject(resultString);
		//当jsonObject里有成功的标识时，表示数据有成功获取到，此时可以解析数据部分（S--success  D--Data）
		if (jsonObject.optBoolean("s")) {
			PageData page = new PageData();
			page.setPageNo(jsonObject.optInt("pageNo"));
			page.setPageSize(jsonObject.optInt("pageSize"));
			page.setPageCount(jsonObject.optInt("pageCount"));
			// If d is absent, data is left unset while the code reports success.
			if (jsonObject.has("d")) {
				String fatherdata = jsonObject.optString("d");
				page.setList(GsonUtil.parseArray(fatherdata, targetClass));
				result.setData(page);
			}
		} else {
			if(jsonObject.optInt("result")==1){
				result.setMsg("暂时没有");
				// Default page: number 1, size 8, one page in total.
				PageData page = new PageData();
				page.setPageNo(1);
				page.setPageSize(8);
				page.setPageCount(1);
				result.setData(page);
			}else{
				result.setCode("E00001");
			}
		}
	}
}
