// Stand-in for ShareSDK's WeChat WXMediaMessage: a plain value holding its media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
