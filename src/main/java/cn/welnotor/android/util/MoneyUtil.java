/*
 * Converts fen amounts given as digit strings into yuan strings.
 */
package cn.welnotor.android.util;

import java.math.BigDecimal;

public class MoneyUtil {
    public static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";

    /**
     * 分转换为元
     *
     * @param amount 以分为单位的金额
     */
    public static String fenToYuan(String amount) {
        if (!amount.matches(CURRENCY_FEN_REGEX)) {
            return "";
        }
        // Divides exactly by 100: "150" gives 1.5, and "-5" gives -0.05.
        return BigDecimal.valueOf(Long.valueOf(amount)).divide(new BigDecimal(100)).toString();
    }

}
