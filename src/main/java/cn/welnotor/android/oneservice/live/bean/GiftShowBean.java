/*
 * Pairs one gift entry with a Rong IM UserInfo in a plain holder. The constructor and setters
 * store the given references as they are.
 */
package cn.welnotor.android.oneservice.live.bean;

import io.rong.imlib.model.UserInfo;

public class GiftShowBean {

    private GiftInfoBean.DBean gift;

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Neither argument is checked, so either field can be null.
     */
    public GiftShowBean(GiftInfoBean.DBean gift, UserInfo userInfo) {
        this.gift = gift;
        this.userInfo = userInfo;
    }

    public GiftInfoBean.DBean getGift() {
        return gift;
    }

    public void setGift(GiftInfoBean.DBean gift) {
        this.gift = gift;
    }
}
