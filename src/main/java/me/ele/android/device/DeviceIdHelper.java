/*
 * Produces a UUID-format device id and keeps it in a static cache for the life of the process.
 * getDeviceId2 returns the cached value if set; otherwise it loads a stored id, and only if that
 * is missing or not a valid UUID does it generate and store a new one. Below Android M the id is
 * read from and written to SharedPreferences, the system settings table and a file on external
 * storage; from M onward only SharedPreferences is used. Generation hashes device data with
 * UUID.nameUUIDFromBytes.
 */
package me.ele.android.device;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.UUID;

/**
 * 获取系统稳定UUID
 */
public class DeviceIdHelper {

    /**
     * Modulus for buildDeviceFingerprint, so each string length there becomes a single digit from
     * 0 to 9.
     */
    private static final int ID_LENGTH = 10;
    private static final String SEPARATOR = "-";
    private static final String SP_NAME = "me.ele.foundation";
    private static final String SP_KEY_DEVICE_ID = "me.ele.foundation.device_id";
    private static final String SECURITY_DIR = "/.security";
    private static final String CONFIG_FILE = ".config";
    /**
     * Process-wide result of getDeviceId2; once non-empty it is returned for every later call,
     * whatever preference name or key is passed.
     */
    private static String cachedDeviceId;

    private DeviceIdHelper() {
    }

    /**
     * Default entry point, using this library's own preference file and key.
     */
    public static String getDeviceId3(Context context) {
        return getDeviceId2(context, SP_NAME, SP_KEY_DEVICE_ID);
    }

    //谨慎使用，如果非要使用，请确保调用方法的参数唯一性
    public static synchronized String getDeviceId2(final Context context, final String spName, final String spKeyDeviceId) {
        // Because the method is synchronized, a second concurrent caller waits and then finds the
        // cache already filled, unless the first attempt left it empty.
        if (TextUtils.isEmpty(cachedDeviceId)) {
            Context _context = context.getApplicationContext();
            if (null != _context) {
                SharedPreferences sp = _context.getSharedPreferences(spName, Context.MODE_PRIVATE);
                // Pre-M devices also search system settings and the external file, so a copy kept
                // outside the app's preferences can be recovered.
                if (!isAtLeastM()) {
                    cachedDeviceId = loadStoredId(_context, sp, spKeyDeviceId);
                } else {
                    cachedDeviceId = sp.getString(spKeyDeviceId, "");
                }
                // A stored value that fails UUID parsing is treated like a missing one and
                // replaced.
                if (TextUtils.isEmpty(cachedDeviceId) || !UuidUtils.isValidUuid(cachedDeviceId)) {
                    cachedDeviceId = generateUuid(_context);
                    // generateUuid returns null when encoding fails; then nothing is stored, and
                    // the next call tries again.
                    if (!TextUtils.isEmpty(cachedDeviceId)) {
                        if (isAtLeastM()) {
                            sp.edit().putString(spKeyDeviceId, cachedDeviceId).apply();
                        } else {
                            saveId(_context, sp, spKeyDeviceId, cachedDeviceId);
                        }
                    }
                }
            }
        }
        return cachedDeviceId;
    }

    /**
     * Looks for an id in this order: preferences, the system setting with the same key, then the
     * external file, stopping at the first non-empty value. Any non-empty result is written into
     * preferences so the next lookup is satisfied by the first source. Returns null without an
     * application context, and null or empty when no source has a value.
     */
    private static String loadStoredId(Context context, SharedPreferences sp, String key) {
        String storedId = null;
        Context _context = context.getApplicationContext();
        if (null != _context) {
            storedId = sp.getString(key, "");
            if (TextUtils.isEmpty(storedId)) {
                storedId = Settings.System.getString(_context.getContentResolver(), key);
            }
            if (TextUtils.isEmpty(storedId)) {
                storedId = readIdFromFile(_context);
            }
            if (!TextUtils.isEmpty(storedId)) {
                sp.edit().putString(key, storedId).apply();
            }
        }
        return storedId;
    }

    /**
     * Reads only the first line of .security/.config under the external storage root. Returns null
     * without read permission or a mounted volume, and also when the file is missing or
     * unreadable, since the IOException is swallowed.
     */
    private static String readIdFromFile(Context context) {
        String storedId = null;
        if (!PermissionUtils.isExternalStorageReadable(context)) {
            return null;
        }
        File storage = Environment.getExternalStorageDirectory();
        File dir = new File(storage, SECURITY_DIR);
        File file = new File(dir, CONFIG_FILE);

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            storedId = reader.readLine();
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        return storedId;
    }

    /**
     * Writes the id as the whole content of .security/.config, creating the directory first if it
     * is absent; PrintWriter creates or truncates the file. Any failure, including a failed
     * mkdirs, leaves the id unwritten and gives the caller no signal.
     */
    private static void writeIdToFile(String storedId, Context context) {
        if (!PermissionUtils.isExternalStorageWritable(context)) {
            return;
        }
        File storage = Environment.getExternalStorageDirectory();
        File dir = new File(storage, SECURITY_DIR);

        if (dir.exists()) {
            //当我们的这个目录已经创建完成，则往文件中写入数据
            File file = new File(dir, CONFIG_FILE);
            //这里有可能写入失败
            try {
                PrintWriter writer = new PrintWriter(file);
                writer.print(storedId);
                writer.close();
            } catch (Exception ex) {
            }
        } else if (dir.mkdirs()) {
            //如果是第一次，则创建.security目录，然后往该目录中放入配置文件
            File file = new File(dir, CONFIG_FILE);
            //这里有可能写入失败
            try {
                PrintWriter writer = new PrintWriter(file);
                writer.print(storedId);
                writer.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Preferences are written first, so the id is kept there even if the settings or file writes
     * later fail.
     */
    private static void saveId(Context context, SharedPreferences sp, String key, String storedId) {
        //存在本地
        sp.edit().putString(key, storedId).apply();
        Context _context = context.getApplicationContext();
        if (null != _context) {
            // 写入系统设置和文件
            if (PermissionUtils.canWriteSettings(_context)) {
                try {
                    Settings.System.putString(_context.getContentResolver(), key, storedId);
                } catch (Exception e) {
                }
            }
            writeIdToFile(storedId, _context);
        }
    }

    /**
     * Picks the source bytes by API level and turns them into a name-based (version 3, MD5) UUID,
     * so identical bytes always give the same id. Returns null only if UTF-8 is reported as
     * unsupported.
     */
    private static String generateUuid(Context context) {
        byte[] buffer = null;
        String id = null;
        try {
            if (isAtLeastM()) {
                buffer = buildBuildInfoSource(context);
            } else {
                buffer = buildFallbackSource(context);
            }
            id = UUID.nameUUIDFromBytes(buffer).toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Joins the IMEI, the length fingerprint, ANDROID_ID and a random UUID with hyphens; a null
     * part is appended as the text "null". Because of the random UUID, each call yields different
     * bytes, so a pre-M id stays stable only through its stored copies.
     */
    private static byte[] buildFallbackSource(Context context) throws UnsupportedEncodingException {
        StringBuffer sb = new StringBuffer();
        sb.append(getPhoneDeviceId(context)).append(SEPARATOR);
        sb.append(buildDeviceFingerprint()).append(SEPARATOR);
        sb.append(getAndroidId(context)).append(SEPARATOR);
        sb.append(UUID.randomUUID().toString());
        return sb.toString().getBytes("UTF-8");
    }

    @TargetApi(Build.VERSION_CODES.M)
    static byte[] buildBuildInfoSource(Context context) {
        StringBuilder sb = new StringBuilder();

        sb.append(getAndroidId(context));

        try {
            appendBuildFields(Build.class, sb);
            appendBuildFields(Build.VERSION.class, sb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes() here uses the platform default charset, unlike the explicit UTF-8 in
        // buildFallbackSource.
        byte[] buffer = sb.toString().getBytes();
        return buffer;
    }

    /**
     * Only String and Object[] values are written, with arrays comma-joined; other types, such as
     * ints, contribute just the field name and a colon. Field.get ignores its argument for static
     * fields, so the class object can be passed in. The first field that throws ends the loop, and
     * the exception propagates.
     */
    private static void appendBuildFields(Class<?> clazz, StringBuilder sb) throws Exception {
        Field[] fields = clazz.getDeclaredFields();
        for (Field f : fields) {
            f.setAccessible(true);
            sb.append(f.getName());
            sb.append(":");

            Object object = f.get(clazz);
            if (object instanceof String) {
                sb.append(object);
            } else if (object instanceof Object[]) {
                sb.append(TextUtils.join(",", (Object[])object));
            }
            sb.append("\n");
        }
    }

    /**
     * Returns null when READ_PHONE_STATE is not granted or there is no application context.
     */
    private static String getPhoneDeviceId(Context context) {
        String deviceId = null;
        Context _context = context.getApplicationContext();
        if (_context != null && PermissionUtils.hasPermissions(_context, Manifest.permission.READ_PHONE_STATE)) {
            final TelephonyManager tm = (TelephonyManager)_context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        }
        return deviceId;
    }

    /**
     * Builds "35" followed by 14 digits, each the length of a Build string mod 10, with BOARD
     * counted twice. For example, a BRAND of "google" has length 6 and adds the digit 6, while a
     * 10-character MODEL adds 0.
     */
    private static String buildDeviceFingerprint() {
        String deviceId = "35"
            + Build.BOARD.length() % ID_LENGTH + Build.BOARD.length() % ID_LENGTH
            + Build.BRAND.length() % ID_LENGTH
            + Build.CPU_ABI.length() % ID_LENGTH + Build.DEVICE.length() % ID_LENGTH
            + Build.DISPLAY.length() % ID_LENGTH + Build.HOST.length() % ID_LENGTH
            + Build.ID.length() % ID_LENGTH + Build.MANUFACTURER.length() % ID_LENGTH
            + Build.MODEL.length() % ID_LENGTH + Build.PRODUCT.length() % ID_LENGTH
            + Build.TAGS.length() % ID_LENGTH + Build.TYPE.length() % ID_LENGTH
            + Build.USER.length() % ID_LENGTH;
        return deviceId;
    }

    /**
     * May return null, which buildFallbackSource appends as the text "null".
     */
    private static String getAndroidId(Context context) {
        String androidId = null;
        Context _context = context.getApplicationContext();
        if (_context != null) {
            androidId = Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    /**
     * API 23; this decides both where the id is stored and how it is generated.
     */
    private static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
