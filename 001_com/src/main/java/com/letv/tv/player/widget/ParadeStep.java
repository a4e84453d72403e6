package com.letv.tv.player.widget;

import android.os.AsyncTask;
import android.os.SystemClock;

/**
 * One step of the parade: {@link #steps} ticks of {@link #DELAY} ms, each shown by {@link #onTick},
 * then {@link #onDone}. A cancelled step stops at its next tick.
 */
abstract class ParadeStep extends AsyncTask<Void, Integer, Void> {

	static final long DELAY = 30;

	final ParadeLayout layout;
	int steps;

	ParadeStep(ParadeLayout layout, int steps) {
		this.layout = layout;
		this.steps = steps;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Ticks run 1 to steps, so a count of 0 or less goes straight to onDone. A cancel ends the
		// loop at its next check.
		for (int i = 1; i <= steps && !isCancelled(); i++) {
			SystemClock.sleep(DELAY);
			publishProgress(i);
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// A tick already queued when the task is cancelled is dropped here.
		if (!isCancelled()) {
			onTick(values[0]);
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		// AsyncTask skips this for a cancelled task, so onDone never runs after a cancel.
		onDone();
	}

	abstract void onTick(int step);

	abstract void onDone();
}
