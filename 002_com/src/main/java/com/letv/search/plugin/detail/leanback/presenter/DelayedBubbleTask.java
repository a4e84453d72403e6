package com.letv.search.plugin.detail.leanback.presenter;

/**
 * Shows the bubble again over the selected episode once the re-attached bubble has been laid out.
 */
final class DelayedBubbleTask implements Runnable {

    final HorizontalOneGridPresenter presenter;

    DelayedBubbleTask(HorizontalOneGridPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // The selection may have been cleared before this runs, and then no bubble is shown.
        if (presenter.selectedView != null) {
            // A null tag gives the text "null" here, not an empty string.
            HorizontalOneGridPresenter.showBubbleAt(presenter, presenter.selectedView.getX(), presenter.selectedView.getTag() + "");
        }
    }
}
