/*
 * Phone-consultation order view. It shows the consultation text and a list of callback time
 * ranges. After init finds the two views, getdetail fills the text and attaches an
 * OrderCallAdapter built from the ranges.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.OrderCallAdapter;
import cn.welnotor.android.entity.xin.OrdTimeRanges;

import java.util.List;

/**
 * 电咨回拨时间
 *
 */
public class OrderPhoneAsk extends LinearLayout{
	
	private Context mcontext;
	
	private View rootview;
	private TextView medittext;
	private HomeListView call_oktime;
	private LayoutInflater inflater;
	private List<OrdTimeRanges> ordTimeRanges;
	private String calltime;
	private OrderCallAdapter adapter;
	private String content;
	
	public OrderPhoneAsk(Context context,AttributeSet attrs){
		super(context,attrs);
		
		init(context);
	}
	
	public OrderPhoneAsk(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		
		init(context);
	}
	
	public OrderPhoneAsk(Context context){
		super(context);
		
		init(context);
	}


	public void init(Context context){
		mcontext = context;
		
		inflater = LayoutInflater.from(mcontext);
		rootview = inflater.inflate(R.layout.activity_orderdetails_callzixun, this);
		
		call_oktime = (HomeListView) rootview.findViewById(R.id.call_oktime);
		medittext = (TextView) rootview.findViewById(R.id.medittext);
	}
	
	/**
	 * An empty content string keeps the previous text. A null range list keeps any adapter set by
	 * an earlier call. A non-null list always gets a new adapter.
	 */
	public void getdetail(String content,List<OrdTimeRanges> ordTimeRanges){
		this.content = content;
		this.ordTimeRanges = ordTimeRanges;
		
		if(!TextUtils.isEmpty(this.content)){
			medittext.setText(this.content);
		}
		if(ordTimeRanges!=null){
			adapter = new OrderCallAdapter(getContext(), ordTimeRanges);
			call_oktime.setAdapter(adapter);
		}
	}
	

}
