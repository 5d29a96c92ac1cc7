/*
 * Shows a deadline notice in the same orderarmjingbiao layout. init inflates the layout and finds
 * the hint TextView, but leaves the text empty until setOutTime is called. setOutTime adds thirty
 * days to the given time, formats the result with DateUtil and places it in a sentence. It then
 * applies four colour spans at fixed character positions.
 */
package cn.welnotor.android.view.order;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.util.DateUtil;

public class OrderInfoArmxuanding extends LinearLayout {
	private Context mcontext;
	private LayoutInflater inflater;
	private View rootview;
	private TextView tishixinxijingbiao;
	private long responsetime;
	/**
	 * Thirty days in milliseconds is 2,592,000,000, which is above the int maximum of
	 * 2,147,483,647. The leading 1000L makes the whole product a long, so it does not overflow.
	 */
	private long fourtim=1000L*60*60*24*30;
	
	public OrderInfoArmxuanding(Context context) {
		super(context);
		init(context);
	}

	public OrderInfoArmxuanding(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderInfoArmxuanding(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context context) {
		this.mcontext = context;
		inflater = LayoutInflater.from(mcontext);
		rootview = inflater.inflate(R.layout.orderarmjingbiao, this);
		tishixinxijingbiao=(TextView) rootview.findViewById(R.id.tishixinxijingbiao);
	}
	/**
	 *最迟应于截止时间
	 * 
	 */
	public void setOutTime(long responsetime){
		this.responsetime=responsetime;
		String 时间=DateUtil.parserTimeLongToString1(responsetime+fourtim);
		SpannableString spanabletishi=new SpannableString("提示信息 :您最最迟应于【"+时间+"】前选定一位律师并完成付款，否则本订单将流标");
		spanabletishi.setSpan(new ForegroundColorSpan(Color.rgb(249,155,7)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		// The spans assume the formatted date starts at index 13, just after the opening bracket,
		// and is 16 characters long. Orange covers the label (0–5) and the date (13–29); black
		// covers 7–11 and everything from 29 to the end. A date string of any other length shifts
		// these colour boundaries.
		spanabletishi.setSpan(new ForegroundColorSpan(Color.BLACK), 7, 7+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		spanabletishi.setSpan(new ForegroundColorSpan(Color.rgb(249,155,7)), 13, 13+16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		spanabletishi.setSpan(new ForegroundColorSpan(Color.BLACK), 13+16, spanabletishi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		tishixinxijingbiao.setText(spanabletishi);
		
	}

}
