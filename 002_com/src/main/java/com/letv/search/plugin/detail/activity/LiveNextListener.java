/*
 * Voice command callback that moves the live grid forward one page. It does nothing when the grid
 * is null or already on its last page.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.search.plugin.voice.CustomCommandCallback;

final class LiveNextListener implements CustomCommandCallback {

    final LiveDetailActivity activity;

    LiveNextListener(final LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommand(final String message, final String target) {
        if (null != activity.gridView) {
            final int num = activity.gridView.getCurrentPage() + 1;
            // num is at least 1 whenever the current page is 0 or more, so this check only affects
            // a negative current page.
            if (num >= 0) {
                // The check keeps num below the page count, within the 0-based pages.
                if (activity.gridView.getPageCount() > num) {
                    activity.gridView.setCurrentPage(num);
                }
            }
        }
    }

}
