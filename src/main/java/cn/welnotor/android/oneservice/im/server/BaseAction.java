/*
 * Base for the server request classes. It holds a context and one synchronous HTTP client for each
 * instance. It builds request addresses from the configured API root and parses reply text into
 * bean classes.
 */
package cn.welnotor.android.oneservice.im.server;

import android.content.Context;

import cn.welnotor.android.constants.UrlConstant;

import cn.welnotor.android.oneservice.im.server.network.http.HttpException;
import cn.welnotor.android.oneservice.im.server.network.http.SyncHttpClient;
import cn.welnotor.android.oneservice.im.server.utils.json.JsonMananger;

/**
 * IM 服务端请求的基类
 */
public class BaseAction {
    protected Context mContext;
    protected SyncHttpClient syncHttpClient;

    public BaseAction(Context context) {
        this.mContext = context;
        this.syncHttpClient = new SyncHttpClient();
    }

    /**
     * 接口路径的完整地址
     */
    protected String getURL(String path) {
        // The path is joined with a single slash, so "user/list" yields BASE_DOMAIN_NAME_API +
        // "/user/list", and a path that already starts with "/" ends up with a double slash.
        return UrlConstant.BASE_DOMAIN_NAME_API + "/" + path;
    }

    public <T> T jsonToBean(String json, Class<T> cls) throws HttpException {
        return JsonMananger.jsonToBean(json, cls);
    }
}
