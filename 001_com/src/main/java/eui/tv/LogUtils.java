/*
 * Wraps android.util.Log so that each logger object prefixes its messages with a module label,
 * while all objects share one Logcat tag. Objects come only from the two getInstance factories,
 * which throw IllegalArgumentException for a null or empty module or tag. Each level method first
 * tests its own static switch and writes to Logcat. Then, when sSaveable is set, it hands the same
 * prefixed text to log2File, with the throwable's message appended when one is given. The switches
 * are process-wide statics, so setLogable, setSaveable and setTag affect every instance at once.
 */
package eui.tv;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtils {
    private static final String MODULE_DEFAULT = "default";

    /**
     * Public, so it can be reassigned directly as well as through setTag; every instance logs
     * under it.
     */
    public static String sTag = "TvSDK";
    /**
     * The master switch; isLogable reports it, but the log methods test only the per-level flags
     * below.
     */
    private static boolean sLogable = true;

    /**
     * Each level switch is copied from sLogable when the class is initialised and again by setLogable.
     */
    private static boolean LOGV_ON = sLogable;
    private static boolean LOGD_ON = sLogable;
    private static boolean LOGI_ON = sLogable;
    private static boolean LOGW_ON = sLogable;
    private static boolean LOGWTF_ON = sLogable;
    private static boolean LOGE_ON = sLogable;
    /**
     * Gates only the log2File copy; Logcat output depends on the level flags alone.
     */
    private static boolean sSaveable = true;

    private String mModuleTag;
    private static String sLogLock = "";

    private LogUtils() {
    }

    private LogUtils(String module, String moduleTag) {
        // For example, module "desktop" and tag "DesktopManager" give
        // "[desktop][DesktopManager]:".
        this.mModuleTag = "[" + module + "][" + moduleTag + "]:";
    }

    public static LogUtils getInstance(String moduleTag) {
        if (TextUtils.isEmpty(moduleTag)) {
            throw new IllegalArgumentException();
        }
        // Uses module "default", so tag "Foo" yields the prefix "[default][Foo]:".
        return new LogUtils(MODULE_DEFAULT, moduleTag);
    }

    public static LogUtils getInstance(String module, String moduleTag) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(moduleTag)) {
            throw new IllegalArgumentException();
        }
        return new LogUtils(module, moduleTag);
    }

    public void v(String msg) {
        if (LOGV_ON) {
            // Reassigning the parameter means Logcat and the file copy both get the prefixed text;
            // a null msg becomes the prefix followed by "null".
            msg = this.mModuleTag + msg;
            Log.v(sTag, msg);
            if (sSaveable) {
                this.log2File(msg);
            }
        }
    }

    public void v(String msg, Throwable tr) {
        if (LOGV_ON) {
            msg = this.mModuleTag + msg;
            // Logcat receives the full throwable, but the file copy only appends tr.getMessage(),
            // which may itself be null and then prints as "null".
            Log.v(sTag, msg, tr);
            if (sSaveable) {
                if (tr != null) {
                    msg = msg + "\n" + tr.getMessage();
                }
                this.log2File(msg);
            }
        }
    }

    public void d(String msg) {
        if (LOGD_ON) {
            msg = this.mModuleTag + msg;
            Log.d(sTag, msg);
            if (sSaveable) {
                this.log2File(msg);
            }
        }
    }

    public void d(String msg, Throwable tr) {
        if (LOGD_ON) {
            msg = this.mModuleTag + msg;
            Log.d(sTag, msg, tr);
            if (sSaveable) {
                if (tr != null) {
                    msg = msg + "\n" + tr.getMessage();
                }
                this.log2File(msg);
            }
        }
    }

    public void i(String msg) {
        if (LOGI_ON) {
            msg = this.mModuleTag + msg;
            Log.i(sTag, msg);
            if (sSaveable) {
                this.log2File(msg);
            }
        }
    }

    public void i(String msg, Throwable tr) {
        if (LOGI_ON) {
            msg = this.mModuleTag + msg;
            Log.i(sTag, msg, tr);
            if (sSaveable) {
                if (tr != null) {
                    msg = msg + "\n" + tr.getMessage();
                }
                this.log2File(msg);
            }
        }
    }

    public void w(String msg) {
        if (LOGW_ON) {
            msg = this.mModuleTag + msg;
            Log.w(sTag, msg);
            if (sSaveable) {
                this.log2File(msg);
            }
        }
    }

    public void w(Throwable tr) {
        if (LOGW_ON) {
            // With no message, the module prefix alone is used as the Logcat text, and a null
            // throwable skips the file copy entirely.
            Log.w(sTag, mModuleTag, tr);
            if (tr != null && sSaveable) {
                this.log2File(this.mModuleTag + "\n" + tr.getMessage());
            }
        }
    }

    public void w(String msg, Throwable tr) {
        if (LOGW_ON) {
            msg = this.mModuleTag + msg;
            Log.w(sTag, msg, tr);
            if (sSaveable) {
                if (tr != null) {
                    msg = msg + "\n" + tr.getMessage();
                }
                this.log2File(msg);
            }
        }
    }

    public void wtf(String msg) {
        if (LOGWTF_ON) {
            msg = this.mModuleTag + msg;
            // Follows the same flow as the other levels, gated by its own LOGWTF_ON flag.
            Log.wtf(sTag, msg);
            if (sSaveable) {
                this.log2File(msg);
            }
        }
    }

    public void wtf(Throwable tr) {
        if (LOGWTF_ON) {
            Log.wtf(sTag, mModuleTag, tr);
            if (tr != null && sSaveable) {
                this.log2File(this.mModuleTag + "\n" + tr.getMessage());
            }
        }
    }

    public void wtf(String msg, Throwable tr) {
        if (LOGWTF_ON) {
            msg = this.mModuleTag + msg;
            Log.wtf(sTag, msg, tr);
            if (sSaveable) {
                if (tr != null) {
                    msg = msg + "\n" + tr.getMessage();
                }
                this.log2File(msg);
            }
        }
    }

    public void e(String msg) {
        if (LOGE_ON) {
            msg = this.mModuleTag + msg;
            Log.e(sTag, msg);
            if (sSaveable) {
                this.log2File(msg);
            }
        }
    }

    public void e(Throwable tr) {
        if (LOGE_ON) {
            Log.e(sTag, mModuleTag, tr);
            if (tr != null && sSaveable) {
                this.log2File(this.mModuleTag + "\n" + tr.getMessage());
            }
        }
    }

    public void e(String msg, Throwable tr) {
        if (LOGE_ON) {
            msg = this.mModuleTag + msg;
            Log.e(sTag, msg, tr);
            if (sSaveable) {
                if (tr != null) {
                    msg = msg + "\n" + tr.getMessage();
                }
                this.log2File(msg);
            }
        }
    }

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static boolean isLogable() {
        return sLogable;
    }

    /**
     * All six level flags are set together, and since only this method changes them, no single
     * level can be turned on alone.
     */
    public static void setLogable(boolean logable) {
        sLogable = logable;
        LOGV_ON = logable;
        LOGD_ON = logable;
        LOGI_ON = logable;
        LOGW_ON = logable;
        LOGWTF_ON = logable;
        LOGE_ON = logable;
    }

    public static boolean isSaveable() {
        return sSaveable;
    }

    /**
     * Turning this off stops file copies at every level but leaves Logcat output unchanged.
     */
    public static void setSaveable(boolean saveable) {
        sSaveable = saveable;
    }

    public void log2File(String str) {
    }


}
