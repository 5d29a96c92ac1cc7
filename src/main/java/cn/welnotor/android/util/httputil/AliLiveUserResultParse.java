/*
 * Parses paged list responses into a PageData stored on the Result. The JSONObject overload reads
 * paging fields and a "userList" array from the "d" object. The String overload treats the body as
 * successful unless "s" is explicitly false, and then reads the list from "d" and a total from
 * "t".
 */
package cn.welnotor.android.util.httputil;

import android.text.TextUtils;

import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.GsonUtil;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AliLiveUserResultParse<T> extends ResultParse {
    private Class clazz = null;
    public AliLiveUserResultParse(Class clazz)
    {
        this.clazz = clazz;
    }

    @Override
    public void parse(Result result, JSONObject resultObject) throws JSONException, IOException
    {
        super.parse(result, resultObject);
        // Only the success code "000000" leads to parsing; any other code leaves the result as
        // super.parse set it, with no data.
        if(!result.getC().equals("000000"))
        {
            return;
        }

        // The "d" object is dereferenced directly, so a response without it throws a
        // NullPointerException here.
        JSONObject jsonObject =  resultObject.optJSONObject("d");
        PageData pd = new PageData();
        pd.setPageNo(jsonObject.optInt("pageNo"));
        pd.setPageSize(jsonObject.optInt("pageSize"));
        pd.setPageCount(jsonObject.optInt("pageCount"));
        String jsonList = jsonObject.optString("userList");
        if(!TextUtils.isEmpty(jsonList))
        {
            List list = JsonHelper.fromJsonByList(jsonList, clazz);
            pd.setList(list);
        }
        result.setData(pd);
    }
    @Override
    public void parse(Result result, String content) throws JSONException,
            IOException, Exception {
        // Success is assumed up front; a body without an "s" field counts as successful.
        result.setCode("000000");
        JSONObject jsonObject=new JSONObject(content);
        if(jsonObject.has("s")){
            boolean b=jsonObject.optBoolean("s");
            if(!b){
                result.setCode("E00002");
                result.setMsg("获取数据失败");
                return;
            }
        }

        PageData pd = new PageData();
        String jsonList = jsonObject.optString("d");
        // getInt throws a JSONException when "t" is absent, unlike the optString read of "d"
        // above.
        int count = jsonObject.getInt("t");
        if(!TextUtils.isEmpty(jsonList))
        {
            // An empty or missing "d" leaves the page list unset rather than an empty list.
            List list = GsonUtil.parseArray(jsonList, clazz);
            pd.setList(list);
        }
        pd.setT(count);
        result.setData(pd);

    }

}
