package com.letv.core.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers. Callers own the streams opened here and close them.
 */
public class IOUtils {

    private IOUtils() {
    }

    /** Closes the stream if there is one; a failure to close is ignored. */
    public static void closeStream(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            // Only IOException is caught; a runtime exception from close still propagates.
            e.printStackTrace();
        }
    }

    /**
     * This creates the file or truncates it to empty; closeStream can close it.
     */
    public static java.io.FileOutputStream openOutputStream(java.io.File file) throws IOException {
        return new java.io.FileOutputStream(file);
    }

    public static java.io.FileInputStream openInputStream(java.io.File file) throws IOException {
        return new java.io.FileInputStream(file);
    }
}
