package com.letv.tv.activity;

/** The oldest host's start task (LetvFunctionActivity, on TaskRunner): syncs the clock with the server's. */
class InitTask implements Runnable {
    private final LetvFunctionActivity activity;

    InitTask(LetvFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LetvFunctionActivity.syncServerTime(activity);
    }
}
