/*
 * Hashes a string's UTF-8 bytes with MD5 or SHA-256 and returns lowercase hex through HexUtil.
 * Checked encoding and algorithm exceptions are rethrown as UnsupportedOperationException.
 */
package me.ele.pay.net;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    /**
     * @return 小写 hex MD5 值
     */
    public static String md5(String str) throws UnsupportedOperationException, NullPointerException {
        try {
            return digest(str.getBytes("UTF-8"), "MD5");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    /**
     * @return 小写 hex SHA-256 值
     */
    public static String sha256(String str) throws UnsupportedOperationException, NullPointerException {
        try {
            return digest(str.getBytes("UTF-8"), "SHA-256");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    /**
     * MD5 yields 16 bytes, or 32 hex characters, and SHA-256 yields 32 bytes, or 64 characters. A
     * null input string throws NullPointerException in the callers.
     */
    private static String digest(byte[] bytes, String algorithm) throws UnsupportedOperationException {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(bytes);
            return HexUtil.toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new UnsupportedOperationException(e);
        }
    }
}
