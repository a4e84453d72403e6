package com.letv.wheel.widget;

/**
 * Posted when a menu starts on a column past its visible ones: the menu scrolls so that column
 * stands last in view.
 */
class ScrollToSelectedTask implements Runnable {
    private final MenuView menu;

    ScrollToSelectedTask(MenuView menu) {
        this.menu = menu;
    }

    @Override
    public void run() {
        // currentIndex 7, visiblePosition 4 and itemWidth 200 scroll to x 600.
        menu.scrollTo((menu.currentIndex - menu.visiblePosition) * menu.itemWidth, 0);
    }
}
