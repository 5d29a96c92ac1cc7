/*
 * Shows a document-drafting order's requirement text and urgency line. The caller passes both
 * values through isjiaji, which writes them into the two TextViews found during init.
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

/**
 * 文书定制
 *
 */
public class OrderHtdz extends LinearLayout{
	
	private Context mcontext;
	
	private View rootview;
	private TextView xuqiumiaoshu;
	private LayoutInflater inflater;
	private TextView isjiaji;
	
	private int jiajichengdu; 
	
	private String xuqiu;
	
	public OrderHtdz(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		
		init(context);
	}
	
	public OrderHtdz(Context context,AttributeSet attrs){
		super(context,attrs);
		
		init(context);
	}
	
	public OrderHtdz(Context context){
		super(context);
		
		init(context);
	}
	
	private void init(Context context){
		mcontext = context;
		
		inflater = LayoutInflater.from(mcontext);
		rootview = inflater.inflate(R.layout.activity_orderdetails_xuqiudescription, this);
		
		isjiaji = (TextView) findViewById(R.id.isjiaji);
		xuqiumiaoshu = (TextView) findViewById(R.id.xuqiumiaoshu);
		
	}
	
	/**
	 * An empty requirement keeps the previous text. Urgency 1, 2 and 3 map to delivery promises of
	 * 48, 24 and 12 hours after payment. Any other value leaves the urgency text unchanged.
	 */
	public void isjiaji(int jiaji,String xuqiu){
		this.xuqiu = xuqiu;
		this.jiajichengdu = jiaji;
		//服务内容
		if(!TextUtils.isEmpty(this.xuqiu)){
			xuqiumiaoshu.setText(this.xuqiu);
		}
		
		//加急程度
		if(1 == this.jiajichengdu){
			isjiaji.setText("付款后不迟于48小时提供协议");
		}else if(2 == this.jiajichengdu){
			isjiaji.setText("付款后不迟于24小时提供协议");
		}else if(3 == this.jiajichengdu){
			isjiaji.setText("付款后不迟于12小时提供协议");
		}
		
	}
	
}
