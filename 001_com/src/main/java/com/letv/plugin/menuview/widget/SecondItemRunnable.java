package com.letv.plugin.menuview.widget;

/**
 * After the primary columns are laid out, brings the column they start on into view.
 */
class SecondItemRunnable extends ScrollRunnable {

    /**
     * Same behaviour as ScrollRunnable; this class overrides nothing.
     */
    SecondItemRunnable(MenuView menuView) {
        super(menuView);
    }
}
