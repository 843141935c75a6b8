/*
 * Reversibly scrambles strings. encrypt turns the text into UTF-8 bytes, XORs each byte with the
 * key's characters repeated cyclically, and Base64-encodes the result through Base64Codec with
 * flag 2. decrypt runs the same steps in reverse order. XOR is its own inverse, so the single
 * xorBytes helper serves both directions.
 */
package me.ele.deadpool.codec.xor;

import java.io.UnsupportedEncodingException;

public final class XorCodec {

    public static String decrypt(String encrypted, String key){
        try {
            return new String(xorBytes(Base64Codec.decode(encrypted, 2), key), "UTF-8");
        } catch (UnsupportedEncodingException ignore) {
            return new String(xorBytes(Base64Codec.decode(encrypted, 2), key));
        }
    }

    public static String encrypt(String decrypt, String key){
        byte[] buffer;
        try {
            buffer = decrypt.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ignore) {
            buffer = decrypt.getBytes();
        }
        buffer = xorBytes(buffer, key);
        return new String(Base64Codec.encode(buffer, 2));
    }

    private static byte[] xorBytes(byte[] buffer, String key) {
        int bufferIndex = 0;
        int keyIndex = 0;
        int bufferLength = buffer.length;
        int keyLength = key.length();

        while (bufferIndex < bufferLength) {
            if (keyIndex >= keyLength) {
                keyIndex = 0;
            }
            // The compound assignment narrows back to byte, so only the low byte of each key char
            // has any effect. An empty key makes charAt(0) throw for any non-empty buffer.
            buffer[bufferIndex] ^= key.charAt(keyIndex);
            bufferIndex++;
            keyIndex++;
        }
        return buffer;
    }
}
