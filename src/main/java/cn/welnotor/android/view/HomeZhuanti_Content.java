/*
 * Builds a home-screen section that shows a set of items, either fetched for a given c1 value or
 * handed in ready-made, as a picture pager above a list. The two-argument and layout constructors
 * inflate the layout and call getData. getData reads the cache when NetUtil reports no network and
 * otherwise requests the server. The four-argument constructor skips fetching and uses the
 * ZtResult it is given. Either way the items take the same path: getviewpager replaces the pager,
 * getdata fills it, and a new ListAdapter is set on the list.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawDissertationDao;
import cn.welnotor.android.entity.xin.Zt;
import cn.welnotor.android.entity.xin.ZtResult;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.NetUtil;

import java.util.List;

import org.json.JSONObject;

public class HomeZhuanti_Content extends LinearLayout
{
	private HomeListView zt_listview;
	private Context mContext;
	private LayoutInflater inflater;
	private View rootView;
	private Home_zt_ViewPager zt_viewPager;
	private LinearLayout linearLayout;
	private ProgressBar progressBar;
	/**
	 * Static, so setTitle or the four-argument constructor on any instance changes the value that
	 * every instance later passes to its adapter.
	 */
	private static String title;
	/**
	 * Sent as the c1 request parameter in getData; 5 applies only when a layout constructor leaves
	 * it unset.
	 */
	private int c1=5;
	
	public void setTitle(String title2){
		title=title2;
	}
	
	public HomeZhuanti_Content(Context context, int c1) {
		super(context);
		// c1 must be set before initview, since initview calls getData, which puts c1 into the
		// request straight away.
		this.c1=c1;
		initview(context);
	}

	public HomeZhuanti_Content(Context context, int c1, String title2,ZtResult result) {
		super(context);
		// Assigned before initView because initView passes title to the adapter it creates.
		title=title2;
		this.c1=c1;
		initView(context,result);
	}

	public HomeZhuanti_Content(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initview(context);
	}

	public HomeZhuanti_Content(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview(context);
	}

	public void initview(Context context)
	{
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		rootView = inflater.inflate(R.layout.homezhuanti_content,this);
		zt_listview= (HomeListView)rootView.findViewById(R.id.zt_listview);
		linearLayout= (LinearLayout)rootView.findViewById(R.id.zhuantiviewpagerlinear);
		progressBar = (ProgressBar) rootView.findViewById(R.id.pB);
		// The request is asynchronous, so results arrive later through the callbacks, after the
		// list listener below is set.
		getData();
		zt_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
			}
		});

	}

	/**
	 * Unlike initview, this path looks up no progress bar and makes no request, so progressBar
	 * stays null here. The list shows only the given result, and stays empty when result is null
	 * or has no items.
	 */
	public void initView(Context context,ZtResult result)
	{
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		rootView = inflater.inflate(R.layout.homezhuanti_content,this);
		zt_listview= (HomeListView)rootView.findViewById(R.id.zt_listview);
		linearLayout= (LinearLayout)rootView.findViewById(R.id.zhuantiviewpagerlinear);
		zt_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
							}
				});

		if(result!=null && result.getD()!=null&& result.getD().size()>0){
			getviewpager();
			getdata(result.getD());
			adapter = new ListAdapter(getContext(),result.getD());
			adapter.setTitle(title);
			zt_listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}
	private ListAdapter adapter;

	/**
	 * Adapter for the item list: the first five entries of ztlist.
	 */
	static class ListAdapter extends BaseAdapter{
		private Context mcontext;
		private List<Zt> ztlist;
		private String title;
		private LayoutInflater inflater;
		public ListAdapter(Context mcontext, List<Zt> ztlist) {
			super();
			this.mcontext = mcontext;
			this.ztlist = ztlist;
			inflater=LayoutInflater.from(mcontext);
		}
		public void setTitle(String title){
			this.title=title;
		}
		@Override
		public int getCount() {
			// At most five rows, as many as getData asks for.
			return Math.min(5, ztlist.size());
		}

		@Override
		public Object getItem(int arg0) {
			return ztlist.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a row is inflated and its child views cached in a ViewHolder tag
			// only when convertView is null; otherwise the cached holder is reused.
			final ViewHolder holder;
			View v = null;
			if(convertView==null)
			{
				holder=new ViewHolder();
				v=inflater.inflate(R.layout.item_knowleded_zt, null);
				holder.tv_title=(TextView) v.findViewById(R.id.tv_title);
				holder.tv_resourse_and_time=(TextView)v.findViewById(R.id.tv_resourse_and_time);
				holder.tv_from=(TextView)v.findViewById(R.id.tv_from);
				holder.iv_icon=(ImageView)v.findViewById(R.id.iv_icon);
				holder.itemlinear=(RelativeLayout)v.findViewById(R.id.itemlinear);
				v.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
				v=convertView;
			}
			holder.tv_title.setText(ztlist.get(position).getTitle());
			holder.tv_resourse_and_time.setText(DateUtil.parserTimeLongToMDH1((ztlist.get(position).getCreateTime())));
			holder.tv_from.setText(ztlist.get(position).getSource());

			try {
				// A face image path containing "file" anywhere is loaded as it stands; any other
				// path is joined to the base domain by UrlConstant.getMergedURL. Exceptions thrown
				// while starting the load are printed, and the row is still returned.
				if(ztlist.get(position).getFaceImgPath()!=null&&ztlist.get(position).getFaceImgPath().indexOf("file")!=-1){
					GlideApp.with(mcontext).load(ztlist.get(position).getFaceImgPath()).placeholder(R.drawable.morenyemian3).into(holder.iv_icon);
				}else
					GlideApp.with(mcontext).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ZHUANTI_NO_CODE ,ztlist.get(position).getFaceImgPath())).placeholder(R.drawable.morenyemian3).into(holder.iv_icon);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The listener is replaced on every bind so that a recycled row opens the item now at
			// this position rather than the one it first showed.
			holder.itemlinear.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent=new Intent(mcontext, ActivityBigDataDetails.class);
					// Passes the session token, the item's URI as showPath, a fixed type of 3, and
					// the title, preview and id.
					intent.putExtra("k", SharedPreferenceManager.getInstance().getToken());
					intent.putExtra("showPath", ztlist.get(position).getUri());
					intent.putExtra("type", 3);
					intent.putExtra("title", ztlist.get(position).getTitle());
					intent.putExtra("preview", ztlist.get(position).getPreview());
					intent.putExtra("articleId", ztlist.get(position).getId());
					mcontext.startActivity(intent);
				}
			});
			return v;
		}

		class ViewHolder{
			TextView tv_title,tv_resourse_and_time,tv_from;
			ImageView iv_icon;
			RelativeLayout itemlinear;
		}

	}
	/**
	 * Builds one request for this c1 with fixed paging and filter values plus the user token. The
	 * same params go to the cache lookup when offline and to the server otherwise.
	 */
	private void getData()
	{  
		RequestParams params1= new RequestParams();
		params1.put("k", SharedPreferenceManager.getInstance().getToken());
		params1.put("p", 1);
		params1.put("l",5);
		params1.put("top",4);
		params1.put("recommend",true);
		params1.put("deleted",0);
		params1.put("c1",c1);
		params1.put("c2",4);
		// 通过 NetUtil 判断是否有网络连接，无网络时读取缓存
		if (!NetUtil.isAvailable(mContext))
		{
			LawDissertationDao.CacheLawKnowledge(params1, new CacheUtil.CacheListener() {
				@Override
				public void onSuccess(Result result) throws Exception {
					// The reply is parsed twice: first as a JSONObject only to read the "s"
					// success flag, then by Gson into ZtResult for the items.
					JSONObject jsonObject=new JSONObject(result.getData().toString());
					boolean success=jsonObject.optBoolean("s");
					String message=jsonObject.optString("d");
					int total=jsonObject.optInt("t");
					if (success){
						ZtResult ztResult = GsonUtil.fromJson(result.getData().toString(),ZtResult.class);
						// Offline, the views are rebuilt only for a non-empty list, so an empty
						// cached reply leaves the section as it was.
						if(ztResult.getD()!=null && ztResult.getD().size()>0){
							getviewpager();
							getdata(ztResult.getD());
							adapter = new ListAdapter(getContext(),ztResult.getD());
							zt_listview.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}
					}
				}
			});
		}else {
			// Shown only on the online path and hidden again on both success and error, so a
			// failed request does not leave it spinning.
			progressBar.setVisibility(View.VISIBLE);
			LawDissertationDao.getLawKnowledge(params1, new UIHandler<String>() {
				@Override
				public void onSuccess(Result<String> result) throws Exception {
					progressBar.setVisibility(View.GONE);
					JSONObject jsonObject = new JSONObject(result.getData());
					boolean success = jsonObject.optBoolean("s");
					String message = jsonObject.optString("d");
					int total = jsonObject.optInt("t");
					if (success) {
						ZtResult ztResult = GsonUtil.fromJson(result.getData(), ZtResult.class);
						// Unlike the cache path, an empty list still passes. getviewpager then
						// installs a fresh pager, getdata skips filling it, and the list gets an
						// adapter with zero rows.
						if (ztResult.getD() != null) {
							getviewpager();
							getdata(ztResult.getD());
							adapter = new ListAdapter(getContext(), ztResult.getD());
							zt_listview.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						}
					}
				}

				@Override
				public void onError(Result<String> result) {
					progressBar.setVisibility(View.GONE);
				}
			});
		}
	}
	/**
	 * Removes any earlier pager first, so repeated loads replace it instead of stacking. This must
	 * run before getdata, which writes into zt_viewPager.
	 */
	public void getviewpager(){
		linearLayout.removeAllViews();
		zt_viewPager = new Home_zt_ViewPager(getContext());
		linearLayout.addView(zt_viewPager);
	}
	public void getdata(List<Zt> ztlist){
		// Null and empty lists are skipped because Home_zt_ViewPager.getData reads element 0 of
		// any non-null list.
		if(ztlist!=null&&ztlist.size()>0){
			zt_viewPager.getData(ztlist);
		}
	} 
	
}
