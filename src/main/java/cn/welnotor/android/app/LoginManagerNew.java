/*
 * Holds the signed-in user's state in one lazily created instance and runs the account flows that
 * change it. The login methods send their parameters, including a session key under "k", and read
 * the reply's success flag "s", message "m" and "userData". On success they persist a UserEntity
 * through LocalKeeperNew, call getUserMessageSetting (which in turn calls getMyVipInfo) and then
 * start the IM connection. VIP flag and level live only in memory and are reset on logout, on a
 * missing token or on any VIP request failure. Logout clears stored user data before its server
 * call, and the WeChat methods bind or unbind an account using the current user's id and token.
 */
package cn.welnotor.android.app;

import android.text.TextUtils;
import android.view.View;

import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.xin.AccountMessageActivity;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.entity.EventBusMessage;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.entity.UserMessageSetting;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.oneservice.im.dao.ImDao;
import cn.welnotor.android.oneservice.im.server.broadcast.BroadcastManager;
import cn.welnotor.android.oneservice.im.server.utils.MD5;
import cn.welnotor.android.oneservice.im.utils.ImToken;
import cn.welnotor.android.util.AccountUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.fragment.OrderFragment;
import cn.welnotor.android.xvip.model.VipInfoUserModel;

import com.loopj.android.http.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 登录管理类
 *
 */
public class LoginManagerNew {
    /**
     * The single instance handed out by getInstance; releaseInstance sets it to null, so the next
     * getInstance builds a new one and rereads local storage in init.
     */
    private static LoginManagerNew mInstance;

    /**
     * Read from local storage in init; getUserMessageSetting writes fresh settings to storage but
     * not to this field, so it keeps the value read at construction unless setMessageSetting is
     * called.
     */
    private UserMessageSetting messageSetting = null;
    private UserEntity userEntity = null;
    /**
     * Only written by setChang and read by isChange.
     */
    private boolean ischange;

    /**
     * Session key read from SharedPreferenceManager at the start of Login and phoneLogin; inside
     * the response handlers a local variable of the same name holds the token from the reply
     * instead.
     */
    private String token;
    /**
     * Optional callback given the outcome as a string: "true", "false", "-1" or "-2"; Login and
     * thirdLogin notify it, phoneLogin and VerificationLogin do not.
     */
    LoginListener lgonListener;
    //vip字段
    private boolean isVip;
    /**
     * Set together with isVip by getMyVipInfo and reset to "" by loginOut; neither is persisted,
     * so a new instance starts with isVip false and vipLevel null.
     */
    private String vipLevel;

    //记录是否已经请求改过别名和标签
    private static boolean isClearAliasAndTags = false;

    public static boolean isClearAliasAndTags() {
        return isClearAliasAndTags;
    }

    public static void setClearAliasAndTags(boolean clearAliasAndTags) {
        isClearAliasAndTags = clearAliasAndTags;
    }

    public UserMessageSetting getMessageSetting() {
        return messageSetting;
    }

    public void setMessageSetting(UserMessageSetting messageSetting) {
        this.messageSetting = messageSetting;
    }

    public UserEntity getUserEntity() {
        // Every call rereads storage, so a value passed to setUserEntity is replaced here; for
        // example setUserEntity(x) followed by getUserEntity() returns the stored entity, not x.
        userEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
        return userEntity;
    }

    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }

    private LoginManagerNew() {
        init();
    }

    private void init() {
        userEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
        messageSetting = LocalKeeperNew.readUserMessageSetting(CustomApplication.getAppContext());
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LoginManagerNew getInstance() {
        if (mInstance == null) {
            mInstance = new LoginManagerNew();
        }
        return mInstance;
    }

    public static void releaseInstance() {
        mInstance = null;
    }

    public void setOnLoginListener(LoginListener lis) {
        lgonListener = lis;
    }

    public LoginListener getOnLoginListener() {
        return lgonListener;
    }

    public boolean isChange() {
        return ischange;
    }

    public void setChang(boolean istrue) {
        ischange = istrue;
    }

    /**
     * Password login: the password is MD5-hashed and lowercased before sending, while the plain
     * value is saved into the entity via setPassword on success.
     */
    public void Login(String name, String encode, final UIHandler<String> uiHandler) {
        token = SharedPreferenceManager.getInstance().getToken();
        Map<String, String> map = new HashMap<>();
        map.put("account", name);
        map.put("password", MD5.encrypt(encode).toLowerCase());
        map.put("k", token);
        LoginDao.LoginNew(map, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> r) {
                JSONObject json;
                String result;
                try {
                    // A reply body that is not JSON throws JSONException and takes the "数据解析失败"
                    // branch below.
                    json = new JSONObject(r.getData());
                    boolean succ = json.optBoolean("s");
                    String m = json.optString("m");
                    String c = json.optString("c");
                    String token = json.optString("token");
                    String script = json.optString("script");
                    result = json.optString("d");
                    if (succ) {
                        String userData = json.optString("userData");
                        // The entity is built from the "userData" string, then the other reply
                        // fields are copied onto it before it is written to storage.
                        userEntity = JsonHelper.fromJson(userData, UserEntity.class);
                        userEntity.setM(m);
                        userEntity.setC(c);
                        userEntity.setToken(token);
                        // The requests that send the session key as "k" read it here, as after SMS login.
                        SharedPreferenceManager.getInstance().putToken(token);
                        userEntity.setScript(script);
                        userEntity.setResult(result);
                        userEntity.setPassword(encode);
                        userEntity.setLogin(true);
                        // Persisting before getUserMessageSetting means later getUserEntity calls,
                        // including the token check in getMyVipInfo, see the new login.
                        LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), userEntity);
                        getUserMessageSetting(userEntity.getId());
                        r.setMsg("登录成功");
                        // The listener is told first, then the caller's handler, and the IM
                        // connection starts last.
                        if (lgonListener != null) {
                            lgonListener.onLogin("true");
                        }
                        if (uiHandler != null) {
                            uiHandler.onSuccess(r);
                        }
                        ImToken.getImTokenConnet();
                    } else {
                        // The "d" field is parsed as JSON only when it contains "code". For
                        // example d = {"code":-5,"userId":"42"} sets C1 to "-5" and userId to
                        // "42"; codes -1 and -2 do the same and also pass "-1" or "-2" to the
                        // listener; any other code sets nothing.
                        if (!TextUtils.isEmpty(result) && result.contains("code")) {
                            JSONObject dataJson = new JSONObject(result);
                            int code = dataJson.optInt("code");
                            String userId = dataJson.optString("userId");
                            // The int code is compared as text; optInt yields 0 when "code" is
                            // absent, which matches none of the branches.
                            if (TextUtils.equals("" + code, "-5")) {
                                r.setC1("-5");
                                r.setUserId(userId);
                            } else if (TextUtils.equals("" + code, "-1")) {
                                r.setC1("-1");
                                r.setUserId(userId);
                                if (lgonListener != null)
                                    lgonListener.onLogin("-1");
                            } else if (TextUtils.equals("" + code, "-2")) {
                                r.setC1("-2");
                                r.setUserId(userId);
                                if (lgonListener != null)
                                    lgonListener.onLogin("-2");
                            }
                        }
                        // The server message is shown when present, otherwise a generic failure
                        // text.
                        if (TextUtils.isEmpty(m)) {
                            r.setMsg("登录失败");
                        } else {
                            r.setMsg(m);
                        }
                        if (uiHandler != null) {
                            uiHandler.onError(r);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    r.setMsg("数据解析失败");
                    if (lgonListener != null) {
                        lgonListener.onLogin("false");
                    }
                    if (uiHandler != null) {
                        uiHandler.onError(r);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    r.setMsg("数据解析失败");
                    if (lgonListener != null) {
                        lgonListener.onLogin("false");
                    }
                    if (uiHandler != null) {
                        uiHandler.onError(r);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Transport failure: the listener gets "false" and the caller's handler gets the
            // result unchanged.
            @Override
            public void onError(Result<String> r) {
                if (lgonListener != null) {
                    lgonListener.onLogin("false");
                }
                if (uiHandler != null) {
                    uiHandler.onError(r);
                }
            }
        });
    }

    /**
     * Writes then rereads, so the cached field holds exactly what storage returns.
     */
    public void setUser(UserEntity userEntity) {
        LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), userEntity);
        this.userEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
    }

    /**
     * SMS-code login: sends the mobile number and code under "noteVerifyCode"; on success the code
     * is stored as the entity's password and the entity is reread from storage before its id is
     * used.
     */
    public void phoneLogin(String name, String encode, final UIHandler<String> uiHandler) {
        token = SharedPreferenceManager.getInstance().getToken();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", name);
        map.put("noteVerifyCode", encode);
        map.put("k", token);
        LoginDao.phoneLogin(map, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> r) {
                JSONObject json;
                String result;
                try {
                    json = new JSONObject(r.getData());
                    boolean succ = json.optBoolean("s");
                    String m = json.optString("m");
                    String c = json.optString("c");
                    String token = json.optString("token");
                    String script = json.optString("script");
                    result = json.optString("d");
                    if (succ) {
                        String userData = json.optString("userData");
                        userEntity = JsonHelper.fromJson(userData, UserEntity.class);
                        userEntity.setM(m);
                        userEntity.setC(c);
                        userEntity.setToken(token);
                        userEntity.setScript(script);
                        userEntity.setResult(result);
                        userEntity.setPassword(encode);
                        userEntity.setLogin(true);
                        LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), userEntity);
                        userEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
                        getUserMessageSetting(userEntity.getId());
                        r.setMsg("登录成功");
                        uiHandler.onSuccess(r);
                        ImToken.getImTokenConnet();
                    } else {
                        if (TextUtils.isEmpty(m)) {
                            r.setMsg("登录失败");
                        } else {
                            r.setMsg(m);
                        }
                        if (uiHandler != null) {
                            uiHandler.onError(r);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    r.setMsg("数据解析失败");
                    uiHandler.onError(r);
                } catch (IOException e) {
                    e.printStackTrace();
                    r.setMsg("数据解析失败");
                    uiHandler.onError(r);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> r) {
                uiHandler.onError(r);
            }
        });
    }

    /**
     * Image-code login: username, password and token are sent exactly as the caller passes them,
     * with no hashing here; on failure only code -5 is copied into C1 and userId.
     */
    public void VerificationLogin(String username, String password, String verifycode, String token, final UIHandler<String> uiHandler) {

        Map<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("imgVerifyCode", verifycode);
        map.put("k", token);
        LoginDao.VerLogin(map, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> r) {
                JSONObject json;
                String result;
                try {
                    json = new JSONObject(r.getData());
                    boolean succ = json.optBoolean("s");
                    String m = json.optString("m");
                    String c = json.optString("c");
                    String token = json.optString("token");
                    String script = json.optString("script");
                    result = json.optString("d");
                    if (succ) {
                        String userData = json.optString("userData");
                        userEntity = JsonHelper.fromJson(userData, UserEntity.class);
                        userEntity.setM(m);
                        userEntity.setC(c);
                        userEntity.setToken(token);
                        userEntity.setScript(script);
                        userEntity.setResult(result);
                        userEntity.setPassword(password);
                        userEntity.setLogin(true);
                        LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), userEntity);
                        userEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
                        getUserMessageSetting(userEntity.getId());
                        r.setMsg("登录成功");
                        uiHandler.onSuccess(r);
                        ImToken.getImTokenConnet();
                    } else {
                        if (!TextUtils.isEmpty(result) && result.contains("code")) {
                            JSONObject dataJson = new JSONObject(result);
                            int code = dataJson.optInt("code");
                            String userId = dataJson.optString("userId");
                            if (TextUtils.equals("" + code, "-5")) {
                                r.setC1("-5");
                                r.setUserId(userId);
                            }
                        }
                        if (TextUtils.isEmpty(m)) {
                            r.setMsg("登录失败");
                        } else {
                            r.setMsg(m);
                        }
                        if (uiHandler != null) {
                            uiHandler.onError(r);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    r.setMsg("数据解析失败");
                    uiHandler.onError(r);
                } catch (IOException e) {
                    e.printStackTrace();
                    r.setMsg("数据解析失败");
                    uiHandler.onError(r);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> r) {
                uiHandler.onError(r);
            }
        });

    }

    /**
     * 第三方登录
     */
    public void thirdLogin(Map<String, String> params) {
        params.put("k", SharedPreferenceManager.getInstance().getToken());
        LoginDao.ThreeWayLogin(new AccountUtil().getTHIRD_URL(), params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> r) {
                JSONObject json;
                try {
                    json = new JSONObject(r.getData());
                    boolean succ = json.optBoolean("s");
                    String m = json.optString("m");
                    String c = json.optString("c");
                    String token = json.optString("token");
                    if (succ) {
                        String userData = json.optString("userData");
                        UserEntity mUserEntity = new UserEntity();
                        mUserEntity = JsonHelper.fromJson(userData, UserEntity.class);
                        mUserEntity.setM(m);
                        mUserEntity.setC(c);
                        mUserEntity.setToken(token);
                        mUserEntity.setLogin(true);
                        LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), mUserEntity);
                        mUserEntity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
                        // Goes through getInstance, which is this object unless releaseInstance
                        // ran in the meantime.
                        LoginManagerNew.getInstance().setUserEntity(mUserEntity);
                        // The id comes from the entity reread from storage, not from the parsed
                        // reply.
                        getUserMessageSetting(mUserEntity.getId());
                        if (lgonListener != null) {
                            lgonListener.onLogin("true");
                        }
                        ImToken.getImTokenConnet();

                    } else {
                        if (TextUtils.isEmpty(m)) {
                            r.setMsg("登录失败");
                        } else {
                            r.setMsg(m);
                        }
                        if (lgonListener != null) {
                            lgonListener.onLogin("false");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    r.setMsg("数据解析失败");
                    if (lgonListener != null) {
                        lgonListener.onLogin("false");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    r.setMsg("数据解析失败");
                    if (lgonListener != null) {
                        lgonListener.onLogin("false");
                    }
                }
            }

            // A transport error is reported to the listener as "false", the same as a parse
            // failure.
            @Override
            public void onError(Result<String> r) {
                r.setMsg("数据解析失败");
                if (lgonListener != null) {
                    lgonListener.onLogin("false");
                }
            }
        });
    }

    /**
     * Posts the user id and, on a successful reply, stores the "d" settings via LocalKeeperNew;
     * getMyVipInfo is called as soon as the request is issued, not when its reply arrives.
     */
    public void getUserMessageSetting(long id) {
        RequestParams params = new RequestParams();
        params.put("userid", id);
        LoginDao.getMessageSetting(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> r) throws Exception {
                JSONObject obj = new JSONObject(r.getData());
                boolean succ = obj.optBoolean("s");
                if (succ) {
                    String d = obj.optString("d");
                    UserMessageSetting mUserMessageSetting = GsonUtil.fromJson(d, UserMessageSetting.class);
                    LocalKeeperNew.writeUserMessageSetting(CustomApplication.getAppContext(), mUserMessageSetting);
                }
            }

            @Override
            public void onError(Result<String> r) {

            }
        });

        //在获取完设置之后，我们可以获取一下vip信息
        getMyVipInfo();
    }

    /**
     * Goes through getUserEntity, so it reflects current storage and not the cached field.
     */
    public boolean isLogin() {
        return LoginManagerNew.getInstance().getUserEntity().isLogin();
    }

    /**
     * 是否第三方登录
     */
    public boolean isOpenLogin() {
        // True only when the stored snsBound value equals "1".
        return userEntity.getSnsBound().equals("1") ? true : false;
    }


    /**
     * Logout: the token is put into the request map before local user data is cleared, so the
     * server call still carries it; local state is reset at once, without waiting for the reply.
     */
    public void loginOut() {
        BroadcastManager.getInstance(CustomApplication.getAppContext()).sendBroadcast("EXIT_LAWYER");
        Map<String, String> map = new HashMap<>();
        map.put("k", userEntity.getToken());
        LocalKeeperNew.cleanUserInfo(CustomApplication.getAppContext());
        userEntity.setLogin(false);
        LoginManagerNew.getInstance().setVip(false);
        LoginManagerNew.getInstance().setVipLevel("");
        // Each getUserEntity call rereads storage after cleanUserInfo, so these setters act on the
        // object that read returns.
        LoginManagerNew.getInstance().getUserEntity().setLogin(false);
        LoginManagerNew.getInstance().getUserEntity().setToken("");
        // Posted sticky, so subscribers that register later still receive it.
        EventBus.getDefault().postSticky(new EventBusMessage<String>(0, "true"));
        LoginDao.LoginOut(map, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> r) {
                // On a successful logout reply, the static badge views on the main and order
                // screens are hidden when they exist.
                if (MainActivity.img_dian != null) {
                    MainActivity.img_dian.setVisibility(View.GONE);
                }
                if (OrderFragment.dian1 != null) {
                    OrderFragment.dian1.setVisibility(View.GONE);
                }
                if (OrderFragment.dian2 != null) {
                    OrderFragment.dian2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Result<String> r) {

            }
        });
    }

    /**
     * These accessors use the cached userEntity directly without rereading storage, and their
     * setters change only the in-memory object, not the stored copy.
     */
    public String getCurrentUid() {
        return userEntity.getUuid();
    }

    public void setCurrentUid(String uid) {
        userEntity.setUuid(uid);
    }

    public String getCurrentName() {
        return userEntity.getNickName();
    }

    public void setCurrentName(String name) {
        userEntity.setNickName(name);
    }

    public void setCurrentRole(boolean isLawyer) {
        userEntity.setIsLawyer(isLawyer);
    }

    public boolean getCurrentRole() {
        return userEntity.getIsLawyer();
    }

    public String getSnsBound() {
        return userEntity.getSnsBound();
    }

    public void setSnsBound(String sbsBd) {
        userEntity.setSnsBound(sbsBd);
    }

    public String getImageUrl() {
        return userEntity.getHeadPortrait();
    }

    public void setImageUrl(String imageUrl) {
        userEntity.setHeadPortrait(imageUrl);
    }


    /**
     * Receives the state strings listed at the lgonListener field.
     */
    public interface LoginListener {
        public void onLogin(String state);
    }


    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * 获取用户VIP信息
     */
    public void getMyVipInfo() {
        // With no stored token the VIP state is cleared and no request is made.
        if (TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity().getToken())) {
            LoginManagerNew.getInstance().setVipLevel("");
            LoginManagerNew.getInstance().setVip(false);
            return;
        }
        // The request runs on an IO thread and results arrive on the main thread; the true
        // argument delays errors until queued items have been delivered.
        HttpRetrofitHelper.getInstance().getApiServes().getMyVIPInfo(LoginManagerNew.getInstance().getUserEntity().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Unbounded demand, so each emitted item is delivered without further
                        // request calls.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String result) {
                        LDebug.o(LoginManagerNew.this, "-----------------Login------------------getMyVipInfo.onNext = " + result);
                        try {
                            JSONObject obj = new JSONObject(result);
                            boolean succ = obj.optBoolean("s");
                            if (succ) {
                                // The "d" object is reparsed from its string form; if "d" is
                                // missing, toString throws, and the catch below clears the VIP
                                // state.
                                JSONObject object = new JSONObject(obj.optJSONObject("d").toString());
                                String result1 = object.optString("userVipInfo");
                                VipInfoUserModel mVipInfoUserModel = GsonUtil.fromJson(result1, VipInfoUserModel.class);
                                // The model's vip name becomes the level; every non-VIP or failure
                                // path stores "" and false.
                                if (mVipInfoUserModel.isVip()) {
                                    LoginManagerNew.getInstance().setVipLevel(mVipInfoUserModel.getVipName());
                                    LoginManagerNew.getInstance().setVip(true);
                                } else {
                                    LoginManagerNew.getInstance().setVipLevel("");
                                    LoginManagerNew.getInstance().setVip(false);
                                }
                            } else {
                                LoginManagerNew.getInstance().setVipLevel("");
                                LoginManagerNew.getInstance().setVip(false);
                            }
                        } catch (Exception e) {
                            LoginManagerNew.getInstance().setVipLevel("");
                            LoginManagerNew.getInstance().setVip(false);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoginManagerNew.getInstance().setVipLevel("");
                        LoginManagerNew.getInstance().setVip(false);
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 用户通过授权登录接口向微信提供的账号登录用户设置微信号
     *
     * @param wechat 用户微信号
     */
    public void setWeChatNo(String wechat) {
        // Sends the current user's id, token and the given WeChat number; the reply is logged and
        // its "s" flag is read, but the outcome is not acted on.
        RequestParams params = new RequestParams();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("wechat", wechat);
        ImDao.setWeChatNo(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> r) throws Exception {
                LDebug.o(LoginManagerNew.this, "save wechat  = " + r.getData());
                new JSONObject(r.getData()).optBoolean("s");
            }

            @Override
            public void onError(Result<String> r) {

            }
        }, params);
    }

    /**
     * Fetches the WeChat profile for the given access token and openid, then binds using the
     * returned nickname and the same openid; an empty body skips binding.
     */
    public void getWeChatUserInfo(String token, String openId) {
        RequestParams params = new RequestParams();
        params.put("access_token", token);
        params.put("openid", openId);
        HttpRequestUtil.stringRequestGet("https://api.weixin.qq.com/sns/userinfo", new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> r) throws Exception {
                LDebug.o(LoginManagerNew.this, "wechat user info = " + r.getData());
                if (!TextUtils.isEmpty(r.getData())) {
                    JSONObject object = new JSONObject(r.getData());
                    String name = object.optString("nickname");
                    // A body without "nickname" gives an empty name from optString, and binding
                    // still proceeds with it.
                    bindingWeChatNo(name, openId);
                }
            }

            @Override
            public void onError(Result<String> r) {

            }
        }, params);
    }


    /**
     * 绑定微信
     *
     * @param appName 微信名称
     * @param id      微信id
     */
    public void bindingWeChatNo(String appName, String id) {
        // Posts the token with the third-party name and WeChat id; on success a toast appears only
        // if an AccountMessageActivity is currently tracked by ActivityManager.
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("thirdName", appName);
        params.put("thirdWXId", id);
        ImDao.setBinddingWeChatNo(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> r) throws Exception {
                LDebug.o(LoginManagerNew.this, "wechat bind = " + r.getData());
                JSONObject obj = new JSONObject(r.getData());
                boolean succ = obj.optBoolean("s");
                if (succ) {
                    BaseActivity activity = ActivityManager.getInstance().getActivity(AccountMessageActivity.class);
                    if (activity != null) {
                        activity.showToast("绑定成功");
                    }
                }
            }

            @Override
            public void onError(Result<String> r) {

            }
        }, params);
    }

    /**
     * 微信解绑
     */
    public void unBindingWeChatNo() {
        // Calls the same setBinddingWeChatNo endpoint as bindingWeChatNo, but sends only the
        // token; the success toast has the same AccountMessageActivity condition.
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        ImDao.setBinddingWeChatNo(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> r) throws Exception {
                LDebug.o(LoginManagerNew.this, "wechat bind = " + r.getData());
                JSONObject obj = new JSONObject(r.getData());
                boolean succ = obj.optBoolean("s");
                if (succ) {
                    BaseActivity activity = ActivityManager.getInstance().getActivity(AccountMessageActivity.class);
                    if (activity != null) {
                        activity.showToast("解绑成功");
                    }
                }
            }

            @Override
            public void onError(Result<String> r) {

            }
        }, params);
    }
}
