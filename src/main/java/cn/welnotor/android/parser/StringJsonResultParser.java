/*
 * Passes a response through as text. The string overload rejects an empty body, checks that the
 * rest parses as a JSON object and stores the raw text with code "000000"; the JSONObject overload
 * lets the base parse set the status and stores the "data" field as a string.
 */
package cn.welnotor.android.parser;

import android.text.TextUtils;

import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.ResultParse;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class StringJsonResultParser extends ResultParse {
    Class clazz = null;

    @Override
    public void parse(Result result, JSONObject json) throws JSONException, IOException {
        super.parse(result, json);
        // optString gives "" when "data" is absent, so data is never null on this path.
        result.setData(json.optString("data"));
    }

    @Override
    public void parse(Result result, String json) throws JSONException, IOException, Exception {
        if (TextUtils.isEmpty(json))
            throw new JSONException("cannot parse result");
        // Parsed only to check that the text is valid JSON
        JSONObject jsobj = new JSONObject(json);
        // Both fields are set only after parsing, so an invalid body leaves them untouched.
        result.setData(json);
        result.setCode("000000");
    }

}
