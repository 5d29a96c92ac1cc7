/*
 * Shows a home news block: a banner gallery set as the header of a ListView, with list rows drawn
 * from a SoftTopBean. init inflates and sizes everything and installs an adapter that reads the
 * bean lazily. refreshData swaps the bean, restarts the banner through queryADImage, then tells
 * the adapter to redraw. Until refreshData is called the bean may be null, the list is empty and
 * the banner is not started.
 */
package cn.welnotor.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.adapter.view.HotNewsView;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.oneservice.act.HotNewsActivity;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsView extends LinearLayout
{
	private TextView tvtitle;
	private LinearLayout ovalLayout;
	private NewsAdGallery newsAdGallery;
	private int imageId[] = { R.drawable.morenyemian2 };
	private LinearLayout ll_parent;
	public ListView hll;
	private View rootView;
	private TextView tv_consult_more;
	private LayoutInflater inflater;
	private Context mContext;
	private String[] imageUrls;
	private SoftTopBean orderlistitembean;
	BaseAdapter baseAdapter;

	public HomeNewsView(Context context)
	{
		super(context);
		init(context);
	}

	public HomeNewsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public HomeNewsView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Stores the bean before init so the adapter and the 'more' click see it from the start; the
	 * banner still waits for refreshData.
	 */
	public HomeNewsView(Context context, SoftTopBean orderlistitembean)
	{
		super(context);
		this.orderlistitembean = orderlistitembean;
		init(context);
	}

	private void init(Context context)
	{
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.layout_home_news, this);
		tv_consult_more = (TextView)rootView.findViewById(R.id.tv_consult_more);
		tv_consult_more.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The bean is read when the label is tapped, so it is whichever one the last
				// refreshData stored, possibly null.
				Intent intent = new Intent(mContext, HotNewsActivity.class);
				intent.putExtra("typeid", orderlistitembean);
				mContext.startActivity(intent);
			}
		});
		ll_parent = (LinearLayout)rootView.findViewById(R.id.ll_news);
		hll = (ListView)rootView.findViewById(R.id.fragment_news_ll);

		View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_fragment_news_headview, null);
		tvtitle = (TextView)headView.findViewById(R.id.fragment_news_headview_tv_title);
		ovalLayout = (LinearLayout)headView.findViewById(R.id.fragment_law_and_life_viewgroup);
		newsAdGallery = (NewsAdGallery)headView.findViewById(R.id.fragment_news_vd_vp);
		// Screen width comes from the Activity's default display, so the context must be an
		// Activity. The banner is 3/5 as tall as it is wide, e.g. 1080 pixels wide gives
		// 1080*3/5=648 high.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.widthPixels * 3 / 5;
		newsAdGallery.setLayoutParams(new RelativeLayout.LayoutParams(dm.widthPixels, height));
		// The outer block is the banner height plus 224+144=368 dp converted to pixels.
		ll_parent.setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels, height + DensityUtil.dp2px(mContext, 224 * 1 + 144)));
		// Added before setAdapter, which older platform versions require for header views.
		hll.addHeaderView(headView);
		baseAdapter = new BaseAdapter()
		{
			@Override
			public int getCount()
			{
				// Count is zero when there is no bean or its list is null, so the list shows only
				// the header.
				if (orderlistitembean == null)
				{ return 0; }
				return orderlistitembean.getList() != null ? orderlistitembean.getList().size() : 0;
			}

			@Override
			public Object getItem(int position)
			{
				return null;
			}

			@Override
			public long getItemId(int position)
			{
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				// Rows are recycled: a new HotNewsView is made only when the list has no view to
				// reuse.
				if (convertView == null)
				{
					convertView = new HotNewsView(mContext);
				}
				// Any exception from reading or binding the item is printed and the view is
				// returned unchanged, so a recycled row keeps its previous content.
				try
				{
					((HotNewsView)convertView).setData(orderlistitembean.getList().get(position),12);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				return convertView;
			}
		};
		hll.setAdapter(baseAdapter);
	}

	private void queryADImage()
	{
		// The context must be a BaseActivity. Offline, only the local placeholder image is shown,
		// and imageUrls is still whatever the last online call left it as (null at first).
		if (!((BaseActivity)mContext).isNetworkAvailableNoToast())
		{// 当前没有网络
			newsAdGallery.start(getContext(), imageUrls, imageId, null, null, null, null, 5 * 1000, tvtitle, ovalLayout, R.drawable.news_cricle_blue, R.drawable.shape_cricle_wite, 3);
		}
		else
		{
			ArrayList<SoftTopBean.DBean> arrayList = new ArrayList<SoftTopBean.DBean>();
			List<SoftTopBean.DBean> lists = orderlistitembean.getD();
			// The banner takes exactly the first four D entries when there are at least four. With
			// fewer, none are used and every array below has length zero. orderlistitembean and
			// its getD list must both be non-null here.
			int y = lists.size();
			if (y >= 4)
			{
				arrayList.add(lists.get(0));
				arrayList.add(lists.get(1));
				arrayList.add(lists.get(2));
				arrayList.add(lists.get(3));
			}

			imageUrls = new String[arrayList.size()];
			String[] tvtitles = new String[arrayList.size()];
			String[] uri = new String[arrayList.size()];
			String[] preview = new String[arrayList.size()];
			String[] time = new String[arrayList.size()];
			long[] idlong = new long[arrayList.size()];

			for (int i = 0; i < arrayList.size(); i++)
			{
				time[i] = DateUtil.getConsultTime(arrayList.get(i).getPublishTime());
				// Each image URL is the static news domain prefix plus the entry's face image
				// path.
				imageUrls[i] = UrlConstant.BASE_DOMAIN_NAME_NEWS_STATIC + arrayList.get(i).getFaceImgPath();
				tvtitles[i] = arrayList.get(i).getTitle();
				uri[i] = arrayList.get(i).getUri();
				preview[i] = arrayList.get(i).getPreview();
				idlong[i] = arrayList.get(i).getId();
			}
			// 开始绑定数据
			newsAdGallery.start(mContext, imageUrls, null, tvtitles, uri, preview, time, idlong, 5 * 1000, tvtitle, ovalLayout, R.drawable.news_cricle_blue, R.drawable.shape_cricle_wite, 0);
		}
	}

	public void refreshData(SoftTopBean orderlistitembean)
	{
		this.orderlistitembean = orderlistitembean;
		// queryADImage runs before the adapter refresh; online it dereferences the new bean, so
		// the bean must not be null here.
		queryADImage();
		baseAdapter.notifyDataSetChanged();
	}
}
