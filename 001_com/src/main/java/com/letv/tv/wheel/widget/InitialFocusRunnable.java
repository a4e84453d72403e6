package com.letv.tv.wheel.widget;

/**
 * Posted when a wheel panel is built: once its wheels are laid out, the first item wheel takes the
 * focus when the panel was asked to.
 */
class InitialFocusRunnable implements Runnable {
    private final ScrollWheelView panel;
    private final boolean initialFocus;

    InitialFocusRunnable(ScrollWheelView panel, boolean initialFocus) {
        this.panel = panel;
        this.initialFocus = initialFocus;
    }

    @Override
    public void run() {
        // Runs after layout; when initialFocus is false the focus stays where it was.
        if (initialFocus) {
            panel.itemWheel1.requestFocus();
        }
    }
}
