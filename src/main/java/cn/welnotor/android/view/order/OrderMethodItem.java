/*
 * Displays one service line of a plan, with a name and a quota, and opens an explanatory dialog
 * when tapped. init inflates the row layout and, separately, a dialog layout. It wraps the dialog
 * layout in a Dialog and wires a click on the row to show it. setData fills the row and picks the
 * dialog text by matching the service name, so it must run before a tap for the dialog to show
 * anything.
 */
package cn.welnotor.android.view.order;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

/**
 * 详情页方案服务部分自定义控件
 * 
 */
public class OrderMethodItem extends LinearLayout {
	private Context mContext;
	private View view;
	private LayoutInflater inflater;
	private TextView tvName, tvNumber;
	private TextView dialogTxt;

	public OrderMethodItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OrderMethodItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderMethodItem(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		view = inflater.inflate(R.layout.layout_common_method_item, this);
		tvName = (TextView) view.findViewById(R.id.tv_order_method_item_name);
		tvNumber = (TextView) view
				.findViewById(R.id.tv_order_method_item_num);

		// The dialog view is inflated with a null parent because it belongs to the dialog's
		// window, not to this row. setContentView below attaches it.
		View dialogView = inflater.inflate(R.layout.dialog_order_method, null);
		dialogTxt = (TextView) dialogView
				.findViewById(R.id.dialog_order_method_txt);
		// One dialog per row is created up front and reused for every tap. Touching outside it
		// dismisses it.
		final Dialog dialog = new Dialog(mContext,
				R.style.Activity_Dialog_Theme);
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(true);

		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.show();
			}
		});
	}

	public void setData(String name, String number) {
		tvName.setText(name);
		// number must be non-null. "0" means no limit; any other value is shown in crimson
		// (#DC143C) followed by a grey (#333333) suffix.
		if (number.equals("0")) {
			tvNumber.setText("不限次数");
		} else {
			tvNumber.setText(Html
					.fromHtml(String
							.format("<font color='#DC143C'>%s</font><font color='#333333'>份以内</font>",
									number)));
		}

		// 弹窗信息设置
		if (name.equals("电话邮件咨询服务")) {
			// Names are matched exactly. A name outside these eight leaves dialogTxt with whatever
			// it already held, which is empty on first use.
			dialogTxt.setText(getResources().getString(
					R.string.enterprise_dianhua));
		} else if (name.equals("合同文书起草及审核修改")) {
			dialogTxt.setText(getResources().getString(
					R.string.enterprise_hetong));
		} else if (name.equals("规范制度的起草及审核修改")) {
			dialogTxt.setText(getResources().getString(
					R.string.enterprise_guifan));
		} else if (name.equals("出具催款、维权等各类法律函件")) {
			dialogTxt.setText(getResources().getString(
					R.string.enterprise_chuju));
		} else if (name.equals("起草争议解决及诉讼文书服务")) {
			dialogTxt.setText(getResources().getString(
					R.string.enterprise_qicao));
		} else if (name.equals("服务方所在地现场服务")) {
			dialogTxt.setText(getResources().getString(
					R.string.enterprise_fuwufang));
			// For the three on-site and lecture services, the quota line is rewritten with a
			// per-visit suffix. This replaces the text set above, including the no-limit text when
			// number is "0".
			tvNumber.setText(Html
					.fromHtml(String
							.format("<font color='#DC143C'>%s</font><font color='#333333'>次以内</font>",
									number)));
		} else if (name.equals("用户指定地点现场服务")) {
			dialogTxt.setText(getResources().getString(
					R.string.enterprise_xianchang));
			tvNumber.setText(Html
					.fromHtml(String
							.format("<font color='#DC143C'>%s</font><font color='#333333'>次以内</font>",
									number)));
		} else if (name.equals("用户指定地点法律讲座")) {
			dialogTxt.setText(getResources().getString(
					R.string.enterprise_jiangzuo));
			tvNumber.setText(Html
					.fromHtml(String
							.format("<font color='#DC143C'>%s</font><font color='#333333'>次以内</font>",
									number)));
		}
	}

}
