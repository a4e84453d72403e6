package com.letv.tv.activity;

/** Posted a second after the oldest host starts the player's service: starts the update service if it still isn't running. */
class DelayedLoadTask implements Runnable {
    private final LetvFunctionActivity activity;

    DelayedLoadTask(LetvFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            LetvFunctionActivity.startUpdateService(activity);
        }
    }
}
