package cn.gardario.voiceassistant.service.talk;

import android.util.Log;

/**
 * Debug log of the voice SDK.
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        // msg must not be null; Log.d throws on a null message.
        Log.d(tag, msg);
    }
}
