/*
 * Adds tip messages to a private conversation's local history as outgoing messages already marked
 * sent, each wrapped in a PayMessage. One overload picks a fixed prompt from a numeric code, and
 * the other takes the text directly. Both overloads then insert the message the same way.
 */
package cn.welnotor.android.imkit.utils;

import cn.welnotor.android.imkit.model.message.PayMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class InsertMessageUtils {
    /**
     * 插入消息
     *
     * @param targetId 融云ID
     * @param type     消息类型，1-5 对应不同的提示文案，其他值为默认文案
     */
    public static void send(String targetId, int type) {
        // Codes 1 to 5 each pick their own prompt; any other value, including 0 or a negative,
        // falls through to the last prompt.
        PayMessage payMessage;
        if (type == 1) {
            payMessage = PayMessage.obtain("律师还没有回复？试试“短信通知”功能，极速联系律师。");
        } else if (type == 2) {
            payMessage = PayMessage.obtain("已成功发送短信通知");
        } else if (type == 3) {
            payMessage = PayMessage.obtain("您已拒绝了对方交换微信号的申请");
        } else if (type == 4) {
            payMessage = PayMessage.obtain("对方已拒绝了您交换微信号的申请");
        } else if (type == 5) {
            payMessage = PayMessage.obtain("交换微信号的请求已发送");
        } else {
            payMessage = PayMessage.obtain("律师已通过“短信通知”查看您的消息");
        }
        // 插入本地消息
        RongIM.getInstance().insertOutgoingMessage(
                Conversation.ConversationType.PRIVATE,
                targetId,
                Message.SentStatus.SENT,
                payMessage,
                System.currentTimeMillis() - RongIMClient.getInstance().getDeltaTime(),
                null);
    }

    /**
     * @param targetId 融云ID
     * @param type     未使用
     * @param body     消息内容
     */
    public static void send(String targetId, int type, String body) {
        // The type argument is ignored here. As in the other overload, the timestamp is the local
        // clock minus the client's delta time, and the final null passes no result callback.
        PayMessage payMessage = PayMessage.obtain(body);
        // 插入本地消息
        RongIM.getInstance().insertOutgoingMessage(
                Conversation.ConversationType.PRIVATE,
                targetId,
                Message.SentStatus.SENT,
                payMessage,
                System.currentTimeMillis() - RongIMClient.getInstance().getDeltaTime(),
                null);
    }
}
