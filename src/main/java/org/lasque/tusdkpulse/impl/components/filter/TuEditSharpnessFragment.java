/*
 * Supplies the concrete views for a Sharpness adjustment editor whose behaviour lives in
 * TuEditSharpnessFragmentBase: a layout resource, cancel and complete buttons, a parameter config
 * view, an image wrapper and a FilterDisplayView. Every getter resolves its view by name on first
 * use and stores it in a field for reuse. A lookup returning null leaves the field empty, so a
 * later call retries it. onCreateView sets the layout id ahead of the base view creation, and the
 * names searched for must exist in that layout.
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
import org.lasque.tusdkpulse.modules.components.filter.TuEditSharpnessFragmentBase;

/**
 * Sharpness参数调节控制器
 *
 */
public class TuEditSharpnessFragment  extends TuEditSharpnessFragmentBase {


    public static int getLayoutId()
    {
        // Looked up by name on each call; TuEditSharpnessOption calls this as well, so the
        // option's default layout equals the one set in onCreateView.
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
            // Only a freshly found, non-null button gets the listener, so it is bound exactly
            // once; a null result is retried next time.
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
            // The complete button uses the same mButtonClickListener as the cancel button.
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
            // Returns null and caches nothing when the view is absent or lacks
            // ParameterConfigViewInterface; only a view that passes this check gets this fragment
            // as its delegate.
            if(configView == null || !(configView instanceof ParameterConfigViewInterface))
            return null ;
            this.configView = (ParameterConfigViewInterface) configView;
            if(this.configView != null)this.configView.setDelegate(this);
        }

        // The cast is unchecked: a mismatched T fails with ClassCastException at the caller's
        // assignment rather than here.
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
        // Called only after super.loadView, so the colour is set once the base loading is done.
        this.setDisplayBackgroundColor(TuSdkContext.getColor("lsq_background_editor"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must come before super.onCreateView so the base class picks up this layout id.
        this.setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }






}
