/*
 * Shows one consultation in detail: the question header, each lawyer's answer and the user's
 * follow-up questions, all fetched by consult id through three server requests. onCreate takes the
 * id, type, answer count and target reply id (ccid) from the intent or from a push payload, init
 * binds the views, and getConsult loads the header. On success getConsult starts gerlawyer for the
 * answer list and getUserPursue for the follow-ups, passing both the header bean it parsed. The
 * answer views report back through callbacks that record the clicked item in shared fields, open
 * the reply screen, accept a reply through cana, or reload the page. Selected answers collect in
 * arrChina for a multi-select thanks request, and the answer whose id equals ccid is scrolled into
 * view once layout is done.
 */
package cn.welnotor.android.consult;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.ConsultDetailBean;
import cn.welnotor.android.entity.LawyerReply;
import cn.welnotor.android.entity.OwnConsultReplyHead;
import cn.welnotor.android.entity.ReplyContent;
import cn.welnotor.android.entity.xin.PushMsgExtraMap;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.AudioUtils;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.ConsultDetailItemView;
import cn.welnotor.android.view.ConsultDetailItemView1;
import cn.welnotor.android.view.ConsultItemView1;
import cn.welnotor.android.view.ConsultZhuiWenItem1;
import cn.welnotor.android.view.NoConsultView;
import cn.welnotor.android.view.PulltoRefreshErrorView;
import cn.welnotor.android.voiceorder.activity.AskLawyerActivity;
import cn.welnotor.android.voiceorder.view.ConsultDetailHeadViewNew2;
import cn.welnotor.android.voiceorder.view.RecordArticleView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Consultation detail screen; every reload goes back through getConsult, which rebuilds the header
 * and the answer list.
 */
public class ConsultDetailsNewActivity extends BaseActivity {
	private ViewGroup mParent;
	/**
	 * The answer, reply content and follow-up fields are written just before ConsultReplyActivity
	 * opens, so they hold whichever item started the current reply.
	 */
	private LawyerReply mLawyerReply;
	private ReplyContent mContent;
	/**
	 * Answer list from the gerlawyer response; updateMultiple and updateHideMultiple iterate it,
	 * so it must be loaded before either is called.
	 */
	private ConsultDetailBean mData;
	private PullToRefreshScrollView sv_content = null;
	private LinearLayout ll_consult_detail_lawyer;
	private ConsultDetailHeadViewNew2 user_consult_detail_head;
	private RecordArticleView yywls_rv;
	private TextView title;
	private long freeConsultId;
	private RelativeLayout rlMutil;
	private Button btnOk;
	private TextView tvSelect, tvAnswer;
	/**
	 * The answers whose select flag is on, rebuilt by updateMultiple and sent as a comma-separated
	 * id list by requestCaina.
	 */
	ArrayList<LawyerReply> arrChina = new ArrayList<LawyerReply>();
	/**
	 * Answer count from the launching intent, shown only until gerlawyer writes the real list size
	 * into the same text.
	 */
	private int count = 0;
	/**
	 * Starts as the intent type, is forced to 4 for push launches, and is then overwritten by the
	 * server's consult type on every successful header load.
	 */
	public int consultType;
	private OwnConsultReplyHead mContent_Zhuiwen;
	/**
	 * Refreshed from the header response and passed to every ConsultReplyActivity launch.
	 */
	private boolean isanonym = true;// 是否是匿名提问
	/**
	 * Id of the answer to scroll to; gerlawyer compares it with each reply id, and pull-to-refresh
	 * sets it to 0.
	 */
	private long ccid;
	private LinearLayout llClosed;
	private Button btnClosed;
	/**
	 * selectedView1 is set in gerlawyer to the item matching ccid; selectedView2 is only consulted
	 * when selectedView1 is null.
	 */
	public ConsultItemView1 selectedView1 = null;
	public ConsultDetailItemView1 selectedView2 = null;
	/**
	 * Launches without a count, so onCreate falls back to 0 and the header reads zero answers
	 * until the list arrives.
	 */
	public static void invoke(Context context, long freeConsultId, int type) {
		Intent intent = new Intent(context, ConsultDetailsNewActivity.class);
		intent.putExtra("freeConsultId", freeConsultId);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	/**
	 * Same as the other invoke, but also passes the answer count shown before the list loads.
	 */
	public static void invoke(Context context, long freeConsultId, int type, int count) {
		Intent intent = new Intent(context, ConsultDetailsNewActivity.class);
		intent.putExtra("freeConsultId", freeConsultId);
		intent.putExtra("type", type);
		intent.putExtra("count", count);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The status bar is set up before super.onCreate and setContentView.
		ViewUtils.setupStatusBar(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consult_details_new);
		Intent intent = getIntent();
		freeConsultId = intent.getLongExtra("freeConsultId", 0);
		consultType = intent.getIntExtra("type", 0);
		count = intent.getIntExtra("count", 0);
		ccid = intent.getLongExtra("ccid",0);
		
		// A push payload under "extra" overrides the intent ids: its value becomes freeConsultId
		// and its ccid becomes ccid. Parsing goes step by step, so if the value parses but the
		// ccid does not, freeConsultId changes, ccid keeps the intent value and consultType stays
		// unchanged.
		pushMsgExtraMap = (PushMsgExtraMap) this.getIntent().getSerializableExtra("extra");
		if (pushMsgExtraMap != null) {
			try {
				freeConsultId = Long.parseLong(pushMsgExtraMap.getValue());
				ccid = Long.parseLong(pushMsgExtraMap.getCcid());
				consultType = 4;
			} catch (Exception e) {
				e.printStackTrace();
			}
			LDebug.o(this, "push msg extra from intent = " + pushMsgExtraMap.toString());
		} else if (CustomApplication.getInstance().pushMsgExtraMap!= null) {
			// A payload parked on the application object is handled the same way, but it is
			// cleared first so a later launch does not pick it up again.
			pushMsgExtraMap = CustomApplication.getInstance().pushMsgExtraMap;
			CustomApplication.getInstance().pushMsgExtraMap = null;
			try {
				freeConsultId = Long.parseLong(pushMsgExtraMap.getValue());
				ccid = Long.parseLong(pushMsgExtraMap.getCcid());
				consultType = 4;
			} catch (Exception e) {
				e.printStackTrace();
			}
			LDebug.o(this, "push msg extra from application= " + pushMsgExtraMap.toString());
		}
		// init must run before getConsult, because the request callbacks use sv_content, pl_error
		// and the other views it looks up.
		init();
		getConsult();
	}

	/**
	 * Push payload for this launch; it stays null for a normal launch.
	 */
	private PushMsgExtraMap pushMsgExtraMap;

	@Override
	protected void onDestroy() {
		// Stops the header view's timer, then stops the shared media player obtained from
		// AudioUtils so audio does not keep playing after the screen closes.
		if(user_consult_detail_head!=null){
			user_consult_detail_head.destroyTimer();
		}
		yywls_rv.mPlayerUtil = AudioUtils.getMediaPlayUtil();
		if (yywls_rv.mPlayerUtil != null) {
			yywls_rv.mPlayerUtil.stopPlay();
		}
		super.onDestroy();
	}

	/**
	 * Looks up the views, sets the title, hides the header until data arrives, and wires
	 * pull-to-refresh and the error view's retry.
	 */
	private void init() {
		findViewById(R.id.common_top_bar_img_back_new).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title = (TextView) findViewById(R.id.common_top_bar_title_new);
		title.setText("咨询详情");
		sv_content = (PullToRefreshScrollView) findViewById(R.id.sv_content);
		// This view is created here only to carry the mPlayerUtil reference that onDestroy uses.
		yywls_rv = new RecordArticleView(this);
		ll_consult_detail_lawyer = (LinearLayout) findViewById(R.id.ll_consult_detail_lawyer);
		user_consult_detail_head = (ConsultDetailHeadViewNew2) findViewById(R.id.user_consult_detail_head);
		tvAnswer = (TextView) findViewById(R.id.tvAnswer);
		pl_error = (PulltoRefreshErrorView) findViewById(R.id.pl_error);
		rl_gone_questions = (RelativeLayout) findViewById(R.id.rl_gone_questions);

		user_consult_detail_head.setVisibility(View.GONE);
		rlMutil = (RelativeLayout) findViewById(R.id.rlMutil);
		btnOk = (Button) findViewById(R.id.btnOk);
		tvSelect = (TextView) findViewById(R.id.tvSelect);
		llClosed = (LinearLayout) findViewById(R.id.llClosed);
		btnClosed = (Button) findViewById(R.id.btnClosed);

		// Only a pull from the top triggers refresh.
		sv_content.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		sv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// ccid is cleared before reloading, so the rebuilt list does not jump back to the
				// answer the screen first opened on.
				ccid = 0;
				getConsult();
			}
		});

		tvAnswer.setVisibility(View.VISIBLE);
		tvAnswer.setText("全部" + count + "位律师解答");
		// Retry swaps the error view back for the content view before reloading, which reverses
		// setErrot.
		pl_error.setRefreshClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pl_error.setVisibility(View.GONE);
				sv_content.setVisibility(View.VISIBLE);
				getConsult();
			}
		});
	}

	private PulltoRefreshErrorView pl_error;

	/**
	 * Replaces the scrolling content with the error view; only the retry click and a successful
	 * onActivityResult switch it back.
	 */
	private void setErrot() {
		pl_error.setVisibility(View.VISIBLE);
		sv_content.setVisibility(View.GONE);
	}

	private RelativeLayout rl_gone_questions;

	// 更新多选状态
	public void updateMultiple() {
		arrChina.clear();
		for (LawyerReply mLawyerReply : mData.getLawyerReply()) {
			if (mLawyerReply.isSelect()) {
				arrChina.add(mLawyerReply);
			}
		}
		if (arrChina.size() > 0) {
			rlMutil.setVisibility(View.VISIBLE);
			String items = getString(R.string.online_consult_select);
			if (arrChina.size() == 1) {
				items = getString(R.string.online_consult_select1);
			}
			tvSelect.setText(String.format(items, arrChina.size()));
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestCaina();
				}
			});
		} else {
			rlMutil.setVisibility(View.GONE);
		}
	}

	/**
	 * 清除多选状态
	 */
	public void updateHideMultiple() {
		for (LawyerReply mLawyerReply : mData.getLawyerReply()) {
			mLawyerReply.setSelect(false);
		}
		arrChina.clear();
	}

	/**
	 * Public reload entry for other classes; it just re-runs getConsult.
	 */
	public void updata() {
		getConsult();
	}

	/**
	 * Sends the selected lawyers' ids joined by commas, for example ids 12 and 34 give "12,34". It
	 * uses the login manager's token, not the stored preference token that the load requests use.
	 */
	private void requestCaina() {
		RequestParams loginParams = new RequestParams();
		loginParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		loginParams.put("consultId", "" + freeConsultId);
		String list = "";
		int index = 0;
		for (LawyerReply mLawyerReply : arrChina) {
			if (index == 0) {
				list += mLawyerReply.getReplyPeopleId();
			} else {
				list += "," + mLawyerReply.getReplyPeopleId();
			}
			index++;
		}
		loginParams.put("lawyerIds", "" + list);
		showLoading();
		MyDao.gainNewOnLineConsultAcceptNew(new UIHandler<String>() {
			@Override
			public void onError(Result<String> result) {
				cancelLoading();
			}

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				// The reply is JSON with a success flag "s" and a message "m". A parse failure is
				// thrown out of onSuccess to the handler.
				org.json.JSONObject respjson = new org.json.JSONObject(result.getData());
				String data = respjson.optString("d");
				boolean resultSign = respjson.optBoolean("s");
				String msg = respjson.optString("m");
				if (resultSign) {
					// Clearing the flags before updateMultiple leaves arrChina empty, so the
					// selection bar hides; the page reloads when the toast is dismissed.
					updateHideMultiple();
					updateMultiple();
					showToast("答谢成功", new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface arg0) {
							getConsult();
						}
					});
				} else {
					showToast(msg, new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {

						}
					});
				}
			}
		}, loginParams);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			pl_error.setVisibility(View.GONE);
			sv_content.setVisibility(View.VISIBLE);
			getConsult();
		}
	}

	/**
	 * Loads the header and starts the answer and follow-up requests. With no network, a toast that
	 * closes the screen on dismissal is shown, but the request below is still sent.
	 */
	public void getConsult() {
		boolean isConnect = isNetworkAvailableNoToast();
		if (!isConnect) {
			showToast("无法连接到网络，请您稍后再试。", new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					finish();
				}
			});
		}
		RequestParams loginParams = new RequestParams();
		loginParams.put("k", SharedPreferenceManager.getInstance().getToken());
		loginParams.put("consultId", "" + freeConsultId);
		showLoading();
		MyDao.gainNewOnLineConsultHeadnew(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				// The refresh indicator is stopped on both success and error, so a pull never
				// leaves it spinning.
				sv_content.onRefreshComplete();
				try {
					org.json.JSONObject respjson = new org.json.JSONObject(result.getData());
					boolean resultSign = respjson.optBoolean("s");
					String data = respjson.optString("d");
					if (resultSign) {
						// consultType and isanonym are overwritten from this response before any
						// view uses them.
						final ConsultDetailBean freeConsult = GsonUtil.fromJson(data, ConsultDetailBean.class);
						consultType = freeConsult.getConsult().getConsultType();
						isanonym = freeConsult.getConsult().getAnonym();
						// Old answer views are dropped here; gerlawyer adds the new ones when its
						// own response arrives.
						ll_consult_detail_lawyer.removeAllViews();
						user_consult_detail_head.setVisibility(View.VISIBLE);
						if (freeConsult.getUserReply() != null && freeConsult.getUserReply().size() > 0) {
							int size = freeConsult.getUserReply().size();
							for (int i = 0; i < freeConsult.getUserReply().size(); i++) {
								if (freeConsult.getUserReply().get(i).getList() != null && freeConsult.getUserReply().get(i).getList().size() > 0) {
									int size2 = freeConsult.getUserReply().get(i).getList().size();
								}
							}
						}

						if (freeConsult.getLawyerReply() != null && freeConsult.getLawyerReply().size() > 0) {
							int size = freeConsult.getLawyerReply().size();

						}

						// For a hidden question, a placeholder replaces the header and the
						// multi-select bar is hidden.
						if (freeConsult.getConsult().isHiddenQuestions()) {
							rl_gone_questions.setVisibility(View.VISIBLE);
							user_consult_detail_head.setVisibility(View.GONE);
							rlMutil.setVisibility(View.GONE);
						} else {
							user_consult_detail_head.setVisibility(View.VISIBLE);
							rl_gone_questions.setVisibility(View.GONE);
						}
						user_consult_detail_head.setActivity(ConsultDetailsNewActivity.this);
						// The header is first filled with the follow-ups from this response;
						// getUserPursue later overwrites them with its own request's list.
						user_consult_detail_head.setData(freeConsult.getConsult(), "" + freeConsult.getConsult().getLawyerReplyCount(),
								StringUtil.getInt(freeConsult.getConsult().getIsFirst()),
								freeConsult.getUserPursue());
						// Both requests are asynchronous, and each updates its own part of the
						// screen whenever its response arrives.
						gerlawyer(freeConsult);
						getUserPursue(freeConsult);
						user_consult_detail_head.setmCallBack(new ConsultZhuiWenItem1.CallBack_Zhuiwen() {

							@Override
							public void zhuiwen(ViewGroup mParent, View view, final OwnConsultReplyHead mContent) {
								ConsultDetailsNewActivity.this.mParent = mParent;
								ConsultDetailsNewActivity.this.mContent_Zhuiwen = mContent;
								ConsultReplyActivity.invoke(ConsultDetailsNewActivity.this, "补充问题", mContent.getId() + "", 0, true, isanonym);
							}
						});
						// Types 1 and 2 or above behave the same: a closed consult shows a bar
						// whose button opens AskLawyerActivity and closes this screen. Types 0 and
						// below show no bar.
						if (consultType == 1) {

							if (freeConsult.getConsult().isClosed()) {
								llClosed.setVisibility(View.VISIBLE);
								btnClosed.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										Intent intent = new Intent(ConsultDetailsNewActivity.this, AskLawyerActivity.class);
										startActivityForResult(intent, 0);
										finish();

									}
								});
							}

						} else if (consultType >= 2) {
							if (freeConsult.getConsult().isClosed()) {
								llClosed.setVisibility(View.VISIBLE);
								btnClosed.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										Intent intent = new Intent(ConsultDetailsNewActivity.this, AskLawyerActivity.class);
										startActivityForResult(intent, 0);
										finish();

									}
								});
							}
						}
					} else {
						// A rejected header load shows the error view plus a toast that closes the
						// screen when dismissed.
						setErrot();
						showToast("查询详情失败", new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								finish();
							}
						});
					}
				} catch (JSONException e) {
					// A malformed body is only logged; loading was already cancelled above.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				sv_content.onRefreshComplete();
				setErrot();
			}

		}, loginParams);
	}

	/**
	 * Loads the answers into mData and rebuilds one numbered item per answer, using the header
	 * bean for consult-wide values. With 3 answers, items 1 and 2 keep their divider line and item
	 * 3 hides it. An empty list shows a waiting placeholder instead.
	 */
	private void gerlawyer(final ConsultDetailBean freeConsult) {

		RequestParams loginParams = new RequestParams();
		loginParams.put("k", SharedPreferenceManager.getInstance().getToken());
		loginParams.put("consultId", "" + freeConsultId);
		showLoading();
		MyDao.gainNewOnLineConsultHeadnew1(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				try {
					cancelLoading();
					org.json.JSONObject respjson = new org.json.JSONObject(result.getData());
					boolean resultSign = respjson.optBoolean("s");
					String data = respjson.optString("d");
					if (resultSign) {
						mData = GsonUtil.fromJson(data, ConsultDetailBean.class);

						// The header text now takes the real answer count, replacing the intent's
						// count.
						tvAnswer.setText("全部" + mData.getLawyerReply().size() + "位律师解答");
						LDebug.o(ConsultDetailsNewActivity.this,"get answer ok ccid = "+ccid);
						if (mData.getLawyerReply().size() > 0) {
							ll_consult_detail_lawyer.removeAllViews();
							for (int i = 0; i < mData.getLawyerReply().size(); i++) {
								final ConsultItemView1 item = new ConsultItemView1(ConsultDetailsNewActivity.this, ccid);
								item.setData(freeConsult.getConsult(), mData.getLawyerReply().get(i), i + 1, 
										StringUtil.getInt(freeConsult.getConsult().getIsAccept()), "" + freeConsultId, 
										"" + freeConsult.getConsult().getQuestionerId(), StringUtil.getInt(freeConsult.getConsult().getIsFirst()),
										freeConsult.getConsult().getLastTime(),
										freeConsult.getConsult().getFirstResult(),
										consultType);
								if (i < mData.getLawyerReply().size() - 1) {
									item.lineIsHidden(false);
								} else if (i == mData.getLawyerReply().size() - 1) {
									item.lineIsHidden(true);
								}
								LDebug.o(ConsultDetailsNewActivity.this,"get answer id = "+mData.getLawyerReply().get(i).getId()+" ; ccid = "+ccid);
								// The item whose answer id equals ccid becomes the scroll target.
								if(mData.getLawyerReply().get(i).getId() == ccid) 
									selectedView1 = item;
								item.setCallBack(new ConsultDetailItemView.CallBack() {

									@Override
									public void delClick() {
										getConsult();
									}

									@Override
									public void replyClick(ViewGroup parent, View view, ReplyContent mContent) {
										// The other reply-target fields are reset first, so only
										// the clicked content stays recorded.
										ConsultDetailsNewActivity.this.mLawyerReply = null;
										ConsultDetailsNewActivity.this.mContent = null;
										ConsultDetailsNewActivity.this.mContent_Zhuiwen = null;
										ConsultDetailsNewActivity.this.mParent = parent;
										ConsultDetailsNewActivity.this.mContent = mContent;

										ConsultReplyActivity.invoke(ConsultDetailsNewActivity.this, "回复", freeConsultId + "", mContent.getId(), false, isanonym);
									}
								}, new ConsultItemView1.TowReply() {

									@Override
									public void reply(ViewGroup parent, LawyerReply Lawyer) {
										ConsultDetailsNewActivity.this.mContent = null;
										ConsultDetailsNewActivity.this.mLawyerReply = null;
										ConsultDetailsNewActivity.this.mContent_Zhuiwen = null;
										ConsultDetailsNewActivity.this.mLawyerReply = Lawyer;
										ConsultDetailsNewActivity.this.mParent = parent;
										ConsultReplyActivity.invoke(ConsultDetailsNewActivity.this, "回复", freeConsultId + "", ConsultDetailsNewActivity.this.mLawyerReply.getId(), false, isanonym);

									}

									@Override
									public void caiNaClick(String contentId, String lawyerId) {
										cana(contentId, lawyerId, "0");
									}
								});
								ll_consult_detail_lawyer.addView(item);
							}
							// The screen position is read inside a global-layout callback because
							// it is only valid after the new items are laid out. The listener
							// removes itself, so the scroll happens once per load.
							final int[] location = new int[2];
							if (selectedView1 != null) {
								final ConsultItemView1 view = selectedView1; 
								selectedView1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
									@Override
									public void onGlobalLayout() {
										view.getLocationOnScreen(location);
										view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
										scrollByDistance(location[1]);
									}
								});
							} else if (selectedView2 != null) {
								final ConsultDetailItemView1 view = selectedView2; 
								ll_consult_detail_lawyer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
									@Override
									public void onGlobalLayout() {
										view.getLocationOnScreen(location);
										view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
										scrollByDistance(location[1]);
									}
								});
							}
						} else {
							ll_consult_detail_lawyer.removeAllViews();
							NoConsultView view = new NoConsultView(ConsultDetailsNewActivity.this, "还没有律师解答，请耐心等待...");
							ll_consult_detail_lawyer.addView(view);
						}
					} else {
						// A rejected answer request only shows the server message and leaves the
						// existing views in place.
						String msg = respjson.optString("m");
						showToast(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> result) {
				// A failed answer request only clears the loading indicator, so the list keeps
				// what it showed before.
				cancelLoading();
			}

		}, loginParams);
	}

	/**
	 * Screen y of the scroll view, measured on the first scroll and then reused while it is
	 * non-zero.
	 */
	private int nestedScrollViewTop;
	/**
	 * Scrolls by the target's screen y minus the scroll view's top. For example, an item at 1500
	 * with a top of 200 scrolls by 1300. The same value goes to fling as a vertical velocity and
	 * to smoothScrollBy as pixels.
	 */
	public void scrollByDistance(int y) {
		if (nestedScrollViewTop == 0) {
			int[] location = new int[2];
			sv_content.getRefreshableView().getLocationOnScreen(location);
			nestedScrollViewTop = location[1];
		}
		int distance = y - nestedScrollViewTop;
		sv_content.getRefreshableView().fling(distance);
		sv_content.getRefreshableView().smoothScrollBy(0, distance);
	}
	/**
	 * Loads the follow-ups from a separate endpoint and refreshes the header with them, keeping
	 * the consult and answer count from the header bean. It shows no loading indicator, and on
	 * error the header keeps getConsult's data.
	 */
	private void getUserPursue(final ConsultDetailBean freeConsult) {
		RequestParams loginParams = new RequestParams();
		loginParams.put("k", SharedPreferenceManager.getInstance().getToken());
		loginParams.put("consultId", "" + freeConsultId);
		MyDao.gainNewOnLineConsultHeadnew2(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				try {
					org.json.JSONObject respjson = new org.json.JSONObject(result.getData());
					boolean resultSign = respjson.optBoolean("s");
					String data = respjson.optString("d");
					if (resultSign) {
						final ConsultDetailBean freeConsult2 = GsonUtil.fromJson(data, ConsultDetailBean.class);
						user_consult_detail_head.setData(freeConsult.getConsult(), "" + freeConsult.getConsult().getLawyerReplyCount(),
								StringUtil.getInt(freeConsult.getConsult().getIsFirst()),
								freeConsult2.getUserPursue());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> result) {
			}

		}, loginParams);
	}

	/**
	 * Accepts or rewards a reply: "0" means accept and any other type means reward. Before the
	 * body is parsed as JSON, two plain-text answers are checked: "-2" opens mobile verification
	 * and "noLimit" shows a not-authorized toast.
	 */
	private void cana(String contentId, String lawyerId, final String replyType) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("consultContentId", contentId);
		params.put("replyType", replyType);
		showLoading();
		MyDao.getWealthBylawyerId(new UIHandler<String>() {
			@Override
			public void onError(Result<String> result) {
				cancelLoading();
			}

			@Override
			public void onSuccess(Result<String> result) {
				cancelLoading();
				if(result.getData().equals("-2")){
					IntentUtil.startMobileAuthActivity(ConsultDetailsNewActivity.this);
					return;
				}
				if (result.getData().equals("noLimit")) {
					showToast("很抱歉，您的服务方资质尚未通过审核，无法进行该项操作。");
					return;
				}
				JSONObject mJSONObject;
				try {
					mJSONObject = new JSONObject(result.getData());
					String data = mJSONObject.optString("d");
					boolean success = mJSONObject.optBoolean("s");
					String msg = mJSONObject.optString("m");
					if (success) {

						String msg1 = "采纳成功";
						if (TextUtils.equals(replyType, "0")) {
							msg1 = "采纳成功";
						} else {
							msg1 = "奖励成功";
						}
						showToast(msg1, new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface arg0) {
								getConsult();
							}
						});
					} else {
						// When the server sends no message, a default failure text for the reply
						// type is used. Success and failure both reload the page when the toast is
						// dismissed.
						if (TextUtils.isEmpty(msg)) {
							if (TextUtils.equals(replyType, "0")) {
								msg = "采纳失败";
							} else {
								msg = "奖励失败";
							}
						}
						showToast(msg, new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface arg0) {
								getConsult();
							}
						});
					}
				} catch (JSONException e) {
					// A body that is neither a known code nor JSON shows a parse-error toast and
					// does not reload.
					showToast("数据解析出错");
					e.printStackTrace();
				}
			}
		}, params);
	}

}
