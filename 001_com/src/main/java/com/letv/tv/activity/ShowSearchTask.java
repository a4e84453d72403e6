package com.letv.tv.activity;

/** Posted when the oldest host shows search: the search page gets no key-focus helper. */
class ShowSearchTask implements Runnable {
    private final LetvFunctionActivity activity;

    ShowSearchTask(LetvFunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing() && BaseActivity.pluginHelper != null) {
            BaseActivity.releasePluginHelper();
        }
    }
}
