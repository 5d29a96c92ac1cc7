// Stand-in for RongCloud's conversation screen, which the IM kit opens for rong://<package>/conversation/<type>?targetId=&title=:
// the conversation's messages drawn by the message templates that the app registered, a tap on one handed to its template,
// and an input that sends a text.
package io.rong.imkit;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class ConversationActivity extends Activity {
    private final List<Message> messages = new ArrayList<>();
    private Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private EditText input;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = messages.get(position);
            IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
            if (provider == null) {
                TextView unknown = new TextView(ConversationActivity.this);
                unknown.setText(message.getContent().getClass().getSimpleName());
                return unknown;
            }
            // Only the template's own view goes into the row, with no sender portrait, name or
            // time around it as RongCloud's message list draws.
            View view = provider.newView(ConversationActivity.this, parent);
            provider.bindView(view, position, message.getContent(), UIMessage.obtain(message));
            return view;
        }
    };
    private final RongIMClient.OnReceiveMessageListener received = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            if (!isFinishing() && message.getConversationType() == type && message.getTargetId().equals(targetId)) {
                load();
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        for (Conversation.ConversationType candidate : Conversation.ConversationType.values()) {
            if (candidate.getName().equals(uri.getLastPathSegment())) {
                type = candidate;
            }
        }
        targetId = uri.getQueryParameter("targetId");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        title.setText(uri.getQueryParameter("title"));
        root.addView(title);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = messages.get(position);
                // The tap goes straight to the message's template: this stub never asks the app's
                // ConversationBehaviorListener first, as RongCloud's conversation screen does
                // through onMessageClick.
                IContainerItemProvider.MessageProvider provider = RongContext.getInstance().getMessageTemplate(message.getContent().getClass());
                if (provider != null) {
                    provider.onItemClick(view, position, message.getContent(), UIMessage.obtain(message));
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // A plain text box and send button with no plugin area, unlike RongCloud's input bar,
        // which shows the plugins of the registered extension modules.
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        input.setId(android.R.id.edit);
        input.setHint("请输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RongIMClient.addKitReceiveListener(received);
        load();
    }

    @Override
    protected void onPause() {
        RongIMClient.removeKitReceiveListener(received);
        super.onPause();
    }

    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        input.setText("");
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        load();
                    }

                    @Override
                    public void onSuccess(Message message) {
                        load();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        load();
                    }
                });
    }

    /** The conversation's messages, oldest first; what the user sees here is read. */
    private void load() {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        messages.clear();
        messages.addAll(RongIMClient.getInstance().getMessages(type, targetId));
        adapter.notifyDataSetChanged();
    }
}
