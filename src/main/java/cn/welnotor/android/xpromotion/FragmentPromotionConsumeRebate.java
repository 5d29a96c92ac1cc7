/*
 * Shows the same reward list as its parent, but requests rebate type 2 instead of 1.
 */
package cn.welnotor.android.xpromotion;

/**
 * 用户消费返利列表：与新用户注册奖励同一个接口，按返利类型区分
 */
public class FragmentPromotionConsumeRebate extends FragmentPromotionNewUserAward {

    @Override
    protected int getRebateType() {
        return 2;
    }
}
