/*
 * Single-field text editor opened for result: activityType picks the title and input type, and
 * gerenDefaultText fills the box. Saving rejects emoji and otherwise returns the text under
 * "gerenModifyText" with RESULT_OK, which AccountMsgManagerActivity reads in onActivityResult.
 */
package cn.welnotor.android.act.xin;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.view.ClearEditText;

import com.rennevan.applib.util.StringFilterUtil;

/**
 * 修改客户信息 ACT（个人和律所） 修改姓名、企业名称、事务所名称、QQ号、主营范围、住所等
 */
public class AccountMsgManagerDetailActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Values expected in the "activityType" extra; any other value leaves the title and text as
	 * the layout set them.
	 */
	private static final int MODEFY_NAME = 1;// 个人名称
	private static final int MODEFY_QIYE_NAME = 2;// 企业名称
	private static final int MODEFY_QQ_NUM = 3;// QQ号码
	private static final int MODEFY_QIYE_SCOPE = 4;// 企业与个人 -主营范围
	private static final int MODEFY_ZHUSUO = 5;
	private LinearLayout llBackImg;
	private ClearEditText etNameClear;
	private Button btn_geren_kehu_name_save;
	private TextView title;
	/** 1.个人名称 2.企业名称 3.QQ号码 4.主营范围 5.住所 */
	private int type = 0;
	private String defaultText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_geren_kehu_detail);
		init();
	}

	private void init() {

		llBackImg = (LinearLayout) this
				.findViewById(R.id.geren_kehu_detail_back_img);
		btn_geren_kehu_name_save = (Button) this
				.findViewById(R.id.geren_kehu_detail_inbox_save);
		etNameClear = (ClearEditText) this
				.findViewById(R.id.et_geren_kehu_detail_clear);
		title = (TextView) this
				.findViewById(R.id.geren_kehu_detail_inbox_title_txt);

		llBackImg.setOnClickListener(this);
		btn_geren_kehu_name_save.setOnClickListener(this);

		// A missing extra gives 0, which matches none of the branches below.
		type = getIntent().getIntExtra("activityType", 0);
		defaultText = getIntent().getStringExtra("gerenDefaultText");
		// 个人名称
		if (type == MODEFY_NAME) {
			title.setText("姓名");
			etNameClear.setText(defaultText);
			etNameClear.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
			// Puts the cursor at the end; for types 1–5 the caller must pass gerenDefaultText,
			// since length() is read from it.
			etNameClear.setSelection(defaultText.length());
		}
		// QQ号码
		if (type == MODEFY_QQ_NUM) {
			title.setText("QQ号码");
			etNameClear.setText(defaultText);
			// QQ numbers accept only digits.
			etNameClear.setInputType(InputType.TYPE_CLASS_NUMBER);
			etNameClear.setSelection(defaultText.length());

		}
		// 企业名称
		if (type == MODEFY_QIYE_NAME) {
			title.setText("企业名称");
			etNameClear.setText(defaultText);
			etNameClear.setSelection(defaultText.length());

		}
		// 主营范围
		if (type == MODEFY_QIYE_SCOPE) {
			title.setText("主营范围");
			etNameClear.setText(defaultText);
			etNameClear.setSelection(defaultText.length());
		}
		// 住所
		if (type == MODEFY_ZHUSUO) {
			title.setText("住所");
			etNameClear.setText(defaultText);
			etNameClear.setSelection(defaultText.length());
		}

	}

	@Override
	public void onClick(View v) {
		// Back closes without setResult, so the caller sees a cancelled result and saves nothing.
		if (v.getId() == R.id.geren_kehu_detail_back_img) {// 返回 ， 保存
			finish();
		}
		if (v.getId() == R.id.geren_kehu_detail_inbox_save) {
			// Input with emoji is cleared and the screen stays open, so nothing is returned until
			// valid text is saved.
			if (StringFilterUtil.isEmoji(etNameClear.getText().toString())) {
				showToast("您输入的内容不规范，请重新输入。");
				etNameClear.setText("");
			} else {
				Intent intent = new Intent();

				intent.putExtra("gerenModifyText", etNameClear.getText()
						.toString());
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}
}
