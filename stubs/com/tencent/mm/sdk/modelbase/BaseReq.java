// Stand-in for the old WeChat SDK's BaseReq: the base of the requests sent to WeChat.
package com.tencent.mm.sdk.modelbase;

/**
 * Empty here; WeChat's BaseReq has getType, checkArgs and transaction.
 */
public abstract class BaseReq {
}
