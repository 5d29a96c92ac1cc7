/*
 * Shows the summary screen after a live stream ends. The launching intent supplies the lawyer id,
 * viewer and like counts, and a cover URL. The cover is loaded with Glide, set on the image view
 * and then blurred in place with a gray tint. The two counts are formatted by LiveCount. The
 * lawyer's details are fetched by login token and lawyer id and handed to the AnchorShowLayout.
 * Both request outcomes dismiss the loading indicator, and an error also shows the server message.
 */
package cn.welnotor.android.oneservice.live.act;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.oneservice.live.layout.AnchorShowLayout;
import cn.welnotor.android.oneservice.live.utils.LiveCount;
import cn.welnotor.android.oneservice.live.utils.UtilBitmap;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.loopj.android.http.RequestParams;

public class LiveShowEndActivity extends BaseTitleActivity {

    private ImageView ll_end_iv;
    private TextView ll_end_count;
    private TextView ll_end_zan;
    private AnchorShowLayout ll_end_ansl;
    private UtilBitmap utilBitmap;
    private int viewsNumber;//在线人数
    private int supportPeople;//赞数
    private String picUrl;
    private long lawyerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_live_show_end);
        setTitleText("直播间");
        utilBitmap=new UtilBitmap();
        // Missing extras fall back to 0 for the id and both counts; a missing picUrl stays null.
        lawyerId=getIntent().getLongExtra("lawyerId",0);
        viewsNumber=getIntent().getIntExtra("viewsNumber",0);
        supportPeople=getIntent().getIntExtra("supportPeople",0);
        picUrl=getIntent().getStringExtra("picUrl");
        initView();
    }

    private void initView() {
        ll_end_iv= (ImageView) findViewById(R.id.ll_end_iv);
        ll_end_count= (TextView) findViewById(R.id.ll_end_count);
        ll_end_zan= (TextView) findViewById(R.id.ll_end_zan);
        ll_end_ansl= (AnchorShowLayout) findViewById(R.id.ll_end_ansl);
        GlideApp.with(this).load(picUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                ll_end_iv.setImageDrawable(resource);
                // The blur runs only after the drawable is set, so it works on the loaded cover.
                // The tint's alpha byte is 0xBF, about 75% opaque.
                utilBitmap.blurImageView(LiveShowEndActivity.this,ll_end_iv,20.0f,Color.parseColor("#BFCCCCCC"));
            }
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        getUserYellowInfo();
    }

    private void getUserYellowInfo() {
        // The counts are filled in before the request, so they show even if the lawyer lookup
        // fails.
        ll_end_count.setText(LiveCount.getUserSize(viewsNumber));
        ll_end_zan.setText(LiveCount.getUserSize(supportPeople));
        RequestParams params = new RequestParams();
        // Reads the token from the logged-in user held by LoginManagerNew, so this screen expects
        // a logged-in user.
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("lawyerId", lawyerId);
        LawyerDao.getLawyerDetail(new UIHandler<LawyerDetail>() {
            @Override
            public void onSuccess(Result<LawyerDetail> result) {
                cancelLoading();
                LawyerDetail lawyerDetail = result.getData();
                ll_end_ansl.setData(lawyerDetail);
            }

            @Override
            public void onError(Result<LawyerDetail> result) {
                showToast(result.getMsg());
                cancelLoading();
            }
        }, params);
    }
}
