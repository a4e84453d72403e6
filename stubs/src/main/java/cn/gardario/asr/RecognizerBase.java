/*
 * Stand-in for the speech recognizer engine of the ASR SDK (cn.gardario.asr, not served). No
 * recognizer is available here: start() reports the start, then ends with
 * ERROR_NO_RECOGNIZER; stop() ends a started session normally.
 */
package cn.gardario.asr;

import android.content.Context;

import cn.gardario.pro.USCRecognizerListener;

public abstract class RecognizerBase {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NO_RECOGNIZER = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;

    private USCRecognizerListener mListener;
    private int mState = STATE_IDLE;
    private int mTimeout;

    protected RecognizerBase(Context context, String appKey) {
    }

    protected int getRecognizerState() {
        return mState;
    }

    protected void setRecognizerListener(USCRecognizerListener listener) {
        mListener = listener;
    }

    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    public Object getOptionValue(int option) {
        return option == 0 ? Integer.valueOf(mTimeout) : null;
    }

    public void start() {
        mState = STATE_RECORDING;
        if (mListener != null) {
            mListener.onRecognizerStart();
        }
        mState = STATE_IDLE;
        onRecordingStopped();
        onRecognitionEnd(ERROR_NO_RECOGNIZER);
    }

    public void stop() {
        if (mState == STATE_RECORDING) {
            mState = STATE_IDLE;
            onRecordingStopped();
            onRecognitionEnd(ERROR_NONE);
        }
    }

    protected abstract void onRecognitionEnd(int errorCode);

    protected abstract void onRecordingData(boolean isLast, byte[] audio, int offset, int len);

    protected abstract void onRecordingStopped();

    protected abstract void onUserDataUploaded(int errorCode);
}
