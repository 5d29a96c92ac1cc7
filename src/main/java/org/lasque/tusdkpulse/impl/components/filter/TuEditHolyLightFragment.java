/*
 * Supplies the concrete views for a HolyLight adjustment editor whose behaviour lives in
 * TuEditHolyLightFragmentBase: a layout resource, cancel and complete buttons, a parameter config
 * view, an image wrapper and a FilterDisplayView. Each getter finds its view by name once and
 * keeps it in a field, so later calls return the cached object. A lookup that finds nothing is not
 * cached and is repeated on the next call. onCreateView fixes the layout id before the base class
 * builds the view, and the name lookups rely on that layout.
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
import org.lasque.tusdkpulse.modules.components.filter.TuEditHolyLightFragmentBase;

/**
 * HolyLight参数调节控制器
 *
 */
public class TuEditHolyLightFragment  extends TuEditHolyLightFragmentBase {


    public static int getLayoutId()
    {
        // The layout name is resolved on every call; TuEditHolyLightOption uses this same method,
        // so both sides report one id.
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
            // The listener is bound only when the button is first found and cached, which keeps it
            // from being attached twice; a null result stays uncached and is looked up again
            // later.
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
            // Both buttons share mButtonClickListener, so that one listener receives clicks from
            // cancel and complete alike.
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
            // Anything other than a view implementing ParameterConfigViewInterface returns null
            // and caches nothing, so this fragment becomes the delegate only of a view that passed
            // the check.
            if(configView == null || !(configView instanceof ParameterConfigViewInterface))
            return null ;
            this.configView = (ParameterConfigViewInterface) configView;
            if(this.configView != null)this.configView.setDelegate(this);
        }

        // Unchecked cast: a caller asking for the wrong T gets a ClassCastException at its own
        // assignment, not inside this method.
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
        // The background colour is applied only after super.loadView returns.
        this.setDisplayBackgroundColor(TuSdkContext.getColor("lsq_background_editor"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The id is stored before super.onCreateView runs, so the base creation uses this layout.
        this.setRootViewLayoutId(getLayoutId());
        return super.onCreateView(inflater, container, savedInstanceState);
    }






}
