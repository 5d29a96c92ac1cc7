/*
 * Payment-method choice view that only inflates its layout into itself. None of the declared
 * widget fields is looked up or used in this class.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

/**
 * 选择支付方式
 *
 */
public class OrderChoicepay extends LinearLayout{
	
	private Context mcontext;
	
	private View rootview;
	private EditText xuqiumiaoshu;
	private LayoutInflater inflater;
	private TextView isjiaji;
	
	public OrderChoicepay(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		
		init(context);
	}
	
	public OrderChoicepay(Context context,AttributeSet attrs){
		super(context,attrs);
		
		init(context);
	}
	
	public OrderChoicepay(Context context){
		super(context);
		
		init(context);
	}
	
	/**
	 * Inflates with this view as parent, so the layout's children become this view's children.
	 */
	private void init(Context context){
		mcontext = context;
		
		inflater = LayoutInflater.from(mcontext);
		rootview = inflater.inflate(R.layout.activity_orderchoicepay, this);
		
		
	}


}
