// Stand-in for RongCloud's ConversationListFragment: a plain list of the in-memory store's conversations.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private final List<Conversation> conversations = new ArrayList<>();
    private ListView listView;
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = conversations.get(position);
                if (conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    RongIM.getInstance().startPrivateChat(view.getContext(), conversation.getTargetId(), name(conversation));
                }
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                conversations.clear();
                conversations.addAll(list);
                if (adapter != null) {
                    adapter.clear();
                    for (Conversation conversation : list) {
                        adapter.add(line(conversation));
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Scrolls to the first conversation with unread messages.
     */
    public void focusUnreadItem() {
        for (int i = 0; i < conversations.size(); i++) {
            if (conversations.get(i).getUnreadMessageCount() > 0) {
                listView.setSelection(i);
                return;
            }
        }
    }

    private static String name(Conversation conversation) {
        UserInfo userInfo = RongContext.getInstance().getUserInfo(conversation.getTargetId());
        return userInfo != null && userInfo.getName() != null ? userInfo.getName() : conversation.getTargetId();
    }

    @SuppressWarnings("unchecked")
    private String line(Conversation conversation) {
        StringBuilder line = new StringBuilder(name(conversation));
        if (conversation.getUnreadMessageCount() > 0) {
            line.append(" (").append(conversation.getUnreadMessageCount()).append(')');
        }
        MessageContent content = conversation.getLatestMessage() == null ? null : conversation.getLatestMessage().getContent();
        IContainerItemProvider.MessageProvider provider = content == null ? null
                : RongContext.getInstance().getMessageTemplate(content.getClass());
        Spannable summary = provider == null ? null : provider.getContentSummary(getContext(), content);
        if (summary != null) {
            line.append('\n').append(summary);
        }
        return line.toString();
    }
}
