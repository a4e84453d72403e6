package com.letv.tracker2.util;

import android.net.Uri;

/**
 * The key/value table (columns _id, KEY, VALUE) that the debug tool (com.letv.debugtool) provides
 * to switch tracker logging and reporting, and where each tracker writes its debug info.
 */
public final class ExtInfo {

    private ExtInfo() {
    }

    public static final class Info {
        /**
         * Without com.letv.debugtool installed, no provider answers, so queries on this URI return
         * null.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://com.letv.debugtool.extinfo/info");

        private Info() {
        }
    }
}
