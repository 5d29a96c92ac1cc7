/*
 * Lists the user's friends sorted by the pinyin of their names, with a letter header at the start
 * of each group and a side bar that jumps to a letter; tapping a friend opens a private chat
 * through RongIM. onCreateView wires the views and the adapter, then requestData fetches friends
 * through SealUserInfoManager, fills in each friend's spelling and letters, sorts them with
 * PinyinComparator and refreshes the adapter. mFriendList is the one list read by the adapter, the
 * click listener and the side-bar lookup, so it is swapped in one step just before
 * notifyDataSetChanged.
 */
package cn.welnotor.android.oneservice.im.ui.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.db.Friend;
import cn.welnotor.android.oneservice.im.server.pinyin.CharacterParser;
import cn.welnotor.android.oneservice.im.server.pinyin.PinyinComparator;
import cn.welnotor.android.oneservice.im.server.pinyin.SideBar;
import cn.welnotor.android.oneservice.im.server.utils.NToast;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 通讯录: 按拼音首字母排列的好友, 点击发起单聊
 */
public class ContactsFragment extends Fragment {

    private TextView isShowData;
    private ListView mListView;
    private SideBar mSidBar;
    /**
     * Starts empty so the adapter shows nothing before data arrives; requestData replaces it with
     * a new list instead of changing it in place.
     */
    private List<Friend> mFriendList = new ArrayList<>();
    private FriendListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_black, container, false);
        isShowData = (TextView) view.findViewById(R.id.blacklsit_show_data);
        isShowData.setText("暂无好友");
        mListView = (ListView) view.findViewById(R.id.blacklsit_list);
        mSidBar = (SideBar) view.findViewById(R.id.sidrbar);
        mSidBar.setTextView((TextView) view.findViewById(R.id.group_dialog));
        mListView.setDividerHeight(0);
        adapter = new FriendListAdapter();
        mListView.setAdapter(adapter);
        mSidBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Sections are keyed by the first char of each friend's letters, so touching "B"
                // finds the first friend whose letters start with 'B'; -1 means none, and the list
                // stays put. s must be non-empty.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header rows, so the click position indexes mFriendList directly.
                Friend friend = mFriendList.get(position);
                RongIM.getInstance().startPrivateChat(getActivity(), friend.getUserId(),
                        friend.isExitsDisplayName() ? friend.getDisplayName() : friend.getName());
            }
        });
        requestData();
        return view;
    }

    private void requestData() {
        SealUserInfoManager.getInstance().getFriendsFromNet(new SealUserInfoManager.ResultCallback<List<Friend>>() {
            @Override
            public void onSuccess(List<Friend> friends) {
                // With no Activity the fragment is detached, so the view updates below are
                // skipped.
                if (getActivity() == null) {
                    return;
                }
                // A copy, so the sort below does not reorder the list the callback was given.
                mFriendList = new ArrayList<>(friends);
                CharacterParser parser = CharacterParser.getInstance();
                for (Friend friend : mFriendList) {
                    friend.setNameSpelling(parser.getSpelling(friend.getName()));
                    String spelling = friend.isExitsDisplayName()
                            ? parser.getSpelling(friend.getDisplayName()) : friend.getNameSpelling();
                    // Letters is the whole spelling with its first letter upper-cased, taken from
                    // the display name when one exists: "zhangsan" becomes "Zhangsan", and an
                    // empty spelling becomes "#". Only its first char is used for sections.
                    friend.setLetters(TextUtils.isEmpty(spelling) ? "#" : spelling.substring(0, 1).toUpperCase() + spelling.substring(1));
                }
                // The header and side-bar lookups assume friends with the same first char sit next
                // to each other after this sort.
                Collections.sort(mFriendList, PinyinComparator.getInstance());
                adapter.notifyDataSetChanged();
                // The side bar hides for an empty list, since there is nothing to jump to.
                isShowData.setVisibility(mFriendList.isEmpty() ? View.VISIBLE : View.GONE);
                mSidBar.setVisibility(mFriendList.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(String errString) {
                if (getActivity() == null) {
                    return;
                }
                // A failed request keeps the list already shown, so the empty text appears only if
                // nothing was loaded before.
                isShowData.setVisibility(mFriendList.isEmpty() ? View.VISIBLE : View.GONE);
                NToast.shortToast(getActivity(), errString);
            }
        });
    }

    class FriendListAdapter extends BaseAdapter implements SectionIndexer {

        @Override
        public int getCount() {
            return mFriendList.size();
        }

        @Override
        public Object getItem(int position) {
            return mFriendList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            Friend friend = mFriendList.get(position);
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.black_item_new, parent, false);
            }
            TextView tvLetter = (TextView) view.findViewById(R.id.catalog);
            // A header shows only on the first row of its letter: for letters A, A, B, rows 0 and
            // 2 get "A" and "B".
            if (position == getPositionForSection(getSectionForPosition(position))) {
                tvLetter.setVisibility(View.VISIBLE);
                tvLetter.setText(String.valueOf(friend.getLetters().charAt(0)));
            } else {
                tvLetter.setVisibility(View.GONE);
            }
            ((TextView) view.findViewById(R.id.blackname)).setText(
                    friend.isExitsDisplayName() ? friend.getDisplayName() : friend.getName());
            ((AsyncImageView) view.findViewById(R.id.blackuri)).setAvatar(
                    SealUserInfoManager.getInstance().getPortraitUri(friend), R.drawable.x_uc_grzx_mrtx);
            return view;
        }

        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        @Override
        public int getPositionForSection(int section) {
            // A linear scan returning the first match, so each lookup costs one pass over the
            // list.
            for (int i = 0; i < getCount(); i++) {
                if (mFriendList.get(i).getLetters().charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // The section number is the char's code, e.g. 'Z' gives 90.
            return mFriendList.get(position).getLetters().charAt(0);
        }
    }
}
