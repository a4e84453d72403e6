package com.letv.tv.fragment;

import com.letv.tv.utils.PlayHistoryUtils;

/**
 * Reads the newest play record off the main thread (the local history table, which the history
 * layer keeps from the account's records) and hands it to the page's handler, null when there is
 * none.
 */
class LastPlayHistoryTask implements Runnable {

    private final UserPageHandler handler;

    LastPlayHistoryTask(UserFragmentForHK fragment) {
        // The fragment's handler must be a UserPageHandler, or this cast throws.
        handler = (UserPageHandler) fragment.handler;
    }

    @Override
    public void run() {
        // The handler runs on the main looper, so the record is shown there.
        handler.obtainMessage(UserPageHandler.MSG_SHOW_HISTORY, PlayHistoryUtils.getLastHistoryModel()).sendToTarget();
    }
}
