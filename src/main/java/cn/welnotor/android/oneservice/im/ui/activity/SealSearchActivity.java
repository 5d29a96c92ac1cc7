/*
 * Searches the user's friends as the user types and opens a private chat with the tapped friend.
 * The full friend list arrives once from SealUserInfoManager into allFriends. search then rebuilds
 * results from allFriends, and the adapter and the no-result label both read results. The search
 * runs again when the list arrives, so text typed before the load still gets matched.
 */
package cn.welnotor.android.oneservice.im.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.db.Friend;
import cn.welnotor.android.oneservice.im.server.pinyin.CharacterParser;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页搜索: 按名字、备注或拼音搜索好友, 点击发起单聊
 */
public class SealSearchActivity extends BaseActivity {

    private EditText searchEdit;
    private TextView noResult;
    /**
     * Holds every friend from the last load, filled only by the network callback.
     */
    private final List<Friend> allFriends = new ArrayList<>();
    /**
     * Holds the friends matching the current keyword. The list view's positions index into this
     * list.
     */
    private final List<Friend> results = new ArrayList<>();
    private SearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seal_search);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        noResult = (TextView) findViewById(R.id.search_no_result);
        ListView listView = (ListView) findViewById(R.id.search_list);
        adapter = new SearchAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid because results is rebuilt and the adapter is notified in
                // the same search call.
                Friend friend = results.get(position);
                RongIM.getInstance().startPrivateChat(SealSearchActivity.this, friend.getUserId(), showName(friend));
            }
        });
        findViewById(R.id.search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search runs on every edit with trimmed text, so text made only of spaces
                // counts as empty.
                search(s.toString().trim());
            }
        });
        SealUserInfoManager.getInstance().getFriendsFromNet(new SealUserInfoManager.ResultCallback<List<Friend>>() {
            @Override
            public void onSuccess(List<Friend> friends) {
                // Replaces the list instead of adding to it, so a repeated load does not create
                // duplicates.
                allFriends.clear();
                allFriends.addAll(friends);
                // Reruns the search with the current text, so results typed before the load
                // finished appear now.
                search(searchEdit.getText().toString().trim());
            }

            @Override
            public void onError(String errString) {
                showToast(errString);
            }
        });
    }

    private static String showName(Friend friend) {
        // Uses the remark name when the flag says one exists, otherwise the friend's own name. The
        // list and the chat title use the same label.
        return friend.isExitsDisplayName() ? friend.getDisplayName() : friend.getName();
    }

    private void search(String keyword) {
        results.clear();
        // An empty keyword leaves results empty, so nothing is listed until text is typed.
        if (!TextUtils.isEmpty(keyword)) {
            String lower = keyword.toLowerCase();
            CharacterParser parser = CharacterParser.getInstance();
            for (Friend friend : allFriends) {
                // Null names become empty strings, so contains and the spelling lookup never get
                // null.
                String name = friend.getName() == null ? "" : friend.getName();
                String displayName = friend.getDisplayName() == null ? "" : friend.getDisplayName();
                // The raw name checks are case-sensitive. Only the spelling checks compare
                // lower-cased text. A friend is added once even when several checks match.
                if (name.contains(keyword) || displayName.contains(keyword)
                        || parser.getSpelling(name).toLowerCase().contains(lower)
                        || parser.getSpelling(displayName).toLowerCase().contains(lower)) {
                    results.add(friend);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The no-result label shows only for a non-empty keyword with no matches.
        noResult.setVisibility(!TextUtils.isEmpty(keyword) && results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads results directly, so it depends on search calling notifyDataSetChanged after every
     * change.
     */
    class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            Friend friend = results.get(position);
            // Reuses a recycled row and inflates a new one only when none is given.
            if (view == null) {
                view = LayoutInflater.from(SealSearchActivity.this).inflate(R.layout.black_item_new, parent, false);
            }
            // Hides the section header from the shared row layout, because search results are not
            // grouped.
            view.findViewById(R.id.catalog).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.blackname)).setText(showName(friend));
            ((AsyncImageView) view.findViewById(R.id.blackuri)).setAvatar(
                    SealUserInfoManager.getInstance().getPortraitUri(friend), R.drawable.x_uc_grzx_mrtx);
            // The avatar falls back to the default drawable when the portrait cannot be loaded.
            return view;
        }
    }
}
