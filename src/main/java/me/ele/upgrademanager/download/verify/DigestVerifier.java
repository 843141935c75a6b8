/*
 * Checks a downloaded file by hashing it with the MessageDigest algorithm named at construction
 * and comparing the hex result with an expected hash; every failure reads as a mismatch.
 */
package me.ele.upgrademanager.download.verify;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;

import me.ele.upgrademanager.download.FileVerifier;

import okhttp3.internal.Util;

import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/**
 * Use {@link MessageDigest} to validate the file.
 * For example, the algorithm will handle the string like 'SHA-256', 'MD5'.
 */
public class DigestVerifier implements FileVerifier {

    private String algorithm;

    public DigestVerifier(String algorithm) {
        // Null or empty names are rejected up front. An unknown but non-empty name only surfaces
        // in verify, which then returns false.
        if (TextUtils.isEmpty(algorithm)) {
            throw new IllegalArgumentException("algorithm is empty");
        }
        this.algorithm = algorithm;
    }

    @Override
    public boolean verify(File file, String expectedHash) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
        } catch (Exception e) {
            return false;
        }

        BufferedSource source = null;
        if (file.exists()) {
            try {
                source = Okio.buffer(Okio.source(file));
                byte[] bytes = new byte[2048];
                int read;
                // Reads the file in 2048-byte chunks, so memory use does not grow with file size.
                while ((read = source.read(bytes)) != -1) {
                    messageDigest.update(bytes, 0, read);
                }
                String fileHash = ByteString.of(messageDigest.digest()).hex();
                // ByteString.hex produces lowercase, so the case-insensitive compare also accepts
                // an uppercase expected hash; a null expectedHash gives false.
                return fileHash.equalsIgnoreCase(expectedHash);
            } catch (IOException e) {
                return false;
            } finally {
                Util.closeQuietly(source);
            }
        }

        return false;
    }
}
