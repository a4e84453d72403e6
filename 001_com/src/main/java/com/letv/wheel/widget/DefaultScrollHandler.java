package com.letv.wheel.widget;

/**
 * The menu's handler of its wheels' slides: the menu is drawn again once one ends.
 */
class DefaultScrollHandler implements ScrollHandler {
    private final MenuView menu;

    DefaultScrollHandler(MenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onScrollFinished(WheelView wheel) {
        // Redrawn once per slide: the wheel drops its handler after calling it.
        menu.invalidate();
    }
}
