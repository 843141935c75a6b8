/*
 * Reads and writes whole files as UTF-8 text, and keeps one uuid string in a private
 * SharedPreferences file. I/O errors are printed and turned into a false or empty-string result
 * rather than thrown.
 */
package me.ele.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    private static final String UUID_PREFS = "crystal_index_uuid";
    private static final String UUID_KEY = "uuid";

    /**
     * FileOutputStream truncates an existing file, so dest ends up holding only data; an
     * IOException returns false, and the stream is closed in finally.
     */
    public static boolean writeFile(String data, File dest) {
        FileOutputStream fw = null;
        try {
            fw = new FileOutputStream(dest);
            fw.write(data.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * A missing file yields ""; other read errors are handled inside readStream.
     */
    public static String readFile(File src) {
        String data = "";
        InputStream fs = null;
        try {
            fs = new FileInputStream(src);
            data = readStream(fs);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String readStream(InputStream inputStream) {
        if (null == inputStream) {
            return "";
        }
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        String data = "";
        try {
            int len = 0;
            // Reads 1024-byte chunks until read returns -1 at end of stream. Decoding happens once
            // at the end, so a multi-byte character split across chunks stays whole.
            while ((len = inputStream.read(buffer)) >= 0) {
                baos.write(buffer, 0, len);
            }
            data = baos.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Both streams are closed here, so the caller's stream cannot be read again after
                // this returns.
                inputStream.close();
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public static boolean fileExists(String path) {
        File f = new File(path);
        return null != f && f.exists();
    }

    public static void saveUuid(Context context, String uuid) {
        if (context == null) {
            Log.e(UUID_PREFS, "saveUUID context is null");
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(UUID_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(UUID_KEY, uuid);
        // apply writes to disk asynchronously, but a getUuid call in the same process sees the new
        // value right away.
        editor.apply();
    }

    public static String getUuid(Context context) {
        if (context == null) {
            Log.e(UUID_PREFS, "getUUID context is null");
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(UUID_PREFS, Context.MODE_PRIVATE);
        // Returns "" when no uuid has been saved or the context is null.
        return prefs.getString(UUID_KEY, "");
    }
}
