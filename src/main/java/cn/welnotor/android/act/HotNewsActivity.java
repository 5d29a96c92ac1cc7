/*
 * Shows a paged list of legal news in a pull-to-refresh list with an image carousel in its header.
 * The refresh view calls onLoadData with a page number, which is kept in page, and its handler is
 * kept in mRefreshUiHandler. The answer arrives in mUihandler, which wraps the item list into a
 * PageData and passes it to that handler. Loading page 1 also refreshes the carousel, either from
 * the top news request or from a bundled image when offline. init registers the callback before
 * calling hll.refresh().
 */
package cn.welnotor.android.act;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.view.HotNewsView;
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.NewsAdGallery;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotNewsActivity extends BaseTitleActivity {	
	private TextView tvtitle;
	private NewsAdGallery vp;
	private String[] imageUrls;
	private WelnoTorPullToRefresh hll;
	private int[] imageId = new int[] { R.drawable.morenyemian2};
	private LinearLayout ovalLayout;
	private Integer page;
	
	private UIHandler<PageData> mRefreshUiHandler = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate and before any content is set, as Android requires for
		// window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_news);
		init();
	}
	
	private void init() {
		setTitleText("实时法律资讯");
		hll = (WelnoTorPullToRefresh) findViewById(R.id.activity_news_ll);
		hll.getListView().setDividerHeight(0);
		ListView hllListView = hll.getListView();
		hllListView.setHeaderDividersEnabled(false);
		// The header holds the carousel, its title and the dot indicators; it is added as a list
		// header, so it scrolls with the items.
		View view = LayoutInflater.from(this).inflate(R.layout.layout_fragment_news_headview, null);
		tvtitle = (TextView) view.findViewById(R.id.fragment_news_headview_tv_title);
		ovalLayout = (LinearLayout) view.findViewById(R.id.fragment_law_and_life_viewgroup);
		vp = (NewsAdGallery) view.findViewById(R.id.fragment_news_vd_vp);
		
		// 轮播图高度自适应 长：高==5:3
		DisplayMetrics dm = new DisplayMetrics();
		// E.g. a 1080 px wide screen gives a 648 px tall carousel; integer division drops any
		// fraction.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int wid = dm.widthPixels;
		int mheight = wid * 3 / 5;
		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(wid, mheight);
		vp.setLayoutParams(lps);
		
		hllListView.addHeaderView(view);
		
		hll.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
			@Override
			public void onLoadData(String minId, String citoryId, UIHandler<PageData> uiHandler) {
				// The second argument is used as the page number; a non-numeric value would throw
				// NumberFormatException here.
				page = Integer.parseInt(citoryId);
				// Stored before the request is sent so the shared mUihandler can answer this load.
				mRefreshUiHandler = uiHandler;
				
				Map<String, String> datas = new HashMap<String, String>();
				datas.put("page", citoryId + "");
				HotNewDao.getNewsListByPage(datas, mUihandler);
				if (page == 1) {
					queryADImage();
				}
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent, @SuppressWarnings("rawtypes") List mDatas) {
				// Rows are recycled: a new HotNewsView is made only when no view is passed in.
				if (convertView == null) {
					convertView = new HotNewsView(HotNewsActivity.this);
				}
				
				// A failed cast or bind is logged, and the row is still returned showing whatever
				// it held before.
				try {
					((HotNewsView)convertView).setData((CollectorMobi)mDatas.get(position),0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return convertView;
			}
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id, @SuppressWarnings("rawtypes") List mDatas) {
			}
		});
		hll.refresh();
}	
	
	/**
	 * Converts the DAO's list results into the page form the refresh view expects; an exception
	 * while delivering a success is only logged.
	 */
	private UIHandler<List<CollectorMobi>> mUihandler =  new UIHandler<List<CollectorMobi>>() {
		@Override
		public void onSuccess(Result<List<CollectorMobi>> t) {
			try {
				mRefreshUiHandler.onSuccess(getSucceedPageResult(t));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		@Override
		public void onError(Result<List<CollectorMobi>> result) {
			mRefreshUiHandler.onError(getFailedPageResult(result));
		}
	};
		
	
	private Result<PageData> getSucceedPageResult(Result<List<CollectorMobi>> datas) {
		Result<PageData> data = new Result<PageData>();
		data.setCode(datas.getCode());
		data.setMsg(datas.getMsg());
		PageData pd = new PageData<CollectorMobi>();
		// pageNo comes from the shared page field, so it reflects the most recent onLoadData call;
		// the page size is fixed at 7.
		pd.setPageSize(7);
		pd.setPageNo(page);
		pd.setList(datas.getData());
		data.setData(pd);
		return data;
	}

	/**
	 * A failure page carries only the code and message, with no PageData.
	 */
	private Result<PageData> getFailedPageResult(Result<List<CollectorMobi>> datas) {
		Result<PageData> data = new Result<PageData>();
		data.setCode(datas.getCode());
		data.setMsg(datas.getMsg());
		return data;
	}
	
	private void queryADImage(){
		// When offline, the carousel starts with the bundled image id, a 5000 ms interval and a
		// last argument of 3. imageUrls is null before any online load, or holds the previous
		// online list.
		if(!isNetworkAvailable()) {
			vp.start(this, imageUrls, imageId, null, null, null, null, 5000, tvtitle,
				ovalLayout, R.drawable.news_cricle_blue,
				R.drawable.shape_cricle_wite, 3);//开始轮播效果
			return;
		}
		HotNewDao.getNewsTop3(null,
		new UIHandler<List<CollectorMobi>>() {
			@Override
			public void onSuccess(
					Result<List<CollectorMobi>> result) {
				List<CollectorMobi> data = result.getData();
				imageUrls = new String[data.size()];
				String[] HEADLINE = new String[data.size()];
				String[] PATH = new String[data.size()];
				String[] PREVIEW = new String[data.size()];
				String[] DATE = new String[data.size()];
				// Each index i fills the same slot in all five arrays, so the carousel can pair
				// image, headline, path, preview and date by position.
				for(int i = 0; i < data.size(); i++) {
					DATE[i]=data.get(i).getDate();
					imageUrls[i] = data.get(i).getImage();
					HEADLINE[i] = data.get(i).getHeadline();
					PATH[i] = data.get(i).getPath();
					PREVIEW[i]=data.get(i).getPreview();
				}
				vp.start(HotNewsActivity.this, imageUrls, null, HEADLINE, PATH,PREVIEW,DATE, 3000,tvtitle,
						ovalLayout, R.drawable.news_cricle_blue,
						R.drawable.shape_cricle_wite,0);				
			}
			@Override
			public void onError(Result<List<CollectorMobi>> result) {
				// On error the carousel is left untouched and only the message is shown.
				showToast(result.getMsg());
			}
});
	}
}
