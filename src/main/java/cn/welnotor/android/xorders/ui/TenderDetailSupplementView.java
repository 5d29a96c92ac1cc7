/*
 * Renders one supplementary-statement entry of a tender as a LinearLayout inflated from a layout
 * resource. setData stores the TenderLawyerReply and a divider flag, then calls requestData.
 * requestData fills in the time, prefixed text, transcript, optional voice recording and media
 * grid, hiding the text, transcript and recording parts when their data is empty. Unlike the reply
 * view, this view has no reply or delete icons.
 */
package cn.welnotor.android.xorders.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.imkit.model.tender.TenderDetailAll;
import cn.welnotor.android.imkit.model.tender.TenderLawyerReply;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.view.ExpandTextView;
import cn.welnotor.android.voiceorder.bean.PavBean;
import cn.welnotor.android.voiceorder.view.PhotoAndVideoShowView;
import cn.welnotor.android.voiceorder.view.RecordArticleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 补充说明界面
 *
 */

public class TenderDetailSupplementView extends LinearLayout {

    private Context mContext;
    private View rootView;
    private TextView zxzx_tv_content, zxzx_tv_time;
    private RecordArticleView yywls_rv;
    private CallBack_Zhuiwen mCallBack;
    private TenderLawyerReply mUserpursue;

    private boolean isHidden; // 是否隐藏横线
    private LinearLayout add_lawyer_pav;
    private View line;
    private ExpandTextView audio_content;


    public interface CallBack_Zhuiwen {
        public void zhuiwen(ViewGroup viewgroup, View view, TenderDetailAll commentItemEn);
    }

    public TenderDetailSupplementView(Context context) {
        super(context);
        init(context);
    }

    public TenderDetailSupplementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TenderDetailSupplementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.x_activity_tender_detail_supplement_item,
                this);

        zxzx_tv_content = (TextView) rootView.findViewById(R.id.zxzx_tv_content);
        zxzx_tv_time = (TextView) rootView.findViewById(R.id.tvTime);
        yywls_rv = (RecordArticleView) rootView.findViewById(R.id.yywls_rv);
        audio_content = (ExpandTextView) rootView.findViewById(R.id.audio_content);
        add_lawyer_pav = (LinearLayout) rootView.findViewById(R.id.add_lawyer_pav);
        line = rootView.findViewById(R.id.bottom_line);
    }


    /**
     * Each call rebinds the whole entry; the divider flag is applied at the end of requestData.
     */
    public void setData(TenderLawyerReply mUserpursue, boolean isHidden) {
        this.mUserpursue = mUserpursue;
        this.isHidden = isHidden;
        requestData();
    }

    private void requestData() {

        String consultTime = "";
        if (mUserpursue.getCreateTime() != 0) {
            consultTime = DateUtil.getConsultTime(mUserpursue.getCreateTime());
        }
        zxzx_tv_time.setText(consultTime);


        // Empty or null content hides the text view entirely instead of showing a blank label.
        if (TextUtils.isEmpty(mUserpursue.getContent())) {
            zxzx_tv_content.setVisibility(View.GONE);
        } else {
            zxzx_tv_content.setVisibility(View.VISIBLE);
            zxzx_tv_content.setText(SpannUtil.indexOfColor("补充说明：" + mUserpursue.getContent(), "补充说明：", "#FE841D"));

        }

        if (TextUtils.isEmpty(mUserpursue.getAudioContent()))
            audio_content.setVisibility(View.GONE);
        else {
            audio_content.setVisibility(View.VISIBLE);
            audio_content.setText(SpannUtil.indexOfColor("自动转换：" + mUserpursue.getAudioContent(), "自动转换：", "#FE841D"));

        }

        String audioLength =  mUserpursue.getAudioLength();
        if (TextUtils.isEmpty(mUserpursue.getAudioPath())) {
            yywls_rv.setVisibility(View.GONE);
        } else {
            yywls_rv.setVisibility(View.VISIBLE);
            // When an audio path is present, the length must be a numeric string, or
            // Integer.parseInt throws NumberFormatException.
            yywls_rv.setRecordArt(Integer.parseInt(audioLength), mUserpursue.getAudioPath(), "", true, true);
        }
        // The earlier grid is cleared first so rebinding does not stack grids. A video item uses
        // its thumb as the image and its path as the video.
        add_lawyer_pav.removeAllViews();
        List<PavBean> list = new ArrayList<>();
        if (mUserpursue.getMediaList() != null && mUserpursue.getMediaList().size() > 0) {
            for (int i = 0; i < mUserpursue.getMediaList().size(); i++) {
                PavBean pavBean = new PavBean();
                if ("video".equals(mUserpursue.getMediaList().get(i).getType())) {
                    pavBean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, mUserpursue.getMediaList().get(i).getThumb()));
                    pavBean.setVideoPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, mUserpursue.getMediaList().get(i).getPath()));
                } else {
                    pavBean.setImgPath(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_FILE, mUserpursue.getMediaList().get(i).getPath()));
                }
                list.add(pavBean);
            }

            PhotoAndVideoShowView pavsv1 = new PhotoAndVideoShowView(mContext);
            pavsv1.setData(list, true);
            add_lawyer_pav.addView(pavsv1);
        }


        // The flag stored by setData removes the bottom divider, including its layout space.
        if (isHidden) line.setVisibility(View.GONE);
        else line.setVisibility(View.VISIBLE);

    }

    public void setmCallBack(CallBack_Zhuiwen mCallBack) {
        this.mCallBack = mCallBack;
    }
}
