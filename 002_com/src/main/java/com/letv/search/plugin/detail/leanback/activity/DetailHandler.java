/*
 * Handler that, for every message it gets, logs the message's what code through the activity's
 * logger and then passes that same code to the activity's reportDetailShow.
 */
package com.letv.search.plugin.detail.leanback.activity;

import android.os.Handler;
import android.os.Message;

final class DetailHandler extends Handler {

    final LeanBackDetailActivity activity;

    DetailHandler(LeanBackDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.logger.info("msg.what: " + msg.what);
        activity.reportDetailShow(msg.what);
    }
}
