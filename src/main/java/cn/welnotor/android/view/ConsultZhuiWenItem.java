/*
 * Shows one follow-up entry of a consultation reply. Its time, text and recorded audio come from a
 * UserPursue, while the OwnConsultReplyHead decides whether the follow-up button appears and is
 * handed back when that button is tapped. Callers build the view, optionally register a
 * CallBack_Zhuiwen with setmCallBack, then call setData, which stores the inputs and refreshes the
 * child views at once. Each setData call sets the button, content and audio visibility again, so a
 * reused item keeps none of these from an earlier entry.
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
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.entity.OwnConsultReplyHead;
import cn.welnotor.android.entity.UserPursue;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.voiceorder.view.RecordArticleView;

public class ConsultZhuiWenItem extends LinearLayout {

	private Context mContext;

	private View rootView;

	private TextView zxzx_tv_zhuiwen;
	private TextView zxzx_tv_content;
	private RecordArticleView yywls_rv;
	private TextView zxzx_tv_time;
	private OwnConsultReplyHead mData = null;
	private CallBack_Zhuiwen mCallBack;
	private TextView consult_reply_user_name;
	private boolean isShow;
	private UserPursue mUserpursue;

	public ConsultZhuiWenItem(Context context) {
		super(context);
		init(context);
	}

	public ConsultZhuiWenItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ConsultZhuiWenItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Inflates the layout into this LinearLayout itself, with this as the attach root, so the
	 * lookups below search this view's own tree.
	 */
	private void init(Context mContext) {
		this.mContext = mContext;
		rootView = LayoutInflater.from(mContext).inflate(
				R.layout.layout_consult_item_zhuiwen, this);

		zxzx_tv_content = (TextView) rootView
				.findViewById(R.id.zxzx_tv_content);
		zxzx_tv_time = (TextView) rootView.findViewById(R.id.zxzx_tv_time);
		zxzx_tv_zhuiwen = (TextView) rootView.findViewById(R.id.zxzx_tv_zhuiwen);
		consult_reply_user_name = (TextView) rootView.findViewById(R.id.consult_reply_user_name);
		yywls_rv = (RecordArticleView) rootView.findViewById(R.id.yywls_rv);
		// The tap is forwarded only when setData has supplied data, a callback is registered and
		// the button is visible. The parent argument is always null, and the view passed is this
		// item, not the button.
		zxzx_tv_zhuiwen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mData != null && mCallBack != null
						&& zxzx_tv_zhuiwen.getVisibility() == View.VISIBLE) {
					mCallBack.zhuiwen(null, ConsultZhuiWenItem.this, mData);
				}
			}
		});
	}

	/**
	 * isShow only permits the follow-up button; requestData still requires the current user to be
	 * the questioner. A tap does nothing until this has been called.
	 */
	public void setData(OwnConsultReplyHead data, UserPursue mUserpursue,
			boolean isShow) {
		mData = data;
		this.mUserpursue = mUserpursue;
		this.isShow = isShow;
		requestData();
	}

	private void requestData() {
		// The button is shown only to the questioner when isShow is set, and hidden otherwise.
		if (isShow && mData.getQuestionerId() == LoginManagerNew.getInstance().getUserEntity().getId()) {
			zxzx_tv_zhuiwen.setVisibility(View.VISIBLE);
		} else {
			zxzx_tv_zhuiwen.setVisibility(View.GONE);
		}

		String time;
		// A create time of 0 is treated as absent, so the time label becomes empty instead of a
		// formatted date.
		if (mUserpursue.getCreateTime() != 0l) {
			time = DateUtil.getConsultTime(mUserpursue.getCreateTime());
		} else {
			time = "";
		}

		zxzx_tv_time.setText(time);
		// Only null hides the content; an empty string still shows.
		if (mUserpursue.getContent() == null) {
			zxzx_tv_content.setVisibility(View.GONE);
		}else {
			zxzx_tv_content.setVisibility(View.VISIBLE);
			zxzx_tv_content.setText(mUserpursue.getContent());
		}
		
		// A null or empty length hides the player. Any other value is parsed with
		// Integer.parseInt, which throws NumberFormatException for non-numeric text.
		String audioLength = mUserpursue.getAudioLength();
		if (!TextUtils.isEmpty(audioLength)) {
			yywls_rv.setVisibility(View.VISIBLE);
			yywls_rv.setRecordArt(Integer.parseInt(audioLength),
					mUserpursue.getAudioPath(), "", true, true);
		} else {
			yywls_rv.setVisibility(View.GONE);
		}
	}

	/**
	 * Implemented by the host to react to the follow-up button in an item.
	 */
	public static interface CallBack_Zhuiwen {
		/**
		 * item内的追问按钮点击监听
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
