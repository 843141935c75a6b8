/*
 * Computes a file's MD5 as lowercase hex. createFileChecksum streams the file through
 * MessageDigest in 1024-byte reads, and getFileChecksum turns the digest bytes into text,
 * returning an empty string if anything fails.
 */
package me.ele.patch.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Checksum {

    public static String getFileChecksum(File file) {
        return getFileChecksum(file.getAbsolutePath(), "MD5");
    }

    private static String getFileChecksum(String filePath, String algorithm) {
        try {
            byte[] checksum = createFileChecksum(filePath, algorithm);
            String result = "";
            byte[] bytes = checksum;
            int length = checksum.length;

            for (int i = 0; i < length; ++i) {
                // Adding 256 forces a three-digit hex value, and substring(1) then drops its
                // leading 1. For example, byte 0x0a gives 266, then "10a", then "0a"; byte -1
                // gives 511, then "1ff", then "ff".
                byte temp = bytes[i];
                // two lowercase hex digits per byte
                result = result + Integer.toString((temp & 0xff) + 256, 16).substring(1);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] createFileChecksum(String filePath, String algorithm) {
        try {
            InputStream fin = new FileInputStream(filePath);
            byte[] buffer = new byte[1024];

            int numRead;
            MessageDigest md5Hash = MessageDigest.getInstance(algorithm);
            do {
                numRead = fin.read(buffer);
                // A read of zero bytes adds nothing, and the loop keeps going until read reports
                // -1 at end of file.
                if (numRead > 0) {
                    md5Hash.update(buffer, 0, numRead);
                }
            } while (numRead != -1);
            fin.close();
            return md5Hash.digest();
        } catch (IOException e) {
            // I/O and unknown-algorithm errors are rethrown unchecked, so the caller's catch turns
            // them into the empty result.
            throw new RuntimeException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

    }

}
