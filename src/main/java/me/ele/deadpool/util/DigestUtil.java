/*
 * Computes a message digest of a file, a stream or a string, using the algorithm whose name
 * StringDecoder returns, and renders it as lowercase hexadecimal through toHex. Files and streams
 * are read in 1024-byte chunks. If the algorithm lookup or a read fails, the stack trace is
 * printed and null is returned.
 */
package me.ele.deadpool.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import me.ele.deadpool.StringDecoder;

public class DigestUtil {

    public static String digestFile(File file) {

        // Missing paths and directories both fail isFile, so they return null before any stream is
        // opened.
        if (!file.isFile()) {
            return null;
        }

        MessageDigest digest;
        FileInputStream in;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance(StringDecoder.decode("azd0"));
            in = new FileInputStream(file);
            // read returns -1 only at end of stream. Only the len bytes actually read are fed to
            // the digest, so a short last chunk adds no stale bytes from an earlier read.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return toHex(digest.digest());
    }

    /**
     * @param is the input stream, closed after reading
     * @return the hex digest string
     */
    public static String digestStream(InputStream is) {
        // A null stream yields null without looking up the algorithm.
        if (is == null) return null;

        MessageDigest digest;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance(StringDecoder.decode("azd0"));
            while ((len = is.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return toHex(digest.digest());
    }

    public static String digestString(String str) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(StringDecoder.decode("azd0"));
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset.
            byte[] bytes = str.getBytes();
            digest.update(bytes, 0, bytes.length);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        return toHex(digest.digest());
    }

    public static String toHex(byte[] bytes) {
        StringBuilder ret = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking maps a negative byte into 0..255. For example, (byte)0xF3, which is -13,
                // becomes 243 and gives "f3". A value below 16, such as 10, gives "a" and gets a
                // leading 0 to make "0a".
                int nib = bytes[i] & 0xFF;
                String s = Integer.toHexString(nib);
                if (s.length() < 2) {
                    ret.append(0);
                }
                ret.append(s);
            }
            return ret.toString();
        }
        // Null or empty input gives null, not an empty string.
        return null;
    }

}
