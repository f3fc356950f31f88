/*
 * Computes the MD5 digest of a string as lowercase hex by two routes: the platform MessageDigest
 * or Apache Commons Codec. Both return an empty string for null or empty input.
 */
package com.tencent.reading.minsheng.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class MD5Util {
	public static String md5UsingJava(String input) {
		if (input == null || input.length() == 0)
			return "";
		String output = "";
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(input.getBytes());
			byte[] result = messageDigest.digest();
			StringBuilder stringBuilder = new StringBuilder();
			for (byte b : result) {
				// Masking with 0xFF turns a signed byte such as -1 into 255, giving "ff". A byte
				// of 10 gives "a" and is padded to "0a", so each byte yields two characters.
				String hexString = Integer.toHexString(b & 0xFF);
				while (hexString.length() < 2)
					hexString = "0" + hexString;
				stringBuilder.append(hexString);
			}
			output = stringBuilder.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return output;
	}

	public static String md5UsingApache(String input) {
		if (input == null || input.length() == 0)
			return "";
		return new String(Hex.encodeHex(DigestUtils.md5(input)));
	}
}
