/*
 * Configures the rotate-and-mirror screen by naming TuEditTurnFragment and its layout as defaults.
 * fragment() builds the instance and copies this option's save-to-temp and save-to-album flags
 * onto it.
 */
package org.lasque.tusdkpulse.geev2.impl.components.edit;

import org.lasque.tusdkpulse.impl.activity.TuImageResultOption;

/**
 * 图片旋转裁切组件选项
 *
 */
public class TuEditTurnFragmentOption extends TuImageResultOption
{
    /**
     * 获取默认组件类
     */
    @Override
    protected Class<?> getDefaultComponentClazz()
    {
        return TuEditTurnFragment.class;
    }

    /**
     * 获取默认视图ID
     */
    @Override
    protected int getDefaultRootViewLayoutId() {
        return TuEditTurnFragment.getLayoutId();
    }

    /**
     * 获取图片旋转裁切组件
     *
     * @return 图片旋转裁切组件
     */
    public TuEditTurnFragment fragment()
    {
        TuEditTurnFragment fragment = (TuEditTurnFragment) this.fragmentInstance();
        fragment.setSaveToTemp(this.isSaveToTemp());
        fragment.setSaveToAlbum(this.isSaveToAlbum());
        return fragment;
    }
}
