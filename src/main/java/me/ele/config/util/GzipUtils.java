/*
 * Gzip helpers for text. compress encodes a string with a chosen charset and gzips it,
 * decompressToString and its wrappers gunzip bytes back into text, and isGzipped checks the
 * two-byte gzip header. Decompression failures are logged or swallowed and return null. A
 * compression failure is logged and returns whatever bytes were written.
 */
package me.ele.config.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import me.ele.config.ConfigLogger;

/**
 * GZip压缩工具类
 */
public final class GzipUtils {

    public static final String CHARSET_UTF8 = "UTF-8";
    public static final String CHARSET_ISO_8859_1 = "ISO-8859-1";
    public static final String LOG_TAG = "GzipUtils";

    /**
     * 压缩字符串
     *
     * @param target 要压缩的字符串
     * @param charSet 要使用的字符集
     * @return 压缩后的字节数组
     */
    public static byte[] compress(String target, String charSet) {
        if (target == null || target.length() == 0) {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzipOut;
        try {

            gzipOut = new GZIPOutputStream(out);
            gzipOut.write(target.getBytes(charSet));
            // Closing writes the gzip trailer, so the output bytes form a complete stream only
            // after this call.
            gzipOut.close();
        } catch (IOException e) {

            ConfigLogger.error(LOG_TAG, "gzip compress error.", e);
        }

        return out.toByteArray();
    }

    public static String decompressUtf8(byte[] dataBuff) {
        return decompressToString(dataBuff, CHARSET_UTF8);
    }

    /**
     * Encodes target with charSet and gunzips the bytes into UTF-8 text. ISO-8859-1 maps each char
     * from 0 to 255 to one byte, so gzip data held in such a string comes back intact. Any failure
     * gives null.
     */
    public static String compressToString(String target,String charSet) {
        String unzipString = null;
        try {
            byte[] rawData = target.getBytes(charSet);
            unzipString = decompressToString(rawData, CHARSET_UTF8);
        } catch (Exception e) {
            ConfigLogger.error(LOG_TAG, "gzip compress error Exception", e);
        }
        return unzipString;
    }

    public static String decompressToString(byte[] target, String charSet) {
        if (target == null || target.length == 0) {
            return null;
        }
        ByteArrayOutputStream bytesOutput = new ByteArrayOutputStream();
        ByteArrayInputStream bytesInput = new ByteArrayInputStream(target);
        try {
            GZIPInputStream gzipInputStream = new GZIPInputStream(bytesInput);
            int bufferSize = 256;
            byte[] buffer = new byte[bufferSize];
            int len;
            // read returns -1 at the end of the stream; each chunk of up to 256 bytes is copied as
            // it is read.
            while ((len = gzipInputStream.read(buffer)) >= 0) {
                bytesOutput.write(buffer, 0, len);
            }
            return bytesOutput.toString(charSet);
        } catch (IOException e) {
            ConfigLogger.error(LOG_TAG, "gzip compress error IOException", e);

        } catch (Exception ignored) {
        } finally {
            try {
                bytesOutput.close();
                bytesInput.close();
            } catch (IOException ignored) {
            }

        }

        return null;
    }

    /**
     * 通过参见第一个和第二个字节判断是否是Gzip压缩的字节数组
     */
    public static boolean isGzipped(byte[] data) {

        // The mask stops sign extension: 0x8b as a byte is -117 and would otherwise set all high
        // bits. With the mask, 0x1f and 0x8b combine to 0x1f8b. The array must hold at least two
        // bytes.
        int head = ((data[0] << 8) | (data[1] & 0xff));

        // 头两个字节 1f 8b
        if (0x1f8b == head) {

            return true;
        }
        return false;
    }
}
