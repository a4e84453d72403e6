/*
 * Steps SlideHorizontalScrollView's Scroller on message 0. It computes the next offset, scrolls
 * the view horizontally while keeping its vertical offset, and reposts itself after 1 ms until the
 * scroller finishes. Other message codes go to the default Handler behaviour.
 */
package com.letv.search.plugin.common.view;

import android.os.Handler;
import android.os.Message;

final class SlideScrollHandler extends Handler {

    private final SlideHorizontalScrollView scrollView;

    SlideScrollHandler(SlideHorizontalScrollView slideHorizontalScrollViewNew) {
        super();
        this.scrollView = slideHorizontalScrollViewNew;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
        /* 平滑滚动 */
        case 0:
            // A code-0 message that arrives after the scroller has finished has no effect and is
            // not reposted.
            if (!scrollView.scroller.isFinished()) {
                scrollView.scroller.computeScrollOffset();
                scrollView.scrollTo(scrollView.scroller.getCurrX(),
                        scrollView.getScrollY());
                if (!scrollView.scroller.isFinished()) {
                    sendEmptyMessageDelayed(0, 1);
                } else if (scrollView.listener != null) {
                    scrollView.scroller.getCurrX();
                }
            }
            break;
        default:
            super.handleMessage(message);
            break;
        }
    }
}
