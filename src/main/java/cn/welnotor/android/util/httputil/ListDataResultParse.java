/*
 * Parses a response whose data entry is a JSON array into a list of the configured class, after
 * the base parse copies resultCode and msg.
 */
package cn.welnotor.android.util.httputil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * list分页结果解析
 * 
 */
public class ListDataResultParse<T> extends ResultParse {
	private Class clazz = null;

	public ListDataResultParse(Class cls) {
		this.clazz = cls;
	}

	public void parse(Result result, JSONObject jsonResult)
			throws JSONException, IOException {

		super.parse(result, jsonResult);
		List<T> list = new ArrayList<T>();
		JSONArray array = jsonResult.optJSONArray("data");
		// getString throws JSONException when data is missing. When data is not an array, or is
		// [], the result's data is an empty list.
		String arrayString = jsonResult.getString("data");
		if (array != null && array.length() > 0) {
			result.setData(JsonHelper.fromJsonByList(arrayString, clazz));
		} else {
			result.setData(list);
		}
	}


}
