/*
 * Gets a RongIM token for the logged-in user, connects the RongIM client with it, and on success
 * stores the IM id, nickname and avatar in SharedPreferencesCon and pushes the same UserInfo into
 * RongIM and LiveKit. There are two entry points. getImTokenConnet always asks the server for a
 * new token. setRongConnect first tries the cached token. Both fall back to reGetToken on any
 * connect error, and reGetToken only logs its own failure, so one call ends after at most one
 * retry. Server-side failures of the token request are ignored in every path.
 */
package cn.welnotor.android.oneservice.im.utils;

import android.net.Uri;
import android.text.TextUtils;

import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.dao.ImDao;
import cn.welnotor.android.oneservice.im.server.broadcast.BroadcastManager;
import cn.welnotor.android.oneservice.im.server.utils.NLog;
import cn.welnotor.android.oneservice.im.server.utils.RongGenerate;
import cn.welnotor.android.oneservice.live.utils.LiveKit;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ImToken {
    //获取融云token，并连接
    public static void getImTokenConnet() {
        // Nothing happens when no user is logged in; reGetToken has no such check and reads the
        // user entity directly.
        if (LoginManagerNew.getInstance().isLogin()) {
            Map<String, String> map = new HashMap<String, String>();
            // The numeric id is turned into a string by concatenation so it fits the String map.
            map.put("userId", "" + LoginManagerNew.getInstance().getUserEntity().getId());
            map.put("name", LoginManagerNew.getInstance().getUserEntity().getNickName());
            // portraitUri is only sent when a head portrait exists, joined to the user-domain base
            // URL.
            if (!TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity().getHeadPortrait()))
                map.put("portraitUri", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U, LoginManagerNew.getInstance().getUserEntity().getHeadPortrait()));
            ImDao.getImToken(new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    // optString gives an empty string when the response has no token key, and
                    // connect is still attempted with it.
                    JSONObject jsonObj = new JSONObject(result.getData());
                    final String token = jsonObj.optString("token");
                    // The token is final because the callback reads it; it is cached only after
                    // the server accepts it, so a rejected token never overwrites the stored one.
                    RongIM.connect(token, new RongIMClient.ConnectCallback() {
                        @Override
                        public void onSuccess(String s) {
                            // s is the user id returned by the connection; it becomes the UserInfo
                            // id and the seed for a generated avatar.
                            NLog.e("Rong ImToken", "--onSuccess--" + s);
                            SharedPreferencesCon.getInstance().putImToken(token);
                            LoginManagerNew.getInstance().getUserEntity().setImToken(token);
                            // The user database is opened here, before getAllUserInfo runs further
                            // down.
                            SealUserInfoManager.getInstance().openDB();
                            String imHeadImg;
                            // Whichever branch runs, the stored portrait string is used as is when
                            // non-empty, otherwise an avatar generated from nickname and IM id.
                            if (!TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity().getHeadPortrait())
                                    && LoginManagerNew.getInstance().getUserEntity().getHeadPortrait().contains("file")){
                                if (TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity().getHeadPortrait())) {
                                    imHeadImg = RongGenerate.generateDefaultAvatar(LoginManagerNew.getInstance().getUserEntity().getNickName(), s);
                                } else {
                                    imHeadImg = LoginManagerNew.getInstance().getUserEntity().getHeadPortrait();
                                }
                            } else {
                                if (TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity().getHeadPortrait())) {
                                    imHeadImg = RongGenerate.generateDefaultAvatar(LoginManagerNew.getInstance().getUserEntity().getNickName(), s);
                                } else {
                                imHeadImg= LoginManagerNew.getInstance().getUserEntity().getHeadPortrait();

                                }
                            }
                            SharedPreferencesCon.getInstance().putImId(s);
                            SharedPreferencesCon.getInstance().putImName(LoginManagerNew.getInstance().getUserEntity().getNickName());
                            SharedPreferencesCon.getInstance().putImHeadImg(imHeadImg);
                            // The same id, nickname and avatar are given to RongIM as current
                            // user, to its user cache, and to LiveKit, each as a separate UserInfo
                            // instance.
                            RongIM.getInstance().setCurrentUserInfo(new UserInfo(s, LoginManagerNew.getInstance().getUserEntity().getNickName(), Uri.parse(imHeadImg)));
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(s, LoginManagerNew.getInstance().getUserEntity().getNickName(), Uri.parse(imHeadImg)));
                            SealUserInfoManager.getInstance().getAllUserInfo();
                            // Only this path sends the CONNET_LOGIN_LAWYER broadcast; neither
                            // reGetToken nor setRongConnect sends it on success.
                            BroadcastManager.getInstance(CustomApplication.getAppContext()).sendBroadcast("CONNET_LOGIN_LAWYER");
                            LiveKit.setCurrentUser(new UserInfo(s, LoginManagerNew.getInstance().getUserEntity().getNickName(), Uri.parse(imHeadImg)));
                        }

                        @Override
                        public void onError(RongIMClient.ConnectionErrorCode e) {
                            NLog.e("Rong ImToken", "onError");
                            // All three branches call reGetToken, so every error code leads to
                            // exactly one fresh-token attempt.
                            if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                                reGetToken();
                            } else if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                                reGetToken();
                            } else {
                                reGetToken();
                            }
                        }

                        @Override
                        public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                        }
                    });
                }

                // A failed token request is dropped with no log and no retry.
                @Override
                public void onError(Result<String> result) {

                }
            }, map);
        }
    }

    //获取IM_TOKEN
    public static void reGetToken() {
        // Unlike getImTokenConnet, portraitUri is added even when the head portrait is empty.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", "" + LoginManagerNew.getInstance().getUserEntity().getId());
        map.put("name", LoginManagerNew.getInstance().getUserEntity().getNickName());
        map.put("portraitUri", UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_U, LoginManagerNew.getInstance().getUserEntity().getHeadPortrait()));
        ImDao.getImToken(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jsonObj = new JSONObject(result.getData());
                final String token = jsonObj.optString("token");
                // The success path matches getImTokenConnet's, except for the avatar check and the
                // missing broadcast.
                RongIM.connect(token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {
                        NLog.e("Rong ImToken", "-connect-onSuccess--" + s);
                        SharedPreferencesCon.getInstance().putImToken(token);
                        LoginManagerNew.getInstance().getUserEntity().setImToken(token);
                        SealUserInfoManager.getInstance().openDB();
                        SharedPreferencesCon.getInstance().putImId(s);
                        SharedPreferencesCon.getInstance().putImName(LoginManagerNew.getInstance().getUserEntity().getNickName());
                        String imHeadImg;
                        // Empty portrait gives a default avatar generated from nickname and IM id;
                        // otherwise the stored portrait is used.
                        if (TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity().getHeadPortrait())) {
                            imHeadImg = RongGenerate.generateDefaultAvatar(LoginManagerNew.getInstance().getUserEntity().getNickName(), s);
                        }
                        else {
                            imHeadImg = LoginManagerNew.getInstance().getUserEntity().getHeadPortrait();
                        }
                        SharedPreferencesCon.getInstance().putImHeadImg(imHeadImg);
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(s, LoginManagerNew.getInstance().getUserEntity().getNickName(), Uri.parse(imHeadImg)));
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(s, LoginManagerNew.getInstance().getUserEntity().getNickName(), Uri.parse(imHeadImg)));
                        SealUserInfoManager.getInstance().getAllUserInfo();
                        LiveKit.setCurrentUser(new UserInfo(s, LoginManagerNew.getInstance().getUserEntity().getNickName(), Uri.parse(imHeadImg)));
                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode e) {
                        // No retry happens here, which ends the chain started by setRongConnect or
                        // getImTokenConnet after one fresh token.
                        NLog.e("Rong ImToken", "reGetToken-onError-name:" + e.name());
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                    }
                });
            }

            @Override
            public void onError(Result<String> result) {

            }
        }, map);
    }

    //用缓存的token连接
    public static void setRongConnect() {
        // The cached token from SharedPreferencesCon is reused, so no server round trip is needed
        // when it is still valid.
        if (LoginManagerNew.getInstance().isLogin()) {
            RongIM.connect(SharedPreferencesCon.getInstance().getImToken(), new RongIMClient.ConnectCallback() {

                @Override
                public void onSuccess(String s) {
                    NLog.e("Rong ImToken", "cacheToken connect--onSuccess--" + s);
                    SealUserInfoManager.getInstance().openDB();
                    SharedPreferencesCon.getInstance().putImId(s);
                    SharedPreferencesCon.getInstance().putImName(LoginManagerNew.getInstance().getUserEntity().getNickName());
                    String imHeadImg;
                    if (TextUtils.isEmpty(LoginManagerNew.getInstance().getUserEntity().getHeadPortrait())) {
                        imHeadImg = RongGenerate.generateDefaultAvatar(LoginManagerNew.getInstance().getUserEntity().getNickName(), s);
                    } else {
                        imHeadImg = LoginManagerNew.getInstance().getUserEntity().getHeadPortrait();
                    }
                    SharedPreferencesCon.getInstance().putImHeadImg(imHeadImg);
                    // The user cache is refreshed and all user info loaded before the current user
                    // is set, the reverse of the order in the other two paths.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(s, LoginManagerNew.getInstance().getUserEntity().getNickName(), Uri.parse(imHeadImg)));
                    SealUserInfoManager.getInstance().getAllUserInfo();
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(s, LoginManagerNew.getInstance().getUserEntity().getNickName(), Uri.parse(imHeadImg)));
                    LiveKit.setCurrentUser(new UserInfo(s, LoginManagerNew.getInstance().getUserEntity().getNickName(), Uri.parse(imHeadImg)));
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    NLog.e("Rong ImToken", "onError errorcode:" + errorCode.getValue());
                    // Any error code, not only an incorrect token, triggers a fresh token request.
                    reGetToken();
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                }
            });
        }
    }
}
