package com.sollario.utilities;

import java.security.MessageDigest;

public class MiscUtils {

	/**
	 * The MD5 of the text as 32 lower case hex characters
	 */
	public static String makeMd5(String text) {
		try {
			return digestHex("MD5", text.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The SHA-1 of the bytes as 40 lower case hex characters
	 */
	public static String toSHA1(byte[] bytes) {
		try {
			return digestHex("SHA-1", bytes);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private static String digestHex(String algorithm, byte[] bytes) throws Exception {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
