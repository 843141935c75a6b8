/*
 * Static helpers for the patch manager. They check a patch file against an expected MD5 and an
 * encrypted form of that MD5, read the app's version code and name, copy and delete patch files,
 * and format millisecond timestamps. A patch must pass the checksum check before it is stored or
 * loaded. The copy and delete helpers manage the patch directories under the app's files
 * directory.
 */
package me.ele.instantfix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.taobao.wireless.security.sdk.SecurityGuardManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.ele.foundation.Application;

public class FixUtils {

    //加密时使用的key名
    private static final String CRYSTAL_KEY_NAME = "CRYSTAL_DECRYPT_KEY";

    //校验补丁文件的md5，以及md5加密后的结果
    static boolean verifyPatchSignature(String md5, String veriText, File patchFile) {
        // Returns true only when both expected strings are non-empty, the file exists, the file's
        // computed MD5 equals md5, and encrypting that MD5 under CRYSTAL_KEY_NAME gives exactly
        // veriText. Every other path returns false.
        if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(veriText) && patchFile != null && patchFile.exists()) {
            //apk文件的md5做校验
            String fileMd5 = FileDigest.getFileMd5(patchFile);
            if (!TextUtils.isEmpty(fileMd5) && fileMd5.equals(md5)) {
                String crystalStr = "";
                //crystal系统(加解密密钥托管方案)
                try {
                    // If the security component throws, crystalStr stays empty and the isEmpty
                    // test below makes the check fail rather than pass.
                    crystalStr = SecurityGuardManager.getInstance(Application.getApplicationContext()).getStaticDataEncryptComp()
                            .staticSafeEncrypt(16, CRYSTAL_KEY_NAME, fileMd5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(crystalStr) && crystalStr.equals(veriText)) {
                    return true;
                }
                return false;
            }
            return false;

        }
        return false;
    }

    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        // Falls back to 1 when the package lookup fails, so callers always get a number.
        int versionCode = 1;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getPackageName(Context context) {
        return context != null ? context.getPackageName() : "";
    }

    public static String getVersionName(Context ctx) {
        // Returns an empty string when the lookup fails; a null ctx also ends here through the
        // catch.
        String ver = "";
        try {
            ver = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    static boolean copyFile(File src, File target) {
        boolean b = false;
        FileOutputStream os = null;
        FileInputStream is = null;
        try {
            // Missing parent directories are created so the stream can open a file inside a patch
            // directory that doesn't exist yet.
            if (!target.exists()) {
                target.getParentFile().mkdirs();
            }
            // An existing target is overwritten. The method returns true only after the whole copy
            // finishes; any IOException gives false, and both streams are closed in finally either
            // way.
            os = new FileOutputStream(target);
            is = new FileInputStream(src);
            copyStream(is, os);
            b = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return b;
    }

    static void copyStream(InputStream in, OutputStream out) throws IOException {
        // Copies in 8192-byte chunks until read returns -1; the caller owns both streams and must
        // close them.
        byte[] buffer = new byte[8192];
        int cnt;
        while ((cnt = in.read(buffer)) != -1) {
            out.write(buffer, 0, cnt);
        }
    }

    static void deleteRecursively(File root) throws IOException {
        if (root == null) {
            return;
        }
        // listFiles gives null for a plain file, so then only root itself is deleted. The first
        // entry that can't be deleted throws a bare IOException and leaves the remaining entries
        // in place.
        File[] fs = root.listFiles();
        if (fs != null && fs.length > 0) {
            for (File file : fs) {
                if (file != null) {
                    if (file.isDirectory()) {
                        deleteRecursively(file);
                    } else if (!file.delete()) {
                        throw new IOException();
                    }
                }
            }
        }
        if (!root.delete()) {
            throw new IOException();
        }
    }


    public static String formatTime(String time) {
        // Null or empty input becomes "0", which formats as the epoch in the device's time zone.
        // "1000" is one second later. A non-numeric string throws NumberFormatException from the
        // Long constructor.
        time = TextUtils.isEmpty(time) ? "0" : time;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(new Long(time)));
    }

}
