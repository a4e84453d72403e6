/*
 * Steps the owning view's Scroller animation from the message queue: each message with code 0
 * advances the scroller, moves the view to the scroller's current x while keeping its vertical
 * offset, and reposts itself 1 ms later until the scroller reports finished.
 */
package com.letv.search.plugin.common.view;

import android.os.Handler;
import android.os.Message;

final class LesoScrollHandler extends Handler {

    private final LesoHorizontalScrollView scrollView;

    LesoScrollHandler(LesoHorizontalScrollView horizontalScrollViewNew) {
        super();
        this.scrollView = horizontalScrollViewNew;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        case 0:
            // A message arriving after the scroller has finished has no effect and is not
            // reposted, so the loop stops by itself.
            if (!scrollView.scroller.isFinished()) {
                scrollView.scroller.computeScrollOffset();
                scrollView.scrollTo(scrollView.scroller.getCurrX(), scrollView.getScrollY());
                if (!scrollView.scroller.isFinished()) {
                    sendEmptyMessageDelayed(0, 1);
                }
            }
            break;
        default:
            super.handleMessage(message);
            break;
        }
    }
}
