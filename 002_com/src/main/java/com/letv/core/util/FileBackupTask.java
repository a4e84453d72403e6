/*
 * Serializes a map to JSON and writes it to a file when run, or deletes that file when the map is
 * null. Errors during the write are logged and swallowed. Afterwards it always calls
 * PreferenceHelper.flushLocked while holding PreferenceHelper.lock.
 */
package com.letv.core.util;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * flush配置信息到backup文件
 */
final class FileBackupTask implements Runnable {

    final String filePath;
    final Map data;

    FileBackupTask(String filePath, Map data) {
        this.filePath = filePath;
        this.data = data;
    }

    @Override
    public final void run() {
        FileOutputStream out = null;
        try {
            File file = new File(filePath);
            // A null map means the backup should no longer exist, so the file is deleted and
            // nothing is written.
            if (data == null) {
                file.delete();
                out = null;
            } else {
                String text = JSON.toJSONString(data);

                // create parent directory if needed
                if (file.getParentFile() != null && !file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }

                // delete invalid file
                if (file.isDirectory()) {
                    FileDeleter.deleteRecursively(file);
                }

                // A directory at the path was removed above, because a FileOutputStream cannot be
                // opened on a directory; opening the file truncates any earlier backup.
                out = new FileOutputStream(file);
                out.write(text.getBytes());
                PreferenceHelper.logger.info("backup succeed: " + text);
            }
        } catch (Exception e) {
            PreferenceHelper.logger.info("backup failed: " + e);
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(out);
        }
        // Runs after the stream is closed in finally, whether the backup succeeded, failed or
        // deleted the file.
        synchronized (PreferenceHelper.lock) {
            PreferenceHelper.flushLocked();
        }
    }
}
