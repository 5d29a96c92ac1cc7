/*
 * Shows a popup card for one live-room user, with avatar, nickname and an add-friend button.
 * onCreateView inflates the layout, caches the three views, makes a tap on the background dismiss
 * the popup, and sets the content width from the screen orientation. setData writes into those
 * cached views, so it must run after the view has been created. It fills in the user's details,
 * sets the button state from the friend list, and wires the button either to send a friend request
 * or to open the login screen.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dialog.basepopup.CommonPopup;
import cn.welnotor.android.oneservice.im.IMManager2;
import cn.welnotor.android.oneservice.im.SealUserInfoManager;
import cn.welnotor.android.oneservice.im.model.UserInfo;
import cn.welnotor.android.oneservice.im.server.utils.AddFriend;
import cn.welnotor.android.oneservice.im.utils.ImageLoaderX;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.view.order.CircleImageView;

public class LiveUserInfoPop extends CommonPopup {
    private CircleImageView live_user_iv;
    private TextView live_user_name;
    private TextView live_user_tv;
    private Context context;
    /**
     * User id from the most recent setData; the click handler reads it when the button is tapped,
     * so an id of 0 sends no request.
     */
    private long id;

    public LiveUserInfoPop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.live_info_user, null);
        live_user_name = (TextView) view.findViewById(R.id.live_user_name);
        live_user_tv = (TextView) view.findViewById(R.id.live_user_tv);
        live_user_iv = (CircleImageView) view.findViewById(R.id.live_user_iv);
        view.findViewById(R.id.bg_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveUserInfoPop.this.dismiss();
            }
        });
        //设置宽度，支持横竖屏切换
        ViewGroup.LayoutParams layoutParames = view.findViewById(R.id.content_layout).getLayoutParams();
        // In landscape the width is taken from DensityUtil.getHeightPixels, in portrait from
        // getWidthPixels; the same rule is used in every popup here.
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParames.width = DensityUtil.getHeightPixels(getContext());
        } else {
            layoutParames.width = DensityUtil.getWidthPixels(getContext());
        }
        view.findViewById(R.id.content_layout).setLayoutParams(layoutParames);
        return view;
    }

    public void setData(UserInfo mUserInfo) {
        id = mUserInfo.getId();
        live_user_name.setText(mUserInfo.getNickName());
        String imgStr = mUserInfo.getHeadPortrait();
        if (TextUtils.isEmpty(imgStr))
            imgStr = "";
        if (imgStr.contains("file:///data"))
            imgStr = "";
        ImageLoaderX.displayImage(UrlConstant.URL_LIVE_HEAD + imgStr, live_user_iv, IMManager2.getOptions());
        // The friend check takes the id as a string, built by "" + id; an existing friend gets a
        // disabled button.
        if (SealUserInfoManager.getInstance().isFriendsRelationship("" + mUserInfo.getId())) {
            live_user_tv.setText("已加好友");
            live_user_tv.setEnabled(false);
        } else {
            live_user_tv.setText("  加好友  ");
            live_user_tv.setEnabled(true);
        }
        // The listener is replaced on each setData, so the button always acts on the user shown
        // last.
        live_user_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()) {
                    if (id != 0) {
                        ((BaseActivity) context).showLoading();
                        // Sends the logged-in user's id, the target id and the button itself to
                        // AddFriend.
                        AddFriend.addFriend(context, LoginManagerNew.getInstance().getUserEntity().getId(), id, live_user_tv);
                    }
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) context);
                }
            }
        });
    }

}
