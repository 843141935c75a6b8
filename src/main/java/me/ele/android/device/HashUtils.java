/*
 * String helpers for device identifiers: whitespace replacement and MD5 as lowercase hex.
 */
package me.ele.android.device;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * hash 辅助类
 */
public class HashUtils {

    public static String sanitize(String str) {
        if (!TextUtils.isEmpty(str)) {
            str = str.replaceAll("\\s+", "_");
        }
        return str;
    }

    /**
     * Hashes the string's bytes in the platform default charset; if hashing throws, including on
     * null input, the input itself is returned.
     */
    public static String md5(String rawText) {
        String md5 = rawText;
        try {
            MessageDigest md5Algorithm = MessageDigest.getInstance("MD5");
            md5Algorithm.update(rawText.getBytes());
            byte[] md5Bytes = md5Algorithm.digest();
            md5 = toHex(md5Bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    private static String toHex(byte[] bytes) {
        StringBuffer hex = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xf0 and 0x0f drops the byte's sign extension, so byte -1 (0xFF)
            // becomes "ff" and 0x0A becomes "0a", high nibble first.
            hex.append(Character.forDigit((bytes[i] & 0xf0) >> 4, 16));
            hex.append(Character.forDigit(bytes[i] & 0x0f, 16));
        }
        return hex.toString();
    }

}
