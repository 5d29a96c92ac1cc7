package cn.welnotor.android.lawyerletter.act;

/**
 * 律师函等服务的支付页面，与xpay.LawyerLetterPay相同
 */
public class LawyerLetterPay extends cn.welnotor.android.xpay.LawyerLetterPay {
}
