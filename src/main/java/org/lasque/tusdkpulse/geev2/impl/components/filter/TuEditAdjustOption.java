/*
 * Configures the adjust screen by naming TuEditAdjustFragment and its layout as defaults.
 * fragment() returns the created instance cast to that type, with no further settings copied onto
 * it.
 */
package org.lasque.tusdkpulse.geev2.impl.components.filter;

import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;

/**
 * 编辑滤镜参数调节组件选项
 * 
 */
public class TuEditAdjustOption extends TuImageResultOption 
{
    /**
     * 获取默认组件类
     */
    @Override
    protected Class<?> getDefaultComponentClazz() 
    {
        return TuEditAdjustFragment.class;
    }

    /**
     * 获取默认视图ID
     */
    @Override
    protected int getDefaultRootViewLayoutId() {
        return TuEditAdjustFragment.getLayoutId();
    }

	/**
	 * 滤镜参数调节组件
	 * 
	 * @return 滤镜参数调节组件
	 */
	public TuEditAdjustFragment fragment()
	{
		return (TuEditAdjustFragment) fragmentInstance();
	}

}
