/*
 * Runs a self-rescheduling polling loop on an Android Handler. Each tick samples the player
 * position and the positive and playing flags through three listeners, then broadcasts them as a
 * Bundle under "get_current_time". It then uses a list of TackAdInfo windows, kept sorted by
 * startPosition, to pick the next delay: short, frame-aligned ticks near an ad window and 800 ms
 * ticks elsewhere. A tick posts a Runnable that sends an empty message; MyHandler.handleMessage
 * does the work and calls start(delay) again. Media-status events under ACTION_VIDEO_STATUS halt
 * the loop by clearing the queue, and reStart resumes it with the last computed delay.
 */
package cn.com.zalrivik.norvarex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.com.norvarex.common.observer.ObservableManager;
import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.zalrivik.norvarex.listener.MediaPlayerStatusChangedObserver;
import cn.com.zalrivik.norvarex.listener.OnCurrentListener;
import cn.com.zalrivik.norvarex.listener.OnMediaPlayingListener;
import cn.com.zalrivik.norvarex.listener.OnPositiveListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoPositionHelper {

    /**
     * Fallback delay in milliseconds, used when start receives zero or less and for ticks far from
     * any ad window.
     */
    public static final int DEFAULT_SLEEP_TIME = 800;
    private OnCurrentListener mCurrentListener;
    private OnPositiveListener mPositiveListener;
    private OnMediaPlayingListener mMediaPlayingListener;
    public static final String KEY_TIME = "time";
    public static final String KEY_POSITIVE = "positive";
    public static final String KEY_PLAYING = "playing";

    public void setCurrentListener(OnCurrentListener currentListener) {
        this.mCurrentListener = currentListener;
    }

    public void setPositiveListener(OnPositiveListener positiveListener) {
        mPositiveListener = positiveListener;
    }

    public void setMediaPlayingListener(OnMediaPlayingListener mediaPlayingListener) {
        mMediaPlayingListener = mediaPlayingListener;
    }

    public static final String ACTION_VIDEO_STATUS = "ACTION_MEDIA_STATUS";
    private TimePositionListener listener = new TimePositionListener();
    private List<TackAdInfo> mData;
    private Handler mHandler;
    /**
     * Delay computed by the last tick. reStart reuses it, and 0 means the 800 ms fallback.
     */
    private long mDelayTime = 0;
    /**
     * Loop state: IDLE until the first start, START while running or halted by a player event, END
     * after cancel. Only END stops start(long) from scheduling.
     */
    private int mLooperStatus = STATUS_IDLE;
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_START = 1;
    private static final int STATUS_END = 2;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the helper has to
     * be built on a thread that has one.
     */
    public VideoPositionHelper() {
        mData = new ArrayList<>();
        mHandler = new MyHandler(this);
        ObservableManager.getDefaultObserable().addObserver(ACTION_VIDEO_STATUS, listener);
    }

    /**
     * A second call while running only logs a warning. After cancel it moves the state back to
     * START and schedules the first tick, which waits 800 ms because start(0) falls back to the
     * default.
     */
    public void start() {
        if (mLooperStatus == STATUS_START) {
            NorvarexLog.w("looper has started");
        } else {
            mLooperStatus = STATUS_START;
            start(0);
        }

    }

    /**
     * Schedules one tick unless cancelled. Nothing is posted while mCurrentListener is null, and
     * handleMessage also reads mPositiveListener and mMediaPlayingListener, so all three listeners
     * are set before the loop starts. A handler dropped by destroy is recreated here.
     */
    private void start(long delay) {
        if (mLooperStatus != STATUS_END) {
            mLooperStatus = STATUS_START;
            if (mCurrentListener != null) {
                if (mHandler == null) {
                    mHandler = new MyHandler(this);
                }
                // The Runnable only forwards to handleMessage through an empty message, so
                // removeCallbacksAndMessages(null) clears a pending tick at either stage.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = mHandler.obtainMessage();
                        message.sendToTarget();
                    }
                }, delay > 0 ? delay : DEFAULT_SLEEP_TIME);
            }
        }

    }

    /**
     * Clears queued ticks and marks the loop END, so any later start(long), including one from
     * reStart, posts nothing until the public start is called.
     */
    public void cancel() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mLooperStatus = STATUS_END;
    }

    /**
     * Unregisters from media-status events and drops the handler. The loop state is left as it
     * was.
     */
    public void destroy() {
        ObservableManager.getDefaultObserable().removeObserver(ACTION_VIDEO_STATUS, listener);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    /**
     * Returns the ad whose window contains position, else the next ad starting after it, or null
     * when position lies beyond the last window. It relies on data being sorted by startPosition
     * and narrows the range like a binary search. Example with windows 1000-2000, 5000-6000,
     * 9000-10000 and position 3000: the middle index (0+3)/2 = 1 starts after 3000, and the
     * previous window ends at 2000 < 3000, so 5000-6000 is returned.
     */
    private TackAdInfo fetchMatchAdData(List<TackAdInfo> data, int startIndex, int endIndex, long position) {
        TackAdInfo info = null;
        int size = data.size();
        if (size <= 0) {
            return null;
        }
        // endIndex may equal size, as the caller passes size, so only values past it are rejected.
        if (startIndex > data.size() || endIndex > data.size()) {
            return null;
        }
        if (size == 1) {
            info = data.get(0);
            // With a single window, any position up to its end gets it back, both before it starts
            // and while it runs.
            if (position < info.startPosition || (position >= info.startPosition && position <= info.endPosition)) {
                return info;
            } else {
                return null;
            }
        } else {
            info = data.get(0);
            if (position < info.startPosition) {
                return info;
            }
            info = data.get(size - 1);
            if (position > info.endPosition) {
                return null;
            }
            int currentIndex = (startIndex + endIndex) / 2;
            info = data.get(currentIndex);
            if (info.startPosition <= position && info.endPosition >= position) {
                return info;
            } else if (info.endPosition < position) {
                if (size <= currentIndex + 1) {
                    return null;
                }
                info = data.get(currentIndex + 1);
                if (position > info.startPosition) {
                    return fetchMatchAdData(data, currentIndex + 1, endIndex, position);
                } else {
                    return info;
                }
            } else if (info.startPosition > position) {
                if (currentIndex - 1 < 0) {
                    return info;
                }
                if (position > data.get(currentIndex - 1).endPosition) {
                    return info;
                }
                return fetchMatchAdData(data, startIndex, currentIndex - 1, position);
            }
            return null;
        }
    }

    public void addTackAdInfo(TackAdInfo info) {
        // The range covers the whole list. An item whose startPosition equals an existing one is
        // placed after the item it is compared to.
        addTackAdInfo(info, mData, 0, mData.size() - 1);
    }


    // Inserts the info keeping the list ordered by startPosition
    private void addTackAdInfo(TackAdInfo info, List<TackAdInfo> data, int startIndex, int endIndex) {
        if (data.size() == 0) {
            data.add(info);
        } else if (data.size() == 1) {
            if (data.get(0).startPosition > info.startPosition) {
                data.add(0, info);
            } else {
                data.add(info);
            }
        } else {
            // Compares against the middle item and its neighbour to find the slot. Example: starts
            // 1000, 5000, 9000 and a new 7000. The middle index (0+2)/2 = 1 holds 5000 ≤ 7000, and
            // the next start 9000 is not below 7000, so the new item is inserted at index 2.
            int currentIndex = (startIndex + endIndex) / 2;
            if (data.get(currentIndex).startPosition > info.startPosition) {
                if (currentIndex > 0) {
                    if (data.get(currentIndex - 1).startPosition > info.startPosition) {
                        // Searches the left part again, from index 0 up to the middle.
                        addTackAdInfo(info, data, 0, currentIndex);
                    } else {
                        data.add(currentIndex, info);
                    }
                } else {
                    data.add(0, info);
                }
            } else {
                if (currentIndex < data.size() - 1) {
                    if (data.get(currentIndex + 1).startPosition < info.startPosition) {
                        addTackAdInfo(info, data, currentIndex + 1, endIndex);
                    } else {
                        data.add(currentIndex + 1, info);
                    }
                } else {
                    data.add(info);
                }
            }
        }
    }

    /**
     * TackAdInfo does not override equals, so this removes the exact instance passed in.
     */
    private void removeTackAdInfo(TackAdInfo info) {
        mData.remove(info);
    }

    /**
     * Reacts to player events from ACTION_VIDEO_STATUS. seekTo, stop and pause only drop queued
     * ticks and leave the state at START, so the loop stays idle until reStart schedules it again
     * with the last delay.
     */
    private class TimePositionListener extends MediaPlayerStatusChangedObserver {

        @Override
        public void reStart() {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
            start(mDelayTime);
        }

        @Override
        public void seekTo(int part) {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        }


        @Override
        public void stop() {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        }

        @Override
        public void pause() {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }


    /**
     * Static and holding the helper weakly, so queued messages do not keep the helper reachable.
     * Once the helper is collected, ticks do nothing and the loop ends.
     */
    public static class MyHandler extends Handler {

        private WeakReference<VideoPositionHelper> reference;

        public MyHandler(VideoPositionHelper helper) {
            reference = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (reference != null) {
                VideoPositionHelper outHelper = reference.get();

                if (outHelper != null) {
                    long time = reference.get().mCurrentListener.getCurrentPosition();
                    boolean positive = reference.get().mPositiveListener.getPositive();
                    boolean playing = reference.get().mMediaPlayingListener.getMediaPlaying();
                    Bundle bundle = new Bundle();
                    bundle.putLong(KEY_TIME, time);
                    bundle.putBoolean(KEY_POSITIVE, positive);
                    bundle.putBoolean(KEY_PLAYING, playing);
                    // Published on every tick, whether or not an ad is near.
                    ObservableManager.getDefaultObserable().sendToTarget("get_current_time", bundle);
                    // Passes size as endIndex, which works because the first midpoint (0+size)/2
                    // stays below size.
                    TackAdInfo info = outHelper.fetchMatchAdData(outHelper.mData, 0, outHelper.mData.size(), time);

                    // No window ahead gives 0, which start turns into 800 ms. More than 1600
                    // outside the window gives 800. Near or inside it, ticks align to the frame
                    // grid: with fps 25, targetTackTime 40 and time 4510 near a 5000-6000 window,
                    // surplus is 4510 % 25 = 10, so the next tick comes in 30 ms. A result of zero
                    // or below also falls back to 800.
                    if (info == null) {
                        outHelper.mDelayTime = 0;
                    } else {
                        if (time < info.startPosition - 1600 || time > info.endPosition + 1600) {
                            outHelper.mDelayTime = DEFAULT_SLEEP_TIME;
                        } else {
                            long surplus = 0;
                            if (info.fps <= 0) {
                                surplus = 0;
                            } else {
                                surplus = time % info.fps;
                            }
                            outHelper.mDelayTime = info.targetTackTime - surplus;
                        }
                    }
                    outHelper.start(outHelper.mDelayTime);
                }
            }
        }
    }
}
