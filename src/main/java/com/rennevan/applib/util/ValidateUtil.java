/*
 * Checks phone number formats with regular expressions; null always fails.
 */
package com.rennevan.applib.util;

/**
 * 格式校验
 */
public class ValidateUtil {

    /**
     * 手机号: 1 开头的 11 位数字
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 手机号或固定电话(可带区号和分机号)
     */
    public static boolean isPhoneOrNumber(String number) {
        // Besides mobiles, accepts 7 or 8 digits with an optional 0-led area code and a dash-led
        // extension, such as 010-12345678-123.
        return isPhone(number) || (number != null && number.matches("(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?"));
    }
}
