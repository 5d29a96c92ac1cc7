/*
 * init() registers one listener on RongIM's receive hook, and every incoming message passes
 * through it.
 */
package cn.welnotor.android.oneservice.im;

import android.content.Context;

import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.oneservice.live.utils.LiveKit;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ContactNotificationMessage;

/**
 * 融云事件监听: 收到联系人通知(好友请求等)时, 从服务端重新取回好友, 让本地好友和 IM 用户信息跟上;
 * 每条消息都让各页消息图标上的未读数跟上;
 * 聊天室(直播间)的消息交给 LiveKit 的直播页面
 */
public class IMListener2 {

    public static void init(Context context) {
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                // Any ContactNotificationMessage triggers a full friend reload through
                // SealUserInfoManager, which runs off the main thread. That singleton must already
                // be set by its init, because getInstance returns null until then.
                if (message.getContent() instanceof ContactNotificationMessage) {
                    SealUserInfoManager.getInstance().getAllUserInfo();
                }
                // This runs for every message, whatever its type.
                MainActivity.showUnreadCount();
                if (message.getConversationType() == Conversation.ConversationType.CHATROOM) {
                    LiveKit.handleEvent(LiveKit.MESSAGE_ARRIVED, message.getContent());
                }
                return false;
            }
        });
    }
}
