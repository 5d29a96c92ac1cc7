/*
 * Builds a panel of eight fixed service sections, each made of a clickable LinearLayout, a content
 * TextView, a count TextView and an ImageView, all inflated from one layout. When init finishes,
 * constractdata makes sections visible according to the item ids in the list given to the list
 * constructor; a null list shows only section 1. After that, one shared listener toggles a
 * section's content and swaps its icon on each tap. Each section keeps its own click counter, so
 * sections toggle independently of one another.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.xin.OrderServiceItem;

import java.util.List;

public class OrderServiceLinear extends LinearLayout {
	/**
	 * The fields are matched by suffix: linearlayoutN, contentN, servicenumN and serviceimgN all
	 * belong to section N, and the fields without a suffix belong to section 1.
	 */
	private LinearLayout linearlayout;
	private LinearLayout linearlayout2;
	private LinearLayout linearlayout3;
	private LinearLayout linearlayout4;
	private LinearLayout linearlayout5;
	private LinearLayout linearlayout6;
	private LinearLayout linearlayout7;
	private LinearLayout linearlayout8;
	private TextView content;
	private TextView content2;
	private TextView content3;
	private TextView content4;
	private TextView content5;
	private TextView content6;
	private TextView content7;
	private TextView content8;
	private TextView servicenum;
	private TextView servicenum2;
	private TextView servicenum3;
	private TextView servicenum4;
	private TextView servicenum5;
	private TextView servicenum6;
	private TextView servicenum7;
	private TextView servicenum8;
	private View rootview;
	private Context mcontext;
	private int count = 8;
	private LayoutInflater inflater;
	private ImageView serviceimg;
	private ImageView serviceimg2;
	private ImageView serviceimg3;
	private ImageView serviceimg4;
	private ImageView serviceimg5;
	private ImageView serviceimg6;
	private ImageView serviceimg7;
	private ImageView serviceimg8;
	/**
	 * Only the list constructor sets this, before init runs. The two XML constructors leave it
	 * null, so constractdata takes its null branch for them.
	 */
	private List<OrderServiceItem> list;

	public OrderServiceLinear(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OrderServiceLinear(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * The list is assigned before init is called because init ends in constractdata, which reads
	 * it. Swapping these two lines would send this constructor into the null branch too.
	 */
	public OrderServiceLinear(Context context, List<OrderServiceItem> list) {
		super(context);
		this.list = list;
		init(context);
	}

	/**
	 * Because inflate is given this as its root, it attaches the layout's views as children of
	 * this view and returns this view. So rootview is this view itself, and each findViewById
	 * below searches those inflated children.
	 */
	public void init(Context context) {
		mcontext = context;
		inflater = LayoutInflater.from(mcontext);
		rootview = inflater.inflate(R.layout.orderservice, this);
		linearlayout = (LinearLayout) rootview.findViewById(R.id.linear1);
		linearlayout2 = (LinearLayout) rootview.findViewById(R.id.linear2);
		linearlayout3 = (LinearLayout) rootview.findViewById(R.id.linear3);
		linearlayout4 = (LinearLayout) rootview.findViewById(R.id.linear4);
		linearlayout5 = (LinearLayout) rootview.findViewById(R.id.linear5);
		linearlayout6 = (LinearLayout) rootview.findViewById(R.id.linear6);
		linearlayout7 = (LinearLayout) rootview.findViewById(R.id.linear7);
		linearlayout8 = (LinearLayout) rootview.findViewById(R.id.linear8);

		// click is set by a field initializer, and field initializers run before any constructor
		// body. It is therefore non-null here, and all eight sections share one listener instance.
		linearlayout.setOnClickListener(click);
		linearlayout2.setOnClickListener(click);
		linearlayout3.setOnClickListener(click);
		linearlayout4.setOnClickListener(click);
		linearlayout5.setOnClickListener(click);
		linearlayout6.setOnClickListener(click);
		linearlayout7.setOnClickListener(click);
		linearlayout8.setOnClickListener(click);

		content = (TextView) rootview.findViewById(R.id.content1);
		content2 = (TextView) rootview.findViewById(R.id.content2);
		content3 = (TextView) rootview.findViewById(R.id.content3);
		content4 = (TextView) rootview.findViewById(R.id.content4);
		content5 = (TextView) rootview.findViewById(R.id.content5);
		content6 = (TextView) rootview.findViewById(R.id.content6);
		content7 = (TextView) rootview.findViewById(R.id.content7);
		content8 = (TextView) rootview.findViewById(R.id.content8);

		servicenum = (TextView) rootview.findViewById(R.id.servicenum);
		servicenum2 = (TextView) rootview.findViewById(R.id.servicenum2);
		servicenum3 = (TextView) rootview.findViewById(R.id.servicenum3);
		servicenum4 = (TextView) rootview.findViewById(R.id.servicenum4);
		servicenum5 = (TextView) rootview.findViewById(R.id.servicenum5);
		servicenum6 = (TextView) rootview.findViewById(R.id.servicenum6);
		servicenum7 = (TextView) rootview.findViewById(R.id.servicenum7);
		servicenum8 = (TextView) rootview.findViewById(R.id.servicenum8);

		serviceimg = (ImageView) rootview.findViewById(R.id.serviceimg);
		serviceimg2 = (ImageView) rootview.findViewById(R.id.serviceimg2);
		serviceimg3 = (ImageView) rootview.findViewById(R.id.serviceimg3);
		serviceimg4 = (ImageView) rootview.findViewById(R.id.serviceimg4);
		serviceimg5 = (ImageView) rootview.findViewById(R.id.serviceimg5);
		serviceimg6 = (ImageView) rootview.findViewById(R.id.serviceimg6);
		serviceimg7 = (ImageView) rootview.findViewById(R.id.serviceimg7);
		serviceimg8 = (ImageView) rootview.findViewById(R.id.serviceimg8);
		constractdata();

	}

	private int position = 0;

	/**
	 * This method only ever sets views to VISIBLE, so sections not named keep the visibility the
	 * layout gave them. An empty list, or a list longer than 8, changes nothing. Each entry is
	 * matched on getItemId: ids 1 to 8 pick the section with that number and any other id is
	 * skipped. A repeated id writes the same section again, and the later count wins.
	 */
	private void constractdata() {
		if (null == list) {
			linearlayout.setVisibility(View.VISIBLE);
			content.setVisibility(View.VISIBLE);
		} else {
			if (list.size() <= 8) {
				for (int i = 0; i < list.size(); i++) {
					if (1 == list.get(i).getItemId()) {
						linearlayout.setVisibility(View.VISIBLE);
						content.setVisibility(View.VISIBLE);
					} else if (2 == list.get(i).getItemId()) {
						// Concatenating the count with the fixed suffix produces a String, so
						// setText uses the text overload and not the resource-id one. For example,
						// a getItemCount() of 3 displays "3" followed by the suffix.
						servicenum2.setText(list.get(i).getItemCount() + "份以内");
						linearlayout2.setVisibility(View.VISIBLE);
						content2.setVisibility(View.VISIBLE);
					} else if (3 == list.get(i).getItemId()) {
						servicenum3.setText(list.get(i).getItemCount() + "份以内");
						linearlayout3.setVisibility(View.VISIBLE);
						content3.setVisibility(View.VISIBLE);
					} else if (4 == list.get(i).getItemId()) {
						servicenum4.setText(list.get(i).getItemCount() + "份以内");
						linearlayout4.setVisibility(View.VISIBLE);
						content4.setVisibility(View.VISIBLE);
					} else if (5 == list.get(i).getItemId()) {
						servicenum5.setText(list.get(i).getItemCount() + "份以内");
						linearlayout5.setVisibility(View.VISIBLE);
						content5.setVisibility(View.VISIBLE);
					} else if (6 == list.get(i).getItemId()) {
						servicenum6.setText(list.get(i).getItemCount() + "份以内");
						linearlayout6.setVisibility(View.VISIBLE);
						content6.setVisibility(View.VISIBLE);
					} else if (7 == list.get(i).getItemId()) {
						servicenum7.setText(list.get(i).getItemCount() + "份以内");
						linearlayout7.setVisibility(View.VISIBLE);
						content7.setVisibility(View.VISIBLE);
					} else if (8 == list.get(i).getItemId()) {
						servicenum8.setText(list.get(i).getItemCount() + "份以内");
						linearlayout8.setVisibility(View.VISIBLE);
						content8.setVisibility(View.VISIBLE);
					}
				}

			}

		}

	}

	// click counters per section; an even count shows the content, an odd count hides it
	int clickCount1;
	int clickCount2;
	int clickCount3;
	int clickCount4;
	int clickCount5;
	int clickCount6;
	int clickCount7;
	/**
	 * The other int fields default to 0, just like this one, so the first tap on any section makes
	 * its counter 1 and lands in the odd branch.
	 */
	int clickCount8 = 0;

	/**
	 * Switches on the id of the tapped view, which is one of the eight section containers
	 * registered in init. Any other id goes to default and does nothing.
	 */
	OnClickListener click = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Trace for section 1: the first tap makes clickCount1 equal 1, which is odd, so
			// content goes GONE (giving up its space) and app_baixia is shown. The second tap
			// makes it 2, which brings content back with app_baishang. The other seven cases
			// follow the same pattern with their own counter and views.
			case R.id.linear1:
				clickCount1++;
				if (clickCount1 % 2 == 0) {
					content.setVisibility(View.VISIBLE);
					serviceimg.setImageResource(R.drawable.app_baishang);
				} else {
					serviceimg.setImageResource(R.drawable.app_baixia);
					content.setVisibility(View.GONE);
				}
				break;
			case R.id.linear2:
				clickCount2++;
				if (clickCount2 % 2 == 0) {
					content2.setVisibility(View.VISIBLE);
					serviceimg2.setImageResource(R.drawable.app_baishang);
				} else {
					serviceimg2.setImageResource(R.drawable.app_baixia);
					content2.setVisibility(View.GONE);
				}
				break;
			case R.id.linear3:
				clickCount3++;
				if (clickCount3 % 2 == 0) {
					content3.setVisibility(View.VISIBLE);
					serviceimg3.setImageResource(R.drawable.app_baishang);
				} else {
					serviceimg3.setImageResource(R.drawable.app_baixia);
					content3.setVisibility(View.GONE);
				}
				break;
			case R.id.linear4:
				clickCount4++;
				if (clickCount4 % 2 == 0) {
					content4.setVisibility(View.VISIBLE);
					serviceimg4.setImageResource(R.drawable.app_baishang);
				} else {
					serviceimg4.setImageResource(R.drawable.app_baixia);
					content4.setVisibility(View.GONE);
				}
				break;
			case R.id.linear5:
				clickCount5++;
				if (clickCount5 % 2 == 0) {
					content5.setVisibility(View.VISIBLE);
					serviceimg5.setImageResource(R.drawable.app_baishang);
				} else {
					serviceimg5.setImageResource(R.drawable.app_baixia);
					content5.setVisibility(View.GONE);
				}
				break;
			case R.id.linear6:
				clickCount6++;
				if (clickCount6 % 2 == 0) {
					content6.setVisibility(View.VISIBLE);
					serviceimg6.setImageResource(R.drawable.app_baishang);
				} else {
					serviceimg6.setImageResource(R.drawable.app_baixia);
					content6.setVisibility(View.GONE);
				}
				break;
			case R.id.linear7:
				clickCount7++;
				if (clickCount7 % 2 == 0) {
					content7.setVisibility(View.VISIBLE);
					serviceimg7.setImageResource(R.drawable.app_baishang);
				} else {
					serviceimg7.setImageResource(R.drawable.app_baixia);
					content7.setVisibility(View.GONE);
				}
				break;
			case R.id.linear8:
				clickCount8++;
				if (clickCount8 % 2 == 0) {
					content8.setVisibility(View.VISIBLE);
					serviceimg8.setImageResource(R.drawable.app_baishang);
				} else {
					serviceimg8.setImageResource(R.drawable.app_baixia);
					content8.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	};

}
