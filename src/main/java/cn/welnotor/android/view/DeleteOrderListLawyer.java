/*
 * Shows, in a collapsible list, the lawyers of an order who have not served it, next to a button
 * that opens a DeleteOrderPop confirmation for the order. The host calls getnotserverlawyer to
 * fill the list and setorderno before the button is tapped, because the popup receives whatever
 * order number is stored at tap time. A null or empty lawyer list hides the header row that
 * toggles the list.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.DeleteOrderLawyerInfoAdapter;
import cn.welnotor.android.entity.xin.ServiceLawyers;

import java.util.List;

public class DeleteOrderListLawyer extends LinearLayout {
	private View rootview;
	private LayoutInflater inflater;
	private HomeListView mlawyerlist;
	private List<ServiceLawyers> notserviceLawyers;
	private Context mcontext;
	private DeleteOrderLawyerInfoAdapter adapter;
	private Button deleteorder;
	private String orderNo;
	private RelativeLayout lawyerinforelativelayout;
	private CheckBox dingdandongtaicheckbox;

	public DeleteOrderListLawyer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public DeleteOrderListLawyer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DeleteOrderListLawyer(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Every constructor calls this. It inflates into this view and then wires the click listeners
	 * through initdata.
	 */
	public void init(Context context) {
		mcontext = context;
		inflater = LayoutInflater.from(context);
		rootview = inflater.inflate(R.layout.activity_deleteorderlistview, this);
		mlawyerlist = (HomeListView) rootview.findViewById(R.id.mlawyerlist);
		lawyerinforelativelayout  = (RelativeLayout) rootview.findViewById(R.id.lawyerinforelativelayout);
		deleteorder = (Button) rootview.findViewById(R.id.deleteorder);
		dingdandongtaicheckbox = (CheckBox) rootview.findViewById(R.id.dingdandongtaicheckbox);
		initdata();
	}

	/**
	 * A non-null list gets a new adapter, while a null list leaves any earlier adapter in place. A
	 * null or empty list hides the header, and a later non-empty list does not make it visible
	 * again.
	 */
	public void getnotserverlawyer(List<ServiceLawyers> list) {
		notserviceLawyers = list;
		if (notserviceLawyers != null) {
			adapter = new DeleteOrderLawyerInfoAdapter(mcontext,
					notserviceLawyers);
			mlawyerlist.setAdapter(adapter);
		}
		if(notserviceLawyers == null || notserviceLawyers.size() <= 0){
			lawyerinforelativelayout.setVisibility(View.GONE);
		}
	}

	private void initdata() {
		deleteorder.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is shown centred. The freshly inflated destorymarch view serves only
				// as the parent argument that showAtLocation requires.
				DeleteOrderPop cop = new DeleteOrderPop(mcontext,orderNo);
				cop.showAtLocation(View.inflate(mcontext,
						R.layout.destorymarch, null), Gravity.CENTER, 0, 0);
			}
		});
		lawyerinforelativelayout.setOnClickListener(new OnClickListener() {
			// Each listener keeps its own counter, starting at 1. The first tap makes it 2 (even)
			// and hides the list, and the second makes it 3 and shows it, so the list starts
			// visible and alternates.
			int x = 1;

			@Override
			public void onClick(View arg0) {
				x++;
				if (x % 2 == 0) {
					mlawyerlist.setVisibility(View.GONE);
				} else {
					mlawyerlist.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	public void setorderno(String orderNo) {
		this.orderNo = orderNo;
	}

}
