/*
 * Handles a voice "left" command. The current fragment first tries to move focus left, and only
 * when it does not handle the move does the activity switch to the previous tab. With no current
 * fragment, nothing happens.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.search.plugin.detail.fragment.DetailBaseFragment;
import com.letv.search.plugin.voice.CustomCommandCallback;
import com.letv.search.plugin.detail.fragment.FocusDirection;

final class VoiceLeftListener implements CustomCommandCallback {

    final DetailActivity activity;

    VoiceLeftListener(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommand(final String message, final String target) {
        final DetailBaseFragment fragment = activity.getCurrentFragment();
        if (null == fragment) {
            return;
        }
        // A true return means the fragment consumed the move, so the tab stays the same.
        if (fragment.onFocusMove(FocusDirection.LEFT)) {
            return;
        }
        activity.selectPrevTab();
    }

}
