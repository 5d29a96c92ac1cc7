/*
 * Adds a few request addresses on top of the inherited UrlConstant values and a one-argument
 * getMergedURL. Every address here is built once, at class load, from BASE_DOMAIN_NAME_U.
 */
package cn.welnotor.android.util;

import cn.welnotor.android.constants.UrlConstant;

/**
 * 旧的地址类名: 地址都在 UrlConstant, 这里只补上旧代码另用的几个
 */
public class UrlUtils extends UrlConstant {
    /**
     * Not final, so it can be reassigned. It starts as the inherited dev host, but the addresses
     * below never read it.
     */
    public static String BASE_DOMAIN_NAME = BASE_DOMAIN_NAME_DEV;

    public static final String URL_IS_OPEN_MOBILE = BASE_DOMAIN_NAME_U + "/user/isOpenMobile";
    public static final String URL_SEND_MOBILE_VERIFY_CODE_OF_USER = BASE_DOMAIN_NAME_U + "/user/sendMobileVerifyCodeOfUser";
    public static final String URL_MOBILE_REGISTER_VERIFY_CODE = BASE_DOMAIN_NAME_U + "/user/mobileRegisterVerifyCode";
    public static final String URL_RESET_PASSWORD = BASE_DOMAIN_NAME_U + "/user/resetPassword";
    public static final String URL_UPDATE_PASSWORD = BASE_DOMAIN_NAME_U + "/user/updatePassword";
    public static final String URL_SUBMIT_PHONE_AUDIOS = URL_SUBMIT_PHONE_AUDIO_CONSULT;

    /**
     * 按路径选择主机
     */
    public static String getMergedURL(String data) {
        // Passes null as the host, which leaves the choice of host to UrlConstant's two-argument
        // overload.
        return getMergedURL(null, data);
    }
}
