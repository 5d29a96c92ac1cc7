/*
 * A checked exception for a failed request; the cause is null for a non-success HTTP status.
 */
package cn.welnotor.android.oneservice.im.server.network.http;

/**
 * IM 服务端请求失败
 */
public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
