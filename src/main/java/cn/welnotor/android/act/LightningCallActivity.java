/*
 * Lets the user choose how to place an order: one button opens HandChoiceLawyer and the other
 * opens LightingOrder. Both buttons share the onclick listener, which stores the chosen Intent in
 * mintent and starts it.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.HandChoiceLawyer;

public class LightningCallActivity extends BaseTitleActivity {

	private Button handbtn;
	private Button systembtn;
	private TextView tv_like;
	/**
	 * Null until the first button click.
	 */
	private Intent mintent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.choicelightingorder);
		initview();
	}
	
	private void initview() {
		setTitleText("选择下单类型");
		handbtn = (Button)findViewById(R.id.handchoicelawyerbtn);
		tv_like = (TextView) findViewById(R.id.tv_like);
		systembtn = (Button)findViewById(R.id.systemchoicelawyerbtn);
		handbtn.setOnClickListener(onclick);
		systembtn.setOnClickListener(onclick);
	}
	
	
	/**
	 * Only the two buttons use this listener, so every click assigns mintent before the null
	 * check.
	 */
	View.OnClickListener onclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.handchoicelawyerbtn:
				//我来选择律师
				mintent  = new Intent(LightningCallActivity.this,HandChoiceLawyer.class);
				break;
			case R.id.systemchoicelawyerbtn:
				//系统推荐律师
				mintent  = new Intent(LightningCallActivity.this,LightingOrder.class);
				break;
			default:
				break;
			}
			if (mintent!=null) {
				startActivity(mintent);
			}
		}
	};
	
}
