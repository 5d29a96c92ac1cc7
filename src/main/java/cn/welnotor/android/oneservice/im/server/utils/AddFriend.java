/*
 * Sends an add-friend request and turns the reply into UI feedback. Three overloads convert the
 * friend id to a string or add a null button, then call the full method. The full method builds
 * the parameters and hands a callback to ImDao.addUserFriend. Both callback paths first close the
 * caller's loading view, then show a toast. On success they also update the optional button and
 * refresh user info through SealUserInfoManager.
 */
package cn.welnotor.android.oneservice.im.server.utils;

import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.dao.ImDao;
import cn.welnotor.android.oneservice.im.server.response.FriendInvitationResponse;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

/**
 * 发送加好友请求
 */
public class AddFriend {

    /**
     * Passes a null button, so the success path skips the button update.
     */
    public static void addFriend(Context context, long userId, long friendId) {
        addFriend(context, userId, String.valueOf(friendId), null);
    }

    public static void addFriend(Context context, long userId, String friendId) {
        addFriend(context, userId, friendId, null);
    }

    public static void addFriend(Context context, long userId, long friendId, TextView button) {
        addFriend(context, userId, String.valueOf(friendId), button);
    }

    /**
     * 请求成功后 button 显示"已加好友"并不可再点; context 为 BaseActivity 时关闭它的加载框并提示结果
     */
    public static void addFriend(final Context context, long userId, String friendId, final TextView button) {
        // Fills the request with the session token from LoginManagerNew and both ids. If no user
        // is logged in, the token read fails here.
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userId", userId);
        params.put("friendId", friendId);
        ImDao.addUserFriend(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                // Runs before parsing, so the loading view closes even when parsing or a later
                // step throws.
                cancelLoading(context);
                FriendInvitationResponse response = new Gson().fromJson(result.getData(), FriendInvitationResponse.class);
                // Shows the returned message when the flag is false. If the message is null and
                // the context is not a BaseActivity, NToast shows nothing.
                if (response.isS()) {
                    showToast(context, context.getString(R.string.request_add));
                    if (button != null) {
                        button.setText("已加好友");
                        button.setEnabled(false);
                    }
                    // Only the first list entry is used, and only to confirm that the list holds
                    // something.
                    if (response.getD() != null && !response.getD().isEmpty()) {
                        notityFriend(response.getD().get(0), context);
                    }
                } else {
                    showToast(context, response.getM());
                }
            }

            @Override
            public void onError(Result<String> result) {
                // A failed request shows the error message from the Result.
                cancelLoading(context);
                showToast(context, result.getMsg());
            }
        }, params);
    }

    /**
     * 好友请求已发出: 重新取回好友关系, 让本地的好友判断和 IM 用户信息跟上
     */
    public static void notityFriend(Object invitation, Context context) {
        // Ignores the contents of the invitation: a non-null value only triggers a full reload of
        // user info. Nothing happens when SealUserInfoManager has no instance.
        if (invitation != null && SealUserInfoManager.getInstance() != null) {
            SealUserInfoManager.getInstance().getAllUserInfo();
        }
    }

    /**
     * Other contexts have no loading view to close, so nothing happens for them.
     */
    private static void cancelLoading(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).cancelLoading();
        }
    }

    /**
     * Falls back to NToast for contexts that are not a BaseActivity. NToast skips a null context
     * or text.
     */
    private static void showToast(Context context, String text) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showToast(text);
        } else {
            NToast.shortToast(context, text);
        }
    }
}
