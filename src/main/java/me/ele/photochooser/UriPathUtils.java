/*
 * Turns an image URI from a picker into a two-element array holding an absolute file path and a
 * file name, or into null. Document URIs from the external-storage, downloads and media providers
 * are decoded by their document id. Other content URIs are looked up through the content
 * resolver's _data and _display_name columns, and file URIs are read directly.
 * PhotoIntents.resultFromUri calls this and catches any exception thrown here.
 */
package me.ele.photochooser;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathUtils {

    public static final String LOCAL_STORAGE_AUTHORITY =
            "com.ianhanniballake.localstorage.documents";

    /**
     * 利用uri查询文件名和绝对路径
     *
     * @param context 上下文
     * @param data    uri
     * @return 所选相片的 [地址，名称]；失败则为 null
     */
    public static String[] resolvePath(Context context, Uri data) {
        // The document branch applies only from KitKat on and only to DocumentsContract URIs. A
        // document that none of the three checks returns from, such as a non-primary storage
        // volume, falls through to the general query at the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && DocumentsContract.isDocumentUri(context, data)) {
            if (isExternalStorageDocument(data)) {
                final String docId = DocumentsContract.getDocumentId(data);
                // For example, "primary:DCIM/a.jpg" splits into type "primary" and "DCIM/a.jpg",
                // which is appended to the external storage directory.
                final String[] split = docId.split(":");
                final String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    String path = Environment.getExternalStorageDirectory() + "/" + split[1];
                    return new String[]{path, getFileName(path)};
                }
            } else if (isDownloadsDocument(data)) {
                String id = DocumentsContract.getDocumentId(data);
                // Newer platforms give "raw:" with the file's path, or "msf:" with its media store id.
                if (id.startsWith("raw:")) {
                    String path = id.substring(4);
                    return new String[]{path, getFileName(path)};
                } else if (id.startsWith("msf:")) {
                    return queryPathAndName(context, MediaStore.Files.getContentUri("external"), "_id=?",
                            new String[]{id.substring(4)});
                }
                // Any other id must be numeric; otherwise Long.valueOf throws
                // NumberFormatException, which the caller turns into a null result.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                return queryPathAndName(context, contentUri, null, null);
            } else if (isMediaDocument(data)) {
                final String docId = DocumentsContract.getDocumentId(data);
                // For example, "image:42" selects the images table and queries _id = 42.
                final String[] split = docId.split(":");
                final String type = split[0];

                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                return queryPathAndName(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } // MediaStore (and general)
        else if ("content".equalsIgnoreCase(data.getScheme())) {
            return queryPathAndName(context, data, null, null);
        } // File
        else if ("file".equalsIgnoreCase(data.getScheme())) {
            return new String[]{data.getPath(), getFileName(data.getPath())};
        }
        return queryPathAndName(context, data, null, null);
    }

    /**
     * 查询并调用contentResolver.query()
     *
     * @param context       上下文
     * @param uri           查询的uri
     * @param selection     筛选条件
     * @param selectionArgs 筛选条件参数
     * @return 所选相片的 [地址，名称]；失败则为 null
     */
    public static String[] queryPathAndName(Context context, Uri uri, String selection,
            String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String columnName = "_display_name";//文件名
        // _data holds the absolute path and _display_name the file name, matching the [path, name]
        // order returned.
        final String[] projection = {
                column, columnName
        };

        try {
            cursor = context.getContentResolver()
                    .query(uri, projection, selection, selectionArgs,
                            null);
            // Only the first row is read, and a null cursor or an empty result gives null.
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider lacks one of
            // the columns.
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                final int column_name_index = cursor.getColumnIndexOrThrow(columnName);
                return new String[]{
                        cursor.getString(column_index), cursor.getString(column_name_index)
                };
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String getFileName(String path) {
        String name;
        try {
            // Keeps everything from the last slash on, slash included, so "/sdcard/DCIM/a.jpg"
            // gives "/a.jpg". With no slash, lastIndexOf gives -1 and substring throws; with a
            // null path a NullPointerException is thrown; either way the name becomes "unknown".
            name = path.substring(path.lastIndexOf("/"));
        } catch (Exception e) {
            e.printStackTrace();
            name = "unknown";
        }
        return name;
    }

    /**
     * @param uri Uri
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents"
                .equals(uri.getAuthority());
    }

    /**
     * @param uri Uri
     * @return Whether the Uri authority is DownloadsProvider.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents"
                .equals(uri.getAuthority());
    }

    /**
     * @param uri Uri
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents"
                .equals(uri.getAuthority());
    }
}
