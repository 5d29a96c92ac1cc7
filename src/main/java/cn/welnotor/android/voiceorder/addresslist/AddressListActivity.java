/*
 * Matches the phone's contacts against registered users. The contacts are read into a
 * number-to-name map before the list is built. Each page request sends all those numbers, joined
 * by commas, with the page size and index. Each returned user is shown with the contact's own name
 * where one is known, plus an add-friend button that is disabled for existing friends.
 */
package cn.welnotor.android.voiceorder.addresslist;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.bean.AddressFriendsBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录好友: 读手机通讯录, 列出已注册好律师的联系人, 可直接加好友
 */
public class AddressListActivity extends BaseTitleActivity {

    private WelnoTorPullToRefresh listView;
    /** 手机号 -> 通讯录里的名字 */
    private final Map<String, String> contacts = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("通讯录好友");
        // This must run before the list's first load, because onLoadData reads the map.
        readContacts();
        listView = new WelnoTorPullToRefresh(this);
        listView.setNodataText("通讯录里暂无好律师用户");
        listView.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, List data) {
            }

            @Override
            public void onLoadData(String strPageSize, String strPageIndex, UIHandler<PageData> callback) {
                Map<String, String> map = new HashMap<>();
                map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                // When no contacts were read, this joins to an empty string.
                map.put("mobiles", TextUtils.join(",", contacts.keySet()));
                map.put("pageSize", strPageSize);
                map.put("pageNo", strPageIndex);
                LiveRequest.getAddressFriend(callback, map);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List data) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(AddressListActivity.this).inflate(R.layout.item_address_friend, parent, false);
                }
                final AddressFriendsBean.DBean bean = (AddressFriendsBean.DBean) data.get(position);
                TextView tvName = convertView.findViewById(R.id.tv_name);
                TextView tvMobile = convertView.findViewById(R.id.tv_mobile);
                final TextView tvAdd = convertView.findViewById(R.id.tv_add);
                // The server's mobile must equal a normalized key to show the contact's name;
                // otherwise the server's name is used.
                String name = contacts.get(bean.getMobile());
                tvName.setText(TextUtils.isEmpty(name) ? bean.getName() : name);
                tvMobile.setText(bean.getMobile());
                tvAdd.setText(bean.isFriend() ? "已加好友" : "加好友");
                // A friend gets a disabled button, so this list never sends a second add request
                // for that user.
                tvAdd.setEnabled(!bean.isFriend());
                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        AddFriend.addFriend(AddressListActivity.this,
                                LoginManagerNew.getInstance().getUserEntity().getId(), bean.getId(), tvAdd);
                    }
                });
                return convertView;
            }
        });
        setContentLayout(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // refresh is called only after the callback and the content view are in place.
        listView.refresh();
    }

    private void readContacts() {
        Cursor cursor = null;
        try {
            // A null selection returns every phone row. Column 0 is the display name and column 1
            // the number, matching the projection order.
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String mobile = cursor.getString(1);
                if (mobile == null) {
                    continue;
                }
                // A number written as +86 followed by an 11-digit mobile becomes 13 digits
                // starting with 86 once spaces, dashes and the plus sign are stripped. The next
                // step cuts it down to the 11-digit mobile.
                mobile = mobile.replaceAll("[^0-9]", "");
                if (mobile.startsWith("86") && mobile.length() == 13) {
                    mobile = mobile.substring(2);
                }
                // A number made only of non-digits ends up empty and is skipped.
                if (!TextUtils.isEmpty(mobile)) {
                    contacts.put(mobile, cursor.getString(0));
                }
            }
        } catch (Exception e) {
            // Any failure, such as missing contacts permission, is only logged, and the map keeps
            // whatever was read up to that point.
            e.printStackTrace();
        } finally {
            // The cursor is closed in finally, so it is released even when reading fails.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
