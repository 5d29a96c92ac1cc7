/*
 * Configures the aperture screen by naming TuEditApertureFragment and the layout id it reports as
 * defaults. fragment() returns the created instance cast to that type, with nothing else set on
 * it.
 */
package org.lasque.tusdkpulse.geev2.impl.components.filter;

import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;

/**
 * 光圈组件选项
 * 
 */
public class TuEditApertureOption extends TuImageResultOption 
{
    /**
     * 获取默认组件类
     */
    @Override
    protected Class<?> getDefaultComponentClazz() 
    {
        return TuEditApertureFragment.class;
    }

    /**
     * 获取默认视图ID
     */
    @Override
    protected int getDefaultRootViewLayoutId() {
        return TuEditApertureFragment.getLayoutId();
    }

	/**
	 * 光圈组件
	 * 
	 * @return 光圈组件
	 */
	public TuEditApertureFragment fragment()
	{
		return (TuEditApertureFragment) fragmentInstance();
	}

}
