/*
 * Hosts the Rong IM conversation list in a home screen with a search bar, a contacts button and a
 * banner that asks the user to turn on message notifications. onCreateView inflates the layout and
 * wires the click handlers. onResume then places the cached conversation list fragment into flRoot
 * and works out again whether the banner shows. loadData separately queries the conversation list
 * and switches between flRoot and the empty-state view, recording the outcome in hasListData.
 */
package cn.welnotor.android.oneservice.im.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.chat.ContactsActivity;
import cn.welnotor.android.chat.ui.MainConversationListFragment;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.imkit.utils.NotificationUtil;
import cn.welnotor.android.imkit.view.LayoutNoData;
import cn.welnotor.android.oneservice.im.ui.activity.SealSearchActivity;
import cn.welnotor.android.ucenter.MessageRemindActivity;
import cn.welnotor.android.util.IntentUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 融云会话列表的 Fragment
 */
public class RCMessageFragment extends WelnotorBaseFragment {
    private static final int MSG_REST_GOBACK_FLAG = 0;

    /**
     * Created lazily by initConversationList and reused on every resume; it stays null until the
     * first onResume, so focusUnreadItem does nothing before then.
     */
    private ConversationListFragment mConversationListFragment = null;
    private LinearLayout search_layout;
    private FrameLayout flRoot;
    private ImageView seal_more;
    private LinearLayout notify_tips_layout;

    private boolean isDebug;
    LayoutNoData noContent;

    private Conversation.ConversationType[] mConversationsTypes = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_im_home_layout, container, false);
        noContent = (LayoutNoData) mView.findViewById(R.id.no_content);
        search_layout = (LinearLayout) mView.findViewById(R.id.search_layout);
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(),SealSearchActivity.class));
            }
        });
        seal_more = (ImageView) mView.findViewById(R.id.seal_more);
        seal_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contacts need a logged-in user; otherwise the login screen is opened, which
                // requires the host activity to be a BaseActivity for the cast to succeed.
                if(LoginManagerNew.getInstance().isLogin()){
                    startActivity(new Intent(getActivity(),ContactsActivity.class));
                }else {
                    IntentUtil.startLoginActivity((BaseActivity) getActivity());
                }
            }
        });
        flRoot = (FrameLayout) mView.findViewById(R.id.flRoot);
        notify_tips_layout = (LinearLayout) mView.findViewById(R.id.notification_close_tips_layout);
        View title = mView.findViewById(R.id.rc_message_fragment_title_chat2);
        title.setVisibility(View.GONE);

        //关闭消息通知提示
        mView.findViewById(R.id.notification_close_tips_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notify_tips_layout.setVisibility(View.GONE);
            }
        });
        //开启消息通知提示确认
        mView.findViewById(R.id.notification_close_tips_open_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the checks in checkNotificationPermission. If system notifications are
                // off, the tap opens the system settings. If they are on but the in-app setting is
                // off, it opens MessageRemindActivity. If both are on, the tap does nothing.
                if(!NotificationUtil.isNotificationEnabled(getContext())){
                    NotificationUtil.goToNotificationSetting(RCMessageFragment.this.getActivity());
                }else {
                    if(!LoginManagerNew.getInstance().getMessageSetting().isSealTalk()) {
                        startActivity(new Intent(RCMessageFragment.this.getActivity(), MessageRemindActivity.class));
                    }
                }
            }
        });
        return mView;
    }

    /**
     * Only the first call builds a MainConversationListFragment; later calls return that same
     * instance, so onResume re-attaches one list instead of building a new one each time.
     */
    private ConversationListFragment initConversationList() {
        if (mConversationListFragment == null) {
            mConversationListFragment = new MainConversationListFragment();
            return mConversationListFragment;
        } else {
            return mConversationListFragment;
        }

    }
    public void focusUnreadItem(){
        if (mConversationListFragment != null){
            mConversationListFragment.focusUnreadItem();
        }
    }

    @Override
    protected View getContentView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        ConversationListFragment fragement = initConversationList();
        // replace is used instead of add, so repeated resumes never stack copies in flRoot.
        // commitAllowingStateLoss lets the change go through even after state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.flRoot, fragement).commitAllowingStateLoss();
        checkNotificationPermission();
    }

    private void checkNotificationPermission() {
        LDebug.o(this,"checkNotificationPermission = " + NotificationUtil.isNotificationEnabled(getContext()));
        // The banner shows when either system notifications are disabled or the isSealTalk message
        // setting is false, and hides only when both are enabled. Running this from onResume
        // refreshes it after the user comes back from a settings screen.
        if(!NotificationUtil.isNotificationEnabled(getContext())){
            notify_tips_layout.setVisibility(View.VISIBLE);
        }else {
            if(!LoginManagerNew.getInstance().getMessageSetting().isSealTalk()){
                notify_tips_layout.setVisibility(View.VISIBLE);
            }else {
                notify_tips_layout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Written only by the loadData callbacks; it stays false until a call returns a non-empty
     * list.
     */
    boolean hasListData = false;
    public void loadData(){
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // A null list and an empty list are handled alike: the list container is hidden
                // and the empty-state view is shown.
                if(conversations != null && conversations.size() > 0){
                    flRoot.setVisibility(View.VISIBLE);
                    noContent.setVisibility(View.GONE);
                    LDebug.o(RCMessageFragment.this,"get local Conversations list size = " + conversations.size());
                    hasListData = true;
                }else {
                    LDebug.o(RCMessageFragment.this,"get local Conversations list is null or size = 0");
                    hasListData = false;
                    flRoot.setVisibility(View.GONE);
                    noContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // On failure, the empty-state view is hidden while flRoot keeps whatever
                // visibility it had before.
                hasListData = false;
                noContent.setVisibility(View.GONE);
                LDebug.o(RCMessageFragment.this,"getConversations onError");
            }
        });
    }
}
