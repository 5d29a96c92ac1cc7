/*
 * Configuration object that ties the HDR editor to TuEditHDRFragment: it names that class as the
 * default component and that fragment's getLayoutId as the default root layout.
 */
package org.lasque.tusdkpulse.impl.components.filter;

import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;

/**
 * HDR视图操作Pulse
 *
 */
public class TuEditHDROption extends TuImageResultOption {

    /**
     * HDR视图操作Pulse
     */
    public TuEditHDROption()
    {

    }

    /**
     * HDR视图操作 Fragment
     */
    public TuEditHDRFragment fragment()
    {
        // Throws ClassCastException if fragmentInstance returns anything other than a
        // TuEditHDRFragment.
        return (TuEditHDRFragment) this.fragmentInstance();
    }

    @Override
    protected Class<?> getDefaultComponentClazz() {
        return TuEditHDRFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId() {
        return TuEditHDRFragment.getLayoutId();
    }



}
