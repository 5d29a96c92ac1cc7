/*
 * Configures the sharpness component. It points the default component class and root layout at
 * TuEditSharpnessFragment, and fragment() casts the created instance to that class.
 */
package org.lasque.tusdkpulse.geev2.impl.components.filter;

import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;

/**
 * 锐化效果 选项配置
 * 
 */
public class TuEditSharpnessOption extends TuImageResultOption
{
    /**
     * 获取组件
     */
    public TuEditSharpnessFragment fragment()
    {
        return (TuEditSharpnessFragment) this.fragmentInstance();
    }

    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditSharpnessFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuEditSharpnessFragment.getLayoutId();
    }
}
