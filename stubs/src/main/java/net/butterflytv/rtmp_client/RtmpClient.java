/*
 * Stand-in for net.butterflytv.rtmp_client.RtmpClient (librtmp-client 0.2.x; not served).
 */
package net.butterflytv.rtmp_client;

import java.io.IOException;

/**
 * librtmp is a native library that this program does not hold: open fails (a negative result),
 * and read and close have no stream.
 */
public class RtmpClient {
    public int open(String url, boolean isPublishMode) {
        return -1;
    }

    public int read(byte[] data, int offset, int size) throws IOException {
        throw new IOException("no rtmp stream open");
    }

    public void close() {
    }
}
