package com.ixvinor.deliveryanything.ulti;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password hashing. The password sent to the web service is
 * returnSHA512(bytesToHex(encrypt(password))).
 */
public class SecurityUtils {

	/**
	 * The SHA-256 digest of the UTF-8 text.
	 */
	public byte[] encrypt(String text) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Lower-case hex, two digits per byte.
	 */
	public static String bytesToHex(byte[] data) {
		StringBuilder hex = new StringBuilder(data.length * 2);
		for (byte b : data)
			hex.append(String.format("%02x", b & 0xff));
		return hex.toString();
	}

	/**
	 * The SHA-512 digest of the UTF-8 text, as lower-case hex.
	 */
	public static String returnSHA512(String text) throws NoSuchAlgorithmException {
		return bytesToHex(MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8)));
	}
}
