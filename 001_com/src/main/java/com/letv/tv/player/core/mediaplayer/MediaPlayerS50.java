/*
 * Adapts a base media player for one device family by turning Android info events into buffering
 * and first-frame callbacks, and by polling buffer progress on demand. setOnInfoListener always
 * installs the class's own infoListener, which sets the shared bufferingFlag on buffering start,
 * clears it on buffering end, and forwards progress only while buffering. getSpeedForBuffer is the
 * polling entry. At full buffer percentage it closes any buffering state on the handler thread;
 * otherwise it starts a background task that sends the buffered position to the handler. Both
 * branches call handleTailJump.
 */
package com.letv.tv.player.core.mediaplayer;

import android.os.Message;

import com.letv.core.utils.ThreadUtils;
import com.letv.tv.player.core.Interface.OnFirstFrameDecodedListener;

public class MediaPlayerS50 extends BaseMediaPlay implements BaseMediaPlayerInteface {

    public MediaPlayerS50() {}

    /**
     * These match Android's MediaPlayer buffering start and end info codes; 704 is handled as a
     * buffer percentage carried in extra.
     */
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_BUFFERING_PERCENT = 704;
    private static final int MEDIA_INFO_VIDEO_FIRST_FREME_DECODED = 1000;
    /**
     * Set through setOnFirstFrameDecodedListener; while it is null, first-frame events are
     * dropped.
     */
    private OnFirstFrameDecodedListener mOnFirstFrameDecodedListener = null;

    @Override
    public int getBuffered() throws Exception {
        return 0;
    }

    @Override
    public void getSpeedForBuffer(int maxTime, int maxTimeForLive, boolean Islive) {

    }

    public void setOnFirstFrameDecodedListener(OnFirstFrameDecodedListener listener) {
        mOnFirstFrameDecodedListener = listener;
    }

    @Override
    public void getSpeedForBuffer(final int maxTime, boolean Islive) {
        // A percentage of 100 means everything is buffered. Pending what-1000 messages are
        // removed, and if buffering was in progress the flag is cleared here and onBufferOver is
        // posted so the listener runs on the handler's thread.
        if (getmCurrentBufferPercentage() == 100) {
            handler.removeMessages(MEDIA_INFO_VIDEO_FIRST_FREME_DECODED);
            if (getOnBufferchangelistener() != null && bufferingFlag) {
                bufferingFlag = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getOnBufferchangelistener() != null) {
                            getOnBufferchangelistener().onBufferOver();
                        }
                    }
                });
            }
            handleTailJump();
        } else {
            handleTailJump();
            runThreadForClearQueueforS50ForUpdateListener();
        }

    }

    @Override
    public void setOnInfoListener(android.media.MediaPlayer.OnInfoListener onInfoListener) {
        // The argument is ignored and the internal infoListener is always registered, so info
        // events reach callers only through the buffer-change and first-frame listeners.
        super.setOnInfoListener(infoListener);
    }

    int currentSpeed = 0;

    private void runThreadForClearQueueforS50ForDownLoad() {
        ThreadUtils.startRunInThreadForClearQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getOnGetCurrentSpeedListener() != null) {
                        currentSpeed = getOnGetCurrentSpeedListener().onGetCurrentSpeed();
                    }
                    Message message = handler.obtainMessage();
                    message.obj = currentSpeed * getDuration() / 100;
                    message.what = 101;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void runThreadForClearQueueforS50ForUpdateListener() {
        ThreadUtils.startRunInThreadForClearQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    Message message = handler.obtainMessage();
                    // The buffered position is the duration scaled by the percentage, e.g. 40
                    // percent of 600000 gives 240000; it is sent to the handler as message 101.
                    message.obj = getmCurrentBufferPercentage() * getDuration() / 100;
                    message.what = 101;
                    handler.sendMessage(message);
                    // While buffering, the speed listener is polled; its return value is not kept
                    // here.
                    if (bufferingFlag) {
                        if (getOnGetCurrentSpeedListener() != null) {// 获取网速
                            getOnGetCurrentSpeedListener().onGetCurrentSpeed();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    android.media.MediaPlayer.OnInfoListener infoListener = new android.media.MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
            switch (what) {
                case MEDIA_INFO_BUFFERING_START:
                    if (bufferChangeListener != null) {
                        bufferingFlag = true;
                        if (getOnUpdatetime() != null) {
                            getOnUpdatetime().updatetime();
                        }
                        bufferChangeListener.onNeedBuffer();
                    }
                    break;
                case MEDIA_INFO_BUFFERING_END:
                    if (bufferChangeListener != null) {
                        bufferingFlag = false;
                        bufferChangeListener.onBufferOver();
                    }
                    break;
                case MEDIA_INFO_BUFFERING_PERCENT:
                    // Unlike the start and end cases, progress is forwarded only while
                    // bufferingFlag is set, so percentage events outside buffering are ignored.
                    if (bufferingFlag && bufferChangeListener != null) {
                        bufferChangeListener.onBufferUpdating(extra);
                    }
                    break;
                case MEDIA_INFO_VIDEO_FIRST_FREME_DECODED:
                    if (mOnFirstFrameDecodedListener != null) {
                        mOnFirstFrameDecodedListener.onFirstFrameDecoded();
                    }
                    break;
                default:
                    break;
            }

            // Returning false leaves the event marked as not handled by this listener.
            return false;
        }
    };
    public static final int predownloadprogressstate = 0;
}
