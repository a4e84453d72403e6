package com.letv.leso.view;

/**
 * Fades the media state icon out.
 */
final class HideStateRunnable implements Runnable {

    private final MediaStateView view;

    HideStateRunnable(MediaStateView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // fadeOut changes the view, so this must run on the UI thread.
        view.fadeOut();
    }
}
