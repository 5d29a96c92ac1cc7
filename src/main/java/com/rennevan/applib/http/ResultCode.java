/*
 * Three mutable strings for a response's status. Each value is stored as given, null included, and
 * none is checked or converted.
 */
package com.rennevan.applib.http;

/**
 * 返回结果的状态: flag 为 HttpConfig 的成功/失败/登录超时标记, code 与 msg 为服务端返回
 */
public class ResultCode {
    private String flag;
    private String code;
    private String msg;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
