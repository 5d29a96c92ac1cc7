/*
 * Configuration object linking the Sharpness editor to TuEditSharpnessFragment, whose class it
 * reports as the default component and whose getLayoutId it reports as the default root layout.
 */
package org.lasque.tusdkpulse.impl.components.filter;

import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;

/**
 * Sharpness视图操作Pulse
 *
 */
public class TuEditSharpnessOption extends TuImageResultOption {

    /**
     * Sharpness视图操作Pulse
     */
    public TuEditSharpnessOption()
    {

    }

    /**
     * Sharpness视图操作 Fragment
     */
    public TuEditSharpnessFragment fragment()
    {
        // If fragmentInstance returns another fragment type, this cast throws ClassCastException.
        return (TuEditSharpnessFragment) this.fragmentInstance();
    }

    @Override
    protected Class<?> getDefaultComponentClazz() {
        return TuEditSharpnessFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId() {
        return TuEditSharpnessFragment.getLayoutId();
    }



}
