/*
 * Parses a contract list response into a PageData whose paging fields and t come from the
 * top-level object and whose list comes from the list array nested in d. A false s with d equal to
 * 1 means no data: a fixed message and a default page while the code stays 000000; other failures
 * give E00001.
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
 * 合同下载接口解析
 * 
 */
public class ContractDownloadParser<T> extends ResultParse {

	private Class targetClass = null;

	public ContractDownloadParser(Class targetClass) {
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
			page.setT(jsonObject.optInt("t"));
			if (jsonObject.has("d")) {
				String fatherdata = jsonObject.optString("d");
				
				// d is a string holding a JSON object; if it lacks list, data stays unset despite
				// the success code.
				JSONObject jsonObject_son = new JSONObject(fatherdata);
				if (jsonObject_son.has("list")) {
					page.setList(GsonUtil.parseArray(jsonObject_son.optString("list"), targetClass));
					result.setData(page);
				}
				
			}
		} else {
			//S字段为false时，表示接口没有正常返回结果
			if(jsonObject.optInt("d")==1){
				//当d=1时指代没有数据
				result.setMsg("暂无此类型合同");
				PageData page = new PageData();
				page.setPageNo(1);
				page.setPageSize(8);
				page.setPageCount(1);
				// Default page: number 1, size 8, one page in total.
				result.setData(page);
			}else{
				result.setCode("E00001");
			}
		}
	}
}
