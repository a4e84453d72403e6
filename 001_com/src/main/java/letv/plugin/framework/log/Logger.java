package letv.plugin.framework.log;

import android.util.Log;

/**
 * Log of the plugin framework: one instance per class, each line tagged with the framework's tag
 * and the class's name.
 */
public class Logger {
    private static final String FRAMEWORK_TAG = "PluginFramework";
    private final String mTag;

    public Logger(String tag) {
        // Every tag starts with the framework's own, so "Foo" gives "PluginFramework-Foo" and one
        // log filter catches all framework lines.
        mTag = FRAMEWORK_TAG + "-" + tag;
    }

    public void d(String msg) {
        Log.d(mTag, msg);
    }

    public void i(String msg) {
        Log.i(mTag, msg);
    }

    public void w(String msg) {
        Log.w(mTag, msg);
    }

    public void e(String msg) {
        Log.e(mTag, msg);
    }
}
