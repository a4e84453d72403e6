/*
 * Unless the activity uses the fixed layout, copies the play view's shown size into the activity
 * and reruns its layout.
 */
package com.letv.leso.play.activity;

class ShowSizeUpdater implements Runnable {
    BasePlayActivity activity;

    @Override
    public void run() {
        if (!activity.isFixedLayout) {
            activity.showHeight = activity.playView.getShowHeight();
            activity.showWidth = activity.playView.getShowWidth();
        } else {
            return;
        }
        activity.updatePlayViewLayout();
    }
}
