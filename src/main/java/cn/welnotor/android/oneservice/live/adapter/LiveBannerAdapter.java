/*
 * Binds live-video entries into banner items laid out by live_banner_item: each item shows the
 * video's title, loads its cover picture with Glide, and shows a live-status badge only for a live
 * video whose status is 0.
 */
package cn.welnotor.android.oneservice.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.adapter.BaseAdapterHelper;
import cn.welnotor.android.adapter.QuickWithPositionAdapter;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;

public class LiveBannerAdapter extends QuickWithPositionAdapter<LiveVideoBean> {

    public LiveBannerAdapter(Context context) {
        super(context, R.layout.live_banner_item);
    }

    private int[] placeholderDrawables = {R.drawable.sekuai_b, R.drawable.sekuai_g, R.drawable.sekuai_h,
            R.drawable.sekuai_k, R.drawable.sekuai_r, R.drawable.sekuai_z};

    @Override
    protected void convert(BaseAdapterHelper helper, LiveVideoBean item, int position) {
        ImageView ll_item_img = helper.getView(R.id.lb_iv);
        RelativeLayout rl_status = helper.getView(R.id.lb_state);
        TextView tv_title = helper.getView(R.id.title);
        tv_title.setText(item.getAllVideoInfo().getTitle());
        // The badge needs both conditions. A live video with status 1, or a non-live video with
        // status 0, hides it with GONE, so it takes no space in the item.
        if (item.getAllVideoInfo().isLiveVideo() && item.getAllVideoInfo().getStatus() == 0) {
            rl_status.setVisibility(View.VISIBLE);
        } else {
            rl_status.setVisibility(View.GONE);
        }
        GlideApp.with(context).load(item.getAllVideoInfo().getPicurl()).into(ll_item_img);
    }
}
