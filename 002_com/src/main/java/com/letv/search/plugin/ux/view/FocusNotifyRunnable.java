/*
 * Posted task that reports the layer's remembered start key to its focus-escape callback.
 */
package com.letv.search.plugin.ux.view;

final class FocusNotifyRunnable implements Runnable {
	final T9Layer layer;

	FocusNotifyRunnable(T9Layer l) {
		layer = l;
	}

	@Override
	public final void run() {
		// The callback is read when the task runs, not when it is posted.
		if (layer.focusEscapeListener != null) {
			layer.focusEscapeListener.onViewReady(layer.focusedView);
		}
	}
}
