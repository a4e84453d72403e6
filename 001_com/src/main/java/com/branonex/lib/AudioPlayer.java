package com.branonex.lib;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;

import com.branonex.lib.utils.SoundInkTVSDKLog;

/**
 * Initialize player and handle player parameter
 */
final class AudioPlayer implements AudioIPlayComplete {
    private static final String TAG = "AudioPlayer";
    private AudioTrack mAudioTrack;

    private static final AudioPlayer mAudioPlayer =new AudioPlayer();

    /**
     * PCM samples to play; replaced by every prepare call, even when the track already exists.
     */
    private short[] mData;

    private boolean mBReady = false;
    private PlayAudioThread mPlayAudioThread;
    private boolean mThreadExitFlag = false;

    private int mPlayState = AudioPlayState.MPS_UNINIT;


    private AudioPlayer() {

    }

    static AudioPlayer getInstance() {
        return mAudioPlayer;
    }

    //set PCM data
    void setData(short[] data) {
        mData = data;
    }

    /**
     * release initialized parameter
     * @return always true
     */
    boolean release() {
        stop();
        releaseAudioTrack();

        mBReady = false;
        setPlayState(AudioPlayState.MPS_UNINIT);

        return true;
    }

    /**
     * prepare initialized parameter for passed data
     * @param data valid data
     * @return true on success, false if the audio track could not be created
     */
    boolean prepare(short[] data){
        setData(data);

        // The AudioTrack is created only once per release cycle; later data of another length
        // reuses the old buffer size.
        if(!mBReady){
            try {
                createAudioTrack();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            mBReady = true;
            setPlayState(AudioPlayState.MPS_PREPARE);
        }

        return true;
    }

    /**
     * play the passed audio data
     * @param data audio data
     * @return true on success, false if there is no data
     */
    boolean play(short[] data) {
        // The result of prepare is ignored; after a failed track creation the state stays UNINIT,
        // so no thread is started.
        prepare(data);

        if(mData == null){
            SoundInkTVSDKLog.insertLog("rescourse buffer data is null", 1);
            return false;
        }

        // Playing from PLAYING or UNINIT does nothing; only PREPARE and PAUSE start playback.
        switch(mPlayState){
            case AudioPlayState.MPS_PREPARE:
                setPlayState(AudioPlayState.MPS_PLAYING);
                startThread();
                break;
            case AudioPlayState.MPS_PAUSE:
                setPlayState(AudioPlayState.MPS_PLAYING);
                startThread();
                break;
        }

        return true;
    }

    /**
     * stop audio play
     * @return always true
     */
    boolean stop(){
        setPlayState(AudioPlayState.MPS_PREPARE);
        stopThread();
        return true;
    }

    /**
     * Synchronized so state changes from the caller and the play thread are seen in order; every
     * change also posts a log message.
     */
    private synchronized void setPlayState(int state){
        mPlayState = state;

        if(handler != null){
            Message msg = handler.obtainMessage(STATE_MSG_ID);
            msg.obj = mPlayState;
            msg.sendToTarget();
        }
    }

    /**
     *
     * init the AudioTrack param for audio PCM
     */
    private void createAudioTrack() throws Exception {

        try{
            SoundInkTVSDKLog.insertLog("AudioPlayer:mData.length=" + mData.length, 2);
            // static mode buffer size in bytes, less the 44 leading bytes that are skipped
            int buffsize = 2*mData.length-44;
            mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, //sound source identify
                                                      AudioParam.AUDIO_PARAM_FREQUENCY, //sample rate
                                                      AudioParam.AUDIO_PARAM_CHANNEL, //audio play channel
                                                      AudioFormat.ENCODING_PCM_16BIT, //sample bit
                                                      buffsize, //buffer size
                                                      AudioTrack.MODE_STATIC);
        }catch(Exception e){
            SoundInkTVSDKLog.insertLog("AudioPlayer:createAudioTrack Exception:" + e, 1);
            throw e;
        }

        SoundInkTVSDKLog.insertLog("AudioPlayer:mAudioTrack==" + mAudioTrack, 2);
    }

    /**
     * start a thread that writes and plays the audio data
     * outside the UI thread
     */
    private void startThread(){
        if(mPlayAudioThread == null){
            mThreadExitFlag = false;
            mPlayAudioThread = new PlayAudioThread();
            mPlayAudioThread.start();
        }
    }

    private void stopThread(){
        Thread tmp = mPlayAudioThread;

        // Sets the exit flag and interrupts, but run never checks either; the AudioTrack keeps
        // looping until releaseAudioTrack stops it.
        mThreadExitFlag = true;
        mPlayAudioThread = null;
        if(tmp != null){
            tmp.interrupt();
        }

    }

    class PlayAudioThread extends Thread{
        @Override
        public void run(){
            try {
                // Starts at sample 22 (44 bytes in), consistent with the buffer size computed in
                // createAudioTrack; mData.length must exceed 22.
                int nRet = mAudioTrack.write(mData, 11*2, mData.length-11*2);

                SoundInkTVSDKLog.insertLog("AudioPlayer:Write audio result==" + nRet, 2);

                // Loops from frame 0 to the written count forever (-1), so playback continues
                // until stop or release.
                int nRet2 = mAudioTrack.setLoopPoints(0, nRet, -1);

                SoundInkTVSDKLog.insertLog("AudioPlayer:setLoopPoints result==" + nRet2, 2);

                try {
                    mAudioTrack.play();
                } catch (Exception e) {
                    e.printStackTrace();

                    SoundInkTVSDKLog.insertLog("AudioPlayer:audiotrack play exception==" + e, 1);
                }

            }catch (Exception e) {
                SoundInkTVSDKLog.insertLog("AudioPlayer:audio Thread e=" + e, 1);
            }
        }
    }


    @Override
    public void onPlayComplete() {
        // Clears the thread so the next play can start a new one; PAUSE is kept so a later play
        // resumes.
        mPlayAudioThread = null;
        if(mPlayState != AudioPlayState.MPS_PAUSE){
            setPlayState(AudioPlayState.MPS_PREPARE);
        }
    }

    public static final int STATE_MSG_ID     = 16;
    public static final int STATE_THREAD_STOP   = 17;
    public static final int STATE_THREAD_ALIVE = 18;

    /**
     * Created when the singleton loads, so it binds to the looper of that thread; state logging
     * runs there.
     */
    final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case STATE_MSG_ID:
                    showState((Integer)msg.obj);
                    break;
            }
        }
    };

    private void showState(int state) {
        String showStr = "";
        switch(state){
            case AudioPlayState.MPS_PLAYING:
                showStr = "audioTrack playing";
                break;
            default:
                break;
        }

        showState(showStr);
    }

    private void showState(String str) {
        SoundInkTVSDKLog.insertLog(str, 2);
    }

    private void releaseAudioTrack(){
        if(mAudioTrack != null)
        {
            // Stops the looping static track before freeing its native resources.
            mAudioTrack.stop();

            SoundInkTVSDKLog.insertLog(" audioTrack Releasing", 2);
            mAudioTrack.release();
            mAudioTrack = null;
        }
    }
}
