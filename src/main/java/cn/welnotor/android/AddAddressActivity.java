/*
 * Screen for entering a new mailing address. onCreate hides the window title, sets the layout,
 * then calls initView to look up the title, the five address fields and the save button, and
 * initData to set the title text.
 */
package cn.welnotor.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 新增邮寄地址
 *
 */
public class AddAddressActivity extends Activity implements View.OnClickListener {
	private static final String TAG = AddAddressActivity.class.getSimpleName();
	private TextView mTitle = null;
	private ImageView mBack = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_address_add);
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private TextView address;		//地址
	private TextView addressSender;	//寄件人
	private TextView addressTelePhone;	//固定电话
	private TextView addressPhone;		//手机号码
	private TextView addressPostCode;	//邮编
	private ImageView addressSave;		//保存
	/**
	 * Must run before initData, which reads mTitle and would hit a null reference otherwise.
	 */
	private void initView() {
		mTitle = (TextView) findViewById(R.id.common_title_txt);

		address = (TextView) findViewById(R.id.address_add_adderss);
		addressSender = (TextView) findViewById(R.id.address_add_sender);
		addressTelePhone = (TextView) findViewById(R.id.address_add_telephone);
		addressPhone = (TextView) findViewById(R.id.address_add_phone);
		addressPostCode = (TextView) findViewById(R.id.address_add_post_code);
		addressSave = (ImageView) findViewById(R.id.address_add_submit);
	}

	private void initData() {
		mTitle.setText("地址管理");
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
}
