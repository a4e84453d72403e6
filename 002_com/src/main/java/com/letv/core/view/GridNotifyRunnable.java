/*
 * Posted by AdapterDataObserver so that its refresh runs on the scroll handler's thread.
 */
package com.letv.core.view;

final class GridNotifyRunnable implements Runnable {

    final AdapterDataObserver owner;

    GridNotifyRunnable(AdapterDataObserver owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.refreshIfVisible();
    }
}
