package com.letv.core.util;

import java.io.Closeable;

public final class StreamHelper {

    private StreamHelper() {
    }

    public static void closeQuietly(Closeable closeable) {
        // This delegates, with the same null and failure handling as IoUtils.closeQuietly.
        IoUtils.closeQuietly(closeable);
    }
}
