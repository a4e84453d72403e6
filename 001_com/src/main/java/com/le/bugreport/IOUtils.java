package com.le.bugreport;

import android.support.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * Small stream helpers used by the JSON writer and the HTTP code.
 */
class IOUtils {

    private static final int EOF = -1;

    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

    public static int copy(final Reader input, final Writer output) throws IOException {
        final char[] buffer = new char[DEFAULT_BUFFER_SIZE];
        // Counting in a long avoids overflow; a copy of more than Integer.MAX_VALUE chars still
        // completes but returns -1 instead of the count.
        long count = 0;
        int n;
        while (EOF != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }


    public static void close(@Nullable URLConnection conn) {
        // instanceof is false for null and for non-HTTP connections, so both are ignored.
        if (conn instanceof HttpURLConnection) {
            ((HttpURLConnection) conn).disconnect();
        }
    }


    public static void closeQuietly(@Nullable Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // Close failures are only logged, so callers in finally blocks never get a new
            // exception.
            Logger.logError("closeQuietly IOException:" + ioe.toString());
        }
    }


}
