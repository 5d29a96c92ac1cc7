/*
 * Generic holder for the outcome of one parsed request.
 */
package com.rennevan.applib.http;

import java.util.Map;

/**
 * 一次请求的解析结果: 状态(ResultCode), 数据和附带的参数
 */
public class Result<T> {
	private ResultCode resultCode;
	/**
	 * data and params can only be set here, and only resultCode has a getter for reading back.
	 */
	private T data;
	private Map<String, Object> params;

	public ResultCode getResultCode() {
		return resultCode;
	}

	public void setResultCode(ResultCode resultCode) {
		this.resultCode = resultCode;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}
}
