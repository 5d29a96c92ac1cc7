/*
 * Drives a notification-settings screen. A top page offers APP push and SMS reminders, and each
 * entry opens its own list of switches; back navigation returns to the top page. Switch states
 * come from the UserMessageSetting held by LoginManagerNew: onResume fetches it from the server,
 * stores it with LocalKeeperNew and calls setData to redraw. Each switch change passes through one
 * of two checked-change listeners to a per-topic method that posts a request; when the reply's "s"
 * is true, it writes the changed field into the same setting object and persists it. Whenever code
 * sets a switch, its listener is detached first and reattached afterwards, so redraws and
 * rollbacks send no requests. Do-not-disturb changes are also pushed to RongIM as notification
 * quiet hours.
 */
package cn.welnotor.android.ucenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.xin.FunctionRemindActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LoginDao;
import cn.welnotor.android.dao.MessageDao;
import cn.welnotor.android.entity.UserMessageSetting;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.imkit.utils.NotificationUtil;
import cn.welnotor.android.oneservice.im.server.utils.NToast;
import cn.welnotor.android.oneservice.im.utils.DateUtils;
import cn.welnotor.android.oneservice.im.utils.MessageUtils;
import cn.welnotor.android.oneservice.im.utils.SharedPreferencesCon;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.LocalKeeperNew;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.TagUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.view.PopupWindowPreventDisturb;

import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.json.JSONObject;

public class MessageRemindActivity extends BaseTitleActivity {
    private boolean isReset1 = false;
    private boolean isReset2 = false;

    private RelativeLayout function_remind;
    private ToggleButton function_togglebutton01;// 邮件通知
    private ToggleButton function_togglebutton02_lsjieda;// 律师解答 提醒
    private ToggleButton function_togglebutton02_sms_lsjieda;// 律师解答 短信提醒
    private ToggleButton function_togglebutton03_zhishi;// 知识文章 提醒
    private ToggleButton function_togglebutton04_im;// 法律互动 提醒
    private ToggleButton function_togglebutton05;// 财富提醒
    private ToggleButton function_togglebutton05_sms; // 财富短信提醒
    private ToggleButton function_togglebutton_jiedan;// 律师接单提醒

    /**
     * Banner that says system notifications are off. Only checkNotificationPermission shows it;
     * its close image, the back key and checkNotificationPermission hide it.
     */
    private LinearLayout notify_tips_layout;
    /**
     * General switches backed by the on, sound, quake and showAlert fields. They use the
     * `listener` field, not checkedChangeListener, and initToggleButton sets them once.
     */
    private ToggleButton togglebutton01;
    private ToggleButton togglebutton02;
    private ToggleButton togglebutton03;
    private ToggleButton togglebutton04;
    /**
     * Tapping the prevent_disturb row flips prevent_disturb__togglebutton. The
     * prevent_disturb_time row is visible only while that switch is on, and its text view shows
     * the window as "start - end".
     */
    private RelativeLayout prevent_disturb;
    private RelativeLayout prevent_disturb_time;
    private ToggleButton prevent_disturb__togglebutton;
    private TextView prevent_disturb_time_to_time;
    /**
     * Top page holding the APP and SMS entries. It is hidden while either sub-page is open and
     * shown again by the back handling.
     */
    private LinearLayout remind_type_layout;
    private boolean consultsms = false;

    private RelativeLayout msg_app_layout;
    private RelativeLayout msg_sms_layout;
    private TextView msg_app_tv;
    private TextView msg_sms_tv;
    private ImageView msg_app_iv;
    private ImageView msg_sms_iv;

    /**
     * APP and SMS sub-pages. The click handlers show at most one of them at a time and hide both
     * on return to the top page.
     */
    private LinearLayout msg_app_function_item_ll;
    private LinearLayout msg_sms_function_item_ll;
    /**
     * Holds the stored "notifyPermissionFirstShow" flag as read in checkIsFirst; true means the
     * first-visit permission prompt has already run.
     */
    private boolean isFirstChecked = false;

    /**
     * Track which sub-page is open. Both false means the top page is showing, and then back
     * finishes the activity instead of closing a sub-page.
     */
    private boolean appIsChecked = false;
    private boolean smsIsChecked = false;

    private boolean isFree = false;
    PopupWindowPreventDisturb popupWindowPreventDisturb;

    /**
     * Assigned in initView and used after successful saves to rebind push tags and alias, and to
     * close do-not-disturb. It must be assigned before any switch listener can fire.
     */
    private static MessageUtils messageUtils;
    private LinearLayout remind_style_ll;
    /**
     * Pattern that quietMinutes uses to parse the "HH:mm" strings coming from the time popup and
     * from the 22:00/08:00 defaults.
     */
    private String mTimeFormat = "HH:mm";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before setData, because setData dereferences every switch field that
        // initView assigns. This first setData paints from the locally held setting; onResume then
        // refreshes it from the server.
        setContentLayout(R.layout.activity_message_remind);
        initView();
        setData();
    }

    /**
     * Called when the APP sub-page opens. With preferences available, the prompt path runs only
     * while the "notifyPermissionFirstShow" flag is false. The flag is then written true even if
     * notifications were already enabled and no dialog appeared. Without preferences, the prompt
     * path runs on every visit.
     */
    private void checkIsFirst() {
        if (SharedPreferencesCon.getInstance().getSharedPreferences()!=null) {
            isFirstChecked = SharedPreferencesCon.getInstance().getSharedPreferences().getBoolean("notifyPermissionFirstShow", false);
            if (!isFirstChecked) {//首次进入时提示
                showNotificationPermission(null);
                SharedPreferencesCon.getInstance().getSharedPreferences().edit().putBoolean("notifyPermissionFirstShow", true).apply();
            }
        } else {
            showNotificationPermission(null);
        }
        // Runs after the sub-page became visible, so the banner check sees the APP list as
        // VISIBLE.
        checkNotificationPermission();

    }

    /**
     * Shows a two-button dialog only when system notifications are disabled. buttonView is null
     * when called from checkIsFirst. When an APP switch was just turned on without permission,
     * buttonView is that switch, and either dialog button puts it back to off. The tapped button
     * is recognised by its tag, which is compared with the button label.
     */
    private void showNotificationPermission(final CompoundButton buttonView){
        LDebug.o(this,"checkNotificationPermission = "+NotificationUtil.isNotificationEnabled(this));
        if(!NotificationUtil.isNotificationEnabled(this)){
            DialogUtil.showTwoBtnConfirm(this, "请您先进入“手机--通知设置”将示例网APP通知开启。", "取消","去开启", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if("去开启".equals(v.getTag())){
                        NotificationUtil.goToNotificationSetting(MessageRemindActivity.this);
                    }

                    if (buttonView != null) {
                        // The listener is detached around the rollback so that setting the switch
                        // to false does not start a confirmation dialog or a request.
                        buttonView.setOnCheckedChangeListener(null);
                        buttonView.setChecked(false);
                        buttonView.setOnCheckedChangeListener(checkedChangeListener);
                    }

                    DialogUtil.cancel();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getUserMessageSetting(LoginManagerNew.getInstance().getUserEntity().getId());
    }

    /**
     * 如果通知权限未打开，提醒用户进行设置
     */
    private void checkNotificationPermission() {
        // The banner appears only when permission is off and the APP list is visible. The top page
        // and the SMS page never show it, since SMS reminders are not tied to it here.
        if (!NotificationUtil.isNotificationEnabled(this)) { //通知权限未打开
            if (msg_app_function_item_ll.getVisibility() == View.VISIBLE) {
                notify_tips_layout.setVisibility(View.VISIBLE);
            } else {
                notify_tips_layout.setVisibility(View.GONE);
            }
        } else {
            notify_tips_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the user's settings. A reply whose "s" is true carries the setting JSON under "d",
     * which replaces the locally stored copy before the banner and switches are redrawn. When "s"
     * is false nothing changes.
     */
    public void getUserMessageSetting(long id){
        RequestParams params = new RequestParams();
        params.put("userid", id);
        LoginDao.getMessageSetting(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jo = new JSONObject(result.getData());
                boolean ok = jo.optBoolean("s");
                if (ok) {
                    //更新消息设置维护的消息key
                    UserMessageSetting msetting = GsonUtil.fromJson(jo.optString("d"), UserMessageSetting.class);
                    // Persisted before setData so that setData, which reads through
                    // LoginManagerNew, draws the server values.
                    LocalKeeperNew.writeUserMessageSetting(CustomApplication.getAppContext(),msetting);
                    checkNotificationPermission();
                    setData();
                }
            }

            @Override
            public void onError(Result<String> result) {
                // On failure the screen keeps whatever the previous setData drew from the local
                // copy.
                return;
            }
        });
    }

    /**
     * Handles navigation (title back, sub-page entries, function_remind) and the two
     * do-not-disturb rows.
     */
    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.common_title_back_img:
                    // The title back image closes an open sub-page and restores the top-page
                    // title. It finishes the activity only from the top page. Unlike onKeyDown, it
                    // leaves notify_tips_layout as it is.
                    if(appIsChecked||smsIsChecked){
                        setTitleText("通知与提醒");
                        remind_type_layout.setVisibility(View.VISIBLE);
                        msg_app_function_item_ll.setVisibility(View.GONE);
                        msg_sms_function_item_ll.setVisibility(View.GONE);
                        appIsChecked = false;
                        smsIsChecked = false;
                    }else {
                        finish();
                    }
                    break;
                case R.id.function_remind:
                    // Opens FunctionRemindActivity with no result expected; onResume refetches the
                    // settings on return.
                    Intent intent = new Intent(MessageRemindActivity.this, FunctionRemindActivity.class);
                    MessageRemindActivity.this.startActivity(intent);
                    break;
                case R.id.msg_app_layout://消息推送方式——APP
                    // Opening the APP page sets the flags and visibility first. checkIsFirst must
                    // come last, because its banner check reads msg_app_function_item_ll's
                    // visibility.
                    appIsChecked = true;
                    smsIsChecked = false;
                    remind_type_layout.setVisibility(View.GONE);
                    setTitleText("APP推送");
                    msg_app_function_item_ll.setVisibility(View.VISIBLE);
                    msg_sms_function_item_ll.setVisibility(View.GONE);
                    checkIsFirst();
                    break;
                case R.id.msg_sms_layout://消息推送方式——短信
                    // The SMS page opens with no permission prompt and no banner update.
                    appIsChecked = false;
                    smsIsChecked = true;
                    remind_type_layout.setVisibility(View.GONE);
                    setTitleText("短信提醒");
                    msg_app_function_item_ll.setVisibility(View.GONE);
                    msg_sms_function_item_ll.setVisibility(View.VISIBLE);
                    break;
                case R.id.prevent_disturb:
                    // The listener is attached at this point, so flipping the switch runs
                    // checkedChangeListener, which saves immediately.
                    prevent_disturb__togglebutton.setChecked(!prevent_disturb__togglebutton.isChecked());
                    break;
                case R.id.prevent_disturb_time:
                    // The popup returns the chosen start and end. The label is updated even when a
                    // value is empty, but a save is sent only when both are non-empty, so an
                    // incomplete pick changes the text and nothing else.
                    popupWindowPreventDisturb = new PopupWindowPreventDisturb(MessageRemindActivity.this, new PopupWindowPreventDisturb.GetSelectNum() {
                        @Override
                        public void getNum(String start, String end) {
                            prevent_disturb_time_to_time.setText(start+" - "+end);
                            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                                savePreventDisturbTime(true,start,end);
                            }
                        }
                    });
                    // Anchored at bottom centre of the root layout; the following call lets the
                    // popup extend over the status bar.
                    popupWindowPreventDisturb.showAtLocation((View) findViewById(R.id.remind_root_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    PopupWindowPreventDisturb.fitPopupWindowOverStatusBar(popupWindowPreventDisturb, true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Listener for the per-topic switches and the do-not-disturb switch, where b is the new
     * checked state. The setting object is fetched once per change and captured by the callbacks,
     * which modify it only after a successful reply.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
            final UserMessageSetting messageSetting = LoginManagerNew.getInstance().getMessageSetting();
            LDebug.o(MessageRemindActivity.this, "onCheckedChanged 点击后的选中状态 = " + b);
            // SMS switches go straight to their request, without a permission check or a
            // confirmation dialog.
            if (compoundButton.getId() == R.id.function_togglebutton02_sms) {// 短信 律师解答
                setsmsConsult(messageSetting, b);
            } else if (compoundButton.getId() == R.id.function_togglebutton05_sms) {
                setSmsWealthRemind(b, messageSetting);//财富 短信提醒

            } else if (compoundButton.getId() == R.id.prevent_disturb__togglebutton) {
                // Turning do-not-disturb on reveals the time row and immediately saves the default
                // window 22:00 to 08:00, which is 600 minutes. Turning it off hides the row and
                // saves empty times, so no time parameters are sent.
                if (b) {
                    prevent_disturb_time.setVisibility(View.VISIBLE);
                    savePreventDisturbTime(true,"22:00","08:00");
                } else {
                    prevent_disturb_time.setVisibility(View.GONE);
                    savePreventDisturbTime(false,"","");
                }

            } else { //APP
                // This branch covers the APP switches. Turning one on needs system notification
                // permission, otherwise the permission dialog rolls it back. Turning one off needs
                // confirmation first.
                if (b) {
                    if(!NotificationUtil.isNotificationEnabled(MessageRemindActivity.this)){
                        showNotificationPermission(compoundButton);
                    }else {
                        setButtonSwitch(compoundButton, messageSetting, true);
                    }
                } else {
                    // When this dialog appears, the switch already shows off. "确定关闭" sends the
                    // request. "保持开启" restores it to on with the listener detached, so no second
                    // dialog opens.
                    DialogUtil.showTwoBtnConfirm(MessageRemindActivity.this, "关闭后，您将不再收到对该事项的APP推送提醒，是否确定关闭？", "保持开启", "确定关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("确定关闭".equals(v.getTag())) {
                                setButtonSwitch(compoundButton, messageSetting, false);
                            }
                            if ("保持开启".equals(v.getTag())) {
                                compoundButton.setOnCheckedChangeListener(null);
                                compoundButton.setChecked(true);
                                compoundButton.setOnCheckedChangeListener(checkedChangeListener);
                            }
                            DialogUtil.cancel();
                        }
                    });
                }
            }
        }
    };

    /**
     * Listener for the four general switches. Each branch shows loading and posts one boolean for
     * the user. When "s" is true it toasts the server message "m", stores the field, and rebinds
     * push tag and alias if a token is stored.
     */
    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
            final UserMessageSetting userMessageSetting = LoginManagerNew.getInstance().getMessageSetting();
            switch (button.getId()) {
                case R.id.togglebutton01:
                    showLoading();
                    RequestParams requestParams = new RequestParams();
                    // userid is read from the logged-in user entity at the moment the switch
                    // changes.
                    requestParams.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                    requestParams.put("on", Boolean.valueOf(isChecked));
                    // For togglebutton01 the value is sent as "on".
                    MessageDao.settingAllOn(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> result) throws Exception {
                            cancelLoading();
                            JSONObject jo = new JSONObject(result.getData());
                            boolean ok = jo.optBoolean("s");
                            String msg = jo.optString("m");
                            // In this branch and the sound and quake branches, a reply with "s"
                            // false shows nothing and leaves the switch where the user put it.
                            if (ok) {
                                showToast(msg);
                                userMessageSetting.setOn(isChecked);
                                LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this.getApplicationContext(), userMessageSetting);
                                if (SharedPreferenceManager.getInstance().getToken()!=null) {
                                    SharedPreferenceManager.getInstance().getToken().replace("-","");
                                    // The push tag and alias are rebound only after the new value
                                    // is persisted, and only when a token is stored.
                                    messageUtils.bindTag(MessageRemindActivity.this.getApplicationContext());
                                    messageUtils.addAlias();
                                }
                            }
                        }

                        @Override
                        public void onError(Result<String> result) {
                            cancelLoading();
                            // On transport failure, the error message from the Result is shown and
                            // the switch keeps the user's state.
                            showToast(result.getMsg());
                        }
                    }, requestParams);
                    break;
                case R.id.togglebutton02:
                    showLoading();
                    RequestParams params = new RequestParams();
                    params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                    // For togglebutton02 the value is sent as "isSound".
                    params.put("isSound", Boolean.valueOf(isChecked));
                    MessageDao.settingSound(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> result) throws Exception {
                            cancelLoading();
                            JSONObject jo = new JSONObject(result.getData());
                            boolean ok = jo.optBoolean("s");
                            String msg = jo.optString("m");
                            if (ok) {
                                showToast(msg);
                                userMessageSetting.setSound(isChecked);
                                LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this.getApplicationContext(), userMessageSetting);
                                if (SharedPreferenceManager.getInstance().getToken()!=null) {
                                    SharedPreferenceManager.getInstance().getToken().replace("-","");
                                    messageUtils.bindTag(MessageRemindActivity.this.getApplicationContext());
                                    messageUtils.addAlias();
                                }
                            }
                        }

                        @Override
                        public void onError(Result<String> result) {
                            cancelLoading();
                            showToast(result.getMsg());
                        }
                    }, params);
                    break;
                case R.id.togglebutton03:
                    showLoading();
                    RequestParams params3 = new RequestParams();
                    params3.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                    // For togglebutton03 the value is sent as "isQuake".
                    params3.put("isQuake", Boolean.valueOf(isChecked));
                    MessageDao.settingQuake(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> result) throws Exception {
                            cancelLoading();
                            JSONObject jo = new JSONObject(result.getData());
                            boolean ok = jo.optBoolean("s");
                            String msg = jo.optString("m");
                            if (ok) {
                                showToast(msg);
                                userMessageSetting.setQuake(isChecked);
                                LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this.getApplicationContext(), userMessageSetting);
                                if (SharedPreferenceManager.getInstance().getToken()!=null) {
                                    SharedPreferenceManager.getInstance().getToken().replace("-","");
                                    messageUtils.bindTag(MessageRemindActivity.this.getApplicationContext());
                                    messageUtils.addAlias();
                                }
                            }
                        }

                        @Override
                        public void onError(Result<String> result) {
                            cancelLoading();
                            showToast(result.getMsg());
                        }
                    }, params3);
                    break;
                case R.id.togglebutton04:
                    showLoading();
                    RequestParams params2 = new RequestParams();
                    params2.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
                    // For togglebutton04 the value is sent as "showAlert".
                    params2.put("showAlert", Boolean.valueOf(isChecked));
                    MessageDao.settingShowAlert(new UIHandler<String>() {
                        @Override
                        public void onSuccess(Result<String> result) throws Exception {
                            cancelLoading();
                            JSONObject jo = new JSONObject(result.getData());
                            boolean ok = jo.optBoolean("s");
                            String msg = jo.optString("m");
                            // This branch toasts "m" for both outcomes. On a rejected reply it
                            // puts togglebutton04 back to !isChecked with `listener` detached, so
                            // the rollback sends nothing.
                            showToast(msg);
                            if (ok) {
                                userMessageSetting.setShowAlert(isChecked);
                                LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this.getApplicationContext(), userMessageSetting);
                                if (SharedPreferenceManager.getInstance().getToken()!=null) {
                                    SharedPreferenceManager.getInstance().getToken().replace("-","");
                                    messageUtils.bindTag(MessageRemindActivity.this.getApplicationContext());
                                    messageUtils.addAlias();
                                }
                            }else{
                                togglebutton04.setOnCheckedChangeListener(null);
                                togglebutton04.setChecked(!isChecked);
                                togglebutton04.setOnCheckedChangeListener(listener);
                            }
                        }

                        @Override
                        public void onError(Result<String> result) {
                            cancelLoading();
                            showToast(result.getMsg());
                        }
                    }, params2);
                    break;
            }
        }
    };

    private void initView() {
        // Looks up every view and attaches the click handler. The per-topic switch listeners are
        // attached later, by setData.
        setTitleText("通知与提醒");
        setBaseLineHidden(false);
        findViewById(R.id.common_title_back_img).setOnClickListener(click);

        prevent_disturb_time_to_time = (TextView) findViewById(R.id.prevent_disturb_time_to_time);
        prevent_disturb = (RelativeLayout) findViewById(R.id.prevent_disturb);
        prevent_disturb_time = (RelativeLayout) findViewById(R.id.prevent_disturb_time);

        remind_type_layout = (LinearLayout) findViewById(R.id.remind_type_layout);

        msg_app_layout = (RelativeLayout) findViewById(R.id.msg_app_layout);
        msg_sms_layout = (RelativeLayout) findViewById(R.id.msg_sms_layout);

        msg_app_tv = (TextView) findViewById(R.id.msg_app_tv);
        msg_sms_tv = (TextView) findViewById(R.id.msg_sms_tv);

        msg_app_iv = (ImageView) findViewById(R.id.msg_app_iv);
        msg_sms_iv = (ImageView) findViewById(R.id.msg_sms_iv);

        remind_style_ll = (LinearLayout) findViewById(R.id.remind_style_ll);
        // The remind style section is always hidden on this screen.
        remind_style_ll.setVisibility(View.GONE);

        msg_app_function_item_ll = (LinearLayout) findViewById(R.id.msg_app_function_item_ll);
        msg_sms_function_item_ll = (LinearLayout) findViewById(R.id.msg_sms_function_item_ll);

        msg_app_layout.setOnClickListener(click);
        msg_sms_layout.setOnClickListener(click);

        togglebutton01 = (ToggleButton) findViewById(R.id.togglebutton01);
        togglebutton02 = (ToggleButton) findViewById(R.id.togglebutton02);
        togglebutton03 = (ToggleButton) findViewById(R.id.togglebutton03);
        togglebutton04 = (ToggleButton) findViewById(R.id.togglebutton04);

        function_remind = (RelativeLayout) findViewById(R.id.function_remind);
        function_remind.setOnClickListener(click);

        // Runs as soon as togglebutton01–04 are assigned; it touches only those four, not the
        // per-topic switches found below.
        initToggleButton();
        prevent_disturb.setOnClickListener(click);
        prevent_disturb_time.setOnClickListener(click);

        prevent_disturb__togglebutton = (ToggleButton) findViewById(R.id.prevent_disturb__togglebutton);
        function_togglebutton01 = (ToggleButton) findViewById(R.id.function_togglebutton01);
        function_togglebutton02_lsjieda = (ToggleButton) findViewById(R.id.function_togglebutton02);
        function_togglebutton03_zhishi = (ToggleButton) findViewById(R.id.function_togglebutton03);
        function_togglebutton04_im = (ToggleButton) findViewById(R.id.function_togglebutton04);
        function_togglebutton05 = (ToggleButton) findViewById(R.id.function_togglebutton05);

        function_togglebutton02_sms_lsjieda = (ToggleButton) findViewById(R.id.function_togglebutton02_sms);
        function_togglebutton05_sms = (ToggleButton) findViewById(R.id.function_togglebutton05_sms);
        function_togglebutton_jiedan = (ToggleButton) findViewById(R.id.function_togglebutton_jiedan);

        // Created here, before any listener can fire, because the save callbacks call into it.
        messageUtils = new MessageUtils();
        notify_tips_layout = (LinearLayout) findViewById(R.id.notification_close_tips_layout);
        // Closing the banner lasts only until checkNotificationPermission runs again, for example
        // on the next settings fetch or when the APP page reopens.
        findViewById(R.id.notification_close_tips_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notify_tips_layout.setVisibility(View.GONE);
            }
        });

        // Opens the system settings only while permission is still off. On return, onResume
        // refetches and redraws.
        findViewById(R.id.notification_close_tips_open_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NotificationUtil.isNotificationEnabled(MessageRemindActivity.this)){
                    NotificationUtil.goToNotificationSetting(MessageRemindActivity.this);
                }
            }
        });
    }

    /**
     * Copies the held UserMessageSetting into the per-topic, SMS and do-not-disturb switches.
     * Listeners are detached first so that these programmatic changes do not send requests or open
     * dialogs.
     */
    private void setData() {
        // 先停掉所有开关监听，因为他会改变状态
        prevent_disturb__togglebutton.setOnCheckedChangeListener(null);
        function_togglebutton01.setOnCheckedChangeListener(null);
        function_togglebutton02_lsjieda.setOnCheckedChangeListener(null);
        function_togglebutton03_zhishi.setOnCheckedChangeListener(null);
        function_togglebutton04_im.setOnCheckedChangeListener(null);
        function_togglebutton05.setOnCheckedChangeListener(null);
        function_togglebutton02_sms_lsjieda.setOnCheckedChangeListener(null);
        function_togglebutton05_sms.setOnCheckedChangeListener(null);
        function_togglebutton_jiedan.setOnCheckedChangeListener(null);

        // Without notification permission, every APP switch and do-not-disturb are shown off, but
        // the stored setting is not changed. The stored values reappear the next time setData runs
        // with permission granted.
        if(!NotificationUtil.isNotificationEnabled(this)){//没有通知的权限
            function_togglebutton01.setChecked(false);
            function_togglebutton02_lsjieda.setChecked(false);
            function_togglebutton03_zhishi.setChecked(false);
            function_togglebutton04_im.setChecked(false);
            function_togglebutton_jiedan.setChecked(false);
            function_togglebutton05.setChecked(false);
            prevent_disturb__togglebutton.setChecked(false);
        }else {
            function_togglebutton01.setChecked(LoginManagerNew.getInstance().getMessageSetting().isRemindHtlmail());
            function_togglebutton02_lsjieda.setChecked(LoginManagerNew.getInstance().getMessageSetting().isRemindConsult());
            function_togglebutton03_zhishi.setChecked(LoginManagerNew.getInstance().getMessageSetting().isRemindNews());
            function_togglebutton04_im.setChecked(LoginManagerNew.getInstance().getMessageSetting().isSealTalk());
            function_togglebutton_jiedan.setChecked(LoginManagerNew.getInstance().getMessageSetting().isRemindLawyerOrder());
            function_togglebutton05.setChecked(LoginManagerNew.getInstance().getMessageSetting().isRemindWealth());
            prevent_disturb__togglebutton.setChecked(LoginManagerNew.getInstance().getMessageSetting().isFree());
        }


        // Visibility follows the switch as just drawn. With permission off, the time row stays
        // hidden even if the stored isFree is true.
        if (prevent_disturb__togglebutton.isChecked()) {
            prevent_disturb_time.setVisibility(View.VISIBLE);
            // The label is built from the stored start and end, for example "22:00 - 08:00" after
            // the default is saved.
            prevent_disturb_time_to_time.setText(LoginManagerNew.getInstance().getMessageSetting().getFreeTimeStart()+" - "+LoginManagerNew.getInstance().getMessageSetting().getFreeTimeEnd());
        }else {
            prevent_disturb_time.setVisibility(View.GONE);
        }
        // SMS switches always reflect the stored values, whether or not notification permission is
        // granted.
        function_togglebutton02_sms_lsjieda.setChecked(LoginManagerNew.getInstance().getMessageSetting().isSmsConsult());
        function_togglebutton05_sms.setChecked(LoginManagerNew.getInstance().getMessageSetting().isSmsWealth());

        // 最后绑定一下监听
        prevent_disturb__togglebutton.setOnCheckedChangeListener(checkedChangeListener);
        function_togglebutton01.setOnCheckedChangeListener(checkedChangeListener);
        function_togglebutton02_lsjieda.setOnCheckedChangeListener(checkedChangeListener);
        function_togglebutton03_zhishi.setOnCheckedChangeListener(checkedChangeListener);
        function_togglebutton04_im.setOnCheckedChangeListener(checkedChangeListener);
        function_togglebutton05.setOnCheckedChangeListener(checkedChangeListener);
        function_togglebutton02_sms_lsjieda.setOnCheckedChangeListener(checkedChangeListener);
        function_togglebutton05_sms.setOnCheckedChangeListener(checkedChangeListener);
        function_togglebutton_jiedan.setOnCheckedChangeListener(checkedChangeListener);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the title back image but also hides the banner. It returns true in
        // both cases, so the base class never handles back itself.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if(appIsChecked||smsIsChecked){
                setTitleText("通知与提醒");
                remind_type_layout.setVisibility(View.VISIBLE);
                msg_app_function_item_ll.setVisibility(View.GONE);
                msg_sms_function_item_ll.setVisibility(View.GONE);
                notify_tips_layout.setVisibility(View.GONE);
                appIsChecked = false;
                smsIsChecked = false;
            }else {
                finish();
            }
            return true;
        } else {
            // Other keys follow the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Routes a confirmed APP switch change to its request method by view id. It is reached only
     * after permission was found on (when enabling) or the user confirmed (when disabling). An id
     * not listed here sends nothing.
     */
    private void setButtonSwitch(final CompoundButton compoundButton, final UserMessageSetting messageSetting, final boolean b) {
        LDebug.o(this, "setButtonSwitch = " + b);
        switch (compoundButton.getId()) {
            case R.id.function_togglebutton01: // 邮件通知
                setSystemMailRemind(b, messageSetting);
                break;
            case R.id.function_togglebutton02: // 律师解答提醒
                setConsultRemind(messageSetting, compoundButton, b);
                break;
            case R.id.function_togglebutton03: // 知识文章提醒
                setNewsRemind(b, compoundButton, messageSetting);
                break;
            case R.id.function_togglebutton04: // 法律互动提醒
                setImChatRemind(b, compoundButton, messageSetting);
                break;
            case R.id.function_togglebutton05: // 财富提醒
                setWealthRemind(b, messageSetting);
                break;
            case R.id.function_togglebutton_jiedan: // 律师接单提醒
                // The lawyer-order switch builds its own parameter; setRemindByParams adds the
                // user id and sends it.
                RequestParams params = new RequestParams();
                params.put("remindLawyerOrder", Boolean.valueOf(b));
                setRemindByParams(params, b, compoundButton, messageSetting);
                break;
        }
    }

    /**
     * Sends "smsWealthRemind". A transport error shows a fixed failure toast and leaves the switch
     * as set. A reply always toasts "m"; if "s" is true it stores the flag, otherwise it flips
     * function_togglebutton05_sms back with the listener detached.
     */
    private void setSmsWealthRemind(final boolean b, final UserMessageSetting messageSetting) {

        showLoading();
        RequestParams params = new RequestParams();
        params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("smsWealthRemind", Boolean.valueOf(b));
        MessageDao.setWealthSms(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast("操作失败");
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jo = new JSONObject(result.getData());
                boolean ok = jo.optBoolean("s");
                String msg = jo.optString("m");
                showToast(msg);
                if (ok) {
                    //保存进行访问
                    messageSetting.setSmsWealth(b);
                    LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this, messageSetting);
                } else {
                    function_togglebutton05_sms.setOnCheckedChangeListener(null);
                    function_togglebutton05_sms.setChecked(!b);
                    function_togglebutton05_sms.setOnCheckedChangeListener(checkedChangeListener);
                }
            }
        }, params);
    }

    /**
     * Sends "remindHtlmail" through MessageDao.setLieYou. A successful reply stores the flag and
     * rebinds push tag and alias; a rejected one reverts function_togglebutton01. A transport
     * error only toasts its message.
     */
    private void setSystemMailRemind(final boolean b, final UserMessageSetting messageSetting) {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("remindHtlmail", Boolean.valueOf(b));
        MessageDao.setLieYou(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jo = new JSONObject(result.getData());
                boolean ok = jo.optBoolean("s");
                String msg = jo.optString("m");
                showToast(msg);
                if (ok) {
                    //保存进行访问
                    messageSetting.setRemindHtlmail(b);
                    LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this, messageSetting);
                    if (SharedPreferenceManager.getInstance().getToken()!=null) {
                        SharedPreferenceManager.getInstance().getToken().replace("-","");
                        messageUtils.bindTag(getApplicationContext()); // 与托推绑定标签
                        messageUtils.addAlias(); // 设置别名
                    }
                } else {
                    function_togglebutton01.setOnCheckedChangeListener(null);
                    function_togglebutton01.setChecked(!b);
                    function_togglebutton01.setOnCheckedChangeListener(checkedChangeListener);
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast(result.getMsg());
            }
        }, params);
    }

    /**
     * The reply body is not parsed here. Every response that reaches onSuccess shows "操作成功" and
     * stores remindWealth, and no path reverts function_togglebutton05.
     */
    private void setWealthRemind(final boolean b, final UserMessageSetting messageSetting) {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("remindWealth", Boolean.valueOf(b));
        MessageDao.setWealth(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast("操作失败");
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                showToast("操作成功");
                //保存进行访问
                messageSetting.setRemindWealth(b);
                LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this, messageSetting);
            }
        }, params);
    }

    /**
     * Sends "sealTalk" with the user key spelled "userId", unlike the "userid" used by most
     * requests here; keep each spelling as written. Success also adjusts RongIM quiet hours to
     * match; rejection reverts function_togglebutton04_im.
     */
    private void setImChatRemind(final boolean b, final CompoundButton compoundButton, final UserMessageSetting messageSetting) {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("sealTalk", Boolean.valueOf(b));
        MessageDao.setSealTalk(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast("操作失败");
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jo = new JSONObject(result.getData());
                boolean ok = jo.optBoolean("s");
                String msg = jo.optString("m");
                showToast(msg);
                if (ok) {
                    //保存进行访问
                    messageSetting.setSealTalk(b);
                    LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this, messageSetting);
                    // 免打扰时间
                    if (b) {
                        // When turning on with do-not-disturb active, the saved window is
                        // reapplied. For example, 22:00 and 08:00 call
                        // setConversationTime("22:00", 600).
                        if (messageSetting.isFree()) {
                            String startTime = messageSetting.getFreeTimeStart();
                            String endTime = messageSetting.getFreeTimeEnd();
                            setConversationTime(startTime, quietMinutes(startTime, endTime));
                        }else {
                            // When turning on without do-not-disturb, all RongIM quiet hours are
                            // removed. Both callbacks are empty, so the outcome is not reported.
                            RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                }
                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                }
                            });
                        }
                    } else {
                        // Turning off silences RongIM from 00:00:00 for 23*60+59 = 1439 minutes,
                        // which covers up to 23:59. The result of the call is ignored.
                        RongIM.getInstance().setNotificationQuietHours("00:00:00", 23*60+59, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
                    }
                } else {
                    function_togglebutton04_im.setOnCheckedChangeListener(null);
                    function_togglebutton04_im.setChecked(!b);
                    function_togglebutton04_im.setOnCheckedChangeListener(checkedChangeListener);
                }
            }
        }, params);
    }

    /**
     * Adds the user id under "userId" to the caller's params and posts them. On success it always
     * records the value as remindLawyerOrder, whatever key the params carry, so as written it fits
     * only the lawyer-order switch. Rejection reverts the passed button.
     */
    private void setRemindByParams(RequestParams params, final boolean b, final CompoundButton compoundButton, final UserMessageSetting messageSetting) {
        showLoading();
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        MessageDao.setAllNotifyByParams(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast(result.getMsg());
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jo = new JSONObject(result.getData());
                boolean ok = jo.optBoolean("s");
                String msg = jo.optString("m");
                showToast(msg);
                if (ok) {
                    //保存进行访问
                    messageSetting.setRemindLawyerOrder(b); // 律师接单提醒
                    LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this, messageSetting);
                } else {
                    // The listener is detached around the rollback so that restoring !b does not
                    // run the enable or confirm path again.
                    compoundButton.setOnCheckedChangeListener(null);
                    compoundButton.setChecked(!b);
                    compoundButton.setOnCheckedChangeListener(checkedChangeListener);
                }
            }
        }, params);
    }

    /**
     * Sends "remindNews". A successful reply stores the flag and rebinds push tag and alias; a
     * rejected one reverts function_togglebutton03_zhishi. A transport error only toasts the
     * Result message.
     */
    private void setNewsRemind(final boolean b, final CompoundButton compoundButton, final UserMessageSetting messageSetting) {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("remindNews", Boolean.valueOf(b));
        MessageDao.setNews(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jo = new JSONObject(result.getData());
                boolean ok = jo.optBoolean("s");
                String msg = jo.optString("m");
                showToast(msg);
                if (ok) {
                    //保存进行访问
                    messageSetting.setRemindNews(b);
                    LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this, messageSetting);
                    if (SharedPreferenceManager.getInstance().getToken()!=null) {
                        SharedPreferenceManager.getInstance().getToken().replace("-","");
                        messageUtils.bindTag(getApplicationContext()); // 与托推绑定标签
                        messageUtils.addAlias(); // 设置别名
                    }
                } else {
                    function_togglebutton03_zhishi.setOnCheckedChangeListener(null);
                    function_togglebutton03_zhishi.setChecked(!b);
                    function_togglebutton03_zhishi.setOnCheckedChangeListener(checkedChangeListener);
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast(result.getMsg());
            }
        }, params);
    }

    /**
     * Sends "smsConsultRemind". A reply toasts "m"; it stores the flag when "s" is true, otherwise
     * it reverts function_togglebutton02_sms_lsjieda with the listener detached.
     */
    private void setsmsConsult(final UserMessageSetting messageSetting, final boolean b) {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("smsConsultRemind", Boolean.valueOf(b));
        MessageDao.setConsultSms(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast(result.getMsg());
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jo = new JSONObject(result.getData());
                boolean ok = jo.optBoolean("s");
                String msg = jo.optString("m");
                showToast(msg);
                if (ok) {
                    //保存进行访问
                    messageSetting.setSmsConsult(b);
                    LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this, messageSetting);
                } else {
                    function_togglebutton02_sms_lsjieda.setOnCheckedChangeListener(null);
                    function_togglebutton02_sms_lsjieda.setChecked(!b);
                    function_togglebutton02_sms_lsjieda.setOnCheckedChangeListener(checkedChangeListener);
                }
            }
        }, params);
    }

    /**
     * The four general switches are set before their listener is attached, so the initial states
     * send no requests. This runs only from initView, so the onResume refetch does not redraw
     * these four.
     */
    private void initToggleButton() {
        UserMessageSetting userMessageSetting = LoginManagerNew.getInstance().getMessageSetting();
        togglebutton01.setChecked(userMessageSetting.isOn());
        togglebutton02.setChecked(userMessageSetting.isSound());
        togglebutton03.setChecked(userMessageSetting.isQuake());
        togglebutton04.setChecked(userMessageSetting.isShowAlert());

        togglebutton01.setOnCheckedChangeListener(listener);
        togglebutton02.setOnCheckedChangeListener(listener);
        togglebutton03.setOnCheckedChangeListener(listener);
        togglebutton04.setOnCheckedChangeListener(listener);
    }

    /**
     * 律师解答通知提醒
     */
    private void setConsultRemind(final UserMessageSetting messageSetting, final CompoundButton b, final boolean isChecked) {
        // Sends "remindConsult". A successful reply stores the flag and rebinds push tag and
        // alias; a rejected one reverts function_togglebutton02_lsjieda. A transport error only
        // shows the Result message and keeps the switch as set.
        showLoading();
        RequestParams params = new RequestParams();
        params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("remindConsult", Boolean.valueOf(isChecked));
        MessageDao.setConsult(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jo = new JSONObject(result.getData());
                boolean ok = jo.optBoolean("s");
                String msg = jo.optString("m");
                showToast(msg);
                if (ok) {
                    //保存进行访问
                    messageSetting.setRemindConsult(isChecked);
                    LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this, messageSetting);
                    if (SharedPreferenceManager.getInstance().getToken()!=null) {
                        SharedPreferenceManager.getInstance().getToken().replace("-","");
                        messageUtils.bindTag(getApplicationContext()); // 与托推绑定标签
                        messageUtils.addAlias(); // 设置别名
                    }
                } else {
                    function_togglebutton02_lsjieda.setOnCheckedChangeListener(null);
                    function_togglebutton02_lsjieda.setChecked(!isChecked);
                    function_togglebutton02_lsjieda.setOnCheckedChangeListener(checkedChangeListener);
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast(result.getMsg());
            }
        }, params);
    }

    /**
     * 保存免打扰时间
     */
    private void savePreventDisturbTime(final boolean isFree, final String startTime, final String endTime) {
        // The held setting is changed and persisted before the request is sent. The stored window
        // therefore follows the user's choice even when the server call then fails or is rejected.
        final UserMessageSetting messageSetting = LoginManagerNew.getInstance().getMessageSetting();//-保存免打扰时间
        messageSetting.setFreeTimeStart(startTime);
        messageSetting.setFreeTimeEnd(endTime);
        messageSetting.setFree(isFree);
        LocalKeeperNew.writeUserMessageSetting(MessageRemindActivity.this, messageSetting);

        RequestParams params = new RequestParams();
        showLoading();
        params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("isFree", Boolean.valueOf(isFree));
        // Empty times are left out of the request, so turning do-not-disturb off sends only userid
        // and isFree=false.
        if (!TextUtils.isEmpty(startTime))
            params.put("freeTimeStart", startTime);
        if (!TextUtils.isEmpty(endTime))
            params.put("freeTimeEnd", endTime);

        LoginDao.commitDisturbTime2(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jo = new JSONObject(result.getData());
                boolean ok = jo.optBoolean("s");
                if (ok) {
                    // After an accepted save, an active window is applied to RongIM and to the
                    // push time through TagUtil. An inactive one is cleared through
                    // messageUtils.closeDoNotDisturb. A rejected save only shows "保存失败"; a
                    // transport error only hides loading.
                    if(isFree){
                        if (!TextUtils.isEmpty(startTime)) {
                            setConversationTime(startTime, quietMinutes(startTime, endTime));
                            TagUtil.setAliYunPushTime();
                        }
                    }else{
                       messageUtils.closeDoNotDisturb();
                    }

                    // Shown with an empty cancel listener, so closing the toast does nothing
                    // further.
                    showToast("保存成功", new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
                } else {
                    showToast("保存失败");
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
            }
        });
    }

    /**
     * Both times are parsed with mTimeFormat ("HH:mm"). The span runs forward from start to end,
     * wrapping past midnight; 09:00 and 12:30 give 210, 22:00 and 08:00 give 600.
     */
    private int quietMinutes(String startTime, String endTime) {
        // The minute difference between the parsed times is taken as an absolute value, so the
        // order of the two arguments does not change it.
        long spanMins = Math.abs(DateUtils.compareMin(DateUtils.stringToDate(startTime, mTimeFormat), DateUtils.stringToDate(endTime, mTimeFormat)));
        // Comparing the strings detects a window that crosses midnight, which requires zero-padded
        // "HH:mm". Example: 23:30 to 00:15 gives 1395, and "00:15" sorts first, so the result is
        // 1440-1395 = 45. Equal times give 0, which setConversationTime rejects.
        return (int) (endTime.compareTo(startTime) < 0 ? 24 * 60 - spanMins : spanMins);
    }

    /**
     * 设置会话通知分组
     *
     * @param startTime 开始时间
     * @param spanMins  免打扰的间隔分钟数
     */
    private void setConversationTime(final String startTime, final int spanMins) {
        // An empty start means no window was chosen, so nothing is sent to RongIM and no toast
        // appears.
        if (TextUtils.isEmpty(startTime)) {
            return;
        }
        // new Handler() uses the looper of the calling thread, so the work runs on that thread
        // after the current callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // startTime gains ":00" because the quiet-hours call takes "HH:mm:ss"; for
                // example, "22:00" becomes "22:00:00". Errors are only logged.
                if (spanMins > 0 && spanMins < 24 * 60) { //免打扰间隔时长必须大于0，小于1440分钟(24小时)
                    Log.e("MessageRemindActivity", "----设置勿扰时间startTime :" + startTime + " spanMins:" + spanMins);
                    RongIM.getInstance().setNotificationQuietHours(startTime + ":00", spanMins, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Log.e("MessageRemindActivity", "--------设置会话通知周期- onError:" + errorCode.getValue());
                        }
                    });
                } else {
                    // An out-of-range span, such as the 0 from equal start and end, sends nothing
                    // to RongIM and shows a toast posted through the window's decor view.
                    MessageRemindActivity.this.getWindow().getDecorView().post(new Runnable() {
                        @Override
                        public void run() {
                            NToast.shortToast(MessageRemindActivity.this, "免打扰间隔时间必须大于0分");
                        }
                    });
                }
            }
        });
    }

}
