/*
 * Extends the conversation list so that every resume asks the parent RCMessageFragment, when the
 * parent is one, to reload; otherwise it behaves like the base list.
 */
package cn.welnotor.android.chat.ui;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.oneservice.im.ui.fragment.RCMessageFragment;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 消息页的会话列表: 每次显示时让外层消息页按本地会话切换列表和空白页
 */
public class MainConversationListFragment extends ConversationListFragment {

    @Override
    public void onResume() {
        super.onResume();
        Fragment parent = getParentFragment();
        if (parent instanceof RCMessageFragment) {
            ((RCMessageFragment) parent).loadData();
        }
    }
}
