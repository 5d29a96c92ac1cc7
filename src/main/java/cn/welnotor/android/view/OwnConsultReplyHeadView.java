/*
 * Fills the header of a user's own consultation: answered state, title, text, a line of law type,
 * time and location, and the asker's avatar and name. setData builds the location from the
 * non-empty country, province and city parts and leaves it out when the data asks to hide the
 * area. A null header shows a message and closes the activity when the message is dismissed, so
 * the context must be a BaseActivity.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.entity.OwnConsultReplyHead;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.UrlUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

public class OwnConsultReplyHeadView extends LinearLayout {
	private LayoutInflater inflater;
	private TextView isExplain,title,content,date;
	private ImageView consult_reply_user_head;
	private TextView consult_reply_user_name;
	private Context mContext;

	public OwnConsultReplyHeadView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OwnConsultReplyHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public OwnConsultReplyHeadView(Context context) {
		super(context);
		init(context);
	}
	private void init(Context context) {
		mContext=context;
		inflater = LayoutInflater.from(context);
		// The layout is inflated into this view, so the remaining labels are found directly on
		// this view.
		isExplain =(TextView) inflater.inflate(
				R.layout.layout_ownconsult_reply_head_item_view, this).findViewById(R.id.consult_reply_explain);
		title =(TextView) findViewById(R.id.consult_reply_title);
		content =(TextView) findViewById(R.id.consult_reply_explain_content);
		date=(TextView) findViewById(R.id.consult_reply_head_date);
		consult_reply_user_head=(ImageView) findViewById(R.id.consult_reply_user_head);
		consult_reply_user_name=(TextView) findViewById(R.id.consult_reply_user_name);
	}
	
	public void setData(OwnConsultReplyHead headData)
	{
		if(headData!=null)
		{
			// Only "Y" counts as answered; any other value shows unanswered.
			if(headData.getIsReply().equals("Y"))
			{
				isExplain.setText("已解答");
			}
			else
			{
				isExplain.setText("未解答");
			}
			title.setText(headData.getTitle());
			content.setText(headData.getContent());
			String area = "";
			// Each non-empty part adds a leading space, so country "A" and city "C" with no
			// province give " A C".
			if (!TextUtils.isEmpty(headData.getIpCountry())) {
				area += " " + headData.getIpCountry();
			}
			if (!TextUtils.isEmpty(headData.getIpProvince())) {
				area += " " + headData.getIpProvince();
			}
			if (!TextUtils.isEmpty(headData.getIpCity())) {
				area += " " + headData.getIpCity();
			}
			// A trailing " |" is added only when some part exists, giving " A C |"; with no parts
			// the area stays empty.
			if (!area.equals("")) {
				area = area + " |";
			}
			
			// With ipDisable "0" the line is just law type and time, e.g. "L | T"; otherwise " |"
			// and the area follow, e.g. "L | T | A C |", or "L | T |" when the area is empty.
			if(headData.getIpDisable()!=null&&headData.getIpDisable().equals("0"))//ipDisable为0时不显示地区
			{
				date.setText(headData.getLawType()+" | "+headData.getTime());
			}
			else
			{
				date.setText(headData.getLawType()+" | "+headData.getTime()+" |"+area);
			}
			// Only "0" means anonymous; null or any other value loads the asker's avatar, with the
			// default image as placeholder, and shows the asker's name.
			if(headData.getAnonym()!=null&&headData.getAnonym().equals("0"))//是否匿名	0：匿名 1：非匿名
			{
				consult_reply_user_head.setImageResource(R.drawable.moren_touxiang);
				consult_reply_user_name.setText("发布人:匿名");
			}
			else
			{
				//设置头像
				ImageLoader.getInstance().displayImage(
						UrlUtils.getMergedURL(headData
								.getProfileImage()),
						consult_reply_user_head,
						ImageUtil.getDisplayImageOptions(R.drawable.moren_touxiang));
	
					consult_reply_user_name.setText("发布人:" + headData.getQuestioner());
			}
		}
		else
		{
			((BaseActivity) mContext).showToast("没有该条数据",
					new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface arg0) {
							((BaseActivity) mContext).finish();
						}
					});
		}
	}

}
