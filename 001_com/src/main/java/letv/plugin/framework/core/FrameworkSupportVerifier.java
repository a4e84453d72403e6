package letv.plugin.framework.core;

import android.content.Context;

/**
 * Whether this platform has the hidden framework classes the plugin framework works through
 * (ActivityThread and LoadedApk).
 */
final class FrameworkSupportVerifier {

    private FrameworkSupportVerifier() {
    }

    static boolean verifyFrameworkSupport(Context hostAppContext) {
        try {
            // LoadedApk is looked up by name and ActivityThread by reference; on a platform
            // lacking either, the error is caught and the answer is false.
            Class.forName("android.app.LoadedApk");
            return hostAppContext != null && android.app.ActivityThread.currentActivityThread() != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
