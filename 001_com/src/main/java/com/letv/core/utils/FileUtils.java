package com.letv.core.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.letv.core.thread.ThreadUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {
    /** Free space below this on external storage counts as full (30 MB). */
    private static final long MIN_EXTERNAL_FREE = 30L * 1024 * 1024;

    /** True while deleteFileInThread is running; image caches skip reads and writes meanwhile. */
    public static volatile boolean isDeleteing = false;

    public static boolean externalMemoryAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean externalMemoryFull() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() < MIN_EXTERNAL_FREE;
    }

    /** Free space, in MB, of the internal data storage (where plugins are installed). */
    public static long getAvailaleSize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    /** Free bytes on external storage; 0 when it is not mounted. */
    public static long getExternalStorageSpareQuantity() {
        if (!externalMemoryAvailable()) {
            return 0;
        }
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }

    /** Free bytes on the internal data storage. */
    public static long getDataSpareQuantity() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /** A download's file in the app's external download folder (null when there is none). */
    public static File getExternalDownloadFile(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir == null ? null : new File(dir, fileName);
    }

    /** A download's file in the app's internal cache folder. */
    public static File getInternalCacheFile(Context context, String fileName) {
        return new File(context.getCacheDir(), fileName);
    }

    public static boolean canRead() {
        return externalMemoryAvailable() && Environment.getExternalStorageDirectory().canRead();
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void deleteFileInThread(final File file) {
        isDeleteing = true;
        ThreadUtils.startRunInSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    deleteFile(file);
                } finally {
                    isDeleteing = false;
                }
            }
        });
    }

    /** Size in bytes of a file, or of all files under a folder. */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    public static String readFile(String path) {
        return readFile(new File(path));
    }

    public static String read(String path) {
        return readFile(new File(path));
    }

    /** Writes the text as UTF-8, replacing the file and creating its folders; false on failure. */
    public static boolean write(String content, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IOUtils.closeStream(out);
        }
    }

    /** Deletes everything inside the folder and keeps the folder itself. */
    public static void deleteFilesInDir(String dir) {
        File[] children = new File(dir).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    /**
     * Returns null if the file cannot be opened or read; otherwise every line ends with "\n",
     * including the last one.
     */
    public static String readFile(File file) {
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        String text = null;
        try {
            fis = new FileInputStream(file);
            // Decodes the file as UTF-8 whatever the platform default charset is.
            isr = new InputStreamReader(fis, "UTF-8");
            br = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();
            String line = br.readLine();
            while (line != null) {
                builder.append(line).append("\n");
                line = br.readLine();
            }
            text = builder.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Readers are closed outermost first; each close is guarded separately so one failure
            // does not skip the rest.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return text;
    }

    /** The whole asset as UTF-8 text, or null when it can't be read. */
    /** The app's cache folder on external storage (null when there is none). */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /** Deletes what the folder holds; the folder stays. */
    public static void cleanDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFile(file);
            }
        }
    }

    public static void copyFile(File src, File des) throws IOException {
        try (InputStream in = new FileInputStream(src); FileOutputStream out = new FileOutputStream(des)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static String getLocalAssetsConfigStr(Context context, String assetsFileName) {
        try (InputStream is = context.getAssets().open(assetsFileName)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** Whether the app's cache folder holds a file of that name. */
    public static boolean isFileExist(Context context, String fileName) {
        return getInternalCacheFile(context, fileName).exists();
    }
}
