/*
 * Shows the user's message-notification preferences as eight toggle buttons and sends each change
 * to the server. Both groups of toggles are filled from the setting object held by LoginManagerNew
 * before their listeners are attached, so opening the screen sends no requests. A toggle change
 * shows a loading indicator and posts the user id and the new value through a MessageDao method.
 * On a reply that counts as success, the callback updates the in-memory setting, saves it locally
 * through LocalKeeperNew and, when a token is stored, calls bindTag and addAlias on the shared
 * messageUtilsl. The sealTalk toggle also adds or removes RongIM notification quiet hours, and two
 * rows open the do-not-disturb and function-reminder screens.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MessageDao;
import cn.welnotor.android.entity.UserMessageSetting;
import cn.welnotor.android.oneservice.im.utils.MessageUtils;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONObject;

public class MessageRemindActivity extends BaseTitleActivity {

    private static final String TAG = "Jpush";
    /**
     * General switches, bound to the setting's on, sound, quake and showAlert flags in that order
     * and handled by listener.
     */
    private ToggleButton togglebutton01, togglebutton02, togglebutton03, togglebutton04;
    private RelativeLayout prevent_disturb;//勿扰模式
    private RelativeLayout function_remind;//功能提醒
    /**
     * Function switches, bound to remindHtlmail, remindConsult, remindNews and sealTalk in that
     * order and handled by listener1.
     */
    private ToggleButton function_togglebutton01, function_togglebutton02,
            function_togglebutton03, function_togglebutton04;
    /**
     * Static, so every instance of this activity shares one object and each onCreate replaces it.
     * It is assigned at the end of initView, after the listeners are attached; the success
     * callbacks still find it set because no code here calls setChecked once a listener is in
     * place.
     */
    private static MessageUtils messageUtilsl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_message_remind);

        initView();
    }

    /**
     * Order matters here: each toggle gets its saved state before its listener. Attaching the
     * listener first would make setChecked fire onCheckedChanged and send a server request as soon
     * as the screen opens.
     */
    private void initView() {
        setTitleText("消息提醒");
        prevent_disturb = (RelativeLayout) findViewById(R.id.prevent_disturb);
        function_remind = (RelativeLayout) findViewById(R.id.function_remind);
        togglebutton01 = (ToggleButton) findViewById(R.id.togglebutton01);
        togglebutton02 = (ToggleButton) findViewById(R.id.togglebutton02);
        togglebutton03 = (ToggleButton) findViewById(R.id.togglebutton03);
        togglebutton04 = (ToggleButton) findViewById(R.id.togglebutton04);
        initToggleButton();
        prevent_disturb.setOnClickListener(click);
        function_remind.setOnClickListener(click);

        function_togglebutton01 = (ToggleButton) findViewById(R.id.function_togglebutton01);
        function_togglebutton02 = (ToggleButton) findViewById(R.id.function_togglebutton02);
        function_togglebutton03 = (ToggleButton) findViewById(R.id.function_togglebutton03);
        function_togglebutton04 = (ToggleButton) findViewById(R.id.function_togglebutton04);

        // Each of the four reads calls getInstance() and getMessageSetting() again; the values
        // come from whatever setting object LoginManagerNew holds at that moment.
        function_togglebutton01.setChecked(LoginManagerNew.getInstance().getMessageSetting().isRemindHtlmail());
        function_togglebutton02.setChecked(LoginManagerNew.getInstance().getMessageSetting().isRemindConsult());
        function_togglebutton03.setChecked(LoginManagerNew.getInstance().getMessageSetting().isRemindNews());
        function_togglebutton04.setChecked(LoginManagerNew.getInstance().getMessageSetting().isSealTalk());
        // One listener serves all four function switches; it tells them apart by view id in its
        // switch.
        function_togglebutton01.setOnCheckedChangeListener(listener1);
        function_togglebutton02.setOnCheckedChangeListener(listener1);
        function_togglebutton03.setOnCheckedChangeListener(listener1);
        function_togglebutton04.setOnCheckedChangeListener(listener1);

        // 初始化MessageUtils
        messageUtilsl = new MessageUtils();
    }

    /**
     * 设置监听器
     */
    private void initToggleButton() {
        // The setting is read once here and its four flags are copied into the general switches,
        // which are still without listeners.
        UserMessageSetting messageSetting = LoginManagerNew.getInstance().getMessageSetting();
        togglebutton01.setChecked(messageSetting.isOn());
        togglebutton02.setChecked(messageSetting.isSound());
        togglebutton03.setChecked(messageSetting.isQuake());
        togglebutton04.setChecked(messageSetting.isShowAlert());
        // A single listener handles all four general switches, choosing the request by the id of
        // the button that changed.
        togglebutton01.setOnCheckedChangeListener(listener);
        togglebutton02.setOnCheckedChangeListener(listener);
        togglebutton03.setOnCheckedChangeListener(listener);
        togglebutton04.setOnCheckedChangeListener(listener);
    }

    /**
     * Handles the function switches. Each case sends only the one flag that changed, and the
     * stored setting changes only after the server answers.
     */
    private CompoundButton.OnCheckedChangeListener listener1 = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Fetched when the toggle changes and captured by the callbacks as final, so the
            // callback updates this same object even though it runs later.
            final UserMessageSetting messageSetting = LoginManagerNew.getInstance().getMessageSetting();
            switch (buttonView.getId()) {
                case R.id.function_togglebutton01:
                    // The loading indicator stays up until onSuccess or onError calls
                    // cancelLoading.
                    showLoading();
                    RequestParams params01 = new RequestParams();
                    // The user id comes from the logged-in user entity; this line assumes a user
                    // is logged in when the screen is used.
                    params01.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                    params01.put("remindHtlmail", isChecked);
                    MessageDao.setLieYou(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> t) throws Exception {
                            cancelLoading();
                            JSONObject jsonObject = new JSONObject(t.getData());
                            // optBoolean returns false when "s" is missing or is not a boolean, so
                            // such a reply takes the same path as an explicit failure: no toast
                            // and no local change.
                            boolean s = jsonObject.optBoolean("s");
                            String m = jsonObject.optString("m");
                            // Example: a reply with "s" true and "m" set to a message shows that
                            // message, sets remindHtlmail to the new isChecked value and saves it.
                            // A reply with "s" false leaves the setting untouched while the switch
                            // keeps its new position.
                            if (s) {
                                showToast(m);
                                messageSetting.setRemindHtlmail(isChecked);
                                // Saving with the activity as context happens after the in-memory
                                // change, so the stored copy matches what the next
                                // getMessageSetting call returns.
                                LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this, messageSetting);
                                // 设置别名
                                String tokens = SharedPreferenceManager.getInstance().getToken();
                                // The tag and alias calls run only when a token is stored; with no
                                // token the setting is still saved.
                                if (tokens != null) {
                                    tokens.replace("-", "");
                                    // bindTag receives the application context, not the activity,
                                    // and addAlias runs after it.
                                    messageUtilsl.bindTag(getApplicationContext());
                                    messageUtilsl.addAlias();
                                }

                            }
                        }

                        // A failed request only clears the loading indicator and shows the message
                        // carried by the result; the setting is not changed.
                        @Override
                        public void onError(Result<String> t) {
                            cancelLoading();
                            showToast(t.getMsg());
                        }
                    }, params01);
                    break;
                // Same flow as the first case, but it sends remindConsult through setConsult and
                // updates that flag.
                case R.id.function_togglebutton02:
                    showLoading();
                    RequestParams params02 = new RequestParams();
                    params02.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                    params02.put("remindConsult", isChecked);
                    MessageDao.setConsult(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> t) throws Exception {
                            cancelLoading();
                            JSONObject jsonObject = new JSONObject(t.getData());
                            boolean s = jsonObject.optBoolean("s");
                            String m = jsonObject.optString("m");
                            if (s) {
                                showToast(m);

                                messageSetting.setRemindConsult(isChecked);
                                LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this, messageSetting);
                                // 设置别名
                                String tokens = SharedPreferenceManager.getInstance().getToken();
                                if (tokens != null) {
                                    tokens.replace("-", "");
                                    messageUtilsl.bindTag(getApplicationContext());
                                    messageUtilsl.addAlias();
                                }
                            }
                        }

                        @Override
                        public void onError(Result<String> t) {
                            cancelLoading();
                            showToast(t.getMsg());
                        }
                    }, params02);
                    break;
                // Same flow again, for remindNews through setNews.
                case R.id.function_togglebutton03:
                    showLoading();
                    RequestParams params03 = new RequestParams();
                    params03.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                    params03.put("remindNews", isChecked);
                    MessageDao.setNews(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> t) throws Exception {
                            cancelLoading();
                            JSONObject jsonObject = new JSONObject(t.getData());
                            boolean s = jsonObject.optBoolean("s");
                            String m = jsonObject.optString("m");
                            if (s) {
                                showToast(m);

                                messageSetting.setRemindNews(isChecked);
                                LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this, messageSetting);
                                // 设置别名
                                String tokens = SharedPreferenceManager.getInstance().getToken();
                                if (tokens != null) {
                                    tokens.replace("-", "");
                                    messageUtilsl.bindTag(getApplicationContext());
                                    messageUtilsl.addAlias();
                                }
                            }
                        }

                        @Override
                        public void onError(Result<String> t) {
                            cancelLoading();
                            showToast(t.getMsg());
                        }
                    }, params03);
                    break;
                // This case alone goes on to change RongIM quiet hours after the server call, and
                // its toasts are fixed strings rather than the server's message.
                case R.id.function_togglebutton04:
                    showLoading();
                    RequestParams params04 = new RequestParams();
                    // This request names the user key userId with a capital I, unlike the other
                    // seven requests, which use userid.
                    params04.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
                    params04.put("sealTalk", isChecked);
                    MessageDao.setSealTalk(new UIHandler<String>() {

                        // On failure the toast is a fixed text; t.getMsg() is not shown here.
                        @Override
                        public void onError(Result<String> t) {
                            cancelLoading();
                            showToast("操作失败");
                        }

                        // This branch does not read "s" from the response. The success toast and
                        // the in-memory update and the local save happen for any reply that
                        // reaches onSuccess.
                        @Override
                        public void onSuccess(Result<String> t) throws Exception {
                            cancelLoading();
                            showToast("操作成功");
                            // The setting is updated and saved before the RongIM call, so the
                            // local state changes even if the quiet-hours call fails, since both
                            // RongIM callbacks are empty.
                            messageSetting.setSealTalk(isChecked);
                            LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this, messageSetting);

                            // A checked switch removes any quiet hours, so RongIM notifications
                            // appear again.
                            if (isChecked) {// true，取消免打扰
                                RongIM.getInstance().removeNotificationQuietHours(
                                        new RongIMClient.OperationCallback() {

                                            @Override
                                            public void onSuccess() {
                                            }

                                            @Override
                                            public void onError(
                                                    RongIMClient.ErrorCode code) {

                                            }
                                        });
                            } else {// false，设置免打扰
                                // The window starts at 00:00:00 and spans 1439 minutes, that is 24
                                // × 60 − 1, so notifications are quiet from midnight to 23:59 and
                                // the whole day is covered except its last minute.
                                RongIM.getInstance().setNotificationQuietHours("00:00:00", 1439, new RongIMClient.OperationCallback() {

                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode code) {
                                    }
                                });

                            }
                        }
                    }, params04);


                    break;
            }

        }
    };
    /**
     * Handles the general switches with the same request, check and save steps as listener1. Here
     * the local save is given the application context instead of the activity.
     */
    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Captured as final for the callbacks below, as in listener1.
            final UserMessageSetting messageSetting = LoginManagerNew.getInstance().getMessageSetting();
            switch (buttonView.getId()) {
                case R.id.togglebutton01:
                    showLoading();
                    RequestParams params01 = new RequestParams();
                    params01.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                    params01.put("on", isChecked);
                    // Sends the on flag; the switch position is sent as is, with no check against
                    // the stored value.
                    MessageDao.settingAllOn(new UIHandler<String>() {

                        @Override
                        public void onError(Result<String> t) {
                            cancelLoading();
                            showToast(t.getMsg());
                        }

                        // As in listener1, the indicator is cleared before parsing so a parse
                        // error cannot leave it showing.
                        @Override
                        public void onSuccess(Result<String> t) throws Exception {
                            cancelLoading();
                            // t.getData() must hold a JSON object text; anything else makes the
                            // JSONObject constructor throw.
                            JSONObject jsonObject = new JSONObject(t.getData());
                            boolean s = jsonObject.optBoolean("s");
                            String m = jsonObject.optString("m");
                            if (s) {
                                showToast(m);

                                // Only the on flag changes; sound, quake and showAlert keep their
                                // stored values even when on becomes false.
                                messageSetting.setOn(isChecked);
                                LocalKeeperNew.writeUserMessageSetting(getApplicationContext(), messageSetting);
                                // 设置别名
                                String tokens = SharedPreferenceManager.getInstance().getToken();
                                if (tokens != null) {
                                    tokens.replace("-", "");
                                    messageUtilsl.bindTag(getApplicationContext());
                                    messageUtilsl.addAlias();
                                }

                            }

                        }
                    }, params01);
                    break;
                // The server key is isSound, while the setting is updated through setSound.
                case R.id.togglebutton02:
                    showLoading();
                    RequestParams params02 = new RequestParams();
                    params02.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                    params02.put("isSound", isChecked);
                    MessageDao.settingSound(new UIHandler<String>() {

                        @Override
                        public void onError(Result<String> t) {
                            cancelLoading();
                            showToast(t.getMsg());
                        }

                        @Override
                        public void onSuccess(Result<String> t) throws Exception {
                            cancelLoading();
                            JSONObject jsonObject = new JSONObject(t.getData());
                            boolean s = jsonObject.optBoolean("s");
                            String m = jsonObject.optString("m");
                            if (s) {
                                showToast(m);
                                messageSetting.setSound(isChecked);
                                LocalKeeperNew.writeUserMessageSetting(getApplicationContext(), messageSetting);
                                // 设置别名
                                String tokens = SharedPreferenceManager.getInstance().getToken();
                                if (tokens != null) {
                                    tokens.replace("-", "");
                                    messageUtilsl.bindTag(getApplicationContext());
                                    messageUtilsl.addAlias();
                                }
                            }
                        }
                    }, params02);
                    break;
                // Same flow, sending isQuake and updating quake.
                case R.id.togglebutton03:
                    showLoading();
                    RequestParams params03 = new RequestParams();
                    params03.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                    params03.put("isQuake", isChecked);
                    MessageDao.settingQuake(new UIHandler<String>() {

                        @Override
                        public void onError(Result<String> t) {
                            cancelLoading();
                            showToast(t.getMsg());
                        }

                        @Override
                        public void onSuccess(Result<String> t) throws Exception {
                            cancelLoading();
                            JSONObject jsonObject = new JSONObject(t.getData());
                            boolean s = jsonObject.optBoolean("s");
                            String m = jsonObject.optString("m");
                            if (s) {
                                showToast(m);
                                messageSetting.setQuake(isChecked);
                                LocalKeeperNew.writeUserMessageSetting(getApplicationContext(), messageSetting);
                                // 设置别名
                                String tokens = SharedPreferenceManager.getInstance().getToken();
                                if (tokens != null) {
                                    tokens.replace("-", "");
                                    messageUtilsl.bindTag(getApplicationContext());
                                    messageUtilsl.addAlias();
                                }
                            }
                        }
                    }, params03);
                    break;
                // Same flow, sending showAlert and updating the matching flag.
                case R.id.togglebutton04:
                    showLoading();
                    RequestParams params04 = new RequestParams();
                    params04.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                    params04.put("showAlert", isChecked);
                    MessageDao.settingShowAlert(new UIHandler<String>() {

                        @Override
                        public void onError(Result<String> t) {
                            cancelLoading();
                            showToast(t.getMsg());
                        }

                        @Override
                        public void onSuccess(Result<String> t) throws Exception {
                            cancelLoading();
                            JSONObject jsonObject = new JSONObject(t.getData());
                            boolean s = jsonObject.optBoolean("s");
                            String m = jsonObject.optString("m");
                            if (s) {
                                showToast(m);

                                messageSetting.setShowAlert(isChecked);
                                LocalKeeperNew.writeUserMessageSetting(getApplicationContext(), messageSetting);
                                // 设置别名
                                String tokens = SharedPreferenceManager.getInstance().getToken();
                                if (tokens != null) {
                                    tokens.replace("-", "");
                                    messageUtilsl.bindTag(getApplicationContext());
                                    messageUtilsl.addAlias();
                                }
                            }

                        }
                    }, params04);
                    break;
            }

        }
    };
    /**
     * The two rows only start new screens; they pass no extras and leave this activity on the back
     * stack.
     */
    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                // Opens PreventDisturbActivity; the sealTalk switch above applies its own quiet
                // hours separately.
                case R.id.prevent_disturb://勿扰模式
                    intent = new Intent(MessageRemindActivity.this, PreventDisturbActivity.class);
                    startActivity(intent);
                    break;
                // Opens FunctionRemindActivity with no data, so that screen must read whatever
                // state it needs by itself.
                case R.id.function_remind://功能提醒
                    intent = new Intent(MessageRemindActivity.this, FunctionRemindActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

}
