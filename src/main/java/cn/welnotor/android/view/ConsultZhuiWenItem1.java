/*
 * Shows one follow-up entry in expanded form. The supplementary question and the automatic
 * transcription each get a coloured prefix, recorded audio goes to an AudioPlayerView, and
 * attached photos and videos become PavBean items shown by a PhotoAndVideoShowView. setData stores
 * the reply head, the UserPursue and a flag, then requestData rebuilds the children from the
 * UserPursue. The flag controls the bottom divider, and the media container is cleared before each
 * rebuild.
 */
package cn.welnotor.android.view;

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
import cn.welnotor.android.entity.OwnConsultReplyHead;
import cn.welnotor.android.entity.UserPursue;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.SpannUtil;
import cn.welnotor.android.voiceorder.bean.PavBean;
import cn.welnotor.android.voiceorder.view.AudioPlayerView;
import cn.welnotor.android.voiceorder.view.PhotoAndVideoShowView;

import java.util.ArrayList;
import java.util.List;

public class ConsultZhuiWenItem1 extends LinearLayout {

	private Context mContext;

	private View rootView;

	private View line;
	private TextView zxzx_tv_content;
	private AudioPlayerView yywls_rv;
	private TextView zxzx_tv_time;
	private OwnConsultReplyHead mData = null;
	private CallBack_Zhuiwen mCallBack;
	private UserPursue mUserpursue;
	private boolean isHidden;
	private LinearLayout add_lawyer_pav;

	private ExpandTextView audio_content;

	public ConsultZhuiWenItem1(Context context) {
		super(context);
		init(context);
	}

	public ConsultZhuiWenItem1(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ConsultZhuiWenItem1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context mContext) {
		this.mContext = mContext;
		rootView = LayoutInflater.from(mContext).inflate(
				R.layout.layout_consult_item_zhuiwen1, this);

		zxzx_tv_content = (TextView) rootView
				.findViewById(R.id.zxzx_tv_content);
		zxzx_tv_time = (TextView) rootView.findViewById(R.id.tvTime);
		yywls_rv = (AudioPlayerView) rootView.findViewById(R.id.yywls_rv);
		audio_content = (ExpandTextView) rootView
				.findViewById(R.id.audio_content);

		add_lawyer_pav = (LinearLayout) rootView
				.findViewById(R.id.add_lawyer_pav);

		line = rootView.findViewById(R.id.bottom_line);

	}

	public void setData(OwnConsultReplyHead data, UserPursue mUserpursue,
			boolean hidden) {
		mData = data;
		this.mUserpursue = mUserpursue;
		this.isHidden = hidden;
		requestData();
	}

	private void requestData() {
		String time;
		if (mUserpursue.getCreateTime() != 0l) {
			time = DateUtil.getConsultTime(mUserpursue.getCreateTime());
		} else {
			time = "";
		}

		zxzx_tv_time.setText(time);
		// TextUtils.isEmpty covers both null and "", so empty content hides the text view as well.
		if (TextUtils.isEmpty(mUserpursue.getContent())) {
			zxzx_tv_content.setVisibility(View.GONE);
		} else {
			zxzx_tv_content.setVisibility(View.VISIBLE);
			// SpannUtil.indexOfColor receives the full string, the prefix to find in it and the
			// colour #FE841D for that prefix.
			zxzx_tv_content.setText(SpannUtil.indexOfColor("补充问题："
					+ mUserpursue.getContent(), "补充问题：", "#FE841D"));
		}

		if (!TextUtils.isEmpty(mUserpursue.getAudiotocontent())) {
			audio_content.setVisibility(View.VISIBLE);
			audio_content.setText(SpannUtil.indexOfColor("自动转换："
					+ mUserpursue.getAudiotocontent(), "自动转换：", "#FE841D"));
		} else {
			audio_content.setVisibility(View.GONE);

		}

		String audioLength = mUserpursue.getAudioLength();
		if (!TextUtils.isEmpty(audioLength)) {
			yywls_rv.setVisibility(View.VISIBLE);
			yywls_rv.setRecordArt(Integer.parseInt(audioLength),
					mUserpursue.getAudioPath(), "", true, true);
		} else {
			yywls_rv.setVisibility(View.GONE);
		}
		// Clearing first matters because each call adds a fresh PhotoAndVideoShowView. Without it,
		// calling setData twice on a reused item would stack two galleries.
		add_lawyer_pav.removeAllViews();
		List<PavBean> list = new ArrayList<PavBean>();
		if (mUserpursue.getMediaList() != null
				&& mUserpursue.getMediaList().size() > 0) {
			// Each media entry becomes one PavBean. Type "video" uses the thumb as the image and
			// the path as the video; any other type uses the path as the image. Both are joined to
			// the file domain with getMergedURL. For example, one video and two images give three
			// beans, only one of which has a video path.
			for (int i = 0; i < mUserpursue.getMediaList().size(); i++) {
				PavBean bean = new PavBean();
				if ("video".equals(mUserpursue.getMediaList().get(i).getType())) {
					bean.setImgPath(UrlConstant.getMergedURL(
							UrlConstant.BASE_DOMAIN_NAME_FILE, mUserpursue
									.getMediaList().get(i).getThumb()));
					bean.setVideoPath(UrlConstant.getMergedURL(
							UrlConstant.BASE_DOMAIN_NAME_FILE, mUserpursue
									.getMediaList().get(i).getPath()));
				} else {

					bean.setImgPath(UrlConstant.getMergedURL(
							UrlConstant.BASE_DOMAIN_NAME_FILE, mUserpursue
									.getMediaList().get(i).getPath()));
				}
				list.add(bean);
			}
			// The gallery is added only when at least one media entry exists, so a null or empty
			// list leaves the container empty.
			PhotoAndVideoShowView pavs = new PhotoAndVideoShowView(mContext);
			pavs.setData(list, true);
			add_lawyer_pav.addView(pavs);

		}
		// true hides the bottom line and false shows it again, which matters when an item is
		// reused with a different flag.
		if (isHidden) {
			line.setVisibility(View.GONE);
		} else {
			line.setVisibility(View.VISIBLE);
		}
	}

	public static interface CallBack_Zhuiwen {
		/**
		 * item内的追问点击监听
		 * 
		 * @param parent
		 * @param v
		 * @param data
		 */
		public void zhuiwen(ViewGroup parent, View v, OwnConsultReplyHead data);
	}

	public void setmCallBack(CallBack_Zhuiwen mCallBack) {
		this.mCallBack = mCallBack;
	}
}
