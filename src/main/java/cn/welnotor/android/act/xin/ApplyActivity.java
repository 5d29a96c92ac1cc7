/*
 * Lets the user enter an order number and ask the platform to mediate it. The next button posts
 * the number and the login token through ApplyDao.applyManageNext, and the JSON reply decides what
 * happens next. When "s" is true, the order number is forwarded to ApplyReasonActivity. When the
 * "c" code says the order does not exist, a centered custom toast appears; when it reports a wrong
 * order state, a dialog opens, and the ll_know row inside it closes the dialog. One click listener
 * serves both the button and that row, switching on the view id.
 */
package cn.welnotor.android.act.xin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.ApplyDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class ApplyActivity extends BaseTitleActivity {

	private LinearLayout ll_know;
	private TextView tv_know;
	private Button btn_apply_next;
	private EditText et_act_apply_next;
	private View view;
	/**
	 * Inflated once in initView and reused as the dialog's content each time the dialog is shown.
	 */
	private View apply_dialog;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_apply);
		initView();
	}

	private void initView() {
		setTitleText("申请平台调处");
		btn_apply_next = (Button) findViewById(R.id.btn_apply_next);
		btn_apply_next.setOnClickListener(click);
		et_act_apply_next = (EditText) findViewById(R.id.et_act_apply_next);
		// 初始化Toast的view
		view = LayoutInflater.from(this).inflate(R.layout.toast_apply, null);
		// 初始化弹出dialog的view
		apply_dialog = LayoutInflater.from(this).inflate(R.layout.dialog_my_apply, null);
		dialog = new AlertDialog.Builder(this).create();
		ll_know = (LinearLayout) apply_dialog.findViewById(R.id.ll_know);
		ll_know.setOnClickListener(click);

	}

	/**
	 * Shared by btn_apply_next and ll_know, so both cases must stay in this switch on the clicked
	 * view's id.
	 */
	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_apply_next:
				showLoading();
				RequestParams params = new RequestParams();
				// The typed text is sent as is; an empty field is not checked here and is left to
				// the server reply.
				params.put("orderNo", et_act_apply_next.getText().toString());
				params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
				ApplyDao.applyManageNext(params, new UIHandler<String>(){

					@Override
					public void onSuccess(Result<String> result) throws Exception {
						cancelLoading();
						// Loading is cancelled first so the spinner closes whatever the reply
						// says; a reply that is not valid JSON throws out of onSuccess before any
						// branch runs.
						JSONObject object = new JSONObject(result.getData());
						if (object.optBoolean("s")) {
							Intent intent = new Intent(ApplyActivity.this, ApplyReasonActivity.class);
							intent.putExtra("orderNo", et_act_apply_next.getText().toString());
							startActivity(intent);
							
						}else {
							String error = object.optString("c");
							// Only these two codes produce feedback; any other "c" value leaves
							// the screen as it was.
							if (TextUtils.equals(error, "ORDER_NOT_EXIST")) {
								showMyToast();
							}else if (TextUtils.equals(error, "ORDER_STATE_ERROR")) {
								showDialog();
							}
						}
					}

					@Override
					public void onError(Result<String> result) {
						// The server's text from the failed result is shown directly as the toast
						// message.
						showToast(result.getData());
						cancelLoading();
					}
					
				});	
				break;
			case R.id.ll_know:
				dialog.dismiss();
				break;
			}
		}
	};

	/**
	 * 显示弹出的dialog
	 * **/
	private void showDialog() {
		dialog.show();
		// setContentView is called after show() because AlertDialog builds its default content on
		// first show, which would replace a view set earlier.
		dialog.getWindow().setContentView(apply_dialog);
	}

	/**
	 * 显示自定义的Toast
	 * **/
	private void showMyToast() {
		Toast toast = new Toast(ApplyActivity.this);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);// 设置Toast显示的位置
		// The same view inflated in initView backs every toast, rather than a freshly inflated
		// one.
		toast.setView(view);
		toast.show();
	}

}
