/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the digest as lowercase hex, hashing null
 * as an empty string.
 */
package com.calrotec.painting.base.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 签名: 小写十六进制
 */
public class Sha1 {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	public static String getSha1(String str) {
		if (str == null) {
			str = "";
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			byte[] bytes = digest.digest(str.getBytes("UTF-8"));
			// Each byte becomes two hex characters, high nibble first, so the 20-byte digest gives
			// 40 characters.
			char[] out = new char[bytes.length * 2];
			for (int i = 0; i < bytes.length; i++) {
				// The mask drops the sign extension from shifting a negative byte, which keeps the
				// index in 0..15.
				out[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
				out[i * 2 + 1] = HEX[bytes[i] & 0x0f];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
