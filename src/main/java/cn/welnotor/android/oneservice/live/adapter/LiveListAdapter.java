/*
 * Binds live and recorded video entries into list rows and decides where a tap on a row leads.
 * Each bindView call looks up the row's views into shared fields, then sets badges, title,
 * duration, play count, time, name and avatar, and loads images with Glide. Constructor arguments
 * shape every row: type 1 hides name and avatar, and isdetail adds a banner on the second row that
 * opens the given lawyer's live list. A tap opens a live screen for an ongoing live video and a
 * playback screen otherwise.
 */
package cn.welnotor.android.oneservice.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.adapter.JavaBeanBaseAdapter;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.live.act.FullLiveShowActivity;
import cn.welnotor.android.oneservice.live.act.LandLiveShowActivity;
import cn.welnotor.android.oneservice.live.act.LawyerLiveListActivity;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.oneservice.live.utils.LiveCount;
import cn.welnotor.android.oneservice.live.utils.LiveGetName;
import cn.welnotor.android.oneservice.live.utils.TimeUtils;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.view.order.CircleImageView;
import cn.welnotor.android.voiceorder.activity.AliVodPlayerActivity;
import cn.welnotor.android.voiceorder.activity.VideoShowActivity;

import java.util.Random;

public class LiveListAdapter extends JavaBeanBaseAdapter<LiveVideoBean> {
    /**
     * These view fields are overwritten on each bindView call with the views of the row being
     * bound, so they only ever hold the most recently bound row, not per-row state.
     */
    private ImageView ll_item_state1;//直播状态

    private ImageView ll_item_state2;//战局状态

    private TextView ll_item_tv_title;//标题

    private TextView ll_item_duration;//时长

    private TextView ll_item_time;//时间

    private TextView ll_item_name;//名字

    private ImageView ll_item_img;//缩略图

    private TextView ll_item_count;//播放量

    private CircleImageView ll_item_head_iv;

    private RelativeLayout ll_item_iv;

    private ImageView img_bg;

    /**
     * Stays 0 when a constructor without a type is used, which keeps the name and avatar visible.
     */
    private int type;//为 1 时隐藏名字和头像

    /**
     * When true, the row at position 1 shows the img_bg banner and every other row hides it.
     */
    private boolean isdetail = false;

    /**
     * Sent as the lawyerId extra when the img_bg banner is tapped; stays 0 unless the
     * four-argument constructor sets it.
     */
    private long lawyerId = 0;

    public LiveListAdapter(Context context) {
        super(context, R.layout.layout_live_list_item);
    }

    public LiveListAdapter(Context context, int type) {
        super(context, R.layout.layout_live_list_item);
        this.type = type;
    }

    public LiveListAdapter(Context context, int type, boolean isdetail, long lawyerId) {
        super(context, R.layout.layout_live_list_item);
        this.type = type;
        this.isdetail = isdetail;
        this.lawyerId = lawyerId;
    }

    /**
     * Six placeholder colours. bindView picks one with nextInt(6), giving 0 to 5, so a row's
     * placeholder can change each time it is rebound.
     */
    private int[] placeholderDrawables = {R.drawable.sekuai_b, R.drawable.sekuai_g, R.drawable.sekuai_h,
            R.drawable.sekuai_k, R.drawable.sekuai_r, R.drawable.sekuai_z};

    @Override
    protected void bindView(int i, ViewHolder holder, final LiveVideoBean data) {
        ll_item_state1 = (ImageView) holder.getView(R.id.ll_item_state1);
        ll_item_state2 = (ImageView) holder.getView(R.id.ll_item_state2);
        ll_item_tv_title = (TextView) holder.getView(R.id.ll_item_tv_title);
        ll_item_duration = (TextView) holder.getView(R.id.ll_item_duration);
        ll_item_time = (TextView) holder.getView(R.id.ll_item_time);
        ll_item_name = (TextView) holder.getView(R.id.ll_item_name);
        ll_item_img = (ImageView) holder.getView(R.id.ll_item_img);
        ll_item_count = (TextView) holder.getView(R.id.ll_item_count);
        ll_item_head_iv = (CircleImageView) holder.getView(R.id.ll_item_head_iv);
        ll_item_iv = (RelativeLayout) holder.getView(R.id.ll_item_iv);
        img_bg = (ImageView) holder.getView(R.id.img_bg);
        // Visibility is set in both branches because rows are recycled; a reused row that once
        // showed the banner would otherwise keep showing it.
        if (isdetail && i == 1) {
            img_bg.setVisibility(View.VISIBLE);
        } else {
            img_bg.setVisibility(View.GONE);
        }
        img_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LawyerLiveListActivity.class);
                intent.putExtra("lawyerId", lawyerId);
                mContext.startActivity(intent);
            }
        });
        ll_item_head_iv.setBorderWidth(2);
        if (type == 1) {
            ll_item_name.setVisibility(View.GONE);
            ll_item_head_iv.setVisibility(View.GONE);
        } else {
            ll_item_name.setVisibility(View.VISIBLE);
            ll_item_head_iv.setVisibility(View.VISIBLE);
        }
        int vtype = data.getAllVideoInfo().getVtype();//视频类型，7、8 显示对应角标
        // The live badge appears only for a live video with status 0, the same test used below for
        // the duration text and for the click target.
        if (data.getAllVideoInfo().isLiveVideo() && data.getAllVideoInfo().getStatus() == 0) {
            ll_item_state1.setVisibility(View.VISIBLE);
        } else {
            ll_item_state1.setVisibility(View.GONE);
        }
        // vtype 7 and 8 each pick their own corner icon; any other value hides the icon.
        if (vtype == 7) {
            ll_item_state2.setVisibility(View.VISIBLE);
            ll_item_state2.setImageResource(R.drawable.lby_fxzj);
        } else if (vtype == 8) {
            ll_item_state2.setVisibility(View.VISIBLE);
            ll_item_state2.setImageResource(R.drawable.lby_hfzj);
        } else {
            ll_item_state2.setVisibility(View.GONE);
        }

        // The avatar URL is the live-head base URL with the stored portrait path appended
        // directly; the default portrait shows until it loads.
        GlideApp.with(mContext).load(UrlConstant.URL_LIVE_HEAD+data.getHeadPortrait()).placeholder(R.drawable.de_default_portrait).into(ll_item_head_iv);

        String title = data.getAllVideoInfo().getTitle();
        ll_item_tv_title.setText(title);
        // An ongoing live video shows a fixed in-progress label; other videos format their
        // timespan through TimeUtils.
        if (data.getAllVideoInfo().isLiveVideo() && data.getAllVideoInfo().getStatus() == 0) {
            ll_item_duration.setText("进行中");
        } else {
            ll_item_duration.setText(TimeUtils.getTimeSize(data.getAllVideoInfo().getTimespan()));
        }
        ll_item_count.setText(LiveCount.getUserSize(data.getAllVideoInfo().getVisites()));
        long time = data.getAllVideoInfo().getCreatetime();
        String timeStr = "";
        // A createtime of 0 leaves the time text empty instead of formatting a zero timestamp.
        if (time != 0) {
            timeStr = DateUtil.parserTimeLongToDateForLive(time);
        }
        ll_item_time.setText(timeStr);
        GlideApp.with(mContext).load(data.getAllVideoInfo().getPicurl()).placeholder(placeholderDrawables[new Random().nextInt(6)]).into(ll_item_img);
        ll_item_name.setText(LiveGetName.getName(data.getCertificateTypeId(), data.getName()));
        // The row click listener is rebound on each bind, so it captures this row's data rather
        // than the data the recycled view held before.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getAllVideoInfo().isLiveVideo() && data.getAllVideoInfo().getStatus() == 0) {
                    //强制销毁掉前一个界面
                    BaseActivity act = ActivityManager.getInstance().getActivity(FullLiveShowActivity.class);
                    if (act != null) {
                        act.finish();
                    }
                    BaseActivity actLand = ActivityManager.getInstance().getActivity(LandLiveShowActivity.class);
                    if (actLand != null) {
                        actLand.finish();
                    }
                    Intent intent;
                    // Horizontal-screen videos open the landscape live screen; all others open the
                    // portrait full-screen one.
                    if (data.getAllVideoInfo().isHsScreen()) {
                        intent = new Intent(mContext, LandLiveShowActivity.class);
                    } else {
                        intent = new Intent(mContext, FullLiveShowActivity.class);
                    }
                    intent.putExtra("video", data);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                    // Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    // Finished or non-live videos go to a playback screen: AliVodPlayerActivity
                    // for horizontal-screen videos, VideoShowActivity otherwise. Each is given the
                    // whole bean as the video extra.
                    Intent intent;
                    if (data.getAllVideoInfo().isHsScreen()) {
                        intent = new Intent(mContext, AliVodPlayerActivity.class);
                    } else {
                        intent = new Intent(mContext, VideoShowActivity.class);
                    }
                    intent.putExtra("video", data);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);

                }
            }
        });
    }
}
