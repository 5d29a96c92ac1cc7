/*
 * Holds the logged-in user's id, nickname, role, binding flag and avatar URL in a singleton,
 * filled from local storage when the instance is created. Login posts the credentials through
 * LoginDao and maps the numeric result codes to error messages. It then rejects lawyer or frozen
 * accounts, writes the user to LocalKeeper, and reloads the fields from storage before reporting
 * success. loginOut clears storage and tells the server. releaseInstance drops the singleton so
 * the next getInstance reads storage again.
 */
package cn.welnotor.android.app;

import android.text.TextUtils;

import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.util.LocalKeeper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
    private String currentUid = null; // 当前用户主键
    private String currentName = null; // 当前用户昵称

    /**
     * Role string taken from storage; at login, accounts whose role is "lawyer" are turned away
     * before anything is stored.
     */
    private String currentRole = null;
    private String snsBound = null; // 绑定类型 为1绑定成功，其它，未绑定
    /**
     * Avatar URL, taken from the stored "imgurl" entry.
     */
    private String ImageUrl = null;

    /**
     * Created lazily in getInstance and set back to null by releaseInstance.
     */
    private static LoginManager mInstance = null;

    private LoginManager() {
        init();
    }

    /**
     * 本地Sp记录初始化
     */
    private void init() {
        // setUserInfo fills the fields from the stored map, or sets them all to "" when the map
        // lacks an id or a name.
        Map<String, String> map = LocalKeeper.readUserInfo(CustomApplication.getAppContext());
        setUserInfo(map);
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized LoginManager getInstance() {
        if (mInstance == null) {
            mInstance = new LoginManager();
        }
        return mInstance;
    }

    /**
     * The next getInstance builds a new instance, which reloads the user from storage; after
     * loginOut that storage has been cleared.
     */
    public static void releaseInstance() {
        mInstance = null;
    }

    /**
     * 正常登陆
     * 
     * @param name
     * @param password
     */
    public void Login(String name, String password, final UIHandler<String> uiHandler) {
        // "username" and "password" are the form fields that LoginDao posts.
        Map<String, String> map = new HashMap<String, String>();
        map.put("username", name);
        map.put("password", password);
        LoginDao.Login(map, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> rs) {
                String result;
                // Reads the "result" field of the response; if it is absent, result becomes "" and
                // is later parsed as the user object.
                if (JSON.parseObject(rs.getData()).getString("result") == null) {
                    result = "";
                } else {
                    result = JSON.parseObject(rs.getData()).getString("result");
                }
                String msg = "";

                // Codes 1 and 2 both mean a wrong username or password, 3 means no username and 4
                // means no password; any other value is treated as the user JSON below.
                if (TextUtils.equals("1", result)) {
                    msg = "用户名或密码错误";
                } else if (TextUtils.equals("2", result)) {
                    msg = "用户名或密码错误";
                } else if ("3".equals(result)) {
                    msg = "请输入您的用户名";
                } else if ("4".equals(result)) {
                    msg = "请输入您的密码";
                }

                // Code errors return early. An exception thrown by the caller's onError is caught
                // and printed, so it does not escape the network callback.
                if (!TextUtils.isEmpty(msg)) {
                    try {
                        rs.setMsg(msg);
                        uiHandler.onError(rs);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    return;
                }

                String id = "";
                String name = "";
                String role = "";
                String snsBound = "";
                String imgurl = "";
                try {
                    // If result is not a JSON object, the JSONException goes to the catch below
                    // and the caller gets the generic login-failure message.
                    JSONObject jsonObject = new JSONObject(result);
                    String isFreeze="";
                    // If isFreeze is missing, it stays "", and only "0" is let through, so the
                    // account then falls into the restricted branch.
                    try{
                         isFreeze = jsonObject.getString("isFreeze");
                    }catch (JSONException e){

                    }
                    // Checked in order: a lawyer role is rejected first, then an isFreeze of "0"
                    // passes, and every other value gets the restriction message; a missing role
                    // throws and ends in the generic failure.
                    if (jsonObject.getString("role").equals("lawyer")) {
                        msg = "对不起,您不是普通用户账号";
                    }else if(TextUtils.equals("0",isFreeze)){

                    }else {
                        msg = "{warning}由于您违反了猎律网相关规则，目前已限制登录。如有疑问，请您与猎律网客服联系。";
                    }
                    // Fields are read only for accounts that passed the checks; any missing key
                    // throws and goes to the generic failure.
                    if (TextUtils.isEmpty(msg)) {
                        id = jsonObject.getString("id");
                        name = jsonObject.getString("nickname");
                        role = jsonObject.getString("role");
                        snsBound = jsonObject.getString("snsBound");
                        imgurl = jsonObject.getString("profileImage");

                    }
                    if (!TextUtils.isEmpty(msg)) {
                        rs.setMsg(msg);
                        uiHandler.onError(rs);
                    } else {
                        // Writing to storage first and then reloading through setUserInfo keeps
                        // the in-memory fields identical to what is stored; rs is passed to
                        // onSuccess unchanged.
                        LocalKeeper.writeUserInfo(CustomApplication.getAppContext(), id, name,
                                role, snsBound, imgurl);
                        Map<String, String> map = LocalKeeper.readUserInfo(CustomApplication
                                .getAppContext());
                        setUserInfo(map);
                        uiHandler.onSuccess(rs);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                        msg = "登陆失败";
                        rs.setMsg(msg);
                        uiHandler.onError(rs);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Result<String> rs) {
                try {
                    uiHandler.onError(rs);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

    }

    /**
     * 是否处在登录状态
     * 
     * @return
     */
    public boolean isLogin() {
        // Logged in means a non-empty uid; setUserInfo stores "" when storage has no id or name.
        return !TextUtils.isEmpty(currentUid);
    }

    /**
     * 是否绑定
     * 
     * @return: true-绑定、false-未绑定
     */
    public boolean isOpenLogin() {
        // True only when snsBound is exactly "1".
        return snsBound.equals("1");
    }

    /**
     * 退出登录
     * 
     */
    public void loginOut() {
        // Only storage is cleared here; the in-memory fields keep their values until setUserInfo
        // or a new instance reloads them.
        LocalKeeper.cleanUserInfo(CustomApplication.getAppContext());
        Map<String, String> map = new HashMap<String, String>();
        // The uid goes to the server under the key "k"; both callbacks are empty, so the server's
        // reply is ignored.
        map.put("k", currentUid);
        LoginDao.LoginOut(map, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> rs) {

            }

            @Override
            public void onError(Result<String> rs) {

            }
        });
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public void setCurrentUid(String currentUid) {
        this.currentUid = currentUid;
    }

    public String getCurrentName() {
        return currentName;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    public String getCurrentRole() {
        return currentRole;
    }

    public void setCurrentRole(String currentRole) {
        this.currentRole = currentRole;
    }

    /**
     * Loads only when both id and name are non-empty; otherwise, or for a null map, every field
     * becomes "" rather than null. For example, {id:"7", name:""} blanks all fields. role,
     * snsBound and imgurl are copied as they are and can be null if absent.
     */
    public void setUserInfo(Map<String, String> map) {
        if (map != null) {
            if (!TextUtils.isEmpty(map.get("id")) && !TextUtils.isEmpty(map.get("name"))) {
                currentName = map.get("name");
                currentUid = map.get("id");
                currentRole = map.get("role");
                snsBound = map.get("snsBound");
                ImageUrl = map.get("imgurl");
            } else {
                ImageUrl = "";
                currentName = "";
                currentUid = "";
                currentRole = "";
                snsBound = "";
            }
        } else {
            ImageUrl = "";
            currentName = "";
            currentUid = "";
            currentRole = "";
            snsBound = "";
        }

    }

    public String getSnsBound() {
        return snsBound;
    }

    public void setSnsBound(String snsBound) {
        this.snsBound = snsBound;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

}
