/*
 * Builds the `AsyncHttpResponseHandler` that the HTTP client must receive (via
 * `getAsyncHttpResponseHandler`) and turns each response into a `Result` for the caller's
 * `UIHandler`. On failure it logs the URL and body, picks an error code from the throwable and
 * calls `onError`. On a 200 it decodes the UTF-8 body, logs it, and starts a background re-login
 * with the stored credentials if the JSON lacks a "success" key. It then lets `ResultParse` fill
 * the `Result`, caches the body by URL, and sends code "000000" to `onSuccess` and every other
 * code to `onError`.
 */
package cn.welnotor.android.util.httputil;

import android.text.TextUtils;
import android.util.Log;

import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.test.FileLog;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.HttpResponseException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc AsyncHttpResponseHandler回调
 */
public class HttpResponseHandler{

    /**
     * Logcat tag shared by the success log and `errMsg`.
     */
    private static final String TAG = "WelnotorRequest";

    private AsyncHttpResponseHandler mAsyncHttpResponseHandler;
    private UIHandler handler;

    /**
     * `handler` and `resultParse` are captured by the anonymous callback and used for every
     * response it receives.
     */
    public HttpResponseHandler(final UIHandler handler, final ResultParse resultParse) {
        this.handler = handler;

        mAsyncHttpResponseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Logging is wrapped so that any failure here is swallowed and `onError` is still
                // reached; a null `responseBody`, for example, makes the String constructor throw
                // into the generic catch.
                try {
                    //记录请求失败的URL和错误返回信息
                    String filePath = "https://"+getRequestURI().toURL().getHost()+getRequestURI().toURL().getPath();
                    FileLog.getInstance().printLog(filePath);
                    FileLog.getInstance().printLog("err = "+new String(responseBody, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    error.printStackTrace();
                }

                // The message is always set, but the code is set only by the two type checks
                // below; other throwable types leave it unset.
                Result result = new Result();

                result.setMsg("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u60a8\u7a0d\u540e\u518d\u8bd5\u3002");

                if (error instanceof IOException) {
                    result.setCode("E00001");
                }

                // In the Apache client `HttpResponseException` is itself an `IOException`, so this
                // second check overwrites "E00001" with the status, e.g. a 404 becomes "404".
                if (error instanceof HttpResponseException) {
                    result.setCode("" + ((HttpResponseException) error).getStatusCode());
                }
                handler.onError(result);

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Result result = new Result();

                // Only exactly 200 is parsed; any other status reaching here, e.g. 204, becomes
                // code "204" with the network message.
                if(statusCode == 200){
                    try {
                        String body=new String(responseBody, "utf-8");
                        Log.i(TAG, "onSuccess statusCode = " + statusCode);

                        //记录请求成功的URL和返回内容长度
                        String filePath = "https://"+getRequestURI().toURL().getHost()+getRequestURI().toURL().getPath();
                        FileLog.getInstance().printLog(filePath);
                        FileLog.getInstance().printLog("length = " + responseBody.length);

                        // A body that is not a JSON object throws `JSONException` and ends as code
                        // "E00002" via `errMsg`.
                        JSONObject objRoot = new JSONObject(body);

                        //返回内容没有success字段时，用本地保存的账号重新登录
                        if(!(objRoot.has("success"))){
                            //用户信息
                            UserEntity userEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
                            //获取手机号码
                            String mobile = userEntity.getMobile();

                            String userName = mobile;
                            if(TextUtils.isEmpty(mobile)){
                                userName = userEntity.getNickName();
                            }

                            if(TextUtils.isEmpty(userName)){
                                userName = userEntity.getEmail();
                            }

                            // The re-login is asynchronous and not awaited; this response is still
                            // parsed and delivered below.
                            loginAndRequest(userName,userEntity.getPassword());
                        }

                        // `resultParse` sets code, message and data from the body. The raw body is
                        // then cached under the host+path key, so requests that differ only in
                        // query share one cache entry.
                        resultParse.parse(result, body);
                        new CacheUtil().saveData(filePath, body);
                    } catch (JSONException e) {
                        errMsg(result, e);
                        e.printStackTrace();
                    } catch (IOException e) {
                        errMsg(result, e);
                        e.printStackTrace();
                    } catch (Exception e) {
                        // Any other runtime failure, such as a null stored user, is also mapped
                        // through `errMsg` to "E00002".
                        errMsg(result, e);
                    }
                }else{
                    result.setCode(""+statusCode);
                    result.setMsg("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u60a8\u7a0d\u540e\u518d\u8bd5\u3002");
                }

                // Only "000000" counts as success. Exceptions thrown by the caller's `onSuccess`
                // are caught so they never propagate into the HTTP library's callback.
                if (result.getCode().equals("000000")) {
                    try {
                        handler.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    handler.onError(result);
                }
            }
        };
    }


    //用已保存的账号密码在后台重新登录，并更新本地用户信息
    public void loginAndRequest(String account,String pwd){
        // The login endpoint expects the keys "account" and "password".
        Map<String,String> params = new HashMap<String,String>();
        params.put("account", account);
        params.put("password", pwd);

        // The login result arrives later on this callback; `onError` below ignores failures, so
        // there is no retry.
        LoginDao.LoginNew(params, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                boolean success = false;
                String msg = "\u767b\u9646\u5931\u8d25";
                JSONObject obj = null;
                UserEntity entity = null;

                try {
                    // The fields are read with opt*, so missing keys yield false or "" instead of
                    // throwing.
                    obj = new JSONObject(result.getData());
                    success = obj.optBoolean("success");
                    String m = obj.optString("m");
                    String c = obj.optString("c");
                    String token = obj.optString("token");
                    String script = obj.optString("script");
                    String resultC = obj.optString("result");

                    if (success) {
                        // "userData" is converted into a `UserEntity`, then the top-level session
                        // fields are copied onto it.
                        entity = JsonHelper.fromJson(obj.optString("userData"),
                                UserEntity.class);
                        entity.setM(m);
                        entity.setC(c);
                        entity.setToken(token);
                        entity.setScript(script);
                        entity.setResult(resultC);

                        // For accounts whose `getIsLawyer` is true, nothing is written locally and
                        // `LoginManagerNew` is not updated; only the message changes.
                        if(entity.getIsLawyer()){//律师账号不保存用户信息
                            msg ="\u5bf9\u4e0d\u8d77,\u60a8\u4e0d\u662f\u666e\u901a\u7528\u6237\u8d26\u53f7";
                        }else{
                            // The entity is stored on disk first and then set as the in-memory
                            // session user.
                            LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), entity);
                            msg = "\u767b\u9646\u6210\u529f";

                            LoginManagerNew.getInstance().setUserEntity(entity);
                        }
                    }

                    // The message is stored only on this login `Result`.
                    result.setMsg(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.setMsg("\u6570\u636e\u89e3\u6790\u5931\u8d25");
                } catch (IOException e) {
                    e.printStackTrace();
                    result.setMsg("\u6570\u636e\u89e3\u6790\u5931\u8d25");
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        });
    }


    /**
     * 请求异常时,给出提示信息
     * @param result Result
     * @param e Exception
     */
    public void errMsg(Result result, Exception e) {
        // Every parsing or processing failure shares code "E00002" and keeps the exception on the
        // `Result` for the caller.
        result.setCode("E00002");
        result.setMsg("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u60a8\u7a0d\u540e\u518d\u8bd5\u3002");
        Log.d(TAG, e.getMessage());
        result.setException(e);
    }

    /**
     * The wrapper itself is not a response handler; this returned object is what must be handed to
     * the async client.
     */
    public AsyncHttpResponseHandler getAsyncHttpResponseHandler() {
        return mAsyncHttpResponseHandler;
    }
}
