/*
 * Adds a voice-call entry to the chat extension panel. A click stores the conversation type and
 * target, then acts by type: private chats check for a running call and a connected network, then
 * either broadcast an action when SetCont.ISORDERAUDIO is 2 or start a single audio call once
 * permissions are granted, requesting them otherwise and retrying from the permission callback.
 * Discussion and group chats open a member picker whose result, delivered to onActivityResult,
 * starts a multi-party audio call. onClick must run first, as the other callbacks read the fields
 * it stores.
 */
package cn.welnotor.android.oneservice.im.message.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.imkit.utils.PermissionXUtil;
import cn.welnotor.android.imkit.view.DialogBoxUtil;
import cn.welnotor.android.oneservice.im.SetCont;
import cn.welnotor.android.oneservice.im.server.broadcast.BroadcastManager;

import io.rong.callkit.CallSelectMemberActivity;
import io.rong.callkit.RongCallAction;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.common.RLog;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;

import java.util.ArrayList;

public class MyAudioPlugin implements IPluginModule, IPluginRequestPermissionResultCallback {
    /**
     * Application context captured in onClick; the later callbacks use it for toasts, the
     * connectivity service and starting activities.
     */
    private Context context;
    private Conversation.ConversationType conversationType;
    private String targetId;
    /**
     * Member ids of the discussion, filled only in the discussion lookup callback just before the
     * picker opens.
     */
    private ArrayList<String> allMembers;
    private static final String TAG = "MyAudioPlugin";
    private static final int REQEUST_CODE_RECORD_AUDIO_PERMISSION = 101;

    @Override
    public Drawable obtainDrawable(Context context) {
        // The icon depends on SetCont.ISORDERAUDIO: 1 and 2 each get their own selector, and any
        // other value gets the third.
        if(SetCont.ISORDERAUDIO == 1) {
            return context.getResources().getDrawable(R.drawable.x_rc_ic_phone_selector2);
        } else if(SetCont.ISORDERAUDIO == 2){
            return context.getResources().getDrawable(R.drawable.x_rc_ic_phone_selector);
        } else {
            return context.getResources().getDrawable(R.drawable.x_rc_ic_phone_selector3);
        }
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.rc_voip_audio);
    }

    @Override
    public void onClick(final Fragment currentFragment, RongExtension extension) {
        // These three fields must be stored before startAudioActivity, which reads them rather
        // than its arguments, and the permission callback later relies on them still being set.
        context = currentFragment.getActivity().getApplicationContext();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        startAudioActivity(currentFragment,extension);
    }

    private void startAudioActivity(final Fragment currentFragment, final RongExtension extension) {
        RongCallSession profile = RongCallClient.getInstance().getCallSession();
        // A session with a start time above zero means a call is already running, so no new call
        // starts; the toast names the running call's media type.
        if (profile != null && profile.getStartTime() > 0L) {
            String toast = profile.getMediaType() == RongCallCommon.CallMediaType.AUDIO ? currentFragment.getString(R.string.rc_voip_call_audio_start_fail) : currentFragment.getString(R.string.rc_voip_call_video_start_fail);
            Toast.makeText(this.context, toast, Toast.LENGTH_SHORT).show();
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // All three network checks must pass; with no active network info the network error toast
        // is shown instead.
        if (info != null && info.isConnected() && info.isAvailable()) {
            if (this.conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                // Example: ISORDERAUDIO 2 yields the non-empty action string, so the branch below
                // only broadcasts it and no call starts; any other value yields an empty string
                // and falls through to the permission check.
                String getDataDbEmpty = SetCont.ISORDERAUDIO == 2 ? "HAVEAUDIO_WELNOTOR" : "";
                if (getDataDbEmpty != null && !getDataDbEmpty.equals("")) {
                    BroadcastManager.getInstance(context).sendBroadcast(getDataDbEmpty);
                } else {
                    String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
                                                        Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.BLUETOOTH,
                                                        Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.READ_PHONE_STATE
                    };
                    // The single audio call starts only when every listed permission is already
                    // granted.
                    if (PermissionCheckUtil.checkPermissions(currentFragment.getActivity(), permissions)) {
                        Intent intent = new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
                        intent.putExtra("conversationType", this.conversationType.getName().toLowerCase());
                        Log.i(TAG, "---- conversationType.getName().toLowerCase() =-" + this.conversationType.getName().toLowerCase());
                        intent.putExtra("targetId", this.targetId);
                        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
                        Log.i(TAG, "---- callAction=" + RongCallAction.ACTION_OUTGOING_CALL.getName());
                        // FLAG_ACTIVITY_NEW_TASK is what Android requires when starting an
                        // activity from the application context, as this code does.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Log.i(TAG, "getPackageName===" + this.context.getPackageName());
                        // Limiting the intent to this app's package means only this app's
                        // components can receive the voip action.
                        intent.setPackage(this.context.getPackageName());
                        this.context.getApplicationContext().startActivity(intent);
                    }else {
                        DialogBoxUtil.showTipsTopside(currentFragment.getContext(), "语音通话" + "权限说明：聊天界面语音通话功能需要使用存储和访问媒体文件权限用于保存录制的临时文件"
                                + "、需要使用麦克风(蓝牙麦克风)录制音频、手机通话状态(录制时来电暂停)和移动网络信息(使用流量)权限才能正常进行语音通话。");
                        // The tips dialog appears first, then the request goes out with code 255
                        // and this plugin as the callback, so onRequestPermissionResult decides
                        // what happens after the user answers.
                        extension.requestPermissionForPluginResult(permissions,255,this);
                    }
                }
            } else {
                RongIM mRongIM;
                if (this.conversationType.equals(Conversation.ConversationType.DISCUSSION)) {
                    mRongIM = RongIM.getInstance();
                    // The member list is fetched asynchronously; the picker opens only in
                    // onSuccess, and an error is merely logged.
                    mRongIM.getDiscussion(this.targetId, new RongIMClient.ResultCallback<Discussion>() {
                        @Override
                        public void onSuccess(Discussion discussion) {
                            Intent intent = new Intent(MyAudioPlugin.this.context, CallSelectMemberActivity.class);
                            MyAudioPlugin.this.allMembers = (ArrayList) discussion.getMemberIdList();
                            intent.putStringArrayListExtra("allMembers", MyAudioPlugin.this.allMembers);
                            intent.putExtra("conversationType", MyAudioPlugin.this.conversationType.getValue());
                            String currentMember = RongIMClient.getInstance().getCurrentUserId();
                            ArrayList<String> inviteMembers = new ArrayList();
                            inviteMembers.add(currentMember);
                            intent.putStringArrayListExtra("invitedMembers", inviteMembers);
                            intent.putExtra("mediaType", RongCallCommon.CallMediaType.AUDIO.getValue());
                            // Request code 110 routes the picker's result back to this plugin's
                            // onActivityResult.
                            extension.startActivityForPluginResult(intent, 110, MyAudioPlugin.this);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            RLog.d(MyAudioPlugin.TAG, "get discussion errorCode = " + errorCode.getValue());
                        }
                    });
                } else if (this.conversationType.equals(Conversation.ConversationType.GROUP)) {
                    // Groups pass the group id rather than a member list, unlike the discussion
                    // branch.
                    Intent intent = new Intent(this.context, CallSelectMemberActivity.class);
                    String currentMember = RongIMClient.getInstance().getCurrentUserId();
                    ArrayList<String> inviteMembers = new ArrayList();
                    inviteMembers.add(currentMember);
                    intent.putStringArrayListExtra("invitedMembers", inviteMembers);
                    intent.putExtra("conversationType", this.conversationType.getValue());
                    intent.putExtra("groupId", this.targetId);
                    intent.putExtra("mediaType", RongCallCommon.CallMediaType.AUDIO.getValue());
                    extension.startActivityForPluginResult(intent, 110, this);
                }
            }
        } else {
            Toast.makeText(this.context, currentFragment.getString(R.string.rc_voip_call_network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker starts nothing. When the result is OK, data
        // and its "invited" list are used without a null check.
        if (resultCode == Activity.RESULT_OK) {
            // The request code is not checked; any OK result starts a multi-party audio call to
            // the stored target.
            Intent intent = new Intent("io.rong.intent.action.voip.MULTIAUDIO");
            ArrayList<String> invited = data.getStringArrayListExtra("invited");
            ArrayList<String> observers = data.getStringArrayListExtra("observers");
            // The current user is appended to the picked users, so the invited list sent to the
            // call screen includes the caller.
            invited.add(RongIMClient.getInstance().getCurrentUserId());
            intent.putExtra("conversationType", this.conversationType.getName().toLowerCase());
            intent.putExtra("targetId", this.targetId);
            intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
            intent.putStringArrayListExtra("invitedUsers", invited);
            intent.putStringArrayListExtra("observers", observers);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(this.context.getPackageName());
            this.context.getApplicationContext().startActivity(intent);
        }
    }

    @Override
    public boolean onRequestPermissionResult(final Fragment currentFragment, RongExtension extension, int requestCode, String[] permissions, int[] grantResults) {
        // The request code is ignored; the permissions are checked again, and when all are granted
        // the whole startAudioActivity flow reruns, including the running-call and network checks.
        if(PermissionCheckUtil.checkPermissions(currentFragment.getActivity(),permissions)){
            startAudioActivity(currentFragment,extension);
        }else {
            // Otherwise the user is shown a message built from the permissions that were not
            // granted.
            PermissionXUtil.showRequestPermissionFailedAlter(currentFragment.getContext(), PermissionXUtil.getNotGrantedPermissionMsg(currentFragment.getContext(),permissions,grantResults));
        }
        return true;
    }
}
