package com.letv.core.http;

import com.letv.core.error.ServerIOException;

/**
 * The oldest version's blocking GET (its search and terminal requests call it off the main
 * thread): the answer's body, asked for again up to the given number of times while none comes.
 */
public final class PoolingClientConnectionManager {

    private PoolingClientConnectionManager() {
    }

    public static String doHttpGet(String url) throws ServerIOException {
        return doHttpGet(url, 1);
    }

    /** Throws when no try got an answer with status 200. */
    public static String doHttpGet(String url, int tries) throws ServerIOException {
        // With Math.max, tries of 0 or less still sends one request. For example, tries 3 sends at
        // most three requests, one after another, each blocking.
        for (int i = 0; i < Math.max(1, tries); i++) {
            String body = HttpHelper.getInstance().get(url);
            // A null body counts as no answer and leads to the next try.
            if (body != null) {
                return body;
            }
        }
        throw new ServerIOException("no answer from " + url);
    }
}
