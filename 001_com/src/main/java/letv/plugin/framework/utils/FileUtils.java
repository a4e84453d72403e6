/*
 * The string helpers split a path into its bare name and its extension, while isSameFile compares
 * two files by their MD5 digests from MD5Util. A null or empty path comes back unchanged from
 * every string helper.
 */
package letv.plugin.framework.utils;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    public static String extractFileName(String path) {
        String fileName = path;
        if (!TextUtils.isEmpty(fileName)) {
            fileName = extractFileNameWithExt(fileName);
            // The extension is cut at the last dot of the bare name, so "a/b.tar.gz" gives
            // "b.tar"; a name without a dot is kept whole.
            int index = fileName.lastIndexOf('.');
            if (index >= 0) {
                fileName = fileName.substring(0, index);
            }
        }
        return fileName;
    }

    public static String extractFileNameWithExt(String path) {
        String fileNameWithExt = path;
        if (!TextUtils.isEmpty(fileNameWithExt)) {
            // Only File.separator is searched, so a path ending in the separator yields an empty
            // name.
            int index = fileNameWithExt.lastIndexOf(File.separator);
            if (index >= 0) {
                fileNameWithExt = fileNameWithExt.substring(index + 1, fileNameWithExt.length());
            }
        }
        return fileNameWithExt;
    }

    public static String extractFileExt(String path) {
        String ext = path;
        if (!TextUtils.isEmpty(ext)) {
            int index = ext.lastIndexOf('.');
            // A trailing dot ("file.") and a missing dot both give ""; otherwise the result keeps
            // its dot, e.g. ".apk".
            if (index == ext.length() - 1) {
                ext = "";
            } else if (index < 0) {
                ext = "";
            } else {
                ext = ext.substring(index);
            }
        }
        return ext;
    }

    /**
     * 检测两个文件是否相同，逻辑：
     * 1. 检查文件本身是否存在
     * 2. 取两个文件的MD5比较
     *
     * @param file1
     * @param file2
     * @return false : 两个文件不一样或文件不存在
     * true : 两个文件一样
     */
    public static boolean isSameFile(File file1, File file2) {
        if (file1 != null && file2 != null) {
            String file1MD5 = MD5Util.getFileMD5(file1);
            String file2MD5 = MD5Util.getFileMD5(file2);
            // getFileMD5 returns "" when a file cannot be read, so two unreadable files are
            // reported as different rather than equal.
            if (!TextUtils.isEmpty(file1MD5) && !TextUtils.isEmpty(file2MD5)) {
                return file1MD5.equals(file2MD5);
            }
        }
        return false;
    }
}
