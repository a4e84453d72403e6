package com.letv.tv.player.widget;

import android.view.View;

/**
 * Opens the parade's first 30-pixel cell beside the logo, then loads the title row.
 */
class StartTask extends ParadeStep {

	StartTask(ParadeLayout layout) {
		super(layout, 3);
	}

	@Override
	void onTick(int step) {
		// Three ticks of 10 px open the container to 30 px, one cell.
		layout.containerParams.width = 10 * step;
		layout.container.setLayoutParams(layout.containerParams);
		// The content is shown from the first tick on.
		layout.contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	void onDone() {
		layout.loadTask = new LoadTask(layout);
		layout.loadTask.execute();
	}
}
