/*
 * Parses paged list responses into a PageData on the Result. The JSONObject overload reads paging
 * fields and a "result" list from "d", falls back to "pager", and else uses an empty object. The
 * String overload marks empty bodies as failed and otherwise always sets the success code; with
 * "s" false it only sets a message and an empty list, and with "s" true it reads the list from "d"
 * and the total from "t".
 */
package cn.welnotor.android.util.httputil;

import android.text.TextUtils;

import cn.welnotor.android.entity.PageData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultPageDataResultParse<T> extends ResultParse {
    private Class clazz = null;

    public ConsultPageDataResultParse(Class clazz)
    {
        this.clazz = clazz;
    }

    @Override
    public void parse(Result result, JSONObject resultObject) throws JSONException, IOException
    {
        super.parse(result, resultObject);
        // Only the success code "000000" leads to page parsing.
        if(!result.getC().equals("000000"))
        {
            return;
        }

        //判断d字段为第一种获取方式  无值则为第二种获取方式取pager值
        JSONObject jsonObject = null;
        jsonObject =  resultObject.optJSONObject("d");
        if(jsonObject==null){
            // Falls back to an empty page if neither "d" nor "pager" is an object.
            jsonObject = resultObject.optJSONObject("pager");
        }
        if(jsonObject==null){
            jsonObject = new JSONObject();
        }
        PageData pd = new PageData();
        pd.setPageNo(jsonObject.optInt("pageNo"));
        pd.setPageSize(jsonObject.optInt("pageSize"));
        pd.setPageCount(jsonObject.optInt("pageCount"));
        // optString gives an empty string for a missing "result", which leaves the list unset.
        String list = jsonObject.optString("result");
        if(!TextUtils.isEmpty(list))
        {
            List listObj = JsonHelper.fromJsonByList(list, clazz);
            pd.setList(listObj);
        }
        result.setData(pd);
    }

    @Override
    public void parse(Result result, String content) throws JSONException, IOException, Exception {

        String str;
        String message = "";
        if (TextUtils.isEmpty(content)) {
            // An empty body gets only the error code; no data is set.
            result.setCode("E00002");
            return;
        }
        result.setCode("000000");
        JSONObject json = new JSONObject(content);
        PageData pd = new PageData();
        List list = new ArrayList<>();


        if (json.has("m")){
            message = json.optString("m");
        }
        // When "s" is absent, the result still carries the success code and a PageData with no
        // list.
        if (json.has("s")) {
            boolean s = json.optBoolean("s");
            // A failure keeps the success code set above; only the message and an empty list
            // signal it, with "m" preferred over the default text.
            if (!s) {
                if (TextUtils.isEmpty(message)) {
                    result.setMsg("获取数据失败");
                } else {
                    result.setMsg(message);
                }
                pd.setList(list);
            } else {
                str = json.optString("d");
                if (!TextUtils.isEmpty(str)) {
                    List data = JsonHelper.fromJsonByList(str, clazz);
                    pd.setList(data);
                }
                // optInt returns 0 when "t" is absent, so the total becomes 0 in that case.
                Integer t = json.optInt("t");
                if (t != null) {
                    pd.setT(t);
                }
            }
        }
        result.setData(pd);
    }

}
