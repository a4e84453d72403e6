package com.letv.core.util;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {

    private IoUtils() {
    }

    /**
     * Closes the stream, if any, and ignores a failure to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * This is the same as closeQuietly: a failure to close is swallowed, never thrown.
     */
    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }
}
