/*
 * Encrypts a string with a fixed RSA public key and returns the ciphertext as single-line Base64
 * text.
 */
package cn.welnotor.android.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用服务端的 RSA 公钥加密, 结果为 Base64 文字
 */
public class RSAPublicEncrypt {
	/**
	 * Base64 of an X.509-encoded public key, which is the form X509EncodedKeySpec expects after
	 * decoding.
	 */
	private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCv4Z3yGMNDScaxq8/9z0df9x928jY+j5gjC97yprBU6/mYslR8RhEKu0ksmAToHp6Ln+ew0l5saVQZSBCkdP2g8XaWCbnYS+w2YoT9D7/h00YDQWR8bcp234h531ckb4vWHB/E/2wuBzf04KxU0/y6gW40Dikv8JOfRXVl6lt2YQIDAQAB";

	public static String getEncryptString(String text) throws Exception {
		PublicKey key = KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
		// PKCS#1 padding is random, so the same text encrypts to different output on each call.
		// Input longer than the key allows makes doFinal throw.
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// NO_WRAP leaves out line breaks, so the result can go into a request field as is.
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}
}
