/*
 * Configures the holy light component. The default component class and root layout id both come
 * from TuEditHolyLightFragment, and fragment() returns the created instance cast to that type.
 */
package org.lasque.tusdkpulse.geev2.impl.components.filter;

import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;

/**
 * 圣光效果 选项配置
 * 
 */
public class TuEditHolyLightOption extends TuImageResultOption
{
    /**
     * 获取组件
     */
    public TuEditHolyLightFragment fragment()
    {
        return (TuEditHolyLightFragment) this.fragmentInstance();
    }

    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditHolyLightFragment.class;
    }

    @Override
    protected int getDefaultRootViewLayoutId()
    {
        return TuEditHolyLightFragment.getLayoutId();
    }
}
