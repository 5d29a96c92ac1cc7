/*
 * Runs a site-wide search over five categories, picked by a header row of radio buttons above a
 * paging list. A search from the keyboard action or the search icon calls select, which sends five
 * count requests, one per category, whose handlers write each total into that category's button
 * label. select also sends one list request for the selected category through xunzhao. Tapping a
 * category clears the list, checks that button and fetches its first page straight into
 * handlernews. The click listener, the request helpers and the response handlers all share
 * selectedType, type, page, keyword and data, and OnLoadMore appends later pages through the
 * append handler.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.LegalSearchAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.net.AsyncHttpHelper;
import cn.welnotor.android.view.RefreshListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * Registered as the list's load-more listener in initview, so scrolling to the end of rlv calls
 * OnLoadMore.
 */
public class LegalSearchActivity extends BaseTitleActivity implements RefreshListView.IOnLoadMoreListener{
	private LayoutInflater lif;
	private View v;
	/**
	 * Indexed the same way as selectedType; initview must fill all five slots before the loop that
	 * attaches the click listener, and the count handlers append a "(total)" suffix to these
	 * labels.
	 */
	private RadioButton[] rbs=new RadioButton[5];
	/**
	 * Check-mark images paired with rbs by index; SelectedTypeChanged shows only the one at
	 * selectedType.
	 */
	private ImageView[] imgs=new ImageView[5];
	/**
	 * 用来 取小手所在的分类数据类型
	 */
	private int type=-1;
	/**
	 *  0问律师 1法律知识 2法律大数据 3合同下载 4法律专题
	 */
	private int selectedType=0;
	/**
	 * listview的头部视图中的控件
	 */
	private LinearLayout llyincang;
	private ImageView imgsearch;
	private EditText etSearch;
	private TextView tvdianji;
	private TextView tvxiazai;
	private RefreshListView rlv;
	/**
	 * 填充adater的数据对象
	 */
	private List<Map<String, Object>> data;
	/**
	 * adater对象
	 */
	private LegalSearchAdapter lsadater;
	/**
	 * 是否隐藏
	 */
	private boolean isyincang=true;
	/**
	 * 页数
	 */
	private int page=1;
	/**
	 * 搜索关键字
	 */
	private String keyword;
	/**
	 * 线concult
	 */
	private static final int zaixian=0;
	/**
	 * 法律知识news
	 */
	private static final int news=1;
	/**
	 * Passed to SelectedTypeChanged as index 2 of rbs, the big-data button.
	 */
	private static final int falvlife=2;
	/**
	 * 业界观点
	 */
	private static final int yejie=3;
	/**
	 * 企业法务
	 */
	private static final int fawu=4;
	/**
	 * 头部列表标题文字
	 */
	private TextView tv_head_content;

	private int num=4;
	private LinearLayout ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate so the window has no system title; the screen title is set
		// later through setTitleText.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_legal_search);
		lif=LayoutInflater.from(this);
		// With an empty default the box stays empty; onCreate only fills the box and does not
		// start a search.
		keyword=getIntent().getExtras().getString("keyword","");
		initview();
		// Must run after initview, because etSearch is only looked up there.
		etSearch.setText(keyword);
	}
	private void initview() {
		rlv=(RefreshListView) findViewById(R.id.legal_search_lv);
		// The header is inflated without a parent and becomes the first row of rlv, so its
		// controls scroll with the results.
		v=lif.inflate(R.layout.legal_search_head_view, null);
		llyincang=(LinearLayout) v.findViewById(R.id.legal_search_yincang_ll);
		imgsearch=(ImageView) v.findViewById(R.id.img_search);
		ll = (LinearLayout) v.findViewById(R.id.search_parent);
		etSearch=(EditText) v.findViewById(R.id.legal_search_head_search);
		rbs[0]=(RadioButton) v.findViewById(R.id.legal_search_zaixianzixun);
		rbs[1]=(RadioButton) v.findViewById(R.id.legal_search_news);
		rbs[3]=(RadioButton) v.findViewById(R.id.legal_search_yejieguandian);
		rbs[4]=(RadioButton) v.findViewById(R.id.legal_search_qieyefawu);
		rbs[2]=(RadioButton) v.findViewById(R.id.legal_search_falvshenghuo);
		for(int i=0;i<rbs.length;i++){
			rbs[i].setOnClickListener(click);
		}
		tvdianji=(TextView) v.findViewById(R.id.tv_dianjiliang);
		tvxiazai=(TextView) v.findViewById(R.id.zhanwei);
		imgs[0]=(ImageView) v.findViewById(R.id.img_zaixian_check);
		imgs[1]=(ImageView) v.findViewById(R.id.img_news_check);
		imgs[2]=(ImageView) v.findViewById(R.id.img_life_check);
		imgs[3]=(ImageView) v.findViewById(R.id.img_yejie_check);
		imgs[4]=(ImageView) v.findViewById(R.id.img_fawu_check);
		tv_head_content = (TextView) v.findViewById(R.id.tv_head_content);
		// The header is added before setAdapter, which older ListView versions require.
		rlv.addHeaderView(v);
		data=new ArrayList<>();
		// Starts from an empty list with type -1 and selectedType 0; handlernews later swaps in a
		// new adapter on each successful first-page result.
		lsadater=new LegalSearchAdapter(data, this,type,selectedType);
		rlv.setAdapter(lsadater);
		setTitleText("全站搜索");

		etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// The container behind the search box swaps between two backgrounds as the box
					// gains or loses focus.
					ll.setBackgroundResource(R.drawable.kk2);
				} else {
					ll.setBackgroundResource(R.drawable.kk);

				}
			}
		});

		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Text that is empty after trimming, such as "   ", only shows a toast and sends
				// nothing.
				if(v.getText().toString().trim().equals("")){
					showToast("请输入要查询的关键字");
				}else{
					if(isNetworkAvailable()){
						showLoading();
						// A new search always starts from page 1 with mode 1, so the results
						// replace the list instead of being appended.
						page=1;
						select(1,1);
						}
				}
				// Returning false leaves the editor action unconsumed, so the default handling
				// still runs.
				return false;
			}
		});
		imgsearch.setOnClickListener(click);
		rlv.setOnLoadMoreListener(this);
	}
	private View.OnClickListener click=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// keyword is refreshed on every click, so each category case below searches with the
			// box's current text.
			keyword=etSearch.getText().toString().trim();
			switch(v.getId()){
			case R.id.img_search:

				// Any loading indicator still open from an earlier request is closed before a new
				// one starts.
				cancelLoading();
				if(etSearch.getText().toString().equals("")){
					showToast("请输入要查询的关键字");
					return;
				}
				// The first check catches a truly empty box; this one catches whitespace only, for
				// example "  " passes the first check but fails here.
				if(etSearch.getText().toString().trim().equals("")){
					showToast("至少输入一个字符");
					return;
				}

				page = 1;

				showLoading();

				select(page,1);
				break;
			case R.id.legal_search_zaixianzixun:
				tv_head_content.setText("问律师搜索列表");

				// The tab switches and the list clears before the keyword and network checks, so
				// with an empty box the list is left empty.
				SelectedTypeChanged(zaixian);
				
				if(TextUtils.isEmpty(keyword))
					return;
				if (!isNetworkAvailable())
					return;
				showLoading();
				// The type values set per category are -1, 0, 1, 3 and 2, which differ from the
				// selectedType indices 0 to 4; handlernews hands type to the new adapter.
				type=-1;
				page=1;
				RequestParams parames=new RequestParams();
				parames.put("pageSize", "10");
				parames.put("pageNo", page+"");
				parames.put("keyWord", keyword);
				parames.put("isGetUnread", "N");
				// Only this category's first page is fetched; the counts on the other buttons are
				// not refreshed here.
				AsyncHttpHelper.searchConsult(parames, handlernews);
				break;
			case R.id.legal_search_news:
				tv_head_content.setText("法律知识搜索列表");

				SelectedTypeChanged(news);

				if(TextUtils.isEmpty(keyword))
					return;
				if (!isNetworkAvailable())
					return;
				showLoading();
				type=0;
				page=1;
				RequestParams params=new RequestParams();
				// Legal knowledge and legal topics share one endpoint, told apart by typeNum 1 or
				// 2, with 10 rows per page.
				params.put("cName", keyword);
				params.put("p", 1);
				params.put("l", 10);
				params.put("k", LoginManagerNew.getInstance().getUserEntity()
						.getToken());
				params.put("typeNum", 1);
				AsyncHttpHelper.search_news_zhuanti(params, handlernews);
				break;
			case R.id.legal_search_falvshenghuo:
				tv_head_content.setText("法律大数据搜索列表");

				SelectedTypeChanged(falvlife);

				if(TextUtils.isEmpty(keyword))
					return;
				if (!isNetworkAvailable())
					return;
				showLoading();
				type=1;
				page=1;
				RequestParams params4=new RequestParams();
				params4.put("cName", keyword);
				params4.put("p", 1);
				// Big data and contract download share another endpoint, told apart by
				// bigDataFlag, with 15 rows per page.
				params4.put("l", 15);
				params4.put("k", LoginManagerNew.getInstance().getUserEntity()
						.getToken());
				params4.put("bigDataFlag", true);//大数据传true
				AsyncHttpHelper.search_news_shuju(params4, handlernews);
				break;
			case R.id.legal_search_yejieguandian:
				tv_head_content.setText("合同下载搜索列表");

				SelectedTypeChanged(yejie);

				if(TextUtils.isEmpty(keyword))
					return;
				if (!isNetworkAvailable())
					return;
				showLoading();
				type=3;
				page=1;
				RequestParams params3=new RequestParams();
				params3.put("cName", keyword);
				params3.put("p", 1);
				params3.put("l", 15);
				params3.put("k", LoginManagerNew.getInstance().getUserEntity()
						.getToken());
				params3.put("bigDataFlag", false);//业界传false
				AsyncHttpHelper.search_news_shuju(params3, handlernews);
				break;
			case R.id.legal_search_qieyefawu:
				tv_head_content.setText("法律专题搜索列表");

				SelectedTypeChanged(fawu);

				if(TextUtils.isEmpty(keyword))
					return;
				if (!isNetworkAvailable())
					return;
				showLoading();
				type=2;
				RequestParams params2=new RequestParams();
				page=1;
				params2.put("cName", keyword);
				params2.put("p", 1);
				params2.put("l", 10);
				params2.put("k", LoginManagerNew.getInstance().getUserEntity()
						.getToken());
				params2.put("typeNum", 2);
				AsyncHttpHelper.search_news_zhuanti(params2, handlernews);
				break;
			}
		}
		
		/**
		 * 按selectedType还原按钮文字
		 * 0为问律师
		 * 1为法律知识
		 * 2为法律大数据
		 * 3为合同下载
		 * 4为法律专题
		 */
		private void setzero(){
			// Keeps the selected button's plain label and strips the "(total)" suffix from every
			// other button.
			switch (selectedType) {
			case 0:
				rbs[0].setText("问律师");
				for (int i = 0; i < rbs.length; i++) {
					if(i!=0){
						String content = rbs[i].getText().toString();
						// Splitting on "(" keeps the text before the count, for example "X(12)"
						// becomes "X"; a label of only "(" splits to an empty array, so the length
						// check falls back to the whole label.
						String[] split = content.split("\\(");
						rbs[i].setText(split.length>0?split[0]:content);
					}
				}
				break;
			case 1:
				rbs[1].setText("法律知识");
				for (int i = 0; i < rbs.length; i++) {
					if(i!=1){
						String content = rbs[i].getText().toString();
						String[] split = content.split("\\(");
						rbs[i].setText(split.length>0?split[0]:content);
					}
				}
				break;
			case 2:
				rbs[2].setText("法律大数据");
				for (int i = 0; i < rbs.length; i++) {
					if(i!=2){
						String content = rbs[i].getText().toString();
						String[] split = content.split("\\(");
						rbs[i].setText(split.length>0?split[0]:content);
					}
				}
				break;
			case 3:
				rbs[3].setText("合同下载");
				for (int i = 0; i < rbs.length; i++) {
					if(i!=3){
						String content = rbs[i].getText().toString();
						String[] split = content.split("\\(");
						rbs[i].setText(split.length>0?split[0]:content);
					}
				}
				break;
			case 4:
				rbs[4].setText("法律专题");
				for (int i = 0; i < rbs.length; i++) {
					if(i!=4){
						String content = rbs[i].getText().toString();
						String[] split = content.split("\\(");
						rbs[i].setText(split.length>0?split[0]:content);
					}
				}
				break;
			}
		}
		
	};

	/**
	 * 切换选中的分类
	 */
	private void SelectedTypeChanged(int type) {
		// The parameter named type hides the field, so only selectedType changes here and the
		// field type keeps its old value.
		selectedType = type;

		// The adapter gets a fresh empty list, so rows from the previous category disappear at
		// once, before any new request.
		data=new ArrayList<Map<String, Object>>();
		lsadater.dataChange(data);
		tvdianji.setVisibility(View.GONE);
		tvxiazai.setVisibility(View.GONE);

		for(int i = 0; i< rbs.length; i++) {

			if (selectedType == i) {
				// Exactly one button is checked and one check image shown, the one whose index
				// equals selectedType.
				rbs[i].setChecked(true);
				imgs[i].setVisibility(View.VISIBLE);
			}else{
				imgs[i].setVisibility(View.GONE);
				rbs[i].setChecked(false);
			}
		}
	}

	/**
	 * mode 1为搜索,2为加载更多
	 * 根据小手的不同显示不同的更多内容。点击搜索，显示所有分类的更多数量
	 */
	private void select(int page,Integer mode) {
		// Re-read here because the keyboard path calls select without updating keyword first.
		keyword=etSearch.getText().toString().trim();
		// The count requests run before the list request and all go out asynchronously, so their
		// responses can arrive in any order; each handler calls cancelLoading, so the first
		// response to arrive closes the loading indicator. Each helper also overwrites type, and
		// news runs last, so type is left at 1 when the list result reaches handlernews.
		zixun();
		wenshu();
		zhuanti();
		bigshuju();
		news();
		// mode 1 routes the result to handlernews, which replaces the list; any other value routes
		// it to the load-more handler, which appends.
		xunzhao(page, mode);
	}
	/**
	 * 法律大数据数量
	 * @return
	 */
	private int news() {
		// Asks for page 1 of the bigDataFlag true results only to read the total; handlernews5
		// writes it into rbs[2].
		RequestParams params3=new RequestParams();
		this.type = news;// 用来表示当前小手选中的界面
		params3.put("cName", keyword);
		params3.put("p", 1);
		params3.put("l", 15);
		params3.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		params3.put("bigDataFlag", true);//大数据传true
		AsyncHttpHelper.search_news_shuju(params3, handlernews5);
		// The returned 1 is ignored by select.
		return 1;
	}
	/**
	 * 法律专题数量
	 */
	private void bigshuju() {
		// Page 1 of typeNum 2 only for the total, which handlernews4 writes into rbs[4]; type is
		// left at 2.
		RequestParams params2=new RequestParams();
		type = 2;
		params2.put("cName", keyword);
		params2.put("p", 1);
		params2.put("l", 10);
		params2.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		params2.put("typeNum", 2);
		AsyncHttpHelper.search_news_zhuanti(params2, handlernews4);
	}
	/**
	 * 合同下载数量
	 */
	private void zhuanti() {
		
		// Page 1 of the bigDataFlag false results only for the total, which handlernews3 writes
		// into rbs[3]; type is left at 3.
		RequestParams params=new RequestParams();
		this.type = yejie;// 用来表示当前小手选中的界面
		params.put("cName", keyword);
		params.put("p", 1);
		params.put("l", 15);
		params.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		params.put("bigDataFlag", false);//业界传false
		AsyncHttpHelper.search_news_shuju(params, handlernews3);
		
	}
	/**
	 * 法律知识数量
	 */
	private void wenshu() {
		// Page 1 of typeNum 1 only for the total, which handlernews2 writes into rbs[1]; type is
		// left at 0.
		RequestParams params2=new RequestParams();
		type = 0;
		params2.put("cName", keyword);
		params2.put("p", 1);
		params2.put("l", 10);
		params2.put("k", LoginManagerNew.getInstance().getUserEntity()
				.getToken());
		params2.put("typeNum", 1);
		AsyncHttpHelper.search_news_zhuanti(params2, handlernews2);
	}
	/**
	 * 在线咨询(问律师)
	 */
	private void zixun() {
		// The consult endpoint takes string-valued paging fields instead of p and l;
		// handlerzhannei_consult writes the total into rbs[0].
		RequestParams params1=new RequestParams();
		// 用来表示当前小手选中的界面
		type = -1;
		params1.put("pageSize", "10");
		params1.put("pageNo", 1 + "");
		params1.put("keyWord", keyword);
		params1.put("isGetUnread", "N");

		AsyncHttpHelper.searchConsult(params1, handlerzhannei_consult);
	}
	/**
	 *  0问律师 1法律知识 2法律大数据 3合同下载 4法律专题
	 * 
	 */
	private void xunzhao(int page,Integer mode){
		RequestParams params=new RequestParams();
		// Builds the list request for the selected category at the given page, with the same
		// fields as the count requests; for example a load-more on index 3 after the first page
		// sends p=2 with l=15. A selectedType outside 0 to 4 sends nothing.
		switch (selectedType) {
		case 0:
			params.put("pageSize", "10");
			params.put("pageNo", page+"");
			params.put("keyWord", keyword);
			params.put("isGetUnread", "N");
			// mode is an Integer compared with ==; this works for 1 because small Integer values
			// are cached by autoboxing.
			if(mode==1){
				AsyncHttpHelper.searchConsult(params, handlernews);
			}else{
				AsyncHttpHelper.searchConsult(params, handlerloadamorezhannei_consult);
			}
			break;
		case 1://法律知识
			params.put("cName", keyword);
			params.put("p", page);
			params.put("l", 10);
			params.put("k", LoginManagerNew.getInstance().getUserEntity()
					.getToken());
			params.put("typeNum", 1);
			if(mode==1){
				AsyncHttpHelper.search_news_zhuanti(params, handlernews);
			}else{
				AsyncHttpHelper.search_news_zhuanti(params, handlerloadamorezhannei_consult);
			}
			
			break;
		case 2://法律大数据
			params.put("cName", keyword);
			params.put("p", page);
			params.put("l", 15);
			params.put("k", LoginManagerNew.getInstance().getUserEntity()
					.getToken());
			params.put("bigDataFlag", true);//大数据传true
			if(mode==1){
				AsyncHttpHelper.search_news_shuju(params, handlernews);
			}else{
				AsyncHttpHelper.search_news_shuju(params, handlerloadamorezhannei_consult);
			}
			
			break;
		case 3://合同下载
			params.put("cName", keyword);
			params.put("p", page);
			params.put("l", 15);
			params.put("k", LoginManagerNew.getInstance().getUserEntity()
					.getToken());
			params.put("bigDataFlag", false);//业界传false
			if(mode==1){
				AsyncHttpHelper.search_news_shuju(params, handlernews);
			}else{
				AsyncHttpHelper.search_news_shuju(params, handlerloadamorezhannei_consult);
			}
			
			break;
		 case 4:// 法律专题   
			 	params.put("cName", keyword);
				params.put("p", page);
				params.put("l", 10);
				params.put("k", LoginManagerNew.getInstance().getUserEntity()
						.getToken());
				params.put("typeNum", 2);
				if(mode==1){
					AsyncHttpHelper.search_news_zhuanti(params, handlernews);
				}else{
					AsyncHttpHelper.search_news_zhuanti(params, handlerloadamorezhannei_consult);
				}
			 break;
		}
	}
	
	
	/**
	 * 用来显示handlernews请求共有多少数据
	 */
	private AsyncHttpResponseHandler handlernews = new AsyncHttpResponseHandler() {	
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// data is replaced with a new list at the start, so a first-page result never keeps
			// rows from earlier pages.
			data=new ArrayList<Map<String,Object>>();
			String restr = null;
			try {
				restr=new String(responseBody,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			JSONObject o = JSONObject.parseObject(restr);
			// Responses carry a boolean s, a total t and the rows in d; when s is false nothing is
			// shown, but the loading indicator still closes.
			if(o.getBoolean("s")){
				switch (selectedType) {
				case 0://问律师
					// Only the selected button's label is updated from this response, for example
					// t=37 on index 0 gives "问律师(37)".
					rbs[0].setText("问律师("+o.getInteger("t")+")");
					break;
				case 1://法律知识news
					rbs[1].setText("法律知识("+o.getInteger("t")+")");
					break;
				case 2://法律大数据
					rbs[2].setText("法律大数据("+o.getInteger("t")+")");
					break;
				case 3://合同下载
					rbs[3].setText("合同下载("+o.getInteger("t")+")");
					break;
				case 4://法律专题
					rbs[4].setText("法律专题("+o.getInteger("t")+")");
					break;
				}
				JSONArray array = JSONArray.parseArray(o.getString("d"));
				// The size test is always true, so only the null check decides; when d gives no
				// array, the else branch hands the adapter the emptied list.
				if (array != null&&array!=null&&array.size()>=0) {
					List<Object> as = array;
					for(Object os:as){
						Map<String, Object> hashMap=(Map<String, Object>)os;
						data.add(hashMap);
					}
					// A new adapter is built, not just refreshed, so that it receives the current
					// type and selectedType.
					lsadater=new LegalSearchAdapter(data,LegalSearchActivity.this,type, selectedType);
					rlv.setAdapter(lsadater);
				}else{
					lsadater.dataChange(data);
				}
			}
			cancelLoading();
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			
			cancelLoading();
		}
	};
	/**
	 * 用来显示handlernews请求共有多少数据
	 */
	private AsyncHttpResponseHandler handlernews2 = new AsyncHttpResponseHandler() {	
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			
			// Count-only handler for the legal knowledge request from wenshu; it labels rbs[1] and
			// leaves the list untouched. handlernews3, handlernews4, handlernews5 and
			// handlerzhannei_consult work the same way for rbs[3], rbs[4], rbs[2] and rbs[0].
			String restr = null;
			try {
				restr=new String(responseBody,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			JSONObject o = JSONObject.parseObject(restr);
			if(o.getBoolean("s")){
				rbs[1].setText("法律知识("+o.getInteger("t")+")");
			}
			cancelLoading();
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			cancelLoading();
		}
	};
	/**
	 * 用来显示handlernews请求共有多少数据
	 */
	private AsyncHttpResponseHandler handlernews3 = new AsyncHttpResponseHandler() {	
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			
			String restr = null;
			try {
				restr=new String(responseBody,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			JSONObject o = JSONObject.parseObject(restr);
			if(o.getBoolean("s")){
				rbs[3].setText("合同下载("+o.getInteger("t")+")");
			}
			cancelLoading();
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			cancelLoading();
		}
	};
	/**
	 * 用来显示handlernews请求共有多少数据
	 */
	private AsyncHttpResponseHandler handlernews4 = new AsyncHttpResponseHandler() {	
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			
			String restr = null;
			try {
				restr=new String(responseBody,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			JSONObject o = JSONObject.parseObject(restr);
			if(o.getBoolean("s")){
				rbs[4].setText("法律专题("+o.getInteger("t")+")");
			}
			cancelLoading();
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			cancelLoading();
		}
	};
	/**
	 * 用来显示handlernews请求共有多少数据
	 */
	private AsyncHttpResponseHandler handlernews5 = new AsyncHttpResponseHandler() {	
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			
			String restr = null;
			try {
				restr=new String(responseBody,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			JSONObject o = JSONObject.parseObject(restr);
			if(o.getBoolean("s")){
				rbs[2].setText("法律大数据("+o.getInteger("t")+")");
			}
			cancelLoading();
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			cancelLoading();
		}
	};
	/**
	 * 加载更多，追加到listview
	 */
	private AsyncHttpResponseHandler handlerloadmorenews = new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// The load-more footer is reset before parsing, so it clears even if the body cannot
			// be read.
			cancelLoading();
			rlv.onLoadMoreComplete(false);
			String restr = null;
			try {
				restr=new String(responseBody,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			
			// This handler expects either a bare JSON array or the literal "-1"; both "-1" and an
			// empty array mean there are no more rows.
			if(restr.trim().equals("-1")){
				showToast("没有更多数据");
			}else{
				// A body that does not parse as an array is ignored without a message.
				try {
					JSONArray array = JSONArray.parseArray(restr);
					if(array.size()==0){
						showToast("没有更多数据");
					}else{
						List<Object> as = array;
						for(Object os:as){
							Map<String, Object> hashMap=(Map<String, Object>)os;
							data.add(hashMap);
						}
						lsadater.dataChange(data);
					}
				} catch (Exception e) {
				}
			}
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			cancelLoading();
			rlv.onLoadMoreComplete(false);
		}
	};
	/**
	 * 问律师数量
	 */
	private AsyncHttpResponseHandler handlerzhannei_consult = new AsyncHttpResponseHandler() {
	
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			
			String restr = null;
			try {
				restr=new String(responseBody,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			JSONObject jo = JSONObject.parseObject(restr);
			if(jo.getBoolean("s")){
				rbs[0].setText("问律师("+jo.getInteger("t")+")");
			}
			cancelLoading();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			cancelLoading();
		}
	};
	/**
	 * 加载更多，追加到listview
	 */
	private AsyncHttpResponseHandler handlerloadamorezhannei_consult = new AsyncHttpResponseHandler() {
		
		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			// Ends the footer's loading state first, whatever the response holds.
			rlv.onLoadMoreComplete(false);
			String restr = null;
			try {
				restr=new String(responseBody,"utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			JSONObject o = JSONObject.parseObject(restr);
			if(o.getBoolean("s")){
				// Rows from d are appended to the existing data list, and dataChange redraws the
				// list with the longer list.
				JSONArray array = JSONArray.parseArray(o.getString("d"));
				if(array.size()==0){
					showToast("没有更多数据");
				}else{
					List<Object> as = array;
					for(Object os:as){
						Map<String, Object> hashMap=(Map<String, Object>)os;
						data.add(hashMap);
					}
					lsadater.dataChange(data);
				}
			}else{
				// A false s is treated the same as an empty page.
				showToast("没有更多数据");
			}
		}
		
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			cancelLoading();
			rlv.onLoadMoreComplete(false);
		}
	};
	
	@Override
	public void OnLoadMore() {
		keyword=etSearch.getText().toString().trim();
		// With an empty box, this toast and the one below both show; its cancel listener does
		// nothing.
		if(TextUtils.isEmpty(keyword)){
			showToast("请输入关键字搜索", new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					
				}
			});	
		}
		if(!isNetworkAvailable()){
			// Without a network, the footer is reset after a short delay through mHander rather
			// than at once.
			mHander.sendEmptyMessageDelayed(MSG_LOAD_MORE_COMPLETE, 500);
			return;
		}
		if(TextUtils.isEmpty(keyword)){
			showToast("请输入关键字搜索");
			mHander.sendEmptyMessageDelayed(MSG_LOAD_MORE_COMPLETE, 1000);
			return;
		}
		// With an empty list there is nothing to page from, so a full search is run with mode 2 and
		// its list result is appended.
		if(lsadater.getData().size()==0){
			select(1,2);
		}else{
			// page is advanced before the request, so the request asks for the next page;
			// select(1,2) above leaves the page field unchanged.
			page++;
			xunzhao(page, 2);
		}
	}

	/**
	 * The only message id mHander reacts to.
	 */
	private static final int MSG_LOAD_MORE_COMPLETE = 0;

	/**
	 * Created when the activity is built, so its messages run on the UI thread, where rlv may be
	 * updated.
	 */
	private Handler mHander = new Handler() {

		public void handleMessage(android.os.Message msg) {
			if (msg.what == MSG_LOAD_MORE_COMPLETE) {
				rlv.onLoadMoreComplete(false);
			}
		};

	};
}
