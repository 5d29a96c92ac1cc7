/*
 * Inserts a notice card into a private conversation as an already-sent outgoing message, with the
 * text chosen by the type code; when SetCont.isLawyer is false the call does nothing.
 */
package cn.welnotor.android.oneservice.im.message;

import cn.welnotor.android.imkit.model.message.PayMessage;
import cn.welnotor.android.oneservice.im.SetCont;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/*
* 向聊天界面插入一些内容
*
 */
public class InsertMessageForLawyerUtils {

    /**
     * 向融云聊天页面插入一条信息（仅律师端）
     * @param targetId 会话对方的id
     * @param type 1是插入“短信通知”的文字卡片提醒，2是成功发送短信通知提醒
     *             其他值是律师已通过“短信通知”查看消息的提醒
     */
    public static void send(String targetId, int type){
        if (SetCont.isLawyer) {
            String noticeContent;
            if(type == 1){
                noticeContent = "律师还没有回复？试试“短信通知”功能，极速联系律师。";
            }else if(type == 2){
                noticeContent = "已成功发送短信通知";
            }else{
                noticeContent = "律师已通过“短信通知”查看您的消息";
            }

            PayMessage payMessage = PayMessage.obtain(noticeContent);
            // The value from getDeltaTime is subtracted from the local clock to give the timestamp
            // stored with the inserted message.
            long time = System.currentTimeMillis() - RongIMClient.getInstance().getDeltaTime();
            // The message is only written locally with status SENT, and the null callback means
            // the outcome of the insert is not reported back.
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId,
                    Message.SentStatus.SENT, payMessage, time, null);
        }
    }
}
