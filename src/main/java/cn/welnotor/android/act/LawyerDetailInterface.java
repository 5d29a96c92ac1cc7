/*
 * Declares the callback that fills a detail view from one item.
 */
package cn.welnotor.android.act;

import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;

public interface LawyerDetailInterface {
    /**
     * 给页面设置数据
     */
    void setData(LawyerDetailActivity3.Item item);
}
