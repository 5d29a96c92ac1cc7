/*
 * Parses a body into a PageData whose list comes from the "d" array. The result is marked
 * successful unless the body has "s" set to false, in which case it gets an error code and message
 * and no data. A missing or empty "d" yields a PageData with no list set.
 */
package cn.welnotor.android.util.httputil;

import android.text.TextUtils;

import cn.welnotor.android.entity.PageData;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinPageDataResultParse<T> extends ResultParse {
    private Class clazz = null;

    public CoinPageDataResultParse(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public void parse(Result result, String res) throws JSONException,
            IOException, Exception {
        result.setCode("000000");
        JSONObject jsonObject=new JSONObject(res);
        if(jsonObject.has("s")){
            boolean b=jsonObject.optBoolean("s");
            if(!b){
                result.setCode("E00002");
                result.setMsg("获取数据失败");
                return;
            }
        }
        String resp=jsonObject.optString("d");
        PageData pd = new PageData();
        if (!TextUtils.isEmpty(resp)) {
            List list=JsonHelper.fromJsonByList(resp, clazz);
            pd.setList(list);
        }
        result.setData(pd);
    }
}
