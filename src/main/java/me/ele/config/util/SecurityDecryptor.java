/*
 * Decrypts a string through the security SDK's static-data component, passing the key name
 * CRYSTAL_DECRYPT_KEY and key length 16 on every call.
 */
package me.ele.config.util;

import android.content.Context;

import com.taobao.wireless.security.sdk.SecurityGuardManager;

public class SecurityDecryptor {

    private static final String DECRYPT_KEY = "CRYSTAL_DECRYPT_KEY";
    private static final int KEY_LENGTH = 16;

    public static String decryptStaticData(Context context, String bizData) {
        return SecurityGuardManager.getInstance(context).getStaticDataEncryptComp()
                .staticSafeDecrypt(KEY_LENGTH, DECRYPT_KEY, bizData);
    }
}
