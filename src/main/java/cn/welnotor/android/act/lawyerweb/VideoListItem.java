/*
 * Grid tile for one video that fills title, cover, duration, visit count, creation time and a
 * status badge from a LiveVideoBean, then opens the matching player when tapped. The constructors
 * inflate layout_live_list_item3 and look up the child views; setData must be called afterwards
 * for each bean shown. A video counts as live when isLiveVideo is true and its status is 0: it
 * then gets the live badge and an in-progress label, and a tap opens a live player in landscape or
 * portrait according to isHsScreen. Any other video shows its length and opens one of two
 * on-demand player screens, again chosen by isHsScreen.
 */
package cn.welnotor.android.act.lawyerweb;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.live.act.FullLiveShowActivity;
import cn.welnotor.android.oneservice.live.act.LandLiveShowActivity;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.oneservice.live.utils.LiveCount;
import cn.welnotor.android.oneservice.live.utils.LiveGetName;
import cn.welnotor.android.oneservice.live.utils.TimeUtils;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.view.order.CircleImageView;
import cn.welnotor.android.voiceorder.activity.AliVodPlayerActivity;
import cn.welnotor.android.voiceorder.activity.VideoShowActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Random;

public class VideoListItem extends LinearLayout{
	
	private TextView ll_item_count;
	private TextView ll_item_duration;
	private TextView ll_item_time;
	private TextView ll_item_name;
	private ImageView ll_item_img;
	private TextView ll_item_tv_title;
	private CircleImageView ll_item_head_iv;
	private RelativeLayout ll_item_iv;
	private ImageView img_bg;
	private RelativeLayout lb_state;
	private RelativeLayout lb_state2;
	private DisplayImageOptions options;
	/**
	 * Six placeholder drawables; setData picks one at random for the cover's loading, failure and
	 * empty-URI images.
	 */
	private int[] sk = {R.drawable.sekuai_b,R.drawable.sekuai_g,R.drawable.sekuai_h,
        R.drawable.sekuai_k,R.drawable.sekuai_r,R.drawable.sekuai_z};
	private boolean isdetail = false;
	private int type;
	private long lawyerId = 0;

	public VideoListItem(Context context) {
		super(context);
		View.inflate(context, R.layout.layout_live_list_item3, this);
		init();
		
	}
	public VideoListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.layout_live_list_item3, this);
		init();
	}
	private void init(){
		ll_item_tv_title = (TextView) findViewById(R.id.ll_item_tv_title);
		ll_item_duration = (TextView) findViewById(R.id.ll_item_duration);
		ll_item_time = (TextView) findViewById(R.id.ll_item_time);
		ll_item_name = (TextView) findViewById(R.id.ll_item_name);
		ll_item_img = (ImageView) findViewById(R.id.ll_item_img);
		ll_item_count = (TextView) findViewById(R.id.ll_item_count);
		ll_item_head_iv = (CircleImageView) findViewById(R.id.ll_item_head_iv);
		ll_item_iv = (RelativeLayout) findViewById(R.id.ll_item_iv);
		img_bg = (ImageView) findViewById(R.id.img_bg);
		lb_state = (RelativeLayout) findViewById(R.id.lb_state);
		lb_state2 = (RelativeLayout) findViewById(R.id.lb_state2);
	}
	/**
	 * Protected so sibling classes in this package, such as the two-slot row, can fill a tile;
	 * calling it again rebinds every view and replaces the click listener with one bound to the
	 * new bean.
	 */
	protected void setData(final LiveVideoBean videoBean){
		ll_item_head_iv.setBorderWidth(2);
		// Each placeholder draws its own random index 0 to 5 from nextInt(6), so a cover can show
		// one colour while loading and another if it fails.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(sk[new Random().nextInt(6)])
				.showImageOnFail(sk[new Random().nextInt(6)])
				.showImageForEmptyUri(sk[new Random().nextInt(6)])
                .cacheInMemory(true).cacheOnDisk(true).build();
		if (type == 1) {
			ll_item_name.setVisibility(View.GONE);
			ll_item_head_iv.setVisibility(View.GONE);
		}else{
			ll_item_name.setVisibility(View.GONE);
			ll_item_head_iv.setVisibility(View.GONE);
		}
		videoBean.getAllVideoInfo().getVtype();

		// The live check is tested first, so a live video whose vtype is 501 still shows the first
		// badge; only non-live videos with vtype 501 get the second badge, and all others show
		// neither.
		if(videoBean.getAllVideoInfo().isLiveVideo()&&videoBean.getAllVideoInfo().getStatus()==0){
			lb_state.setVisibility(VISIBLE);
			lb_state2.setVisibility(GONE);
		}else if(videoBean.getAllVideoInfo().getVtype()==501){
            lb_state.setVisibility(GONE);
            lb_state2.setVisibility(VISIBLE);
        }else{
            lb_state.setVisibility(GONE);
            lb_state2.setVisibility(GONE);
        }
		// The avatar URL is built by appending the bean's portrait value to the base head URL,
		// with a default portrait as fallback.
		ImageLoader.getInstance().displayImage(UrlConstant.URL_LIVE_HEAD + videoBean.getHeadPortrait(), ll_item_head_iv, ImageUtil.getDisplayImageOptions
                        (R.drawable.de_default_portrait));
		ll_item_tv_title.setText(videoBean.getAllVideoInfo().getTitle());
		if(videoBean.getAllVideoInfo().isLiveVideo()&&videoBean.getAllVideoInfo().getStatus()==0){
			ll_item_duration.setText("进行中");
		}else{
			ll_item_duration.setText(TimeUtils.getTimeSize(videoBean.getAllVideoInfo().getTimespan()));
		}
		ll_item_count.setText(LiveCount.getUserSize(videoBean.getAllVideoInfo().getVisites()));
		String time = "";
		// A creation time of 0 leaves the label empty instead of formatting that value as a date.
		if(videoBean.getAllVideoInfo().getCreatetime()!=0) {
			time =DateUtil.parserTimeLongToDateForLive(videoBean.getAllVideoInfo().getCreatetime());
		}
		ll_item_time.setText(time);
		ImageLoader.getInstance().displayImage(videoBean.getAllVideoInfo().getPicurl(), ll_item_img, options);
		ll_item_name.setText(LiveGetName.getName(videoBean.getCertificateTypeId(), videoBean.getName()));


        // The listener captures the bean passed to this call, so a reused tile always opens the
        // video it currently displays.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoBean.getAllVideoInfo().isLiveVideo()&&videoBean.getAllVideoInfo().getStatus()==0){
					// Any open live player of either orientation is finished before the new one
					// starts, so at most one of these live screens is left in the activity stack.
					BaseActivity old = ActivityManager.getInstance().getActivity(FullLiveShowActivity.class);
                    if (old != null) {
                        old.finish();
                    }

					BaseActivity old_land = ActivityManager.getInstance().getActivity(LandLiveShowActivity.class);
                    if (old_land != null) {
                        old_land.finish();
                    }
					Intent intent;
					if(videoBean.getAllVideoInfo().isHsScreen()) {
						intent = new Intent(getContext(), LandLiveShowActivity.class);
					}else{
						intent = new Intent(getContext(), FullLiveShowActivity.class);
					}
                    intent.putExtra("video", videoBean);
                    // The view's context may not be an Activity, and starting an activity from a
                    // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);

                }else{
					Intent intent;
					if(videoBean.getAllVideoInfo().isHsScreen()) {
						intent = new Intent(getContext(), AliVodPlayerActivity.class);
					}else{
						intent = new Intent(getContext(), VideoShowActivity.class);
					}
                    intent.putExtra("video", videoBean);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            }
        });

	}
}
