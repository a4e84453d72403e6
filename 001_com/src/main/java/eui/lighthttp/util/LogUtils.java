/*
 * Wraps android.util.Log so every message goes out under one shared tag with a per-instance
 * "[module][tag]:" prefix. Instances come only from getInstance. The level switches, the tag and
 * the save flag are static, so changing them affects every instance at once. Each level method
 * checks its switch, prefixes the message and logs it. When saving is on, it also passes the text
 * and any exception message to log2File.
 */
package eui.lighthttp.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 1.联网线程日志封装类。
 */

public final class LogUtils {

    /**
     * Module name used by the one-argument getInstance.
     */
    private static final String MODULE_DEFAULT = "default";

    /**
     * Logcat tag shared by every instance. It is public and can also be replaced through setTag.
     */
    public static String sTag = "LightHttp";
    /**
     * Read once at class load to seed the six level switches below, and reported by isLogable.
     */
    private static boolean sLogable = true;

    /**
     * Only setLogable changes these switches after startup, and it sets all six together.
     */
    private static boolean LOGV_ON = sLogable;

    private static boolean LOGD_ON = sLogable;

    private static boolean LOGI_ON = sLogable;

    private static boolean LOGW_ON = sLogable;
    private static boolean LOGWTF_ON = sLogable;

    private static boolean LOGE_ON = sLogable;

    // 是否保存log。
    private static boolean sSaveable = false;

    private static String sLogLock = "";

    /**
     * Built once in the constructor. For example, module "net" and tag "Post" give "[net][Post]:".
     */
    private String mModuleTag;

    private LogUtils() {

    }

    private LogUtils(final String moduleName, final String tag) {
        mModuleTag = "[" + moduleName + "][" + tag + "]:";
    }

    /**
     * TextUtils.isEmpty rejects both null and "" with IllegalArgumentException. The prefix then
     * becomes "[default][tag]:".
     */
    public static LogUtils getInstance(final String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException();
        }

        return new LogUtils(MODULE_DEFAULT, tag);
    }

    /**
     * Both names must be non-empty. Each call returns a new instance rather than a cached one.
     */
    public static LogUtils getInstance(final String moduleName, final String tag) {
        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException();
        }

        return new LogUtils(moduleName, tag);
    }

    /**
     * A null msg is appended by string concatenation, so it appears as "null" after the prefix.
     */
    public void v(String msg) {
        if (LOGV_ON) {
            String tmpMsg = mModuleTag + msg;
            Log.v(sTag, tmpMsg);
            if (sSaveable) {
                log2File(tmpMsg);
            }
        }
    }

    /**
     * The saved text gets the exception's message on a new line, not its stack trace. A null e
     * saves only the prefixed message.
     */
    public void v(String msg, Throwable e) {
        if (LOGV_ON) {
            String tmpMsg = mModuleTag + msg;
            Log.v(sTag, tmpMsg, e);
            if (sSaveable) {
                if (e != null) {
                    log2File(tmpMsg + "\n" + e.getMessage());
                } else {
                    log2File(tmpMsg);
                }
            }
        }
    }

    public void d(String msg) {
        if (LOGD_ON) {
            String tmpMsg = mModuleTag + msg;
            Log.d(sTag, tmpMsg);
            if (sSaveable) {
                log2File(tmpMsg);
            }
        }
    }

    public void d(String msg, Throwable e) {
        if (LOGD_ON) {
            String tmpMsg = mModuleTag + msg;
            Log.d(sTag, tmpMsg, e);
            if (sSaveable) {
                if (e != null) {
                    log2File(tmpMsg + "\n" + e.getMessage());
                } else {
                    log2File(tmpMsg);
                }
            }
        }
    }

    public void i(String msg) {
        if (LOGI_ON) {
            String tmpMsg = mModuleTag + msg;
            Log.i(sTag, tmpMsg);
            if (sSaveable) {
                log2File(tmpMsg);
            }
        }
    }

    public void i(String msg, Throwable e) {
        if (LOGI_ON) {
            String tmpMsg = mModuleTag + msg;
            Log.i(sTag, tmpMsg, e);
            if (sSaveable) {
                if (e != null) {
                    log2File(tmpMsg + "\n" + e.getMessage());
                } else {
                    log2File(tmpMsg);
                }
            }
        }
    }

    public void w(String msg) {
        if (LOGW_ON) {
            String tmpMsg = mModuleTag + msg;
            Log.w(sTag, tmpMsg);
            if (sSaveable) {
                log2File(tmpMsg);
            }
        }
    }

    /**
     * The bare prefix serves as the Logcat message. Nothing is saved when e is null, even with
     * saving on.
     */
    public void w(Throwable e) {
        if (LOGW_ON) {
            Log.w(sTag, mModuleTag, e);

            if (e != null && sSaveable) {
                log2File(mModuleTag + "\n" + e.getMessage());
            }
        }
    }

    public void w(String msg, Throwable e) {
        if (LOGW_ON) {
            String tmpMsg = mModuleTag + msg;
            Log.w(sTag, tmpMsg, e);
            if (sSaveable) {
                if (e != null) {
                    log2File(tmpMsg + "\n" + e.getMessage());
                } else {
                    log2File(tmpMsg);
                }
            }
        }
    }

    /**
     * Depending on system settings, Log.wtf may end the process, so use it only for conditions
     * that must never happen.
     */
    public void wtf(String msg) {
        if (LOGWTF_ON) {
            String tmpMsg = mModuleTag + msg;
            Log.wtf(sTag, tmpMsg);
            if (sSaveable) {
                log2File(tmpMsg);
            }
        }
    }

    public void wtf(Throwable e) {
        if (LOGWTF_ON) {
            Log.wtf(sTag, mModuleTag, e);

            if (e != null && sSaveable) {
                log2File(mModuleTag + "\n" + e.getMessage());
            }
        }
    }

    public void wtf(String msg, Throwable e) {
        if (LOGWTF_ON) {
            String tmpMsg = mModuleTag + msg;
            Log.wtf(sTag, tmpMsg, e);
            if (sSaveable) {
                if (e != null) {
                    log2File(tmpMsg + "\n" + e.getMessage());
                } else {
                    log2File(tmpMsg);
                }
            }
        }
    }

    /**
     * Errors are logged only while the switch set by setLogable is on, like every other level.
     */
    public void e(String msg) {
        if (LOGE_ON) {
            String tmpMsg = mModuleTag + msg;
            Log.e(sTag, tmpMsg);
            if (sSaveable) {
                log2File(tmpMsg);
            }
        }
    }

    public void e(Throwable e) {
        if (LOGE_ON) {
            Log.e(sTag, mModuleTag, e);

            if (e != null && sSaveable) {
                log2File(mModuleTag + "\n" + e.getMessage());
            }
        }
    }

    public void e(String msg, Throwable e) {
        if (LOGE_ON) {
            String tmpMsg = mModuleTag + msg;
            Log.e(sTag, tmpMsg, e);

            if (sSaveable) {
                if (e != null) {
                    log2File(tmpMsg + "\n" + e.getMessage());
                } else {
                    log2File(tmpMsg);
                }
            }
        }
    }

    // Writing logs to a file is not implemented.
    public void log2File(String logStr) {
    }

    /**
     * Existing instances keep their own prefix and only the shared Logcat tag changes.
     */
    public static void setTag(String msg) {
        sTag = msg;
    }

    /**
     * Returns the last value given to setLogable, or true if it was never called.
     */
    public static boolean isLogable() {
        return sLogable;
    }

    /**
     * Levels cannot be switched one by one through this class, since this is their only setter.
     */
    public static void setLogable(boolean enabled) {
        LOGV_ON = enabled;
        LOGD_ON = enabled;
        LOGI_ON = enabled;
        LOGW_ON = enabled;
        LOGWTF_ON = enabled;
        LOGE_ON = enabled;

        sLogable = enabled;
    }

    public static boolean isSaveable() {
        return sSaveable;
    }

    /**
     * Only decides whether messages also reach log2File; Logcat output is unaffected.
     */
    public static void setSaveable(boolean enabled) {
        sSaveable = enabled;
    }
}
