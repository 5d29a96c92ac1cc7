/*
 * Renders a simpler consultation row. The constructors inflate a fixed item layout into this
 * LinearLayout and cache its text views, and one of two setData overloads fills them from a
 * Consult or an OwnConsul. Both overloads set every text they use, so each bind fully overwrites
 * the title, date, content, law type and reply count.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.entity.OwnConsul;
import cn.welnotor.android.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeConsultItemView extends LinearLayout {
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Inflate attaches the layout to this view and returns it, so the lookups in init search this
	 * view.
	 */
	private View rootView;
	private TextView tv_consult_item_title;
	private TextView tv_consult_item_date;
	private TextView tv_consult_item_content;
	private TextView tv_consult_item_type;
	private TextView tv_consult_item_reply;
	private TextView tv_user_help;

	public HomeConsultItemView(Context context) {
		super(context);
		init(context);
	}

	public HomeConsultItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HomeConsultItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.layout_home_consult_list_item,
				this);
		tv_consult_item_title = (TextView) rootView
				.findViewById(R.id.tv_consult_item_title);
		tv_consult_item_date = (TextView) rootView
				.findViewById(R.id.tv_consult_item_date);
		tv_consult_item_content = (TextView) rootView
				.findViewById(R.id.tv_consult_item_content);
		tv_consult_item_type = (TextView) rootView
				.findViewById(R.id.tv_consult_item_type);
		tv_consult_item_reply = (TextView) rootView
				.findViewById(R.id.tv_consult_item_reply);
		tv_user_help = (TextView) rootView.findViewById(R.id.tv_user_help);
	}

	/**
	 * Dates are epoch milliseconds formatted as yyyy-MM-dd HH:mm:ss, and a time of 0 leaves the
	 * date empty. A null reply count is shown as "0", so null gives "0" and 5 gives "5".
	 */
	public void setData(Consult consult) {
		tv_consult_item_title.setText(consult.getTitle());

		String time = "";
		if (consult.getTime() != 0) {
			SimpleDateFormat timeFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			time = timeFormat.format(new Date(consult.getTime()));
		}
		tv_consult_item_date.setText(time);
		tv_consult_item_content.setText(consult.getContent());
		tv_consult_item_type.setText(consult.getLawType());
		tv_consult_item_reply
				.setText(consult.getLawyerReplyCount() == null ? "0"
						: consult.getLawyerReplyCount() + "");

	}

	/**
	 * This overload hides the help label, which the Consult overload never touches, and it formats
	 * the date through DateUtil.getConsultTime instead of a fixed pattern.
	 */
	public void setData(OwnConsul consult) {
		tv_user_help.setVisibility(View.GONE);
		tv_consult_item_title.setText(consult.getTitle());

		String time = "";
		if (consult.getTime() != 0) {
			time = DateUtil.getConsultTime(consult.getTime());
		}
		tv_consult_item_date.setText(time);
		tv_consult_item_content.setText(consult.getContent());
		tv_consult_item_type.setText(consult.getLawType());
		tv_consult_item_reply
				.setText(consult.getLawyerReplyCount() == null ? "0"
						: consult.getLawyerReplyCount() + "");

	}

}
