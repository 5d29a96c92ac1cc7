package cn.welnotor.android.voiceorder.utils;

/**
 * 整页滑动列表的页面事件
 */
public interface OnViewPagerListener {
    /**
     * 第一页显示出来
     */
    void onInitComplete();

    /**
     * position 页滑出屏幕, isNext 为向后翻页
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 停在 position 页, isBottom 为最后一页
     */
    void onPageSelected(int position, boolean isBottom);
}
