package com.letv.tv.fragment;

/**
 * The last play record of a signed-out user: the same newest record of the local history table.
 */
final class LocalPlayHistoryTask extends LastPlayHistoryTask {

    /**
     * Adds nothing to LastPlayHistoryTask; it only names the signed-out case.
     */
    LocalPlayHistoryTask(UserFragmentForHK fragment) {
        super(fragment);
    }
}
