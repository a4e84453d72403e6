package com.letv.component.feedback;

import android.content.Context;

import java.io.File;

/**
 * Where the feedback logs are written.
 */
public final class LogPaths {

    private LogPaths() {
    }

    /**
     * Only builds the path under the app's private files dir; the directory is not created here.
     */
    public static String getLogDir(Context context) {
        return new File(context.getFilesDir(), "feedback_log").getAbsolutePath();
    }
}
