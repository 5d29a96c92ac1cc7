/*
 * Receives callbacks from the WeChat SDK for share and sign-in requests started elsewhere in the
 * app. onCreate builds the SDK handle and an HttpHelper, then hands the launching intent to the
 * SDK, which calls onReq or onResp on this activity. A share result only shows a toast and closes
 * the activity. A successful sign-in trades the returned code for an access token over HTTP, then
 * either passes the token and openid to LoginManagerNew to bind an account, or logs in with the
 * openid through LoginDao. A successful login stores the user locally, registers it with
 * LoginManagerNew and closes the open login screen.
 */
package cn.welnotor.android.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.act.xin.ThirdLoginBangdingPhoneActivtiy;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.entity.UserEntity;
import cn.welnotor.android.net.HttpHelper;
import cn.welnotor.android.oneservice.im.utils.ImToken;
import cn.welnotor.android.util.AccountUtil;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import com.android.volley.Response;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.rong.contactcard.LDebug;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = WXEntryActivity.class.getSimpleName();
    private IWXAPI mIWXAPI;
    private HttpHelper mHttpHelper;
    /**
     * Used both to create the SDK handle in onCreate and as the appid in the access-token URL, so
     * the two always name the same app.
     */
    private final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Appears only in the access-token URL, and is masked before that URL is logged.
     */
    private final String SECRET = "YOUR_WX_APP_SECRET";

    /**
     * The SDK reads the intent and reports back through onReq or onResp, with this activity as the
     * handler.
     */
    private void handleIntent(Intent intent) {
        mIWXAPI.handleIntent(intent, this);
    }

    /**
     * Brings up this app's launcher activity through the package manager's launch intent; the
     * message content is not read.
     */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // 从微信消息跳转来的,不用处理
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());// 获取启动Activity
        startActivity(iLaunchMyself);
    }

    /**
     * Only a WXAppExtendObject payload is shown, as a short toast of its extInfo; a null message
     * or any other payload is ignored.
     */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHttpHelper = HttpHelper.newHttpHelper(getApplicationContext());
        mIWXAPI = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        // Must come after createWXAPI, since handleIntent uses mIWXAPI; the HttpHelper is also
        // created first because the sign-in branch of onResp needs it.
        handleIntent(getIntent());
        LDebug.o(this, "WXEntryActivity onCreate");
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that come from WeChat are not processed; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LDebug.o(this, "onResp type = " + resp.getType());
        // Share results: every outcome closes the activity, ERR_OK shows the success toast, a
        // denial is only logged, and user cancel or any unknown code shows the cancel toast.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, "分享成功", 1000).show();
                    this.finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "分享取消", 1000).show();
                    this.finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.i(TAG, "拒绝");
                    this.finish();
                    break;
                default:
                    Log.i(TAG, "返回");
                    Toast.makeText(this, "分享取消", 1000).show();
                    this.finish();
                    break;
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // Sign-in results: only ERR_OK goes on to the token exchange; cancel, denial and any
            // other code just close the activity and dismiss the loading indicator.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Log.i(TAG, "成功");
                    // The cast holds because this branch runs only when the response type is
                    // COMMAND_SENDAUTH.
                    String code = ((SendAuth.Resp) resp).code;

                    LDebug.o(this, "error code =" + resp.errCode + " code =" + code);
                    // The one-time code is exchanged for an access token and openid, using the app
                    // id and secret with grant_type=authorization_code.
                    String access_token_url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                            + WX_APP_ID + "&secret=" + SECRET + "&code=" + code + "&grant_type=authorization_code";
                    // Replacing SECRET with asterisks keeps the secret out of the debug log while
                    // the rest of the URL stays readable.
                    LDebug.o(this, "url -> " + access_token_url.replace(SECRET, "***"));
                    mHttpHelper.getWXAccessToken(access_token_url, null,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // These start as empty strings so that, when parsing fails,
                                    // the checks further down see empty values rather than null.
                                    String access_token = "";
                                    String refresh_token = "";
                                    String openid = "";
                                    String scope = "";
                                    try {
                                        // get throws JSONException for a missing key, so every
                                        // field after the first missing one stays empty; for
                                        // example, a reply carrying only an error code leaves
                                        // access_token, openid and the rest all empty.
                                        JSONObject json = new JSONObject(response);
                                        access_token = (String)json.get("access_token");
                                        String expires_in = json.optString("expires_in");
                                        refresh_token = (String)json.get("refresh_token");
                                        openid = (String)json.get("openid");
                                        scope = (String)json.get("scope");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // The state value set when authorization was requested
                                    // separates binding from login. For binding, both the token
                                    // and the openid must be non-empty, and the login path below
                                    // is skipped either way.
                                    if (((SendAuth.Resp)resp).state.equals("welnotor_wx_bind")){
                                        if(!TextUtils.isEmpty(access_token)&&!TextUtils.isEmpty(openid)){
                                            LoginManagerNew.getInstance().getWeChatUserInfo(access_token,openid);
                                        }
                                        return;
                                    }
                                    // 微信登录
                                    Map<String, String> map = new HashMap<>();
                                    map.put("thirdWXId", openid);
                                    map.put("type","WX");
                                    // k carries the token currently stored by
                                    // SharedPreferenceManager.
                                    map.put("k", SharedPreferenceManager.getInstance().getToken());
                                    // The third-party type, openid and login URL are recorded
                                    // through AccountUtil before the request; each setter is
                                    // called on a fresh instance.
                                    new AccountUtil().setTHIRD_TYPE("WX");
                                    new AccountUtil().setTHIRD_OPENID(openid);
                                    new AccountUtil().setTHIRD_URl(UrlConstant.URL_THIRD_LOGIN_WX);
                                    LoginDao.ThreeWayLogin(UrlConstant.URL_THIRD_LOGIN_WX,map, new UIHandler<String>() {
                                        @Override
                                        public void onSuccess(Result<String> result) {
                                            JSONObject jsonObject;
                                            try {
                                                jsonObject = new JSONObject(result.getData());
                                                // s is the success flag, m the server message, and c
                                                // the result code that the failure branch below
                                                // checks.
                                                boolean s = jsonObject.optBoolean("s");
                                                String m = jsonObject.optString("m");
                                                String c = jsonObject.optString("c");
                                                if (s) {
                                                    final String token = jsonObject.optString("token");
                                                    String userData = jsonObject.optString("userData");
                                                    UserEntity userEntity = new UserEntity();

                                                    // userData is a nested JSON string. It is parsed
                                                    // into a UserEntity, which then gets the message,
                                                    // code and token from the outer object, with the
                                                    // login flag set.
                                                    UserEntity loginUser = JsonHelper.fromJson(userData, userEntity.getClass());
                                                    loginUser.setM(m);
                                                    loginUser.setC(c);
                                                    loginUser.setToken(token);
                                                    loginUser.setLogin(true);
                                                    LocalKeeperNew.writeUserInfo(CustomApplication.getAppContext(), loginUser);


                                                    // The entity handed to LoginManagerNew is the one
                                                    // read back from LocalKeeperNew, not loginUser, so
                                                    // it reflects what was actually stored.
                                                    UserEntity entity = LocalKeeperNew.readUserInfo(CustomApplication.getAppContext());
                                                    LoginManagerNew.getInstance().setUserEntity(entity);

                                                    //登陆成功之后获取一次消息提醒
                                                    LoginManagerNew.getInstance().getUserMessageSetting(entity.getId());
                                                    //获取IM token
                                                    ImToken.getImTokenConnet();

                                                    // Null when the login screen is not open; in that
                                                    // case no toast is shown and nothing is closed.
                                                    final BaseActivity act = ActivityManager.getInstance().getActivity(LoginNewActivity.class);
                                                    if (act != null) {
                                                        act.showToast("登录成功");
                                                        // The interval equals the total, so onTick has
                                                        // nothing to do and onFinish closes the login screen
                                                        // once, 1500 ms later, after the success toast.
                                                        new CountDownTimer(1500, 1500) {
                                                            @Override
                                                            public void onTick(long l) {
                                                            }
                                                            @Override
                                                            public void onFinish() {
                                                                act.finish();
                                                            }
                                                        }.start();
                                                    }
                                                }else {
                                                    // A c of -1 opens the phone-binding screen with type
                                                    // 1. A c of -2 opens it with type 2 and also shows
                                                    // m. Any other code only shows m.
                                                    if (TextUtils.equals(c, "-1")) {
                                                        Intent intent = new Intent(WXEntryActivity.this, ThirdLoginBangdingPhoneActivtiy.class);
                                                        intent.putExtra("type", 1);
                                                        startActivity(intent);
                                                    } else if (TextUtils.equals(c, "-2")) {
                                                        Intent intent = new Intent(WXEntryActivity.this, ThirdLoginBangdingPhoneActivtiy.class);
                                                        intent.putExtra("type", 2);
                                                        startActivity(intent);
                                                        showToast(m);
                                                    } else {
                                                        showToast(m);
                                                    }
                                                }

                                            } catch (JSONException e) {
                                                // Parse failures only set a message on the result;
                                                // nothing is shown to the user.
                                                e.printStackTrace();
                                                result.setMsg("数据解析失败");
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                result.setMsg("数据解析失败");
                                            }
                                        }

                                        @Override
                                        public void onError(Result<String> result) {
                                            // Request errors are only logged under the tag wen; no
                                            // toast is shown.
                                            Log.d("wen", result.getMsg());
                                        }
                                    });
                                }
                            });

                    // Runs right after the token request is issued, without waiting for its reply;
                    // the listener above runs later.
                    this.finish();
                    cancelLoading();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.i(TAG, "取消");
                    this.finish();
                    cancelLoading();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.i(TAG, "拒绝");
                    this.finish();
                    cancelLoading();
                    break;
                default:
                    Log.i(TAG, "返回");
                    this.finish();
                    cancelLoading();
                    break;
            }

        }
    }
}
