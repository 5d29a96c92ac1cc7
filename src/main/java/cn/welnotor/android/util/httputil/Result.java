package cn.welnotor.android.util.httputil;

/**
 * 请求结果: code 为解析后的结果码 ("000000"/"0000" 为成功), c/msg 为服务端原样返回的 c 和 m,
 * data 为解析出的数据, exception 为请求或解析中的异常.
 */
public class Result<T> {
    private String code;
    private String c;
    private String c1;
    private String msg;
    private String userId;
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

    /**
     * 服务端的 m
     */
    public String getM() {
        return msg;
    }

    /**
     * 服务端的 s: 解析成功时 code 为 "000000"
     */
    public boolean isS() {
        return "000000".equals(code);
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
