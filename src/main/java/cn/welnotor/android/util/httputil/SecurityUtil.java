/*
 * Encrypts a string through RSAPublicEncrypt and turns any failure into a null result.
 */
package cn.welnotor.android.util.httputil;

import cn.welnotor.android.util.RSAPublicEncrypt;

/**
 * 加密工具
 * 
 */
public class SecurityUtil {
	
	// 公钥
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCv4Z3yGMNDScaxq8/9z0df9x928jY+j5gjC97yprBU6/mYslR8RhEKu0ksmAToHp6Ln+ew0l5saVQZSBCkdP2g8XaWCbnYS+w2YoT9D7/h00YDQWR8bcp234h531ckb4vWHB/E/2wuBzf04KxU0/y6gW40Dikv8JOfRXVl6lt2YQIDAQAB";

	public static String RASKey(String key) {
		try {
			 return RSAPublicEncrypt.getEncryptString(key);
		} catch (Exception e) {
			// Exceptions are printed and swallowed, so a null return is the only sign of failure.
			e.printStackTrace();
		}
		return null;
	}

}
