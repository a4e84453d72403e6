package com.letv.tracker2.util;

import java.io.File;

/**
 * Removes saved messages that could not be sent for a week (unsent and interval folders), so a TV
 * that is never online does not fill its cache.
 */
public class CleanUpThread extends Thread {

    private static final String TAG = "CleanUp";
    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which is one week.
     */
    static final long MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000;

    public CleanUpThread() {
        super("AgnesCleanUp");
    }

    @Override
    public void run() {
        long oldest = System.currentTimeMillis() - MAX_AGE_MS;
        int removed = cleanUp(MessageUtil.getUnsentPath(), oldest) + cleanUp(MessageUtil.getItvPath(), oldest);
        TrackerLog.log(TAG, "removed " + removed + " old message files");
    }

    private static int cleanUp(String dirPath, long oldest) {
        // A null path, or a folder that is missing or unreadable, gives null, and nothing is
        // removed.
        File[] files = dirPath == null ? null : new File(dirPath).listFiles();
        int removed = 0;
        if (files != null) {
            for (File file : files) {
                // Counts only plain files older than the cutoff whose delete succeeds. Subfolders
                // are kept.
                if (file.isFile() && file.lastModified() < oldest && file.delete()) {
                    removed++;
                }
            }
        }
        return removed;
    }
}
