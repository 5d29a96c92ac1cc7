/*
 * Shows items as an auto-scrolling picture pager with a row of four indicator dots and a caption
 * made of title, channel name and time. getData is the entry point. It installs an
 * ImagePageAdapter over the list, rebuilds the dots, captions the first item, and registers a page
 * listener that moves the highlighted dot and updates the caption on each page change. Every
 * constructor calls initview, which looks up the views getData writes to, so getData can run any
 * time after construction. Tapping a page opens ActivityBigDataDetails for that item.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.Information.ActivityBigDataDetails;
import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.xin.Zt;
import cn.welnotor.android.util.DateUtil;

import com.rennevan.applib.view.AutoViewPager;

import java.util.List;

public class Home_zt_ViewPager extends LinearLayout{

	private AutoViewPager zhuantiviewpager;
	private LinearLayout lineartitlelinear,mOvalLayout;
	private View rootView;
	private Context mContext;
	private TextView zhuanti_title,zhuanti_type,time;
	private LayoutInflater inflater;
	private ImagePageAdapter pageAdapter;

	public Home_zt_ViewPager(Context context) {
		super(context);
		initview( context);
	}

	public Home_zt_ViewPager(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initview( context);
	}
	public Home_zt_ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview( context);
	}

	public void initview(Context context)
	{
		this.mContext = context;
		this.inflater = LayoutInflater.from(this.mContext);
		this.rootView = this.inflater.inflate(R.layout.home_zhuantiviewpager,this);
		this.mOvalLayout = (LinearLayout)this.rootView.findViewById(R.id.imageviewlinear);
		this.lineartitlelinear=(LinearLayout) this.rootView.findViewById(R.id.lineartitlelinear);
		this.zhuanti_title = (TextView)this.rootView.findViewById(R.id.zhuanti_title);
		this.zhuantiviewpager=(AutoViewPager) this.rootView.findViewById(R.id.zhuantiviewpager);
		this.zhuanti_type = (TextView)this.rootView.findViewById(R.id.zhuanti_type);
		this.time=(TextView) this.rootView.findViewById(R.id.time);
	}

	/**
	 * A non-null list must have at least one element, since the caption is filled from element 0
	 * straight away; a null list leaves the pager untouched.
	 */
	public void getData(final List<Zt> mlist)
	{
		if(mlist != null)
		{
			this.pageAdapter = new ImagePageAdapter(mlist, mContext);
			this.zhuantiviewpager.setAdapter(this.pageAdapter);
			initOvalLayout(this.mContext);

			this.zhuanti_title.setText(mlist.get(0).getTitle());
			this.zhuanti_type.setText(mlist.get(0).getChannelName());
			this.time.setText(DateUtil.getConsultTime(mlist.get(0).getCreateTime()));

			this.zhuantiviewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int index) {
					// Four dots serve every page by wrapping: index 5 gives 5 % 4 = 1, so the
					// second dot is highlighted and the other three are reset.
					int ovalIndex = index % 4;

	                for (int i = 0; i < 4; i++) {
	                    if (i == ovalIndex) {
	                    	Home_zt_ViewPager.this.mOvalLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_cricle_gray1);
	                    }
	                    else {
	                    	Home_zt_ViewPager.this.mOvalLayout.getChildAt(i).setBackgroundResource(R.drawable.shape_cricle_wite);
	                    }
	                }
					// The caption is taken from the full list at the selected index, not from the
					// dot index.
					Home_zt_ViewPager.this.zhuanti_title.setText(mlist.get(index).getTitle());
					Home_zt_ViewPager.this.zhuanti_type.setText(mlist.get(index).getChannelName());
					Home_zt_ViewPager.this.time.setText(DateUtil.getConsultTime(mlist.get(index).getCreateTime()));
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});
		}
	}

	/**
	 * Builds four dots sized from the indicator layout's declared height. With a height of 20 px,
	 * each dot is 14 px square with 4 px margins on the left and right. Dot 0 starts highlighted
	 * to match the first caption.
	 */
	private void initOvalLayout(Context mContext) {
		mOvalLayout.removeAllViews();
		if (mOvalLayout != null){
			int viewHeight = mOvalLayout.getLayoutParams().height;
			int ovalHeight=(int)(viewHeight*0.7);
			int ovalHeightMargin=(int)(viewHeight*0.2);
			// One LayoutParams object is shared by all four dots, since their size and margins are
			// identical.
			LayoutParams params = new LayoutParams(ovalHeight, ovalHeight);

			params.setMargins(ovalHeightMargin, 0, ovalHeightMargin, 0);
			for (int i = 0; i<4; i++){
				View view = new View(mContext);
				view.setLayoutParams(params);

				view.setBackgroundResource(R.drawable.shape_cricle_wite);
				mOvalLayout.addView(view);
			}
			mOvalLayout.getChildAt(0).setBackgroundResource(R.drawable.shape_cricle_gray1);
		}
	}

	static class ImagePageAdapter extends PagerAdapter{
		List<Zt> imageview = null;
		Context mcontext;
		public ImagePageAdapter( List<Zt> imageview, Context mcontext)
		{
			this.imageview = imageview;
			this.mcontext = mcontext;
		}
		@Override
		public int getCount() {
			// At most one page is exposed, so only position 0 is ever instantiated.
			if(imageview.size() < 1) return 0;
			else return 1;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity works because instantiateItem returns the page view itself as its key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		@Override
		public Object instantiateItem(ViewGroup container,final int position) {
			ImageView image = new ImageView(mcontext);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Picks the image source in this order: the first OutsideUri entry joined to the base
			// domain, then a face image path containing "file" loaded as it stands, then the face
			// image path joined to the base domain.
			if(imageview.get(position).getOutsideUri()!=null && !imageview.get(position).getOutsideUri().isEmpty()){
				GlideApp.with(mcontext).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ZHUANTI_NO_CODE ,imageview.get(position).getOutsideUri().get(0).getUri())).into(image);
			}else if(imageview.get(position).getFaceImgPath().indexOf("file")!=-1){
				GlideApp.with(mcontext).load(imageview.get(position).getFaceImgPath()).into(image);
			}else
				GlideApp.with(mcontext).load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_ZHUANTI_NO_CODE ,imageview.get(position).getFaceImgPath())).into(image);
			image.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same extras as the list rows in HomeZhuanti_Content except the "k" token,
					// which this click does not send.
					Intent intent=new Intent(mcontext, ActivityBigDataDetails.class);
					intent.putExtra("showPath", imageview.get(position).getUri());
					intent.putExtra("type", 3);
					intent.putExtra("title", imageview.get(position).getTitle());
					intent.putExtra("preview", imageview.get(position).getPreview());
					intent.putExtra("articleId", imageview.get(position).getId());
					mcontext.startActivity(intent);
				}
			});
			container.addView(image);
			return image;
		}



	}

}
