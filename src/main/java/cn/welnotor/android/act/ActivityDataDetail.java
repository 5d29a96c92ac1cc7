/*
 * Shows one data document's detail: a header with its page-image grid, title, read and download
 * counts and cost, a comment list below it, an input bar for comments or replies, a favourite
 * toggle and a share popup. Every request is keyed by the "dataId" intent extra held in id, plus
 * the login token. onCreate runs initViews, which reads the extras, wires listeners and registers
 * a local "PAYSUCCESS" receiver, and then initRefresh, which builds the adapters and loads the
 * detail and comments. The reply state (isReply, position, mreplyname) is set from adapter
 * messages through handler, read by showImm and replyComment, and reset by closeImm.
 */
package cn.welnotor.android.act;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.BookDownloadActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.adapter.CommentDetialAdapter1;
import cn.welnotor.android.adapter.LawDataGridViewAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.CommentMsg;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.entity.xin.CommentNum;
import cn.welnotor.android.entity.xin.ResultItem;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ShareUtils;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnotorEditText;
import cn.welnotor.android.view.PulltoRefreshErrorView;
import cn.welnotor.android.view.SharePopView2;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件详情
 */
public class ActivityDataDetail extends BaseActivity{
	private LinearLayout common_title_back_img ;
	private TextView tv_title;
	private Animation animation;

	private ImageView commentshare ;
	private ImageView commentnum ;
	private TextView commentEdit;
	private ListView commentList;
	
	private List<ResultItem> list;
	private CommentDetialAdapter1 adapter;
	private String shareUrl;
	private LinearLayout rl_reply_show,rl_reply_edit;
	private WelnotorEditText et_content;
	private Button btn_reply;
	private CheckBox cb_is_anony;
	private ImageView share_title_img;
	private String comment = "";
	/**
	 * pagesize 1000 with pageno 1 fetches comments as one large page, and findcomment replaces the
	 * list rather than appending to it.
	 */
	private int pagesize = 1000;
	private int pageno = 1;
	private boolean isFavourite;
	private ImageView iv_shoucang;
	private long shoucangId ;
	private SwipeRefreshLayout swipeRefreshLayout;
	private String articlePath = "";
	private TextView tv_hongdian;
	/**
	 * True while the input bar targets a reply to an existing comment; set by handler messages 10
	 * and 66, cleared by closeImm.
	 */
	private boolean isReply;
	private View rootview;
	private String mreplyname;
	/**
	 * Id of the comment being replied to, taken from the adapter's CommentMsg and sent as "pid" by
	 * replyComment.
	 */
	private long position;
	private long articleId;
	private int type = 0;
	private GridView homeGridView;
	private TextView detailtitle,readtextview,downloadtextview;
	private List<String> listGrid;
	private LawDataGridViewAdapter gridviewAdapter;
	private String showPath = "";
	private int load = 0;
	/**
	 * The "dataId" extra, 0 when absent; sent as "path" for comments, "id" for the detail and
	 * "contractId" for favourites.
	 */
	private long id = 0l;
	private PulltoRefreshErrorView pl_error;
	private MyReceiver1 receiver;
	/**
	 * text and image come from the intent and are passed through unchanged to the grid adapter's
	 * download and contract-type calls.
	 */
	private String text;
	private String image;
	private TextView money_cost_textview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lawersdatadetail);
		// initViews must run first, because initRefresh uses swipeRefreshLayout and animation, and
		// its touch listeners read rl_reply_show, all of which initViews assigns.
		initViews();
		initRefresh();
	}
	
	private void initRefresh() {

		commentList = (ListView) findViewById(R.id.commentList);
		pl_error = (PulltoRefreshErrorView) findViewById(R.id.pl_error);
		list = new ArrayList<ResultItem>();
		// The adapter gets handler so that taps on comments can post messages 10, 66 or 88 back to
		// this activity.
		adapter = new CommentDetialAdapter1(this, list, R.layout.comment_item1, handler,animation);
		commentList.setAdapter(adapter);
		// The header view built by initHead sits at the top of the comment list, so the grid and
		// title scroll with the comments.
		adapter.setLayoutHead(initHead());
		adapter.notifyDataSetChanged();
		commentList.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// On finger-up while the edit bar is open, the bar collapses and the draft is
				// discarded; returning false leaves scrolling and item clicks to the list.
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
			    	 if(rl_reply_show.getVisibility() != View.VISIBLE){
			    		 closeImm();
			    	 }
			     }
				return false;
			}
		});
		
	    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        	// The detail and comment requests are asynchronous, so the spinner is switched off
        	// right after they are sent, not when their responses arrive.
        	public void onRefresh() {		
				getlawdataImage();
				init();
				swipeRefreshLayout.setRefreshing(false);
        	}
        });
	     
		// Offline, the error view takes the place of the swipe layout; its retry click below
		// checks the network again before loading.
		if(isNetworkAvailableNoToast()){
			getlawdataImage();
			init();
		}else{
			pl_error.setVisibility(View.VISIBLE);
			swipeRefreshLayout.setVisibility(View.GONE);
		}
		pl_error.setRefreshClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isNetworkAvailableNoToast()){
					pl_error.setVisibility(View.GONE);
					swipeRefreshLayout.setVisibility(View.VISIBLE);
					getlawdataImage();
					init();
				}else{
					pl_error.setVisibility(View.VISIBLE);
					swipeRefreshLayout.setVisibility(View.GONE);
				}
			}
		});
		
	}
	
	private View initHead(){
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without a parent, because the adapter places this header itself through
		// setLayoutHead.
		View view = inflater.inflate(R.layout.layout_lawersdatadetail_head, null);
		money_cost_textview=(TextView)view.findViewById(R.id.money_cost_textview);
		homeGridView=(GridView)view.findViewById(R.id.detailgridview);
		detailtitle=(TextView)view.findViewById(R.id.datatitle);
		readtextview=(TextView)view.findViewById(R.id.readtextview);
		downloadtextview=(TextView)view.findViewById(R.id.downloadtextview);
		listGrid = new ArrayList<String>();
		gridviewAdapter = new LawDataGridViewAdapter(listGrid,this);
		homeGridView.setAdapter(gridviewAdapter);
		// Same collapse-on-finger-up rule as the comment list, so touching the page grid also
		// closes an open edit bar.
		homeGridView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if (arg1.getAction() == MotionEvent.ACTION_UP) {
			    	 if(rl_reply_show.getVisibility() != View.VISIBLE){
			    		 closeImm();
			    	 }
			     }
				return false;
			}
		});
		return view;
	}


	private void initViews() {
		
		// Title and preview may be null here; setShare fills in defaults, and a loaded detail with
		// a nonzero id replaces both.
		share_title = getIntent().getStringExtra("title");
		share_preview = getIntent().getStringExtra("preview");
		type = getIntent().getIntExtra("type", 0);
		id = getIntent().getLongExtra("dataId", 0);
		showPath = getIntent().getStringExtra("showPath");
		articleId = getIntent().getLongExtra("articleId", 0);
		text = getIntent().getStringExtra("text");
		image = getIntent().getStringExtra("image");
		iv_shoucang = (ImageView) findViewById(R.id.commentshoucang);
		tv_title = (TextView)findViewById(R.id.common_title_txt);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.detailpulltorefresh);
		share_title_img = (ImageView) findViewById(R.id.share_title);
		
			share_title_img.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						// gridviewAdapter is created in initHead, which runs only after this
						// method, inside initRefresh.
						if (gridviewAdapter != null) {
							gridviewAdapter.downDoc(text,image);
						}
				}
			} );
	
		tv_title.setText("数据详情");
		rl_reply_show = (LinearLayout)findViewById(R.id.commentLinear);
		rl_reply_edit = (LinearLayout)findViewById(R.id.rl_reply_edit);
		et_content = (WelnotorEditText)findViewById(R.id.et_content);
		btn_reply = (Button) findViewById(R.id.btn_reply);
		et_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The button only checks length, so whitespace enables it, but isEditEmply trims
				// before sending and rejects a draft made only of spaces.
				if (et_content.getText().length() == 0) {
					btn_reply.setBackgroundColor(Color.LTGRAY);
					btn_reply.setEnabled(false);
				} else {
					btn_reply.setBackgroundColor(Color.RED);
					btn_reply.setEnabled(true);
				}
			}
		});
		et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				 // Losing focus while the edit bar is open closes it the same way a touch on the
				 // list does.
				 if (arg1 == false) {
			    	 if(rl_reply_show.getVisibility() != View.VISIBLE){
			    		 closeImm();
			    	 }
			     }
			}
		});
		cb_is_anony = (CheckBox) findViewById(R.id.cb_is_anony);
		commentEdit = (TextView) findViewById(R.id.commentEdit);
		commentshare = (ImageView) findViewById(R.id.commentshare);
		commentnum = (ImageView) findViewById(R.id.commentnum);
		common_title_back_img = (LinearLayout) findViewById(R.id.common_title_back_img);
		tv_hongdian = (TextView) findViewById(R.id.tv_hongdian);
		tv_hongdian.setVisibility(View.GONE);
		common_title_back_img.setOnClickListener(clickListener);
		commentshare.setOnClickListener(clickListener);
		iv_shoucang.setOnClickListener(clickListener);
		btn_reply.setOnClickListener(clickListener);
		commentEdit.setOnClickListener(clickListener);
		commentnum.setOnClickListener(clickListener);
		animation = AnimationUtils.loadAnimation(this, R.anim.applaud_animation);
		setShare();
		// Registered with LocalBroadcastManager, so only in-process "PAYSUCCESS" broadcasts reach
		// it; onDestroy unregisters the same instance.
		receiver = new MyReceiver1();
		//注册本地广播
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("PAYSUCCESS"));
	}

	/**
	 * Returns to the summary bar, hides the keyboard, clears the draft and the anonymous box, and
	 * resets isReply so the next opening is a plain comment. Making the field non-focusable keeps
	 * it from taking focus while hidden.
	 */
	private void closeImm() {
		rl_reply_show.setVisibility(View.VISIBLE);
		rl_reply_edit.setVisibility(View.GONE);
		et_content.setFocusable(false);
		et_content.setFocusableInTouchMode(false);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
		et_content.setText("");
		cb_is_anony.setChecked(false);
		isReply = false;
	}
	

	/**
	 * Opens the edit bar and focuses the field; toggleSoftInput brings up the keyboard when it is
	 * hidden. The hint reads "reply to <name>:" when isReply was set by handler, otherwise
	 * "comment".
	 */
	private void showImm() {
		rl_reply_show.setVisibility(View.GONE);
		rl_reply_edit.setVisibility(View.VISIBLE);
		et_content.setFocusable(true);
		et_content.setFocusableInTouchMode(true);
		et_content.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
		if (isReply) {
			et_content.setHint("回复" + mreplyname + ":");
		} else {
			et_content.setHint("评论");
		}
	}
	
	/**
	 * Sends the comment-list and comment-count requests together; their responses may arrive in
	 * either order.
	 */
	private void init() {
		findcomment();
		findcommentCount();
	}

	/**
	 * On s true with a "d" array, the shared list is cleared, refilled and redrawn; without "d"
	 * the shown comments stay as they were. m is not read from the response here, so a failed call
	 * always shows the generic load-failure toast. Parse errors are printed and the list is left
	 * unchanged.
	 */
	public void findcomment() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("path", id);
		params.put("pageSize", pagesize);
		params.put("pageNo", pageno);
		AlltheChipsDao.FindCommentDetial1(params, new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
			}

			@Override
			public void onSuccess(Result<String> result) {
				try {
					JSONObject json = new JSONObject(result.getData());
					boolean s = json.optBoolean("s");
					String m = "";
					if (s) {
						List<ResultItem> list_data = null;
						if(json.has("d")) {

							list_data = JsonHelper.fromJsonByList(json.optString("d"),
									ResultItem.class);

							list.clear();
							list.addAll(list_data);
							adapter.notifyDataSetChanged();
						}
					} else {
						if (!TextUtils.isEmpty(m)) {
							showToast(m);
						} else {
							showToast("加载评论失败");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Uses only the first element of "d": a count above zero shows the red badge with that number,
	 * for example 3 gives "3", and zero hides it. On s false, the server's "m" is shown if
	 * present, otherwise a generic message.
	 */
	public void findcommentCount() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("path",id);
		AlltheChipsDao.FindCommentCount(params, new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());

			}

			@Override
			public void onSuccess(Result<String> result) {
				try {
					JSONObject json = new JSONObject(result.getData());
					boolean s = json.optBoolean("s");
					String m = "";
					if (json.has("m")) {
						m = json.optString("m");
					}
					if (s) {
						List<CommentNum> list_data_mb;
						if(json.has("d")) {
							list_data_mb = JsonHelper.fromJsonByList(json.optString("d"),
									CommentNum.class);

							if (list_data_mb.get(0).getCommentcount() > 0) {
								tv_hongdian.setVisibility(View.VISIBLE);
								tv_hongdian.setText(list_data_mb.get(0).getCommentcount() + "");
							} else {
								tv_hongdian.setVisibility(View.GONE);
							}
						}
					} else {
						if (!TextUtils.isEmpty(m)) {
							showToast(m);
						} else {
							showToast("加载评论数失败");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		});;
	}

	/**
	 * One listener for six views, dispatched by view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_reply:
				if (LoginManagerNew.getInstance().isLogin()) {
					// Sends only when isEditEmply returns true, meaning the trimmed draft is 1 to
					// 120 characters, and that call also stores it in comment. The button stays
					// disabled until the request's callback re-enables it, which blocks double
					// submission.
					if (isEditEmply()) {
						btn_reply.setEnabled(false);
						if (isReply) {
							replyComment();
						}else{
							publishComment();
						}
					}
				} else {
					// Logged out: the prompt's cancel listener opens the login screen.
					showToast("请登录", new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialogInterface) {
							startActivity(new Intent(ActivityDataDetail.this, LoginNewActivity.class));
						}
					});
				}
				break;
			case R.id.common_title_back_img:
				ActivityDataDetail.this.finish();
				
				break;
			case R.id.commentshoucang:
				if (LoginManagerNew.getInstance().isLogin()) {
					// isFavourite picks add or remove; it comes from the loaded detail and is
					// flipped only after a successful toggle.
					if (!isFavourite) {
						addFavorite();
					} else {
						deleteFavorite();
					}
				} else {
					showToast("请登录", new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialogInterface) {
							startActivity(new Intent(ActivityDataDetail.this, LoginNewActivity.class));
						}
					});

				}
				break;
			case R.id.commentEdit:
				showImm();
				break;
			case R.id.commentnum:
				showImm();
				break;

			case R.id.commentshare:
				showShare();
				break;

			default:
				break;
			}

		}
	};
	/**
	 * Receives messages from the comment adapter: 10 and 66 both start a reply to the CommentMsg
	 * in msg.obj, and 88 reloads the comments and their count. Any other value is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CommentMsg commentMsg = new CommentMsg();
			if (msg.what == 10) {
				commentMsg = (CommentMsg) msg.obj;
				isReply = true;
				mreplyname = commentMsg.getName();
				position = commentMsg.getId();
				showImm();
			} else if(msg.what==66) {
				commentMsg = (CommentMsg) msg.obj;
				isReply = true;
				mreplyname = commentMsg.getName();
				position = commentMsg.getId();
				showImm();
			} else if(88==msg.what){
				findcomment();
				findcommentCount();
			}
		};
	};

	/**
	 * Trims the draft into comment. For example, "  hi " becomes "hi", length 2, and passes; an
	 * empty result fails with no toast; 121 or more characters fail with a length toast.
	 */
	private boolean isEditEmply() {
		comment = et_content.getText().toString().trim();
		if (TextUtils.isEmpty(comment)) {
			return false;
		} else if (comment.length() > 120) {
			showToast("评论字数最多120个字符");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 主评论
	 */
	private void publishComment() {
		// Reads comment, which isEditEmply has just set. On success it reloads the count and list
		// and closes the input bar; the finally block re-enables the button after success, failure
		// or a parse error alike.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("content", comment);
		params.put("anonymity", cb_is_anony.isChecked());
		params.put("path", id);
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		AlltheChipsDao.sendComment1(params, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				try {
					JSONObject json = new JSONObject(result.getData());
					boolean s = json.optBoolean("s");
					String m = "";
					if (json.has("m")) {
						m = json.optString("m");
					}
					if (s) {
						showToast("评论成功");
						findcommentCount();
						findcomment();
						closeImm();
					} else {
						if (!TextUtils.isEmpty(m)) {
							showToast(m);
						} else {
							showToast("评论失败");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					btn_reply.setEnabled(true);
				}
			}

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				btn_reply.setEnabled(true);
			}
		});
	}

	/**
	 * 回复评论		
	 */
	private void replyComment() {
		// Same request as publishComment plus "pid" = position, the id of the comment chosen
		// through handler.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("content", comment);
		params.put("anonymity", cb_is_anony.isChecked());
		params.put("path", id);
		params.put("pid", position);
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		AlltheChipsDao.sendComment1(params, new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				btn_reply.setEnabled(true);
			}

			@Override
			public void onSuccess(Result<String> result) {

				try {
					JSONObject json = new JSONObject(result.getData());
					boolean s = json.optBoolean("s");
					String m = "";
					if (json.has("m")) {
						m = json.optString("m");
					}
					if (s) {
						showToast("评论成功");
						findcommentCount();
						findcomment();
						closeImm();
					} else {
						if (!TextUtils.isEmpty(m)) {
							showToast(m);
						} else {
							showToast("评论失败");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					btn_reply.setEnabled(true);
				}

			}


		});
	}

	/*
   	 * 取消收藏
   	 */
	private void deleteFavorite() {
		// The loading indicator is cancelled after the try block, so it also closes when the
		// response fails to parse. Note that MyDao takes the handler first and the params second.
		showLoading();
		Map<String, Object> params = new HashMap<>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("contractId", id);
		// Success resets the icon and isFavourite to the unfavourited state; failure leaves both
		// unchanged.
		MyDao.deleteFavoriteContract(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {
				try {
					JSONObject jobj = new JSONObject(result.getData());
					boolean success = jobj.optBoolean("s");
					String m = jobj.optString("m");
					if (success) {
						showToast("您已取消收藏。");
						//取消收藏
						iv_shoucang.setImageDrawable(getResources().getDrawable(R.drawable.xqsoucang));
						isFavourite = false;
					} else {
						if (!TextUtils.isEmpty(m)) {
							showToast(m);
						} else {
							showToast("取消收藏失败");
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				cancelLoading();
			}

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				cancelLoading();
			}
		}, params);
	}

	/*
	 * 收藏
   	 */
	private void addFavorite() {
		showLoading();
		Map<String, Object> params = new HashMap<>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("contractId", id);
		// Success sets the favourited icon and isFavourite to true, matching the icon
		// getlawdataImage picks for a favourited detail.
		MyDao.addFavoriteContract(new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) {

				try {
					JSONObject jobj = new JSONObject(result.getData());
					String m = jobj.optString("m");
					boolean success = jobj.optBoolean("s");
					if (success) {
						showToast("您已成功收藏。");
						iv_shoucang.setImageDrawable(getResources().getDrawable(R.drawable.pxfenxiang_dianji));
						isFavourite = true;
					} else {

						if (!TextUtils.isEmpty(m)) {
							showToast(m);
						} else {
							showToast("收藏失败");
						}
					}
					cancelLoading();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				cancelLoading();
			}
		}, params);
	}
	/**
	 * Held in a field so itemsOnClick can dismiss it; each showShare replaces it with a new popup.
	 */
	PopupWindow menuWindow = null;
	private void showShare() {
		menuWindow = new SharePopView2(this, itemsOnClick);
		//显示窗口
		menuWindow.showAtLocation(
				View.inflate(this, R.layout.popmarcher,
						null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@SuppressWarnings("deprecation")
	public void copy(String content, Context context) {
		ClipboardManager cmb = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("copy", content));
		showToast("已复制到剪切板");
	}

	//为弹出窗口实现监听类
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// Dismisses the popup before handling any item; the share cases pass the platform's
			// NAME constant to share.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.bt_cancel:
				menuWindow.dismiss();
				break;
			case R.id.tv_weixin:
				share(Wechat.NAME);
				break;
			case R.id.tv_qq:
				share(QQ.NAME);
				break;
			case R.id.tv_friendnet:
				share(WechatMoments.NAME);
				break;
			case R.id.tv_sina:
				share(SinaWeibo.NAME);
				break;
			case R.id.tv_qqzone:
				share(QZone.NAME);
				break;
			case R.id.tv_copylink:
				// Copies the URL built by setShare.
				copy(shareUrl, ActivityDataDetail.this);
				menuWindow.dismiss();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Builds the share link with a fixed contractListId of 1000 and detailPageId = id; for
	 * example, id 42 gives
	 * ".../lawyer_bigdata/m_details.html?contractListId=1000&detailPageId=42". share_img is not
	 * assigned elsewhere in the shown code, so it always takes the default image URL.
	 */
	private void setShare() {
		shareUrl = UrlConstant.BASE_DOMAIN_SHAREURL_M + "/lawyer_bigdata/m_details.html?contractListId="
				+ 1000 + "&detailPageId=" + id;
		if (TextUtils.isEmpty(share_title)) {
			share_title = "找律师，就上好律师网，云计算、人工智能、大数据律师服务平台！";
		}
		if (TextUtils.isEmpty(share_img)) {
			share_img = UrlConstant.URL_SHARE_IMAGE;
		}
		if (TextUtils.isEmpty(share_preview)) {
			share_preview = "好律师网为云计算、人工智能、大数据律师服务平台。好律师网立足10亿用户，提供全方位24小时律师服务。";
		}
	}

	private String share_img;
	private String share_title;
	private String share_preview;

	/**
	 * Passes the chosen platform name together with the current link, title, image and preview to
	 * ShareUtils.
	 */
	private void share(String partform) {
		ShareUtils.share(partform, shareUrl, share_title, share_img, share_preview, this);
	}

	/**
	 * Loads the detail for id and fills the header. On s false, or when onError runs, nothing
	 * changes on screen. Exceptions thrown here go to UIHandler, because onSuccess declares throws
	 * Exception.
	 */
	private void getlawdataImage() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		HomeDao.getContractDetail(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				JSONObject json = new JSONObject(result.getData());
				boolean s = json.optBoolean("s");
				String data = json.optString("d");
				if (s) {
					ContractDetail detail = GsonUtil.fromJson(data,ContractDetail.class);
					if(detail != null) {
						// Only a detail with a nonzero id replaces the share title and preview;
						// otherwise the intent or default values stay.
						if(0l != detail.getId()) {
							share_title = detail.getName();
							share_preview = detail.getOverview();
						}
						listGrid.clear();
						// One image URL per page, numbered from 1. For example, imgUri ".../doc"
						// with pagenum 3 gives .../doc/1.gif, .../doc/2.gif and .../doc/3.gif;
						// pagenum 0 leaves the grid empty.
						for(int i=0;i<detail.getPagenum();i++){
							listGrid.add(detail.getImgUri()+"/"+(i+1)+".gif");
						}
						// Hands the grid adapter the document's name, directory id, id, cost and
						// page count, which it needs for its own download and contract-type calls.
						gridviewAdapter.getdoc(detail.getName(), detail.getDocDirId(), id, detail.getCost(), detail.getPagenum(),text,image);
						// The header lives inside the comment list, so the list adapter is
						// refreshed as well as the grid.
						adapter.notifyDataSetChanged();
						gridviewAdapter.notifyDataSetChanged();
						detailtitle.setText(detail.getName());
						readtextview.setText(" "+detail.getOpenRate()+"次阅读");
						downloadtextview.setText(" "+detail.getDownloadRate()+"次下载");
						money_cost_textview.setText("￥ "+detail.getCost());
						isFavourite = detail.isFavorites();
						if(isFavourite){
							iv_shoucang.setImageDrawable(getResources().getDrawable(R.drawable.pxfenxiang_dianji));
						}else{
							iv_shoucang.setImageDrawable(getResources().getDrawable(R.drawable.xqsoucang));
						}
					}else{
						showToast("暂无数据详情");
					}

				}
			}

			@Override
			public void onError(Result<String> result) {
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK and an extra "code" of 1 makes the grid adapter
		// re-run getContractType.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			int type1 = data.getIntExtra("code", 0);
			if (type1 == 1) {
				gridviewAdapter.getContractType(text,image);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the receiver registered in initViews.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}

	/**
	 * When payment succeeds, opens the download screen and closes this one.
	 */
	class MyReceiver1 extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The IntentFilter already admits only "PAYSUCCESS"; this check repeats that
			// condition.
			if (TextUtils.equals(intent.getAction(), "PAYSUCCESS")) {
				Intent intent1 = new Intent(ActivityDataDetail.this, BookDownloadActivity.class);
				startActivity(intent1);
				finish();
			}
		}
	}


}
