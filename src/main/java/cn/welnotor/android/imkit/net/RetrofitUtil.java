/*
 * Serializes a parameter map with Gson into an OkHttp request body whose media type is UTF-8 JSON;
 * each call builds its own Gson instance.
 */
package cn.welnotor.android.imkit.net;

import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RetrofitUtil {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=UTF-8");

    public static RequestBody createJsonRequest(HashMap<String, Object> params) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(params);
        return RequestBody.create(MEDIA_TYPE_JSON, jsonString);
    }
}
