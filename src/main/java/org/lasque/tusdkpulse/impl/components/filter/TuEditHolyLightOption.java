/*
 * Configuration object binding the HolyLight editor to TuEditHolyLightFragment: that class is the
 * default component and its getLayoutId supplies the default root layout.
 */
package org.lasque.tusdkpulse.impl.components.filter;

import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;

/**
 * HolyLight视图操作Pulse
 *
 */
public class TuEditHolyLightOption extends TuImageResultOption {

    /**
     * HolyLight视图操作Pulse
     */
    public TuEditHolyLightOption()
    {

    }

    /**
     * HolyLight视图操作 Fragment
     */
    public TuEditHolyLightFragment fragment()
    {
        // fragmentInstance must yield a TuEditHolyLightFragment, otherwise this cast throws
        // ClassCastException.
        return (TuEditHolyLightFragment) this.fragmentInstance();
    }

    @Override
    protected Class<?> getDefaultComponentClazz() {
        return TuEditHolyLightFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId() {
        return TuEditHolyLightFragment.getLayoutId();
    }



}
