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

/**
 * Screen for editing the situation of an order; the text comes in as the "it1" extra and goes back
 * as the "qingkuang" extra with result code 1.
 */
public class QingKuangOrderActivity extends BaseTitleActivity {

	private LinearLayout mback;
	private ImageView imageqingkuang;
	private Dialog dialog;
	private View clean_dialog;
	private EditText qingkuangedit;
	private TextView tv_clean;
	private TextView tv_cancel;
	private TextView tv_clean_dialog;
	private String context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_oneservice_qingkuang);
		mback = (LinearLayout) findViewById(R.id.ownmail_back);
		imageqingkuang = (ImageView) findViewById(R.id.image_qingkuang);
		qingkuangedit = (EditText) findViewById(R.id.qingkuangedit);
		String qingkuang = getIntent().getStringExtra("it1");
		qingkuangedit.setText(qingkuang);
		initView();
		mback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(TextUtils.equals("", qingkuangedit.getText().toString())){
					finish();
				}else if(!(qingkuangedit.getText().length()<2|qingkuangedit.getText().length()>10000)){
					Intent it = new Intent();
					it.putExtra("qingkuang", qingkuangedit.getText().toString());
					// Only a non-empty, in-range text is returned; an empty field finishes with no
					// result set.
					setResult(1, it);
					finish();
					//强制关闭键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(qingkuangedit.getWindowToken(), 0);
				}else{
					// Only reached for 1 char or more than 10000; the dialog offers to discard
					// (finish) or keep editing.
					showDialog(clean_dialog);	
				}
			}
		});
		imageqingkuang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showConfirmDialog(0,"提示", "请您简要描述事情的基本情况，情况描述越清楚，越有助于律师了解您的问题。", "知道了", new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface arg0) {
					}
				});
			}
		});
	}
	private void initView(){
		// Snapshot of the prefilled text taken before any editing.
		context = qingkuangedit.getText().toString();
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
		// Created after the listeners so showDialog always finds a dialog; the layout is attached
		// in showDialog.
		dialog = new AlertDialog.Builder(this).create();
	}
	private void showDialog(View view){
		dialog.setCancelable(false);
		dialog.show();
		// Content view is set after show(), since the window's decor is built by show().
		dialog.getWindow().setContentView(view);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(TextUtils.equals("", qingkuangedit.getText().toString())){
				finish();
			}else if(!(qingkuangedit.getText().length()<2|qingkuangedit.getText().length()>10000)){
				Intent it = new Intent();
				it.putExtra("qingkuang", qingkuangedit.getText().toString());
				setResult(1, it);
				finish();
				//强制关闭键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(qingkuangedit.getWindowToken(), 0);
			}else{
				showDialog(clean_dialog);	
			}
		}
		// Still passes the key to the base class, so Back may also run the default handling after
		// the branches above.
		return super.onKeyDown(keyCode, event);
	}
}
