/*
 * Backs a list of live-chat messages: addMessage appends content to an in-memory list, and getView
 * turns each entry into a message view whose class comes from LiveKit's registry for the content's
 * class. A recycled view is reused only when it is already of that class. Otherwise a new one is
 * built by reflection, and content with no registered view gets an UnknownMsgView. Text views also
 * receive the lawyer id before their content is set.
 */
package cn.welnotor.android.oneservice.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.welnotor.android.oneservice.live.message.msgview.BaseMsgView;
import cn.welnotor.android.oneservice.live.message.msgview.TextMsgView;
import cn.welnotor.android.oneservice.live.message.msgview.UnknownMsgView;
import cn.welnotor.android.oneservice.live.utils.LiveKit;

import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * 直播聊天的 adapter
 */
public class ChatListAdapter extends BaseAdapter {

    private ArrayList<MessageContent> msgList = new ArrayList<>();

    private long lawyerId;

    public ChatListAdapter(long lawyerId) {
        this.lawyerId = lawyerId;
    }

    @Override
    public int getCount() {
        return msgList.size();
    }

    @Override
    public Object getItem(int i) {
        return msgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BaseMsgView baseMsgView = (BaseMsgView) view;
        MessageContent messageContent = msgList.get(i);
        Class<? extends BaseMsgView> msgViewClass = LiveKit.getRegisterMessageView(messageContent.getClass());
        if (msgViewClass == null) {
            baseMsgView = new UnknownMsgView(viewGroup.getContext());
        } else if (baseMsgView == null || baseMsgView.getClass() != msgViewClass) {

            // Reflection needs a public constructor that takes a single Context; any failure is
            // rethrown as an unchecked RuntimeException.
            try {
                Constructor<? extends BaseMsgView> constructor = msgViewClass.getConstructor(Context.class);
                baseMsgView = constructor.newInstance(viewGroup.getContext());
            } catch (Exception e) {
                throw new RuntimeException("baseMsgView newInstance failed.");
            }
        }
        if (baseMsgView instanceof TextMsgView) {
            ((TextMsgView) baseMsgView).setLawyerId(lawyerId);
        }
        baseMsgView.setContent(messageContent);
        return baseMsgView;
    }

    /**
     * Only appends to the list; the list view is not told about the change here.
     */
    public void addMessage(MessageContent messageContent) {
        msgList.add(messageContent);
    }

    /**
     * Returns the backing list itself, so edits made through it change what the adapter shows.
     */
    public ArrayList<MessageContent> getMsgList() {
        return msgList;
    }
}
