/*
 * Builds the adjust screen over TuMutibleEditAdjustFragmentBase, with views looked up lazily from
 * the layout. loadView clears the actions row, lets the inherited buildActionButtons fill it and
 * selects the first entry. Each button made by buildActionButton carries its position as a tag, so
 * a tap goes through dispatcherViewClick to handleAction, which highlights the chosen button.
 * Cancel, complete and the action buttons share one click listener. The parameter view is hidden
 * at load and is then shown or hidden through setConfigViewShowState.
 */
package org.lasque.tusdkpulse.geev2.impl.components.filter;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tusdk.pulse.filter.FilterDisplayView;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdkpulse.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdkpulse.impl.view.widget.ParameterConfigViewInterface;
import org.lasque.tusdkpulse.modules.components.filter.TuMutibleEditAdjustFragmentBase;

/**
 * 调整。滤镜调节组件
 * 
 */
public class TuEditAdjustFragment extends TuMutibleEditAdjustFragmentBase 
{
	/**
	 * 获取布局资源ID
	 * 
	 * @return
	 */
	public static int getLayoutId()
	{
		// Used by onCreateView and by TuEditAdjustOption as the root layout.
		return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_adjust_fragment");
	}

    /** 参数配置容器 */
    private View optionsWrap;

	/** 显示SurfaceView */
	private FilterDisplayView surfaceView;
	
	/** 参数控制容器 */
	private LinearLayout actionsWrap;
	
	/** 滤镜成颜色混合度参数视图 */
	private ParameterConfigViewInterface configView;
	
    /** 图片显示容器  */
    private RelativeLayout imageWrapView;
    
	/** 取消按钮  */
	private TuSdkImageButton cancelButton;

	/** 完成按钮  */
	private TuSdkImageButton completeButton;
	
	/** 参数配置容器 */
    public View getOptionsWrap() {
		if (optionsWrap == null) {
			optionsWrap = this.getViewById("lsq_option_wrap");
		}
		return optionsWrap;
	}
    
	/** 显示SurfaceView */
    @Override
    protected FilterDisplayView getSurfaceView()
    {
        if (surfaceView == null)
        {
            surfaceView = (FilterDisplayView) this
                    .getViewById("lsq_surfaceView");

        }
        return surfaceView;
    }
	
    /** 参数控制容器 */
	public LinearLayout getActionsWrap()
	{
	    if (actionsWrap == null)
	    {
	    	actionsWrap = (LinearLayout) this
	    			.getViewById("lsq_actions_wrapview");
	    }
	    return actionsWrap;
	}

    /** 成颜色混合度参数 */
    @SuppressWarnings("unchecked")
    public <T extends View & ParameterConfigViewInterface> T getConfigView()
    {
        if (configView == null)
        {
        	View view = this
                    .getViewById("lsq_param_config_view");
        	// Returns null without caching when the view is missing or is not a
        	// ParameterConfigViewInterface, so later calls repeat the lookup.
        	if (view == null || !(view instanceof ParameterConfigViewInterface)) return null;
        	
        	configView = (ParameterConfigViewInterface) view;
            if (configView != null)
            {
            	// This fragment becomes the view's delegate and the view's background is cleared,
            	// both once, when the view is first cached.
            	configView.setDelegate(this);
            	((View) configView).setBackground(null);
            }
        }
        // Unchecked cast: the caller's type T is not checked beyond the interface test above.
        return (T) configView;
    }
    
    /**
     * 设置参数视图
     * 
     * @param show
     */
    @Override
    protected void setConfigViewShowState(boolean show)
    {
    	showView(getConfigView(), show);
    }
    
	/**
	 * 显示按钮 
	 * @param mode
	 * @param index
	 * @return
	 */
	protected View buildActionButton(String mode, int index)
	{
		// A null mode yields no button. Otherwise mode fills in both resource names; for example,
		// mode m gives the title key lsq_filter_set_m and the icon key
		// lsq_geev2_style_default_edit_icon_m.
		if (mode == null) return null;
		
		String buttonTitle = String.format("lsq_filter_set_%s", mode);
		String buttonIcon = String.format("lsq_geev2_style_default_edit_icon_%s", mode);
		
		TuSdkTextButton button = new TuSdkTextButton(getActivity());
		LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only the button at index 0 sits flush left. Every later one gets the same 45dp gap, so
		// index 2 gets the same gap as index 1.
		layParams.leftMargin = index > 0 ? TuSdkContext.dip2px(45) : 0;
				
		button.setLayoutParams(layParams);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(TuSdkContext.getColor("lsq_text_bottombar_color"));
		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		button.setText(TuSdkContext.getString(buttonTitle));
		button.setCompoundDrawables(null, TuSdkContext.getDrawable(buttonIcon), null, null);
		button.setCompoundDrawablePadding(TuSdkContext.dip2px(8));
		
		button.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
		
		// dispatcherViewClick reads this tag to pick the action. handleAction highlights by child
		// position, so the tag must equal the button's position in actionsWrap.
		button.setTag(index);
		button.setOnClickListener(mButtonClickListener);
		// The button is returned even when actionsWrap is missing; it is then not attached to any
		// layout.
		if(getActionsWrap() != null) getActionsWrap().addView(button);
		return button;
	}
	
	/**
     * 取消按钮
     *
     * @return
     */
    @Override
    public TuSdkImageButton getCancelButton()
    {
        // Found and cached on the first successful lookup, when the shared click listener is
        // attached once.
        if (cancelButton == null)
        {
            cancelButton = (TuSdkImageButton) this
                    .getViewById("lsq_cancelButton");
            if (cancelButton != null)
            {
                cancelButton.setOnClickListener(mButtonClickListener);
            }
        }
        return cancelButton;
    }

    /**
     * 完成按钮
     *
     * @return
     */
    @Override
    public TuSdkImageButton getCompleteButton()
    {
        if (completeButton == null)
        {
            completeButton = (TuSdkImageButton) this
                    .getViewById("lsq_completeButton");
            if (completeButton != null)
            {
                completeButton.setOnClickListener(mButtonClickListener);
            }
        }
        return completeButton;
    }
    
    
    /**
     * 获取图片显示容器
     *
     * @return
     */
    @Override
    public RelativeLayout getImageWrapView()
    {
        if (imageWrapView == null)
        {
            imageWrapView = (RelativeLayout) this
                    .getViewById("lsq_imageWrapView");
        }
        return imageWrapView;
    }

    /** 加载页面 */
    @Override
    protected void loadView(ViewGroup view)
    {
    	super.loadView(view);
    	
		// 参数容器视图
		getOptionsWrap();
		// 调节按钮容器
    	getActionsWrap();
    	// 参数配置视图
    	showViewIn(getConfigView(), false);
		// 设置画布背景颜色
		setDisplayBackgroundColor(TuSdkContext.getColor("lsq_geev2_background_editor"));
    	
		// Clearing first means buildActionButtons starts from an empty row, so each button's
		// position equals its index tag. handleAction(0) then selects the first action.
		getActionsWrap().removeAllViews();
        buildActionButtons();
        handleAction(0);
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
        // Unlike the turn screen, this always replaces any root layout id already set with this
        // class's layout.
        setRootViewLayoutId(getLayoutId());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void viewDidLoad(ViewGroup view) 
	{
		// 加载图片
		loadImageWithThread();
	};
	
	@Override
	protected void dispatcherViewClick(View v) {
		// The base dispatch runs first. A view with an Integer tag then also triggers handleAction
		// with that tag; here only buildActionButton sets such tags.
		super.dispatcherViewClick(v);
		
		if(v.getTag() != null && v.getTag() instanceof Integer)
		{
            Integer pos = (Integer)v.getTag();
            handleAction(pos);			
		}
	}
	
	/**
	 * 选择设置选项
	 * @param action
	 */
	@Override
	protected void handleAction(Integer action)
	{
		// Casts every child of actionsWrap to TuSdkTextButton, so the row must hold only such
		// buttons. The child whose position equals action is selected and turned blue, and the
		// rest get the bottom-bar colour. For example, action 1 among three buttons makes child 1
		// blue and children 0 and 2 plain.
		super.handleAction(action);
		for (int i = 0; i < getActionsWrap().getChildCount(); i++) {
			
			TuSdkTextButton button = (TuSdkTextButton) getActionsWrap().getChildAt(i);
            button.setSelected(i == action.intValue());
            button.setTextColor(TuSdkContext.getColor(button.isSelected() ? "lsq_color_blue" : "lsq_text_bottombar_color"));
        }
	}
}
