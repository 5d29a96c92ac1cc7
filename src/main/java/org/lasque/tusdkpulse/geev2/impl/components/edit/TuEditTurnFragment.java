/*
 * Builds the rotate-and-mirror editing screen on top of TuEditTurnFragmentBase. Four lazily
 * looked-up buttons share one click listener, which routes a tap by view id to a handler. That
 * handler passes the matching LsqImageChangeType to the inherited changeImageAnimation and then
 * highlights only that button. Results come back through the inherited processing hooks and go to
 * the optional delegate, which setDelegate also registers as the error listener. viewDidLoad stops
 * when no input image is set, and processingImage starts the inherited completion step from code.
 */
package org.lasque.tusdkpulse.geev2.impl.components.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.core.utils.TLog;
import org.lasque.tusdkpulse.core.view.TuSdkTouchImageViewInterface.LsqImageChangeType;
import org.lasque.tusdkpulse.core.view.TuSdkViewHelper;
import org.lasque.tusdkpulse.core.view.widget.button.TuSdkTextButton;
import org.lasque.tusdkpulse.modules.components.ComponentErrorType;
import org.lasque.tusdkpulse.modules.components.TuSdkComponentErrorListener;
import org.lasque.tusdkpulse.modules.components.edit.TuEditTurnFragmentBase;

/**
 * 图片裁切转动组件
 * 
 */
public class TuEditTurnFragment extends TuEditTurnFragmentBase 
{
	/**
	 * 获取布局资源ID
	 *
	 * @return
	 */
	public static int getLayoutId() {
        // Resolves the layout by resource name at call time. onCreateView uses it as the fallback
        // root layout, and TuEditTurnFragmentOption uses it as the default.
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_turn_fragment");
    }

	/** 图片显示容器  */
	private RelativeLayout imageWrapView;
	/** 向左旋转按钮 */
	private TuSdkTextButton trunLeftButton;
	/** 向右旋转按钮 */
	private TuSdkTextButton trunRightButton;
	/** 横向镜像按钮 */
	private TuSdkTextButton horizontalMirrorButton;
	/** 纵向镜像按钮 */
	private TuSdkTextButton verticalMirrorButton;
	
	/**
	 * Receives edited results and may stay null, in which case results are not forwarded. It is
	 * set only through setDelegate, so it is also the error listener.
	 */
	private TuEditTurnAndCutFragmentDelegate delegate;

    /**
     * 获取图片显示容器
     *
     * @return
     */
    public RelativeLayout getImageWrapView()
    {
        // Looked up once and then cached. While the view is not found, each call repeats the
        // lookup and returns null.
        if (imageWrapView == null)
        {
            imageWrapView = (RelativeLayout) this
                    .getViewById("lsq_imageWrapView");

            if (imageWrapView != null)
            {
            // Made non-clickable and set to let its children draw beyond their own bounds.
            imageWrapView.setClickable(false);
            imageWrapView.setClipChildren(false);
            }
        }
        return imageWrapView;
    }
    
    /**
     * 左旋按钮
     *
     * @return
     */
    public TuSdkTextButton getTrunLeftButton()
    {
        // Found and cached on the first successful lookup. The shared listener and the blue
        // selected colour are attached only then, so repeated calls never add them twice.
        if (trunLeftButton == null)
        {
            trunLeftButton = (TuSdkTextButton) this
                    .getViewById("lsq_trunLeftButton");
            if (trunLeftButton != null)
            {
            	trunLeftButton.setOnClickListener(safeClickListener);
            	trunLeftButton.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
            }
        }
        return trunLeftButton;
    }
    
    /**
     * 右旋按钮
     *
     * @return
     */
    public TuSdkTextButton getTrunRightButton()
    {
        // Wired the same way as the left button; dispatcherViewClick recognises it by view id.
        if (trunRightButton == null)
        {
        	trunRightButton = (TuSdkTextButton) this
                    .getViewById("lsq_trunRightButton");
            if (trunRightButton != null)
            {
            	trunRightButton.setOnClickListener(safeClickListener);
            	trunRightButton.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
            }
        }
        return trunRightButton;
    }
    
    
    /**
     * 水平翻转按钮
     */
    public TuSdkTextButton getHorizontalMirrorButton() {
    	// Same lazy lookup and one-time wiring as the rotate buttons.
    	if (horizontalMirrorButton == null)
        {
    		horizontalMirrorButton = (TuSdkTextButton) this
                    .getViewById("lsq_horizontalMirrorButton");
            if (horizontalMirrorButton != null)
            {
            	horizontalMirrorButton.setOnClickListener(safeClickListener);
            	horizontalMirrorButton.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
            }
        }
        return horizontalMirrorButton;
	}
    
    /**
     * 垂直翻转按钮
     */
    public TuSdkTextButton getVerticalMirrorButton() {
    	if (verticalMirrorButton == null)
        {
    		verticalMirrorButton = (TuSdkTextButton) this
                    .getViewById("lsq_verticalMirrorButton");
            if (verticalMirrorButton != null)
            {
            	verticalMirrorButton.setOnClickListener(safeClickListener);
            	verticalMirrorButton.setSelectedColor(TuSdkContext.getColor("lsq_color_blue"));
            }
        }
        return verticalMirrorButton;
	}
    
    /** 点击事件处理 */
    private View.OnClickListener safeClickListener = new TuSdkViewHelper.OnSafeClickListener() {
		
		// All four buttons share this listener. OnSafeClickListener delivers taps to onSafeClick,
		// and the tapped view is then routed by id.
		@Override
		public void onSafeClick(View v) {		
			dispatcherViewClick(v);
		}
	};

	/** 分发按钮点击事件 */
	protected void dispatcherViewClick(View view) {
		// Checks the ids in order and runs at most one handler; a view that matches none does
		// nothing. The getters are called here, so each button is looked up even if loadView has
		// not touched it.
		if (equalViewIds(view, getTrunLeftButton())) {
			handlerunLeftButton();
		} else if (equalViewIds(view, getTrunRightButton())) {
			handlerunRightButton();
		} else if (equalViewIds(view, getHorizontalMirrorButton())) {
			handleHorizontalMirrorButton();
		} else if (equalViewIds(view, getVerticalMirrorButton())) {
			handleVerticalMirrorButton();
		}
	}

	/** 更新按钮选中状态 */
	private void updateButtonSelection(LsqImageChangeType type) {
		// Leaves exactly one button selected, the one whose type matches. For example,
		// TypeImageChangeMirrorHorizontal selects only the horizontal mirror button and clears the
		// others, including a rotate button that was selected before.
		getTrunLeftButton().setSelected(type == LsqImageChangeType.TypeImageChangeTurnLeft);
		getTrunRightButton().setSelected(type == LsqImageChangeType.TypeImageChangeTurnRight);
		getHorizontalMirrorButton().setSelected(type == LsqImageChangeType.TypeImageChangeMirrorHorizontal);
		getVerticalMirrorButton().setSelected(type == LsqImageChangeType.TypeImageChangeMirrorVertical);
	}
    
	/**
	 * 处理左旋按钮
	 */
	protected void handlerunLeftButton() {
		// Runs the inherited changeImageAnimation first and then marks this button as the current
		// choice. The other three handlers follow the same two steps with their own type.
		changeImageAnimation(LsqImageChangeType.TypeImageChangeTurnLeft);
		updateButtonSelection(LsqImageChangeType.TypeImageChangeTurnLeft);
	}
	
	/**
	 * 处理右旋按钮
	 */
	protected void handlerunRightButton() {
		changeImageAnimation(LsqImageChangeType.TypeImageChangeTurnRight);
		updateButtonSelection(LsqImageChangeType.TypeImageChangeTurnRight);
	};
	
	/** 处理水平翻转按钮事件 */
	protected void handleHorizontalMirrorButton() {
		changeImageAnimation(LsqImageChangeType.TypeImageChangeMirrorHorizontal);
		updateButtonSelection(LsqImageChangeType.TypeImageChangeMirrorHorizontal);
	};
	
	/** 处理垂直翻转按钮事件 */
	protected void handleVerticalMirrorButton() {
		changeImageAnimation(LsqImageChangeType.TypeImageChangeMirrorVertical);
		updateButtonSelection(LsqImageChangeType.TypeImageChangeMirrorVertical);
	}

	/**
	 * @return the delegate
	 */
	public TuEditTurnAndCutFragmentDelegate getDelegate()
	{
		return delegate;
	}
	
	/** 加载view */
	@Override
    protected void loadView(ViewGroup view) 
    {
		// Base loading runs first. The four getter calls then force each button's lookup, so their
		// listeners are attached before the user can tap.
		super.loadView(view);
		
		getTrunLeftButton();
		getTrunRightButton();
		getHorizontalMirrorButton();
		getVerticalMirrorButton();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// A root layout id that is already set is kept. The default layout applies only when the
		// id is still 0.
		if (getRootViewLayoutId() == 0)
		{
			setRootViewLayoutId(getLayoutId());
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	/** 异步处理回调 */
	@Override
	protected boolean asyncNotifyProcessing(TuSdkResult result) 
	{
		// Without a delegate this reports false. Otherwise the delegate's boolean is passed back
		// to the base class unchanged.
		if (delegate == null) return false;
		return delegate.onTuEditTurnAndCutFragmentEditedAsync(this, result);
	}
	
	@Override
	protected void notifyProcessing(TuSdkResult result) 
	{
		// When showResultPreview returns true, the result stops here and the delegate is not
		// called, even if one is set.
		if (showResultPreview(result)) return;
		if (delegate == null) return;
		delegate.onTuEditTurnAndCutFragmentEdited(this, result);
	}
	
	/** 设置动作处理委托对象 */
	public void setDelegate(TuEditTurnAndCutFragmentDelegate delegate)
	{
		// The same object is stored as the delegate and passed to setErrorListener. This is
		// allowed because TuEditTurnAndCutFragmentDelegate extends TuSdkComponentErrorListener.
		this.delegate = delegate;
		this.setErrorListener(delegate);
	}

	/** 加载页面后触发  */
	@Override
	protected void viewDidLoad(ViewGroup view) 
	{
    	// With no input image, this reports TypeInputImageEmpty through notifyError, logs, and
    	// returns before super.viewDidLoad, so the base step never runs.
    	if (getImage() == null)
    	{
    		notifyError(null, ComponentErrorType.TypeInputImageEmpty);
    		TLog.e("Can not find input image.");
    		return;
    	}
		super.viewDidLoad(view);
		
	}

	/**
	 * 错误提示（空实现）
	 *
	 * @param message 错误信息
	 */
	public void hubError(String message) 
	{
	}

	/**
	 * 动作处理委托
	 * 
	 */
	public static interface TuEditTurnAndCutFragmentDelegate
	extends TuSdkComponentErrorListener
	{		
		/**
		 * 同步处理的图片编辑后回调该方法
		 * 
		 * @param fragment 图像编辑裁剪菜单视图控制器组件
		 * @param result 处理结果
		 */
	    void onTuEditTurnAndCutFragmentEdited(TuEditTurnFragment fragment, TuSdkResult result);

		/**
		 * 异步处理的图片编辑后回调该方法,如果返回true，handleResult需要自行处理，否则会自动显示预览。
		 * 
		 * @param fragment 图像编辑裁剪菜单视图控制器组件
		 * @param result 处理结果
		 * @return 如果返回true，handleResult需要自行处理，否则会自动显示预览
		 */
	    boolean onTuEditTurnAndCutFragmentEditedAsync(TuEditTurnFragment fragment, TuSdkResult result);
	}

	/** 开始编辑 */
	public void processingImage() 
	{
		// Starts the inherited handleCompleteButton step directly, so processing can be triggered
		// from code without a button tap.
		handleCompleteButton();
	}
	
}
