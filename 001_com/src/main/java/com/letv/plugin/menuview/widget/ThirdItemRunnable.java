package com.letv.plugin.menuview.widget;

/**
 * After the secondary columns are laid out, brings the column they start on into view.
 */
class ThirdItemRunnable extends ScrollRunnable {

    /**
     * Same behaviour as ScrollRunnable; this class overrides nothing.
     */
    ThirdItemRunnable(MenuView menuView) {
        super(menuView);
    }
}
