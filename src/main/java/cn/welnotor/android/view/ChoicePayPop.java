/*
 * Full-screen confirmation popup for paying a chosen lawyer. The constructor captures the order
 * number, lawyer id and price. info should be called before confirming; otherwise title, type and
 * lawyer name are sent as null. Confirming dismisses the popup and starts the lawyer payment
 * activity with all six values, while cancelling only dismisses.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.OrderLawyerPayActivity2;

/**
 * 选定律师支付弹窗
 *
 */
public class ChoicePayPop extends PopupWindow {
	private View mMenuView;
	private Button canclepaylawyer,okpaylawyer;
	private TextView tv_title;
	/**
	 * tv_title is bound in the constructor, so this works any time after construction.
	 */
	public void setPopTitle(String title){
		tv_title.setText(title);
	}
	private long money;
	private long lvbmoney;
	private long mlawyerid;
	private Context mcontext;
	private String title;
	private String type;
	private String lawyername;
	private int price;
	public ChoicePayPop(Context context,
			final String orderno, long lawyerid, int price) {
		super(context);
		this.mlawyerid=lawyerid;
		mcontext=context;
		// Kept as an int and forwarded unchanged as the orderPrice extra.
		this.price=price;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.activity_order_shangdaixuanding,
				null);
		canclepaylawyer=(Button)mMenuView.findViewById(R.id.canclepaylawyer);
		okpaylawyer=(Button)mMenuView.findViewById(R.id.okpaylawyer);
		tv_title=(TextView)mMenuView.findViewById(R.id.tv_title);
		// 设置弹窗的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popupAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		/**
		 * 点击取消界面
		 */
		canclepaylawyer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		okpaylawyer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * 跳转到支付界面
				 */
				dismiss();
				// orderno is a captured final parameter, while price, lawyer id and the info
				// values are read from fields at click time, so a later info call still takes
				// effect.
				Intent okintent=new Intent(mcontext, OrderLawyerPayActivity2.class);
				okintent.putExtra("orderNo",orderno);
				okintent.putExtra("orderPrice",ChoicePayPop.this.price);
				okintent.putExtra("LawyerId",mlawyerid);
				okintent.putExtra("orderTitle",title);
				okintent.putExtra("orderType",type);
				okintent.putExtra("lawyerName",lawyername);
				mcontext.startActivity(okintent);


			}
		});


	}

	/**
	 * 封装预约律师的数据接收
	 */
	public void info(String title,String type,String lawyername){
		this.title=title;
		this.type=type;
		this.lawyername=lawyername;
	}
}
