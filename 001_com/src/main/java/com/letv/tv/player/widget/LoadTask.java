package com.letv.tv.player.widget;

/**
 * Widens the parade's info row one 30-pixel cell a tick up to its item count, then writes the title.
 */
class LoadTask extends ParadeStep {

	LoadTask(ParadeLayout layout) {
		super(layout, layout.itemCount);
	}

	@Override
	void onTick(int step) {
		// Steps run 1 to itemCount, so the row ends at 30 × itemCount pixels; 4 items give 120.
		layout.infoParams.width = 30 * step;
		layout.infoContainer.setLayoutParams(layout.infoParams);
	}

	@Override
	void onDone() {
		// The title is typed only once the row is fully open.
		layout.refreshTask = new RefreshTask(layout);
		layout.refreshTask.execute();
	}
}
