/*
 * Builds one slider row per argument of a SelesParameters set inside a container view looked up by
 * id, and relays each slider's value changes to an outside delegate. setFilterParams clears the
 * container, inflates rows through buildAppendSeekbar, binds each argument plus an internal relay
 * delegate, and keeps the rows in a list. The relay reads seekBarDelegate at event time, so the
 * outside delegate may be set before or after the params. Row height falls back to 40dp when
 * unset.
 */
package org.lasque.tusdkpulse.impl.components.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.seles.SelesParameters.FilterArg;
import org.lasque.tusdkpulse.core.view.TuSdkLinearLayout;
import org.lasque.tusdkpulse.core.view.TuSdkViewHelper;
import org.lasque.tusdkpulse.impl.components.widget.FilterConfigSeekbar;
import org.lasque.tusdkpulse.impl.components.widget.FilterConfigSeekbar.FilterConfigSeekbarDelegate;

/**
 * 滤镜参数配置视图
 */
public class FilterParameterConfigView extends TuSdkLinearLayout
{
	public FilterParameterConfigView(Context context)
	{
		super(context);
	} 
	
	public FilterParameterConfigView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FilterParameterConfigView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	/** 滤镜参数配置消息委托 */
	private FilterConfigSeekbarDelegate seekBarDelegate;
	/** 滑动条容器 */
	private LinearLayout configWrap;
	/** 滤镜参数列表 */
	private SelesParameters filterParams;
	/** 滑动条视图列表 */
	private ArrayList<FilterConfigSeekbar> seekbars;
	/** 滑动条高度 */
	private int seekBarHeight;
	
	/**
	 * 滤镜配置滑动条布局ID
	 */
	public static int getFilterConfigSeekbarLayoutId()
	{
		return TuSdkContext.getLayoutResId("tusdk_impl_component_widget_camera_filter_config_seekbar");
	}
	
	/**
	 * 滤镜参数配置视图布局ID
	 */
	public static int getLayoutId()
	{
		return TuSdkContext.getLayoutResId("tusdk_impl_component_widget_filter_parameter_config_view");
	}
	
	@Override
	public void loadView()
	{
		super.loadView();
	}
	
	/**
	 * 创建滤镜滑动条并添加到容器
	 *
	 * @param configLinear 滑动条容器
	 * @param seekBarHeight 滑动条高度
	 * @return 滑动条，创建失败时为 null
	 */
	protected FilterConfigSeekbar buildAppendSeekbar(LinearLayout configLinear, int seekBarHeight)
	{
		// Returns null when there is no container; setFilterParams skips such rows.
		if (configLinear == null) return null;
		FilterConfigSeekbar seekbar = (FilterConfigSeekbar) TuSdkViewHelper.buildView(getContext(),
				getFilterConfigSeekbarLayoutId(), configLinear);
		if (seekbar == null) return null; 

		// Shows values as whole-number percentages, e.g. 50 becomes "50%".
		seekbar.setValueFormatString("%d%%");
		if (seekbar.getSeekbar() != null)
		{
			seekbar.getSeekbar().setDragViewBackgroundResourceId(
					TuSdkContext.getDrawableResId("tusdk_view_widget_seekbar_drag_white"));
			seekbar.getSeekbar().setBottomViewBackgroundResourceId(TuSdkContext.getColorResId("lsq_color_gray"));
		}

		// Each row fills the container's width and takes the given height in pixels.
		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, seekBarHeight);
		configLinear.addView(seekbar, layoutParams); 
		return seekbar;
	}

	/**
	 * 设置配置参数
	 * 
	 * @param filterParams
	 */
	public void setFilterParams(SelesParameters filterParams)
	{
		// Without a container nothing changes, not even the stored params.
		if(getConfigWrap() == null) return;
    	// Clearing happens before the null/empty check, so null or empty params leave an empty
    	// container and make hasFilterParams false.
    	getConfigWrap().removeAllViews(); 
    	
    	if(filterParams == null || filterParams.size() < 1) 
    	{ 
    		this.filterParams = null;
    		return;
    	}
    	
    	this.showViewIn(true); 
		this.loadView();
		this.filterParams = filterParams;
		// The list is replaced on every call, and rows that fail to build are skipped, so it may
		// hold fewer entries than there are args.
		seekbars = new ArrayList<FilterConfigSeekbar>(filterParams.size());
	
		for (FilterArg arg : filterParams.getArgs())
		{
			FilterConfigSeekbar seekbar = buildAppendSeekbar(getConfigWrap(), getSeekBarHeight()); 
			if(seekbar == null) continue;
			
			seekbar.setFilterArg(arg); 
			// The internal relay is registered instead of seekBarDelegate itself, so a later
			// setSeekBarDelegate still reaches rows built earlier.
			seekbar.setDelegate(mSlelfSeekbarDelegate);  
			seekbars.add(seekbar);
		}
	}
	
	public LinearLayout getConfigWrap()
	{
		// The lookup result is cached; if it is null, the lookup runs again on the next call.
		if(configWrap == null) {
			configWrap = (LinearLayout) getViewById("lsq_configWrap");
		}
		return configWrap;
	}

	public void setSeekBarDelegate(FilterConfigSeekbarDelegate seekBarDelegate)
	{
		this.seekBarDelegate = seekBarDelegate;
	}

	/**
	 * 滑动条高度
	 * 
	 * @return 默认40dp
	 */
	public int getSeekBarHeight()
	{
		// Zero or negative means unset, e.g. after setSeekBarHeight(0) the next read returns 40dp
		// converted to pixels and stores it.
		if(seekBarHeight <= 0)
			seekBarHeight = TuSdkContext.dip2px((float)40);
		return seekBarHeight;
	}

	/**
	 * 设置滑动条高度
	 * 
	 * @param seekBarHeight
	 *            the seekBarHeight to set
	 */
	public void setSeekBarHeight(int seekBarHeight)
	{
		this.seekBarHeight = seekBarHeight;
	}
	
 
	/**
	 * 是否存在滤镜参数
	 */
	public boolean hasFilterParams()
	{
		return (filterParams != null && filterParams.size() > 0);
	}
	
	/** 滑块数据委托  */
    protected final FilterConfigSeekbarDelegate mSlelfSeekbarDelegate = new FilterConfigSeekbarDelegate()
    {
		@Override
		public void onSeekbarDataChanged(FilterConfigSeekbar slideSeekbar, FilterArg arg)
		{
			// Events are dropped while no outside delegate is set.
			if(seekBarDelegate != null) seekBarDelegate.onSeekbarDataChanged(slideSeekbar, arg);
		} 
    };
}
