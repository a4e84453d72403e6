/*
 * Tells the history's listener, on the main thread, that suggestions changed; does nothing when no
 * listener is set.
 */
package com.letv.search.plugin.ux.suggest;

final class HistoryNotifyTask implements Runnable {
	final HistoryLoadTask loader;

	HistoryNotifyTask(HistoryLoadTask loader) {
		this.loader = loader;
	}

	@Override
	public final void run() {
		if (loader.history.listener != null) {
			loader.history.listener.onSuggestionsChanged();
		}
	}
}
