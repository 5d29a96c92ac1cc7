// Stand-in for ShareSDK's WeChat WXAppExtendObject: a plain value carrying the extra info.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
