/*
 * Shows the detail of one record keyed by the intent extra "id" and lets the user comment on it,
 * support it, share it and call zan(). onResume fetches the record through AlltheChipsDao, stores
 * it in the data field and fills the header views in initData. A four-page ViewPager holds the
 * comment, CommonRight, progress and supporter fragments, and its listener and a RadioGroup
 * listener keep the tabs, a sliding indicator and the bottom bars in step. Sending a comment posts
 * the current page index as its type and then refreshes that page's fragment. share() reads data
 * and does nothing until a load has succeeded.
 */
package cn.welnotor.android.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.NewsFragmentAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.entity.AlltheChips;
import cn.welnotor.android.fragment.CommentFragment;
import cn.welnotor.android.fragment.CommonRightFragment;
import cn.welnotor.android.fragment.ProjectProgressFragment;
import cn.welnotor.android.fragment.SupporterFragment;
import cn.welnotor.android.util.AnimationUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.ImageUtil;
import cn.welnotor.android.util.IntentUtil;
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

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有资讯图搜详情
 */

public class AlltheChipsDetailActivity extends BaseTitleActivity{

	
	/**
	 * Read from the intent as a long (0 when the extra is absent) and sent everywhere else as a
	 * string, both as "proId" and to the fragments.
	 */
	private long 							id;
	private TextView 						tv_zhichi;
	private TextView 						tv_pinglun;
	private TextView 						tv_dianzan;
	private TextView 						tv_date;
	private TextView 						tv_title;
	private TextView 						tv_address;
	private TextView 						tv_content;
	private TextView 						tv_type;
	private ImageView 						img_icon;
	private TextView                        tv_detail;
	private RadioGroup						rg;
	private ImageView 						img_tiao;
	/**
	 * Screen width in pixels. It sets the indicator width (a quarter of it) and the cover image
	 * size.
	 */
	private int 							width = 0;
	private ViewPager 						vp;
	private NewsFragmentAdapter 			adapter; 
	/**
	 * Order matters: index 0 is cfragment, 1 crfragment, 2 pfragment and 3 supporter. It matches
	 * the RadioGroup child order and the comment type sent by savaComment.
	 */
	private List<Fragment>          		fragmentList;
	private CommentFragment 				cfragment;
	private CommonRightFragment 			crfragment;
	private ProjectProgressFragment 		pfragment;
	private SupporterFragment 				sfragment;
	
	private EditText 						et_content;
	private LinearLayout 					ll_zan;
	private LinearLayout 					ll_share;
	private Button 							bt_send;
	private Button 							bt_cancel;
	/**
	 * rl_bottom is the action bar and rl_bottom_et the input bar. The click, back and tab handlers
	 * hide one and show the other.
	 */
	private RelativeLayout 					rl_bottom;
	private RelativeLayout 					rl_bottom_et;
	private TextView 						tv_state;
	private ImageView img_top_pic;
	/**
	 * Rebuilt with the "0.00" pattern on every loadData call.
	 */
	private DecimalFormat d;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_allthechips_detail);
		init();

	}

	@Override
	protected void onResume() {
		// Runs on every resume, not only the first, so coming back from the support screen reloads
		// the header and the supporter list. sfragment exists by then because init runs in
		// onCreate.
		loadData();
		sfragment.loadData();
		super.onResume();
	}

	private void init() {
		// With no "id" extra the requests go out with proId "0".
		id = getIntent().getLongExtra("id", 0);
		setTitleText("详情");
		width = CommonUtil.getWidth(this);

		vp = (ViewPager) findViewById(R.id.vp);
		
		bt_cancel = (Button) findViewById(R.id.bt_cancel);
		et_content = (EditText) findViewById(R.id.et_content);
		ll_zan = (LinearLayout) findViewById(R.id.img_zan);
		ll_share = (LinearLayout) findViewById(R.id.img_share);
		rl_bottom = (RelativeLayout) findViewById(R.id.rl_bottom);
		rl_bottom_et = (RelativeLayout) findViewById(R.id.rl_bottom_et);
		
		tv_pinglun = (TextView) findViewById(R.id.tv_pinglun);
		tv_zhichi = (TextView) findViewById(R.id.tv_zhichi);
		img_icon = (ImageView) findViewById(R.id.img_icon);
		tv_detail = (TextView) findViewById(R.id.tv_detail);
		
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_dianzan = (TextView) findViewById(R.id.tv_dianzan);
		tv_state = (TextView) findViewById(R.id.tv_state);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_type = (TextView) findViewById(R.id.tv_type);
		img_top_pic = (ImageView) findViewById(R.id.img_top_pic);
		
		bt_send = (Button) findViewById(R.id.bt_send);

		img_tiao = (ImageView) findViewById(R.id.img_tiao);
		rg = (RadioGroup) findViewById(R.id.rg_tab_four);

		fragmentList = new ArrayList<Fragment>();
		pfragment = new ProjectProgressFragment() ;
		cfragment =  new CommentFragment();
		crfragment =  new CommonRightFragment();
		sfragment = new SupporterFragment();
		// Each fragment gets the id as a string before the adapter is built.
		sfragment.setId(id+"");
		cfragment.setId(id+"");
		crfragment.setId(id+"");
		pfragment.setData(id+"");
		fragmentList.add(cfragment);
		fragmentList.add(crfragment);
		fragmentList.add(pfragment);
		fragmentList.add(sfragment);
		adapter = new NewsFragmentAdapter(getSupportFragmentManager(), fragmentList);
		// One indicator segment per tab, 3 dp high. For example, a 1080 px screen gives a 270 px
		// wide bar.
		img_tiao.setLayoutParams(new LinearLayout.LayoutParams(width / 4, CommonUtil.dip2px(this,3)));
		vp.setAdapter(adapter);
		vp.setOnPageChangeListener(checkList);
		rg.setOnCheckedChangeListener(clis);
		bt_cancel.setOnClickListener(click);
		ll_zan.setOnClickListener(click);
		ll_share.setOnClickListener(click);
		bt_send.setOnClickListener(click);
		tv_zhichi.setOnClickListener(click);
		tv_pinglun.setOnClickListener(click);
		// Keyboard hiding is done by this activity's own dispatchTouchEvent instead.
		setAutoHideKeyboardEnabled(false);
	}
	
	/**
	 * Holds the share popup so itemsOnClick can dismiss it. It is replaced on each showShare call.
	 */
	PopupWindow menuWindow = null;
	private void showShare() {
		menuWindow = new sharepopw(this, itemsOnClick);
		menuWindow.showAtLocation((View) this.findViewById(R.id.main), Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	
	/**
	 * 
	 * @Description: 底部抽屉监听事件
	 * 
	 */
	private View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Dispatches by view id. Cancel and send slide the input bar down and bring the action
			// bar back 300 ms later, so the two bars change one after the other. Tapping
			// tv_pinglun does the reverse.
			switch (v.getId()) {
			case R.id.bt_cancel:
				rl_bottom_et.setAnimation(AnimationUtil.moveToViewBottom());
				rl_bottom_et.setVisibility(View.GONE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						rl_bottom.setAnimation(AnimationUtil.moveToViewLocation());
						rl_bottom.setVisibility(View.VISIBLE);
					}
				}, 300);
				break;
			case R.id.img_share:
				showShare();
				break;
			case R.id.img_zan:
				zan();
				break;
			case R.id.bt_send:
				String content = et_content.getText().toString().trim();
				if(TextUtils.isEmpty(content)){
					showToast("请输入内容");
					return;
				}
				rl_bottom_et.setAnimation(AnimationUtil.moveToViewBottom());
				rl_bottom_et.setVisibility(View.GONE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						rl_bottom.setAnimation(AnimationUtil.moveToViewLocation());
						rl_bottom.setVisibility(View.VISIBLE);
					}
				}, 300);
				// The page index becomes the comment type. Only pages 0 and 1 show tv_pinglun, so
				// in these flows the input bar, and so send, is reached only with type 0 or 1.
				savaComment(vp.getCurrentItem());
				break;
			case R.id.tv_pinglun:
				rl_bottom.setAnimation(AnimationUtil.moveToViewBottom());
				rl_bottom.setVisibility(View.GONE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						rl_bottom_et.setAnimation(AnimationUtil.moveToViewLocation());
						rl_bottom_et.setVisibility(View.VISIBLE);
					}
				}, 300);
				break;
			case R.id.tv_zhichi:
				// The support screen gets the id as a String extra, not as the long this activity
				// received.
				startActivity(new Intent(AlltheChipsDetailActivity.this,AlltheChipsSelectMoneyNumActivity.class).putExtra("id", id+""));
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * 
	 * @Description: viewpage联动radiobutton
	 * 
	 */
	private ViewPager.OnPageChangeListener checkList = new ViewPager.OnPageChangeListener() {
		// Relies on the RadioGroup children being in page order. Checking the button fires clis,
		// which sets the same page again and updates tv_pinglun and the bottom bars.
		@Override
		public void onPageSelected(int position) {
			((RadioButton) rg.getChildAt(position)).setChecked(true);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Moves the indicator by the fractional page position times its width. For example, at
			// position 1 with offset 0.5 and a 270 px bar, it moves to 405 px. Start and end are
			// equal, so the animation places the bar there, and setFillAfter keeps it there.
			int currentIndex = (int) ((position + positionOffset) * img_tiao.getLayoutParams().width);
			TranslateAnimation translateAnimation = new TranslateAnimation(
					currentIndex, currentIndex, 0, 0);
			translateAnimation.setFillAfter(true);
			img_tiao.startAnimation(translateAnimation);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	
	/**
	 * 
	 * @Description: radiobutton监听事件
	 * 
	 */
	private RadioGroup.OnCheckedChangeListener clis = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Tabs 0 and 1 show tv_pinglun with a different prompt. Tabs 2 and 3 hide it, close
			// the input bar and show the action bar, so no comment can be started there.
			switch (checkedId) {
			case R.id.rb_pinglun:
				tv_pinglun.setText("写评论...");
				tv_pinglun.setVisibility(View.VISIBLE);
				vp.setCurrentItem(0);
				break;
			case R.id.rb_weiquan:
				tv_pinglun.setVisibility(View.VISIBLE);
				tv_pinglun.setText("写经历...");
				vp.setCurrentItem(1);
				break;
			case R.id.rb_jinzhan:
				vp.setCurrentItem(2);
				tv_pinglun.setVisibility(View.GONE);
				rl_bottom_et.setVisibility(View.GONE);
				rl_bottom.setVisibility(View.VISIBLE);
				break;
			case R.id.rb_zhichizhe:
				tv_pinglun.setVisibility(View.GONE);
				rl_bottom_et.setVisibility(View.GONE);
				rl_bottom.setVisibility(View.VISIBLE);
				vp.setCurrentItem(3);
				break;
			}
		}
	};
	

	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			// The popup is dismissed first for every tapped item, then the platform is chosen by
			// view id.
			menuWindow.dismiss();
			switch (v.getId()) {
			case R.id.tv_wx:
				share(Wechat.NAME);
				break;
			case R.id.tv_pengyouquan:
				share(WechatMoments.NAME);
				break;
			case R.id.tv_wx_shoucang:
				share(WechatFavorite.NAME);
				break;
			case R.id.tv_qq:
				share(QQ.NAME);
				break;
			case R.id.tv_qzone:
				share(QZone.NAME);
				break;
			case R.id.tv_wb:
				share(SinaWeibo.NAME);
				break;
			case R.id.bt_cancel:
				menuWindow.dismiss();
				break;
			default:
				break;
			}

		}

	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private void share(String platName) {
		String url = "";
		String domain = UrlConstant.BASE_DOMAIN_SHAREURL_M;
		// The link is the share domain merged with a path carrying the id. For example, id 42
		// gives "/funding/detail.html?proId=42".
		String targetUrl = "/funding/detail.html?proId=" + id;
		targetUrl = TextUtils.isEmpty(targetUrl) ? "" : targetUrl;
		url = UrlConstant.getMergedURL(domain, targetUrl);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		// data is set only after loadData succeeds. Before that it is null, and nothing is
		// shared.
		if (data == null) {
			return;
		}
		oks.setTitle(data.getTitle());
		oks.setTitleUrl(url);
		oks.setText(data.getProPurpose());
		// Every platform except the one named by SinaWeibo.NAME gets the cover image URL. An empty
		// cover merges an empty path.
		if(!platName.equals(SinaWeibo.NAME)){
			oks.setImageUrl(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_DEV, !TextUtils.isEmpty(data.getCoverUrl()) ? data.getCoverUrl() : ""));
		}
		oks.setUrl(url);
		oks.setComment("好律师网");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(url);
		// Restricts the share dialog to the one platform picked in the popup.
		oks.setPlatform(platName);
		oks.show(this);
	}
	
	/**
	 * 
	 * @Title: dispatchTouchEvent
	 * @Description: 判断点在了什么区域
	 * 
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// The keyboard check runs only on ACTION_DOWN. A null focus reaches isShouldHideInput,
		// which returns false, so v.getWindowToken is not called on null.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}

		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		// Other actions go to the window first and fall back to onTouchEvent only when the window
		// does not consume them.
		return onTouchEvent(ev);
	}

	/**
	 * 
	 * @Title: isShouldHideInput 
	 * @Description: 如果当前点在editView的区域内不隐藏键盘,其余的隐藏
	 * 
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		// Returns true only when an EditText has focus and the touch lies outside its window
		// rectangle. For example, a 600x100 box at (20,1800) keeps the keyboard for a tap at
		// (300,1850). The comparisons are strict, so a tap exactly on an edge counts as outside.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 
	 * @Title: onKeyDown
	 * @Description: 返回键
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with the input bar open only closes it, using the same 300 ms swap as cancel.
		// Otherwise the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (rl_bottom_et.getVisibility() == View.VISIBLE) {
				rl_bottom_et.setAnimation(AnimationUtil.moveToViewBottom());
				rl_bottom_et.setVisibility(View.GONE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						rl_bottom.setAnimation(AnimationUtil.moveToViewLocation());
						rl_bottom.setVisibility(View.VISIBLE);
					}
				}, 300);
			} else {
				finish();
			}
		}
		return false;
	}
	
	private void savaComment(int type){
		// When logged out, the login screen opens and nothing is sent. The token goes as "k" with
		// proId, the raw text and the type.
		if (LoginManagerNew.getInstance().isLogin()) {
			String content = et_content.getText().toString();
			RequestParams params = new RequestParams();
			params.put("k", LoginManagerNew.getInstance().getUserEntity()
					.getToken());
			params.put("proId", id+"");
			params.put("content", content);
			params.put("type", type+"");
			showLoading();
			AlltheChipsDao.savaComment(params, new UIHandler<String>() {

						@Override
						public void onSuccess(Result<String> result) {
							cancelLoading();
							JSONObject json = JSONObject
									.parseObject(result.getData());
							try {
								// Field "s" marks success. Page 0 refreshes cfragment and any
								// other page refreshes crfragment. On failure the server message
								// in "m" is shown.
								if(json.getBooleanValue("s")){
									showToast("发送成功!");
									if(vp.getCurrentItem()==0){
										cfragment.refreshData();
									}else{
										crfragment.refreshData();
									}
								}else{
									showToast(json.getString("m"));
								}
							} catch (Exception e) {
								// Any exception while reading the response shows the raw data in
								// the toast.
								showToast("返回数据异常" + result.getData());
							}
							// The input is cleared after every successful HTTP reply, whether or
							// not "s" was true.
							et_content.setText("");
						}

						@Override
						public void onError(Result<String> result) {
							cancelLoading();
							showToast(result.getMsg());
						}

					});
		} else {
			IntentUtil.startLoginActivity(this);
		}
	}
	
	/**
	 * Set only when a detail load succeeds and kept across reloads. share() reads it.
	 */
	private  AlltheChips data ;
	
	private void loadData(){
		// Without a network, no request is made and the views and data keep their earlier values.
		if (!isNetworkAvailable()) {
			return;
		}
		d = new DecimalFormat("0.00");
		// The cover keeps a 355:230 ratio at full width. For example, 1080 px wide gives
		// 1080*230/355 = 699 px high after integer division.
		ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (width)*230/355);
		img_top_pic.setLayoutParams(layoutParams);
		Map<String, String> map = new HashMap<String, String>();
		map.put("proId", id+"");
		showLoading();
		AlltheChipsDao.getAlltheChipsDetail(map, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				if (result.getData() == null) {
					showToast("数据异常");
					return;
				} else {
					org.json.JSONObject object = new org.json.JSONObject(result.getData());
					// When "s" is false the loading indicator is cancelled and nothing changes.
					// Field "d" holds the record JSON.
					if (object.optBoolean("s")) {
						AlltheChips data_temp = GsonUtil.fromJson(object.optString("d"),AlltheChips.class);
						data = data_temp;
						initData(data_temp);
						
					}
				}

			}

			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast("服务器繁忙，请您稍后再试");
			}
		});
	
		
	}
	
	private void zan(){
		showLoading();
		Map<String, String> map = new HashMap<String, String>();
		// Sends the stored user token as "k" and the id as "proId".
		map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		map.put("proId",id+"");
		AlltheChipsDao.updatePraiseOfCrfproject(map, new UIHandler<String>() {
			@Override
			public void onSuccess(Result<String> result) throws Exception {
				cancelLoading();
				org.json.JSONObject object = new org.json.JSONObject(result.getData());
				// The server returns the new count in "c", which replaces the text. For example,
				// "13" shows as "(13)".
				if(object.optBoolean("s")){
					String c = object.optString("c");
					showToast("点赞成功");
					tv_dianzan.setText("("+c+")");
				}
				else{
					showToast("点赞失败");
				}

			}
			@Override
			public void onError(Result<String> result) {
				cancelLoading();
				showToast("服务器繁忙，请您稍后再试");
			}
		});
	}
	
	private void initData(AlltheChips data_temp) {
		// Called after each successful load, so both listeners are replaced each time. The detail
		// listener captures this load's record.
		tv_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zan();
            }
        });
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AlltheChipsDetailActivity.this, WebViewActivity.class);
                i.putExtra("title", "案件详情");
                // The overview path is appended directly to the base domain instead of using
                // getMergedURL.
                i.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_DEV + data_temp.getOverviewUrl());
                startActivity(i);
            }
        });
		tv_address.setText(TextUtils.isEmpty(data_temp.getAddress()) ? "" : data_temp.getAddress());
		tv_content.setText(TextUtils.isEmpty(data_temp.getProPurpose()) ? "" : data_temp.getProPurpose());
		tv_dianzan.setText("("+data_temp.getPraisecnt()+")");
		// State "0", "1" and "2" pick one of three labels, and "2" adds the delay days. Any other
		// value leaves tv_state unchanged.
		if (TextUtils.equals(data_temp.getState(), "0")) {
			tv_state.setText("援助中");
		} else if (TextUtils.equals(data_temp.getState(), "1")) {
			tv_state.setText("已结束");
		} else if (TextUtils.equals(data_temp.getState(), "2")) {
			tv_state.setText("已延期"+data_temp.getDelayTime()+"天");
		}
		tv_title.setText(TextUtils.isEmpty(data_temp.getTitle()) ? "" : data_temp.getTitle());
		tv_type.setText(data_temp.getLawClassName());
		data_temp.getAlreadPay();
		data_temp.getMoney();
        // Loads the merged cover URL into the header image and falls back to the placeholder
        // drawable.
        ImageLoader.getInstance().displayImage(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_DEV, !TextUtils.isEmpty(data_temp.getCoverUrl()) ? data_temp.getCoverUrl() : ""), img_top_pic, ImageUtil.getDisplayImageOptions(R.drawable.morenyemian2));
	}
}
