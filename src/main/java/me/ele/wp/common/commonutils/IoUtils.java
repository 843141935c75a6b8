/*
 * Reads whole input streams into byte arrays or strings, and closes Closeables while printing any
 * IOException instead of throwing it. readBytes and readString both read until end of stream.
 * readString closes its reader, and through it the caller's stream; readBytes leaves the input
 * open for the caller to close.
 */
package me.ele.wp.common.commonutils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class IoUtils {

    /**
     * Each read takes at most 1024 bytes, so a 3000-byte stream needs at least three reads.
     */
    private final static int BUFFER_SIZE = 1024;

    private final static String DEFAULT_ENCODING = "utf-8";

    private final static int CHAR_BUFFER_SIZE = 128;

    private IoUtils() {
    }

    /**
     * 将流转换成字节数组
     *
     * @param in 流
     * @return byte[]
     */
    public static byte[] readBytes(InputStream in) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int len = 0;
        try {
            // An IOException mid-stream ends the loop, and the method returns whatever bytes were
            // gathered by then.
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                outStream.write(buffer, 0, len);
            }
            outStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(outStream);
        }
        return outStream.toByteArray();
    }

    /**
     * 将流转换成string，默认编码为utf-8
     *
     * @param in 流
     * @return string
     */
    public static String readString(InputStream in) {
        return readString(in, null);
    }

    /**
     * 将流转换成string
     *
     * @param in 流
     * @return string
     */
    public static String readString(InputStream in, String encoding) {
        if (in != null) {
            InputStreamReader reader;
            StringBuilder builder = new StringBuilder();
            try {
                // A null or empty encoding falls back to UTF-8.
                if (!StringUtils2.isEmpty(encoding)) {
                    reader = new InputStreamReader(in, encoding);
                } else {
                    reader = new InputStreamReader(in, DEFAULT_ENCODING);
                }
            } catch (UnsupportedEncodingException unsupported) {
                // An unknown charset name gives null rather than an exception.
                return null;
            }
            char buffer[] = new char[CHAR_BUFFER_SIZE];
            try {
                int read = 0;
                while ((read = reader.read(buffer)) > 0) {
                    builder.append(buffer, 0, read);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    // Closing the InputStreamReader also closes the stream passed in.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return builder.toString();
        } else {
            return null;
        }
    }


    /**
     * 关闭io流
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
