package com.letv.leso.fragment;

/**
 * Tells the star page, once the profile tab's video cards are laid out, that the tab has shown its works.
 */
final class NotifyVideoRunnable implements Runnable {

    private final StarProfileFragment fragment;

    NotifyVideoRunnable(StarProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The star page may have no listener set. Nothing is then told.
        if (fragment.listener != null) {
            fragment.listener.onViewInitFinish();
        }
    }
}
