/*
 * Fires registered callbacks when the master video's playback position reaches set times. Tasks
 * are kept in mTasks, sorted by trigger time. A single Handler runnable is posted for the earliest
 * task, with a delay equal to its trigger time minus the current position. Pause, seek, buffering,
 * error and completion cancel that post; resume, seek complete, buffer over, forward, rewind and
 * prepared recompute it. When the runnable runs, every due task is removed under the mTasks lock,
 * and the callbacks are invoked after the lock is released. The controller registers itself as the
 * IVideoTimeLine local service in onInit and unregisters in onRelease.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.os.Handler;

import com.letv.core.log.Logger;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IPlayInfoRetriever;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;
import com.letv.tv.activity.playactivity.controllers.core.PlayingContextListener;
import com.letv.tv.control.letv.controller.exception.AlreadyExistedException;

import java.util.ArrayList;

public class VideoTimeLine extends BaseController implements IVideoTimeLine {
	/**
	 * Equality uses the trigger time and the callback reference only, not the mutable triggerType.
	 * This lets removeCallback find a stored record using a freshly built one.
	 */
	private static class TaskRecord {
		TaskRecord(int triggerTime, VideoTimeLineCallback callback) {
			this.triggerTime = triggerTime;
			this.callback = callback;
		}

		@Override
		public boolean equals(Object o) {
			return o != null && o instanceof TaskRecord
					&& ((TaskRecord) o).triggerTime == triggerTime
					&& ((TaskRecord) o).callback == callback;
		}

		@Override
		public String toString() {
			return "TaskRecord [" + callback + " @ " + triggerTime + "]";
		}

		TriggerType triggerType = TriggerType.NORMAL;
		final int triggerTime;
		final VideoTimeLineCallback callback;
	}

	/**
	 * Because one shared instance is used, each removeCallbacks call cancels whatever run is still
	 * pending.
	 */
	private final Runnable mExecuteCallbackRunnable = new Runnable() {
		@Override
		public void run() {
			executeCallbacks();
		}

	};

	private final ArrayList<TaskRecord> mTasks = new ArrayList<TaskRecord>();

	private final Handler mH = new Handler();
	
	@Override
	protected String getControllerName() {
		return "VideoTimeLine";
	}

	@Override
	public void onInit(ControllerManager controllerManager) {
		super.onInit(controllerManager);

		getControllerManager().registerLocalService(IVideoTimeLine.class, this);
	}

	@Override
	public void onPlayResume() {
		rescheduleNearestMessage();
	}
	
	@Override
	public void onPlayPause() {
		mH.removeCallbacks(mExecuteCallbackRunnable);
	}
	
	@Override
	public void onSeekComplete() {
		Logger.print("VideoTimeLine", "Set seeking to true");
		
		// Passing true means a head task that is already due gets tagged SEEK before it runs.
		rescheduleNearestMessage(true);
	}
	
	@Override
	public void onSeekTo(int targetProgress) {
		mH.removeCallbacks(mExecuteCallbackRunnable);
	}
	
	@Override
	public void onBufferOver() {
		rescheduleNearestMessage();
	}
	
	@Override
	public void onNeedBuffer(int percent) {
		mH.removeCallbacks(mExecuteCallbackRunnable);
	}
	
	@Override
	public boolean onPlayingInfoReady(final IPlayInfoRetriever info, PlayingContextListener.InfoUpdateReason updateReason) {
		// New play info drops all tasks and posts a run. With the list still empty, that run
		// reschedules nothing.
		synchronized (mTasks) {
			mH.removeCallbacks(mExecuteCallbackRunnable);
			
			mTasks.clear();
			
			mH.post(mExecuteCallbackRunnable);
		}
		
		return true;
	}
	
	@Override
	public void onError(int what, int extra) {
		mH.removeCallbacks(mExecuteCallbackRunnable);
	}
	
	@Override
	public boolean onCompleted() {
		mH.removeCallbacks(mExecuteCallbackRunnable);
		
		return false;
	}
	
	@Override
	public void onForward() {
		rescheduleNearestMessage();
	}
	
	@Override
	public void onRewind() {
		rescheduleNearestMessage();
	}
	
	@Override
	public void onRelease() {
		mTasks.clear();
		
		mH.removeCallbacks(mExecuteCallbackRunnable);
		
		getControllerManager().unregisterLocalService(IVideoTimeLine.class, this);
	}
	
	@Override
	public void addCallback(int triggerTimeMs, VideoTimeLineCallback callback)
			throws AlreadyExistedException {
		IPlayingContext info = getPlayInfoRetriever();
		// Precondition: playback must have a play response, otherwise this throws
		// IllegalStateException.
		if (info.getPlayInfo().getPlayResponse() == null) {
			throw new IllegalStateException("Can not add task when playing is not started.");
		}
		
		TaskRecord newTaskRecord = new TaskRecord(triggerTimeMs, callback);
		synchronized (mTasks) {
			if (mTasks.contains(newTaskRecord)) {
				throw new AlreadyExistedException();
			}

			// The new task goes after every task with an equal or earlier time, which keeps the
			// list sorted and equal times in insertion order. For example, with tasks at 1000,
			// 5000 and 5000, a new 5000 is inserted at index 3.
			int index = 0;
			while (index < mTasks.size()
					&& mTasks.get(index).triggerTime <= triggerTimeMs) {
				++index;
			}

			Logger.print("VideoTimeLine", "Adding " + newTaskRecord
					+ " at " + index);
			
			mTasks.add(index, newTaskRecord);
			
			scheduleNearestCallbackLocked();
		}
	}

	@Override
	public void removeCallback(int triggerTimeMs, VideoTimeLineCallback callback) {
		synchronized (mTasks) {
		    TaskRecord record = new TaskRecord(triggerTimeMs, callback);
			// When the head task is removed, its trigger type passes to the new head, so a pending
			// SEEK mark is not lost.
			if (mTasks.indexOf(record) == 0 && mTasks.size() > 1) {
				//Move the trigger type to next one.
				TaskRecord first = mTasks.get(0);
				TaskRecord second = mTasks.get(1);
				second.triggerType = first.triggerType;
				Logger.print("VideoTimeLine", "Removing first record, shifting its trigger type to next one");
			}
			mTasks.remove(record);
			scheduleNearestCallbackLocked();
		}
	}

	private void rescheduleNearestMessage() {
	    rescheduleNearestMessage(false);
	}
	
	private void rescheduleNearestMessage(boolean isSeek) {
		synchronized (mTasks) {
			scheduleNearestCallbackLocked(isSeek);
        }
    }

	/**
	 * Returns the milliseconds until the head task, or Integer.MAX_VALUE when the list is empty.
	 * The value is negative when the task is overdue: a trigger at 10000 with the position at
	 * 12500 gives -2500.
	 */
	private int getNextCallbackTimeLocked() {
		if (mTasks.size() == 0) {
			return Integer.MAX_VALUE;
		}

		TaskRecord nextTask = mTasks.get(0);

		IPlayingContext info = getPlayInfoRetriever();
		return nextTask.triggerTime - info.getCurrentPosition();
	}

	private void scheduleNearestCallbackLocked() {
	    scheduleNearestCallbackLocked(false);
	}
	
	private void scheduleNearestCallbackLocked(boolean isSeek) {
		mH.removeCallbacks(mExecuteCallbackRunnable);

		if (mTasks.size() == 0) {
			return;
		}
		
		IPlayingContext info = getPlayInfoRetriever();
		
		// Nothing is scheduled until a play response exists and the master video is playing.
		if (info.getPlayInfo().getPlayResponse() == null || !info.isPlayingMasterVideo()) {
			return;
		}
		
		int delay = getNextCallbackTimeLocked();
		// A head task that is due or overdue runs on the next Handler turn instead of after a
		// delay.
		if (delay <= 0) {
			Logger.print("VideoTimeLine", "Next task will be run immediately");
			
			if (isSeek) {
			    mTasks.get(0).triggerType = TriggerType.SEEK;
			    Logger.print("VideoTimeLine", "trigger type changed to " + TriggerType.SEEK + " of " + mTasks.get(0));
			}
			
			mH.post(mExecuteCallbackRunnable);
			return;
		}
		
		Logger.print("VideoTimeLine", "Next task will be run after " + delay + "ms");
		
		if (mTasks.size() > 0) {
			// A head task scheduled for the future is reset to NORMAL, which clears any SEEK mark
			// left by an earlier seek.
			mTasks.get(0).triggerType = TriggerType.NORMAL;
			Logger.print("VideoTimeLine", "trigger type changed to " + TriggerType.NORMAL + " of " + mTasks.get(0));
		}
		
		mH.postDelayed(mExecuteCallbackRunnable, delay);
	}

    @Override
    public void onPrePared(boolean isB) {
        rescheduleNearestMessage();
    }

    private void executeCallbacks() {
        IPlayingContext info = getPlayInfoRetriever();
        if (info.getPlayInfo().getPlayResponse() == null
                || !info.isPlayingMasterVideo()) {
            return;
        }

        ArrayList<TaskRecord> executedTasks = new ArrayList<TaskRecord>();

        // The position is read once and used both to select due tasks and as the value reported to
        // each callback.
        int currentPosition = info.getCurrentPosition();
        synchronized (mTasks) {
            // An early run, such as the one posted from onPlayingInfoReady, only reschedules for
            // the head task.
            if (getNextCallbackTimeLocked() > 0) {
                scheduleNearestCallbackLocked();
                return;
            }

            // Since the list is sorted, the scan stops at the first task that is still in the
            // future.
            for (int i = 0; i < mTasks.size(); ++i) {
                TaskRecord task = mTasks.get(i);
                if (task.triggerTime <= currentPosition) {
                    Logger.print("VideoTimeLine", task
                            + " should be executed.");

                    executedTasks.add(task);
                } else {
                    break;
                }
            }

            mTasks.removeAll(executedTasks);

            // The next run is scheduled before the callbacks fire, so a callback that adds or
            // removes tasks reschedules against the updated list.
            scheduleNearestCallbackLocked();
        }

        // The first executed task's trigger type applies to the whole batch. If the head is SEEK,
        // every task in that batch is reported as SEEK.
        TriggerType triggerType = null;
        // Execute tasks
        for (TaskRecord task : executedTasks) {
            if(triggerType == null){ 
                triggerType = task.triggerType;
            }
            
            Logger.print("VideoTimeLine",
                    "Triggering " + task.callback + " trigger type: " + triggerType);
            
            task.callback.onTriggered(task.triggerTime, currentPosition, triggerType);
        }
    }
	
}
