/*
 * Sends form requests through one shared loopj AsyncHttpClient, turns each 200 reply into a Result
 * through a ResultParse, caches the raw body under its URL, and reports to a UIHandler, where only
 * code 000000 reaches onSuccess. When the caller's flag is true, a reply whose JSON field c is
 * 600001 or 600000 starts a token check through LoginDao.getCheck and then a fresh login through
 * LoginManagerNew. POSTs caught this way wait in listPostU. reConnectPost replays them with the
 * new token, or failQueued fails them together. A GET instead retries only itself. The many
 * wrappers just pick a parser and call httpPost or httpGet with flag true. postOkString is a
 * separate OkHttp path that skips the shared client, parsing and refresh logic.
 */
package cn.welnotor.android.util.httputil;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.parser.AreaListParser;
import cn.welnotor.android.parser.ClassResultParse;
import cn.welnotor.android.parser.HomeNewsListParser;
import cn.welnotor.android.parser.ListParser;
import cn.welnotor.android.parser.ListParser2;
import cn.welnotor.android.parser.ListResultParser;
import cn.welnotor.android.parser.NewsListParser;
import cn.welnotor.android.parser.OrderConfirmResultParse;
import cn.welnotor.android.parser.StringJsonResultParser;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.test.FileLog;

import com.lidroid.xutils.HttpUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.rennevan.applib.MainApp;
import com.rennevan.applib.config.Config;
import com.rennevan.applib.config.HttpConfig;
import com.rennevan.applib.log.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.CookieStore;
import cz.msebera.android.httpclient.client.HttpResponseException;
import cz.msebera.android.httpclient.cookie.Cookie;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostUtil {

    /**
     * Set to true when a POST token refresh starts. It is reset to false on every exit of that
     * refresh except the password-login path, which returns before the reset.
     */
    private static boolean                 isGetToken   = false;
    private static final String            TAG          = "WelnotorRequest";
    public static HttpUtils                httputils;
    /**
     * Built once by getAsyncHttpClient and reused by every httpPost and httpGet, so headers set on
     * it apply to all later requests.
     */
    private static AsyncHttpClient         asyncHttpClient;
    /**
     * Replaced each time setCookie runs and null until then, which is why clearCookie checks it.
     */
    private static CookieStore             cookieStore;
    private static boolean                 flag;

    /**
     * Replays every queued POST with flag false, so a replay that meets 600001 or 600000 again
     * goes to its handler instead of re-queuing. A non-empty token replaces k, and replaces kc and
     * km only where the params already carry them. An empty token replays the params unchanged.
     * The queue is emptied only after the loop, once each post has been handed to the async
     * client.
     */
    public static   void reConnectPost(String token){
        for (HttpEntity item : listPostU){
            if (!TextUtils.isEmpty(token)){
                // Removing before adding keeps a single k entry instead of appending a second
                // value.
                item.params.remove("k");
                item.params.add("k", token);
                if (item.params.has("kc")) {
                    item.params.remove("kc");
                    item.params.add("kc", token);
                }
                if (item.params.has("km")) {
                    item.params.remove("km");
                    item.params.add("km", token);
                }
            }
            httpPost(item.url, item.params, item.handler, item.resultParse,
                    false);
        }
        listPostU.clear();
    }

    /**
     * Snapshot of one POST call, kept for replay. params is the caller's own object, so token
     * rewrites change it in place. flag is stored, but reConnectPost always replays with false.
     */
    public static class HttpEntity{
        public String url;
        public RequestParams params;
        public UIHandler handler;
        public ResultParse resultParse;
        public boolean flag;
    }
    // 等待令牌刷新后重新提交的请求
    private static ArrayList<HttpEntity> listPostU = new ArrayList<HttpEntity>();

    /**
     * Copies and clears the queue before calling any handler, so a handler that posts again and
     * re-queues adds to the fresh empty queue, not to the list being walked. Every queued handler
     * receives the same Result object.
     */
    private static void failQueued(Result r) {
        ArrayList<HttpEntity> failed = new ArrayList<HttpEntity>(listPostU);
        listPostU.clear();
        for (HttpEntity h : failed) {
            h.handler.onError(r);
        }
    }

    /**
     * Lazily creates one shared client. On every call the identity header for the current login
     * state is set and the other one is removed, and the cookie store is rebuilt on every call when
     * cookies are enabled.
     */
    public static synchronized AsyncHttpClient getAsyncHttpClient() {
        if (asyncHttpClient == null) {
            asyncHttpClient = new AsyncHttpClient();
            // The timeout is applied only once, when the client is first created.
            asyncHttpClient.setTimeout(HttpConfig.TIMEOUT_HTTP);
        }
        // Login state is read on every call, so a login or logout takes effect at the next request
        // without rebuilding the client.
        if (LoginManagerNew.getInstance().isLogin()) {
            asyncHttpClient.removeHeader("JSESSIONID");
            asyncHttpClient.addHeader("user_access", LoginManagerNew.getInstance().getCurrentUid());
        } else {
            asyncHttpClient.removeHeader("user_access");
            asyncHttpClient.addHeader("JSESSIONID", CommonUtil.getIdentity());
        }

        if (HttpConfig.ISOPENCOOKIE) {
            setCookie();
        }

        return asyncHttpClient;
    }

    /**
     * Builds a new PersistentCookieStore over the app context and installs it on the client, so
     * cookies saved earlier are reloaded into the new store. In develop builds, each cookie's name
     * and value is logged between start and end markers.
     */
    private static void setCookie() {
        cookieStore = new PersistentCookieStore(MainApp.getContext());
        asyncHttpClient.setCookieStore(cookieStore);
        if (Config.ISDEVELOP) {
            LogUtil.log(TAG + "-cookie-start");
            for (Cookie ck : cookieStore.getCookies()) {
                LogUtil.log(TAG + "--cookie-key:" + ck.getName() + ",value:" + ck.getValue());
            }
            LogUtil.log(TAG + "-cookie-end");
        }
    }

    /**
     * Does nothing until setCookie has run at least once. After that it clears the store setCookie
     * built last, which the client keeps using until the next getAsyncHttpClient call replaces it.
     */
    public static void clearCookie() {
        if (cookieStore!=null) {
            cookieStore.clear();
        }
    }

    /**
     * Refresh counter raised by both request methods, each testing it against its own limit.
     */
    private static int postIndex=0;
    /**
     * Posts params to url. On a 200 it decodes the body as UTF-8, checks it for the refresh codes,
     * parses it with resultParse and caches it under url before dispatching to handler. flag true
     * lets a refresh-code reply join listPostU, and flag false, used by reConnectPost, turns that
     * check off. Non-200 replies and transport failures never reach parsing or the cache.
     */
    public static void httpPost(final String url, final RequestParams params, final UIHandler handler,
            final ResultParse resultParse,final  boolean flag) {
        getAsyncHttpClient().post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A fresh Result per reply. Its code is set by resultParse, by errMsg, or by the
                // status branch below.
                Result result = new Result();

                // Any status other than 200 is sent to onError with the status as code and the
                // server-busy message.
                if (statusCode == 200) {
                    try {
                        // An unsupported charset raises UnsupportedEncodingException, an
                        // IOException, which the outer catch turns into E00002.
                        String content = new String(responseBody, "utf-8");

                        try {
                            content = content.trim();
                            // Only bodies that start with a brace after trimming are checked for
                            // refresh codes; arrays and plain text go straight to parsing. The
                            // trimmed text is also what is parsed and cached below.
                            if (content.startsWith("{")) {
                                JSONObject object = new JSONObject(content);
                                if (object.has("c")) {

                                    String code = object.getString("c");
                                    // flag is false on every replay, which skips this branch, so a
                                    // request is never queued a second time by its own replay.
                                    if ((TextUtils.equals("600001", code) || (TextUtils.equals("600000", code))) && flag) {
                                        HttpEntity item = new HttpEntity();
                                        item.url = url;
                                        item.params = params;
                                        item.handler = handler;
                                        item.resultParse = resultParse;
                                        item.flag = flag;
                                        // A non-empty queue means a refresh is already under way.
                                        // This request joins it and returns at once, so its
                                        // handler is not called now but later, by the replay or by
                                        // failQueued.
                                        if (!listPostU.isEmpty()) {
                                            listPostU.add(item);
                                            return;
                                        }
                                        listPostU.add(item);
                                        // postIndex is shared with httpGet and is never reset in
                                        // this class. So across the life of the process, at most
                                        // 300 POST refreshes start. After that, the item is taken
                                        // off the queue and the response falls through to normal parsing.
                                        if (postIndex < 300) {
                                            postIndex++;
                                            isGetToken = true;
                                            // getCheck's reply data is read as JSON with a boolean
                                            // s and, when s is true, the new token in d.
                                            LoginDao.getCheck(null, new UIHandler<String>() {
                                                @Override
                                                public void onError(Result<String> result) {
                                                    // A failed check replays every queued POST with its
                                                    // old params.
                                                    isGetToken = false;
                                                    reConnectPost("");
                                                }

                                                @Override
                                                public void onSuccess(Result<String> rs) throws Exception {
                                                    // When the data is empty, or "s" is false, or no
                                                    // login can be sent, queued requests are replayed
                                                    // with their old parameters.
                                                    if (!TextUtils.isEmpty(rs.getData())) {
                                                        JSONObject objectCheck = new JSONObject(rs.getData());
                                                        if (objectCheck.getBoolean("s")) {
                                                            final String token = objectCheck.getString("d");
                                                            // The token is stored before any login starts, so it
                                                            // stays saved even if the login below fails.
                                                            SharedPreferenceManager.getInstance().putToken(token);
                                                            UserEntity user = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
                                                            // The login name falls back from mobile to nickname
                                                            // to email. Each step tests for empty as well as
                                                            // null.
                                                            String nickName = user.getMobile();
                                                            if (TextUtils.isEmpty(nickName))
                                                                nickName = user.getNickName();
                                                            if (TextUtils.isEmpty(nickName))
                                                                nickName = user.getEmail();
                                                            // The listener installed before this one is kept so
                                                            // the new listener can pass its result on at the
                                                            // end.
                                                            final LoginManagerNew.LoginListener earlier = LoginManagerNew.getInstance().getOnLoginListener();
                                                            LoginManagerNew.getInstance().setOnLoginListener(new LoginManagerNew.LoginListener() {
                                                                @Override
                                                                public void onLogin(String loginResult) {
                                                                    if (TextUtils.equals("true", loginResult)) {
                                                                        LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
                                                                        // params is the same object held by this request's
                                                                        // queued item, so reConnectPost rewrites it again
                                                                        // with the same token. Both writes leave one value
                                                                        // per key.
                                                                        params.remove("k");
                                                                        params.add("k", token);
                                                                        if (params.has("kc")) {
                                                                            params.remove("kc");
                                                                            params.add("kc", token);
                                                                        }
                                                                        if (params.has("km")) {
                                                                            params.remove("km");
                                                                            params.add("km", token);
                                                                        }
                                                                        reConnectPost(token);
                                                                        // The listener is cleared only after a successful
                                                                        // login; on the failure branches it stays installed.
                                                                        LoginManagerNew.getInstance().setOnLoginListener(null);
                                                                    } else if (TextUtils.equals("-1", loginResult)|| TextUtils.equals("-2", loginResult)) {
                                                                        LoginManagerNew.getInstance().loginOut();
                                                                        Result resultLogin = new Result();
                                                                        // statusCode belongs to the outer reply and is 200
                                                                        // on this path. The queued handlers therefore
                                                                        // receive code "200" rather than 000000, and each
                                                                        // one lands in onError.
                                                                        resultLogin.setCode("" + statusCode);
                                                                        resultLogin.setMsg("账号或密码错误");
                                                                        failQueued(resultLogin);
                                                                    } else {
                                                                        // Any other login result fails the queue with the
                                                                        // server-busy message and the same code 200.
                                                                        Result resultLogin = new Result();
                                                                        resultLogin.setCode("" + statusCode);
                                                                        resultLogin.setMsg("服务器繁忙，请您稍后再试");
                                                                        failQueued(resultLogin);
                                                                    }
                                                                    // A re-login started earlier and still waiting hears the same result
                                                                    // after this one.
                                                                    if (earlier != null) {
                                                                        earlier.onLogin(loginResult);
                                                                    }
                                                                }
                                                            });
                                                            // A stored name and password start a password login,
                                                            // whose outcome arrives through the listener above.
                                                            // The return leaves isGetToken true.
                                                            if (!TextUtils.isEmpty(nickName)&&!TextUtils.isEmpty(user.getPassword())) {
                                                                LoginManagerNew.getInstance().Login(nickName, user.getPassword(), null);
                                                                return;
                                                            } else if (TextUtils.isEmpty(user.getPassword())){
                                                                Map<String,String> mapParam = new HashMap<>();
                                                                String type = "";
                                                                if (!TextUtils.isEmpty(user.getThirdqqId())){
                                                                    type = "QQ";
                                                                    mapParam.put("thirdQQId", user.getThirdqqId());
                                                                }else if (!TextUtils.isEmpty(user.getThirdsinaId())){
                                                                    type = "WEIBO";
                                                                    mapParam.put("thirdSinaId", user.getThirdsinaId());
                                                                }else if (!TextUtils.isEmpty(user.getThirdwxId())){
                                                                    type = "WX";
                                                                    mapParam.put("thirdWXId", user.getThirdwxId());
                                                                }else {
                                                                    // With no third-party id either, nothing can log in,
                                                                    // so the queue is replayed unchanged.
                                                                    isGetToken = false;
                                                                    reConnectPost("");
                                                                    return;
                                                                }
                                                                mapParam.put("type", type);
                                                                // type is always non-empty here, because the branch
                                                                // with no id returned above.
                                                                if (!TextUtils.isEmpty(type))
                                                                    LoginManagerNew.getInstance().thirdLogin(mapParam);
                                                            } else {
                                                                // A password without any login name cannot log in,
                                                                // so the queue replays with the old params.
                                                                reConnectPost("");
                                                            }
                                                        } else {
                                                            reConnectPost("");
                                                        }
                                                        // This is reached after a third-party login, when
                                                        // a login name is empty while a password exists, or
                                                        // when "s" is false. In the last two cases no login is
                                                        // sent and the queued requests are replayed.
                                                        isGetToken = false;
                                                    } else {
                                                        // Empty check data also ends the refresh by
                                                        // replaying with the old params.
                                                        isGetToken = false;
                                                        reConnectPost("");
                                                    }
                                                }
                                            });
                                        } else {
                                            listPostU.remove(item);
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            // Any failure in the refresh check, such as malformed JSON or a
                            // non-string c, is printed and ignored, so the reply still goes on to
                            // parsing.
                            e.printStackTrace();
                        }

                        // The parser decides the Result code. The cache write runs only if parse
                        // returns without throwing.
                        result.setData(content);
                        resultParse.parse(result, content);
                        new CacheUtil().saveData(url, content);
                    } catch (JSONException e1) {
                        // A parse or cache exception replaces the outcome with E00002 and the busy
                        // message, so the handler gets onError.
                        errMsg(result, e1);
                    } catch (IOException e1) {
                        errMsg(result, e1);
                    } catch (Exception e) {
                        errMsg(result, e);
                    }
                } else {
                    result.setCode("" + statusCode);
                    result.setMsg("服务器繁忙，请您稍后再试");

                }
                // Only the exact code 000000 counts as success. An exception thrown by the
                // handler's onSuccess is printed and is not passed on to onError.
                if (result.getCode().equals("000000")) {
                    try {
                        handler.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    handler.onError(result);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Result result = new Result();
                result.setMsg("网络不给力，请您稍后再试");
                // IOExceptions get E00001. An HttpResponseException, itself an IOException, then
                // overrides that with its status, for example "404". Other throwables skip both
                // assignments.
                if (error instanceof IOException) {
                    result.setCode("E00001");
                }

                if (error instanceof HttpResponseException) {
                    result.setCode(((HttpResponseException) error).getStatusCode() + "");
                }

                handler.onError(result);
            }
        });
    }


    /**
     * GET counterpart of httpPost. It also logs the request URL and body length to FileLog.
     */
    public static void httpGet(final String url, final RequestParams params, final UIHandler handler,
            final ResultParse resultParse, final boolean flag) {
        // The full URL is logged at error level before each GET.
        Log.e("WelnotorRequest", url);

        // Unlike httpPost, a refresh-code reply here is never queued. Each GET starts its own
        // check and, after a successful login, repeats only itself.
        getAsyncHttpClient().get(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Result result = new Result();

                if (statusCode == 200) {
                    try {
                        String data = new String(responseBody, "utf-8");
                        // requestUrl keeps only the host and path, so the query string is not
                        // written to FileLog. A failure while building it is caught by the outer
                        // try and gives E00002.
                        String requestUrl = "https://" + getRequestURI().toURL().getHost() + getRequestURI().toURL().getPath();
                        Log.e("WelnotorRequest", "get  onSuccess statusCode = " + requestUrl);

                        FileLog.getInstance().printLog(requestUrl);
                        // The logged length is the byte count before UTF-8 decoding.
                        FileLog.getInstance().printLog("length = " + responseBody.length);

                        try {
                            data = data.trim();
                            if (data.startsWith("{")) {
                                JSONObject object = new JSONObject(data);
                                if (object.has("c")) {

                                    String code = object.getString("c");
                                    if ((TextUtils.equals("600001", code) || (TextUtils.equals("600000", code))) && flag) {
                                        // This limit of 3 is tested against the counter that
                                        // httpPost also raises. Once any three refreshes have
                                        // started, from either method, no GET reply starts
                                        // another, while POST keeps going up to 300.
                                        if (postIndex < 3) {
                                            postIndex++;
                                            // A failed check is ignored. The GET is not retried,
                                            // and its original reply still reaches the handler
                                            // below.
                                            LoginDao.getCheck(null, new UIHandler<String>() {
                                                @Override
                                                public void onError(Result<String> result) {

                                                }

                                                @Override
                                                public void onSuccess(Result<String> rs) throws Exception {
                                                    if (!TextUtils.isEmpty(rs.getData())) {
                                                        JSONObject objectCheck = new JSONObject(rs.getData());
                                                        if (objectCheck.getBoolean("s")) {
                                                            // token is captured by the listener below and used
                                                            // to rewrite this GET's own params.
                                                            String token = objectCheck.getString("d");
                                                            SharedPreferenceManager.getInstance().putToken(token);
                                                            UserEntity user = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
                                                            String nickName = user.getMobile();
                                                            if (TextUtils.isEmpty(nickName))
                                                                nickName = user.getNickName();
                                                            if (TextUtils.isEmpty(nickName))
                                                                nickName = user.getEmail();
                                                            final LoginManagerNew.LoginListener earlier = LoginManagerNew.getInstance().getOnLoginListener();
                                                            LoginManagerNew.getInstance().setOnLoginListener(new LoginManagerNew.LoginListener() {
                                                                @Override
                                                                public void onLogin(String loginResult) {
                                                                    if (TextUtils.equals("true", loginResult)) {
                                                                        LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
                                                                        params.remove("k");
                                                                        params.add("k", token);
                                                                        if (params.has("kc")) {
                                                                            params.remove("kc");
                                                                            params.add("kc", token);
                                                                        }
                                                                        if (params.has("km")) {
                                                                            params.remove("km");
                                                                            params.add("km", token);
                                                                        }
                                                                        // The repeat uses flag false, so if it meets the
                                                                        // refresh codes again it is handled as an ordinary
                                                                        // reply.
                                                                        httpGet(url, params, handler, resultParse, false);
                                                                        LoginManagerNew.getInstance().setOnLoginListener(null);
                                                                    }else if (TextUtils.equals("-1", loginResult)){
                                                                        LoginManagerNew.getInstance().loginOut();
                                                                        Intent intent = new Intent(CustomApplication.getAppContext(), LoginNewActivity.class);
                                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                        CustomApplication.getAppContext().startActivity(intent);
                                                                    }
                                                                    // A re-login started earlier and still waiting hears the same result
                                                                    // after this one.
                                                                    if (earlier != null) {
                                                                        earlier.onLogin(loginResult);
                                                                    }
                                                                }
                                                            });
                                                            // The same login choice as httpPost, except that
                                                            // when no third-party id exists the GET simply
                                                            // returns without retrying.
                                                            if (!TextUtils.isEmpty(nickName)&&!TextUtils.isEmpty(user.getPassword()))
                                                                LoginManagerNew.getInstance().Login(nickName, user.getPassword(), null);
                                                            else if (TextUtils.isEmpty(user.getPassword())){
                                                                Map<String,String> mapParam = new HashMap<>();
                                                                String type = "";
                                                                if (!TextUtils.isEmpty(user.getThirdqqId())){
                                                                    type = "QQ";
                                                                    mapParam.put("thirdQQId", user.getThirdqqId());
                                                                }else if (!TextUtils.isEmpty(user.getThirdsinaId())){
                                                                    type = "WEIBO";
                                                                    mapParam.put("thirdSinaId", user.getThirdsinaId());
                                                                }else if (!TextUtils.isEmpty(user.getThirdwxId())){
                                                                    type = "WX";
                                                                    mapParam.put("thirdWXId", user.getThirdwxId());
                                                                }else return;
                                                                mapParam.put("type", type);
                                                                if (!TextUtils.isEmpty(type))
                                                                    LoginManagerNew.getInstance().thirdLogin(mapParam);

                                                            }
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }

                        // As in httpPost, the original reply is parsed, cached and dispatched even
                        // when a refresh was started above.
                        result.setData(data);
                        resultParse.parse(result, data);
                        new CacheUtil().saveData(url, data);
                    } catch (JSONException e1) {
                        errMsg(result, e1);
                    } catch (IOException e1) {
                        errMsg(result, e1);
                    } catch (Exception e) {
                        errMsg(result, e);
                    }
                } else {
                    result.setCode("" + statusCode);
                    result.setMsg("服务器繁忙，请您稍后再试");

                }
                if (result.getCode().equals("000000")) {
                    try {
                        handler.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    handler.onError(result);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Logging here is best effort. A null responseBody makes the String constructor
                // throw, and the generic catch then prints the original error instead.
                try {
                    String requestUrl = "https://" + getRequestURI().toURL().getHost() + getRequestURI().toURL().getPath();

                    FileLog.getInstance().printLog(requestUrl);
                    FileLog.getInstance().printLog("err = "+new String(responseBody, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                    error.printStackTrace();
                }

                Result result = new Result();
                // GET failures use the server-busy message, where httpPost uses the weak-network
                // one. Codes follow the same rule: E00001 first, then the HTTP status.
                result.setMsg("服务器繁忙，请您稍后再试");
                if (error instanceof IOException) {
                    result.setCode("E00001");
                }

                if (error instanceof HttpResponseException) {
                    result.setCode(((HttpResponseException) error).getStatusCode() + "");
                }

                handler.onError(result);
            }
        });
    }

    /**
     * Marks result as a local failure, E00002 with the busy message, and keeps the exception for
     * the handler. It is used for decode, parse and cache errors.
     */
    public static void errMsg(Result result, Exception e1) {
        result.setCode("E00002");
        result.setMsg("服务器繁忙，请您稍后再试");
        result.setException(e1);
        e1.printStackTrace();
    }

    /**
     * Each wrapper pairs one parser, built per call with cl passed to its constructor, with
     * httpPost or httpGet. All of them pass flag true, so any call through them may trigger the
     * token refresh.
     */
    public static void pageDataRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new PageDataResultParse(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void orderPageDataRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new OrderPageDataResultParse(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void consultPageDataRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new ConsultPageDataResultParse(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void pageDataRequest2(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new PageDataResultParse2(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void orderConfirmRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new OrderConfirmResultParse(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void selectDirectionRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new SelectDerectionParse(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void listResultRequestComment(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new ListResultParserComment(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    /**
     * Same parser and transport as listResultRequestComment.
     */
    public static void sendcomment(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new ListResultParserComment(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void CoinpageDataRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new CoinPageDataResultParse(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void listResultRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new ListResultParser(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void listDataRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new ListParser(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    /**
     * GET variant, so its refresh path is httpGet's per-request retry rather than the POST queue.
     */
    public static void listDataRequest_get(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new ListParser(cl);
        HttpPostUtil.httpGet(url, params, handler, parse, true);
    }

    /**
     * 以 GET 方式获取时间段内的列表数据
     */
    public static void timeRangeListDataRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        // Same parser and transport as listDataRequest_get; the calls differ only in the url and
        // params the caller supplies.
        ResultParse parse = new ListParser(cl);
        HttpPostUtil.httpGet(url, params, handler, parse, true);
    }

    public static void homeNewslistDataRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new HomeNewsListParser(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void newsListDataRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new NewsListParser(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }
    /**
     * Sent as a GET, unlike the list wrappers on either side of it.
     */
    public static void areaListDataRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new AreaListParser(cl);
        HttpPostUtil.httpGet(url, params, handler, parse, true);
    }

    public static void listDataRequest2(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new ListParser2(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void entityRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new EntityResultParse(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void classRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new ClassResultParse(cl);
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    /**
     * StringParse is shared by this POST, its GET twin getStringRequest, and
     * stringOrderResultRequest.
     */
    public static void stringRequest(String url, UIHandler handler, RequestParams params) {
        ResultParse parse = new StringParse();
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void getStringRequest(String url, UIHandler handler, RequestParams params) {
        ResultParse parse = new StringParse();
        HttpPostUtil.httpGet(url, params, handler, parse, true);
    }

    public static void pageDataRequest_Get(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new PageDataResultParse(cl);
        HttpPostUtil.httpGet(url, params, handler, parse, true);
    }

    /**
     * Uses StringJsonResultParser in place of StringParse.
     */
    public static void stringResultRequest(String url, UIHandler handler, RequestParams params) {
        ResultParse parse = new StringJsonResultParser();
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void stringOrderResultRequest(String url, UIHandler handler, RequestParams params) {
        ResultParse parse = new StringParse();
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void resultEntityResultRequest(String url, UIHandler handler, RequestParams params) {
        ResultParse parse = new ResultEntityParser();
        HttpPostUtil.httpPost(url, params, handler, parse, true);
    }

    public static void pageLiveUserListRequest(String url, UIHandler handler, RequestParams params, Class cl) {
        ResultParse parse = new AliLiveUserResultParse(cl);
        httpPost(url, params, handler, parse, true);
    }


    /**
     * Sends map as a form POST on a new OkHttpClient, outside the shared client, so none of its
     * headers, cookies or timeout apply. A null map leaves the builder's default method, GET. The
     * raw body goes straight to handler.onSuccess with no parsing, code check, caching or token
     * refresh, and both callbacks run on OkHttp's background thread.
     */
    public static void postOkString(String url, Map<String, String> map, final UIHandler<String> handler) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (map != null) {
            FormBody.Builder mulBuilder = new FormBody.Builder();
            String keys = "";
            for (String key : map.keySet()) {
                String value = map.get(key);
                mulBuilder.add(key, value);
                keys += "&" + key + "=" + value;
            }
            okhttp3.RequestBody body = mulBuilder.build();
            builder.post(body);
        }

        // One Result is shared by both callbacks; only one of them runs per call.
        final Result result = new Result();
        Request req = builder.build();
        Call call = new OkHttpClient().newCall(req);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection-level failures get E00001 and the weak-network message.
                result.setMsg("网络不给力，请您稍后再试");
                result.setCode("E00001");

                handler.onError(result);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // onResponse runs for any HTTP status, so an error page is also delivered to
                    // onSuccess, with its body as data.
                    String r = response.body().string();
                    result.setData(r);
                    handler.onSuccess(result);
                } catch (Exception e) {
                    // E00005 covers both a failed body read and an exception thrown by
                    // handler.onSuccess itself. In the second case data is already set.
                    result.setCode("E00005");
                    handler.onError(result);
                    e.printStackTrace();
                }
            }
        });

    }
}
