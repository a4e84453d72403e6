package com.letv.core.time;

/**
 * Takes a synced clock into TimeProvider and tells its listener; on failure schedules the next try.
 */
final class TimeSyncCallback implements TimeFetchCallback {

    @Override
    public void onTimeFetched(TimeErrorCode error, TimeOffsetClock clock) {
        if (error == TimeErrorCode.TIME_ERROR_OK && clock != null) {
            // This is taken before the swap: it is how far the new clock's reading jumps from the
            // old one's.
            long offset = clock.currentTime() - TimeProvider.clock.currentTime();
            TimeProvider.clock = clock;
            TimeProvider.syncing = false;
            TimeProvider.retryCount = 0;
            TimeSyncListener listener = TimeProvider.listener;
            if (listener != null) {
                listener.onSynced();
                listener.onOffsetChanged(offset);
            }
        } else {
            // Any other error code, or a success without a clock, counts as a failure.
            TimeProvider.retryTimeSync();
        }
    }
}
