package letv.plugin.framework.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and stream helpers of the plugin framework.
 */
public class IOUtils {

    /**
     * The folder of that name in the app's private files, with a trailing separator.
     */
    public static String getPrivateFilesDir(Context context, String name) {
        // Only builds the path; the folder is not created here. The trailing separator lets
        // callers append a file name directly.
        return new File(context.getFilesDir(), name).getAbsolutePath() + File.separator;
    }

    public static boolean createDir(String path) {
        return createDir(path, false);
    }

    /**
     * Makes the folder (and its parents) if it is missing; with clearFile, a plain file standing
     * in its place is deleted first.
     */
    public static boolean createDir(String path, boolean clearFile) {
        File dir = new File(path);
        // Without clearFile, a file standing in the way makes mkdirs fail and the result false.
        if (dir.isFile() && clearFile) {
            dir.delete();
        }
        // Also true when the folder already existed.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static void deleteFileOrDir(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // A folder is emptied first, since delete fails on a non-empty one.
        if (file.isDirectory()) {
            clearDir(file);
        }
        file.delete();
    }

    /**
     * Deletes what the folder holds and keeps the folder.
     */
    public static void clearDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Recurses into subfolders; a delete that fails is ignored.
                deleteFileOrDir(child);
            }
        }
    }

    /**
     * Copies the file, making the target's folder; true when the whole file was copied.
     */
    public static boolean copyFile(String from, String to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File target = new File(to);
            File parent = target.getParentFile();
            if (parent != null) {
                // The result of mkdirs is ignored; a missing folder shows up when the open below
                // fails.
                parent.mkdirs();
            }
            in = new FileInputStream(from);
            // The target is overwritten, not appended to; after a failure it may hold part of the
            // file.
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Both streams are closed on every path, whichever one failed to open.
            closeStream(in);
            closeStream(out);
        }
    }

    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
