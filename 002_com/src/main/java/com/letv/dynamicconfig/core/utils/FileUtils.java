package com.letv.dynamicconfig.core.utils;

import com.letv.core.util.FileDeleter;
import com.letv.core.util.IoUtils;
import com.letv.coresdk.domain.FileUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            FileDeleter.deleteRecursively(file);
        }
    }

    /**
     * Deletes what the directory holds and keeps the directory.
     */
    public static void deleteFilesInDir(String dir) {
        File[] children = new File(dir).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /**
     * Writes the text as UTF-8, creating the parent directories; false on failure.
     */
    public static boolean write(String content, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write((content == null ? "" : content).getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * Reads a UTF-8 text file; null when it cannot be read.
     */
    public static String read(String path) {
        return FileUtils2.readFileToString(new File(path));
    }
}
