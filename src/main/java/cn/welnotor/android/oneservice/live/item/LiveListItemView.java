/*
 * Fills one video or live-stream list row and decides what a tap on it does. A host inflates the
 * view, then calls one of the two setData overloads for each bean. Each overload sets badges,
 * texts and images from the bean's AllVideoInfo and replaces the row's click listener. A tap opens
 * a player screen chosen by live state and orientation. For deleted or status-2 entries (in the
 * int overload only when type is 3), it shows the shared confirm dialog instead, whose non-zero
 * option calls deleteColloect. A confirmed removal is reported through SetNotityCollect so the
 * host can refresh.
 */
package cn.welnotor.android.oneservice.live.item;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.ActivityManager;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.im.IMManager2;
import cn.welnotor.android.oneservice.im.utils.ImageLoaderX;
import cn.welnotor.android.oneservice.live.act.FullLiveShowActivity;
import cn.welnotor.android.oneservice.live.act.LandLiveShowActivity;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.oneservice.live.utils.LiveCount;
import cn.welnotor.android.oneservice.live.utils.LiveGetName;
import cn.welnotor.android.oneservice.live.utils.TimeUtils;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.order.CircleImageView;
import cn.welnotor.android.voiceorder.activity.AliVodPlayerActivity;
import cn.welnotor.android.voiceorder.activity.VideoShowActivity;
import cn.welnotor.android.voiceorder.view.CommAlertDialog;

import com.loopj.android.http.RequestParams;

import java.util.Random;

import org.json.JSONObject;

public class LiveListItemView extends LinearLayout {

    private Context mContext;
    private LayoutInflater inflater;

    private View rootView;
    /**
     * Placeholder drawables for the cover image; setData picks one with nextInt(6), so the bound
     * must match this array's length of six.
     */
    private int []sk={R.drawable.sekuai_b,R.drawable.sekuai_g,R.drawable.sekuai_h,R.drawable.sekuai_k,R.drawable.sekuai_r,R.drawable.sekuai_z};

    public LiveListItemView(Context context) {

        super(context);
        init(context);

    }


    public LiveListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * One dialog per row, built once in init and reused by every setData call; each click installs
     * a fresh listener bound to the current bean.
     */
    private CommAlertDialog dialog;
    private void init(Context context){

        mContext = context;

        dialog = new CommAlertDialog(mContext);
        // The dialog text is set once here, so every delete prompt on this row shows the same
        // content.
        dialog.setDialog(null,"删除",getResources().getString(R.string.collect_dialog),null);

        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.layout_live_list_item, this);
        ll_item_state1 = (ImageView) rootView.findViewById(R.id.ll_item_state1);
        ll_item_state2 = (ImageView) rootView.findViewById(R.id.ll_item_state2);
        ll_item_tv_title = (TextView) rootView.findViewById(R.id.ll_item_tv_title);
        ll_item_duration = (TextView) rootView.findViewById(R.id.ll_item_duration);
        ll_item_time = (TextView) rootView.findViewById(R.id.ll_item_time);
        ll_item_name = (TextView) rootView.findViewById(R.id.ll_item_name);
        ll_item_count = (TextView) rootView.findViewById(R.id.ll_item_count);
        ll_item_head_iv = (CircleImageView) rootView.findViewById(R.id.ll_item_head_iv);
        ll_item_iv = (RelativeLayout) rootView.findViewById(R.id.ll_item_iv);
        ll_item_img = (ImageView) rootView.findViewById(R.id.ll_item_img);
        ll_item_head_bj = (ImageView) rootView.findViewById(R.id.ll_item_head_bj);
        ll_item_head_iv.setBorderWidth(2);
    }

    /**
     * The type argument controls layout and tap handling: 1 hides the avatar and name, any other
     * value shows them, and 3 lets deleted or status-2 entries open the delete dialog instead of a
     * player.
     */
    public void setData(final LiveVideoBean videoBean,final int type){
        if(type==1){
            ll_item_head_iv.setVisibility(GONE);
            ll_item_name.setVisibility(GONE);
        }else{
            ll_item_head_iv.setVisibility(VISIBLE);
            ll_item_name.setVisibility(VISIBLE);
        }
        int vtype = videoBean.getAllVideoInfo().getVtype();
        // The live marker is shown only for a live video with status 0, for example a live entry
        // with status 1 keeps it hidden.
        if(videoBean.getAllVideoInfo().isLiveVideo()){
            if(   videoBean.getAllVideoInfo().getStatus()==0){
                ll_item_state1.setVisibility(VISIBLE);
            }else{
                ll_item_state1.setVisibility(GONE);
            }
        }else{
            ll_item_state1.setVisibility(GONE);
        }

        // A second badge appears only for vtype 7 or 8, each with its own drawable; every other
        // vtype hides it so a reused row drops an old badge.
        if(vtype==7){
            ll_item_state2.setVisibility(VISIBLE);
            ll_item_state2.setImageResource(R.drawable.lby_fxzj);
        }else {
            if(vtype==8){
                ll_item_state2.setVisibility(VISIBLE);
                ll_item_state2.setImageResource(R.drawable.lby_hfzj);
            }else{
                ll_item_state2.setVisibility(GONE);
            }

        }

        // This overlay uses the same deleted-or-status-2 test that the click handler uses to
        // decide on the delete dialog.
        if(videoBean.getAllVideoInfo().isDeleted()||videoBean.getAllVideoInfo().getStatus()==2){
            ll_item_head_bj.setVisibility(VISIBLE);
        }else{
            ll_item_head_bj.setVisibility(GONE);
        }

        ImageLoaderX.displayImage(UrlConstant.URL_LIVE_HEAD+videoBean.getHeadPortrait(),ll_item_head_iv, IMManager2.getOptions());

        ll_item_tv_title.setText(videoBean.getAllVideoInfo().getTitle());


        // A live entry with status 0 shows a fixed in-progress label instead of a length; every
        // other entry formats its timespan through TimeUtils.
        if(videoBean.getAllVideoInfo().isLiveVideo()){
            if(videoBean.getAllVideoInfo().getStatus()==0){
                ll_item_duration.setText("进行中");
            }else{
                ll_item_duration.setText(TimeUtils.getTimeSize(videoBean.getAllVideoInfo().getTimespan()));
            }
        }else {
            ll_item_duration.setText(TimeUtils.getTimeSize(videoBean.getAllVideoInfo().getTimespan()));
        }

        ll_item_count.setText(LiveCount.getUserSize(videoBean.getAllVideoInfo().getVisites()));

        String timeString = "";
        // A createtime of 0 leaves the text empty rather than formatting it, which also clears a
        // date left by a previous bean.
        if (videoBean.getAllVideoInfo().getCreatetime() != 0) {
            timeString = DateUtil.parserTimeLongToDateForLive(videoBean.getAllVideoInfo().getCreatetime());
        }
        ll_item_time.setText(timeString);
        // nextInt(6) yields 0 to 5, so any entry of sk can be the placeholder shown while the
        // cover loads.
        GlideApp.with(this).load(videoBean.getAllVideoInfo().getPicurl()).placeholder(sk[new Random().nextInt(6)]).into(ll_item_img);
        ll_item_name.setText(LiveGetName.getName(videoBean.getCertificateTypeId(),videoBean.getName()));
        // setOnClickListener replaces the previous listener, so a reused row never acts on a bean
        // from an earlier bind.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows bound with type 3 offer deletion; with other types a deleted or
                // status-2 entry falls through to the player branch.
                if(type==3&&(videoBean.getAllVideoInfo().isDeleted()||videoBean.getAllVideoInfo().getStatus()==2)){
                    dialog.showDialog();
                    dialog.setListner(new CommAlertDialog.CommAlertListner() {
                        @Override
                        public void itemPosition(int position) {
                            // Position 0 only closes the dialog; any other position closes it and
                            // sends the removal request.
                            if(position==0){
                                dialog.dismiss();
                            }else {
                                dialog.dismiss();
                                deleteColloect(videoBean.getAllVideoInfo());

                            }
                        }
                    });

                }else {
                    // Before opening a live screen, any open full-screen or landscape live
                    // activity found by ActivityManager is finished, so the new one does not stack
                    // on top of an old one.
                    if(videoBean.getAllVideoInfo().isLiveVideo() && videoBean.getAllVideoInfo().getStatus()==0){
                        BaseActivity activity = ActivityManager.getInstance().getActivity(FullLiveShowActivity.class);
                        if(activity!=null){
                            activity.finish();
                        }
                        BaseActivity landActivity = ActivityManager.getInstance().getActivity(LandLiveShowActivity.class);
                        if(landActivity!=null){
                            landActivity.finish();
                        }
                        Intent intent;
                        if(videoBean.getAllVideoInfo().isHsScreen()){//横屏
                            intent = new Intent(mContext, LandLiveShowActivity.class);
                        }else{
                            intent = new Intent(mContext, FullLiveShowActivity.class);
                        }
                        intent.putExtra("video",videoBean);
                        // This overload adds FLAG_ACTIVITY_NEW_TASK before starting the live
                        // screen; the keyword overload starts it without the flag.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent;
                        if(videoBean.getAllVideoInfo().isHsScreen()){//横屏
                            intent = new Intent(mContext, AliVodPlayerActivity.class);
                        }else{
                            intent = new Intent(mContext, VideoShowActivity.class);
                        }
                        intent.putExtra("video",videoBean);
                        mContext.startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Used for search results: it matches the int overload except that it leaves avatar and name
     * visibility unchanged, loads the avatar with Glide and a default portrait placeholder, and
     * highlights keyWord in the title and name by passing it with colour #ff9802 to SpannUtil.
     */
    public void setData(final LiveVideoBean videoBean, final String keyWord){

        int vtype = videoBean.getAllVideoInfo().getVtype();
        if(videoBean.getAllVideoInfo().isLiveVideo()){
            if(   videoBean.getAllVideoInfo().getStatus()==0){
                ll_item_state1.setVisibility(VISIBLE);
            }else{
                ll_item_state1.setVisibility(GONE);
            }
        }else{
            ll_item_state1.setVisibility(GONE);
        }

        if(vtype==7){
            ll_item_state2.setVisibility(VISIBLE);
            ll_item_state2.setImageResource(R.drawable.lby_fxzj);
        }else {
            if(vtype==8){
                ll_item_state2.setVisibility(VISIBLE);
                ll_item_state2.setImageResource(R.drawable.lby_hfzj);
            }else{
                ll_item_state2.setVisibility(GONE);
            }

        }
        if(videoBean.getAllVideoInfo().isDeleted()||videoBean.getAllVideoInfo().getStatus()==2){
            ll_item_head_bj.setVisibility(VISIBLE);
        }else{
            ll_item_head_bj.setVisibility(GONE);
        }

        GlideApp.with(this).load(UrlConstant.URL_LIVE_HEAD+videoBean.getHeadPortrait()).placeholder(R.drawable.de_default_portrait).into(ll_item_head_iv);

        ll_item_tv_title.setText(SpannUtil.getCommontTextStype(videoBean.getAllVideoInfo().getTitle(),keyWord,"#ff9802"));


        if(videoBean.getAllVideoInfo().isLiveVideo()){
            if(videoBean.getAllVideoInfo().getStatus()==0){
                ll_item_duration.setText("进行中");
            }else{
                ll_item_duration.setText(TimeUtils.getTimeSize(videoBean.getAllVideoInfo().getTimespan()));
            }
        }else {
            ll_item_duration.setText(TimeUtils.getTimeSize(videoBean.getAllVideoInfo().getTimespan()));
        }
        ll_item_count.setText(LiveCount.getUserSize(videoBean.getAllVideoInfo().getVisites()));

        String timeString = "";
        if (videoBean.getAllVideoInfo().getCreatetime() != 0) {
            timeString = DateUtil.parserTimeLongToDateForLive(videoBean.getAllVideoInfo().getCreatetime());
        }
        ll_item_time.setText(timeString);
        GlideApp.with(this).load(videoBean.getAllVideoInfo().getPicurl()).placeholder(sk[new Random().nextInt(6)]).into(ll_item_img);
        ll_item_name.setText(SpannUtil.getCommontTextStype(LiveGetName.getName(videoBean.getCertificateTypeId(),videoBean.getName()),keyWord,"#ff9802"));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the int overload, no type check applies here: every deleted or status-2
                // entry opens the delete dialog.
                if(videoBean.getAllVideoInfo().isDeleted()||videoBean.getAllVideoInfo().getStatus()==2){
                    dialog.showDialog();
                    dialog.setListner(new CommAlertDialog.CommAlertListner() {
                        @Override
                        public void itemPosition(int position) {
                            if(position==0){
                                dialog.dismiss();
                            }else {
                                dialog.dismiss();
                                deleteColloect(videoBean.getAllVideoInfo());
                            }
                        }
                    });

                }else {
                    if(videoBean.getAllVideoInfo().isLiveVideo() && videoBean.getAllVideoInfo().getStatus()==0){
                        BaseActivity activity = ActivityManager.getInstance().getActivity(FullLiveShowActivity.class);
                        if(activity!=null){
                            activity.finish();
                        }
                        BaseActivity landActivity = ActivityManager.getInstance().getActivity(LandLiveShowActivity.class);
                        if(landActivity!=null){
                            landActivity.finish();
                        }
                        Intent intent;
                        if(videoBean.getAllVideoInfo().isHsScreen()){//横屏
                            intent = new Intent(mContext, LandLiveShowActivity.class);
                        }else{
                            intent = new Intent(mContext, FullLiveShowActivity.class);
                        }
                        intent.putExtra("video",videoBean);
                        mContext.startActivity(intent);
                    }else {
                        Intent intent;
                        if(videoBean.getAllVideoInfo().isHsScreen()){//横屏
                            intent = new Intent(mContext, AliVodPlayerActivity.class);
                        }else{
                            intent = new Intent(mContext, VideoShowActivity.class);
                        }
                        intent.putExtra("video",videoBean);
                        mContext.startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Sends the video id, its vtype, and the logged-in user's id and token to
     * LiveRequest.removeFavoritesByIds. The host callback fires only when the response JSON has a
     * true "s" field; optBoolean treats a missing field as false.
     */
    private void deleteColloect(LiveVideoBean.AllVideoInfoBean bean){

        RequestParams params = new RequestParams();
        params.put("vid", bean.getId());
        params.put("type", bean.getVtype());
        params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LiveRequest.removeFavoritesByIds(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject object = new JSONObject(result.getData());
                if(object.optBoolean("s")){
                    // The callback is optional; without one, a successful removal still happens
                    // but nothing refreshes the list.
                    if(setNotityCollect!=null){
                        setNotityCollect.notityCollect();
                    }
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        }, params);

    }

    public void setNotityCollect(SetNotityCollect setNotityCollect) {
        this.setNotityCollect = setNotityCollect;
    }

    public interface SetNotityCollect{
        void notityCollect();
    }
    /**
     * Set through setNotityCollect and read only when a removal succeeds, so it may be set any
     * time before the user confirms.
     */
    private SetNotityCollect setNotityCollect;
    private ImageView ll_item_state1;
    private ImageView ll_item_state2;
    //名称
    private TextView ll_item_name;
    //头像
    private CircleImageView ll_item_head_iv;
    //标题
    private TextView ll_item_tv_title;
    //时长
    private TextView ll_item_duration;
    //观看人数
    private TextView ll_item_count;
    //直播图片
    private ImageView ll_item_img;
    //开播时间
    private TextView ll_item_time;
    /**
     * Overlay shown for deleted or status-2 entries.
     */
    private ImageView ll_item_head_bj;

    private RelativeLayout ll_item_iv;
}
