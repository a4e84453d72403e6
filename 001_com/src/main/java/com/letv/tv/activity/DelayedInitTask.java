package com.letv.tv.activity;

import com.letv.tv.component.cde.CdeUtil;

/** Posted a second after the oldest host starts the player's service (CDE): starts it again if it is not ready. */
class DelayedInitTask implements Runnable {
    private final LetvFunctionActivity activity;

    DelayedInitTask(LetvFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && !CdeUtil.getInstance().isCdeReady()) {
            CdeUtil.getInstance().startCde();
        }
    }
}
