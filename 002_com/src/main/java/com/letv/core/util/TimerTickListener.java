package com.letv.core.util;

import com.letv.core.time.TimeSyncListener;

import java.util.Date;

final class TimerTickListener implements TimeSyncListener {

    final TickTimer timer;

    TimerTickListener(TickTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onSynced() {
        TickTimer.setCurrentTime(new Date().getTime());
    }

    /**
     * The offset is applied to the local clock and stored as the current time. A minute later,
     * message 1 replaces it with TimeProvider's time.
     */
    @Override
    public final void onOffsetChanged(long offset) {
        TickTimer.setCurrentTime(new Date().getTime() + offset);
        TickTimer.handler.removeMessages(1);
        TickTimer.handler.sendEmptyMessageDelayed(1, 60 * 1000);
    }

}
