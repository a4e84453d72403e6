package com.letv.tv.control.letv.controller.timeline;

import com.letv.core.utils.HandlerUtils;
import com.letv.tv.activity.playactivity.controllers.IVideoTimeLine;
import com.letv.tv.control.letv.controller.BasePlayerController;
import com.letv.tv.control.letv.controller.exception.AlreadyExistedException;
import com.letv.tv.control.letv.model.VideoAuthInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's time line (the IVideoTimeLine service): callbacks run when the playing video reaches
 * their positions, with one delayed task aimed at the earliest one; a new video drops them all.
 * While an ad plays, the video is paused or buffering, nothing is timed.
 */
public class PlayerVideoTimeLineController extends BasePlayerController implements IVideoTimeLine {

    /**
     * Identity is the trigger time plus the same callback object; hashCode uses only the time,
     * which keeps it consistent with equals.
     */
    private static class TaskRecord {
        final int triggerTime;
        final VideoTimeLineCallback callback;
        /**
         * NORMAL when reached by a delayed post, SEEK when a seek jumped past it.
         */
        TriggerType triggerType = TriggerType.NORMAL;

        TaskRecord(int triggerTime, VideoTimeLineCallback callback) {
            this.triggerTime = triggerTime;
            this.callback = callback;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TaskRecord && ((TaskRecord) o).triggerTime == triggerTime
                    && ((TaskRecord) o).callback == callback;
        }

        @Override
        public int hashCode() {
            return triggerTime;
        }
    }

    private final List<TaskRecord> mTasks = new ArrayList<>();
    /**
     * False from the start of an auth until its answer arrives, so addCallback refuses then.
     */
    private boolean mHasVideo = false;
    /**
     * One Runnable instance, so removeCallbacks always cancels the single pending post.
     */
    private final Runnable mExecuteRunnable = this::executeCallbacks;

    @Override
    public void onControllerRegisterService() {
        super.onControllerRegisterService();
        getControllerManager().registerLocalService(IVideoTimeLine.class, this);
    }

    @Override
    public void onControllerRelease() {
        super.onControllerRelease();
        // mTasks is only touched under its own lock.
        synchronized (mTasks) {
            mTasks.clear();
        }
        HandlerUtils.getMainHandler().removeCallbacks(mExecuteRunnable);
        getControllerManager().unregisterLocalService(IVideoTimeLine.class, this);
    }

    @Override
    public void onStartVideoAuth() {
        super.onStartVideoAuth();
        // Tasks of the previous video are dropped and never fire.
        mHasVideo = false;
        synchronized (mTasks) {
            mTasks.clear();
        }
        HandlerUtils.getMainHandler().removeCallbacks(mExecuteRunnable);
    }

    @Override
    public void onGetVideoAuthInfo(VideoAuthInfo videoAuthInfo) {
        super.onGetVideoAuthInfo(videoAuthInfo);
        // A null auth answer leaves no video.
        mHasVideo = videoAuthInfo != null;
    }

    @Override
    public void onMediaPlayerStartPlay(boolean isResume) {
        super.onMediaPlayerStartPlay(isResume);
        reschedule(false);
    }

    @Override
    public void onMediaPlayerPausePlay(boolean isLive) {
        super.onMediaPlayerPausePlay(isLive);
        HandlerUtils.getMainHandler().removeCallbacks(mExecuteRunnable);
    }

    @Override
    public void onMediaPlayerSeekStart(int playedTime, boolean isSeekOtherVideo) {
        super.onMediaPlayerSeekStart(playedTime, isSeekOtherVideo);
        HandlerUtils.getMainHandler().removeCallbacks(mExecuteRunnable);
    }

    @Override
    public void onMediaPlayerSeekComplete() {
        super.onMediaPlayerSeekComplete();
        // A callback jumped over by the seek runs at once, marked SEEK.
        reschedule(true);
    }

    @Override
    public void onBufferStart(int totalPercent) {
        super.onBufferStart(totalPercent);
        HandlerUtils.getMainHandler().removeCallbacks(mExecuteRunnable);
    }

    @Override
    public void onBufferEnd() {
        super.onBufferEnd();
        reschedule(false);
    }

    @Override
    public void onMediaPlayerCompletion() {
        super.onMediaPlayerCompletion();
        HandlerUtils.getMainHandler().removeCallbacks(mExecuteRunnable);
    }

    @Override
    public void addCallback(int position, VideoTimeLineCallback callback) throws AlreadyExistedException {
        // Callbacks can only be added between an auth answer and the next auth start; otherwise
        // this throws IllegalStateException.
        if (!mHasVideo) {
            throw new IllegalStateException("Can not add task when playing is not started.");
        }
        TaskRecord record = new TaskRecord(position, callback);
        synchronized (mTasks) {
            // The same callback at the same time twice throws; the same callback at another time
            // is allowed.
            if (mTasks.contains(record)) {
                throw new AlreadyExistedException();
            }
            // Times [1000, 2000, 2000] plus a new 2000 put it at index 3.
            int index = 0;
            // Equal times keep the order they were added in.
            while (index < mTasks.size() && mTasks.get(index).triggerTime <= position) {
                index++;
            }
            mTasks.add(index, record);
        }
        reschedule(false);
    }

    @Override
    public void removeCallback(int position, VideoTimeLineCallback callback) {
        synchronized (mTasks) {
            // The head may carry a pending SEEK mark, which would be lost with it.
            TaskRecord record = new TaskRecord(position, callback);
            // The first task hands its trigger type on to the next one.
            if (mTasks.indexOf(record) == 0 && mTasks.size() > 1) {
                mTasks.get(1).triggerType = mTasks.get(0).triggerType;
            }
            // Removing a record that is not there changes nothing.
            mTasks.remove(record);
        }
        reschedule(false);
    }

    /**
     * Timing runs only with a known video and a player that is playing, not an ad.
     */
    private boolean isTiming() {
        return mHasVideo && getPlayerControl2() != null && getPlayerControl2().isPlaying()
                && !getPlayerControl2().isPlayingAD();
    }

    private void reschedule(boolean isSeek) {
        // Cancelling first keeps at most one post pending.
        HandlerUtils.getMainHandler().removeCallbacks(mExecuteRunnable);
        synchronized (mTasks) {
            if (mTasks.isEmpty() || !isTiming()) {
                return;
            }
            TaskRecord next = mTasks.get(0);
            // Trigger times and positions are used as milliseconds: a trigger at 30000 with the
            // position at 25000 posts 5000 ms later.
            int delay = next.triggerTime - getPlayerControl2().getCurPosition();
            if (delay <= 0) {
                // A past-due head is marked SEEK only after a seek; otherwise it keeps its type.
                if (isSeek) {
                    next.triggerType = TriggerType.SEEK;
                }
                HandlerUtils.getMainHandler().post(mExecuteRunnable);
            } else {
                // A head still ahead is reset to NORMAL, dropping an older SEEK mark.
                next.triggerType = TriggerType.NORMAL;
                HandlerUtils.getMainHandler().postDelayed(mExecuteRunnable, delay);
            }
        }
    }

    private void executeCallbacks() {
        // A pause or ad may have begun after the post; nothing runs then.
        if (!isTiming()) {
            return;
        }
        int position = getPlayerControl2().getCurPosition();
        List<TaskRecord> due = new ArrayList<>();
        synchronized (mTasks) {
            // Takes every task at or before the position: tasks at 1000, 2000 and 5000 with the
            // position at 2100 take the first two.
            while (!mTasks.isEmpty() && mTasks.get(0).triggerTime <= position) {
                due.add(mTasks.remove(0));
            }
        }
        // The remaining tasks are rescheduled before the due ones run.
        reschedule(false);
        // The callbacks run outside the lock, so they may add or remove callbacks.
        TriggerType triggerType = due.isEmpty() ? null : due.get(0).triggerType;
        for (TaskRecord task : due) {
            // Every due callback gets the first one's trigger type.
            task.callback.onTriggered(task.triggerTime, position, triggerType);
        }
    }
}
