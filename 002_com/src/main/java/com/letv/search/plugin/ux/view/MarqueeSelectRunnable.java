/*
 * Posted task that sets the given label's selected state to true when it runs.
 */
package com.letv.search.plugin.ux.view;

final class MarqueeSelectRunnable implements Runnable {
	final MarqueeLabel label;

	MarqueeSelectRunnable(MarqueeLabel textView) {
		label = textView;
	}

	@Override
	public final void run() {
		label.setSelected(true);
	}
}
