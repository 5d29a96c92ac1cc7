/*
 * Builds one timeline row per OrderDynamics entry for a list view of an order's history, choosing
 * title, body text, colors and click actions from the entry's type id. getView inflates a new row
 * each call, fills a ViewHolder, then a switch over type ids 1 to 17 sets the widgets for that
 * event kind. Amounts are divided by 100 before being shown with a yuan suffix. Rows for refund
 * and platform-mediation events start a detail activity when tapped, and long texts in the
 * service-complete and service-confirmed rows get an expand/collapse toggle.
 */
package cn.welnotor.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.BackMoneyquest1;
import cn.welnotor.android.entity.xin.OrderDynamics;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.xorders.ui.BackMoneyquest;

import java.util.List;

public class Orders_stateAdapter extends BaseAdapter {

	/**
	 * Backing entries in display order; getCount, getItem and getView index into it directly, so
	 * it must not be null.
	 */
	private List<OrderDynamics> list;
	private LayoutInflater inflater;
	/**
	 * Kept for starting detail activities from the click listeners in getView.
	 */
	private Context context;

	public Orders_stateAdapter(Context context, List<OrderDynamics> list) {
		super();
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the list index, not an id from the entry.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, so settings from one event type never carry over
		// into another row.
		ViewHolder vh = new ViewHolder();
		convertView = inflater.inflate(R.layout.activity_orderdetails_orderdynamics_item, null);
		vh.listtitle = (TextView) convertView.findViewById(R.id.listtitle);
		vh.liststatetext = (TextView) convertView.findViewById(R.id.liststatetext);
		vh.numprice = (TextView) convertView.findViewById(R.id.numprice);
		vh.creatordertimestate = (TextView) convertView.findViewById(R.id.creatordertimestate);
		vh.userstate = (TextView) convertView.findViewById(R.id.userstate);
		vh.listline = convertView.findViewById(R.id.listline);
		vh.orderdongtai = (ImageView) convertView.findViewById(R.id.orderdongtai);
		vh.lookmoreimg = (ImageView) convertView.findViewById(R.id.lookmoreimg);
		convertView.setTag(vh);

		// Final copy of the body text view so the anonymous toggle listeners in cases 7 and 8 can
		// capture it.
		final TextView liststatext = vh.liststatetext;
		// Unknown type ids fall to default and leave the inflated layout's own text and visibility
		// in place.
		switch (list.get(position).getTypeId()) {
		// Creation event: system attribution and no body text or divider; it is the only case that
		// sets the image resource on the status dot.
		case 1:
			vh.listtitle.setText("创建订单");

			vh.userstate.setText("【系统】");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));
			vh.liststatetext.setVisibility(View.GONE);
			vh.listline.setVisibility(View.GONE);
			vh.orderdongtai.setImageResource(R.drawable.bluecicle);

			// Every case ends with this check: the more-indicator is shown only when the body text
			// has 100 or more characters, otherwise it is removed from layout.
			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
			}

			break;
		case 2:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("竞标报价");
			// Bid and re-quote rows name the lawyer in both the price label and the bracketed
			// attribution.
			vh.numprice.setText(list.get(position).getExtLawyerName() + "竞标的价格为:");
			vh.userstate.setText("【" + list.get(position).getExtLawyerName() + "律师】");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));
			// The amount is divided by 100 before display, so 25000 is shown as 250 followed by
			// the yuan sign, all in red.
			SpannableString span2 = new SpannableString(list.get(position).getExtMoney() / 100 + "元");
			span2.setSpan(new ForegroundColorSpan(Color.RED), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			vh.liststatetext.setText(span2);
			vh.listline.setVisibility(View.VISIBLE);

			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
			}

			break;
		case 3:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("修改报价");
			vh.numprice.setText(list.get(position).getExtLawyerName() + "修改的报价为:");

			vh.userstate.setText("【" + list.get(position).getExtLawyerName() + "律师】");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));
			SpannableString span3 = new SpannableString(list.get(position).getExtMoney() / 100 + "元");
			span3.setSpan(new ForegroundColorSpan(Color.RED), 0, span3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			vh.liststatetext.setText(span3);
			vh.listline.setVisibility(View.VISIBLE);

			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
			}

			break;
		case 4:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("撤销订单");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));
			// Revoke reason ids 1 to 4 each map to a fixed message; any other id sets no text, so
			// the body keeps the layout's default.
			if (1 == list.get(position).getExtRevokeReasonId()) {
				vh.liststatetext.setText("您已撤销订单,撤销原因为【需求变化】");
			} else if (2 == list.get(position).getExtRevokeReasonId()) {
				vh.liststatetext.setText("您已撤销订单,撤销原因为【没有合适的律师】");
			} else if (3 == list.get(position).getExtRevokeReasonId()) {
				vh.liststatetext.setText("您已撤销订单,撤销原因为【律师报价不合理】");
			} else if (4 == list.get(position).getExtRevokeReasonId()) {
				vh.liststatetext.setText("您已撤销订单,撤销原因为【不需要服务了】");
			}

			vh.listline.setVisibility(View.VISIBLE);

			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
			}

			break;
		case 5:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("订单流标");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));
			vh.liststatetext.setText("订单已流标,原因为：客户未在规定期限选择律师进行付款.");
			vh.listline.setVisibility(View.VISIBLE);

			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
			}

			break;
		case 6:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("付款成功");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));

			// The amount is divided by 100 and embedded between a 5-character prefix and a fixed
			// escrow notice.
			SpannableString span6 = new SpannableString("您已付款:" + (list.get(position).getExtMoney() / 100)
					+ "元，该等费用由示例平台托管，将于服务完成并确认后支付至律师账户。");
			// Red starts at index 5, just after the 5-character prefix, and stops 30 characters
			// before the end of the whole string.
			span6.setSpan(new ForegroundColorSpan(Color.RED), 5, span6.length() - 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			vh.liststatetext.setText(span6);
			vh.listline.setVisibility(View.VISIBLE);

			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
			}

			break;
		case 7:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("服务完成");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));
			// Body is the lawyer's name, a colon and the entry's text, so its length decides
			// whether the toggle below appears.
			vh.liststatetext.setText(list.get(position).getExtLawyerName() + " : "
					+ list.get(position).getExtContext());
			vh.listline.setVisibility(View.VISIBLE);

			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
				// toggles the text between expanded and collapsed on each click
				vh.lookmoreimg.setOnClickListener(new View.OnClickListener() {

					// Per-row click counter starting at 1: the first click makes it 2 and sets 5
					// max lines, the second makes it 3 and sets 2, and so on alternately.
					private int clickCount = 1;

					@Override
					public void onClick(View v) {
						clickCount++;
						if (clickCount % 2 == 0) {
							liststatext.setMaxLines(5);
						} else {
							liststatext.setMaxLines(2);
						}
					}
				});
			}

			break;
		case 8:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("确认服务");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));
			// Shows the user's assessment after a fixed prefix; long assessments get the same
			// toggle as case 7.
			vh.liststatetext.setText("您:" + list.get(position).getExtUserAssess());
			vh.listline.setVisibility(View.VISIBLE);

			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
				vh.lookmoreimg.setOnClickListener(new View.OnClickListener() {

					private int clickCount = 1;

					@Override
					public void onClick(View v) {
						clickCount++;
						if (clickCount % 2 == 0) {
							liststatext.setMaxLines(5);
						} else {
							liststatext.setMaxLines(2);
						}

					}
				});
			}

			break;
		case 9:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("申请退款");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));
			// Refund request rows show a blue link-style label instead of event text.
			SpannableString span9 = new SpannableString("查看详情 》 ");
			span9.setSpan(new ForegroundColorSpan(Color.rgb(69, 157, 222)), 0, span9.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			vh.liststatetext.setText(span9);
			vh.liststatetext.setTextColor(Color.rgb(124, 183, 234));

			// Tapping the label opens the refund detail screen with the refund reason id and
			// refund id as extras.
			vh.liststatetext.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(context, BackMoneyquest1.class);
					intent.putExtra("detaild", "456");
					intent.putExtra("extRefundReasonId", list.get(position).getExtRefundReasonId());
					intent.putExtra("refundid", list.get(position).getExtRefundId());
					// The screen is started only for a nonzero refund id; with id 0 the tap does
					// nothing.
					if (0 != list.get(position).getExtRefundId()) {
						context.startActivity(intent);
					}
				}
			});

			vh.listline.setVisibility(View.VISIBLE);

			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
			}

			break;
		case 10:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("同意退款");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));

			vh.liststatetext.setText(list.get(position).getExtLawyerName() + " : " + "同意退款");

			vh.listline.setVisibility(View.VISIBLE);
			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
			}

			break;
		case 11:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("另行协商");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));
			vh.liststatetext.setText(list.get(position).getExtLawyerName() + " : " + "另行协商");
			vh.listline.setVisibility(View.VISIBLE);

			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
			}

			break;
		case 12:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("撤销退款申请");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));
			vh.liststatetext.setText("撤销退款申请");

			vh.listline.setVisibility(View.VISIBLE);
			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
			}

			break;
		case 13:
			vh.liststatetext.setVisibility(View.VISIBLE);
			// Modified refund request opens the same screen with the same extras and zero-id check
			// as case 9.
			vh.listtitle.setText("修改退款申請");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));
			SpannableString span13 = new SpannableString("查看详情 》 ");
			span13.setSpan(new ForegroundColorSpan(Color.rgb(69, 157, 222)), 0, span13.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			vh.liststatetext.setText(span13);
			vh.liststatetext.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, BackMoneyquest1.class);
					intent.putExtra("detaild", "456");
					intent.putExtra("extRefundReasonId", list.get(position).getExtRefundReasonId());
					intent.putExtra("refundid", list.get(position).getExtRefundId());
					if (0 != list.get(position).getExtRefundId()) {
						context.startActivity(intent);
					}
				}
			});
			vh.listline.setVisibility(View.VISIBLE);
			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
			}
			break;
		case 14:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("已退款");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));
			vh.liststatetext.setText("已退款");

			vh.listline.setVisibility(View.VISIBLE);
			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
			}

			break;
		case 15:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("申请平台调处");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));
			SpannableString span15 = new SpannableString("查看详情 》 ");
			span15.setSpan(new ForegroundColorSpan(Color.rgb(69, 157, 222)), 0, span15.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			vh.liststatetext.setText(span15);
			vh.liststatetext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Mediation rows open a different screen and pass the platform id under the
					// same "refundid" key used by the refund screens.
					Intent intent = new Intent(context, BackMoneyquest.class);
					intent.putExtra("detaild", "789");
					intent.putExtra("refundid", list.get(position).getExtPlatformId());
					// A platform id of 0 leaves the tap without effect.
					if (0 != list.get(position).getExtPlatformId()) {
						context.startActivity(intent);
					}
				}
			});

			vh.listline.setVisibility(View.VISIBLE);
			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
			}

			break;
		case 16:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("订单结束");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));
			vh.liststatetext.setText("订单结束");

			vh.listline.setVisibility(View.VISIBLE);
			// Order-end row sets the status dot's background rather than its image resource.
			vh.orderdongtai.setBackgroundResource(R.drawable.bluecicle);

			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);
			}
			break;
		case 17:
			vh.liststatetext.setVisibility(View.VISIBLE);
			vh.listtitle.setText("选定律师，正在付款");
			vh.creatordertimestate.setText(DateUtil.parserTimeLongToString(list.get(position).getCreateTime()));

			// Body text is set only when the amount is nonzero and the lawyer name is non-empty;
			// otherwise the layout's default text stays.
			if (list.get(position).getExtMoney() != 0) {

				SpannableString spannable17 = new SpannableString("您正在按照" + list.get(position).getExtLawyerName() + "的报价【"
						+ list.get(position).getExtMoney() / 100 + "元】进行付款。");

				if (!TextUtils.isEmpty(list.get(position).getExtLawyerName())) {
					// Start is 5 prefix characters plus the name plus 4 more, so with a
					// 2-character name red begins at index 11; ending 6 before the end keeps the
					// closing bracket and the 5 trailing characters black, so the amount and its
					// yuan sign are red.
					spannable17.setSpan(new ForegroundColorSpan(Color.RED),
							list.get(position).getExtLawyerName().length() + 9, spannable17.length() - 6,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					vh.liststatetext.setText(spannable17);

				}
			}
			vh.listline.setVisibility(View.VISIBLE);

			if (vh.liststatetext.length() < 100) {
				vh.lookmoreimg.setVisibility(View.GONE);
			} else {
				vh.lookmoreimg.setVisibility(View.VISIBLE);

			}

			break;
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Holds the row's widget references; one is made and tagged on each inflated row.
	 */
	class ViewHolder {
		TextView listtitle;
		TextView liststatetext;
		TextView creatordertimestate;
		TextView numprice;
		TextView userstate;
		View listline;
		ImageView orderdongtai;
		ImageView lookmoreimg;

	}

}
