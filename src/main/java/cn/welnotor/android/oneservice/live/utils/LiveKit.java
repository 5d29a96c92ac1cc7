/*
 * A static facade over the Rong IM client for one live chat room at a time, plus a fan-out of
 * events to Android Handlers. init must run first: it initialises AliVcMediaPlayer and
 * EmojiManager, registers the custom message types with Rong, and records their views in a lookup
 * map. setCurrentUser must come before sendMessage. joinChatRoom records the room that sendMessage
 * and quitChatRoom then use. Send errors and local messages reach every registered Handler as
 * android.os.Message objects whose what field holds one of the event constants.
 */
package cn.welnotor.android.oneservice.live.utils;

import android.content.Context;
import android.os.Handler;

import cn.welnotor.android.oneservice.live.customview.EmojiManager;
import cn.welnotor.android.oneservice.live.message.CallTimeFinishNoticeTextMessage;
import cn.welnotor.android.oneservice.live.message.ChatAliLiveNoticeTextMessage;
import cn.welnotor.android.oneservice.live.message.ChatRInformationNotificationMessage;
import cn.welnotor.android.oneservice.live.message.ChatRTextMessage;
import cn.welnotor.android.oneservice.live.message.GiftMessage;
import cn.welnotor.android.oneservice.live.message.LiveSubjectMessage;
import cn.welnotor.android.oneservice.live.message.msgview.BaseMsgView;
import cn.welnotor.android.oneservice.live.message.msgview.GiftMsgView;
import cn.welnotor.android.oneservice.live.message.msgview.InfoMsgView;
import cn.welnotor.android.oneservice.live.message.msgview.LiveSubjectView;
import cn.welnotor.android.oneservice.live.message.msgview.TextMsgView;

import com.alivc.player.AliVcMediaPlayer;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SendMessageOption;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveKit {
    /**
     * These event codes go into android.os.Message.what. MESSAGE_ARRIVED is also reused as the
     * arg2 status of a send error.
     */
    public static final int MESSAGE_SENT = 1;
    public static final int GIFT_SENT = 2;
    public static final int MESSAGE_ARRIVED = 0;
    public static final int MESSAGE_SEND_ERROR = -1;
    /**
     * The room of the last joinChatRoom call. It stays null until then, and quitChatRoom does not
     * clear it.
     */
    private static String currentRoomId;
    /**
     * The sender attached to every outgoing message. sendMessage throws if it is null.
     */
    private static UserInfo currentUser;
    /**
     * Maps a message content class to the view class that renders it. registerMessageView fills it
     * and getRegisterMessageView reads it.
     */
    private static HashMap<Class<? extends MessageContent>, Class<? extends BaseMsgView>> msgViewMap = new HashMap<>();
    /**
     * The Handlers that receive event notifications. addEventHandler keeps the list free of
     * duplicates.
     */
    private static ArrayList<Handler> eventHandlerList = new ArrayList<>();

    public static void init(Context context) {
        AliVcMediaPlayer.init(context);
        EmojiManager.init(context);
        registerMessageType(GiftMessage.class);
        registerMessageType(ChatRTextMessage.class);
        registerMessageType(LiveSubjectMessage.class);
        registerMessageType(ChatRInformationNotificationMessage.class);
        registerMessageView(ChatRTextMessage.class, TextMsgView.class);
        registerMessageView(ChatRInformationNotificationMessage.class, InfoMsgView.class);
        registerMessageView(GiftMessage.class, GiftMsgView.class);
        registerMessageView(LiveSubjectMessage.class, LiveSubjectView.class);
        // These two types are registered with Rong but get no view entry, so
        // getRegisterMessageView returns null for them.
        registerMessageType(ChatAliLiveNoticeTextMessage.class);
        registerMessageType(CallTimeFinishNoticeTextMessage.class);
    }

    public static void setCurrentUser(UserInfo userInfo) {
        currentUser = userInfo;
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    public static void registerMessageType(Class<? extends MessageContent> messageType) {
        // This registers the type with RongIMClient only and adds no view mapping. A type needs
        // registerMessageView as well before getRegisterMessageView can return a view for it.
        RongIMClient.registerMessageType(messageType);
    }

    public static void registerMessageView(Class<? extends MessageContent> msgContentClazz, Class<? extends BaseMsgView>
            viewClazz) {
        // A later call for the same content class replaces the earlier view class.
        msgViewMap.put(msgContentClazz, viewClazz);
    }

    public static Class<? extends BaseMsgView> getRegisterMessageView(Class<? extends MessageContent>
                                                                              msgContentClazz) {
        // Returns null for a content class with no registered view. Lookup is by exact class, so a
        // subclass of a registered type does not match.
        return msgViewMap.get(msgContentClazz);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void logout() {
        RongIMClient.getInstance().logout();
    }

    public static void joinChatRoom(String roomId, int messageCount, RongIMClient.OperationCallback callback) {
        // The id is saved before joining, so it stays set even if the join then fails.
        currentRoomId = roomId;
        RongIMClient.getInstance().joinChatRoom(currentRoomId, messageCount, callback);
    }

    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        // Leaves whichever room was joined last.
        RongIMClient.getInstance().quitChatRoom(currentRoomId, callback);
    }

    public static void sendMessage(final MessageContent msgContent) {
        UserInfo userInfo = LiveKit.currentUser;
        if (userInfo == null) {
            // Fails at once, so no message goes out without sender info.
            throw new RuntimeException("currentUser should not be null.");
        }
        msgContent.setUserInfo(userInfo);
        // The message is addressed to the current room as a CHATROOM conversation.
        Message message = Message.obtain(currentRoomId, Conversation.ConversationType.CHATROOM, msgContent);
        // Only failures are reported. onAttached and onSuccess do nothing, so handlers get no
        // event for a successful send.
        RongIMClient.getInstance().sendMessage(message, null, null, new SendMessageOption(), new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Each handler gets what = MESSAGE_SEND_ERROR, arg1 = the Rong error code value,
                // arg2 = MESSAGE_ARRIVED (0) and obj = the original content.
                handleEvent(MESSAGE_SEND_ERROR, errorCode.getValue(), MESSAGE_ARRIVED, msgContent);
            }
        });
    }

    public static void sendLocalMessage(MessageContent msgContent) {
        // Skips Rong entirely: registered handlers receive MESSAGE_SENT with the content, and
        // nothing is sent to the room.
        handleEvent(MESSAGE_SENT, msgContent);
    }

    public static void addEventHandler(Handler handler) {
        // contains compares Handlers with equals, so adding the same Handler twice has no effect.
        if (!eventHandlerList.contains(handler)) {
            eventHandlerList.add(handler);
        }
    }

    public static void removeEventHandler(Handler handler) {
        eventHandlerList.remove(handler);
    }

    private static void handleEvent(int event) {
        for (Handler handler : eventHandlerList) {
            // A new Message is obtained for each handler because one Message instance cannot be
            // queued to more than one Handler at once.
            android.os.Message msg = android.os.Message.obtain();
            msg.what = event;
            handler.sendMessage(msg);
        }
    }

    public static void handleEvent(int event, Object obj) {
        for (Handler handler : eventHandlerList) {
            android.os.Message msg = android.os.Message.obtain();
            msg.what = event;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    /**
     * Used for send errors, with the error code packed into arg1 and the arrival status into arg2.
     */
    private static void handleEvent(int event, int errorCode, int messageArrivedStatus, Object object) {
        for (Handler handler : eventHandlerList) {
            android.os.Message msg = android.os.Message.obtain();
            msg.what = event;
            msg.arg1 = errorCode;
            msg.arg2 = messageArrivedStatus;
            msg.obj = object;
            handler.sendMessage(msg);
        }
    }
}
