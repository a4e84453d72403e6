/*
 * Drives PageGridView paging through message codes on the handler's thread. Code 0 advances the
 * scroller one step and re-posts itself until the scroller finishes. Code 1 runs
 * animateVisibleViews, code 2 runs refreshViews, and code 3 runs animateVisibleViews only once
 * scrolling has stopped. Codes 1 and 2 first clear any queued 1s, so a burst of them leads to a
 * single pass.
 */
package com.letv.core.view;

import android.os.Handler;
import android.os.Message;

import com.letv.core.util.FocusViewUtils;

final class ScrollHandler extends Handler {

    final PageGridView gridView;

    ScrollHandler(PageGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            // advance the scroller by one step
            if (!gridView.scroller.isFinished()) {
                gridView.scroller.computeScrollOffset();
                int x = gridView.scroller.getCurrX();
                gridView.scrollHorizontally(x);
            }
            // The focus view is looked up once and cached on the grid for later steps.
            if (gridView.focusView == null) {
                gridView.focusView = FocusViewUtils.findFocusView(gridView);
            }
            if (!gridView.scroller.isFinished()) {
                // Re-posting 0 keeps the scroll stepping on each handler turn until the scroller
                // reports finished.
                gridView.scrollHandler.sendEmptyMessage(0);
                if (gridView.animating) {
                    PageGridView.stepScroll(gridView);
                    sendEmptyMessage(1);
                }
                break;
            }
            // Reached only once the scroller is finished, so the listener gets the settled page
            // and the page count.
            if (gridView.pageListener != null) {
                gridView.pageListener.onPageChanged(gridView.getCurrentPage(), gridView.getPageCount());
            }
            PageGridView.stepScroll(gridView);
            sendEmptyMessage(1);
            break;
        case 1:
            removeMessages(1);
            PageGridView.animateVisibleViews(gridView);
            break;
        case 2:
            removeMessages(1);
            PageGridView.refreshViews(gridView);
            break;
        case 3:
            if (gridView.scroller.isFinished()) {
                PageGridView.animateVisibleViews(gridView);
            }
            break;
        default:
            super.handleMessage(msg);
            break;
        }
    }
}
