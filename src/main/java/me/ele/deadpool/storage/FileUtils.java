/*
 * Stores strings and Java-serialized objects as files in the app's private files directory through
 * the Context file API, and checks for or deletes them by name. Each read and write opens, uses
 * and closes its own streams. Every failure is swallowed: reads fall back to "" or null and writes
 * just return, so callers cannot tell a missing file from a failed one.
 */
package me.ele.deadpool.storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;

import me.ele.deadpool.StringDecoder;

public class FileUtils {

    /**
     * Reads the whole file as text, decoding with the charset name produced by
     * StringDecoder.decode. A missing file, an unsupported charset and any I/O error all yield "",
     * the same result as an empty file.
     */
    public static String readString(Context context, String fileName) {
        try {
            FileInputStream fileInputStream = context.openFileInput(fileName);
            InputStreamReader isr = new InputStreamReader(fileInputStream, StringDecoder.decode(""));
            // available() counts bytes, not chars, and one read may stop early: read to the end.
            StringBuilder builder = new StringBuilder();
            char[] inputBuffer = new char[1024];
            int count;
            while ((count = isr.read(inputBuffer)) != -1) {
                builder.append(inputBuffer, 0, count);
            }
            isr.close();
            fileInputStream.close();
            return builder.toString();
        } catch (final Exception e) {
            return "";
        }
    }

    /**
     * Returns the single object deserialized from the file, or null on any exception, including a
     * missing file or a class that no longer matches. An object written as null also comes back as
     * null.
     */
    public static Object readObject(Context context, String fileName) {
        try {
            final FileInputStream fileInputStream = context.openFileInput(fileName);
            final ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
            final Object object = objectInputStream.readObject();
            objectInputStream.close();
            fileInputStream.close();
            return object;
        } catch (final Exception e) {
            return null;
        }
    }

    public static void writeObject(Context context, String fileName, Object obj) {
        try {
            // MODE_PRIVATE replaces any existing content rather than appending, so each call
            // leaves exactly one serialized object in the file.
            final FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            final ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(obj);
            objectOutputStream.flush();
            objectOutputStream.close();
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (final Exception e) {
        }
    }

    public static void writeString(Context context, String fileName, String content) {
        try {
            final FileOutputStream fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // Encodes with the same decoded charset name that readString uses to decode.
            final OutputStreamWriter osw = new OutputStreamWriter(fileOutputStream, StringDecoder.decode(""));
            osw.write(content);
            osw.flush();
            fileOutputStream.flush();
            osw.close();
            fileOutputStream.close();
        } catch (final Exception e) {
        }
    }

    public static boolean exists(Context context, String fileName) {
        return new File(context.getFilesDir().getAbsolutePath() + StringDecoder.decode("") + fileName).exists();
    }

    /**
     * Returns false when no file of that name existed or it could not be removed.
     */
    public static boolean delete(Context context, String fileName) {
        return context.deleteFile(fileName);
    }
}
