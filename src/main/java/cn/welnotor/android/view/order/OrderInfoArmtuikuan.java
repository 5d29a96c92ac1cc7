/*
 * Builds a fixed notice panel. Each constructor calls init, which inflates the shared
 * orderarmjingbiao layout into this LinearLayout and finds its hint TextView. It then sets a
 * constant message about a refund negotiation, with the leading label coloured orange. Nothing in
 * this class changes the text after construction.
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

public class OrderInfoArmtuikuan extends LinearLayout {
	private Context mcontext;
	private LayoutInflater inflater;
	private View rootview;
	private TextView tishixinxijingbiao;
	public OrderInfoArmtuikuan(Context context,AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OrderInfoArmtuikuan(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderInfoArmtuikuan(Context context) {
		super(context);
		init(context);
	}

	public void init(Context context) {
		this.mcontext = context;
		inflater = LayoutInflater.from(mcontext);
		rootview = inflater.inflate(R.layout.orderarmjingbiao, this);
		tishixinxijingbiao=(TextView) rootview.findViewById(R.id.tishixinxijingbiao);
		SpannableString spanabletishi=new SpannableString("提示信息 :律师提议退款协商，建议双方进一步直接沟通。客户可按照沟通情况，对退款申请予以撤销或修改。");
		// The span indices are end-exclusive, so 0 to 5 colours the first five characters (the
		// label and its trailing space) and stops before the colon at index 5.
		spanabletishi.setSpan(new ForegroundColorSpan(Color.rgb(249,155,7)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
		tishixinxijingbiao.setText(spanabletishi);	
	}

}
