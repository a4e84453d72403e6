package com.lecloud.uploadservice.utils;

import com.lecloud.uploadservice.exception.UploadException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs files and folders into one zip archive in a given folder.
 */
public class ZipCompressor {
    private final File mZipFile;
    /**
     * Bytes of files already packed, across all inputs of one compressExe call.
     */
    private long mTotalSize;

    public ZipCompressor(String dir, String zipName) {
        mZipFile = new File(dir, zipName);
    }

    /**
     * Packs the inputs (folders with their content) and returns the archive's path. Files are
     * taken in order until their sizes add up to maxSize bytes; the rest are left out.
     */
    public String compressExe(String[] inputPaths, int maxSize) throws UploadException {
        if (inputPaths == null || inputPaths.length == 0) {
            throw new UploadException("nothing to compress");
        }
        File dir = mZipFile.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new UploadException("can't create " + dir);
        }
        // Reset so a second call on the same compressor starts counting from zero.
        mTotalSize = 0;
        // An existing archive with the same name is overwritten.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(mZipFile))) {
            for (String path : inputPaths) {
                File file = new File(path);
                if (!file.exists()) {
                    // One missing input stops the whole call.
                    throw new UploadException("no such file: " + path);
                }
                add(out, file, file.getName(), maxSize);
            }
        } catch (IOException e) {
            // On a write failure, the partial archive is deleted before the error is thrown.
            mZipFile.delete();
            throw new UploadException("compress failed", e);
        }
        return mZipFile.getPath();
    }

    private void add(ZipOutputStream out, File file, String entryName, int maxSize) throws IOException {
        if (file.isDirectory()) {
            // Null when the folder cannot be listed; it is then skipped. An empty folder adds no
            // entry.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Entry names keep the path under the input's own name, e.g. logs/a/b.txt.
                    add(out, child, entryName + "/" + child.getName(), maxSize);
                }
            }
            return;
        }
        // A file that would go past maxSize is skipped, but later, smaller files can still fit.
        // With maxSize 100 and files of 60, 50 and 30 bytes, the 60 and 30 are packed.
        if (mTotalSize + file.length() > maxSize) {
            return;
        }
        mTotalSize += file.length();
        out.putNextEntry(new ZipEntry(entryName));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
