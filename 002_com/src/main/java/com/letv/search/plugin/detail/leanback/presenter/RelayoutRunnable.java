/*
 * Runnable that requests a fresh layout of the owning presenter's bubbleRoot each time it runs.
 */
package com.letv.search.plugin.detail.leanback.presenter;

final class RelayoutRunnable implements Runnable
{
    final HorizontalOneGridPresenter owner;

    RelayoutRunnable(HorizontalOneGridPresenter presenter)
    {
        owner = presenter;
    }

    @Override
    public final void run()
    {
        owner.bubbleRoot.requestLayout();
    }
}
