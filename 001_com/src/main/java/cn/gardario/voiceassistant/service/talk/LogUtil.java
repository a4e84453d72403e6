package cn.gardario.voiceassistant.service.talk;

import android.util.Log;

/**
 * Debug log of the full-voice SDK.
 */
final class LogUtil {
    private LogUtil() {
    }

    static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
