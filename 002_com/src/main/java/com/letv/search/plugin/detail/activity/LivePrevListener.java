/*
 * Voice command callback that moves the live grid back one page when a grid exists.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.search.plugin.voice.CustomCommandCallback;

final class LivePrevListener implements CustomCommandCallback {

    final LiveDetailActivity activity;

    LivePrevListener(final LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommand(final String message, final String target) {
        if (null != activity.gridView) {
            final int num = activity.gridView.getCurrentPage() - 1;
            // On page 0, num becomes -1 and the first page stays where it is; from page 3 the grid
            // moves to page 2.
            if (num >= 0) {
                if (activity.gridView.getPageCount() >= num) {
                    activity.gridView.setCurrentPage(num);
                }
            }
        }
    }

}
