/*
 * Configuration object linking the vignette editor to TuEditVignetteFragment: it reports that
 * class as the default component and that fragment's getLayoutId as the default root layout.
 */
package org.lasque.tusdkpulse.impl.components.filter;

import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;

/**
 * 暗角视图操作Pulse
 *
 */
public class TuEditVignetteOption extends TuImageResultOption {

    /**
     * 暗角视图操作Pulse
     */
    public TuEditVignetteOption()
    {

    }

    /**
     * 暗角视图操作 Fragment
     */
    public TuEditVignetteFragment fragment()
    {
        // The cast fails with ClassCastException unless fragmentInstance returns a
        // TuEditVignetteFragment.
        return (TuEditVignetteFragment) this.fragmentInstance();
    }

    @Override
    protected Class<?> getDefaultComponentClazz() {
        return TuEditVignetteFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId() {
        return TuEditVignetteFragment.getLayoutId();
    }



}
