/*
 * Close listener for the source-load error that finishes the source-picker activity, reached
 * through its parent callback.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.search.plugin.callback.CloseListener;

final class VideoSourceDismissCallback implements CloseListener {

    final VideoSourceCallback parent;

    VideoSourceDismissCallback(final VideoSourceCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClose() {
        this.parent.activity.finish();
    }
}
