/*
 * Compound view that appends one of three notices to the shared orderarmjingbiao text view.
 * choicewalk picks the notice: index 0 gives service completion awaiting client confirmation, 1
 * gives a refund request awaiting the lawyer, and anything else gives platform mediation. It also
 * attaches the caller's click listener to the whole text view. The two deadline notices format the
 * given timestamp and that timestamp plus ten days. They colour the times and underline the 订单动态
 * link using fixed character offsets.
 */
package cn.welnotor.android.view.order;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.util.DateUtil;

public class OrderInfoArmokservice extends LinearLayout {

	private Context mcontext;
	private LayoutInflater inflater;
	private View rootview;
	private TextView tishixinxijingbiao;
	private long affirmtime;
	/**
	 * Ten days in milliseconds: 1000*60*60*24*10 = 864,000,000, which still fits in int arithmetic
	 * before widening to long.
	 */
	private long tentime=1000*60*60*24*10;
	public OrderInfoArmokservice(Context context) {
		super(context);
		init(context);
	}

	public OrderInfoArmokservice(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderInfoArmokservice(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public void init(Context ctext) {
		mcontext = ctext;
		inflater = LayoutInflater.from(ctext);
		rootview = inflater.inflate(R.layout.orderarmjingbiao, this);
		tishixinxijingbiao = (TextView) rootview
				.findViewById(R.id.tishixinxijingbiao);
	}
	/**
	 * actTs is ignored for the platform branch; for example, index 2 or -1 both reach getplatform.
	 */
	public void choicewalk(int index,long actTs,View.OnClickListener listener){
	     if (index==0) {
	    	 getaffirmtime(actTs,listener);
		  }else if (1==index) {
			 getrefundtime(actTs,listener);
		  }else{
			 getplatform(listener);
		  }
	}

	/**
	 * A zero timestamp shows nothing and attaches no listener; because text is appended, calling
	 * this twice shows the notice twice.
	 */
	public void getaffirmtime(long affirmtime,View.OnClickListener mlistener) {
		if (affirmtime != 0) {
			String affirmTime=DateUtil.parserTimeLongToString1(affirmtime);
			String AffirmTime=DateUtil.parserTimeLongToString1(affirmtime+tentime);
			SpannableString sp = new SpannableString(
					"提示信息 :律师已于【"
							+affirmTime
							+"】完成服务，详见订单动态；客户应于【"
							+AffirmTime
							+ "】前予以确认。时间届满客户未进行任何操作的，将视同确认服务，好律师网将向律师划转本次服务的费用");
			sp.setSpan(new ForegroundColorSpan(Color.rgb(249, 155, 7)), 0, 4,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The prefix "提示信息 :律师已于【" is 11 characters, so 11–27 covers a 16-character formatted
			// time; with that length, 35–39 is 订单动态 and 45–61 is the second time.
			sp.setSpan(
					new ForegroundColorSpan(Color.rgb(249, 155, 7)),
					11,
					27,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			sp.setSpan(
					new ForegroundColorSpan(Color.rgb(249, 155, 7)),
					45,
					61,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new UnderlineSpan(), 35, 39,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new ForegroundColorSpan(Color.rgb(102, 170, 222)),
					35,
					39,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tishixinxijingbiao.append(sp);
			tishixinxijingbiao.setOnClickListener(mlistener);
		}
	}

	/**
	 * Same layout and offsets as getaffirmtime: the prefix is again 11 characters and the middle
	 * text has the same length, so a 16-character time puts 订单动态 at 35–39.
	 */
	public void getrefundtime(long refundtime,View.OnClickListener mlistener) {
		if (refundtime != 0) {
			String affirmTime=DateUtil.parserTimeLongToString1(refundtime);
			String AffirmTime=DateUtil.parserTimeLongToString1(refundtime+tentime);
			SpannableString sp = new SpannableString(
					"提示信息 :用戶已于【"
							+ affirmTime
							+"】申请退款，详见订单动态；律师应于【"
							+AffirmTime
							+ "】前予以同意或发起协商。时间届满律师未进行任何操作的，将视同同意退款，好律师网将向客户划转本次服务的费用");
			sp.setSpan(new ForegroundColorSpan(Color.rgb(249, 155, 7)), 0, 4,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(
					new ForegroundColorSpan(Color.rgb(249, 155, 7)),
					11,
					27,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			sp.setSpan(
					new ForegroundColorSpan(Color.rgb(249, 155, 7)),
					45,
					61,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new UnderlineSpan(), 35, 39,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new ForegroundColorSpan(Color.rgb(112, 174, 227)),
					35,
					39,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tishixinxijingbiao.append(sp);
			tishixinxijingbiao.setOnClickListener(mlistener);
		}
	}

	public void getplatform(View.OnClickListener mlistener) {
		
			// Unlike the deadline notices, this one needs no timestamp and always appends and sets
			// the listener.
			SpannableString sp = new SpannableString("提示信息 :该订单已申请平台调处，申请事由详见订单动态。");
			sp.setSpan(new ForegroundColorSpan(Color.rgb(249, 155, 7)), 0, 4,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// length-5 to length-1 covers 订单动态 and stops before the closing full stop.
			sp.setSpan(
					new UnderlineSpan(),
					sp.length()-5,
					sp.length()-1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new ForegroundColorSpan(Color.rgb(102, 170, 222)), sp.length()-5, sp.length()-1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tishixinxijingbiao.append(sp);
			tishixinxijingbiao.setOnClickListener(mlistener);
		
	}
}
