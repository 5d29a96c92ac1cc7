/*
 * Bootstraps the RongCloud instant-messaging stack for the app and handles contact-card clicks.
 * onCreate runs setup in a fixed sequence: push config, RongIM.init, SealUserInfoManager, custom
 * message types and templates, extension modules, IMListener2, opening the local database when an
 * IM token is cached, then LiveKit. The contact-card module built here pulls friend data from
 * SealUserInfoManager. A card click goes through getFriendInfoToJump, which asks the server for
 * the user's details via ImDao and opens either the lawyer page or the user detail page. That
 * click path reads the context field set in onCreate, so onCreate must run before any card is
 * tapped.
 */
package cn.welnotor.android.oneservice.im;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.imkit.model.message.PayMessage;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.oneservice.im.dao.ImDao;
import cn.welnotor.android.oneservice.im.db.Friend;
import cn.welnotor.android.oneservice.im.message.module.SealExtensionModule;
import cn.welnotor.android.oneservice.im.message.provider.ContactNotificationMessageProvider;
import cn.welnotor.android.oneservice.im.message.provider.PayMessageProvider;
import cn.welnotor.android.oneservice.im.message.provider.TextMessageProvider;
import cn.welnotor.android.oneservice.im.model.UserDetailsBean;
import cn.welnotor.android.oneservice.im.model.UserInfo;
import cn.welnotor.android.oneservice.im.server.utils.NLog;
import cn.welnotor.android.oneservice.im.ui.activity.UserDetailActivity;
import cn.welnotor.android.oneservice.im.utils.SharedPreferencesCon;
import cn.welnotor.android.oneservice.live.utils.LiveKit;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import io.rong.contactcard.ContactCardExtensionModule;
import io.rong.contactcard.IContactCardClickListener;
import io.rong.contactcard.IContactCardInfoProvider;
import io.rong.contactcard.message.ContactMessage;
import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.RealTimeLocationMessageProvider;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;
import io.rong.recognizer.RecognizeExtensionModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @用途 IM
 */

public class IMManager2 {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static IMManager2 instance;
    /**
     * Application context stored by onCreate and null until then; getFriendInfoToJump uses it to
     * start the user detail screen.
     */
    private Context context;

    public static IMManager2 getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (IMManager2.class) {
                if (instance == null) {
                    instance = new IMManager2();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化 RongCloud.
     */
    public void onCreate(Context context) {
        // Keeping the application context rather than the caller's stops this long-lived singleton
        // from holding an Activity; it is also why activities started from it need
        // FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        LDebug.o(this, "RongIM IMManager2 init --------------------------> start");
        /**
         * NLog
         */
        NLog.setDebug(false);

        /**
         * 推送
         */
        initPush();

        // Runs before the message and extension registrations below, so those calls act on an
        // already initialised SDK.
        initRongIM(context);

        SealUserInfoManager.init(context);
        initMessageAndTemplate();

        /**
         * RongCloud SDK 提供的扩展富功能。
         */
        initExtensionModules(context);

        /**
         * 设置 RongCloudEvent 的监听。
         */
        IMListener2.init(context);
        /**
         * 缓存 connectIm
         */
        cacheConnectIM();

        LiveKit.init(context); //直播LiveKit初始化


        LDebug.o(this, "RongIM IMManager2 init --------------------------> finish");
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void initRongIM(Context context) {
        RongIM.init(context);
    }

    /**
     * 通过id获取用户信息，并决定跳转律师还是普通用户
     *
     * @param id 用户Id
     */
    private void getFriendInfoToJump(String id) {
        RequestParams params = new RequestParams();
        // The request carries the session token as k, the current user's id and the tapped card's
        // id; getUserEntity() is dereferenced directly, so a logged-in user is assumed.
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("friendId", id);
        //请求接口，根据ID查询用户详情信息
        ImDao.findUserFriend(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                // An empty response body does nothing, so the click has no visible effect.
                if (!TextUtils.isEmpty(result.getData())) {
                    // Gson parses the body into UserDetailsBean, and getD() is then used without a
                    // null check.
                    UserDetailsBean userDetailsBean = new Gson().fromJson(result.getData(), UserDetailsBean.class);
                    // Lawyer accounts go to the lawyer detail page keyed by the user id; all
                    // others take the plain-user branch.
                    if (userDetailsBean.getD().isLawyerRole()) {//律师
                        Intent intent = new Intent(CustomApplication.getAppContext(), LawyerDetailActivity3.class);
                        intent.putExtra("id", userDetailsBean.getD().getUserVo().getId());
                        // Needed because the activity is started from the application context,
                        // which has no task of its own.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        CustomApplication.getAppContext().startActivity(intent);
                    } else {//普通用户
                        UserInfo userInfo = new UserInfo();
                        UserDetailsBean.DBean.UserVoBean userVo = userDetailsBean.getD().getUserVo();
                        // No page opens when the user object is missing, its id is 0, or it is the
                        // current user; e.g. with a logged-in id of 42, tapping a card whose id is
                        // 42 is ignored.
                        if (userVo != null && userVo.getId() != 0 &&
                                userVo.getId() != LoginManagerNew.getInstance().getUserEntity().getId()) {
                            Intent intent = new Intent(context, UserDetailActivity.class);
                            // The numeric id becomes the Friend's string id by concatenation, e.g.
                            // 1057 becomes "1057".
                            Friend friend = new Friend(userVo.getId() + "", userVo.getNickName(), Uri.parse(userVo.getHeadPortrait()));
                            intent.putExtra("friend", friend);
                            //3 IM会话页(非好友)面头像点击进入
                            intent.putExtra("type", 3);
                            // 从 Application Context 启动需要新任务栈
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }

                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        }, params);
    }

    /**
     * 未连接且本地缓存了 IM token 时打开数据库
     */
    private void cacheConnectIM() {
        // An existing connection means there is nothing to prepare, so the method returns early.
        if (RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            return;
        }
        String cachedToken = SharedPreferencesCon.getInstance().getImToken();
        // A non-empty cached token means an earlier login; opening the database lets cached user
        // data be read before the connection is made.
        if (!TextUtils.isEmpty(cachedToken)) {
            LDebug.o(this, "local cachedToken not null ,OPEN Im_DB_start ");
            SealUserInfoManager.getInstance().openDB(); //打开数据库
        }
    }

    /**
     * 推送
     */
    private void initPush() {
        // Called from onCreate before RongIM.init, so this push config is in place before the SDK
        // starts.
        PushConfig config = new PushConfig.Builder()
                .enableHWPush(false)
                .enableVivoPush(false)
                .enableFCM(false)
                .build();
        RongPushClient.setPushConfig(config);
    }


    /**
     * 注册消息模板与实现
     */
    private void initMessageAndTemplate() {
        LDebug.o(this, "register_message initMessageAndTemplate ");
        // All registrations share one try block, so an exception stops the rest; e.g. if
        // registering PayMessage throws, PayMessageProvider is never registered and the error is
        // only printed.
        try {
            RongIM.registerMessageTemplate(new ContactNotificationMessageProvider());
            RongIM.registerMessageTemplate(new RealTimeLocationMessageProvider());
            RongIM.registerMessageTemplate(new TextMessageProvider());

            // The PayMessage type is registered before its PayMessageProvider template.
            RongIM.registerMessageType(PayMessage.class); //custom msg

            RongIM.registerMessageTemplate(new PayMessageProvider());  //custom msg  template

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * RongCloud SDK 提供的扩展富功能。
     *
     * @param context
     */
    private void initExtensionModules(final Context context) {
        // Removes the SDK's default extension module so the custom SealExtensionModule takes its
        // place; the loop stops at the first DefaultExtensionModule or subclass found, so only one
        // is removed.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        // When the manager returns null, removal is skipped, but the custom modules are still
        // registered below.
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
            }
        }
        RongExtensionManager.getInstance().registerExtensionModule(new SealExtensionModule(context));
        RongExtensionManager.getInstance().registerExtensionModule(createContactCardExtensionModule());

        /**
         * 新版录音（语音文字消息）
         */
        RongExtensionManager.getInstance().registerExtensionModule(new RecognizeExtensionModule());
    }

    /**
     * 我的名片
     *
     * @return
     */
    private ContactCardExtensionModule createContactCardExtensionModule() {
        // Supplies contact-card data: the full list comes from the server, and a single contact
        // comes from the local database.
        IContactCardInfoProvider provider = new IContactCardInfoProvider() {
            @Override
            public void getContactAllInfoProvider(final IContactCardInfoProvider.IContactCardInfoCallback contactInfoCallback) {
                LDebug.o(IMManager2.this, "ContactCardExtensionModule: getContactAllInfoProvider getFriends start ----> ");
                //select User all friends
                SealUserInfoManager.getInstance().getFriendsFromNet(new SealUserInfoManager.ResultCallback<List<Friend>>() {

                    @Override
                    public void onSuccess(List<Friend> friendList) {

                        // Friends are handed to the card UI first and then logged; size() assumes
                        // a non-null list on success.
                        contactInfoCallback.getContactCardInfoCallback(friendList);
                        LDebug.o(IMManager2.this, "ContactCardExtensionModule: getContactAllInfoProvider onSuccess friendList size = " + friendList.size());
                    }

                    @Override
                    public void onError(String errString) {
                        // On failure the card UI receives null instead of a list.
                        contactInfoCallback.getContactCardInfoCallback(null);
                    }
                });

            }

            @Override
            public void getContactAppointedInfoProvider(String id, String name, String portraitUriString, final IContactCardInfoProvider.IContactCardInfoCallback contactInfoCallback) {
                SealUserInfoManager.getInstance().getFriendByIDFromDb(id, new SealUserInfoManager.ResultCallback<Friend>() {
                    @Override
                    public void onSuccess(Friend friend) {
                        // A single friend is wrapped in a one-item list because the callback only
                        // accepts lists.
                        List<Friend> list = new ArrayList<>();
                        list.add(friend);
                        contactInfoCallback.getContactCardInfoCallback(list);
                    }

                    @Override
                    public void onError(String errString) {
                        contactInfoCallback.getContactCardInfoCallback(null);
                    }
                });
            }
        };
        IContactCardClickListener contactClickListener = new IContactCardClickListener() {
            @Override
            public void onContactCardClick(View view, ContactMessage content) {
                // The card's id drives the server lookup that picks the lawyer or user page.
                getFriendInfoToJump(content.getId());
            }
        };
        return new ContactCardExtensionModule(provider, contactClickListener);
    }

    private static DisplayImageOptions options;

    public static String getOptions() {
        return "options";
    }
}
