package com.letv.tv.guide.widget;

import java.util.TimerTask;

/**
 * The guide turns its page by itself every few seconds.
 */
class GuideAutoScrollTask extends TimerTask {
    private final GuideView view;

    GuideAutoScrollTask(GuideView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Runs on the timer's thread; the page turn is handed to the main-looper handler.
        view.handler.sendEmptyMessage(0);
    }
}
