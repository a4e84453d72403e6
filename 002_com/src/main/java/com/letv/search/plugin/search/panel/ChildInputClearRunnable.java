/*
 * Runs against a ChildSearchInputPanel and asks that panel's current fragment to restore its layer
 * view, doing nothing when no fragment is set.
 */
package com.letv.search.plugin.search.panel;

final class ChildInputClearRunnable implements Runnable {
    final ChildSearchInputPanel panel;

    ChildInputClearRunnable(ChildSearchInputPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (this.panel.currentFragment != null) {
            this.panel.currentFragment.restoreLayerView();
        }
    }
}
