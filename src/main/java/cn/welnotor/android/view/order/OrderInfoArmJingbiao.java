/*
 * Compound view that inflates the shared orderarmjingbiao layout and shows a fixed bidding notice:
 * if no lawyer bids before the bidding time ends, the order fails. The text is built once in init,
 * which every constructor calls. The first four characters, the label 提示信息, are coloured orange,
 * and the rest from index 5 is black.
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

public class OrderInfoArmJingbiao extends LinearLayout {

	private Context mcontext;
	private LayoutInflater inflater;
	private View rootview;
	private TextView tishixinxijingbiao;
	public OrderInfoArmJingbiao(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public OrderInfoArmJingbiao(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public OrderInfoArmJingbiao(Context context) {
		super(context);
		init(context);
	}

	
	public void init(Context ctext){
		mcontext=ctext;
		inflater=LayoutInflater.from(ctext);
		rootview=inflater.inflate(R.layout.orderarmjingbiao, this);
		tishixinxijingbiao=(TextView)rootview.findViewById(R.id.tishixinxijingbiao);
		SpannableString sp=new SpannableString("提示信息 : 如竞标时间届满仍无律师竞标，则本订单将流标.");
		// Index 4 is the space after the label and falls in neither span, so it keeps the view's
		// default colour.
		sp.setSpan(new ForegroundColorSpan(Color.rgb(249, 155, 7)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(Color.BLACK), 5, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tishixinxijingbiao.setText(sp);
	}

	
}
