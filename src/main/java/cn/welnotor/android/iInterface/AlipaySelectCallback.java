/*
 * Callback that receives two PPSType values picked in a selector.
 */
package cn.welnotor.android.iInterface;

import cn.welnotor.android.entity.PPSType;

/**
 * 支付方式选择器
 */
public interface AlipaySelectCallback {
    public void onAlipaySelecte(PPSType alipay1,PPSType alipay2);
}
