package com.letv.leso.activity;

/**
 * Defers loadContent while paused; subclasses set loadPending and onResume runs the load once.
 */
public abstract class DetailPageRootActivity extends LesoBaseActivity {

	protected boolean paused;
	protected boolean loadPending;
	/** Once true, loadContent lays nothing out again. */
	protected boolean contentLoaded;

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		if (loadPending) {
			loadContent();
			loadPending = false;
		}
	}

	protected abstract void loadContent();
}
