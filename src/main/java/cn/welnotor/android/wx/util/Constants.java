/*
 * Holds the WeChat open-platform app id, merchant API key and merchant number as shared string
 * constants.
 */
package cn.welnotor.android.wx.util;

/**
 * Description: 微信的AppId AppKey ,MchId
 */
public class Constants {
    public static final String APP_ID = "YOUR_WX_APP_ID"; // 开放平台appId
    public static final String API_KEY = "YOUR_WX_API_KEY"; // 商户号密钥
    public static final String MCH_ID = "YOUR_WX_MCH_ID"; // 商户号

}
