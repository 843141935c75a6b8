/*
 * Static helpers for offline packages: url parsing and wildcard matching, extension-to-mime
 * lookup, recursive delete, unzip that refuses entries escaping its folder, MD5 as lowercase hex,
 * network state and folders under the app's files dir. It also holds the update callback types and
 * a synchronized listener list that hands each event to a copy of its listeners.
 */
package me.ele.libspeedboat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import me.ele.libspeedboat.model.GlobalConfig;
import okhttp3.OkHttpClient;

/**
 * File, url, digest and network helpers of the offline-package manager, and the callbacks of a
 * package update.
 */
public class FileHelper {
    /**
     * Consulted before Android's MimeTypeMap, so these types, such as js and woff2, never depend
     * on the platform table. Keys are lowercase to match getFileExtension.
     */
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("html", Speedboat.MIME_HTML);
        MIME_TYPES.put("htm", Speedboat.MIME_HTML);
        MIME_TYPES.put("js", Speedboat.MIME_JS);
        MIME_TYPES.put("css", Speedboat.MIME_CSS);
        MIME_TYPES.put("json", "application/json");
        MIME_TYPES.put("png", "image/png");
        MIME_TYPES.put("jpg", "image/jpeg");
        MIME_TYPES.put("jpeg", "image/jpeg");
        MIME_TYPES.put("gif", "image/gif");
        MIME_TYPES.put("webp", "image/webp");
        MIME_TYPES.put("svg", "image/svg+xml");
        MIME_TYPES.put("ico", "image/x-icon");
        MIME_TYPES.put("woff", "font/woff");
        MIME_TYPES.put("woff2", "font/woff2");
        MIME_TYPES.put("ttf", "font/ttf");
        MIME_TYPES.put("txt", "text/plain");
        MIME_TYPES.put("xml", "text/xml");
    }

    //region urls

    /** host + path of a url, without scheme, query or fragment ("h5.example/shop/index.html"). */
    public static String getPagePath(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String path = uri.getPath();
        return host + (TextUtils.isEmpty(path) ? "/" : path);
    }

    /** The host of a url. */
    public static String getHostPath(String url) {
        return Uri.parse(url).getHost();
    }

    /** True when url starts with rule; a rule may use * for any characters. */
    public static boolean matchUrl(String url, String rule) {
        // An empty url or rule never matches, not even the rule "*".
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(rule)) {
            return false;
        }
        if (!rule.contains("*")) {
            return url.startsWith(rule);
        }
        StringBuilder regex = new StringBuilder();
        for (String part : rule.split("\\*", -1)) {
            if (regex.length() > 0) {
                regex.append(".*");
            }
            regex.append(Pattern.quote(part));
        }
        return Pattern.compile(regex.toString()).matcher(url).lookingAt();
    }

    /** The extension of the last path segment ("js" for "a/b.min.js"), "" when it has none. */
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // The query is cut first, so "app.js?v=2" gives "js" instead of "js?v=2".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // Only the last segment counts, so "v1.2/readme" gives "" and "b.min.js" gives "js".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // Locale.US lowercasing lets "PNG" match the table's "png" under any device locale.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /** The mime type of a url or path by its extension, null when unknown. */
    public static String getMimeType(String url) {
        String ext = getFileExtension(url);
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        String type = MIME_TYPES.get(ext);
        // The platform map may also return null.
        return type != null ? type : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }
    //endregion

    //region files

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        // Returns false for a null or absent file. The result says only whether file itself was
        // deleted, because the children's results are ignored.
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles is null for a plain file. Children go first because a folder must be empty
        // before it can be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }

    /** Unpacks a zip into dest; entries leaving dest are refused. */
    public static void unzip(File zip, File dest) throws IOException {
        if (!dest.exists() && !dest.mkdirs()) {
            throw new IOException("can not create " + dest);
        }
        // The trailing separator keeps a sibling such as "/data/pkg2" from passing the prefix test
        // for "/data/pkg".
        String root = dest.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            boolean any = false;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                any = true;
                File out = new File(dest, entry.getName());
                // Canonical paths resolve "..", so an entry like "../x" falls outside root and
                // aborts the whole unzip; files already written stay in dest.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parents are created even when the zip lists no folder entries, since an entry
                // may name "a/b/c.js" directly.
                File parent = out.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("can not create " + parent);
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // in.read returns only the current entry's bytes and gives -1 at its end, so
                    // each file gets exactly its own data.
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
            // A stream with no entries, such as an empty or non-zip file, is an error instead of a
            // silent no-op.
            if (!any) {
                throw new IOException("not a zip: " + zip);
            }
        }
    }
    //endregion

    //region digests
    public static String md5(String text) {
        // Null for null text or if MD5 or UTF-8 is unavailable; otherwise 32 lowercase hex
        // characters of the UTF-8 bytes.
        if (text == null) {
            return null;
        }
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFileMd5(File file) throws IOException, NoSuchAlgorithmException {
        // Returns null rather than throwing for null, missing or folder paths. The file is read in
        // 8 KB chunks, so it is never loaded whole.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        }
    }

    public static boolean isMd5Match(File file, String md5) {
        try {
            String actual = getFileMd5(file);
            // Case-insensitive, so an uppercase expected digest still matches; a null expected
            // value or unreadable file gives false.
            return actual != null && md5 != null && actual.equalsIgnoreCase(md5);
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }

    /** Throws when the file's md5 is not the expected one. */
    public static void verifyMd5(String md5, File file) throws IOException {
        // Reports a mismatch as an IOException naming the file and the expected digest, so a bad
        // download fails like any I/O error.
        if (!isMd5Match(file, md5)) {
            throw new IOException("md5 mismatch: " + file + " expected " + md5);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns byte -1 into 255, printed as "ff", and %02x pads, so byte 10 gives
            // "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
    //endregion

    //region device and app

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Wi-Fi is reported as "wifi"; other types use the platform's type name, such as "MOBILE".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getTypeName();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static OkHttpClient createHttpClient() {
        // Every call builds a new client, and connect and read each time out after 30 seconds.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /** The folder downloaded package zips are kept in. */
    public static String getAppVersion(Context context) {
        return dir(context, Speedboat.DIR_ZIP_PACKAGES);
    }

    /** The folder packages are unpacked into. */
    public static String getAppName(Context context) {
        return dir(context, Speedboat.DIR_UNZIP_PACKAGES);
    }

    /** The folder diff patches are kept in. */
    public static String getChannel(Context context) {
        return dir(context, Speedboat.DIR_PATCHS);
    }

    /** The folder single extra resources are cached in. */
    public static String getDeviceId(Context context) {
        return dir(context, Speedboat.DIR_EXTRA_PACKAGES);
    }

    private static String dir(Context context, String name) {
        // The folder is filesDir/APP_TAG/name. Its path is returned whether or not mkdirs created
        // it, and an existing folder is left as it is.
        File dir = new File(new File(context.getFilesDir(), Speedboat.APP_TAG), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
    //endregion

    //region update callbacks

    /** Events of one package update: the global config, each download result, the end. */
    public abstract static class Callback {
        /**
         * Every method has a default, so a subclass overrides only the events it needs; onError
         * and onCompleted just log.
         */
        public void onGlobalConfig(GlobalConfig config) {
        }

        public void onNext(Object item) {
        }

        public void onError(Throwable e) {
            SpeedboatLog.error(Speedboat.LOG_TAG, "update error: " + e);
        }

        public void onCompleted() {
            SpeedboatLog.debug(Speedboat.LOG_TAG, "update completed");
        }
    }

    /** An update listener; the global config reaches it through onConfigLoaded. */
    public abstract static class PackageCallback extends Callback {
        @Override
        public void onGlobalConfig(GlobalConfig config) {
            // Routes the config to onConfigLoaded; a subclass that overrides this method skips
            // that routing.
            onConfigLoaded(config);
        }

        public abstract void onConfigLoaded(Object globalConfig);
    }

    /** The listeners of the manager; each event goes to all of them. */
    public static class CallbackList {
        /**
         * Touched only under this object's lock.
         */
        private final List<PackageCallback> callbacks;

        public CallbackList(int capacity) {
            callbacks = new ArrayList<>(capacity);
        }

        public synchronized void add(PackageCallback callback) {
            // Null and already-present listeners, compared by equals, are ignored, so adding one
            // twice does not double its events.
            if (callback != null && !callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }

        public synchronized void remove(PackageCallback callback) {
            callbacks.remove(callback);
        }

        /**
         * Dispatch iterates a copy taken under the lock and calls listeners outside it. A listener
         * may therefore add or remove listeners mid-event without a
         * ConcurrentModificationException, and a newly added one first hears the next event.
         */
        private synchronized List<PackageCallback> snapshot() {
            return new ArrayList<>(callbacks);
        }

        public void dispatchConfig(Object config) {
            for (PackageCallback callback : snapshot()) {
                // Calls onConfigLoaded directly, so an overridden onGlobalConfig is not run here.
                callback.onConfigLoaded(config);
            }
        }

        public void dispatchNext(Object item) {
            for (PackageCallback callback : snapshot()) {
                callback.onNext(item);
            }
        }

        public void dispatchError(Throwable e) {
            for (PackageCallback callback : snapshot()) {
                // A listener that throws stops delivery to the listeners after it.
                callback.onError(e);
            }
        }

        public void dispatchCompleted() {
            for (PackageCallback callback : snapshot()) {
                callback.onCompleted();
            }
        }
    }
    //endregion
}
