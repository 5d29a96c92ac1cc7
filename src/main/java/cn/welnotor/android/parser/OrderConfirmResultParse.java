/*
 * Builds a PageData of clazz objects from a paged order response through two entry points: one
 * takes a parsed JSONObject and lets the base ResultParse set the status, the other takes raw text
 * and checks "s" itself. Both read paging fields from a nested page object and fill the list from
 * its "result" string only when it is non-empty.
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询所有订单确认处理器
 */
public class OrderConfirmResultParse<T> extends ResultParse {

    private Class clazz = null;

    public OrderConfirmResultParse(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public void parse(Result result, JSONObject json) throws JSONException, IOException {
        // Runs the base parse first, then stops without data whenever getC reports anything but
        // "000000".
        super.parse(result, json);
        if (!result.getC().equals("000000")) {
            return;
        }
        // The page object may sit under "d" or "pager"; if both are absent, the page is empty.
        JSONObject jObj = json.optJSONObject("d");
        if (jObj == null) {
            jObj = json.optJSONObject("pager");
        }
        if (jObj == null) {
            jObj = new JSONObject();
        }
        // optInt returns 0 for missing keys, so an empty page object gives pageNo, pageSize and
        // pageCount of 0.
        PageData<T> pd = new PageData<T>();
        pd.setPageNo(jObj.optInt("pageNo"));
        pd.setPageSize(jObj.optInt("pageSize"));
        pd.setPageCount(jObj.optInt("pageCount"));
        String lst = jObj.optString("result");
        if (!TextUtils.isEmpty(lst)) {
            pd.setList(JsonHelper.fromJsonByList(lst, clazz));
        }
        result.setData(pd);
    }

    @Override
    public void parse(Result result, String json) throws JSONException, IOException, Exception {
        // The code is set before parsing; only a false "s" replaces it.
        result.setCode("000000");
        JSONObject jsobj = new JSONObject(json);
        // Checks the "s" field only when an "s" key is present; a false "s" value rejects the
        // response.
        if (jsobj.has("s")) {
            if (!jsobj.optBoolean("s")) {
                result.setCode("E00002");
                result.setMsg("获取数据失败");
                return;
            }
        }
        // This overload looks for the page under "result" before "pager".
        JSONObject jObj = jsobj.optJSONObject("result");
        if (jObj == null) {
            jObj = jsobj.optJSONObject("pager");
        }
        PageData<T> pd = new PageData<T>();
        pd.setPageNo(jObj.optInt("pageNo"));
        pd.setPageSize(jObj.optInt("pageSize"));
        pd.setPageCount(jObj.optInt("pageCount"));
        // Inside the page object "result" again holds the list, as in
        // {"result":{"pageNo":1,"result":[...]}}.
        String lst = jObj.optString("result");
        if (!TextUtils.isEmpty(lst)) {
            pd.setList(JsonHelper.fromJsonByList(lst, clazz));
        }
        result.setData(pd);
    }

}
