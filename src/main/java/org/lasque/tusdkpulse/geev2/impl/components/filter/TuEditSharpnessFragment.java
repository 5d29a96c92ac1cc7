/*
 * Builds the sharpness editing page by supplying the views that its base fragment class asks for.
 * Each getter finds a view by string id on first use and caches it; a failed lookup stays null and
 * is retried on the next call. The cancel and complete buttons receive the inherited click
 * listener, and the config view gets this fragment as its delegate, both only when first found.
 * onCreateView sets the root layout id, then defers to the base.
 */
package org.lasque.tusdkpulse.geev2.impl.components.filter;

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
 * 锐化效果 页面实现
 * 
 */
public class TuEditSharpnessFragment extends TuEditSharpnessFragmentBase
{
    private RelativeLayout imageWrapView;
    private ParameterConfigViewInterface configView;
    private TuSdkImageButton cancelButton;
    private TuSdkImageButton completeButton;
    private FilterDisplayView surfaceView;

    /** 布局ID */
    public static int getLayoutId()
    {
        // Looks up the layout by name on each call; the holy light fragment resolves this same
        // name.
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_skin_fragment");
    }

    // MARK : Override

    @Override
    public TuSdkImageButton getCancelButton() {
        // The click listener is attached only when the button is first found, so repeated calls do
        // not re-register it.
        if (this.cancelButton == null) {
            this.cancelButton = this.getViewById("lsq_cancelButton");
            if (this.cancelButton != null) {
                this.cancelButton.setOnClickListener(mButtonClickListener);
            }
        }
        return this.cancelButton;
    }

    @Override
    public TuSdkImageButton getCompleteButton() {
        if (this.completeButton == null) {
            this.completeButton = this.getViewById("lsq_completeButton");
            if (this.completeButton != null) {
                this.completeButton.setOnClickListener(mButtonClickListener);
            }
        }
        return this.completeButton;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View & ParameterConfigViewInterface> T getConfigView()
    {
        // A missing view returns null at once. A view that does not implement
        // ParameterConfigViewInterface leaves the field null, so null is returned too.
        if (this.configView == null) {
            View view = this.getViewById("lsq_param_config_view");
            if (view == null) {
                return null;
            }
            if (view instanceof ParameterConfigViewInterface) {
                this.configView = (ParameterConfigViewInterface) view;
            }
            if (this.configView != null) {
                // Sets this fragment as the config view's delegate, so parameter changes from that
                // view reach it.
                this.configView.setDelegate(this);
            }
        }
        // The cast to T is unchecked; only the interface type was verified above.
        return (T) this.configView;
    }
    
    @Override
    public RelativeLayout getImageWrapView () {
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
    protected void loadView(ViewGroup view)
    {
        super.loadView(view);
        // Runs after the base loadView, then applies the editor background colour resolved by
        // name.
        this.setDisplayBackgroundColor(TuSdkContext.getColor("lsq_background_editor"));
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout id is stored before the base onCreateView is handed the inflater and
        // container.
        this.setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
