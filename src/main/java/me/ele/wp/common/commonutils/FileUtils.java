/*
 * File and storage helpers that pick an app directory on external or internal storage, build paths
 * while creating parent directories, read and write text or bytes, delete or measure file trees,
 * and zip a file or directory. Writes end in writeFileAtomically, which puts the bytes in a
 * sibling .tmp file and renames it over the target. writeBytes, writeStream and writeString all
 * reach it. Streams are closed through IoUtils.closeQuietly in finally blocks. The
 * external-storage helpers check Environment.getExternalStorageState first and then return null,
 * return -1, or throw when storage is not mounted.
 */
package me.ele.wp.common.commonutils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    public interface IntCallback {
        void onResult(int result);
    }

    /**
     * Chunk size used when copying file bytes into zip entries.
     */
    private static final int BUFFER_SIZE = 1024;
    private static final String ENCODING_UTF8_CHARSET = "UTF-8";
    private static final String ENCODING_UTF8_NAME = "UTF-8";
    private static final String ENCODING_UTF8 = "UTF-8";
    private static final String TEMP_SUFFIX = ".tmp";

    private FileUtils() {
    }

    /**
     * Uses the external package directory when storage is mounted and otherwise the internal files
     * directory.
     */
    public static File getAppDirectory(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return getExternalAppDirectory(context);

        } else {
            return context.getFilesDir();
        }
    }

    public static File getExternalAppDirectory(Context context) {

        String state = Environment.getExternalStorageState();
        File dir = null;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            //sdcard/Android/data
            File sdrootdir = Environment.getExternalStorageDirectory();
            // The path is <external root>/Android/data/<package>. A plain file already at that
            // path is deleted and replaced by a directory.
            dir = new File(sdrootdir + File.separator + "Android" + File.separator + "data" + File.separator + context.getPackageName());
            if (dir.exists()) {
                if (dir.isFile()) {
                    dir.delete(); //如果是文件则删除
                    dir.mkdirs(); //创建目录
                }
            } else {
                dir.mkdirs();
            }
            return dir;
        }
        return null;
    }

    /**
     * 根据文件夹和文件名拿到文件,确保父文件存在
     *
     * @param fileDir  文件目录
     * @param fileName 文件名
     * @return
     */
    public static File getFile(String fileName, String fileDir) {
        // Adds a trailing separator only when it is missing, so "dir" and "dir/" both produce
        // dir/name. Returns null when the parent directory cannot be created.
        if (!fileDir.endsWith(File.separator)) {
            fileDir = fileDir + File.separator;
        }
        return getFileCreatingParents(fileDir + fileName);
    }

    /**
     * 根据文件夹和文件名拿到文件,确保父文件存在
     *
     * @param fileDir  文件目录
     * @param fileName 文件名
     * @return
     */
    public static File getFile(String fileName, File fileDir) {
        String path = fileDir.getPath();
        if (path.endsWith(File.separator)) {
            return getFileCreatingParents(path + fileName);
        }
        return getFileCreatingParents(path + File.separator + fileName);
    }

    /**
     * 确保文件的父目录存在(存不存在就创建)
     *
     * @param path 文件路径
     * @return
     */
    public static File getFileCreatingParents(String path) {
        // Only the parent directories are created, never the file itself. Returns null only when
        // the parent is missing and mkdirs fails.
        File file = new File(path);
        // Make sure its parents exist
        File parentDir = file.getParentFile();
        if (!parentDir.exists()) {
            if (!parentDir.mkdirs()) {
                return null;
            }
        }

        return file;
    }

    /**
     * 递归删除文件
     *
     * @param file 文件对象
     * @return 是否删除成功
     */
    public static boolean deleteRecursively(File file) {
        // For a directory, each child is deleted first and the child results are ignored. The
        // returned value comes only from deleting the directory itself, which fails if any child
        // remains. For a file, it returns that file's delete result. A path that does not exist
        // returns false from delete.
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File child : files) {
                    deleteRecursively(child);
                }
            } else {
                return file.delete();
            }
        }
        return file.delete();
    }

    /**
     * 递归删除文件
     *
     * @param filePath 文件路径
     * @return 是否删除成功
     */
    public static boolean deleteRecursively(String filePath) {
        return deleteRecursively(new File(filePath));
    }

    /**
     * 把字节数组写到文件中
     *
     * @param content  字节数组内容
     * @param fileName 文件名
     * @param fileDir  存储目录
     * @return 写入的文件
     * @throws IOException
     */
    public static File writeBytes(List<byte[]> content, String fileName, String fileDir) throws IOException {
        // Joins the chunks in list order into one array and then writes that array atomically.
        return writeBytes(concatBytes(content), fileName, fileDir);
    }

    /**
     * 读取文件内容,不包括换行符
     *
     * @param file 文件路径
     * @return 文件内容
     * @throws IOException
     */
    public static String readText(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader br = null;
        try {
            // Decodes the file as UTF-8. readLine strips line terminators, so a file containing
            // "a\nb" reads back as "ab".
            br = new BufferedReader(new InputStreamReader(new FileInputStream(file), ENCODING_UTF8_CHARSET));
            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }

        } catch (IOException e) {
            throw e;
        } finally {
            IoUtils.closeQuietly(br);
        }
        return text.toString();
    }

    /**
     * 读取文件内容
     *
     * @param filePath
     * @return
     * @throws IOException
     */
    public static String readText(String filePath) throws IOException {
        // Goes through getFileCreatingParents, so reading a path whose directory is absent creates
        // that directory before the read fails with FileNotFoundException.
        return readText(getFileCreatingParents(filePath));
    }

    /**
     * Like readText(String), this can create missing parent directories as a side effect before
     * reading.
     */
    public static byte[] readBytes(String filePath) throws IOException {
        try {
            return IoUtils.readBytes(new FileInputStream(getFileCreatingParents(filePath)));
        } catch (FileNotFoundException ex) {
            throw ex;
        }
    }

    /**
     * The first pass sums the lengths so the result array has the exact size. The second pass
     * copies each array in list order. For example, [1,2] and [3] give [1,2,3], and an empty list
     * gives a zero-length array.
     */
    public static byte[] concatBytes(List<byte[]> content) {
        int length = 0;
        for (byte[] c : content) {
            length += c.length;
        }

        byte[] byteArr = new byte[length];

        int inc = 0;
        for (int i = 0, isize = content.size(); i < isize; i++) {
            for (int j = 0, size = content.get(i).length; j < size; j++) {
                byteArr[inc++] = content.get(i)[j];
            }
        }
        return byteArr;
    }

    /**
     * 把单个的字节数字写入到文件中
     *
     * @param content  字节数组
     * @param fileName 文件名
     * @param fileDir  存储目录
     * @return 写入的文件
     * @throws IOException
     */
    public static File writeBytes(byte[] content, String fileName, String fileDir) throws IOException {
        // The target path comes from getFile, which creates the directory if needed before the
        // temp file is written next to the target.
        return writeFileAtomically(content, getFile(fileName, fileDir));
    }

    /**
     * 把文件字节数组写到给定的文件中, 如果目标文件存在,就先移除掉
     *
     * @param content 字节数组
     * @param toFile  写入的目标文件
     * @throws IOException
     */
    public static File writeFileAtomically(byte[] content, File toFile) throws IOException {
        // Write out to a temp location instead and then rename over the target atomically

        File tempFile = getFile(toFile.getName() + TEMP_SUFFIX, toFile.getParent());

        // Removes any .tmp left behind by an earlier interrupted write before the new content is
        // written.
        if (tempFile.exists()) {
            tempFile.delete();
        }

        FileOutputStream fos = null;
        try {
            try {
                fos = new FileOutputStream(tempFile);
                fos.write(content);
                // Closed before the rename so that every byte is flushed into the temp file before
                // it replaces the target. The closeQuietly in finally covers the path where write
                // throws.
                fos.close();
                // Atomic rename over the destination
                if (!tempFile.renameTo(toFile)) {
                    // When the rename fails, the temp file is deleted so no stray .tmp remains,
                    // and the failure is reported as an IOException.
                    tempFile.delete();
                    throw new IOException("Could not rename " + tempFile + " to " + toFile);
                }
            } catch (IOException ex) {
                throw ex;
            }
        } finally {
            IoUtils.closeQuietly(fos);
        }
        return toFile;

    }

    /**
     * 把输入流中的数据写入到当前的文件夹中
     *
     * @param in       输入流
     * @param fileName 文件名
     * @param fileDir  待写入的文件名
     * @return 写入的文件
     * @throws IOException
     */
    public static File writeStream(InputStream in, String fileName, String fileDir) throws IOException {
        // Reads the whole stream into memory first, so the target is replaced only after the
        // stream has been read to the end.
        return writeBytes(IoUtils.readBytes(in), fileName, fileDir);
    }

    public static File writeStream(InputStream in, File outFile) throws IOException {
        return writeFileAtomically(IoUtils.readBytes(in), outFile);
    }

    /**
     * 把字符串数据写入到文件中
     *
     * @param content  待写入文件的字符串数据
     * @param fileName 待写入文件的名称
     * @param fileDir  待写入文件的路径
     * @return 写入的文件
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    public static File writeString(String content, String fileName, String fileDir) throws UnsupportedEncodingException, IOException {
        // Encodes the string as UTF-8, matching the charset that readText uses to decode.
        return writeBytes(content.getBytes(ENCODING_UTF8), fileName, fileDir);
    }

    /**
     * 一个文件截取资源路径
     */
    public static String trimToResourcePath(String str) {
        // Returns the suffix that starts at the last occurrence of the search path, so the result
        // begins with that path.
        String searchPath = "build/intermediates/exploded-aar/com.android.support/appcompat-v7/21.0.2/res";
        int ind = str.lastIndexOf(searchPath);
        return str.substring(ind, str.length());
    }

    /**
     * 返回存储的根目录
     *
     * @return
     */
    public static String getSdcardRoot() {
        // Throws a RuntimeException instead of returning null when storage is not mounted. The
        // result ends with a separator so callers can append a file name directly.
        if (!isSdcardMounted()) {
            throw new RuntimeException("no sdcard");
        }

        return Environment.getExternalStorageDirectory() + File.separator;
    }

    public static boolean isSdcardMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 返回内存的byte大小
     *
     * @return
     */
    public static long getSdcardAvailableBytes() {
        if (isSdcardMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Both factors are held as long before multiplying. For example, 1,000,000 available
            // blocks of 4096 bytes give 4,096,000,000, which would overflow an int. A return of -1
            // means storage is not mounted.
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        }

        return -1;
    }

    /**
     * Prefixes the file name with the hex CRC32 of the full UTF-8 path, so the same name in
     * different directories gets different prefixes. For example, /a/x.png becomes <crc
     * hex>_x.png.
     */
    public static String uniqueFileName(String path) throws IOException {
        String fileName = getFileName(path);
        if (null != fileName) {
            CRC32 crc = new CRC32();
            try {
                crc.update(path.getBytes(ENCODING_UTF8));
                long checksum = crc.getValue();
                fileName = Long.toHexString(checksum) + '_' + fileName;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return fileName;
    }

    public static String getFileName(String path) {
        File file = new File(path);
        return file.getName();
    }

    /**
     * Method used to zip the specified file or directory
     *
     * @throws IOException in case of an I/O error
     */
    public static void zipFile(File originalFile, File zipFile) throws IOException {
        // Does nothing if the source is missing. Entries are named relative to the parent of
        // originalFile: zipping /x/dir stores dir/a.txt, and zipping /x/f.txt stores f.txt.
        if (!originalFile.exists()) {
            return;
        }
        ZipOutputStream out = null;
        try {

            try {
                out = new ZipOutputStream(new FileOutputStream(zipFile));
                out.setMethod(ZipOutputStream.DEFLATED); //默认是 DEFLATED 压缩
                out.setLevel(Deflater.BEST_COMPRESSION); //最大压缩
                addToZip(originalFile, out, originalFile.getAbsoluteFile().getParent());
            } catch (IOException ex) {
                throw ex;
            }
        } finally {
            IoUtils.closeQuietly(out);
        }
    }


    private static void addToZip(File originalFile, ZipOutputStream out, String path) throws IOException {
        if (!originalFile.exists()) {
            return;
        }

        BufferedInputStream input = null;
        if (!originalFile.isDirectory()) {

            // Drops the base path plus one separator character. For example, base /x and file
            // /x/dir/a.txt give the entry name dir/a.txt.
            String relativePath = originalFile.getAbsolutePath().substring(path.length() + 1);
            ZipEntry zipEntry = new ZipEntry(relativePath);

            zipEntry.setSize(originalFile.length());
            out.putNextEntry(zipEntry);

            input = new BufferedInputStream(new FileInputStream(originalFile));

            byte[] bytes = new byte[BUFFER_SIZE];
            int length;
            while ((length = input.read(bytes, 0, BUFFER_SIZE)) != -1) {
                out.write(bytes, 0, length);
            }
        } else {
            File[] array = originalFile.listFiles();
            // Recurses with the same base path so nested files keep their directory prefix.
            // Directories get no entries of their own, so empty directories are not stored.
            for (File file : array) {
                addToZip(file, out, path);
            }
        }
        IoUtils.closeQuietly(input);
    }

    /**
     * Renames the file within its current parent directory.
     */
    public static void renameFile(File file, String newName) {
        File newFile = new File(file.getParent() + File.separator + newName);
        file.renameTo(newFile);
    }

    /**
     * Sums file lengths recursively. Returns 0 for a missing path or for a directory whose listing
     * is null or empty. Directory entries themselves add no size.
     */
    public static long getFolderSize(File f) {
        if (!f.exists()) {
            return 0;
        }
        if (!f.isDirectory()) {
            return f.length();
        } else {
            long size = 0;
            File[] allFiles = f.listFiles();
            if (allFiles == null || allFiles.length == 0) {
                return 0;
            }
            for (int i = 0; i < allFiles.length; i++) {

                if (allFiles[i].isDirectory()) {
                    size += getFolderSize(allFiles[i]);
                } else {
                    size += allFiles[i].length();
                }
            }
            return size;
        }
    }
}
