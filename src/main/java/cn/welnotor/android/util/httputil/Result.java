/*
 * Holds one request's outcome. The request code fills it through setters and callers read it back
 * through getters; T is the type of the parsed data.
 */
package cn.welnotor.android.util.httputil;

/**
 * 请求结果: code 为解析后的结果码 ("000000"/"0000" 为成功), c/s/m 为服务端原样返回的 c、s 和 m,
 * msg 为给用户看的信息, data 为解析出的数据, exception 为请求或解析中的异常.
 */
public class Result<T> {
    /**
     * The parsed code is kept as text, so a success check must compare strings with equals.
     */
    private String code;
    private String c;
    private String c1;
    /**
     * A primitive, so it is false until setS is called.
     */
    private boolean s;
    private String m;
    private String msg;
    private String userId;
    /**
     * Stays null until setData is called; getData returns it typed as T without any check.
     */
    private T data;
    private Exception exception;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setC1(String c1) {
        this.c1 = c1;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public boolean isS() {
        return s;
    }

    public void setS(boolean s) {
        this.s = s;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }
}
