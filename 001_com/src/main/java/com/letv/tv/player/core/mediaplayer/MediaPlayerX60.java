/*
 * Adapts the base media player to a device family that exposes the buffered amount through a
 * Parcel invoke call, and turns that amount into buffering start, progress and end callbacks.
 * getSpeedForBuffer is the polling entry. Depending on device policy it runs either a simple
 * background task that reports buffered position and network speed, or a counting task. The
 * counting task compares buffered time with a threshold through calculateBufferTime and the two
 * handler methods. Buffering state lives in the shared bufferingFlag, which both the counting task
 * and infoListener set and clear, and most UI-facing callbacks are posted to the handler.
 * infoListener stands aside entirely when buffer counting is enabled.
 */
package com.letv.tv.player.core.mediaplayer;

import android.os.Parcel;

import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.core.utils.ThreadUtils;
import com.letv.tv.player.core.Interface.UpdateTimeListener;
import com.letv.tv.player.core.util.PlayUtils;

import java.util.Random;

public class MediaPlayerX60 extends BaseMediaPlay implements BaseMediaPlayerInteface {

    public MediaPlayerX60() {

    }

    protected final int parameterKey = 9502;
    private static final String IMEDIA_PLAYER = "android.media.IMediaPlayer";
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;
    public static final int MEDIA_INFO_BUFFERING_PERCENT = 704;


    @Override
    public int getBuffered() throws Exception {
        int MEDIA_PLAYER_GET_BUFFER = 100;
        // The request carries the interface token followed by the command code; invoke fills
        // reply, whose first int is the raw buffered value. Both parcels are recycled in finally
        // whether the call succeeds or throws. Any failure is rethrown as a plain Exception, so
        // the calling task abandons its round.
        Parcel request2 = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int value;
        try {
            request2.writeInterfaceToken(IMEDIA_PLAYER);
            request2.writeInt(MEDIA_PLAYER_GET_BUFFER);
            invoke(request2, reply);
            value = reply.readInt();
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("缓冲获取");
        } finally {
            request2.recycle();
            reply.recycle();
        }
        // The raw value is shifted right by 7 bits unsigned, e.g. 12800 becomes 100; callers
        // divide this by the stream rate to get buffered time.
        return (value >>> 7);
    }

    /**
     * A single reused runnable. Callers remove it from the handler before changing its progress
     * and posting it again, so at most one update is pending and the newest value wins.
     */
    private final UpdateBufferRunnable updateBufferRunnable = new UpdateBufferRunnable();

    private class UpdateBufferRunnable implements Runnable {
        private int progress;

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            Logger.print("MediaPlayerX60", "MediaPlayerX60:progress=" + progress);
            if (getOnBufferchangelistener() != null) {
                // Any value of 100 or more ends buffering: progress is reset to 0 so the next
                // buffering cycle starts fresh, bufferingFlag is cleared and onBufferOver is sent.
                if (progress < 100) {
                    getOnBufferchangelistener().onBufferUpdating(progress);
                } else {
                    progress = 0;
                    bufferingFlag = false;
                    getOnBufferchangelistener().onBufferOver();
                }
            }
        }
    }

    @Override
    public void getSpeedForBuffer(int maxTime, boolean Islive) {
        // Box buffer policy uses the simple reporting task; otherwise the full check runs with a
        // minimum buffered time of 1.
        if (DevicesUtils.isBufferPolicyForBox()) {
            runThreadForClearQueue();
        } else {
            getSpeedForBuffer(maxTime, 1, Islive);
        }
    }

    @Override
    public void getSpeedForBuffer(final int maxTime, final int mMinTime, boolean Islive) {
        // At 100 percent buffered, pending what-1000 handler messages are dropped and an active
        // buffering state is closed by posting onBufferOver to the handler.
        if (getmCurrentBufferPercentage() == 100) {
            handler.removeMessages(1000);
            if (bufferingFlag) {
                bufferingFlag = false;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bufferChangeListener != null) {
                            bufferChangeListener.onBufferOver();
                        }
                    }
                });
            }
            handleTailJump();
        } else {
            handleTailJump();
            // A non-positive maxTime falls back to 5, e.g. 0 becomes 5, so the threshold and the
            // parameter below are never zero.
            int maxTimeF = maxTime <= 0 ? 5 : maxTime;

            if (DevicesUtils.isNeedCountBuffer()) {
                // The counting task is started through the two-argument overload, which always
                // passes a minimum time of 1 rather than mMinTime.
                runThreadForClearQueue(maxTimeF, Islive);
            } else {
                // For live streams on SDK 21 outside the other-device group, or below SDK 19, the
                // player is given the threshold in milliseconds through setParameter, e.g. 5
                // becomes 5000.
                if (((SystemUtil.getAndroidSDKVersion() == 21 && !DevicesUtils.isOtherDevice()) || SystemUtil
                        .getAndroidSDKVersion() < 19) && Islive) {
                    this.setParameter(parameterKey, maxTimeF * 1000);
                }
                runThreadForClearQueue();
            }

        }

    }

    private void runThreadForClearQueue() {

        ThreadUtils.startRunInThreadForClearQueue(new Runnable() {
            @Override
            public void run() {
                try {

                    // Reports buffered amount plus current position to the progress listener and
                    // triggers a speed query, without touching buffering state. Any failure,
                    // including one from getBuffered, is printed and the round ends.
                    int buffer = getBuffered();
                    if (getOnSetMediaProgressListener() != null) {
                        getOnSetMediaProgressListener().onHandlerMediaProgress(buffer + getCurrentPosition());
                    }
                    if (getOnGetCurrentSpeedListener() != null) {
                        getOnGetCurrentSpeedListener().onGetCurrentSpeed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void runThreadForClearQueue(int maxTime, boolean Islive) {
        runThreadForClearQueue(maxTime, 1, Islive);

    }

    private void runThreadForClearQueue(final int maxTime, final int mMinTime, final boolean Islive) {
        ThreadUtils.startRunInThreadForClearQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    int buffer = getBuffered();
                    Logger.print("MediaPlayerX60", "MediaPlayerX60:runThreadForClearQueue=buffer=" + buffer);
                    if (getOnSetMediaProgressListener() != null) {
                        getOnSetMediaProgressListener().onHandlerMediaProgress(buffer + getCurrentPosition());
                    }
                    // Data is buffered, so the random progress accumulator from earlier empty
                    // rounds is reset.
                    if (buffer > 0) {
                        mRandomNum = 0;
                        // Integer division gives whole seconds of buffered media, e.g. 3000 at a
                        // stream rate of 1000 is 3. A zero stream rate throws ArithmeticException,
                        // which the catch below prints.
                        int bufferTime = buffer / getStreamrate();
                        if (bufferTime < maxTime) {
                            if (getOnGetCurrentSpeedListener() != null) {// 获取网速
                                getOnGetCurrentSpeedListener().onGetCurrentSpeed();
                            }
                            // For live playback below the threshold, the live threshold is fixed
                            // at 15, and the call below then uses it instead of maxTime.
                            if (Islive) {// 直播
                                CAN_PLAY_MIN_TIME_LIVE = 15;
                            }
                        }
                        calculateBufferTime(buffer, getStreamrate(), Islive ? CAN_PLAY_MIN_TIME_LIVE : maxTime, mMinTime,
                                getmCurrentBufferPercentage(), getOnUpdatetime(), Islive);
                    } else {
                        if (!PlayUtils.isconnectnet) {
                            // screenWidth works as a once-only guard. The first round without
                            // buffer or network raises it to 1 and reports no network, and later
                            // rounds skip this until something resets it to 0.
                            if (screenWidth == 0 && getmCurrentBufferPercentage() < 100) {
                                screenWidth += 1;
                                if (getOnHandlerNonetListener() != null) {
                                    getOnHandlerNonetListener().onHandlerNonet();
                                }
                            }
                        }
                        // 缓冲时候的缓冲进度走动
                        if (bufferingFlag) {
                            if (getOnGetCurrentSpeedListener() != null) {// 获取网速
                                getOnGetCurrentSpeedListener().onGetCurrentSpeed();
                            }
                            if (getOnSetMediaProgressListener() != null) {
                                getOnSetMediaProgressListener().onHandlerMediaProgress(
                                        getCurrentPosition() + buffer);
                            }
                            if (getOnBufferchangelistener() != null) {
                                int progress = 0;
                                if (Islive) {
                                    // Live progress compares the buffered amount with the amount
                                    // needed for CAN_PLAY_MIN_TIME_LIVE seconds; on-demand
                                    // progress is computed from whole buffered seconds.
                                    progress = PlayUtils.getBufferProgress(buffer, getStreamrate()
                                            * CAN_PLAY_MIN_TIME_LIVE);
                                } else {
                                    progress = PlayUtils.getBufferProgress(buffer / getStreamrate());
                                }
                                // A zero progress still advances the shown value by a random step
                                // of 1 to 9, so the indicator keeps moving, e.g. steps of 4, 7, 2
                                // and 9 show 22. The sum is capped at 99, so completion is
                                // reported only elsewhere.
                                mRandomNum += (progress == 0 ? getRom() : progress);
                                if (mRandomNum > 99) {
                                    mRandomNum = 99;
                                }
                                getOnBufferchangelistener().onBufferUpdating(mRandomNum);
                            }
                        } else {
                            // The first empty round only enters buffering, and progress reporting
                            // starts on the next round. At 100 percent no start callbacks are
                            // sent, though the flag is still set.
                            bufferingFlag = true;
                            if (getmCurrentBufferPercentage() != 100) {
                                if (getOnUpdatetime() != null) {
                                    getOnUpdatetime().updatetime();
                                }
                                if (getOnBufferchangelistener() != null) {
                                    getOnBufferchangelistener().onNeedBuffer();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private int mRandomNum = 0;

    private int getRom() {
        // nextInt(10) yields 0 to 9 and 0 is lifted to 4, so the step is always between 1 and 9.
        int rom = new Random().nextInt(10);
        if (rom < 1) {
            rom = rom + 4;
        }
        return rom;
    }

    public void calculateBufferTime(float buffer, int streamrate, int maxTime, int mMinTime, int percentage,
            UpdateTimeListener listener, boolean Islive) {
        // Float division keeps fractions, e.g. 500 over 1000 is 0.5, which is below a minimum of 1
        // and takes the pause path.
        float bufferTime = buffer / streamrate;
        try {
            Logger.print("MediaPlayerX60", "MediaPlayerX60:calculateBufferTime=bufferTime=" + bufferTime);
            if (bufferTime < mMinTime) {
                if (!handlerBufferTimeToPause(percentage, bufferTime, Islive, buffer, streamrate, maxTime)) {
                    return;
                }
            } else {
                Logger.print("MediaPlayerX60", "MediaPlayerX60:calculateBufferTime=handlerBufferTimeToMiddle");
                handlerBufferTimeToMiddle(bufferTime, buffer, streamrate, maxTime, Islive);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 网络中断
     */
    private boolean handlerBufferTimeToPause(int totalperentage, float bufferTime, boolean Islive, float buffer,
            int streamrate, int maxTime) {
        // The no-network handler is called only while nettoastcount is still 0, which it then
        // raises. It uses the updateTimeListener field, not the listener argument of
        // calculateBufferTime.
        if (!PlayUtils.isconnectnet) {
            if (PlayUtils.nettoastcount == 0) {
                PlayUtils.nettoastcount += 1;
                if (updateTimeListener != null) {
                    updateTimeListener.nonethandler();
                }
            }
        }
        // If buffering is already in progress, only progress is updated; otherwise this call
        // starts buffering.
        if (bufferingFlag) {
            handlerBufferTimeToMiddle(bufferTime, buffer, streamrate, maxTime, Islive);
        } else {
            bufferingFlag = true;
            // Returning false makes calculateBufferTime return without further work; the flag
            // stays set and no start callbacks go out.
            if (totalperentage == 100) {
                return false;
            }
            if (getOnBufferchangelistener() != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (updateTimeListener != null) {
                            updateTimeListener.updatetime();
                        }
                        if (getOnBufferchangelistener() != null) {
                            getOnBufferchangelistener().onNeedBuffer();
                        }
                    }
                });
            }
        }
        return true;
    }

    /**
     * 处理缓冲过程中正常缓冲
     */
    private void handlerBufferTimeToMiddle(float bufferTime, float buffer, int streamrate, int maxTimeF, boolean Islive) {

        if (bufferingFlag) {
            if (getOnBufferchangelistener() != null) {
                // Progress relates the buffered amount to the amount needed for maxTimeF seconds
                // at the stream rate.
                int progress = PlayUtils.getBufferProgress(buffer, streamrate * maxTimeF);
                if (progress < 100) {
                    if (Islive) {
                        if (getOnGetCurrentSpeedListener() != null) {// 获取网速
                            getOnGetCurrentSpeedListener().onGetCurrentSpeed();

                        }
                    }
                }
                // A full reading is held at 99 first. When the previously posted value was 99,
                // this round becomes 100 whatever it read, e.g. readings of 100 and then 40 post
                // 99 and then 100, and the runnable then ends buffering.
                if (progress == 100) {
                    progress = 99;
                }

                if (updateBufferRunnable.getProgress() == 99) {
                    progress = 100;
                }
                handler.removeCallbacks(updateBufferRunnable);
                updateBufferRunnable.setProgress(progress);
                handler.post(updateBufferRunnable);
            }
        }
    }

    @Override
    public void setOnInfoListener(android.media.MediaPlayer.OnInfoListener onInfoListener) {
        super.setOnInfoListener(infoListener);
    }

    android.media.MediaPlayer.OnInfoListener infoListener = new android.media.MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
            // With buffer counting enabled, the counting task owns bufferingFlag, so every info
            // event is consumed here without any callback.
            if (DevicesUtils.isNeedCountBuffer()) {
                return true;
            }
            switch (what) {
                case MEDIA_INFO_BUFFERING_START:
                    // The flag changes only when a buffer-change listener exists; without one,
                    // start and end events leave bufferingFlag as it was.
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
                    // Unlike the S50 player, percentage events are forwarded whether or not
                    // buffering is in progress.
                    if (bufferChangeListener != null) {
                        bufferChangeListener.onBufferUpdating(extra);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

}
