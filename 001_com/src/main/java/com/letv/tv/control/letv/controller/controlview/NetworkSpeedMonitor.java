/*
 * While the player buffers, this samples network speed once a second on a background handler.
 * After ten samples it averages them and asks the PlayerBufferController to switch to a stream
 * that suits the measured rate. start() begins the sampling chain, and stop() or preRelease() set
 * the intercept flag, drop any pending tick and clear the samples. Each buffering episode that
 * reaches its third sample also records a timestamp. When at least four recorded stalls are less
 * than a minute old, a poor-network toast is posted to the main thread.
 */
package com.letv.tv.control.letv.controller.controlview;

import android.os.Handler;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.model.StreamCode;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.view.LetvToast;
import com.letv.tv.control.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NetworkSpeedMonitor extends Handler {
    /**
     * Speed samples for the current buffering episode, one per tick. It is cleared on stop, on
     * preRelease and after each evaluation.
     */
    private List<Long> mListOfInternetSpeeds = new ArrayList<>();
    /**
     * Millisecond timestamps of buffering episodes that lasted three samples. Unlike the speed
     * samples, stop() and preRelease() keep these, so the stall history spans episodes.
     */
    private List<Long> mKaleList = new ArrayList<>();
    private Handler mHandler = HandlerUtils.getSubHandler();
    private static final int MIN_SAMPLES = 4;
    private static final int MAX_SAMPLES = 10;
    private static final int INTERVAL = 1000;
    /**
     * Set by stop() and preRelease(). It is checked at each tick and again before a switch, so a
     * tick that is already running does nothing once buffering has ended.
     */
    private boolean intercept;
    private PlayerBufferController mPlayerBufferController;

    public NetworkSpeedMonitor(PlayerBufferController controller) {
        mPlayerBufferController = controller;
    }

    private Runnable mRunnable = new Runnable() {
        public void run() {
            if (!intercept) {
                final long speed = NetworkChangeReceiver.updateSpeed();
                mListOfInternetSpeeds.add(speed);
                frequentStalling();
                // At INTERVAL 1000 ms, ten samples means about ten seconds of continuous buffering
                // before a stream is chosen. Until then, the tick reschedules itself.
                if (mListOfInternetSpeeds.size() >= MAX_SAMPLES) {
                    Logger.d("=========一次卡顿超过十秒了=========");
                    selectStreamByAverageSpeed();
                } else {
                    mHandler.postDelayed(mRunnable, INTERVAL);
                }
            }
        }

        synchronized void selectStreamByAverageSpeed() {
            long sumOfInternetSpeeds = 0;
            Iterator it = mListOfInternetSpeeds.iterator();
            while (it.hasNext()) {
                // Samples of -1 are removed, so they count in neither the sum nor the divisor.
                if (((Long) it.next()) == -1) {
                    it.remove();
                }
            }
            for (int i = 0; i < mListOfInternetSpeeds.size(); i++) {
                sumOfInternetSpeeds += mListOfInternetSpeeds.get(i);
            }
            if (!intercept) {
                // every sample may have been -1 and removed above
                if (!mListOfInternetSpeeds.isEmpty()) {
                    // For example, samples 100, 200 and 300 give a sum of 600 and an average of
                    // 200. That value is multiplied by 8 to 1600, which is compared against the
                    // stream kbps values.
                    long averageInternetSpeed = sumOfInternetSpeeds / (long) mListOfInternetSpeeds.size();
                    final StreamCode bestStream = getBestResolution(averageInternetSpeed * 8);
                    if (bestStream != null && !intercept) {
                        // Sampling runs on the sub handler, so the switch is handed to the main
                        // handler.
                        HandlerUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mPlayerBufferController.switchToALowerStream(bestStream);
                            }
                        });
                        Logger.d("推荐的码流 :  " + bestStream.getName());
                    }
                }
                // After an evaluation the chain is not rescheduled. Sampling resumes only when
                // start() is called again.
                mListOfInternetSpeeds.clear();
                mHandler.removeCallbacks(this);
            }
        }
    };

    /**
     * Called after every sample, but it acts only when the sample count is exactly 3, so it fires
     * once per buffering episode.
     */
    private void frequentStalling() {
        if (mListOfInternetSpeeds.size() == 3) {
            long last = System.currentTimeMillis();
            // With four or more stored stalls, entries older than 60 s are dropped from the front.
            // At the first entry within 60 s, the toast is posted and the list is cleared, which
            // also ends the loop. For example, with stalls at 0, 20, 40 and 50 s and a new one at
            // 55 s, the first entry is 55 s old, so the toast shows.
            if (mKaleList.size() >= 4) {
                for (int i = 0; i < mKaleList.size(); i++) {
                    if (last - mKaleList.get(i) > 60000) {
                        mKaleList.remove(0);
                    } else {
                        HandlerUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                LetvToast.makeText(ContextProvider.getApplication(), ResUtils.getString(R.string.your_network_status_is_not_good), Toast.LENGTH_LONG).show();
                            }
                        });
                        Logger.d("=========监测到频繁卡顿=======");
                        mKaleList.clear();
                    }
                }
            }
            // The current stall is recorded after the check, so a cleared list restarts at one
            // entry.
            mKaleList.add(last);
            Logger.d("========卡顿了=======" + mKaleList.size());
        }
    }

    /**
     * If the current stream's kbps is at or above the speed, this scans from the current index for
     * the first stream with positive kbps not above the speed. For example, with streams [3000,
     * 1300, 800], current 3000 and speed 1600, it returns 1300. If nothing is found, or the
     * current stream is already below the speed, it returns the next entry after the current one,
     * or null at the end of the list. Any exception also yields null.
     */
    public StreamCode getBestResolution(long internetSpeed) {
        StreamCode bestStream;
        try {
            StreamCode streamCode = mPlayerBufferController.getPlayerInfoHelper().getVideoAuthInfo().getCurStream();
            List<StreamCode> streamsList = mPlayerBufferController.getPlayerInfoHelper().getVideoAuthInfo().getStreams();
            int indexOfCurrentStream = streamsList.indexOf(streamCode);
            bestStream = null;
            if (streamCode.getKbps() >= internetSpeed) {
                for (int i = indexOfCurrentStream; i < streamsList.size(); i++) {
                    long streamKbps = streamsList.get(i).getKbps();
                    if (streamKbps > 0 && internetSpeed >= streamKbps) {
                        bestStream = streamsList.get(i);
                        Logger.d("推荐的码流>" + bestStream.getName());
                        break;
                    }
                }
            }
            if (bestStream == null && indexOfCurrentStream < streamsList.size() - 1) {
                bestStream = streamsList.get(indexOfCurrentStream + 1);
                Logger.d("切换下一个码流>" + bestStream.getName());
            }
        } catch (Exception e) {
            bestStream = null;
            e.printStackTrace();
        }
        return bestStream;
    }

    public void start() {
        intercept = false;
        // Removing a pending tick first keeps a single chain running. The first sample is taken
        // immediately.
        mHandler.removeCallbacks(mRunnable);
        mHandler.post(mRunnable);
        Logger.d("-------缓冲开始  启动runnable----");
    }

    public void stop() {
        Logger.d("-------缓冲结束 移除runnable----");
        // stop() and preRelease() do the same work.
        intercept = true;
        mHandler.removeCallbacks(mRunnable);
        mListOfInternetSpeeds.clear();
    }

    public void preRelease() {
        Logger.d("-------释放 mHandler----");
        intercept = true;
        mHandler.removeCallbacks(mRunnable);
        mListOfInternetSpeeds.clear();
    }
}
