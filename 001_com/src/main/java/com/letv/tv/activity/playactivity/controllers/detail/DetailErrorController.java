/*
 * Shows a resource-error toast when a new playback does not get its playing info in time. Starting
 * a playback restarts a one-second tick counter on the Handler. Playing-info readiness, release
 * and activity stop each cancel it, so the toast appears only if none of these comes first.
 */
package com.letv.tv.activity.playactivity.controllers.detail;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.ErrorHandler;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;

public class DetailErrorController extends ErrorHandler {

    private int videoAuthTimeOutCount = 0;
    private final int MAX_VIDEO_AUTH_COUNT = 10;
    private final int MSG_TRY = 1;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * this controller; the override handles the tick, then lets normal dispatch continue.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case MSG_TRY:
                    counter();
                    break;

                default:
                    break;
            }
            super.dispatchMessage(msg);
        }
    };

    /**
     * Traced from a new playback: the first call sets the count to 1, and each tick adds one until
     * the tick that sees 10 schedules once more. The next tick sees 11 and shows the toast without
     * rescheduling, about eleven seconds in. Removing pending ticks first keeps at most one
     * queued.
     */
    private void counter() {
        if (videoAuthTimeOutCount <= MAX_VIDEO_AUTH_COUNT) {
            mHandler.removeMessages(MSG_TRY);
            mHandler.sendEmptyMessageDelayed(MSG_TRY, 1000);
            videoAuthTimeOutCount++;
        } else {
            getViewManager().showToast(getContext().getString(R.string.detail_player_resource_error), Toast.LENGTH_LONG);
        }
    }

    private void clearConter() {
        videoAuthTimeOutCount = 0;
        mHandler.removeMessages(MSG_TRY);
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource playingResource) {
        // Resets the count, so each new playback starts a fresh timeout from 0.
        clearConter();
        counter();
        super.onStartingNewPlayback(playingResource);
    }

    @Override
    public boolean onPlayingInfoReady(IPlayInfoRetriever playInfoRetriever, PlayingContextListener.InfoUpdateReason reason) {
        clearConter();
        return super.onPlayingInfoReady(playInfoRetriever, reason);
    }

    @Override
    public void onRelease() {
        clearConter();
        super.onRelease();
    }

    @Override
    public void onActivityStop() {
        clearConter();
        super.onActivityStop();
    }
}
