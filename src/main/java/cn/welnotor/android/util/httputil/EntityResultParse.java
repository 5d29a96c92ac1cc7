/*
 * Parses a response into a single entity of the configured class. The JSONObject overload converts
 * the "data" field when super.parse leaves code "0000". The String overload throws on an empty
 * body, and otherwise converts the "result" field or, when that is missing or empty, the whole
 * body.
 */
package cn.welnotor.android.util.httputil;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 结果解析器
 */
public class EntityResultParse<T> extends ResultParse {
	Class clazz=null;
    public EntityResultParse(Class clazz){
        this.clazz=clazz;
    }

    @Override
    public void parse(Result result, JSONObject resultObject) throws JSONException, IOException {
        super.parse(result, resultObject);
        // This parser checks getCode against "0000", not getC against "000000" as the page parsers
        // do.
        if(result.getCode().equals("0000")){
            String data=resultObject.optString("data");
            if(!TextUtils.isEmpty(data)){
                T e= (T) JsonHelper.fromJson(data,clazz);
                result.setData(e);
            }
        }
    }

    @Override
    public void parse(Result result, String resultContent) throws JSONException,
            IOException,Exception {

        if(TextUtils.isEmpty(resultContent)) {
            result.setCode("E0000");
            // The error code is set before the exception is thrown, so a caller catching it still
            // sees "E0000" on the result.
            throw new JSONException("");
        }
        result.setCode("0000");
        com.alibaba.fastjson.JSONObject object = JSON.parseObject(resultContent);
        String data=object.getString("result");
        // When "result" is missing or empty, the whole body is converted as the entity.
        T e= (T) JsonHelper.fromJson(!TextUtils.isEmpty(data)? data : resultContent ,clazz);
        result.setData(e);
    }

}
