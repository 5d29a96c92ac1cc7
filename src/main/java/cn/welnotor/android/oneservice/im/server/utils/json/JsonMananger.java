/*
 * Converts between JSON and objects using one shared Gson instance.
 */
package cn.welnotor.android.oneservice.im.server.utils.json;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import cn.welnotor.android.oneservice.im.server.network.http.HttpException;

/**
 * json 与对象的转换
 */
public class JsonMananger {
    /**
     * Shared by all calls. A Gson instance can be used from several threads.
     */
    private static final Gson gson = new Gson();

    public static <T> T jsonToBean(String json, Class<T> cls) throws HttpException {
        try {
            return gson.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            // Turns a syntax error into HttpException. The message includes the target class, for
            // example "json parse failed: GetGroupResponse".
            throw new HttpException("json parse failed: " + cls.getSimpleName(), e);
        }
    }

    public static String beanToJson(Object bean) {
        return gson.toJson(bean);
    }
}
