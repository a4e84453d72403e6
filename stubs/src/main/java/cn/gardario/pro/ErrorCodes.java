/*
 * Stand-in for the ASR SDK's error table (cn.gardario.pro, not served).
 */
package cn.gardario.pro;

import cn.gardario.asr.RecognizerBase;
import cn.gardario.common.USCError;

final class ErrorCodes {
    /** Null for success. */
    static USCError getError(int code) {
        if (code == RecognizerBase.ERROR_NONE) {
            return null;
        }
        return new USCError(code, code == RecognizerBase.ERROR_NO_RECOGNIZER ? "no recognizer" : "error " + code);
    }
}
