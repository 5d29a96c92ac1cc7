/*
 * Shows one article page in a WebView and, below it, a comment list with a reply bar, sharing and
 * a favorite toggle. Intent extras set type, showPath, articleId and the share text. initViews
 * wires the views, starts the favorite lookup and loads the page; MyWebViewClient.onPageFinished
 * then loads the comments through findcomment. The handler given to the comment adapter turns
 * messages into reply mode by setting isReply, mreplyname and position before showImm opens the
 * editor. The send button calls publishComment or replyComment, and favorite state lives in
 * isFavourite and shoucangId, which getFavorite, addFavorite and deleteFavorite share.
 */
package cn.welnotor.android.act;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.LoginPhoneNewActivity;
import cn.welnotor.android.adapter.CommentDetialAdapter2;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.entity.CommentMsg;
import cn.welnotor.android.entity.ZhuantiStateBean;
import cn.welnotor.android.entity.xin.CommentNum;
import cn.welnotor.android.entity.xin.ResultItem;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ShareUtils;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.CircleTextView;
import cn.welnotor.android.view.HomeListView;
import cn.welnotor.android.view.WelnotorEditText;
import cn.welnotor.android.view.PulltoRefreshErrorView;
import cn.welnotor.android.view.SharePopView2;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMyScrollView;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every server callback below writes straight into this activity's fields and views, so the fields
 * act as the single shared state between the requests.
 */
public class ActivityBigDataDetails1 extends BaseTitleActivity {
	private LinearLayout common_title_back_img;
	private ImageView share_title_img;
	private ImageView iv_wx, iv_friendsquan, iv_shoucang2;
	private TextView tv_title;
	private ImageView commentnum, commentshare, iv_shoucang;
	private CircleTextView tv_hongdian;
	private TextView commentEdit;
	private WebView webview;
	private HomeListView commentList;
	/**
	 * Each successful findcomment replaces this list and hands the new one to the adapter with
	 * setList; the list created in initViews starts empty.
	 */
	private List<ResultItem> list;
	private CommentDetialAdapter2 adapter;
	/**
	 * True while the editor targets an existing comment. The handler sets it, showImm reads it for
	 * the hint, the send button reads it to pick replyComment, and closeImm clears it.
	 */
	private boolean isReply;
	/**
	 * Holds the trimmed editor text that isEditEmply stores just before sending; publishComment
	 * and replyComment send this copy, not the live field.
	 */
	private String comment = "";
	private String mreplyname;
	/**
	 * Id of the comment being replied to, taken from CommentMsg.getId in the handler and sent as
	 * pid by replyComment.
	 */
	private long position;
	/**
	 * findcomment always asks for page 1 with up to 1000 items, so a refresh reloads the whole
	 * list instead of appending a page.
	 */
	private int pagesize = 1000;
	private int pageno = 1;
	/**
	 * setShare assigns this only when type is 2 or 3.
	 */
	private String shareUrl;
	private View rootview;
	/**
	 * Full page URL built from showPath; it is loaded with ?source=app appended and copied without
	 * that suffix by the copy-link item.
	 */
	private String articlePath = "";
	private String share_title, share_preview, share_img;
	private Animation animation;
	/**
	 * Filled in asynchronously by getFavorite, so it reads false until that reply arrives and a
	 * star tap before then adds rather than removes.
	 */
	private boolean isFavourite;
	private LinearLayout ll_nopl;
	private PulltoRefreshErrorView pl_error;
	private PullToRefreshMyScrollView pulltorefresh;
	private long articleId;
	private int type = 0;// 0：默认值 1：大数据 2：新闻详情 3：专题详情
	private String showPath = "";
	/**
	 * Server id of the favorite record: getFavorite sets it from the first returned item,
	 * addFavorite from its response, and deleteFavorite sends it as id.
	 */
	private long shoucangId;
	private LinearLayout rl_reply_show, rl_reply_edit;
	private WelnotorEditText et_content;
	private Button btn_reply;
	private CheckBox cb_is_anony;

	/**
	 * Passed to the comment adapter in initViews. Messages 10 and 66 carry a CommentMsg and both
	 * switch the editor into reply mode for that comment; 88 reloads the comments.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			CommentMsg msgs = new CommentMsg();
			if (msg.what == 10) {

				msgs = (CommentMsg) msg.obj;
				isReply = true;
				mreplyname = msgs.getName();
				position = msgs.getId();
				showImm();
			} else if (msg.what == 66) {
				msgs = (CommentMsg) msg.obj;
				isReply = true;
				mreplyname = msgs.getName();
				position = msgs.getId();
				showImm();
			} else if ((88) == (msg.what)) {// 刷新评论
				findcomment();
			}

		};
	};

	/**
	 * The layout must be set before initViews, because every findViewById there depends on it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lawdatadetailslist1);
		initViews();
	}

	/**
	 * Order matters here: the intent extras are read first because the title, setShare, the page
	 * URL and getFavorite all depend on type, showPath, articleId and the share fields.
	 */
	private void initViews() {
		// The loading indicator stays up until MyWebViewClient.onPageFinished cancels it.
		showLoading();
		share_img = getIntent().getStringExtra("image");
		share_title = getIntent().getStringExtra("title");
		share_preview = getIntent().getStringExtra("preview");
		type = getIntent().getIntExtra("type", 0);
		showPath = getIntent().getStringExtra("showPath");
		// Defaults to 0 when the extra is absent, and getFavorite and addFavorite then send 0 as
		// articleId.
		articleId = getIntent().getLongExtra("articleId", 0);
		// A missing or empty showPath becomes an empty string, so the merge gets only the site
		// root.
		articlePath = UrlUtils.getMergedURL(UrlUtils.urlPrefix + "www.lawsite.example/",
				TextUtils.isEmpty(showPath) ? "" : showPath);

		// Started before the views are looked up; its callback only sets fields, so it does not
		// need them.
		getFavorite();

		iv_shoucang = (ImageView) findViewById(R.id.commentshoucang);
		tv_title = (TextView) findViewById(R.id.common_title_txt);
		iv_shoucang2 = (ImageView) findViewById(R.id.iv_shoucang);
		iv_wx = (ImageView) findViewById(R.id.iv_wx);
		iv_friendsquan = (ImageView) findViewById(R.id.iv_friendsquan);
		share_title_img = (ImageView) findViewById(R.id.share_title);
		pl_error = (PulltoRefreshErrorView) findViewById(R.id.pl_error);

		share_title_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare();
			}
		});
		// Works like the commentshoucang case in cl: a logged-in user toggles by isFavourite,
		// anyone else gets a toast whose cancel opens the login screen.
		iv_shoucang2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (LoginManagerNew.getInstance().isLogin()) {
					if (isFavourite) {
						deleteFavorite();
					} else {
						addFavorite();
					}
				} else {
					// The login screen opens only when this toast dialog is cancelled, through the
					// OnCancelListener.
					showToast("请登录", new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							Intent intent = new Intent(ActivityBigDataDetails1.this, LoginPhoneNewActivity.class);
							startActivity(intent);
						}
					});
				}
			}
		});
		iv_wx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share(Wechat.NAME);
			}
		});
		iv_friendsquan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share(WechatMoments.NAME);
			}
		});

		// Type 0 or any other value leaves the title text from the layout unchanged.
		if (type == 1) {
			tv_title.setText("数据详情");
		} else if (type == 2) {
			tv_title.setText("新闻详情");
		} else if (type == 3) {
			tv_title.setText("");
		}

		// Needs the extras already read, since it derives shareUrl and the fallback share text
		// from them.
		setShare();

		rl_reply_show = (LinearLayout) findViewById(R.id.commentLinear);
		rl_reply_edit = (LinearLayout) findViewById(R.id.rl_reply_edit);
		et_content = (WelnotorEditText) findViewById(R.id.et_content);
		btn_reply = (Button) findViewById(R.id.btn_reply);
		// Keeps the send button in step with the text: empty text greys it out and disables it,
		// any character turns it red and enables it. Spaces alone still enable it, and isEditEmply
		// rejects them later after trimming.
		et_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@SuppressLint("ResourceAsColor")
			@Override
			public void afterTextChanged(Editable s) {
				if (et_content.getText().length() == 0) {
					btn_reply.setBackgroundColor(Color.LTGRAY);
					btn_reply.setEnabled(false);
				} else {
					btn_reply.setBackgroundColor(Color.RED);
					btn_reply.setEnabled(true);
				}
			}
		});
		// When the editor loses focus while the collapsed bar is hidden, closeImm restores the bar
		// and clears the draft; if the bar is already visible nothing happens.
		et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (rl_reply_show.getVisibility() != View.VISIBLE) {
						closeImm();
					}
				}
			}
		});
		cb_is_anony = (CheckBox) findViewById(R.id.cb_is_anony);

		commentEdit = (TextView) findViewById(R.id.commentEdit);
		commentList = (HomeListView) findViewById(R.id.commentList);
		pulltorefresh = (PullToRefreshMyScrollView) findViewById(R.id.detailpulltorefresh);
		commentshare = (ImageView) findViewById(R.id.commentshare);
		commentnum = (ImageView) findViewById(R.id.commentnum);
		webview = (WebView) findViewById(R.id.detailwebview);
		common_title_back_img = (LinearLayout) findViewById(R.id.common_title_back_img);
		tv_hongdian = (CircleTextView) findViewById(R.id.tv_hongdian);
		tv_hongdian.setVisibility(View.GONE);

		// All six views share the listener cl, which dispatches on view id.
		common_title_back_img.setOnClickListener(cl);
		commentshare.setOnClickListener(cl);
		iv_shoucang.setOnClickListener(cl);
		btn_reply.setOnClickListener(cl);
		commentEdit.setOnClickListener(cl);
		commentnum.setOnClickListener(cl);

		// The animation is handed to the adapter below along with the handler.
		animation = AnimationUtils.loadAnimation(this, R.anim.applaud_animation);

		// Zoom is turned on and a custom client is installed, because the page-finished callback
		// is what starts the comment load.
		webview.getSettings().setSupportZoom(true);
		webview.setWebViewClient(new MyWebViewClient());

		// For type 3, articlePath is rebuilt from showPath without the empty-string fallback used
		// above.
		if (type == 3) {
			articlePath = UrlUtils.getMergedURL(UrlUtils.urlPrefix + "www.lawsite.example/", showPath);
			Log.i("test",articlePath);
		}
		// The version header from UrlUtils goes with each page load; the retry button below sends
		// the same header.
		Map<String, String> extraHeaders = new HashMap<String, String>();
		extraHeaders.put("HaolvshiVer", UrlUtils.headerVersion);
		// The page load starts here, while comments are fetched only once the page finishes, from
		// onPageFinished.
		webview.loadUrl(articlePath + "?source=app", extraHeaders);

		// The adapter starts with the same empty list; the handler is what connects its messages
		// back to reply mode.
		list = new ArrayList<ResultItem>();
		adapter = new CommentDetialAdapter2(ActivityBigDataDetails1.this, list, R.layout.comment_item1, handler,
				animation);
		commentList.setAdapter(adapter);

		// A pull reloads the comments, and onRefreshComplete is called right after the request is
		// queued, not when its reply comes back.
		pulltorefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				findcomment();
				pulltorefresh.onRefreshComplete();
			}
		});

		pulltorefresh.getRefreshableView().smoothScrollTo(0, 0);

		ll_nopl = (LinearLayout) findViewById(R.id.ll_nopl);
		// Only which view is visible depends on connectivity; the page load above was started
		// either way.
		if (isNetworkAvailableNoToast()) {
			pl_error.setVisibility(View.GONE);
			pulltorefresh.setVisibility(View.VISIBLE);
		} else {
			pl_error.setVisibility(View.VISIBLE);
			pulltorefresh.setVisibility(View.GONE);
		}
		// Retry repeats the page load, the comment fetch and the favorite lookup, and shows the
		// error view again if the device is still offline.
		pl_error.setRefreshClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isNetworkAvailableNoToast()) {
					pl_error.setVisibility(View.GONE);
					pulltorefresh.setVisibility(View.VISIBLE);
					Map<String, String> extraHeaders = new HashMap<String, String>();
					extraHeaders.put("HaolvshiVer", UrlUtils.headerVersion);
					webview.loadUrl(articlePath + "?source=app", extraHeaders);
					findcomment();
					getFavorite();
				} else {
					pl_error.setVisibility(View.VISIBLE);
					pulltorefresh.setVisibility(View.GONE);
				}
			}
		});

	}

	/**
	 * Type 2 and type 3 get share URLs under different paths, each with showPath appended as the
	 * url parameter. A blank title or preview falls back to fixed text, a blank image to
	 * UrlUtils.URL_SHARE_IMAGE, and a given image path is merged onto the static news domain.
	 */
	private void setShare() {
		if (type == 2) {
			shareUrl = UrlUtils.urlPrefix + "www.lawsite.example/ns/content_m.html?url=" + showPath;
		} else if (type == 3) {
			shareUrl = UrlUtils.urlPrefix + "www.lawsite.example/zt/content_m.html?url=" + showPath;
		}
		if (TextUtils.isEmpty(share_title)) {
			share_title = "找法律服务，就上示例平台！";
		}
		if (TextUtils.isEmpty(share_img)) {
			share_img = UrlUtils.URL_SHARE_IMAGE;
		} else {
			share_img = UrlUtils.getMergedURL(UrlUtils.BASE_DOMAIN_NAME_NEWS_STATIC, share_img);
		}
		if (TextUtils.isEmpty(share_preview)) {
			share_preview = "示例平台，构建客户和律师共赢的生态系统，让人人都能享受阳光下的法律服务！";
		}
	}

	/**
	 * Only onPageFinished adds behavior; the other overrides defer to WebViewClient, so links keep
	 * loading inside this WebView.
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			cancelLoading();
			init();
			// The list is shown 500 ms after the page finishes: a background thread sleeps, then
			// posts to commentList so the view is changed on the UI thread without blocking it.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(500);
						commentList.post(new Runnable() {
							@Override
							public void run() {
								commentList.setVisibility(View.VISIBLE);
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();

			// Scrolls back to the top once the page content is in, since the WebView height has
			// just changed.
			pulltorefresh.getRefreshableView().smoothScrollTo(0, 0);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

	}

	/**
	 * Collapses the editor back to the input bar. It removes focusability so a touch cannot
	 * refocus the field, hides the keyboard, clears the draft and the anonymous box, and leaves
	 * reply mode. Clearing the text also fires the watcher, which disables the send button.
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
	 * The reverse of closeImm. Focusability is restored before requestFocus, because requestFocus
	 * fails on a view that cannot take focus, and toggleSoftInput then brings up the keyboard. The
	 * hint names mreplyname only in reply mode, which the handler sets before calling this.
	 */
	private void showImm() {
		rl_reply_show.setVisibility(View.GONE);
		rl_reply_edit.setVisibility(View.VISIBLE);
		et_content.setFocusable(true);
		et_content.setFocusableInTouchMode(true);
		et_content.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		if (isReply) {
			et_content.setHint("回复" + mreplyname + ":");
		} else {
			et_content.setHint("评论");
		}
	}

	/**
	 * Called from onPageFinished, so each finished page load fetches the comments again.
	 */
	private void init() {
		findcomment();
	}

	/**
	 * Requests page pageno of pagesize comments for showPath, with the user token as k. When s is
	 * true, d is parsed into ResultItem objects that replace the adapter data, t drives the count
	 * badge, and the star icon follows isFavourite. When s is false it shows a toast, and JSON or
	 * IO errors are only logged.
	 */
	public void findcomment() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		param.put("path", showPath);
		param.put("pageSize", pagesize);
		param.put("pageNo", pageno);
		AlltheChipsDao.FindCommentDetial1(param, new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
			}

			@Override
			public void onSuccess(Result<String> result) {
				try {
					JSONObject o = new JSONObject(result.getData());
					boolean state = o.optBoolean("s");
					String msg = "";
					o.has("m");
					if (state) {
						if (o.has("d")) {
							String s = o.optString("d");
							list = JsonHelper.fromJsonByList(s, ResultItem.class);
							// An empty result leaves ll_nopl as it is; only a non-empty one hides
							// it.
							if (list.size() > 0) {
								ll_nopl.setVisibility(View.GONE);
							}
							adapter.setList(list);
							adapter.notifyDataSetChanged();
						}

						// For example, t of 3 shows the badge with "3", while 0 or a missing t
						// hides it.
						if (o.optInt("t") > 0) {
							tv_hongdian.setVisibility(View.VISIBLE);
							tv_hongdian.setText(o.optInt("t") + "");
						} else {
							tv_hongdian.setVisibility(View.GONE);
						}

						// The star icon is drawn here because getFavorite only sets the flag, so
						// this comment reply is the first to draw the icon's state.
						if (isFavourite) {
							iv_shoucang.setImageDrawable(ActivityBigDataDetails1.this.getResources().getDrawable(
									R.drawable.pxfenxiang_dianji));
						} else {
							iv_shoucang.setImageDrawable(ActivityBigDataDetails1.this.getResources().getDrawable(
									R.drawable.xqsoucang));
						}
					} else {
						if (!TextUtils.isEmpty(msg)) {
							showToast(msg);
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
	 * Fetches only the count for showPath. The first CommentNum's commentcount drives the badge
	 * the same way t does in findcomment, the star icon is redrawn, and m, when present, becomes
	 * the failure toast.
	 */
	public void findcommentCount() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		param.put("path", showPath);
		AlltheChipsDao.FindCommentCount(param, new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
			}

			@Override
			public void onSuccess(Result<String> result) {
				try {
					JSONObject o = new JSONObject(result.getData());
					boolean state = o.optBoolean("s");
					String msg = "";
					if (o.has("m")) {
						msg = o.optString("m");
					}
					if (state) {
						if (o.has("d")) {
							String s = o.optString("d");
							List<CommentNum> list = JsonHelper.fromJsonByList(s, CommentNum.class);
							if (list.get(0).getCommentcount() > 0) {
								tv_hongdian.setVisibility(View.VISIBLE);
								tv_hongdian.setText(list.get(0).getCommentcount() + "");
							} else {
								tv_hongdian.setVisibility(View.GONE);
							}

							if (isFavourite) {
								iv_shoucang.setImageDrawable(ActivityBigDataDetails1.this.getResources().getDrawable(
										R.drawable.pxfenxiang_dianji));
							} else {
								iv_shoucang.setImageDrawable(ActivityBigDataDetails1.this.getResources().getDrawable(
										R.drawable.xqsoucang));
							}
						}
					} else {
						if (!TextUtils.isEmpty(msg)) {
							showToast(msg);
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

		});

	}

	/**
	 * One listener for six views, dispatched by view id.
	 */
	private View.OnClickListener cl = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.common_title_back_img:
					ActivityBigDataDetails1.this.finish();
					break;
				case R.id.commentshoucang:
					if (LoginManagerNew.getInstance().isLogin()) {
						if (isFavourite) {
							deleteFavorite();
						} else {
							addFavorite();
						}
					} else {
						showToast("请登录", new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface arg0) {
								Intent intent = new Intent(ActivityBigDataDetails1.this, LoginPhoneNewActivity.class);
								startActivity(intent);
							}
						});
					}
					break;
				// Both the input bar and the count icon open the editor in the current mode.
				case R.id.commentEdit:
					showImm();
					break;
				case R.id.commentnum:
					showImm();
					break;
				case R.id.commentshare:
					showShare();

					break;
				// Sending needs a login and text that passes isEditEmply. The button stays
				// disabled until the request callback enables it again, which blocks double sends.
				case R.id.btn_reply:
					if (LoginManagerNew.getInstance().isLogin()) {
						if (isEditEmply()) {
							btn_reply.setEnabled(false);
							// isReply stays set until closeImm() clears it on success.
							if (isReply) {
								replyComment();
							} else {
								publishComment();
							}
						}
					} else {
						showToast("请登录", new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface arg0) {
								Intent intent = new Intent(ActivityBigDataDetails1.this, LoginPhoneNewActivity.class);
								startActivity(intent);
							}
						});
					}
					break;
				default:
					break;

			}
		}
	};

	/**
	 * Returns true when the trimmed text is 1 to 120 characters and stores that trimmed text in
	 * comment, which the send methods rely on. For example, "  hi  " stores "hi" and returns true,
	 * while 121 characters shows a toast and returns false.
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
	 * Holds the open share popup so itemsOnClick can dismiss it; every showShare replaces it.
	 */
	PopupWindow menuWindow = null;
	/**
	 * Each item first dismisses the popup, then either shares to the chosen platform through share
	 * or copies articlePath.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@SuppressLint("SimpleDateFormat")
		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {

				case R.id.tv_friendnet:
					share(WechatMoments.NAME);
					break;
				case R.id.tv_weixin:
					share(Wechat.NAME);
					break;
				case R.id.tv_qq:
					share(QQ.NAME);
					break;
				case R.id.tv_qqzone:
					share(QZone.NAME);
					break;
				case R.id.tv_sina:
					share(SinaWeibo.NAME);
					break;
				case R.id.tv_copylink:
					copy(articlePath, ActivityBigDataDetails1.this);
					menuWindow.dismiss();
					break;
				case R.id.bt_cancel:
					menuWindow.dismiss();
					break;
				default:
					break;
			}

		}

	};

	/**
	 * Builds a new SharePopView2 wired to itemsOnClick and shows it at the bottom center of the
	 * screen.
	 */
	private void showShare() {
		menuWindow = new SharePopView2(ActivityBigDataDetails1.this, itemsOnClick);
		// 显示窗口
		menuWindow.showAtLocation(View.inflate(ActivityBigDataDetails1.this, R.layout.popmarcher, null),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	/**
	 * 复制文字
	 */
	public void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Stores the text as a plain-text clip labelled copy, then confirms with a toast.
		ClipData clip = ClipData.newPlainText("copy", content);
		cmb.setPrimaryClip(clip);
		showToast("已复制到剪切板");
	}

	/**
	 * Every share target uses the same URL, title, image and preview prepared by setShare; only
	 * the platform name changes.
	 */
	private void share(String name){
		ShareUtils.share(name, shareUrl, share_title, share_img, share_preview, ActivityBigDataDetails1.this);
	}

	/**
	 * Looks up the favorite state for articleId with deleted set to 0. When s is true, the first
	 * returned record's id becomes shoucangId. A t of exactly 1 marks the article as favorite and
	 * any other t clears it. Errors are ignored, so the previous state stays.
	 */
	private void getFavorite() {
		RequestParams param = new RequestParams();
		param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		param.put("articleId", articleId);
		param.put("deleted", 0);
		MyDao.getZhuantiState(param, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				JSONObject o = new JSONObject(result.getData());
				boolean state = o.optBoolean("s");
				String d = o.optString("d");
				if (state) {
					List<ZhuantiStateBean> l = new ArrayList<>();
					l = GsonUtil.parseArray(d, ZhuantiStateBean.class);
					if (l != null && l.size() > 0) {
						shoucangId = l.get(0).getId();
					}
				}
				// This check runs even when s is false, so a reply without t sets isFavourite to
				// false.
				if (o.optInt("t") == 1) {
					isFavourite = true;
				} else {
					isFavourite = false;
				}
			}

			@Override
			public void onError(Result<String> result) {
			}
		});

	}

	/**
	 * Removes the record shoucangId while the loading indicator shows. When s is true it clears
	 * isFavourite and draws the empty star; otherwise it toasts m or a fixed message.
	 * cancelLoading runs after either branch and in onError.
	 */
	private void deleteFavorite() {
		this.showLoading();
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("id", shoucangId);
		MyDao.delZhuanti(params, new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				cancelLoading();
			}

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				JSONObject o;
				try {
					o = new JSONObject(result.getData());
					boolean state = o.optBoolean("s");
					String msg = o.optString("m");
					if (state) {
						showToast("您已取消收藏。");
						iv_shoucang.setImageDrawable(ActivityBigDataDetails1.this.getResources().getDrawable(
								R.drawable.xqsoucang));
						isFavourite = false;
					} else {
						if (!TextUtils.isEmpty(msg)) {
							showToast(msg);
						} else {
							showToast("取消收藏失败");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				cancelLoading();
			}
		});

	}

	/**
	 * Sends typeId 2 for type 3 pages and 1 for every other type. On success, d is parsed as an
	 * object whose id becomes shoucangId, so a later delete targets the record just created.
	 */
	private void addFavorite() {
		this.showLoading();
		RequestParams params = new RequestParams();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("articleId", articleId);
		if (type == 3) {
			params.put("typeId", 2);
		} else {
			params.put("typeId", 1);
		}
		MyDao.addZtFavorate(params, new UIHandler<String>() {
			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				cancelLoading();
			}

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				JSONObject o;
				try {
					o = new JSONObject(result.getData());
					String msg = o.optString("m");
					boolean state = o.optBoolean("s");
					String d = o.optString("d");

					if (state) {
						showToast("您已成功收藏。");
						iv_shoucang.setImageDrawable(ActivityBigDataDetails1.this.getResources().getDrawable(
								R.drawable.pxfenxiang_dianji));
						isFavourite = true;
						JSONObject ob = new JSONObject(d);
						shoucangId = ob.optLong("id");
					} else {
						if (!TextUtils.isEmpty(msg)) {
							showToast(msg);
						} else {
							showToast("收藏失败");
						}
					}
					cancelLoading();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	/**
	 * Posts the trimmed text as a new top-level comment on showPath, with the anonymous flag. When
	 * s is true it reloads the list and closes the editor. The finally block enables the send
	 * button again whatever the outcome, and onError does the same.
	 */
	private void publishComment() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("content", comment);
		param.put("anonymity", cb_is_anony.isChecked());
		param.put("path", showPath);
		param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		AlltheChipsDao.sendComment1(param, new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				btn_reply.setEnabled(true);
			}

			@Override
			public void onSuccess(Result<String> result) {
				JSONObject o;
				try {
					o = new JSONObject(result.getData());
					boolean state = o.optBoolean("s");
					String msg = "";
					if (o.has("m")) {
						msg = o.optString("m");
					}
					if (state) {
						showToast("评论成功");
						findcomment();
						closeImm();
					} else {
						if (!TextUtils.isEmpty(msg)) {
							showToast(msg);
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

	/**
	 * The same request as publishComment plus pid, the id of the comment picked through the
	 * handler, which makes the post a reply to it.
	 */
	private void replyComment() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("content", comment);
		param.put("anonymity", cb_is_anony.isChecked());
		param.put("path", showPath);
		param.put("pid", position);
		param.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		AlltheChipsDao.sendComment1(param, new UIHandler<String>() {

			@Override
			public void onError(Result<String> result) {
				showToast(result.getMsg());
				btn_reply.setEnabled(true);
			}

			@Override
			public void onSuccess(Result<String> result) {
				JSONObject o;
				try {
					o = new JSONObject(result.getData());
					boolean state = o.optBoolean("s");
					String msg = "";
					if (o.has("m")) {
						msg = o.optString("m");
					}
					if (state) {
						showToast("评论成功");
						findcomment();
						closeImm();
					} else {
						if (!TextUtils.isEmpty(msg)) {
							showToast(msg);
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
}
