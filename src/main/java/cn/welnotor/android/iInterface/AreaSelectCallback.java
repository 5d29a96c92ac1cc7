/*
 * Callback that receives three PPSType values, one per selection level.
 */
package cn.welnotor.android.iInterface;

import cn.welnotor.android.entity.PPSType;

/**
 * 城市选择接口
 */
public interface AreaSelectCallback {
    public void onAreaSelecte(PPSType ppsType1, PPSType ppsType2, PPSType ppsType3);
}
