/*
 * Shows one mail previously selected in MailDataManagerNew and lets the user reply to it or delete
 * it. onCreate returns to MainActivity when there is no selected mail with an id; otherwise it
 * binds the views and fetches the full mail through MyDao.showMailDetailNew. The success callback
 * fills the header, the text and the attachment rows, and marks the cached entry read. It also
 * wires the reply and delete buttons and builds the confirmation dialog. Confirming calls
 * deleteMail, which posts the id and the intent's type. On a "0" result it drops the cached entry
 * and finishes once the success toast is cancelled.
 */
package cn.welnotor.android.act.xin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.act.OwnHuntlawmailSendActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.app.MailDataManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.MailEntity;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.MailAnnexView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OwnHuntlawmailDetailNewActivity extends BaseTitleActivity {
	private MailEntity data;
	/**
	 * Same object as the entry held by MailDataManagerNew. It is kept separately because data is
	 * later replaced by the server copy, while the read flag and the removal must apply to the
	 * cached entry.
	 */
	private MailEntity test;
	private ImageView mailDetailHeadImg;
	private TextView mailDetailTitle;
	private TextView mailDetailName;
	private TextView mailDatailDate;
	private TextView mailDetailContent;
	private LinearLayout mailAnnex;
	private LinearLayout mailAnnex2;
	private Button mailDetailReply;
	private Button mailDetailDelete;
	/**
	 * Intent extra: "accecpt" selects the recipient's avatar and any other value selects the
	 * sender's. It is also sent unchanged with the delete request.
	 */
	private String type;
	private LoginManagerNew loginManager;

	// 删除dialog
	private Dialog dialog;
	private View dialogView;
	private TextView appTitle, appContent;
	private Button appCancel;
	private Button appConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		test = MailDataManagerNew.getInstance().getmSelData();
		data = MailDataManagerNew.getInstance().getmSelData();
		// Without a selected mail that carries an id there is nothing to load, so the user is sent
		// back to MainActivity with CLEAR_TOP and no layout is set.
		if (data == null || data.getId() == null) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return;
		} else {
			setContentLayout(R.layout.activity_ownhuntlawmail_detail_new);
			setTitleText("邮件详情");
			type = getIntent().getStringExtra("type");
			initView();
			initData();
		}
	}

	private void initView() {
		loginManager = LoginManagerNew.getInstance();
		mailDetailHeadImg = (ImageView) findViewById(R.id.ownhuntlawmail_detail_head_img);
		mailDetailTitle = (TextView) findViewById(R.id.ownhuntlawmail_detail_title);
		mailDetailName = (TextView) findViewById(R.id.ownhuntlawmail_detail_name);
		mailDatailDate = (TextView) findViewById(R.id.ownhuntlawmail_detail_date);
		mailDetailContent = (TextView) findViewById(R.id.ownhuntlawmail_detail_content);
		mailDetailReply = (Button) findViewById(R.id.ownhuntlawmail_detail_reply);
		mailDetailDelete = (Button) findViewById(R.id.ownhuntlawmail_detail_delete);
		mailAnnex = (LinearLayout) findViewById(R.id.ownhuntlawmail_detail_annex_ll);
		mailAnnex2 = (LinearLayout) findViewById(R.id.ownhuntlawmail_detail_annex_ll2);
	}

	private void showDetailEmail() {
		// Without network no request is made, so no field is filled, no button is wired and no
		// dialog is built.
		if (isNetworkAvailable()) {
			showLoading();
			Map<String, String> params = new HashMap<String, String>();
			params.put("k", loginManager.getCurrentUid());
			params.put("emailId", data.getId() + "");
			params.put("read", "read");
			MyDao.showMailDetailNew(new UIHandler<MailEntity>() {

				@Override
				public void onSuccess(Result<MailEntity> rs) {
					try {
						cancelLoading();
						// A null payload leaves the views and buttons untouched, but the dialog
						// below is still built.
						if (rs.getData() != null) {
							data = rs.getData();
							if (type.equals("accecpt")) {
								ImageLoader.getInstance().displayImage(
										UrlUtils.getMergedURL(data.getToPic()),
										mailDetailHeadImg);
							} else {
								ImageLoader.getInstance().displayImage(
										UrlUtils.getMergedURL(data
												.getFromPic()), mailDetailHeadImg);
							}
							if (data.getTitle() != null) {
								mailDetailTitle.setText(data.getTitle());
							}
							if (data.getNicknameOfFromUser() != null) {
								mailDetailName.setText(data
										.getNicknameOfFromUser());
							} else {
								// A mail with no sender nickname is shown as coming from 猎律网, and
								// its reply button is hidden.
								mailDetailReply.setVisibility(View.GONE);
								mailDetailName.setText("猎律网");
							}
							if (data.getCreateTime() != null) {
								mailDatailDate.setText(data.getCreateTime());
							}
							if (data.isFile()) {
								List<String> strs = data.getAttachmentPath();
								if (strs.size() > 0) {
									for (int i = 0; i < strs.size(); i++) {
										// Paths at indices 0 to 2 fill the first row and the rest
										// fill the second; for example, 5 paths give 附件1–3 above
										// and 附件4 and 附件5 below.
										if (i <= 2) {
											MailAnnexView annexView = new MailAnnexView(
													OwnHuntlawmailDetailNewActivity.this);
											LayoutParams lparams = new LayoutParams(
													LayoutParams.WRAP_CONTENT,
													LayoutParams.WRAP_CONTENT,
													1.0f);
											annexView.setLayoutParams(lparams);
											annexView.setData("附件" + (i + 1),
													i, strs.get(i), data.getId()
															+ "");
											mailAnnex.addView(annexView);
										} else {
											MailAnnexView annexView = new MailAnnexView(
													OwnHuntlawmailDetailNewActivity.this);
											LayoutParams lparams = new LayoutParams(
													LayoutParams.WRAP_CONTENT,
													LayoutParams.WRAP_CONTENT,
													1.0f);
											annexView.setLayoutParams(lparams);
											annexView.setData("附件" + (i + 1),
													i, strs.get(i), data.getId()
															+ "");
											mailAnnex2.addView(annexView);
										}
									}
								}

								// With exactly 5 paths the second row holds only two items, so an
								// invisible placeholder with the same weight gives it three slots,
								// spaced like the first row.
								if (strs.size() == 5) {
									MailAnnexView annexView = new MailAnnexView(
											OwnHuntlawmailDetailNewActivity.this);
									LayoutParams lparams = new LayoutParams(
											LayoutParams.WRAP_CONTENT,
											LayoutParams.WRAP_CONTENT, 1.0f);
									annexView.setLayoutParams(lparams);
									annexView.setData("附件", -1, "", "");
									annexView.setVisibility(View.INVISIBLE);
									mailAnnex2.addView(annexView);
								}
							}

							if (data.getContent() != null) {
								mailDetailContent.setText(data.getContent());
							}

							// Marks the object handed out by MailDataManagerNew rather than the
							// fetched copy.
							test.setRead(true);
							mailDetailReply
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											Intent intent = new Intent(
													OwnHuntlawmailDetailNewActivity.this,
													OwnHuntlawmailSendActivity.class);
											// flag true means a reply is refused. A sender
											// nickname, a recipient id other than "all", or the
											// nickname 猎律网 each clear it. For example, a null
											// nickname with toUserId "all" keeps it true, so only
											// the toast appears.
											boolean flag = true;
											if (data.getNicknameOfFromUser() != null) {
												intent.putExtra(
														"name",
														data.getNicknameOfFromUser());
												flag = false;
											}
											if (data.getToUserId() != null
													&& !data.getToUserId()
															.equals("all")) {
												intent.putExtra("toId",
														data.getToUserId());
												flag = false;
											}
											// Missing sender or mail ids are passed as empty
											// strings, so the send screen always receives both
											// extras.
											if (data.getFromUserId() != null) {
												intent.putExtra("fromUserId",
														data.getFromUserId());
											} else {
												intent.putExtra("fromUserId",
														"");
											}
											if (data.getId() != null) {
												intent.putExtra("mailId",
														data.getId() + "");
											} else {
												intent.putExtra("mailId", "");
											}
											if (null != data.getNicknameOfFromUser()) {
												if (data.getNicknameOfFromUser()
														.equals("猎律网")) {
													flag = false;
												}
											}

											if (!flag) {
												startActivity(intent);
											} else {
												showToast("您不能为系统消息回复");
											}
										}
									});
							mailDetailDelete
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// dialog is created by initDialog at the end of this
											// same callback, before any click on this button can
											// be handled.
											dialog.show();
										}
									});
						}
						
						initDialog();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onError(Result<MailEntity> rs) {
					showToast(rs.getMsg());
					cancelLoading();
				}
			}, params);
		}
	}

	private void initData() {
		showDetailEmail();
	}

	/**
	 * Builds the delete confirmation from the app-update dialog layout with its texts replaced.
	 * Touching outside does not close it; only cancel or a completed delete does.
	 */
	private void initDialog() {
		dialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_app_update, null);
		appTitle = (TextView) dialogView.findViewById(R.id.app_update_title);
		appTitle.setText("提示");
		appContent = (TextView) dialogView
				.findViewById(R.id.app_update_content);
		appContent.setText("确认删除吗？");
		appCancel = (Button) dialogView.findViewById(R.id.app_update_cancel);
		appCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		});
		appConfirm = (Button) dialogView.findViewById(R.id.app_update_confirm);
		appConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				deleteMail(data.getId() + "");
			}
		});
		dialog = new Dialog(this, R.style.Activity_Dialog_Theme);
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Sends ids with the user key and the type extra. The response data is a JSON string in which
	 * success "true" together with result "0" means the mail was deleted; any other combination
	 * shows 删除失败.
	 */
	private void deleteMail(final String ids) {
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("k", loginManager.getCurrentUid());
		params.put("ids", ids);
		params.put("type", type);
		MyDao.deleteMailNew(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> rs) {
				try {
					JSONObject jo = new JSONObject(rs.getData());
					if (jo.optString("success").equals("true")) {
						String message = jo.optString("result");
						if (TextUtils.equals("0", message)) {
							// Removes test because that is the object MailDataManagerNew handed
							// out, whereas data now points to the server copy.
							MailDataManagerNew.getInstance().remove(test);
							// The screen closes only when the success toast is cancelled, after
							// the dialog is dismissed.
							showToast("删除成功",
									new DialogInterface.OnCancelListener() {

										@Override
										public void onCancel(
												DialogInterface dialogInterface) {
											if (dialog.isShowing()) {
												dialog.dismiss();
											}
											finish();
										}
									});
						} else {
							showToast("删除失败");
						}
					} else {
						showToast("删除失败");
					}
					cancelLoading();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> rs) {
				showToast(rs.getMsg());
				cancelLoading();
			}
		}, params);
	}
}
