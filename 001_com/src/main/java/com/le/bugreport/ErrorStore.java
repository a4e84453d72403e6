package com.le.bugreport;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps each error as one JSON file in the app's files until it is sent. flush sends all saved
 * files in one report on a background thread and deletes them once the server took them; after a
 * network error or a refused report they stay for the next flush.
 */
class ErrorStore {

    private static final String DIR_NAME = "bugreport";

    private final File dir;
    /**
     * A single thread, so flushes run one at a time and two flushes never send the same files at
     * once.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();

    ErrorStore(@NonNull Context context) {
        dir = new File(context.getFilesDir(), DIR_NAME);
    }

    /**
     * Runs on the crashing thread, so the file is written at once.
     */
    void save(@NonNull Error error) {
        // Made on every save in case the directory is gone; it does nothing when the directory
        // exists.
        dir.mkdirs();
        // Named by the time of saving, so the names sort oldest first.
        File file = new File(dir, System.currentTimeMillis() + ".json");
        JsonStream stream = null;
        try {
            stream = new JsonStream(new FileWriter(file));
            error.toStream(stream);
            Logger.logInfo("saved error:" + file.getName());
        } catch (IOException e) {
            Logger.logWarningWithThrowable("save error failed", e);
        } finally {
            // Closes the writer even when writing failed.
            IOUtils.closeQuietly(stream);
        }
    }

    void flush() {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                // Listed once before sending, so files saved during the send stay for the next
                // flush.
                File[] files = dir.listFiles();
                if (files == null || files.length == 0) {
                    return;
                }
                try {
                    HttpClient.post(SDKConfig.getDomainUrl(), new HttpReportParams(files).buildParams().toString());
                    for (File file : files) {
                        file.delete();
                    }
                    Logger.logInfo("sent errors:" + files.length);
                } catch (HttpClient.NetworkException | HttpClient.BadResponseException e) {
                    Logger.logWarning("send errors failed:" + e.getMessage());
                }
            }
        });
    }
}
