/*
 * Static helpers converting amount strings with BigDecimal; text BigDecimal cannot parse throws
 * NumberFormatException.
 */
package cn.welnotor.android.act.pay;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 货币单位计算辅助类
 */
public class PriceHelper {
    /**
     * 来律币转人民币
     */
    public static String llbToRmb(String money) {
        // Null or empty input gives "0.00"; otherwise the amount is divided by 100 exactly, so
        // "1250" gives "12.5".
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        } else
            return new BigDecimal(money).divide(new BigDecimal(100)).toString();
    }

    public static String priceToRmb(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        } else
            return new BigDecimal(money).toString();
    }
}
