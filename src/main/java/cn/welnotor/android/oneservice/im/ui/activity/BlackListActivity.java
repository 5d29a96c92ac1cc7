/*
 * Shows the signed-in user's blacklist as a list sorted by name spelling, with a letter side bar,
 * and removes an entry when the user long-presses it and confirms. onCreate builds the views and
 * an empty adapter, then requestData loads the list from SealUserInfoManager, turns each UserInfo
 * into a Friend with a spelling, gives it a section letter and sorts the list. Removal runs as a
 * chain: confirm dialog, Rong SDK blacklist status check, SDK removal if listed, then the app
 * server call through ImDao, which reloads the list. mFriendList and the adapter's list are the
 * shared state, and each load replaces them.
 */
package cn.welnotor.android.oneservice.im.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.imkit.view.DialogBoxUtil;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.dao.ImDao;
import cn.welnotor.android.oneservice.im.db.Friend;
import cn.welnotor.android.oneservice.im.server.pinyin.CharacterParser;
import cn.welnotor.android.oneservice.im.server.pinyin.PinyinComparator;
import cn.welnotor.android.oneservice.im.server.pinyin.SideBar;
import cn.welnotor.android.oneservice.im.server.utils.NToast;
import cn.welnotor.android.oneservice.im.server.widget.LoadDialog;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * 服务器端屏蔽好友
 */
public class BlackListActivity extends BaseTitleActivity {

    private TextView isShowData;
    private ListView mBlackList;
    /**
     * Backs both the adapter and the side-bar lookup; each load assigns a new list rather than
     * changing this one, so the adapter only sees it through updateListView or a new adapter.
     */
    private List<Friend> mFriendList = new ArrayList<>();

    private SideBar mSidBar;
    private TextView mDialogTextView;
    private CharacterParser mCharacterParser;
    private PinyinComparator mPinyinComparator;
    /**
     * Set in initView over the empty starting list, so a non-empty load normally takes the
     * updateListView branch rather than building a new adapter.
     */
    private MyBlackListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.fragment_black);
        setTitleText(R.string.the_blacklist);
        initView();
        requestData();
    }

    private void requestData() {
        // Only the getBlackList2 callbacks below dismiss this dialog; the SDK call does not.
        LoadDialog.show(this);

        // The SDK's blacklist IDs are only written to the debug log; the rows shown come from
        // getBlackList2.
        RongIM.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(String[] strings) {
                if (strings != null && strings.length > 0) {
                    for (String s : strings) {
                        LDebug.o(BlackListActivity.this, "black list from sdk = " + s);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        SealUserInfoManager.getInstance().getBlackList2(new SealUserInfoManager.ResultCallback<List<UserInfo>>() {
            @Override
            public void onSuccess(List<UserInfo> userInfos) {
                LoadDialog.dismiss(BlackListActivity.this);
                if (userInfos != null) {
                    if (userInfos.size() > 0) {


                        mFriendList = null;
                        mFriendList = new ArrayList<>();
                        for (UserInfo info : userInfos) {
                            Friend friend = new Friend(info.getUserId(), info.getName(), info.getPortraitUri());
                            // This spelling later becomes the Friend's section letters, which the
                            // side bar and the row headers use.
                            friend.setNameSpelling(CharacterParser.getInstance().getSpelling(info.getName()));
                            mFriendList.add(friend);
                        }

                        if ((mFriendList != null) && (mFriendList.size() > 0)) {
                            // Letters are set before sorting and before display, because getView
                            // and the section methods call getLetters().charAt(0) on every row.
                            handleFriendDataForSort();
                            Collections.sort(mFriendList, mPinyinComparator);
                        }
                        if (adapter != null) {
                            // The side bar is made visible only on this branch, when a non-empty
                            // result reaches an existing adapter.
                            mSidBar.setVisibility(View.VISIBLE);
                            adapter.updateListView(mFriendList);
                        } else {
                            adapter = new MyBlackListAdapter(mFriendList);
                            mBlackList.setAdapter(adapter);
                        }
                    } else {
                        // An empty result gets a fresh adapter over an empty list plus the no-data
                        // text.
                        mFriendList = new ArrayList<>();
                        adapter = new MyBlackListAdapter(mFriendList);
                        mBlackList.setAdapter(adapter);
                        isShowData.setVisibility(View.VISIBLE);
                    }
                } else {
                    mFriendList = new ArrayList<>();
                    adapter = new MyBlackListAdapter(mFriendList);
                    mBlackList.setAdapter(adapter);
                    isShowData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errString) {
                // On failure the dialog closes and the list keeps whatever it showed before.
                LoadDialog.dismiss(BlackListActivity.this);
            }
        });
    }

    private void initView() {
        isShowData = (TextView) findViewById(R.id.blacklsit_show_data);
        mBlackList = (ListView) findViewById(R.id.blacklsit_list);
        mSidBar = (SideBar) findViewById(R.id.sidrbar);
        mDialogTextView = (TextView) findViewById(R.id.group_dialog);
        // While a letter is touched, the side bar shows it in this text view.
        mSidBar.setTextView(mDialogTextView);
        mBlackList.setDividerHeight(0);
        // The adapter is attached before any data arrives, so the ListView always has one.
        adapter = new MyBlackListAdapter(mFriendList);
        mBlackList.setAdapter(adapter);
        mCharacterParser = CharacterParser.getInstance();
        mPinyinComparator = PinyinComparator.getInstance();
        mSidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                if (mFriendList != null && mFriendList.size() > 0) {
                    // The touched letter's char is widened to int, e.g. 'B' becomes 66, and
                    // matched against each row's first letter; -1 means no row starts with it, and
                    // the list does not scroll.
                    int position = adapter.getPositionForSection(s.charAt(0));

                    if (position != -1) {
                        mBlackList.setSelection(position);
                    }
                }
            }
        });

        mBlackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        mBlackList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // When header views exist, ListView positions count them, so one is taken off to
                // index mFriendList.
                if (mBlackList.getHeaderViewsCount() > 0) {
                    showDeleteDialog(mFriendList.get(position - 1));
                } else {
                    showDeleteDialog(mFriendList.get(position));
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    /**
     * Removes the entry from the SDK blacklist, if it is there, and then from the app server. A
     * null friend returns before any dialog is shown.
     */
    private void removeFromBlackList(final Friend mFriend) {
        if (mFriend == null) {
            return;
        }
        LoadDialog.show(BlackListActivity.this);
        RongIM.getInstance().getBlacklistStatus(mFriend.getUserId(), new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                LDebug.o(BlackListActivity.this, "getBlacklistStatus onSuccess blacklistStatus = " + blacklistStatus);
                // The SDK removal happens only for IN_BLACK_LIST. Any other status goes straight
                // to the server step, so once the status is known the server removal is always
                // tried.
                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                    RongIM.getInstance().removeFromBlacklist("" + mFriend.getUserId(), new RongIMClient.OperationCallback() {

                        @Override
                        public void onSuccess() {
                            LDebug.o(BlackListActivity.this, "removeFromBlacklist onSuccess ");
                            // The loading dialog stays open here; removeFromOwnServer's callbacks
                            // close it.
                            removeFromOwnServer(mFriend);

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            LDebug.o(BlackListActivity.this, "removeFromBlacklist onError = " + errorCode);
                            LoadDialog.dismiss(BlackListActivity.this);
                            NToast.shortToast(getApplicationContext(), errorCode.getMessage());
                        }
                    });
                } else {
                    removeFromOwnServer(mFriend);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // If the status check fails, the chain stops here and the app server is never
                // called.
                LDebug.o(BlackListActivity.this, "getBlacklistStatus onError" + errorCode.getMessage());
                NToast.shortToast(getApplicationContext(), errorCode.getMessage());
                LoadDialog.dismiss(BlackListActivity.this);
            }
        });
    }

    private void showDeleteDialog(final Friend mFriend) {
        DialogBoxUtil.showDeleteItemDialog(this, "", "", "", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a button whose tag equals the delete label starts removal; any other button
                // does nothing here.
                if ("删除".equals(view.getTag())) {
                    removeFromBlackList(mFriend);
                }

            }
        });

    }

    /**
     * Asks the app server to unblock the friend, then refreshes the local DB and the list from the
     * reply.
     */
    private void removeFromOwnServer(final Friend mFriend) {
        if (mFriend == null) {
            return;
        }
        RequestParams params = new RequestParams();
        // Sends the current user's id, the friend's id and the user's token under "k".
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("friendId", mFriend.getUserId());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LoadDialog.show(BlackListActivity.this);
        // The dialog shown just above may already be open from the SDK step; each callback below
        // closes it.
        ImDao.removeFromBlackList(new UIHandler<String>() {
            @Override
            public void onSuccess(cn.welnotor.android.util.httputil.Result<String> result) throws Exception {
                LoadDialog.dismiss(BlackListActivity.this);
                LDebug.o(BlackListActivity.this, "removeFromBlackList success  = " + result.toString());
                // The reply data is parsed as JSON, and bad JSON throws out of onSuccess, which
                // declares Exception.
                JSONObject obj = new JSONObject(result.getData());
                // The local DB row is deleted only when the "s" flag is true, but the "m" message
                // is toasted and the list is reloaded either way.
                if (obj.optBoolean("s")) {
                    SealUserInfoManager.getInstance().deleteBlackListFromDb("" + mFriend.getUserId());
                }
                NToast.shortToast(BlackListActivity.this, obj.optString("m"));
                // Reloading redraws the list from the server's current blacklist instead of
                // dropping the row locally.
                requestData();
            }

            @Override
            public void onError(cn.welnotor.android.util.httputil.Result<String> result) {
                LoadDialog.dismiss(BlackListActivity.this);
                NToast.shortToast(BlackListActivity.this, result.getM());
            }
        }, params);
    }


    /**
     * Gives each Friend its section letters: the display-name spelling when one exists, otherwise
     * the name spelling, with the first letter in capitals.
     */
    private void handleFriendDataForSort() {
        for (Friend friend : mFriendList) {
            if (friend.isExitsDisplayName()) {
                friend.setLetters(replaceFirstCharacterWithUppercase(friend.getDisplayNameSpelling()));
            } else {
                friend.setLetters(replaceFirstCharacterWithUppercase(friend.getNameSpelling()));
            }
        }
    }

    // 第一个字母小写替换为大写
    private String replaceFirstCharacterWithUppercase(String str) {
        if (!TextUtils.isEmpty(str)) {
            char mFirst = str.charAt(0);
            // Only ASCII lowercase is shifted: "zhang" starts with 'z' (122), minus 32 gives 'Z'
            // (90), so it returns "Zhang"; "3d" or "Li" come back unchanged.
            if (mFirst >= (char) ('a') && mFirst <= (char) ('z')) {
                mFirst -= (char) 32;
            }
            return String.valueOf(mFirst) + str.substring(1);
        } else {
            // A null or empty spelling becomes "#", so such entries get a non-empty letter and
            // fall under the '#' section.
            return str = "#";
        }
    }

    /**
     * The adapter uses the char code of the first letter of each row's letters as its section
     * index. getSections is empty, so those indices are used only by this class and the side bar.
     */
    class MyBlackListAdapter extends BaseAdapter implements SectionIndexer {
        private List<Friend> userInfoList;

        public MyBlackListAdapter(List<Friend> userInfoList) {
            this.userInfoList = userInfoList;
        }

        @Override
        public int getCount() {
            return userInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return userInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are just row positions, so they change when the list is reloaded.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final Friend mContent = userInfoList.get(position);
            ViewHolder viewHolder;
            // A new row is inflated only when there is no recycled view; otherwise the cached
            // ViewHolder is reused from the view's tag.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(BlackListActivity.this).inflate(R.layout.black_item_new, parent, false);
                viewHolder.mName = (TextView) view.findViewById(R.id.blackname);
                viewHolder.mHead = (AsyncImageView) view.findViewById(R.id.blackuri);
                viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            int section = getSectionForPosition(position);

            // The letter header shows only on the first row of its section. With letters "Amy",
            // "Anna", "Bob", getPositionForSection('A') is 0 and getPositionForSection('B') is 2,
            // so rows 0 and 2 show A and B, and row 1 hides it.
            if (position == getPositionForSection(section)) {
                viewHolder.tvLetter.setVisibility(View.VISIBLE);
                String catalog = mContent.getLetters();
                if (!TextUtils.isEmpty(catalog)) {
                    // Only the first character of the letters, in capitals, is shown as the
                    // header.
                    char mFirstChar = catalog.toUpperCase().charAt(0);
                    catalog = String.valueOf(mFirstChar);
                }
                viewHolder.tvLetter.setText(catalog);

            } else {
                viewHolder.tvLetter.setVisibility(View.GONE);
            }
            if (mContent.isExitsDisplayName())
                viewHolder.mName.setText(mContent.getDisplayName());
            else {
                viewHolder.mName.setText(mContent.getName());
            }

            viewHolder.mName.setText(mContent.getName());
            // The portrait URI is worked out by SealUserInfoManager, and the drawable is the
            // fallback avatar.
            String headImg = SealUserInfoManager.getInstance().getPortraitUri(mContent);
            LDebug.o(BlackListActivity.this, "headImg = " + headImg);
            viewHolder.mHead.setAvatar(headImg, R.drawable.x_uc_grzx_mrtx);
            return view;
        }

        class ViewHolder {
            TextView tvLetter;
            TextView mName;
            AsyncImageView mHead;
        }

        public void updateListView(List<Friend> mFriend) {
            // Keeps the given list itself, not a copy, then redraws.
            this.userInfoList = mFriend;
            notifyDataSetChanged();
        }

        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        @Override
        public int getPositionForSection(int i) {
            // A linear scan run once per getView call. Every row needs non-empty letters, which
            // handleFriendDataForSort always gives ("#" at worst).
            for (int position = 0; position < getCount(); position++) {
                if ((userInfoList.get(position)).getLetters().charAt(0) == i) {
                    return position;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int i) {
            // The section of a row is the char code of its first letter, e.g. 'A' gives 65.
            return (userInfoList.get(i)).getLetters().charAt(0);
        }
    }
}
