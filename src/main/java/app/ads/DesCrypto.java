/*
 * Decodes a Base64 string, DES-decrypts it in CBC mode with the class's fixed key and IV, then
 * Base64-decodes the plaintext once more. Failures come back as null bytes or an empty string
 * rather than as exceptions.
 */
package app.ads;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * A Class for Decrypt String.Operate for android.util.Base64 and
 * javax.crypto
 */
public class DesCrypto {

	private static final byte[] key = {};
	private static final byte[] iv = {};

	public DesCrypto() {
		super();
	}

	/**
	 * Uses the platform default charset both to get the bytes and to build the result. If
	 * decryptBytes returns null, new String throws, and the catch turns that into "".
	 */
	public static String decryptString(String param) {
		String res = "";
		try {
			byte[] input = decryptBytes(param.getBytes(), param.length());
			res = new String(input);
		} catch (Exception e) {
		}
		return res;
	}

	public static byte[] decryptBytes(byte[] paramArray, int length) {
		try {
			DESKeySpec dks = null;
			SecretKey key1 = null;
			byte[] input = null;
			dks = new DESKeySpec(key);
			key1 = SecretKeyFactory.getInstance("DES").generateSecret(dks);
			Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, key1, new IvParameterSpec(iv));
			input = c.doFinal(android.util.Base64.decode(paramArray, 0,
					paramArray.length, 0));
			return android.util.Base64.decode(input, 0, input.length,0);
		} catch (Exception e) {
			return null;
		}
	}
}
