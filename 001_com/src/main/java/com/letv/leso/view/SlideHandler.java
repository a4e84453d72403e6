package com.letv.leso.view;

import android.os.Handler;
import android.os.Message;

/**
 * Steps the scroll view's smooth scroll: one step a message, re-posted after 1 ms until the
 * scroller finishes.
 */
final class SlideHandler extends Handler {

    private final SlideHorizontalScrollView scrollView;

    SlideHandler(SlideHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message message) {
        // Other message codes, and message 0 once the scroller has finished, go to the base
        // handler.
        if (message.what == 0 && !scrollView.scroller.isFinished()) {
            scrollView.scroller.computeScrollOffset();
            scrollView.scrollTo(scrollView.scroller.getCurrX(), scrollView.getScrollY());
            if (!scrollView.scroller.isFinished()) {
                // Re-posted only while the scroll is still moving. The 1 ms delay steps about as
                // fast as the queue allows.
                sendEmptyMessageDelayed(0, 1);
            }
        } else {
            super.handleMessage(message);
        }
    }
}
