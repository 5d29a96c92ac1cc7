/*
 * Lets each caller decide how a response's JSON object maps to a ResultCode.
 */
package com.rennevan.applib.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从返回的 json 解析出 ResultCode
 */
public interface ResultCodeParse {
    ResultCode parse(JSONObject jsonObject) throws JSONException;
}
