/*
 * Lets the user edit the text of a specific question, prefilled from the "it2" extra, and hands it
 * back to the caller on leaving. The layout's back button and the hardware back key run the same
 * check. An empty field closes without a result. A length from 2 to 10000 returns the text under
 * "juti" with result code 2. Any other length opens a blocking dialog offering to discard or keep
 * editing. initView must run after jutiedit is bound, because it reads its text and builds the
 * dialog that showDialog later reuses.
 */
package cn.welnotor.android.oneservice.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;

public class JuTiOrderActivity extends BaseTitleActivity {

	private LinearLayout mback;
	private ImageView imagejuti;
	private Dialog dialog;
	private View clean_dialog;
	private EditText jutiedit;
	private TextView tv_clean;
	private TextView tv_cancel;
	private TextView tv_clean_dialog;
	private String context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_oneservice_juti);
		mback = (LinearLayout) findViewById(R.id.ownmail_back);
		imagejuti = (ImageView) findViewById(R.id.image_juti);
		jutiedit = (EditText) findViewById(R.id.jutiedit);
		String juti = getIntent().getStringExtra("it2");
		jutiedit.setText(juti);
		initView();
		mback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(TextUtils.equals("", jutiedit.getText().toString())){
					finish();
				}else if(!(jutiedit.getText().length()<2|jutiedit.getText().length()>10000)){
					Intent it = new Intent();
					it.putExtra("juti", jutiedit.getText().toString());
					setResult(2, it);
					finish();
					//强制关闭键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(jutiedit.getWindowToken(), 0);
				}else{
					// The same inflated view is handed to the dialog on each failed check, so its
					// texts and button listeners are set only once, in initView.
					showDialog(clean_dialog);	
				}
			}
		});
		imagejuti.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showConfirmDialog(0,"提示", "请您逐项填写希望律师解答的具体问题，您的问题越具体明确，越有助于律师更有针对性的解答。", "知道了", new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface arg0) {
					}
				});
			}
		});
	}
	private void initView(){
		context = jutiedit.getText().toString();
		clean_dialog = getLayoutInflater().inflate(R.layout.dialog_delete, null);
		tv_cancel =  (TextView) clean_dialog.findViewById(R.id.tv_cancel);
		tv_clean =  (TextView) clean_dialog.findViewById(R.id.tv_clean);
		tv_clean_dialog =  (TextView) clean_dialog.findViewById(R.id.tv_clean_dialog);
		tv_clean_dialog.setText("请您按要求填写内容，长度为2到10000个字。");
		tv_cancel.setText("放弃编辑");
		tv_clean.setText("继续编辑");
		//点击取消按钮
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 放弃编辑 closes the screen without calling setResult, so the edited text is dropped.
				finish();
			}
		});
		//点击确定按钮
		tv_clean.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The dialog is created empty here; showDialog supplies its content.
		dialog = new AlertDialog.Builder(this).create();
	}
	private void showDialog(View view){
		// Because it is not cancelable, back presses and outside taps leave it open; only its two
		// buttons close it.
		dialog.setCancelable(false);
		dialog.show();
		// The custom view is set on the window after show(), once the dialog's window exists.
		dialog.getWindow().setContentView(view);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Applies the same empty and length rules as the layout's back button, so both exits
		// behave alike.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(TextUtils.equals("", jutiedit.getText().toString())){
				finish();
			}else if(!(jutiedit.getText().length()<2|jutiedit.getText().length()>10000)){
				Intent it = new Intent();
				it.putExtra("juti", jutiedit.getText().toString());
				setResult(2, it);
				finish();
				//强制关闭键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(jutiedit.getWindowToken(), 0);
			}else{
				showDialog(clean_dialog);	
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
