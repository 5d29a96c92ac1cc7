package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.Orders_stateAdapter;
import cn.welnotor.android.entity.xin.OrderDynamics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List of order events, shown in reverse order. Its fields are static, so every instance shares
 * the last context, list view, and data assigned.
 */
public class Order_stateListLinear extends LinearLayout {

	private static Context mcontext;
	private LayoutInflater inflater;
	private View rootview;
	private static HomeListView lv;
	private static Orders_stateAdapter adapter;
	private static List<OrderDynamics> mlist;
	private int state;
	public Order_stateListLinear(Context context,List<OrderDynamics> list) {
		super(context);
		this.mlist = list;
		init(context);
	}

	public Order_stateListLinear(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public Order_stateListLinear(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 初始化控件以及布局
	 */
	public void init(Context contex) {
		this.mcontext = contex;
		inflater = LayoutInflater.from(mcontext);
		rootview = inflater.inflate(R.layout.linear_liststate, this);
		lv = (HomeListView) rootview.findViewById(R.id.liststatelinear);
		initdata();
	}
	/**
	 * Static, so it works on whichever instance was inflated most recently. A null list leaves the
	 * view without an adapter.
	 */
	public static void initdata(){
		if (mlist!=null) {
			// The adapter shows a reversed copy, so the caller's list keeps its order and every
			// call shows the same order.
			List<OrderDynamics> reversed = new ArrayList<OrderDynamics>(mlist);
			Collections.reverse(reversed);
			adapter = new Orders_stateAdapter(mcontext, reversed);
			lv.setAdapter(adapter);
		}
	}
}
