/*
 * Callback asking the implementer to reload order information.
 */
package cn.welnotor.android.iInterface;

/**
 * 刷新订单详情
 */
public interface OrderRefreshCallback {
    void onRefreshOrderInfo();
}
