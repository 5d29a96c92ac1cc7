/*
 * Shows one topic as a four-page ViewPager of article-list fragments, with a RadioGroup tab strip
 * and a sliding underline kept in step with the pager. When the network is up, init reads the
 * category id, keyword, title and start position from the launching Intent. It builds the four
 * fragments and starts three requests: the top navigation list (list1), article thresholds saved
 * to shared preferences, and the sub-topic list (list2). One popup picks a sub-topic and refreshes
 * every fragment in place; the other picks a new top topic, retitles the fragments and fetches
 * list2 again. firstCome and firstComeTop keep the last picks so each popup reopens at that entry.
 */
package cn.welnotor.android.act.xin;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.adapter.NewsFragmentAdapter;
import cn.welnotor.android.adapter.view.SelectPicPopupWindow;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.LawDissertationDao;
import cn.welnotor.android.entity.ArticleStandardBean;
import cn.welnotor.android.entity.HomeCmsEntity;
import cn.welnotor.android.entity.Home_ZtNav;
import cn.welnotor.android.entity.LawFirstAndThird;
import cn.welnotor.android.entity.LawZhuantiBean;
import cn.welnotor.android.entity.LawZhuantiFitstTitleBean;
import cn.welnotor.android.fragment.ArticleListFragment;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.Logger;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.PulltoRefreshErrorView;

import com.alibaba.fastjson.JSONArray;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** 资讯_专题文章列表Activity */
public class ZhuantiListActivity extends BaseActivity {

	/**
	 * Read from the Intent extra "k" and sent as "k" in every sub-topic request.
	 */
	private String keyword;
	private ImageView iv_caidan;
	/**
	 * A new popup is built on each dropdown click, so this only holds the latest one.
	 */
	SelectPicPopupWindow menuWindow; 
	SelectPicPopupWindow menuWindowTop;
	
	private PulltoRefreshErrorView pl_error;
	private String pic;
	private ImageView iv_back;
	private TextView tv_title;
	private String title;
	private int position;
	private RadioGroup rg;
	/**
	 * Static, so every instance of this activity shares one reference, and the newest instance to
	 * run onCreate replaces it.
	 */
	public static ViewPager vp;
	/**
	 * Its width is set to a quarter of the screen in init, and onPageScrolled uses that width as
	 * the distance per page.
	 */
	private ImageView imgtiao;
	private NewsFragmentAdapter adapter;
	private List<Fragment> fragmentList;
	private ArticleListFragment fragment1,fragment2,fragment3,fragment4;
	private RadioButton fragment_news_rb;
	/**
	 * Index of the last sub-topic picked in the dropdown; it resets to 0 when a new top topic is
	 * chosen.
	 */
	private int firstCome=0;//下拉菜单传值
	private int categoryId;
	/**
	 * Replaced when getFirst succeeds; a popup opened before then gets the initial empty list.
	 */
	private List<Home_ZtNav> list1 = new ArrayList<Home_ZtNav>();//频道所需数据
	/**
	 * Filled by getThirdList; while it is empty the dropdown shows a toast instead of a popup.
	 */
	private List<LawZhuantiBean> list2 = new ArrayList<LawZhuantiBean>();
	/**
	 * Starts at the Intent's "position", so the top popup first highlights the topic this screen
	 * opened with.
	 */
	private int firstComeTop=0;
	private List<ArticleStandardBean> list4 = new ArrayList<ArticleStandardBean>();// 文章标准
	private ImageView iv_drop_dowm;// 下拉三角
	/**
	 * Holds list1's titles in the same order and is rebuilt on each getFirst success.
	 */
	private String[] typesTop;
	
	/**Tab点击事件*/
	private RadioGroup.OnCheckedChangeListener clis = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each of the four tab ids maps to page 0 to 3, the same order in which init adds the
			// fragments.
			switch (checkedId) {
			case R.id.fragment_news_rb:
				vp.setCurrentItem(0);
				break;
			case R.id.fragment_news_rb_falv_life:// 进入法律生活
				vp.setCurrentItem(1);
				break;
			case R.id.fragment_news_rb_qiye_fawu:
				vp.setCurrentItem(2);
				break;
			case R.id.fragment_news_rb_qiye_yejie:
				vp.setCurrentItem(3);
				break;
			default:
				break;
			}
		}
	};

	
	private ViewPager.OnPageChangeListener checkList = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int pos) {
			// The group's children must be the tab buttons in page order. Checking one fires clis,
			// which sets the pager to the page it already shows.
			RadioButton rb = (RadioButton) rg.getChildAt(pos);
			rb.setChecked(true);
		}
		
		@Override
		public void onPageScrolled(int pos, float arg1, int arg2) {
			// The underline moves by whole tab widths plus the scroll fraction. For example, on a
			// 1080 px screen the width is 270, so page 1 at offset 0.5 gives (1 + 0.5) × 270 = 405
			// px. From and to are equal, so it jumps there, and fillAfter keeps it there.
			int value = (int) ((pos+arg1)*imgtiao.getLayoutParams().width);
			Animation anim = new TranslateAnimation(value, value, 0, 0);
			anim.setFillAfter(true);
			imgtiao.startAnimation(anim);
		}
		
		@Override
		public void onPageScrollStateChanged(int pos) {
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_zhuanti_list);
		
		// Both views are looked up before the network check because either branch may toggle their
		// visibility.
		pl_error = (PulltoRefreshErrorView)findViewById(R.id.pl_error);
		vp = (ViewPager)findViewById(R.id.fragment_news_vp);
		
		
		if(isNetworkAvailable()){//网络连接
			
			init();
		}else{//若网络未连接
			pl_error.setVisibility(View.VISIBLE);
			vp.setVisibility(View.GONE);
		}
		
		/**刷新点击*/
		pl_error.setRefreshClick(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A retry calls init again, which builds a new set of fragments, adapter and
				// listeners.
				if(isNetworkAvailable()){//网络连接
					vp.setVisibility(View.VISIBLE);
					pl_error.setVisibility(View.GONE);
					init();
				}else{//若网络未连接
					pl_error.setVisibility(View.VISIBLE);
					vp.setVisibility(View.GONE);
				}
			}
		});
	}
 
	private void init(){
		// Neither request reads the Intent extras, so both can start before those fields are set.
		getFirst();
		getArticleStandard();
		categoryId = getIntent().getIntExtra("id", 0);
		keyword = getIntent().getStringExtra("k");
		title = getIntent().getStringExtra("title");
		position = getIntent().getIntExtra("position", 0);
		pic = getIntent().getStringExtra("pic");
		
		firstComeTop=position;
		
		iv_back = (ImageView)findViewById(R.id.iv_back);//返回箭头
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText(title);
		
		imgtiao = (ImageView)findViewById(R.id.fragment_news_tiao);//底部横图
		rg = (RadioGroup)findViewById(R.id.fragment_news_rg);//单选组，用于放四个按钮
		
		/** 获取组件*/
		iv_drop_dowm = (ImageView)findViewById(R.id.iv_drop_dowm);//下拉三角
		fragment_news_rb = (RadioButton)findViewById(R.id.fragment_news_rb);
		iv_caidan= (ImageView)findViewById(R.id.iv_caidan);//顶部导航条
		
		/**顶部返回按钮*/
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		/**四个列表页*/
		fragmentList = new ArrayList<Fragment>();
		
		// The four fragments share the category id and title and differ only in the type passed to
		// setType.
		fragment1 = new ArticleListFragment();
		fragment1.setC1(categoryId);
		fragment1.setType(4);
		fragment1.setTitle(title);
		
		fragment2 = new ArticleListFragment();
		fragment2.setC1(categoryId);
		fragment2.setType(2);
		fragment2.setTitle(title);
		
		fragment3 = new ArticleListFragment();
		fragment3.setC1(categoryId);
		fragment3.setType(1);
		fragment3.setTitle(title);
		
		fragment4 = new ArticleListFragment();
		fragment4.setC1(categoryId);
		fragment4.setType(3);
		fragment4.setTitle(title);

		
		
		// The order of adding fixes each page index. The getThirdList call below needs keyword and
		// title, which are already read, and its reply refreshes these fragments later.
		fragmentList.add(fragment1);
		fragmentList.add(fragment2);
		fragmentList.add(fragment3);
		fragmentList.add(fragment4);
		
		//调用网络数据
		getThirdList(1);
		
		adapter = new NewsFragmentAdapter(getSupportFragmentManager(), fragmentList);
		
		/**底部横线宽度设置*/
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// One tab width. For example, a 1080 px screen gives an underline 270 px wide and 3 dp
		// high.
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width / 4, CommonUtil.dip2px(this, 3));
		param.setMargins(0, 10, 0, 0);
		imgtiao.setLayoutParams(param);
		
		rg.setOnCheckedChangeListener(clis);
		vp.setAdapter(adapter);
		vp.setOnPageChangeListener(checkList);
		
		/**下拉标志点击*/
		iv_drop_dowm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// list2 arrives asynchronously, so a click before the reply, or after an empty
				// reply, only shows the toast.
				if(list2!=null&&list2.size()>0){
					
					Log.i("test","点击了三角");
						menuWindow = new SelectPicPopupWindow(firstCome,ZhuantiListActivity.this,
								new SelectPicPopupWindow.GetSelectNum(){
							@Override
							public void getNum(int num,LawZhuantiBean entity) {
								
								// Pushes the chosen sub-topic into all four fragments, then
								// relabels the first tab and remembers the index for the next
								// popup.
								controlRefresh(1,entity);//控制各界面根据下拉菜单变化
								fragment_news_rb.setText(entity.getTitle());
								firstCome=num;
							}
						},list2);
						menuWindow.showAtLocation((View) findViewById(R.id.act_zhuanti), Gravity.BOTTOM
								| Gravity.CENTER_HORIZONTAL, 0, 0);//设置布局显示的位置  
			
				}else{//没有数据
					showToast("暂无数据");
				}
			}
		});
		
		/**顶部导航按钮*/
		iv_caidan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menuWindowTop = new SelectPicPopupWindow(firstComeTop,ZhuantiListActivity.this,new SelectPicPopupWindow.GetSelectNum2() {
					
					@Override
					public void getNum(int num,Home_ZtNav ztNav) {// 获取选中位置
						// Writes the static c1 field of ArticleListFragment instead of calling
						// setC1 on each fragment.
						ArticleListFragment.c1 = ztNav.getId();//赋值专题大类id
						
						firstComeTop=num;
						// A new top topic makes the old sub-topic choice meaningless, so the
						// dropdown index and the first tab label are reset.
						firstCome=0;
						tv_title.setText(ztNav.getTitle());//标题
						fragment_news_rb.setText("法律知识");
						//新增标题
						if (fragment1 != null) {
							fragment1.setTitle(ztNav.getTitle());
						}
						if (fragment2 != null) {
							fragment2.setTitle(ztNav.getTitle());
						}
						if (fragment3 != null) {
							fragment3.setTitle(ztNav.getTitle());
						}
						if (fragment4 != null) {
							fragment4.setTitle(ztNav.getTitle());
						}
						
						// Mode 2 stores the new title and calls getThirdList again, which sends
						// that title as "n".
						controlRefresh(2,ztNav);//顶部导航选项设置
					}
				},list1);
				menuWindowTop.showAtLocation((View) findViewById(R.id.act_zhuanti), Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0);//设置布局显示的位置  
			}
		});
	}
	
	/**
	 * @param i 1代表三角位置改变 
	 * 
	 * */
	private void controlRefresh(int i, LawZhuantiBean lawZhuantiBean) {
		//根据三角位置进行选择跳转
		if (i == 1) {
			
			// Mode 1 passes the sub-topic to every fragment with refresh code 1. Mode 2 takes the
			// bean's title and fetches the sub-topics again, and any other mode does nothing.
			if (fragment1 != null) {
				fragment1.refresh(1, lawZhuantiBean);
			}
			
			if (fragment2 != null) {
				fragment2.refresh(1, lawZhuantiBean);
			}
			
			if (fragment3 != null) {
				fragment3.refresh(1, lawZhuantiBean);
			}
			
			if (fragment4 != null) {
				fragment4.refresh(1, lawZhuantiBean);
			}
		}
		//根据顶部导航选项进行跳转
		else if (i == 2) {
			Logger.i("zg", "点击了菜单"+lawZhuantiBean.getTitle());
			title=lawZhuantiBean.getTitle();
			getThirdList(1);
		}
	}

	/**
	 * @param i 1代表三角位置变了
	 * 
	 * */
	private void controlRefresh(int i, Home_ZtNav ztNav) {
		//根据三角位置进行选择跳转
		if (i == 1) {
			
			// Same dispatch for a top-navigation entry; in the code shown, only mode 2 is used
			// with this overload.
			if (fragment1 != null) {
				fragment1.refresh(1, ztNav);
			}
			
			if (fragment2 != null) {
				fragment2.refresh(1, ztNav);
			}
			
			if (fragment3 != null) {
				fragment3.refresh(1, ztNav);
			}
			
			if (fragment4 != null) {
				fragment4.refresh(1, ztNav);
			}
		}
		//根据顶部导航选项进行跳转
		else if (i == 2) {
			Logger.i("zg", "点击了菜单"+ztNav.getTitle());
			title=ztNav.getTitle();
			getThirdList(1);
		}
	}

	/**获取第三级列表*/
	private void getThirdList(final int index) {

		// The current title is sent, so after a top-topic pick the reply belongs to the new topic.
		RequestParams params = new RequestParams();
		params.put("k", keyword);
		params.put("l", 100);
		params.put("p", 1);
		params.put("n", title);
		LawDissertationDao.getFirstAndThird(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				// The reply is JSON with a boolean "s" and a payload "d"; when "s" is false or
				// missing, list2 and the fragments are left as they were.
				JSONObject json = new JSONObject(result.getData());
				boolean status = json.optBoolean("s");
				String data = json.optString("d");
				if (status) {
					// 取第一项下属的第四个分类

					List<LawFirstAndThird> list = JSONArray.parseArray(data, LawFirstAndThird.class);
					
				  // Only the fourth child (index 3) of the first returned item supplies the
				  // sub-topic list. With three or fewer children, list2 is emptied.
				  if (list.get(0).getChilds() != null && list.get(0).getChilds().size()>3) {
					  
					  list2 = ((LawZhuantiFitstTitleBean) list.get(0).getChilds().get(3)).getChilds();
					 
				  } else {
					  list2 = new ArrayList<LawZhuantiBean>();
				  }	
					
					// Every call site passes 1. Each fragment gets the first sub-topic, or an
					// empty bean when there is none, so all four are refreshed in both cases.
					if (index == 1) {
						
						if (list2 != null&&list2.size()>0) {
							if (fragment1 != null) {
								fragment1.refresh(2, list2.get(0));
							}

							if (fragment2 != null) {
								fragment2.refresh(2, list2.get(0));
							}
							
							if (fragment3 != null) {
								fragment3.refresh(2, list2.get(0));
							}
							
							if (fragment4 != null) {
								fragment4.refresh(2, list2.get(0));
							}
							
						}else{//没有数据
							
							if (fragment1 != null) {
								fragment1.refresh(2, new LawZhuantiBean());
							}

							if (fragment2 != null) {
								fragment2.refresh(2, new LawZhuantiBean());
							}
							
							if (fragment3 != null) {
								fragment3.refresh(2, new LawZhuantiBean());
							}
							
							if (fragment4 != null) {
								fragment4.refresh(2, new LawZhuantiBean());
							}
						}
					
					}
				}
			}

			// A failed request leaves list2 and the fragments unchanged.
			@Override
			public void onError(Result<String> result) {
			}

		});
	}
	
	/**获取顶部导航列表*/
	private void getFirst() {

		HomeDao.gainHomeCmsData(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {

				// The Gson-parsed entity's homeztnav list becomes the top popup's data for later
				// clicks.
				HomeCmsEntity entity = GsonUtil.fromJson(result.getData(),
						HomeCmsEntity.class);
				list1 = entity.getHomeztnav();
				typesTop=new String[list1.size()];
				
				for (int i = 0; i < list1.size(); i++) {
					typesTop[i] = list1.get(i).getTitle();
				}
			}

			@Override
			public void onError(Result<String> result) {

				// A failure hides the loading indicator and shows the server's message.
				cancelLoading();
				showToast(result.getMsg());
			}
		}, null);
	}
	
	/**获取文章标准*/
	private void getArticleStandard() {
		RequestParams params = new RequestParams();
		LawDissertationDao.getArticleStandard(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				// Same "s"/"d" envelope as the sub-topic request.
				JSONObject json = new JSONObject(result.getData());
				boolean status = json.optBoolean("s");
				String data = json.optString("d");
				if (status) {
					list4 = GsonUtil.parseArray(data,
							ArticleStandardBean.class);
					// Only the first entry's hot count and new-time value are stored.
					SharedPreferenceManager.getInstance().putHotNum(list4.get(0).getHotNum());
					SharedPreferenceManager.getInstance().putNewTime(list4.get(0).getNewTime());
				}
			}

			// A failure leaves the stored values unchanged.
			@Override
			public void onError(Result<String> result) {
			}

		});
	}
}
