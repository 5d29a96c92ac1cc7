package cn.welnotor.android.voiceorder.activity;

import cn.welnotor.android.xpay.LawyerLetterPay;

/**
 * 会员问律师的支付页面：VipLawyerConsultActivity保存订单后打开，与LawyerLetterPay收同样的参数
 */
public class VipLawyerLetterPay extends LawyerLetterPay {
}
