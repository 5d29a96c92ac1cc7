/*
 * Maps the reply to order creation onto a Result: a few bare-text replies become distinct error
 * codes with fixed messages, and anything else must be a JSON object whose "result" and "msg" are
 * copied over. Data always ends up as either the raw body or the "result" field.
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 针对创建订单后返回的操作结果进行处理
 */
public class StringOrderResultParser extends ResultParse {
    Class clazz = null;

    @Override
    public void parse(Result result, String json) throws JSONException, IOException, Exception {
        if (TextUtils.isEmpty(json)) {
            throw new JSONException("cannot parse result");
        }
        // The bodies "-2", "1" and "2" all map to "E00003" with the phone-verification message,
        // keeping the raw text as data.
        if (json.equals("-2") || json.equals("1") || json.equals("2")) {
            result.setCode("E00003");
            result.setMsg("手机号尚未验证");
            result.setData(json);
            return;
        }
        if(json.equals("noLimit")){
            result.setCode("E00004");
            result.setMsg("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
            result.setData(json);
            return;
        }
        JSONObject jsobj = new JSONObject(json);
        // Only an explicit false "success" fails with "E00005"; a missing key counts as success,
        // so {"result":"ok"} gives "000000".
        if (jsobj.has("success")) {
            if (!jsobj.optBoolean("success")) {
                result.setCode("E00005");
                result.setData(jsobj.optString("result"));
                return;
            }
        }

        result.setData(jsobj.optString("result"));
        result.setMsg(jsobj.optString("msg"));
        result.setCode("000000");
    }
}
