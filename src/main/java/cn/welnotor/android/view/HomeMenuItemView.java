/*
 * A single home menu tile: one icon and one caption inflated from a layout, filled in later
 * through setData.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

public class HomeMenuItemView extends LinearLayout
{

	private View rootView;
	private LayoutInflater inflater;
	private Context mContext;
	private ImageView classify_gridview_item_img; // 图标
	private TextView classify_gridview_item_txt;// 展示名称

	public HomeMenuItemView(Context context)
	{
		super(context);
		init(context);
	}

	public HomeMenuItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public HomeMenuItemView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * All three constructors route here, so the two child views are looked up once, before setData
	 * can run.
	 */
	private void init(Context context)
	{
		this.mContext = context;
		inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.layout_home_classify_item, this);
		classify_gridview_item_img = (ImageView)rootView.findViewById(R.id.classify_gridview_item_img);
		classify_gridview_item_txt = (TextView)rootView.findViewById(R.id.classify_gridview_item_txt);
	}

	/**
	 * 设置数据
	 * @param image 图片id
	 * @param name 名字
	 */
	public void setData(int image, String name)
	{
		// The icon is applied as the image view's background, so image must be a drawable resource
		// id; it is stretched to the view's bounds rather than drawn as the image source.
		classify_gridview_item_img.setBackgroundResource(image);
		classify_gridview_item_txt.setText(name);

	}

}
