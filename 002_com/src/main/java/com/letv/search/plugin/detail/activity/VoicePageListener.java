/*
 * Handles a spoken page command for the detail activity. It strips every non-digit from the
 * message and reads the digits as a 1-based page number. It then sets the current fragment's grid
 * to that page. Empty input, no digits, page 0, a missing fragment or grid, or a page past the
 * count leave everything unchanged.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.core.util.StringUtils2;
import com.letv.core.view.PageGridView;
import com.letv.search.plugin.voice.CustomCommandCallback;
import com.letv.search.plugin.voice.SceneVoiceFragment;

import java.util.regex.Pattern;

/** 根据语音字符指定跳转第几页 */
final class VoicePageListener implements CustomCommandCallback {

    final DetailActivity activity;

    VoicePageListener(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommand(final String message, final String target) {

        if (StringUtils2.isEmpty(message)) {
            return;
        }

        activity.detailLogger.debug("voice type page,value: " + message + "," + target);

        // For example, "page 3" becomes "3" and then page index 2. Digits scattered through the
        // text are joined, so "1 of 2" becomes "12".
        final String number = Pattern.compile("[^0-9]").matcher(message)
                .replaceAll("");
        if (StringUtils2.isEmpty(number)) {
            return;
        }

        try {
            // A page number of "0" gives -1 and is skipped by the check below.
            final int num = Integer.parseInt(number) - 1;

            if (num >= 0) {
                final SceneVoiceFragment currentFragment = activity
                        .getCurrentFragment();
                if (null != currentFragment) {
                    final PageGridView mGridView = currentFragment.getGridView();
                    // The check keeps num below the page count, within the 0-based pages.
                    if (null != mGridView && mGridView.getPageCount() > num) {
                        activity.detailLogger.debug("pageCount:"
                                + mGridView.getPageCount() + ",num:" + num);
                        mGridView.setCurrentPage(num);
                    }
                }
            }
        } catch (final NumberFormatException e) {
            // A digit run too large for an int, such as eleven nines, throws in parseInt and ends
            // here with no page change.
            e.printStackTrace();
        }
    }

}
