/*
 * Encrypts and decrypts with DES in CBC mode with PKCS5 padding. encode and decode wrap the
 * byte-level encrypt and decrypt, add hex conversion through StringUtil, and turn any failure into
 * a null result. Both directions build the key and cipher the same way from the same constant IV,
 * so text from encode goes back through decode when the same key is used.
 */
package com.rennevan.applib.secure;

import com.rennevan.applib.util.StringUtil;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DES {

	// 算法为 DES，加密/CBC模式/PKCS5Padding填充
	private static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";

	// CBC模式的偏移量
	private static final String IV = "12345678";

	/**
	 * 加密，结果为十六进制字符串
	 */
	
	public static String encode(String key, String str_des) {
		String str_src = null;
		try {
			str_src = StringUtil.byteArr2HexString(DES.encrypt(key, str_des.getBytes()));
		} catch (Exception e) {
			// Any failure gives null, for example a key shorter than eight bytes or a null input,
			// which fails at getBytes.
			return str_src;
		}
		return str_src;
	}

	/**
	 * 解码
	 * @param key 密钥
	 * @param str_src 十六进制密文
	 * @return 解密后的字符串，失败时为null
	 */
	public static String decode(String key, String str_src) {
		String str_des = null;
		try {
			str_des = new String(DES.decrypt(key, StringUtil.hexString2ByteArr(str_src)));
		} catch (Exception e) {
			return str_des;
		}
		return str_des;
	}

	/**
	 * 加密
	 */
	public static byte[] encrypt(String key, byte[] source) throws Exception {
		// DESKeySpec reads only the first eight bytes of the key and throws InvalidKeyException
		// when there are fewer.
		DESKeySpec dks = new DESKeySpec(key.getBytes());
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey sKey = keyFactory.generateSecret(dks);
		Cipher cip = Cipher.getInstance(ALGORITHM_DES);
		cip.init(Cipher.ENCRYPT_MODE, sKey, new IvParameterSpec(IV.getBytes()));
		// PKCS5 padding rounds up to whole 8-byte blocks: 5 input bytes give 8 bytes of
		// ciphertext, and 8 input bytes give 16.
		return cip.doFinal(source);
	}

	/**
	 * 解密
	 */
	public static byte[] decrypt(String key, byte[] source) throws Exception {
		DESKeySpec dks = new DESKeySpec(key.getBytes());
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey sKey = keyFactory.generateSecret(dks);
		Cipher cip = Cipher.getInstance(ALGORITHM_DES);
		cip.init(Cipher.DECRYPT_MODE, sKey, new IvParameterSpec(IV.getBytes()));
		return cip.doFinal(source);
	}

}
