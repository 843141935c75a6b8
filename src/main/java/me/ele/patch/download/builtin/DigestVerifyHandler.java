/*
 * Checks a downloaded file against an expected hex digest, using the MessageDigest algorithm name
 * fixed at construction. verify streams the file through the digest, hex-encodes the result and
 * compares it with the expected code ignoring case. Every failure path yields false rather than an
 * exception.
 */
package me.ele.patch.download.builtin;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;

import me.ele.patch.download.VerifyHandler;

import okhttp3.internal.Util;

import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public class DigestVerifyHandler implements VerifyHandler {

    private String algorithm;

    /**
     * An empty or null name fails here. An unknown algorithm name is only caught later, when
     * verify returns false.
     */
    public DigestVerifyHandler(String algorithm) {
        if (TextUtils.isEmpty(algorithm)) {
            throw new IllegalArgumentException("algorithm is empty");
        }
        this.algorithm = algorithm;
    }

    @Override
    public boolean verify(File file, String verifyCode) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
        } catch (Exception e) {
            return false;
        }
        if (file.exists()) {
            BufferedSource buffer = null;
            try {
                buffer = Okio.buffer(Okio.source(file));
                byte[] bytes = new byte[2048];
                int count;
                // Reads in 2048-byte chunks, and only the count returned by each read is fed to
                // the digest.
                while ((count = buffer.read(bytes)) != -1) {
                    messageDigest.update(bytes, 0, count);
                }
                String fileMd5 = ByteString.of(messageDigest.digest()).hex();
                // With MD5 this compares 32 hex characters, so an uppercase expected code still
                // matches; a null verifyCode never does.
                return fileMd5.equalsIgnoreCase(verifyCode);
            } catch (IOException ignored) {
            } finally {
                Util.closeQuietly(buffer);
            }
        }
        return false;
    }

}
