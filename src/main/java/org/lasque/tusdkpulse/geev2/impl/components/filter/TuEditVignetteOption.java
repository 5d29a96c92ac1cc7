/*
 * Configures the vignette component. Its default component class is TuEditVignetteFragment, its
 * root layout id comes from that class's static getLayoutId, and fragment() casts the instance
 * accordingly.
 */
package org.lasque.tusdkpulse.geev2.impl.components.filter;

import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;

/**
 * 暗角效果 选项配置
 * 
 */
public class TuEditVignetteOption extends TuImageResultOption
{
    /**
     * 获取组件
     */
    public TuEditVignetteFragment fragment()
    {
        return (TuEditVignetteFragment) this.fragmentInstance();
    }

    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditVignetteFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuEditVignetteFragment.getLayoutId();
    }
}
