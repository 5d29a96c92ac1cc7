/*
 * Shows a web page from the intent's url as the header of a comment list, below which the user can
 * post comments, reply to a comment, or share. The comment list itself is built locally from four
 * sample entries; a posted comment is sent to the server and also appended to that local list at
 * once. The adapter triggers reply mode by sending message 10 with the row position to the
 * handler, and the next send action on the edit field then adds a reply instead of a new comment.
 * init must run before initViews, because initViews loads the url that init reads from the intent.
 */
package cn.welnotor.android.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.CommentDetialAdapter;
import cn.welnotor.android.app.LoginManager;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.entity.CommentBean;
import cn.welnotor.android.entity.ReplyBean;
import cn.welnotor.android.util.UrlUtils;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.sharepopw;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/* 
 * 页面 ：活动
 */

public class ActivityBigDataDetails extends BaseTitleActivity {

	private LinearLayout common_title_back_img;

	private EditText commentEdit;
	private String comment = "";
	private List<CommentBean> list;
	private CommentDetialAdapter adapter;
	private ListView commentList;
	private Animation animation;
	private boolean isReply;
	private LinearLayout commentLinear;
	private int position;
	private View rootview;
	private ImageView commentshare;
	private CheckBox belowcheck;
	private CheckBox selection;
	private LinearLayout mcheckbox;
	private Intent mintent;
	private String id;
	private String url;
	/**
	 * Next id and image index for locally appended comments; starts at the number of sample
	 * entries.
	 */
	private int count;
	private int[] imgs;

	private PackageManager manager;
	private PackageInfo info = null;
	private String versionname;
	/**
	 * Computed once, when the activity object is constructed, and sent as the "system" parameter
	 * with each posted comment.
	 */
	private String system = getDeviceProductName();

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message 10 comes from the adapter: obj carries the index of the comment being
			// replied to, and isReply makes the next send go through replyComment.
			if (msg.what == 10) {
				isReply = true;
				position = (Integer) msg.obj;
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				// 4 is EditorInfo.IME_ACTION_SEND, the same action id the editor listener checks
				// for.
				commentEdit.setImeOptions(4);
				mcheckbox.setVisibility(View.VISIBLE);
				editextkeybord();

			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lawdatadetailslist);
		init();
		initViews();

	}

	private void initViews() {

		belowcheck = (CheckBox) findViewById(R.id.mnimingcheck);
		selection = (CheckBox) findViewById(R.id.commentshoucang);
		mcheckbox = (LinearLayout) findViewById(R.id.commentcheckbox);

		commentEdit = (EditText) findViewById(R.id.commentEdit);
		commentList = (ListView) findViewById(R.id.commentList);
		commentLinear = (LinearLayout) findViewById(R.id.commentLinear);
		commentshare = (ImageView) findViewById(R.id.commentshare);
		common_title_back_img = (LinearLayout) findViewById(R.id.common_title_back_img);

		ClickListener cl = new ClickListener();
		common_title_back_img.setOnClickListener(cl);
		commentshare.setOnClickListener(cl);

		animation = AnimationUtils.loadAnimation(this, R.anim.applaud_animation);
		adapter = new CommentDetialAdapter(this, getCommentData(),
				R.layout.comment_item, handler, animation);
		WebView wv = new WebView(this);
		WebSettings ws = wv.getSettings();
		ws.setJavaScriptEnabled(true); // 是否加载js
		ws.setDefaultTextEncodingName("UTF-8");
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true keeps every link click inside the header from loading a new page.
				return true;
			}
		});
		wv.loadUrl(url);
		commentList.addHeaderView(wv);
		commentList.setAdapter(adapter);
		editextkeybord();
	}

	private void editextkeybord() {
		commentEdit.setImeOptions(4);
		commentEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// isEditEmply returns true when there is text; it has also stored the
						// trimmed text in comment and cleared the field.
						if (actionId == 4 && isEditEmply()) {
							if (isReply) {
								replyComment();
								// Reply mode lasts for one send only; after it, sends go back to
								// posting top-level comments.
								isReply = false;
							} else {
								publishComment();
							}

						}
						// Returning false lets the editor run its default handling for the action
						// as well.
						return false;
					}
				});

		commentEdit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mcheckbox.setVisibility(View.VISIBLE);

			}
		});
	}

	private void init() {
		mintent = getIntent();
		id = mintent.getStringExtra("id");
		url = mintent.getStringExtra("url");
		manager = getPackageManager();

		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		versionname = info.versionName;

		Map<String, Object> params = new HashMap<String, Object>();
		// id must be a decimal integer string, or parseInt throws here and in publishComment.
		params.put("newsId", Integer.parseInt(id));
		// Both callbacks only log the result; the fetched data is not put into the list.
		AlltheChipsDao.FindCommentDetial(params, new UIHandler<Object>() {
			@Override
			public void onError(Result<Object> rs) {
				try {
					Log.i("A",
							(String) rs.getData() + ("Fail----------------------"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onSuccess(Result<Object> rs) {
				try {
					Log.i("A",
							(String) rs.getData() + ("Success+++++++++++++++++++"));
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	private List<CommentBean> getCommentData() {

		imgs = new int[] { R.drawable.dynamic1, R.drawable.dynamic2,
				R.drawable.dynamic3, R.drawable.dynamic4 };

		list = new ArrayList<CommentBean>();

		// With four sample images, count starts at 4.
		count = imgs.length;

		for (int i = 0; i < imgs.length; i++) {
			CommentBean bean = new CommentBean();
			bean.setId(i + 1);
			bean.setCommentImgId(imgs[i]);
			bean.setCommentNickname("昵称" + i);
			// The time is spliced from digits, e.g. i = 2 gives "13:25".
			bean.setCommentTime("13:" + i + "5");
			bean.setCommnetAccount("12345" + i);
			bean.setCommentContent("评论内容评论内容评论内容");
			bean.setReplyList(getReplyData());
			list.add(bean);
		}

		return list;
	}

	private List<ReplyBean> getReplyData() {
		List<ReplyBean> replyList = new ArrayList<ReplyBean>();

		return replyList;
	}

	private boolean isEditEmply() {
		boolean isEmply;

		comment = commentEdit.getText().toString().trim();
		if (comment.equals("")) {
			Toast.makeText(getApplicationContext(), "评论不能为空", 0).show();
			isEmply = false;
		} else {
			commentEdit.setText("");
			isEmply = true;
		}
		return isEmply;
	}

	// 发表评论
	private void publishComment() {

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("system", system);
		params.put("verion", versionname);
		params.put("content", comment);
		params.put("newsId", Integer.parseInt(id));
		params.put("k", LoginManager.getInstance().getCurrentUid());
		// The request runs without waiting, and the code below appends the comment locally
		// whatever the server answers.
		AlltheChipsDao.sendComment(params, new UIHandler<Object>() {
			@Override
			public void onSuccess(Result<Object> rs) {
				try {
					Log.i("A",
							rs.getData() + ("++++++评论成功++++++++++++++++++++++++"));
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onError(Result<Object> rs) {
				try {
					Toast.makeText(ActivityBigDataDetails.this,
							"请检查登陆状态", 500).show();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		CommentBean bean = new CommentBean();
		bean.setId(count);
		// count % 4 keeps the index inside the four-element imgs array; e.g. count 4 picks imgs[0]
		// and gives the time "13:45" (4 % 6 = 4).
		bean.setCommentImgId(imgs[(count % 4)]);
		bean.setCommentNickname("昵称" + count);
		bean.setCommentTime("13:" + count % 6 + "5");
		bean.setCommnetAccount("12345" + count);
		bean.setCommentContent(comment);
		list.add(bean);
		count++;
		adapter.notifyDataSetChanged();
	}

	private void replyComment() {
		ReplyBean bean = new ReplyBean();
		bean.setId(count + 10);
		// position is the index from the last message 10, so it must be within list's bounds.
		bean.setCommentNickname(list.get(position).getCommentNickname());
		bean.setReplyNickname("我是回复的人");
		bean.setReplyContent(comment);
		adapter.getReplyComment(bean, position);
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any touch that reaches the activity hides the checkbox row along with the keyboard.
		mcheckbox.setVisibility(View.GONE);

		// The decor view's window token is used, which is available even when no view has focus.
		return imm
				.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	private final class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.common_title_back_img:
				finish();
				break;
			case R.id.commentshare:
				showShare();
				break;
			}
		}
	}

	PopupWindow menuWindow = null;
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@SuppressLint("SimpleDateFormat")
		public void onClick(View v) {
			// The popup is closed before dispatching, so the cancel case needs nothing further.
			menuWindow.dismiss();
			switch (v.getId()) {

			case R.id.bt_cancel:
				menuWindow.dismiss();
				break;
			case R.id.tv_wx:
				share(Wechat.NAME);
				break;
			case R.id.tv_pengyouquan:
				share(WechatMoments.NAME);
				break;
			case R.id.tv_wb:
				share(SinaWeibo.NAME);
				break;
			case R.id.tv_qq:
				share(QQ.NAME);
				break;
			case R.id.tv_qzone:
				share(QZone.NAME);
				break;
			case R.id.tv_wx_shoucang:
				share(WechatFavorite.NAME);
				break;
			}
		}
	};

	/** 分享 */
	private void showShare() {
		menuWindow = new sharepopw(this, itemsOnClick);
		menuWindow.showAtLocation(View.inflate(this, R.layout.popmarcher, null),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 分享弹框
	 * 
	 * @param platform
	 */
	private void share(String platform) {

		String url = UrlUtils.BASE_DOMAIN_NAME
				+ "/zh/_app/index.html?source=ANDROID_"
				+ CommonUtil.getPlatforKey();

		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		oks.setTitle("找律师上猎律网，找案源还上猎律网； \n全球法律界Uber，随时随地法律服务！");// 分享标题
		oks.setTitleUrl(url); // 标题的超链接
		oks.setText("猎律网，建设用户与律师共赢的法律生态系统！ 猎律中国，联动世界，打造全球互联网法律平台！");
		// 判断不是新浪微博
		if (!platform.equals(SinaWeibo.NAME)) {
			oks.setImageUrl("http://www.lawshare.example/zh/_app/_img/fenxiang_user.png");
		}

		oks.setUrl(url);
		oks.setComment("猎律网");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(url);
		oks.setPlatform(platform);
		oks.show(this);
	}

	/**
	 * 获取手机制造商，用户，型号
	 * 
	 * @return
	 */
	public static String getDeviceProductName() {
		String manufacturer = Build.MANUFACTURER;
		String sys = Build.USER;
		String model = Build.MODEL;
		model = model.replaceAll(" ", "-");
		// For example, manufacturer "Acme", user "build" and model "X 1" give "X-1", which does
		// not start with "Acme", so the result is "AcmebuildX-1".
		if (!model.startsWith(manufacturer)) {
			model = manufacturer + sys + model;
		}
		// Spaces are replaced again because the prefixed manufacturer and user strings may contain
		// them.
		return model.replaceAll(" ", "-");
	}

}
