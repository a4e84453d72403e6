package com.letv.tv.vv.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The report queue's file: the reports not sent yet are kept in it and read back.
 */
public class FileHelper {

    /** The file to read, or null when it can't be opened. */
    public static InputStream readFile(String path) {
        try {
            return new FileInputStream(path);
        } catch (IOException e) {
            // A missing or unreadable file gives null, which readAll passes on as null.
            return null;
        }
    }

    /** All that the stream holds (the stream is closed then), or null for no stream. */
    public static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 only at the end; each pass copies just the n bytes read.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closed even when a read throws, so the caller need not close it.
            in.close();
        }
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean deleteDirectory(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first, since a folder deletes only when empty; their failures are
                // ignored and the result is the top file's own.
                delete(child);
            }
        }
        return file.delete();
    }

    /** Makes the text the file's whole content; false when it can't be written. */
    public static boolean writeFile(String path, String content) {
        OutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so the text replaces the content rather
            // than appending.
            out = new FileOutputStream(path);
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
