package com.letv.tv.guide.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The guide's page turns: 0 the next page (past the last one, the guide is over), 1 the one before.
 */
class GuideHandler extends Handler {
    private final GuideView view;

    GuideHandler(GuideView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (view.adapter == null) {
            return;
        }
        // With no pages last is -1, so any forward turn ends the guide.
        int last = view.adapter.getCount() - 1;
        if (msg.what == 0) {
            if (view.pageIndex >= last) {
                // Cancelled and cleared so no more ticks are scheduled once the guide is over.
                if (view.timer != null) {
                    view.timer.cancel();
                    view.timer = null;
                }
                if (view.listener != null) {
                    view.listener.onScrollOver();
                }
            } else {
                view.gallery.setSelection(view.pageIndex + 1, true);
            }
        } else if (msg.what == 1 && view.pageIndex > 0) {
            view.gallery.setSelection(view.pageIndex - 1, true);
        }
    }
}
