/*
 * Wraps one shared USCRecognizer: start and stop broadcasts drive recognition, and the
 * recognizer's callbacks are passed on to a single VoiceInputListener. Calls must come in order:
 * init() first, then setVoiceInputListener before any recognition runs, since the callbacks use
 * the listener without a null check. onResume registers the broadcast receiver and onPause removes
 * it.
 */
package com.letv.leso.common.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.gardario.common.USCError;
import cn.gardario.pro.USCRecognizer;
import cn.gardario.pro.USCRecognizerListener;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;

import java.util.List;

public class VoiceInputEngine implements USCRecognizerListener {

    /**
     * Created by init(). Every other static method dereferences it, so calling one before init()
     * throws NullPointerException.
     */
    private static VoiceInputEngine _sInstance;

    private final Context mContext;
    private VoiceInputListener mVoiceInputListener;
    /**
     * Stays null if the constructor fails, and the receiver then ignores broadcasts.
     */
    private USCRecognizer mVoiceRecognizer;

    private final BroadcastReceiver mVoiceInputReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (mVoiceRecognizer != null) {
                // Any action other than the start action, which with this filter means the stop
                // action, stops recognition.
                if (action.equals("com.letv.start.voice")) {
                    mVoiceRecognizer.start();
                } else {
                    mVoiceRecognizer.stop();
                }
            }
            // This only has an effect on an ordered broadcast, where it keeps later receivers from
            // getting the broadcast.
            abortBroadcast();
        }
    };

    public interface VoiceInputListener {
        public void onVoiceInputStart();

        public void onVoiceInputResult(String result, boolean isEnd);

        public void onVoiceInputStop();
        
        public void onVoiceVolumeLevel(int level);
    }

    public static void init() {
        if (_sInstance == null) {
            _sInstance = new VoiceInputEngine();
        }
    }

    /**
     * Registers the receiver again on each call, so it relies on a matching onPause in between.
     */
    public static void onResume() {
        _sInstance.registerVoiceInputBroadcast();
    }

    public static void onPause() {
        try {
            // Exceptions are swallowed, so calling onPause without an earlier onResume does not
            // fail.
            _sInstance.mContext.unregisterReceiver(_sInstance.mVoiceInputReceiver);
        } catch (Exception e) {
        }
    }

    public static void setVoiceInputListener(VoiceInputListener l) {
        _sInstance.mVoiceInputListener = l;
    }

    private VoiceInputEngine() {
        // Uses the application context, so the singleton does not hold on to an activity.
        mContext = ContextProvider.getApplicationContext();
        try {
            Logger.print("VoiceInputEngine", "init USCRecognizer");
            mVoiceRecognizer = new USCRecognizer(mContext, "YOUR_USC_APP_KEY");
            Logger.print("VoiceInputEngine", "init USCRecognizer success");
            mVoiceRecognizer.setListener(this);
        }catch(Throwable t) {
            Logger.print("VoiceInputEngine", "init USCRecognizer failed!");
            t.printStackTrace();
        }
    }

    private void registerVoiceInputBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.letv.start.voice");
        filter.addAction("com.letv.stop.voice");
        mContext.registerReceiver(mVoiceInputReceiver, filter);
    }

    @Override
    public void onRecognizerStart() {
        // Throws NullPointerException if setVoiceInputListener has not been called with a
        // listener.
        mVoiceInputListener.onVoiceInputStart();
    }

    @Override
    public void onUpdateVolume(int newVolume) {
        int level = 0;
        // Rounds up to whole tens: 0 gives 0, 40 gives 4, 41 gives 5 and 99 gives 10.
        if (newVolume % 10 == 0) {
            level = newVolume / 10;
        } else {
            level = newVolume / 10 + 1;
        }
        mVoiceInputListener.onVoiceVolumeLevel(level);
    }

    /**
     * The VAD timeout, the raw recording buffer and user-data upload results are not used.
     */
    @Override
    public void onVADTimeout() {
    }

    @Override
    public void onRecordingStop(List<byte[]> recordingBuffer) {
    }

    @Override
    public void onResult(String result, boolean isEnd) {
        if (result != null && result.length() > 0) {
            // The check finds "。" anywhere in the text, but it removes only the final character.
            // For example, "你好。" becomes "你好".
            if(result.lastIndexOf("。") != -1) {
                result = result.substring(0, result.length() - 1);
            } 
        }
        mVoiceInputListener.onVoiceInputResult(result, isEnd);
    }

    @Override
    public void onUploadUserData(USCError error) {
    }

    @Override
    public void onEnd(USCError error) {
        // Called when recognition ends; the error argument is not passed on to the listener.
        mVoiceInputListener.onVoiceInputStop();
    }

}
