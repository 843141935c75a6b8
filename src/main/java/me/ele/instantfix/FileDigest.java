/*
 * Computes a file's MD5 digest by streaming it in 1 KiB blocks and returns the digest as a
 * lowercase hex string.
 */
package me.ele.instantfix;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class FileDigest {
  public static String getFileMd5(File file) {
    return toHexString(file.getAbsolutePath(), "MD5");
  }

  private static String toHexString(String filePath, String algorithm) {
    String filterg = "";
    try {
      byte[] value = digest(filePath, algorithm);
      for (int i = 0; i < value.length; i++) {
        // Adding 0x100 forces three hex digits, and dropping the first digit keeps a zero-padded
        // pair; for example, byte 0x0a gives 266, then "10a", then "0a".
        filterg += Integer.toString((value[i] & 0xff) + 0x100, 16).substring(1);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return filterg;
  }

  private static byte[] digest(String filePath, String algorithm) {
    FileInputStream inputStream = null;
    try {
      inputStream = new FileInputStream(filePath);
      byte[] buffer = new byte[1024];
      MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
      int numRead;
      do {
        numRead = inputStream.read(buffer);
        if (numRead > 0) {
          messageDigest.update(buffer, 0, numRead);
        }
      } while (numRead != -1);
      inputStream.close();
      return messageDigest.digest();
    } catch (IOException e) {
      throw new RuntimeException(e);
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
  }
}
