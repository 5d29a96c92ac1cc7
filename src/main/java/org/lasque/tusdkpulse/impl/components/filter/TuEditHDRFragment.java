/*
 * Supplies the concrete views for an HDR adjustment editor whose behaviour lives in
 * TuEditHDRFragmentBase: a layout resource, cancel and complete buttons, a parameter config view,
 * an image wrapper and a FilterDisplayView. Each getter looks its view up by name on the first
 * call and caches it in a field, so later calls reuse the same object. A failed lookup leaves the
 * field null, and the next call tries again. onCreateView sets the layout id before the base class
 * creates the view, and every lookup depends on that layout holding views with these names.
 */
package org.lasque.tusdkpulse.impl.components.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tusdk.pulse.filter.FilterDisplayView;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.view.widget.button.TuSdkImageButton;
import org.lasque.tusdkpulse.impl.view.widget.ParameterConfigViewInterface;
import org.lasque.tusdkpulse.modules.components.filter.TuEditHDRFragmentBase;

/**
 * HDR参数调节控制器
 *
 */
public class TuEditHDRFragment  extends TuEditHDRFragmentBase {


    public static int getLayoutId()
    {
        // Resolves the layout resource by name each time it is called; TuEditHDROption calls it
        // too, so the option and the fragment agree on one id.
        return TuSdkContext.getLayoutResId("tusdk_impl_component_edit_skin_fragment");
    }

    /** 取消按钮 */
    private TuSdkImageButton cancelButton;
    /** 完成按钮 */
    private TuSdkImageButton completeButton;
    /** 参数配置视图接口 */
    private ParameterConfigViewInterface configView;
    /** 图片包裹视图 */
    private RelativeLayout imageWrapView;
    /** 图片视图 */
    private FilterDisplayView surfaceView;

    @Override
    public TuSdkImageButton getCancelButton() {
        if (this.cancelButton == null) {
            // The click listener is attached only here, on the first successful lookup, so
            // repeated calls never attach it again; a null result leaves the field unset and the
            // next call looks again.
            this.cancelButton = this.getViewById("lsq_cancelButton");
            if (this.cancelButton != null)
            {
                this.cancelButton.setOnClickListener(this.mButtonClickListener);
            }
        }

        return this.cancelButton;
    }

    @Override
    public TuSdkImageButton getCompleteButton() {
        if (this.completeButton == null) {
            // Same lazy lookup as the cancel button; both buttons report to the one
            // mButtonClickListener.
            this.completeButton = this.getViewById("lsq_completeButton");
            if (this.completeButton != null)
            {
                this.completeButton.setOnClickListener(this.mButtonClickListener);
            }
        }

        return this.completeButton;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View & ParameterConfigViewInterface> T getConfigView() {
        if (this.configView == null) {
            View configView = this.getViewById("lsq_param_config_view");
            // A missing view, or one that does not implement ParameterConfigViewInterface, yields
            // null without caching anything, so the delegate is only set on a view that passed
            // this check.
            if(configView == null || !(configView instanceof ParameterConfigViewInterface))
            return null ;
            this.configView = (ParameterConfigViewInterface) configView;
            if(this.configView != null)this.configView.setDelegate(this);
        }

        // The cast is unchecked: if the caller's T is not the real view class, the
        // ClassCastException appears where the result is assigned, not here.
        return (T) this.configView;
    }

    @Override
    public RelativeLayout getImageWrapView() {
        if (this.imageWrapView == null) {
            this.imageWrapView = this.getViewById("lsq_imageWrapView");
        }

        return this.imageWrapView;
    }

    @Override
    protected FilterDisplayView getSurfaceView() {
        if (this.surfaceView == null) {
            this.surfaceView = this.getViewById("lsq_surfaceView");
        }

        return this.surfaceView;
    }

    @Override
    protected void loadView(ViewGroup view) {
        super.loadView(view);
        // Runs only after super.loadView has finished, so the colour is set once the base view
        // setup is done.
        this.setDisplayBackgroundColor(TuSdkContext.getColor("lsq_background_editor"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before delegating, so the base onCreateView sees this layout id rather than any
        // other.
        this.setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }






}
