/*
 * Adapts an AsyncHttpResponseHandler so that a JSON reply is parsed into a Result<T> and each
 * outcome reaches a UIHandler<T> callback. The inner QuickAsyncHttpResponseHandler classifies a
 * reply in sendSuccessMessage or sendFailureMessage, using the supplied ResultCodeParse and
 * ResultParse, and posts a message whose code names the outcome. handleMessage then calls the
 * matching outer method, which forwards to the UIHandler. onSuccess and onDone read the parsed
 * Result back from the inner handler. A login-timeout result becomes an app-wide broadcast rather
 * than a UIHandler call.
 */
package com.rennevan.applib.http;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.rennevan.applib.MainApp;
import com.rennevan.applib.config.Config;
import com.rennevan.applib.config.HttpConfig;
import com.rennevan.applib.log.LogUtil;

import java.io.IOException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponseHandler<T> {
	
	private static final String TAG="HttpResponseHandler";
	
	private UIHandler<T> handler;
	
	private QuickAsyncHttpResponseHandler mAsyncHttpResponseHandler;

	public HttpResponseHandler(UIHandler<T> handler,ResultParse<T> resultParse,ResultCodeParse codeParse) {
		this.handler=handler;
		
		mAsyncHttpResponseHandler=new QuickAsyncHttpResponseHandler(resultParse,codeParse);
	}
	
	public QuickAsyncHttpResponseHandler getAsyncHttpResponseHandler(){
		return mAsyncHttpResponseHandler;
	}
	
	/**
	 * Clearing run makes every send and handleMessage call return early, so no further callbacks
	 * arrive; getAsyncHttpResponseHandler returns null afterwards.
	 */
	public void cancel(){
		if(mAsyncHttpResponseHandler!=null){
			mAsyncHttpResponseHandler.setRun(false);
			mAsyncHttpResponseHandler=null;
		}
	}

	/**
	 * http请求失败
	 * 
	 * @param statusCode
	 * @param error
	 */
	public void onError(int statusCode,String error){
		handler.onError(statusCode, error);
	}
	
	/**
	 * 通讯结果错误
	 * @param msg
	 * @param content
	 */
	public void onFailure(String msg,String content){
		handler.onFailure(msg, content);
	}

	/**
	 * json解析成功
	 * @param response
	 */
	public void onSuccess(String response){
		// Reads the Result stored by sendSuccessMessage; after cancel() the reference is null, but
		// the run check in handleMessage keeps this from being reached.
		handler.onSuccess(mAsyncHttpResponseHandler.getResult(),response);
	}

	/**
	 * 已经完成(特殊情况默认为回传的正确结果)
	 * @param resultCode
	 * @param response
	 */
	public void onDone(String resultCode, String response){
		handler.onDone(mAsyncHttpResponseHandler.getResult(),resultCode,response);
	}

	/**
	 * json解析出错
	 * @param content
	 */
	public void onJsonError(String content){
		handler.onJsonError(content);
	}

	/**
	 * @onFinish 完成后回调
	 */
	public void onFinish(){
		handler.onFinish();
	}

	/**
	 * @onStart 启动后回调
	 */
	public void onStart() {
		handler.onStart();
	}

	public class QuickAsyncHttpResponseHandler extends AsyncHttpResponseHandler{

		//定义响应码动作
		//1000 表示成功
		private static final int FLAG_SUCCESS=1000;
		//1001 表示失败 
		private static final int FLAG_FAILED=1001;
		//1002 表示登录超时 
		private static final int FLAG_LOGIN_TIMEOUT=1002;
		//1003 表示错误
		private static final int FLAG_ERROR=1003;
		//1004 表示json解析错误
		private static final int FLAG_ERROR_JSON=1004;
		//1005 表示特殊情况默认为回传的正确结果
		private static final int FLAG_ERROR_DONE=1005;
		
		//Json对象数据
		private String data;
		
		/**
		 * Parsed result of the latest 200 reply; set to null when the JSON cannot be parsed.
		 */
		private Result<T> rs;
		
		//json解析 类
		private ResultParse<T> jsonParse;
		
		//解析mResultCode类
		private ResultCodeParse resultCodeParse;

		/**
		 * Starts true; once false, replies are neither classified nor dispatched.
		 */
		private boolean run;
		
		/**
		 * 获取解析后的json数据
		 * @return
		 */
		public String getData(){
			return data;
		}
		
		/**
		 * 获取解析结果
		 * @return
		 */
		public Result<T> getResult(){
			return rs;
		}

		public QuickAsyncHttpResponseHandler(ResultParse<T> jsonParse,ResultCodeParse resultCodeParse) {

			this.jsonParse=jsonParse;
			this.resultCodeParse=resultCodeParse;
			this.run=true;
		}

		/**
		 * 设置是否执行handler中的内容
		 * @param run
		 */
		public void setRun(boolean run){
			this.run=run;
		}

		/**
		 * 超时或网络连接不通返回
		 */
		protected void sendFailureMessage(Throwable e, String content) {
			
			if(!run) return;
			
			// An HttpResponseException yields FLAG_ERROR with its HTTP status, any other
			// IOException yields FLAG_ERROR with status 0, and any other Throwable posts nothing.
			if (e instanceof HttpResponseException) {
				e.printStackTrace();
				HttpResponseException err = (HttpResponseException) e;
				sendMessage(obtainMessage(FLAG_ERROR, new Object[]{err.getStatusCode(), content}));
			} else if (e instanceof IOException) {
				e.printStackTrace();
				sendMessage(obtainMessage(FLAG_ERROR, new Object[]{0, content}));
			}
		}

		protected void sendSuccessMessage(int status, String result) {
			
			if(!run) return;
			
			// Only status 200 is parsed; any other status goes to FLAG_ERROR with the body, and an
			// empty 200 body goes to FLAG_ERROR with an empty string.
			if (status == 200) {
				if (TextUtils.isEmpty(result)) {
					sendMessage(obtainMessage(FLAG_ERROR, new Object[]{ status, "" }));
					return;
				}
				try {
					JSONObject json = new JSONObject(result);

					// parseDataString runs first and its string is handed to parseData and
					// parseParams; a JSONException from the constructor or any parser discards rs.
					rs=new Result<T>();

					rs.setResultCode(resultCodeParse.parse(json));

					data=jsonParse.parseDataString(json);

					rs.setData(jsonParse.parseData(json,data));

					rs.setParams(jsonParse.parseParams(json,data));

				} catch (JSONException e) {
					if(Config.ISDEVELOP){
						LogUtil.log(TAG+"-json-parse-e>"+e.getMessage());
						LogUtil.log(TAG+"-json-parse-content>"+result);
					}
					
					rs=null;
				}

				if(rs!=null){
					// HttpConfig's success, failed and login-timeout flags map to the matching
					// message codes. Any other flag goes to FLAG_ERROR_DONE with the result code's
					// getCode() and the raw body.
					if(rs.getResultCode().getFlag().equals(HttpConfig.FLAG_SUCCESS)){
						sendMessage(obtainMessage(FLAG_SUCCESS, new Object[]{result}));
					}else if(rs.getResultCode().getFlag().equals(HttpConfig.FLAG_FAILED)){
						sendMessage(obtainMessage(FLAG_FAILED, new Object[]{rs.getResultCode().getMsg(), result}));
					}else if(rs.getResultCode().getFlag().equals(HttpConfig.FLAG_LOGIN_TIMEOUT)){
						sendMessage(obtainMessage(FLAG_LOGIN_TIMEOUT, new Object[]{rs.getResultCode().getMsg(), result}));
					}else{
						sendMessage(obtainMessage(FLAG_ERROR_DONE, new Object[]{rs.getResultCode().getCode(), result}));
					}
				}else{
					sendMessage(obtainMessage(FLAG_ERROR_JSON, result));
				}

			} else {
				sendMessage(obtainMessage(FLAG_ERROR, new Object[]{status, result}));
			}
		}

		/**
		 * Both overrides do nothing with what reaches them; outcomes here are reported through the
		 * send overrides and handleMessage.
		 */
		@Override
		public void onSuccess(int arg0, Header[] headers, byte[] responseBody) {}

		@Override
		public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {}

		/**
		 * 收到消息后回调HttpResponseHandler中对应的方法
		 */
		@Override
		protected void handleMessage(Message msg) {
			
			if(!run) return;
			
			// Codes 1000 to 1005 must stay distinct from the library's own message codes, which
			// the default branch hands back to super.
			switch (msg.what) {
			// The library's start and finish messages are passed straight through.
			case START_MESSAGE:// 请求开始
				HttpResponseHandler.this.onStart();
				break;
			case FINISH_MESSAGE:// 请求结束
				HttpResponseHandler.this.onFinish();
				break;
			case FLAG_SUCCESS:// 成功返回(服务器有)
				Object[] objSuccess = (Object[]) msg.obj;
				HttpResponseHandler.this.onSuccess(objSuccess[0].toString());
				break;
			case FLAG_FAILED:// 数据获取失败
				Object[] objFailed = (Object[]) msg.obj;
				HttpResponseHandler.this.onFailure(objFailed[0].toString(),objFailed[1]!=null?objFailed[1].toString():"");
				break;
			case FLAG_LOGIN_TIMEOUT:// 登录超时
				Object[] objLoginTimeout = (Object[]) msg.obj;
				// The login timeout goes to a broadcast with extras msg and content instead of the
				// UIHandler; null content becomes an empty string.
				MainApp.getContext().sendBroadcast(
						new Intent("action_broadcast_common_msg_login_time").putExtra("msg", objLoginTimeout[0].toString())
						.putExtra("content",objLoginTimeout[1]!=null?objLoginTimeout[1].toString():""));
				break;
			case FLAG_ERROR:// 表示出错,如404
				Object[] objError = (Object[]) msg.obj;
				// objError[0] is the HTTP status, or 0 for a non-HTTP IOException.
				HttpResponseHandler.this.onError(Integer.valueOf(objError[0].toString()),objError[1]!=null?objError[1].toString():"");
				break;
			case FLAG_ERROR_DONE:// 未知的数据解析
				Object[] objDone = (Object[]) msg.obj;
				// onDone receives the result code's getCode() and the raw response body.
				HttpResponseHandler.this.onDone(objDone[0].toString(),objDone[1].toString());
				break;
			case FLAG_ERROR_JSON:// json解析错误
				// Here msg.obj is the raw response string, not an array.
				HttpResponseHandler.this.onJsonError(msg.obj.toString());
				break;
			default:
				super.handleMessage(msg);
			}
		}
	}
}
