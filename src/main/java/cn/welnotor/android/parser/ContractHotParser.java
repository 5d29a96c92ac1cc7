/*
 * Parses a paged list where d is the array itself and paging fields sit at the top level. A false
 * s with d equal to 1 means no data: the code stays 000000 with a fixed message and a default
 * page; otherwise E00001.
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
 * 热门合同解析
 * 
 */
public class ContractHotParser<T> extends ResultParse {

	private Class targetClass = null;

	public ContractHotParser(Class targetClass) {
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
			// Without d the success code stays but data is unset.
			if (jsonObject.has("d")) {
				String fatherdata = jsonObject.optString("d");
				page.setList(GsonUtil.parseArray(fatherdata, targetClass));
				result.setData(page);
			}
		} else {
			//S字段为false时，表示接口没有正常返回结果
			if(jsonObject.optInt("d")==1){
				//当d=1时指代没有数据
				result.setMsg("暂时没有");
				PageData page = new PageData();
				page.setPageNo(1);
				page.setPageSize(8);
				page.setPageCount(1);
				result.setData(page);
			}else{
				// optInt gives 0 for a missing or non-numeric d, which lands here.
				result.setCode("E00001");
			}
		}
	}
}
