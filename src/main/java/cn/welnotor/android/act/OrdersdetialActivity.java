/*
 * Order detail screen whose only behaviour is a checkbox that swaps the label beside it between
 * expand and collapse wording.
 */
package cn.welnotor.android.act;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.PageData;

public class OrdersdetialActivity extends BaseTitleActivity {
	private CheckBox checkbox1;
	private TextView zhankai;
	private String mOrdNo;
	private PageData data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ordersdetial);
		init();
	}
	private void init(){
		setTitleText("订单详情");
		checkbox1 = (CheckBox)findViewById(R.id.checkBox1);
		zhankai = (TextView)findViewById(R.id.zhankai);
		checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked sets the collapse label and unchecked the expand label; until the first
				// change the label is whatever the layout defines.
				if(isChecked){
					zhankai.setText("收起");
				}else{
					zhankai.setText("展开");
				}
			}
		});

	}
}
