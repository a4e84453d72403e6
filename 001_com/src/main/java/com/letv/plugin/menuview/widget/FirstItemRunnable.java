package com.letv.plugin.menuview.widget;

/**
 * After the preview columns are laid out, brings the column they start on into view.
 */
class FirstItemRunnable extends ScrollRunnable {

    /**
     * Same behaviour as ScrollRunnable; this class overrides nothing.
     */
    FirstItemRunnable(MenuView menuView) {
        super(menuView);
    }
}
