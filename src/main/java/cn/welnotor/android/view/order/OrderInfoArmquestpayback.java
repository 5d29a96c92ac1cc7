/*
 * Compound view that appends a refund-request notice to the shared orderarmjingbiao text view.
 * Every constructor calls init, which only inflates and caches the text view. Callers then pass
 * the request timestamp to getapaybacktime. That method formats the timestamp and the timestamp
 * plus ten days (tentime), builds the message, colours the label and both times, and underlines
 * part of the 订单动态 reference. No click listener is set.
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

public class OrderInfoArmquestpayback extends LinearLayout {

	private Context mcontext;
	private LayoutInflater inflater;
	private View rootview;
	private TextView tishixinxijingbiao;
	private long affirmtime;
	/**
	 * Ten days in milliseconds, 864,000,000, added to the request time to give the lawyer's
	 * response deadline.
	 */
	private long tentime = 1000 * 60 * 60 * 24 * 10;
	
	public OrderInfoArmquestpayback(Context context) {
		super(context);
		init(context);
	}

	public OrderInfoArmquestpayback(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderInfoArmquestpayback(Context context, AttributeSet attrs,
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
	 * There is no zero check here, so a timestamp of 0 is still formatted and shown; each call
	 * appends another copy of the notice.
	 */
	public void getapaybacktime(long affirmtime) {
		String affirmTime = DateUtil.parserTimeLongToString1(affirmtime);
		String AffirmTime = DateUtil.parserTimeLongToString1(affirmtime
				+ tentime);
		SpannableString sp = new SpannableString(
				"提示信息 :客户已于【"
						+ affirmTime
						+ "】申请退款，详见订单动态；律师应于【"
						+ AffirmTime
						+ "】前予以同意或发起协商。时间届满律师未进行任何操作的，将视同同意退款，好律师网将向客户划转本次服务的费用");
		sp.setSpan(new ForegroundColorSpan(Color.rgb(249, 155, 7)), 0, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The coloured and underlined ranges are fixed offsets into the concatenated text, so
		// which characters they cover depends on the length of the formatted times.
		sp.setSpan(
				new ForegroundColorSpan(Color.rgb(249, 155, 7)),
				11,
				28,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		sp.setSpan(
				new ForegroundColorSpan(Color.rgb(249, 155, 7)),
				45,
				60,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new UnderlineSpan(), 35, 38,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(Color.rgb(135, 179, 224)),
				35,
				38,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tishixinxijingbiao.append(sp);
	}
}
