/*
 * Stand-in for the ASR SDK's recognizer listener (cn.gardario.pro, not served).
 */
package cn.gardario.pro;

import java.util.List;

import cn.gardario.common.USCError;

public interface USCRecognizerListener {
    void onRecognizerStart();

    void onVADTimeout();

    void onUpdateVolume(int volume);

    void onResult(String result, boolean isLast);

    void onRecordingStop(List<byte[]> recordingData);

    void onUploadUserData(USCError error);

    void onEnd(USCError error);
}
