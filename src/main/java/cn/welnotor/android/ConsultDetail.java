/*
 * Shows one consultation's detail screen: it loads the question, lawyer answers and user comments
 * from the server, rebuilds both lists, and lets the user reply, ask a follow-up, accept answers
 * or give a reward. getConsult fetches the detail into mData and calls getlawyer and getuser,
 * which build one ConsultItemView per reply and wire its callbacks back into this activity. Those
 * callbacks store the reply target in mContent, mLawyerReply or mContent_Zhuiwen, clearing the
 * other two first, and then open the editor through showImm. btn_reply checks which of the three
 * is set to choose the request to send. A successful send reloads through getConsult and resets
 * the editor with closeImm, which clears all three targets again.
 */
package cn.welnotor.android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.OnlineConsultActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.ConsultDetailBean;
import cn.welnotor.android.entity.LawyerReply;
import cn.welnotor.android.entity.OwnConsultReplyHead;
import cn.welnotor.android.entity.ReplyContent;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.ConsultDetailHeadView;
import cn.welnotor.android.view.ConsultDetailItemView;
import cn.welnotor.android.view.ConsultItemView;
import cn.welnotor.android.view.ConsultZhuiWenItem;
import cn.welnotor.android.view.NoConsultView;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultDetail extends BaseTitleActivity {
	private LinearLayout ll_consult_detail_head, ll_consult_detail_lawyer,
			ll_consult_detail_user;
	private Button btn_reply;
	private LinearLayout rl_reply_edit;
	private RelativeLayout rl_reply_show;
	private CheckBox cb_is_anony;
	private EditText et_content;
	private ConsultDetailHeadView user_consult_detail_head;
	/**
	 * Read from the "freeConsultId" extra, or 0 if the extra is absent; sent as consultId by every
	 * request here except zhuiwen.
	 */
	private long freeConsultId;
	/**
	 * Last parsed detail; null until the first successful getConsult, so updateMultiple,
	 * updateHideMultiple, getlawyer and getuser all depend on a load having finished.
	 */
	private ConsultDetailBean mData;
	/**
	 * At most one of mContent, mLawyerReply and mContent_Zhuiwen is set at a time; each callback
	 * nulls all three before setting its own.
	 */
	private ReplyContent mContent;
	private LawyerReply mLawyerReply;
	private ViewGroup mParent;
	private OwnConsultReplyHead mContent_Zhuiwen;
	private TextView tv_huifushuliang;

	private ScrollView sv_content = null;
	/**
	 * Set to "0" by callbacks from the lawyer list and "1" by callbacks from the user list, then
	 * sent by the two targeted replyNew overloads; the untargeted replyNew always sends "1".
	 */
	private String replyType = "1";
	private RelativeLayout rlMutil;
	private Button btnOk;
	private TextView tvSelect;
	private Button btnClosed;
	private LinearLayout llClosed;
	/**
	 * Lawyer replies currently selected for a batch accept; rebuilt from the selection flags by
	 * updateMultiple.
	 */
	ArrayList<LawyerReply> arrChina = new ArrayList<LawyerReply>();
	/**
	 * Starts as the "type" extra and is replaced by the server value on each successful load; a
	 * value of 1 turns on the closed-consultation layout.
	 */
	public int consultType;

	/**
	 * The extra keys written here must match the ones onCreate reads.
	 */
	public static void invoke(Context ctx, long freeConsultId, int type) {
		Intent it = new Intent(ctx, ConsultDetail.class);
		it.putExtra("freeConsultId", freeConsultId);
		it.putExtra("type", type);
		ctx.startActivity(it);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this runs before
		// super.onCreate and setContentLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_consult_detail);
		Intent it = getIntent();
		freeConsultId = it.getLongExtra("freeConsultId", 0);
		consultType = it.getIntExtra("type", 0);
		// No data is loaded here; onResume runs straight after onCreate and makes the first
		// request.
		init();
	}

	@Override
	protected void onDestroy() {
		// Stops the header view's timer on teardown so it does not outlive the screen.
		if (user_consult_detail_head != null) {
			user_consult_detail_head.destroyTimer();
		}
		super.onDestroy();

	}

	/**
	 * Opens the editor only for taps on rl_reply_show; any other view id is ignored.
	 */
	private OnClickListener click = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.rl_reply_show) {
				showImm();
			}
		}
	};

	private void init() {
		setTitleText("咨询详情");
		// Keyboard hiding is left to closeImm, which the scroll view's touch listener below
		// triggers.
		setAutoHideKeyboardEnabled(false);
		ll_consult_detail_head = (LinearLayout) findViewById(R.id.ll_consult_detail_head);
		sv_content = (ScrollView) findViewById(R.id.sv_content);
		sv_content.setOnTouchListener(new OnTouchListener() {// 触摸内容区抬起时收起输入框和键盘

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Acts only when the finger lifts, and only while the editor is open (the
				// collapsed bar is hidden). Returning false leaves the touch to the scroll view,
				// so scrolling still works.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (rl_reply_show.getVisibility() != View.VISIBLE) {
						closeImm();
					}
				}
				return false;
			}
		});

		ll_consult_detail_lawyer = (LinearLayout) findViewById(R.id.ll_consult_detail_lawyer);
		ll_consult_detail_user = (LinearLayout) findViewById(R.id.ll_consult_detail_user);
		user_consult_detail_head = (ConsultDetailHeadView) findViewById(R.id.user_consult_detail_head);
		tv_huifushuliang = (TextView) findViewById(R.id.tv_huifushuliang);
		rl_reply_show = (RelativeLayout) findViewById(R.id.rl_reply_show);
		rl_reply_edit = (LinearLayout) findViewById(R.id.rl_reply_edit);

		cb_is_anony = (CheckBox) findViewById(R.id.cb_is_anony);
		btn_reply = (Button) findViewById(R.id.btn_reply);
		et_content = (EditText) findViewById(R.id.et_content);
		// Kept hidden until a successful load fills it and makes it visible.
		user_consult_detail_head.setVisibility(View.GONE);
		btn_reply.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Disabled to block double submits; zhuiwen and every replyNew overload enable it
				// again on empty input, on error and when the response is handled.
				btn_reply.setEnabled(false);
				// The target is chosen in a fixed order: follow-up first, then a plain reply to
				// the asker when no target is set, then a reply to a comment, and last a reply to
				// a lawyer reply.
				if (mContent_Zhuiwen != null) {
					zhuiwen();
				} else {
					if (mContent == null && mLawyerReply == null) {
						replyNew();
					} else if (mContent != null) {
						replyNew(mContent);
					} else {
						// Without a lawyer card, the lawyer reply's own id fills the content id,
						// the replier id and the id argument, and its user name is used as the
						// name.
						if (mLawyerReply.getLawyerCardViewVo() == null) {
							replyNew(mLawyerReply.getId() + "", mLawyerReply
									.getId() + "", "", mLawyerReply
									.getUserName(), mLawyerReply.getId() + "");
						} else {
							// The name starts as the organization, or "" if that is empty, and a
							// non-empty lawyer name replaces it. For example, organization "A"
							// with an empty lawyer name gives "A"; if both are set, the lawyer
							// name wins.
							String name = TextUtils.isEmpty(mLawyerReply
									.getLawyerCardViewVo().getOrganization()) ? ""
									: mLawyerReply.getLawyerCardViewVo()
											.getOrganization();
							if (!TextUtils.isEmpty(mLawyerReply
									.getLawyerCardViewVo().getLawyerName())) {
								name = mLawyerReply.getLawyerCardViewVo()
										.getLawyerName();
							}
							replyNew(mLawyerReply.getId() + "", mLawyerReply
									.getLawyerCardViewVo().getLawyerId() + "",
									"服务方", name, mLawyerReply.getId() + "");
						}
					}
				}
			}
		});
		rlMutil = (RelativeLayout) findViewById(R.id.rlMutil);
		btnOk = (Button) findViewById(R.id.btnOk);
		tvSelect = (TextView) findViewById(R.id.tvSelect);
		llClosed = (LinearLayout) findViewById(R.id.llClosed);
		btnClosed = (Button) findViewById(R.id.btnClosed);
	}

	/**
	 * Rebuilds arrChina from each lawyer reply's isSelect flag. With two selected, the bar appears
	 * and shows the format string filled with 2. With none selected, the bar is hidden. The OK
	 * listener is assigned again on each call and replaces the previous one.
	 */
	public void updateMultiple() {
		arrChina.clear();
		for (LawyerReply lawyerReply : mData.getLawyerReply()) {
			if (lawyerReply.isSelect()) {
				arrChina.add(lawyerReply);
			}
		}
		if (arrChina.size() > 0) {
			rlMutil.setVisibility(View.VISIBLE);
			String ren = String.format(
					getString(R.string.online_consult_select), arrChina.size());
			tvSelect.setText(ren);
			btnOk.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					requestCaina();
				}
			});
		} else
			rlMutil.setVisibility(View.GONE);
	}

	/**
	 * Clears every selection flag and empties arrChina but leaves the bar as it is; a call to
	 * updateMultiple is needed afterwards to hide it.
	 */
	public void updateHideMultiple() {
		for (LawyerReply lawyerReply : mData.getLawyerReply()) {
			lawyerReply.setSelect(false);
		}
		arrChina.clear();
	}

	/** 采纳所选的回答 */
	private void requestCaina() {
		// Sends the selected repliers as one comma-joined string. For example, ids 12 and 15
		// become "12,15". The bar that triggers this is only visible while arrChina has at least
		// one entry.
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		params.put("consultId", freeConsultId + "");
		int index = 0;
		String lawyerIds = "";
		for (LawyerReply replay : arrChina) {
			if (index == 0) {
				lawyerIds += replay.getReplyPeopleId();

			} else {
				lawyerIds += ("," + replay.getReplyPeopleId());
			}
			index++;
		}
		params.put("lawyerIds", lawyerIds + "");
		showLoading();
		MyDao.gainNewOnLineConsultAccept(new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
			}

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				JSONObject obj = new JSONObject(result.getData());
				String data = obj.optString("d");
				boolean success = obj.optBoolean("s");
				String message = obj.optString("m");
				// On success the selection is cleared first, so the updateMultiple that follows
				// finds an empty list and hides the bar; the reload is attached to the toast's
				// cancel listener.
				if (success) {
					updateHideMultiple();
					updateMultiple();
					showToast("采纳成功", new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							getConsult();
						}
					});
				} else {
					showToast(message, new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
						}
					});
				}
			}
		}, params);
	}

	/**
	 * 关闭键盘
	 */
	private void closeImm() {
		// Collapses the editor and clears the text, every reply target and the anonymity box, so
		// the next send defaults to a plain reply to the asker.
		rl_reply_show.setVisibility(View.VISIBLE);
		rl_reply_edit.setVisibility(View.GONE);
		// Taking focus away stops the hidden field from grabbing input while it is collapsed.
		et_content.setFocusable(false);
		et_content.setFocusableInTouchMode(false);
		InputMethodManager imm = (InputMethodManager) getSystemService(ConsultDetail.this.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
		et_content.setText("");
		mContent = null;
		mLawyerReply = null;
		mContent_Zhuiwen = null;
		cb_is_anony.setChecked(false);
	}

	/**
	 * 展示键盘
	 */
	private void showImm() {
		// Callers must set the reply target before calling this, because the hint is chosen from
		// it in the same order btn_reply uses to pick the request.
		rl_reply_show.setVisibility(View.GONE);
		rl_reply_edit.setVisibility(View.VISIBLE);
		et_content.setFocusable(true);
		et_content.setFocusableInTouchMode(true);
		et_content.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(ConsultDetail.this.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state instead of forcing it open.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		if (mContent_Zhuiwen != null) {
			et_content.setHint("楼主追问");
		} else {
			if (mContent == null && mLawyerReply == null) {
				et_content.setHint("回复楼主");
			} else if (mContent != null) {
				et_content.setHint("回复" + mContent.getToUserName());
			} else {
				if (mLawyerReply.getLawyerCardViewVo() == null) {
					et_content.setHint("回复" + mLawyerReply.getUserName());
				} else {
					String name = TextUtils.isEmpty(mLawyerReply
							.getLawyerCardViewVo().getOrganization()) ? ""
							: mLawyerReply.getLawyerCardViewVo()
									.getOrganization();
					if (!TextUtils.isEmpty(mLawyerReply.getLawyerCardViewVo()
							.getLawyerName())) {
						name = mLawyerReply.getLawyerCardViewVo()
								.getLawyerName();
					}
					et_content.setHint("回复" + name);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		// Reloads on every resume, including the first start after onCreate and every return from
		// another screen, so the lists reflect changes made elsewhere.
		getConsult();
		super.onResume();
	}

	/**
	 * Public entry point that triggers the same reload as onResume.
	 */
	public void updata() {
		getConsult();
	}

	private void getConsult() {
		// Without a network connection a toast is shown, and its cancel listener closes the
		// screen.
		if (!isNetworkAvailableNoToast()) {
			showToast("无法连接到网络，请您稍后再试。", new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
		}
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		params.put("consultId", freeConsultId + "");
		showLoading();
		MyDao.gainNewOnLineConsultHead(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				try {
					// The response is JSON in which "s" is the success flag, "d" holds the payload
					// as a string and "m" holds a message.
					JSONObject obj = new JSONObject(result.getData());
					boolean success = obj.optBoolean("s");
					String data = obj.optString("d");
					if (success) {
						mData = GsonUtil.fromJson(data, ConsultDetailBean.class);
						// The server's consult type replaces the value from the intent before the
						// lists are built, because getlawyer and getuser pass it on to each item
						// view.
						consultType = mData.getConsult().getConsultType();
						// Both containers are emptied before rebuilding; otherwise each reload
						// would append a second copy of every item.
						ll_consult_detail_lawyer.removeAllViews();
						ll_consult_detail_user.removeAllViews();
						getlawyer();
						getuser();
						user_consult_detail_head.setVisibility(View.VISIBLE);
						// 回答总数：用户评论及其楼中回复，加上律师解答
						int user = 0, lawyer = 0;
						if (mData.getUserReply() != null
								&& mData.getUserReply().size() > 0) {
							user = mData.getUserReply().size();
							for (int i = 0; i < mData.getUserReply().size(); i++) {
								if (mData.getUserReply().get(i).getList() != null
										&& mData.getUserReply().get(i)
												.getList().size() > 0) {
									user = user
											+ mData.getUserReply().get(i)
													.getList().size();
								}

							}
						}
						if (mData.getLawyerReply() != null
								&& mData.getLawyerReply().size() > 0) {
							lawyer = mData.getLawyerReply().size();
						}
						int size = user + lawyer;

						// The header receives only the lawyer reply count, as a string, not the
						// combined total.
						user_consult_detail_head.setData(
								mData.getConsult(),
								lawyer + "",
								StringUtil.getInt(mData.getConsult()
										.getIsFirst()), mData.getUserPursue());
						// A follow-up request from the header clears the other targets and stores
						// the head item, so btn_reply sends zhuiwen.
						user_consult_detail_head.setmCallBack(new ConsultZhuiWenItem.CallBack_Zhuiwen() {

							@Override
							public void zhuiwen(ViewGroup parent, View view,
									OwnConsultReplyHead mData) {
								et_content.setText("");
								mContent = null;
								mContent_Zhuiwen = null;
								mLawyerReply = null;
								mParent = parent;
								mContent_Zhuiwen = mData;
								showImm();
							}
						});
						tv_huifushuliang.setText("已有" + size + "条回答");
						// For a closed consultation of type 1, the comment and answer sections are
						// hidden and the closed bar is shown. Its button opens
						// OnlineConsultActivity and finishes this screen.
						if (consultType == 1) {
							if (mData.getConsult().isClosed()) {
								findViewById(R.id.llPinglun).setVisibility(
										View.GONE);
								findViewById(R.id.llJieDa).setVisibility(
										View.GONE);
								llClosed.setVisibility(View.VISIBLE);
								btnClosed
										.setOnClickListener(new OnClickListener() {

											@Override
											public void onClick(View v) {
												Intent intent = new Intent(
														ConsultDetail.this,
														OnlineConsultActivity.class);
												startActivityForResult(intent,
														0);
												finish();
											}
										});
							}
						}

					} else {
						showToast("查询详情失败", new OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								finish();
							}
						});
					}
				} catch (JSONException e) {
					// A parse failure is only logged; the loading indicator has already been
					// dismissed above.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast(result.getMsg(), new OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						finish();
					}
				});
			}
		}, params);
	}

	/** 获取律师回答 */
	private void getlawyer() {
		// Builds one item per lawyer reply with a 1-based position (i + 1), or a waiting
		// placeholder when the list is empty. Callbacks from this list set replyType "0" and pass
		// "0" to cana.
		if (mData.getLawyerReply().size() > 0) {
			for (int i = 0; i < mData.getLawyerReply().size(); i++) {
				ConsultItemView con = new ConsultItemView(this);
				con.setData(
						mData.getConsult(),
						mData.getLawyerReply().get(i),
						i + 1,
						Integer.valueOf(StringUtil.getInt(mData.getConsult()
								.getIsAccept())), freeConsultId + "", mData
								.getConsult().getQuestionerId() + "",
						Integer.valueOf(StringUtil.getInt(mData.getConsult()
								.getIsFirst())),
						mData.getConsult().getLastTime(),
						mData.getConsult().getFirstResult(), consultType
						);
				con.setCallBack(new ConsultDetailItemView.CallBack() {

					@Override
					public void delClick() {
						// Deleting an item triggers a full reload instead of removing a single
						// view.
						getConsult();
					}

					@Override
					public void replyClick(ViewGroup parent, View view,
							ReplyContent mData) {
						et_content.setText("");
						mContent = null;
						mLawyerReply = null;
						mContent_Zhuiwen = null;
						mParent = parent;
						mContent = mData;
						replyType = "0";
						showImm();
					}
				}, new ConsultItemView.TowReply() {

					@Override
					public void reply(ViewGroup parent, LawyerReply mData) {
						et_content.setText("");
						mContent = null;
						mLawyerReply = null;
						mContent_Zhuiwen = null;
						mLawyerReply = mData;
						mParent = parent;
						replyType = "0";
						showImm();

					}

					@Override
					public void caiNaClick(String consultContentId,
							String lawyerId) {
						cana(consultContentId, lawyerId, "0");
					}
				}
						);
				ll_consult_detail_lawyer.addView(con);

			}
		} else {
			NoConsultView view = new NoConsultView(this, "还没有律师解答，请耐心等待...");
			ll_consult_detail_lawyer.addView(view);
		}
	}

	/** 获取用户评论 */
	private void getuser() {
		// Same as getlawyer but for user comments; callbacks here set replyType "1" and pass "1"
		// to cana.
		if (mData.getUserReply().size() > 0) {
			for (int i = 0; i < mData.getUserReply().size(); i++) {

				ConsultItemView con = new ConsultItemView(this);
				con.setData(mData.getUserReply().get(i), i + 1, 1,
						Integer.valueOf(StringUtil.getInt(mData.getConsult()
								.getIsAward())), freeConsultId + "", mData
								.getConsult().getQuestionerId() + "",
						consultType);
				con.setCallBack(new ConsultDetailItemView.CallBack() {

					@Override
					public void delClick() {
						getConsult();
					}

					@Override
					public void replyClick(ViewGroup parent, View view,
							ReplyContent mData) {
						et_content.setText("");
						mContent = null;
						mLawyerReply = null;
						mContent_Zhuiwen = null;
						mParent = parent;
						mContent = mData;
						replyType = "1";
						showImm();
					}
				}, new ConsultItemView.TowReply() {

					@Override
					public void reply(ViewGroup parent, LawyerReply mData) {
						et_content.setText("");
						mContent = null;
						mLawyerReply = null;
						mContent_Zhuiwen = null;
						mLawyerReply = mData;
						mParent = parent;
						replyType = "1";
						showImm();
					}

					@Override
					public void caiNaClick(String consultContentId,
							String lawyerId) {
						cana(consultContentId, lawyerId, "1");
					}
				}
						);
				ll_consult_detail_user.addView(con);

			}
		} else {
			NoConsultView view = new NoConsultView(this, "还没有热心评论，请耐心等待...");
			ll_consult_detail_user.addView(view);
		}

	}

	/**
	 * Plain reply to the asker with replyType fixed at "1". The anonym flag is inverted: a checked
	 * box sends "0" and an unchecked box sends "1". Users flagged as lawyers also send role
	 * "client".
	 */
	private void replyNew() {
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		params.put("consultId", freeConsultId);
		params.put("clientId", "1");
		params.put("replyType", "1");
		params.put("anonym", cb_is_anony.isChecked() ? "0" : "1");
		params.put("ipDisable", "0");
		if (LoginManagerNew.getInstance().getUserEntity().getIsLawyer()) {
			params.put("role", "client");
		}

		// Empty or whitespace-only input is rejected before any request goes out; the button is
		// enabled again here because no response will arrive to do it.
		if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
			showToast("请输入内容");
			btn_reply.setEnabled(true);
			return;
		}
		params.put("content", et_content.getText());
		showLoading();
		MyDao.replyNew(new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				cancelLoading();
				btn_reply.setEnabled(true);
			}

			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				// "-2" and "noLimit" arrive as plain strings rather than JSON, so they are checked
				// before parsing: the first opens mobile verification and the second shows the
				// qualification notice.
				if (result.getData().equals("-2")) {
					IntentUtil.startMobileAuthActivity(ConsultDetail.this);
					btn_reply.setEnabled(true);
					return;
				}
				if (result.getData().equals("noLimit")) {
					showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
					btn_reply.setEnabled(true);
					return;
				}
				JSONObject obj;
				try {
					obj = new JSONObject(result.getData());
					String data = obj.optString("d");
					boolean success = obj.optBoolean("s");
					String message = obj.optString("m");
					if (success) {
						showToast("回复成功");
						// Reloads the detail so the new reply appears, then collapses and resets
						// the editor.
						getConsult();
						closeImm();
					} else {
						if (TextUtils.isEmpty(message)) {
							message = "回复失败";
						}
						showToast(message);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// The finally block enables the button again after success, server failure or
					// a parse error alike.
					btn_reply.setEnabled(true);
				}

			}
		}, params);
	}

	/**
	 * Reply to a comment: adds the comment's id and sends the replyType set by whichever list
	 * raised the callback.
	 */
	private void replyNew(ReplyContent mData) {
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		params.put("consultId", freeConsultId);
		params.put("id", mData.getId());
		params.put("clientId", "1");
		params.put("replyType", replyType);
		params.put("anonym", cb_is_anony.isChecked() ? "0" : "1");
		params.put("ipDisable", "0");
		if (LoginManagerNew.getInstance().getUserEntity().getIsLawyer()) {
			params.put("role", "client");
		}
		if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
			showToast("请输入内容");
			btn_reply.setEnabled(true);
			return;
		}
		params.put("content", et_content.getText());
		showLoading();
		MyDao.replyNew(new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				cancelLoading();
				btn_reply.setEnabled(true);
			}

			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				if (result.getData().equals("-2")) {
					IntentUtil.startMobileAuthActivity(ConsultDetail.this);
					btn_reply.setEnabled(true);
					return;
				}
				if (result.getData().equals("noLimit")) {
					showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
					btn_reply.setEnabled(true);
					return;
				}
				JSONObject obj;
				try {
					obj = new JSONObject(result.getData());
					String data = obj.optString("d");
					boolean success = obj.optBoolean("s");
					String message = obj.optString("m");
					if (success) {
						showToast("回复成功");
						getConsult();
						closeImm();
					} else {
						if (TextUtils.isEmpty(message)) {
							message = "回复失败";
						}
						showToast(message);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					btn_reply.setEnabled(true);
				}

			}
		}, params);
	}

	/**
	 * Reply to a lawyer reply: the id argument is sent as the target id, and replyType again comes
	 * from the field. Here the empty-input check runs before the role is added, which makes no
	 * difference because the parameters are dropped on return.
	 */
	private void replyNew(String consultContentId, String replyPeopleId,
			String role, String replyPeopleName, String id) {
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		params.put("consultId", freeConsultId);
		params.put("id", id);
		params.put("clientId", "1");
		params.put("replyType", replyType);
		params.put("anonym", cb_is_anony.isChecked() ? "0" : "1");
		params.put("ipDisable", "0");
		if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
			showToast("请输入内容");
			btn_reply.setEnabled(true);
			return;
		}
		if (LoginManagerNew.getInstance().getUserEntity().getIsLawyer()) {
			params.put("role", "client");
		}
		params.put("content", et_content.getText());
		showLoading();
		MyDao.replyNew(new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				cancelLoading();
				btn_reply.setEnabled(true);
			}

			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				if (result.getData().equals("-2")) {
					IntentUtil.startMobileAuthActivity(ConsultDetail.this);
					btn_reply.setEnabled(true);
					return;
				}
				if (result.getData().equals("noLimit")) {
					showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
					btn_reply.setEnabled(true);
					return;
				}
				JSONObject obj;
				try {
					obj = new JSONObject(result.getData());
					String data = obj.optString("d");
					boolean success = obj.optBoolean("s");
					String message = obj.optString("m");
					if (success) {
						showToast("回复成功");
						getConsult();
						closeImm();
					} else {
						if (TextUtils.isEmpty(message)) {
							message = "回复失败";
						}
						showToast(message);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					btn_reply.setEnabled(true);
				}

			}
		}, params);
	}

	/**
	 * 采纳或打赏
	 */
	private void cana(String consultContentId, String lawyerId, final String type) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("consultContentId", consultContentId);
		map.put("replyType", type);
		showLoading();
		MyDao.getWealthBylawyerId(new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
			}

			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				// The same plain-string "-2" and "noLimit" checks run before JSON parsing, as in
				// the reply requests.
				if (result.getData().equals("-2")) {
					IntentUtil.startMobileAuthActivity(ConsultDetail.this);
					return;
				}
				if (result.getData().equals("noLimit")) {
					showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
					return;
				}
				JSONObject obj;
				try {
					obj = new JSONObject(result.getData());
					String data = obj.optString("d");
					boolean success = obj.optBoolean("s");
					String message = obj.optString("m");
					if (success) {
						String msg = TextUtils.equals(type, "0") ? "采纳成功" : "奖励成功";
						showToast(msg, new OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								getConsult();
							}
						});
					} else {
						if (TextUtils.isEmpty(message)) {
							message = TextUtils.equals(type, "0") ? "采纳失败"
									: "奖励失败";
						}
						showToast(message, new OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								getConsult();
							}
						});
					}
				} catch (JSONException e) {
					showToast("数据解析出错");
					e.printStackTrace();
				}
			}
		}, map);
	}

	/**
	 * Sends the follow-up using the head item's own id as consultId, not freeConsultId.
	 */
	private void zhuiwen() {
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		params.put("consultId", mContent_Zhuiwen.getId());
		if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
			showToast("请输入内容");
			btn_reply.setEnabled(true);
			return;
		}
		params.put("content", et_content.getText());
		showLoading();
		MyDao.zhuiwen(new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				btn_reply.setEnabled(true);
			}

			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				if (result.getData().equals("-2")) {
					IntentUtil.startMobileAuthActivity(ConsultDetail.this);
					btn_reply.setEnabled(true);
					return;
				}
				if (result.getData().equals("noLimit")) {
					showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
					btn_reply.setEnabled(true);
					return;
				}
				JSONObject obj;
				try {
					obj = new JSONObject(result.getData());
					String data = obj.optString("d");
					boolean success = obj.optBoolean("s");
					String message = obj.optString("m");
					// On success the reload and the editor reset wait for the toast's cancel
					// listener, unlike the reply requests, which do both at once.
					if (success) {
						if (TextUtils.isEmpty(message)) {
							message = "追问成功";
						}
						showToast(message, new OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								getConsult();
								closeImm();
							}
						});
					} else {
						if (TextUtils.isEmpty(message)) {
							message = "追问失败";
						}
						showToast(message);
					}
				} catch (JSONException e) {
					showToast("数据解析出错");
					e.printStackTrace();
				} finally {
					// Enables the button again whatever the outcome of parsing.
					btn_reply.setEnabled(true);
				}
			}
		}, params);

	}
}
