/*
 * Compound view that shows a fixed notice that the order has gone to platform mediation, with the
 * reason given in the order timeline. Every constructor calls init, which inflates the shared
 * orderarmjingbiao layout and builds the text once. Styling colours the four-character label
 * orange and underlines the final four characters in blue. No click listener is attached here.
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

public class OrderInfoArmplatform extends LinearLayout {

	private Context mcontext;
	private LayoutInflater inflater;
	private View rootview;
	private TextView tishixinxijingbiao;
	private  long affirmtime;
	public OrderInfoArmplatform(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	public OrderInfoArmplatform(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public OrderInfoArmplatform(Context context) {
		super(context);
		init(context);
	}

	public void init(Context ctext){
		mcontext=ctext;	
		inflater=LayoutInflater.from(ctext);
		rootview=inflater.inflate(R.layout.orderarmjingbiao, this);
		tishixinxijingbiao=(TextView)rootview.findViewById(R.id.tishixinxijingbiao);
		// The text ends without punctuation, so length-4 to length exactly covers 订单动态.
		SpannableString sp=new SpannableString("提示信息：该订单已申请平台调处，申请事由详见订单动态");
		sp.setSpan(new ForegroundColorSpan(Color.rgb(249, 155, 7)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new UnderlineSpan(), sp.length()-4, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(Color.rgb(69, 153, 216)), sp.length()-4, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tishixinxijingbiao.append(sp);
	}
	
	
}
