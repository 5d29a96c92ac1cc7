/*
 * Lazy process-wide singleton holding the live gift list and the kick duration. giftNetWorkList
 * sends two requests with the login token as "k": a successful gift response replaces giftBean,
 * sets isHasNet and stores the raw JSON locally, and a kick response with "s" true updates
 * kickTime. getGiftBean falls back to the stored JSON, or to an empty bean, when no response has
 * arrived; such a fallback always gets a non-null D list, while a network bean is used as it came.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.text.TextUtils;

import java.util.ArrayList;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.oneservice.im.utils.SharedPreferencesCon;
import cn.welnotor.android.oneservice.live.bean.GiftInfoBean;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

/**
 * 直播礼物列表和被踢出直播间的时长: 从服务端取一次, 礼物列表另存在本地供下次使用
 */
public class GiftManager {
    private static GiftManager instance;
    /**
     * 本次运行是否已从服务端取到礼物列表
     */
    public boolean isHasNet;
    private GiftInfoBean giftBean;
    private int kickTime;

    public static synchronized GiftManager getInstance() {
        if (instance == null) {
            instance = new GiftManager();
        }
        return instance;
    }

    /**
     * 取礼物列表和踢出时长
     */
    public void giftNetWorkList() {
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LiveRequest.getPresentsList(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                GiftInfoBean bean = new Gson().fromJson(result.getData(), GiftInfoBean.class);
                // A missing body or a false flag keeps the previous list and leaves isHasNet as it
                // was.
                if (bean != null && bean.isS()) {
                    giftBean = bean;
                    isHasNet = true;
                    SharedPreferencesCon.getInstance().putLiveGift(result.getData());
                }
            }

            @Override
            public void onError(Result<String> result) {
            }
        }, params);
        LiveRequest.KickMessage(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject json = new JSONObject(result.getData());
                if (json.optBoolean("s")) {
                    // Without a "d" value the previous kickTime is kept; {"s":true,"d":5} gives 5.
                    // Malformed JSON throws out of onSuccess before anything changes.
                    kickTime = json.optInt("d", kickTime);
                }
            }

            @Override
            public void onError(Result<String> result) {
            }
        }, params);
    }

    /**
     * 礼物列表, 还没从服务端取到时用本地保存的上一份
     */
    public GiftInfoBean getGiftBean() {
        if (giftBean == null) {
            String cached = SharedPreferencesCon.getInstance().getLiveGift();
            giftBean = TextUtils.isEmpty(cached) ? new GiftInfoBean() : new Gson().fromJson(cached, GiftInfoBean.class);
            if (giftBean.getD() == null) {
                giftBean.setD(new ArrayList<GiftInfoBean.DBean>());
            }
        }
        return giftBean;
    }

    public int getSize() {
        GiftInfoBean bean = getGiftBean();
        // Checks for null because a bean from the network is not normalised like a fallback bean.
        return bean.getD() == null ? 0 : bean.getD().size();
    }

    /**
     * 被踢出直播间后不能再进的时长(分钟)
     */
    public int getKickTime() {
        // Stays 0 until a kick response with "d" arrives.
        return kickTime;
    }
}
