// Stand-in for the Security Guard SDK (com.taobao.wireless.security.sdk): AES-128 (Base64 text) under a stand-in keyring.
package com.taobao.wireless.security.sdk.staticdataencrypt;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The real SDK keeps its keys in a bundled security image; this stand-in has none, so each key name
 * gets a stand-in key (the first 16 bytes of SHA-256 of the name). Text is ISO-8859-1 in and out,
 * ciphertext is Base64. Failures answer null, as the SDK does.
 */
public class StaticDataEncryptComponent implements IStaticDataEncryptComponent {

    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    @Override
    public String staticSafeEncrypt(int algorithm, String keyName, String data) {
        try {
            // Ignores algorithm and always uses AES/ECB/PKCS5Padding, whereas the SDK picks the
            // cipher by algorithm.
            byte[] out = cipher(Cipher.ENCRYPT_MODE, keyName).doFinal(data.getBytes(LATIN1));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String staticSafeDecrypt(int algorithm, String keyName, String data) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, keyName).doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(out, LATIN1);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String keyName) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(keyName.getBytes("UTF-8")), 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
