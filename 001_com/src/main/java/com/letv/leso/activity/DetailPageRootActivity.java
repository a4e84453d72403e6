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
		pauseContent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumeContent();
	}

	/** Until resumeContent, loadContent only marks the load as pending. */
	protected final void pauseContent() {
		paused = true;
	}

	/** Runs the load that came while paused, once. */
	protected final void resumeContent() {
		paused = false;
		if (loadPending) {
			loadContent();
			loadPending = false;
		}
	}

	protected abstract void loadContent();
}
