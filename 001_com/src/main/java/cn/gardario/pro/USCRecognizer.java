/*
 * Wraps the recognizer base class and passes its end and upload callbacks to one listener, with
 * the integer codes turned into errors through ErrorCodes. When recording data is enabled, audio
 * chunks are buffered during a session and a copy of the buffer goes to the listener once
 * recording stops. start() empties the buffer after the base start, so each session buffers its
 * own audio.
 */
package cn.gardario.pro;

import android.content.Context;

import cn.gardario.asr.RecognizerBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class USCRecognizer extends RecognizerBase {

	private USCRecognizerListener listener;
    /**
     * Chunks from the current session; filled only while recordingDataEnabled is true and emptied
     * by start().
     */
    private ArrayList<byte[]> recordingData = new ArrayList<byte[]>();
	private boolean recordingDataEnabled = false;

	public USCRecognizer(Context context, String appKey) {
		super(context, appKey);
	}

	@Override
    protected int getRecognizerState() {
		return super.getRecognizerState();
	}

	@Override
	protected void onRecognitionEnd(int errorCode) {
		if (listener != null) {
			listener.onEnd(ErrorCodes.getError(errorCode));
		}
	}

	@Override
    protected void onRecordingData(boolean isLast, byte[] audio, int offset, int len) {
		// audio chunks are only kept when recording data was enabled
		if (recordingDataEnabled) {
			recordingData.add(audio);
		}
	}

	@Override
	protected void onRecordingStopped()  {
		if (recordingDataEnabled && listener != null) {
            // Hands the listener a new list, so a later start() clearing the buffer leaves what
            // the listener received intact.
            listener.onRecordingStop(new ArrayList<byte[]>(recordingData));
        }
	}

	@Override
	protected void onUserDataUploaded(int errorCode) {
		if (listener != null) {
			listener.onUploadUserData(ErrorCodes.getError(errorCode));
		}
	}

	@Override
	public Object getOptionValue(int option) {
		return super.getOptionValue(option);
	}

	public void setListener(USCRecognizerListener listener) {
        // The base class gets the listener for its own callbacks, and the field lets the overrides
        // here reach it too.
        super.setRecognizerListener(listener);
        this.listener = listener;
    }

	public void setRecordingDataEnable(boolean enable) {
        recordingDataEnabled = enable;
    }

    @Override
	public void setTimeout(int timeout) {
		super.setTimeout(timeout);
	}

	/**
	 * Passes the user data to the static UserDataStore rather than keeping it on this instance.
	 */
	public void setUserData(Map<Integer, List<String>> userData) {
        UserDataStore.setUserData(userData);
    }

	@Override
	public void start() {
		super.start();
		recordingData.clear();
	}
}
