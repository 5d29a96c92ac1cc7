// Stand-in for RongCloud's IM client: an in-memory store of conversations, answering through the callbacks.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SendMessageOption;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps everything in memory in this one object: conversations, messages, the blacklist and joined
 * chat rooms. In this stub, unlike RongCloud, there is no server, so nothing reaches other users
 * or devices. Results and errors are posted to the main looper rather than given inside the call.
 */
public class RongIMClient {
    private static RongIMClient instance;
    private static final Set<Class<? extends MessageContent>> messageTypes = new HashSet<>();
    private static OnReceiveMessageListener receiveMessageListener;
    private static ConnectionStatusListener connectionStatusListener;
    private static final List<OnReceiveMessageListener> kitReceiveListeners = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private final Set<String> blacklist = new LinkedHashSet<>();
    private final Set<String> chatRooms = new HashSet<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private int nextMessageId = 1;

    static {
        messageTypes.add(TextMessage.class);
    }

    public static synchronized RongIMClient getInstance() {
        if (instance == null) {
            instance = new RongIMClient();
        }
        return instance;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.add(type);
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    /** For the kit's own screens (the conversation screen): told of each message besides the app's listener. */
    public static void addKitReceiveListener(OnReceiveMessageListener listener) {
        kitReceiveListeners.add(listener);
    }

    public static void removeKitReceiveListener(OnReceiveMessageListener listener) {
        kitReceiveListeners.remove(listener);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * The token is the one the app got from its own server: the user id, optionally followed by
     * ':' and the rest of the token. An empty token is refused.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        final RongIMClient client = getInstance();
        client.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    client.setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                    if (callback != null) {
                        callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    }
                    return;
                }
                // Here the user id is cut from the token text itself, with no check. RongCloud's
                // client sends the token to its server, which returns the user id or refuses the
                // token.
                int end = token.indexOf(':');
                client.currentUserId = end > 0 ? token.substring(0, end) : token;
                client.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                if (callback != null) {
                    callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                    callback.onSuccess(client.currentUserId);
                }
            }
        });
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Always 0 in this stub. RongCloud gives the gap between the local clock and its server's
     * clock.
     */
    public long getDeltaTime() {
        return 0;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void logout() {
        currentUserId = null;
        chatRooms.clear();
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void joinChatRoom(final String roomId, int messageCount, final OperationCallback callback) {
        if (!isConnected() || TextUtils.isEmpty(roomId)) {
            answerError(callback);
            return;
        }
        chatRooms.add(roomId);
        answerSuccess(callback);
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        if (!chatRooms.remove(roomId)) {
            answerError(callback);
            return;
        }
        answerSuccess(callback);
    }

    /**
     * In this stub nothing leaves the device. A message counts as sent when the client is
     * connected, the content type is registered, a chat room target has been joined, and the
     * target is not blacklisted. The message is then handed to this client's own receive
     * listeners, whereas RongCloud delivers it through its server to the other side.
     */
    public void sendMessage(final Message message, String pushContent, String pushData, SendMessageOption option,
                            final IRongCallback.ISendMessageCallback callback) {
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENDING);
        boolean sendable = isConnected() && message.getContent() != null
                && messageTypes.contains(message.getContent().getClass())
                && (message.getConversationType() != Conversation.ConversationType.CHATROOM
                || chatRooms.contains(message.getTargetId()))
                && !blacklist.contains(message.getTargetId());
        store(message);
        if (callback != null) {
            callback.onAttached(message);
        }
        if (!sendable) {
            message.setSentStatus(Message.SentStatus.FAILED);
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(message, ErrorCode.MESSAGE_NOT_SENT);
                    }
                }
            });
            return;
        }
        message.setSentStatus(Message.SentStatus.SENT);
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(message);
                }
                handOn(message);
            }
        });
    }

    /**
     * For a test's own call only: the other side of a private conversation sends the current user
     * a message, which is stored as received and unread and handed to the listeners.
     */
    public void receiveMessageForTest(String fromUserId, MessageContent content) {
        final Message message = Message.obtain(fromUserId, Conversation.ConversationType.PRIVATE, content);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSenderUserId(fromUserId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(Message.SentStatus.SENT);
        store(message);
        post(new Runnable() {
            @Override
            public void run() {
                handOn(message);
            }
        });
    }

    private void handOn(Message message) {
        if (receiveMessageListener != null) {
            receiveMessageListener.onReceived(message, 0);
        }
        for (OnReceiveMessageListener listener : new ArrayList<>(kitReceiveListeners)) {
            listener.onReceived(message, 0);
        }
    }

    /** The messages of a conversation, oldest first. */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
    }

    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus,
                                      MessageContent content, long sentTime, final ResultCallback<Message> callback) {
        final Message message = Message.obtain(targetId, type, content);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        message.setSentStatus(sentStatus);
        message.setSentTime(sentTime);
        store(message);
        answer(callback, message);
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (conversation.getConversationType() != Conversation.ConversationType.CHATROOM) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        answer(callback, list);
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int count = 0;
        for (Conversation conversation : conversations.values()) {
            count += conversation.getUnreadMessageCount();
        }
        answer(callback, count);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        boolean deleted = false;
        for (int id : messageIds) {
            deleted |= remove(id);
        }
        answer(callback, deleted);
    }

    public void recallMessage(Message message, ResultCallback<Boolean> callback) {
        answer(callback, remove(message.getMessageId()));
    }

    public void getDiscussion(String discussionId, ResultCallback<Discussion> callback) {
        // Always fails with NOT_IN_DISCUSSION in this stub, whatever the id. RongCloud fetches the
        // discussion from its server.
        answerError(callback, ErrorCode.NOT_IN_DISCUSSION);
    }

    public void addToBlacklist(String userId, OperationCallback callback) {
        blacklist.add(userId);
        answerSuccess(callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        blacklist.remove(userId);
        answerSuccess(callback);
    }

    public void getBlacklistStatus(String userId, ResultCallback<BlacklistStatus> callback) {
        answer(callback, blacklist.contains(userId) ? BlacklistStatus.IN_BLACK_LIST : BlacklistStatus.NOT_IN_BLACK_LIST);
    }

    public void getBlacklist(GetBlacklistCallback callback) {
        answer(callback, blacklist.toArray(new String[0]));
    }

    /**
     * Quiet hours are ignored in this stub yet reported as set. RongCloud stores them on its
     * server.
     */
    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        answerSuccess(callback);
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        answerSuccess(callback);
    }

    private boolean isConnected() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(newStatus);
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    private void store(Message message) {
        message.setMessageId(nextMessageId++);
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        list.add(message);
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(message.getConversationType(), message.getTargetId());
            conversations.put(key, conversation);
        }
        conversation.setLatestMessage(message);
        MessageTag tag = message.getContent() == null ? null : message.getContent().getClass().getAnnotation(MessageTag.class);
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && tag != null
                && (tag.flag() & MessageTag.ISCOUNTED) != 0) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
    }

    private boolean remove(int messageId) {
        for (Map.Entry<String, List<Message>> entry : messages.entrySet()) {
            Iterator<Message> it = entry.getValue().iterator();
            while (it.hasNext()) {
                if (it.next().getMessageId() == messageId) {
                    it.remove();
                    List<Message> rest = entry.getValue();
                    conversations.get(entry.getKey()).setLatestMessage(rest.isEmpty() ? null : rest.get(rest.size() - 1));
                    return true;
                }
            }
        }
        return false;
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private <T> void answer(final ResultCallback<T> callback, final T value) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(value);
            }
        });
    }

    private void answerError(final ResultCallback<?> callback, final ErrorCode code) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code);
            }
        });
    }

    private void answerSuccess(final OperationCallback callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private void answerError(final OperationCallback callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onError(isConnected() ? ErrorCode.NOT_IN_CHATROOM : ErrorCode.NOT_CONNECTED);
            }
        });
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        NOT_CONNECTED(1, "not connected"),
        MESSAGE_NOT_SENT(2, "message not sent"),
        NOT_IN_CHATROOM(3, "not in chat room"),
        NOT_IN_DISCUSSION(4, "not in discussion");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(1),
        RC_CONNECT_TIMEOUT(2);

        private final int value;

        ConnectionErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    public enum BlacklistStatus {
        IN_BLACK_LIST, NOT_IN_BLACK_LIST
    }

    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {

        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class GetBlacklistCallback extends ResultCallback<String[]> {
    }

    public abstract static class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public interface OnReceiveMessageListener {

        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, CONNECTING, DISCONNECTED
        }
    }
}
