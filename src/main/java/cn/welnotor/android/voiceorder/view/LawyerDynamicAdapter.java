/*
 * Although it extends LinearLayout rather than an adapter, each instance renders one lawyer
 * dynamic: it inflates a layout holding a DynamicItemNew, binds one DynamicDetailEntity to it and
 * wires its taps. Tapping the user info opens the lawyer's detail page, tapping the content opens
 * the dynamic's detail page, and the praise button goes through clickItem. The Context must be a
 * BaseActivity, since the listeners cast it.
 */
package cn.welnotor.android.voiceorder.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.lawyerweb.DynamicDetailActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.act.lawyerweb.entity.DynamicDetailEntity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.util.IntentUtil;

public class LawyerDynamicAdapter extends LinearLayout {

    private View view;
    private Context context;
    private DynamicItemNew item;
    private DynamicDetailEntity list;
    boolean isLast;

    public LawyerDynamicAdapter(Context context, DynamicDetailEntity list,boolean isLast) {
        super(context);
        this.context = context;
        this.list = list;
        this.isLast = isLast;
        init();
    }

    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.lawyer_dynamic_layout, this);
        item = (DynamicItemNew) view.findViewById(R.id.item);
        // isLast is passed through to the item, and LawyerDynamicView sets it only for the third
        // row.
        item.setData(list,isLast);
        item.pav_view.setData2(list,true);
        item.rlUserInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LawyerDetailActivity3.invoke((Activity) context,list.getUserId(),true);
            }
        });
        item.rlContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DynamicDetailActivity.invoke((Activity) context,list.getId());
            }
        });
        clickItem(item, list);
    }

    /**
     * The praise button's selected state serves as the already-praised flag: a logged-in user
     * tapping a selected button gets a toast, an unselected tap calls DynamicDetailActivity.praise
     * with the button and count view to update, and a logged-out user is sent to login.
     */
    public void clickItem(final DynamicItemNew dynamicItem, final DynamicDetailEntity da) {
        final BaseActivity ba = (BaseActivity) context;
        dynamicItem.tvPraise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManagerNew.getInstance().isLogin()){
                    if (dynamicItem.tvPraise.isSelected()){
                        ba.showToast("您已点赞过");
                    }else {
                        DynamicDetailActivity.praise(ba,null,da,dynamicItem.tvPraise,dynamicItem.good_num2);
                    }
                }else {
                    IntentUtil.startLoginActivity(ba);
                }

            }
        });
    }


}
