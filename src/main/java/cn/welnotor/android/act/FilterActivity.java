/*
 * Lets the user pick an order category and a sort field with a direction, then passes the choices
 * back to the caller. init reads ordType, sort and orderType from the launching intent's extras
 * and turns them into the two summary labels. The shared click listener does one of four things:
 * it finishes, clears sorting, toggles the sort panel, or sets type and data and opens a list
 * dialog. The dialog's item handler reads type to decide which fields to write, so type and data
 * must be set before showdialog runs. OK returns all three strings with result code 10, while
 * cancel finishes without setting a result.
 */
package cn.welnotor.android.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件页面
 * 
 */
public class FilterActivity extends BaseActivity {
	private LinearLayout llCancel, llok;

	private RelativeLayout rlOrderDate, rlOrderType, rlPrice, rlShengyu,
			rlXiangying, rlnosort, llpx;

	private LinearLayout llpxcontent;

	private ImageView img;

	/**
	 * Selects which list the dialog shows and how a pick is stored: 0 order category, 1 publish
	 * time, 2 remaining response time, 3 responder count, 4 price.
	 */
	private int type = 0;

	private TextView tvOrderType;

	private TextView tvOrdType;
	/**
	 * Sort direction code. For publish time "1" means far to near. For the other fields "0" means
	 * the first direction listed. init replaces this initial value.
	 */
	private String orderType = "0";
	private String ordType;
	private String sort;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter);
		init();
	}

	private void init() {
		llCancel = (LinearLayout) findViewById(R.id.activity_filter_tv_cancel);
		rlOrderDate = (RelativeLayout) findViewById(R.id.activity_filter_rl_order_date);
		rlOrderType = (RelativeLayout) findViewById(R.id.activity_filter_rl_order_type);
		rlPrice = (RelativeLayout) findViewById(R.id.activity_filter_rl_price);
		rlShengyu = (RelativeLayout) findViewById(R.id.activity_filter_rl_shengyu_xiangying_date);
		rlXiangying = (RelativeLayout) findViewById(R.id.activity_filter_rl_xiangying_renshu);
		llpx = (RelativeLayout) findViewById(R.id.activity_filter_ll_px);
		llpxcontent = (LinearLayout) findViewById(R.id.activity_filter_ll_px_content);
		img = (ImageView) findViewById(R.id.activity_filter_ll_px_img);
		tvOrderType = (TextView) findViewById(R.id.activity_filter_ll_px_tv);
		tvOrdType = (TextView) findViewById(R.id.tv_order_type_filter);
		llok = (LinearLayout) findViewById(R.id.activity_filter_tv_ok);
		rlnosort = (RelativeLayout) findViewById(R.id.activity_filter_rl_no_sort);
		// getExtras() must be non-null, so the caller has to start this screen with extras or
		// these calls throw; missing keys fall back to "", which the "all" and "default" branches
		// test.
		orderType = this.getIntent().getExtras()
				.getString("orderType", "");
		sort = this.getIntent().getExtras()
				.getString("sort", "");
		ordType = this.getIntent().getExtras()
				.getString("ordType", "");
		// A non-empty code outside "0" to "4" matches no branch and leaves the layout's own text.
		if (!ordType.equals("")) {

			if (ordType.equals("0")) {
				tvOrdType.setText("合同文书定制");
			} else if (ordType.equals("1")) {
				tvOrdType.setText("合同文书审核");
			} else if (ordType.equals("2")) {
				tvOrdType.setText("企业全年服务");
			} else if (ordType.equals("3")) {
				tvOrdType.setText("电话咨询");
			} else if (ordType.equals("4")) {
				tvOrdType.setText("一键委托律师");
			}
		} else {
			tvOrdType.setText("全部");
		}

		if (!sort.equals("")) {
			// Each label shows the direction matching the stored code, so reopening the screen
			// shows the earlier pick; e.g. sort "lawcount" with orderType "0" shows many to few.
			if (sort.equals("ord_time")) {
				tvOrderType.setText("发布时间："
						+ (orderType.equals("1") ? "由远到近" : "由近到远"));
			}
			if (sort.equals("lawcount")) {
				tvOrderType.setText("响应人数："
						+ (orderType.equals("0") ? "由多到少" : "由少到多"));
			}
			if (sort.equals("surplus_date")) {
				tvOrderType.setText("剩余响应时间："
						+ (orderType.equals("0") ? "由长到短" : "由短到长"));
			}
			if (sort.equals("c.index")) {
				tvOrderType.setText("价格区间："
						+ (orderType.equals("0") ? "由高到低" : "由低到高"));
			}
		} else {
			tvOrderType.setText("默认");
		}
		// All nine clickable views share one listener, which dispatches on the view id.
		rlnosort.setOnClickListener(click);
		llok.setOnClickListener(click);
		llpx.setOnClickListener(click);
		llCancel.setOnClickListener(click);
		rlOrderDate.setOnClickListener(click);
		rlOrderType.setOnClickListener(click);
		rlPrice.setOnClickListener(click);
		rlShengyu.setOnClickListener(click);
		rlXiangying.setOnClickListener(click);
	}

	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.activity_filter_tv_cancel:
				FilterActivity.this.finish();
				break;
			case R.id.activity_filter_tv_ok:
				Intent intent = new Intent(FilterActivity.this,
						EntrustActivity.class);
				Log.d("wen", "ordType" + orderType + "orderType" + orderType
						+ "sort" + sort);
				intent.putExtra("ordType", ordType);
				intent.putExtra("orderType", orderType);
				intent.putExtra("sort", sort);
				// All three values are sent back even if unchanged.
				FilterActivity.this.setResult(10, intent);
				FilterActivity.this.finish();
				break;
			case R.id.activity_filter_rl_order_date:
				type = 1;
				// The sort field is set only when a direction is picked, so dismissing the dialog
				// keeps the old field with its old direction.
				data = new ArrayList<String>();
				data.add("由远到近");
				data.add("由近到远");
				showdialog();
				break;
			case R.id.activity_filter_rl_order_type:
				// The last two entries are listed in the reverse of their code order; the item
				// handler swaps them back.
				type = 0;
				data = new ArrayList<String>();
				data.add("全部");
				data.add("合同文书定制");
				data.add("合同文书审核");
				data.add("企业全年服务");
				data.add("一键委托律师");
				data.add("电话咨询");
				showdialog();
				break;
			// Sets both sort values to "", the same state init shows as default, and collapses the
			// sort panel.
			case R.id.activity_filter_rl_no_sort:
				sort = "";
				orderType = "";
				tvOrderType.setText("默认");
				llpxcontent.setVisibility(View.GONE);
				break;
			case R.id.activity_filter_rl_price:
				type = 4;
				data = new ArrayList<String>();
				data.add("由高到低");
				data.add("由低到高");
				showdialog();

				break;
			case R.id.activity_filter_rl_shengyu_xiangying_date:
				type = 2;
				data = new ArrayList<String>();
				data.add("由长到短");
				data.add("由短到长");
				showdialog();
				break;
			case R.id.activity_filter_rl_xiangying_renshu:
				type = 3;
				data = new ArrayList<String>();
				data.add("由多到少");
				data.add("由少到多");
				showdialog();
				break;
			// Expands or collapses the sort panel and swaps the arrow icon to match.
			case R.id.activity_filter_ll_px:
				if (llpxcontent.getVisibility() == View.GONE) {
					llpxcontent.setVisibility(View.VISIBLE);
					img.setBackgroundResource(R.drawable.ownhuntlaw_coin_zhankai);
				} else {
					llpxcontent.setVisibility(View.GONE);
					img.setBackgroundResource(R.drawable.ownhuntlaw_coin_weizhankai);
				}
				break;
			default:
				break;
			}
		}
	};
	private Dialog dialog;
	private FilterAdapter fadapter;

	private List<String> data;

	/**
	 * Inflates a new dialog and adapter on every call from the current data list. Touching outside
	 * dismisses it without changing any field.
	 */
	private void showdialog() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_filter_dialog, null);
		ListView lvFilter = (ListView) view
				.findViewById(R.id.layout_filter_list);
		fadapter = new FilterAdapter(data, FilterActivity.this);
		lvFilter.setAdapter(fadapter);
		lvFilter.setDivider(getResources().getDrawable(R.drawable.bg_hui));
		lvFilter.setDividerHeight(1);
		lvFilter.setHeaderDividersEnabled(false);
		lvFilter.setFooterDividersEnabled(false);
		dialog = new AlertDialog.Builder(FilterActivity.this).setView(view)// 显示的view
				.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		lvFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (type == 0) {
					tvOrdType.setText(data.get(position));
					// Position 0 means all and clears the code; other positions shift down by one,
					// e.g. position 2 (contract review) gives "1".
					if (position == 0) {
						ordType = "";
					} else {
						ordType = position - 1 + "";
						// Positions 4 and 5 list entrust-a-lawyer before phone consultation, but
						// the codes run the other way. After the shift, "3" and "4" are swapped,
						// so position 4 ends as "4" and position 5 as "3", matching init's labels.
						if (ordType.equals("4")) {
							ordType = "3";
						} else if (ordType.equals("3")) {
							ordType = "4";
						}
					}
				} else if (type == 1) {
					String order;
					if (position == 0) {
						order = "1";
						// orderType is the activity's field: it holds the label only until the
						// summary text is built, and is then replaced by the code below.
						orderType = "由远到近";
					} else {
						order = "0";
						orderType = "由近到远";
					}

					tvOrderType.setText("发布时间：" + orderType);
					FilterActivity.this.orderType = order;
					sort = "ord_time";
				} else if (type == 2) {
					// For these three fields the code is the picked position, so "0" is the first
					// direction listed, the same test init uses.
					orderType = position + "";
					String order;
					if (position == 0) {
						order = "由长到短";
					} else {
						order = "由短到长";
					}

					tvOrderType.setText("剩余响应时间："
							+ order);
					sort = "surplus_date_ordertemp";
				} else if (type == 3) {
					orderType = position + "";
					String order;
					if (position == 0) {
						order = "由多到少";
					} else {
						order = "由少到多";
					}

					tvOrderType.setText("响应人数："
							+ order);
					sort = "lawcount";
				} else if (type == 4) {
					orderType = position + "";
					String order;
					if (position == 0) {
						order = "由高到低";
					} else {
						order = "由低到高";
					}

					tvOrderType.setText("价格区间："
							+ order);
					sort = "c.index";
				}
				// Every pick collapses the sort panel and closes the dialog, including an
				// order-category pick.
				llpxcontent.setVisibility(View.GONE);
				dialog.dismiss();
			}
		});
	}
}
