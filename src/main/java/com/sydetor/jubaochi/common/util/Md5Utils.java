/*
 * Turns a string into the lowercase 32-character hexadecimal form of its MD5 digest through two
 * public methods that differ only in their fallback when no MD5 digest is available: hashKey
 * returns the string's hashCode in decimal, encryption returns an empty string. Both hash the
 * bytes from the platform default charset.
 */
package com.sydetor.jubaochi.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */
public class Md5Utils {
	private static String bytesToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF keeps a negative byte in 0..255, so -1 prints as ff rather than
			// ffffffff; the zero padding makes 0x0a print as 0a.
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString();
	}

	/**
	 * 此cache key它是一个由32位的十六进制字符组成的字符串
	 */
	public static String hashKey(String url) {
		String cacheKey;
		try {
			final MessageDigest mDigest = MessageDigest.getInstance("MD5");
			mDigest.update(url.getBytes());
			cacheKey = bytesToHex(mDigest.digest());
		} catch (NoSuchAlgorithmException e) {
			cacheKey = String.valueOf(url.hashCode());
		}
		return cacheKey;
	}

    /**
     * @Description: 给字符串加密
     */
    public static String encryption(String par) {
        String result = new String();
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(par.getBytes());
            byte[] encryContext = md5.digest();

            int i;

            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < encryContext.length; offset++) {
                i = encryContext[offset];
                // Adding 256 undoes sign extension, so byte -16 becomes 240 and prints as f0.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

}
