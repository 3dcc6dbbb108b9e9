package com.sollario.utilities;

public class EncryptionUtils {

	/**
	 * Turns a hex string ("0a1b...") into its bytes
	 */
	public static byte[] hexStringToByteArray(String hex) {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return data;
	}
}
