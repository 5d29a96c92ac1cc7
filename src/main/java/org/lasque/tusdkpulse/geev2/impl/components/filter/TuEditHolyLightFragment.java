/*
 * Builds the holy light editing page on top of its base fragment class by supplying the views the
 * base asks for. Each getter looks up a view by its string id on first call and caches it in a
 * field. A lookup that finds nothing leaves the field null, so the next call searches again. The
 * cancel and complete buttons get the inherited click listener, and the config view gets this
 * fragment as its delegate, each only at the moment it is first found and cached.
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
import org.lasque.tusdkpulse.modules.components.filter.TuEditHolyLightFragmentBase;

/**
 * 圣光效果 页面实现
 * 
 */
public class TuEditHolyLightFragment extends TuEditHolyLightFragmentBase
{
    private RelativeLayout imageWrapView;
    private ParameterConfigViewInterface configView;
    private TuSdkImageButton cancelButton;
    private TuSdkImageButton completeButton;
    private FilterDisplayView surfaceView;

    /** 布局ID */
    public static int getLayoutId()
    {
        // Resolves the layout resource by name at call time; the sharpness fragment uses this same
        // layout name, so both pages share one layout.
        return TuSdkContext.getLayoutResId("tusdk_geev2_impl_component_edit_skin_fragment");
    }

    // MARK : Override
    
    @Override
    public TuSdkImageButton getCancelButton() {
        // Attaching the listener inside this branch means it is set once per cached button, not on
        // every call.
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
        // Returns null when no view has this id. It also returns null when the view exists but
        // does not implement ParameterConfigViewInterface, because the field then stays unset.
        if (this.configView == null) {
            View view = this.getViewById("lsq_param_config_view");
            if (view == null) {
                return null;
            }
            if (view instanceof ParameterConfigViewInterface) {
                this.configView = (ParameterConfigViewInterface) view;
            }
            if (this.configView != null) {
                // Makes this fragment the config view's delegate, so parameter changes from that
                // view come back here.
                this.configView.setDelegate(this);
            }
        }
        // Unchecked cast: the caller's T is trusted to match, since only the interface is checked
        // above.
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
        // Runs after the base loadView, then sets the editor background colour looked up by
        // resource name.
        this.setDisplayBackgroundColor(TuSdkContext.getColor("lsq_background_editor"));
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The root layout id is set before the base onCreateView receives the inflater and builds
        // the page.
        this.setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
