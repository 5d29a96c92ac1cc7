/*
 * Parses a paged response keyed on success and pager: pager supplies pageNo, pageSize, pageCount
 * and a result array of targetClass, stored as a PageData. When pager is missing, data is instead
 * one of three empty lists chosen by the target class's simple name. A false success gives code
 * E00002 with the m message.
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.entity.CollectNews;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.SearchLawyerResult1;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultReplyParser1<T> extends ResultParse {

	private Class targetClass = null;
	/**
	 * These lists are held per instance and returned as data, so repeated missing-pager calls on
	 * one parser with the same class hand out the same list object.
	 */
	private List<ContractDetail> contractDetail=new ArrayList<ContractDetail>();
	private List<SearchLawyerResult1> searchLawyerResult1=new ArrayList<SearchLawyerResult1>();
	private List<CollectNews> collectNews=new ArrayList<CollectNews>();
	
	public ConsultReplyParser1(Class targetClass) {
		this.targetClass = targetClass;
	}

	@Override
	public void parse(Result result, String resultString) throws JSONException,
			IOException, Exception {
		result.setCode("000000");
		JSONObject jsonObject = new JSONObject(resultString);
		
		if (jsonObject.optBoolean("success")) {
			PageData page = new PageData();
			if (jsonObject.has("pager")) {
				// pager must be a JSON object, or optJSONObject returns null and the next line
				// throws.
				JSONObject jsonObject_result = jsonObject.optJSONObject("pager");
				
				page.setPageNo(jsonObject_result.optInt("pageNo"));
				page.setPageSize(jsonObject_result.optInt("pageSize"));
				page.setPageCount(jsonObject_result.optInt("pageCount"));
				
				String data = jsonObject_result.optString("result");
				if(!TextUtils.isEmpty(data))
					page.setList(JsonHelper.fromJsonByList(data,
							targetClass));
				result.setData(page);
				}else{
					page.setPageNo(1);
					page.setPageSize(8);
					page.setPageCount(1);
					// The page built above is not stored in this branch; a class named other than
					// CollectNews, ContractDetail or SearchLawyerResult1 leaves data unset.
					if("CollectNews".equals(targetClass.getSimpleName()))
					   result.setData(collectNews);
					if("ContractDetail".equals(targetClass.getSimpleName()))
					result.setData(contractDetail);
					if("SearchLawyerResult1".equals(targetClass.getSimpleName()))
					result.setData(searchLawyerResult1);
				}
				
		}else{
			result.setCode("E00002");
			result.setMsg(jsonObject.optString("m"));
		}
	}

}
