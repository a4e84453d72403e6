package com.letv.plugin.menuview.widget;

/**
 * Scrolls a MenuView so that its selected column stands at its scroll slot, and redraws it.
 */
class ScrollRunnable implements Runnable {

    private final MenuView menuView;

    ScrollRunnable(MenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void run() {
        // With selected column 4, scroll slot 1 and a 200 px slot, this scrolls to x = 600, which
        // puts column 4 in the slot.
        menuView.scrollTo((menuView.selectedIndex - menuView.scrollIndex) * menuView.slotWidth, 0);
        menuView.invalidate();
    }
}
