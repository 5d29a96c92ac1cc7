/*
 * Shows one user row with nickname and avatar and forwards taps on its message button to a host
 * listener. The host builds the row, sets a SelectItemLestener, and calls setData with the user
 * and its list position. The listener is read at tap time, so it can be set before or after
 * setData.
 */
package cn.welnotor.android.oneservice.live.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.iInterface.SelectItemLestener;
import cn.welnotor.android.oneservice.im.IMManager2;
import cn.welnotor.android.oneservice.im.model.UserInfo;
import cn.welnotor.android.oneservice.im.utils.ImageLoaderX;
import cn.welnotor.android.view.order.CircleImageView;

public class LiveListUserItem extends LinearLayout {

    private Context context;

    public LiveListUserItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private View view;
    private SelectItemLestener<UserInfo> lestener;
    public void setSelectItemLestener(SelectItemLestener<UserInfo> lestener){
        this.lestener = lestener;
    }

    private void initView(){
        view = LayoutInflater.from(context).inflate(R.layout.live_list_user_item,this);
        ll_user_iv = (CircleImageView) view.findViewById(R.id.ll_user_iv);
        ll_user_tv = (TextView) view.findViewById(R.id.ll_user_tv);
        ll_user_tv1 = (TextView) view.findViewById(R.id.ll_user_tv1);
    }

    //IM名称
    private TextView ll_user_tv;
    //IM头像
    private CircleImageView ll_user_iv;
    //私信按钮
    private TextView ll_user_tv1;
    /**
     * Rebinds the row each call, and the new button listener replaces the old one, so a reused row
     * reports the current user and position.
     */
    public void setData(final UserInfo info,final int position){
        ll_user_tv.setText(info.getNickName());
        String headPortrait = info.getHeadPortrait();
        // A null or empty portrait becomes "" so the contains check below cannot fail on null.
        if(TextUtils.isEmpty(headPortrait))headPortrait = "";

        if(headPortrait.contains("file:///data")){
            headPortrait = "";
        }
        ImageLoaderX.displayImage(UrlConstant.URL_LIVE_HEAD+headPortrait,ll_user_iv,IMManager2.getOptions());
        ll_user_tv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener has been set.
                if(lestener!=null){
                    lestener.onItemClick(position,info,v);
                }
            }
        });
    }

}
