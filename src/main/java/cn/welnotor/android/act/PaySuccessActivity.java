/*
 * Payment-success screen. It shows a toast on opening, and cancelling that toast returns to home
 * through ActivityManager. The static iszhongchou flag, set elsewhere, changes the back label and
 * sends the back button to AlltheChipsDetailActivity instead of home.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.ActivityManager;

public class PaySuccessActivity extends BaseActivity {
	/**
	 * A static flag shared by all instances. It is read in init and in the back click, and nothing
	 * in this class resets it.
	 */
	public static boolean iszhongchou=false;
	private LinearLayout llback;
	private Button btorder;
	private Button btindex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_result);
		init();
	}

	private void init() {
		llback=(LinearLayout)findViewById(R.id.common_title_back_img);
		btorder=(Button)findViewById(R.id.pay_success_bt_order);
		btindex=(Button)findViewById(R.id.pay_success_bt_index);
		llback.setOnClickListener(onclick);
		btindex.setOnClickListener(onclick);
		btorder.setOnClickListener(onclick);
		if(iszhongchou){
			((TextView)findViewById(R.id.tv_back)).setText("援助详情");
		}
		// The toast opens immediately with the screen, and its cancel callback navigates home.
		showToast("付款成功，正在返回。", new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				ActivityManager.getInstance().goBackToHome();
			}
		});
	}

	private View.OnClickListener onclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			// The back target depends on iszhongchou: AlltheChipsDetailActivity when it is true,
			// home otherwise.
			case R.id.common_title_back_img:
				if(iszhongchou){
					ActivityManager.getInstance().goBackTo(AlltheChipsDetailActivity.class);
				}else
				ActivityManager.getInstance().goBackToHome();
				break;
			case R.id.pay_success_bt_index:
				ActivityManager.getInstance().goBackToHome();
				break;
			// Like the index button this goes home, but it additionally sets the static
			// MainActivity.type to 2 after requesting the navigation.
			case R.id.pay_success_bt_order:
				ActivityManager.getInstance().goBackToHome();
				MainActivity.type=2;
				break;
			default:
				break;
			}
		}
	};
}
