package com.letv.tv.wheelsearch.activity;

/** Empties the input: Chinese text can't be spelled on the wheels. */
final class ClearSearchTask implements Runnable {
	private final WheelSearchActivity activity;

	ClearSearchTask(WheelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The text, the per-position text, the segments and the keyword are cleared together, so
		// no old letter can still be searched.
		activity.searchEdit.setText("");
		activity.searchEdit.getTextByPosition().clear();
		activity.inputSegments.clear();
		activity.searchKeyword = "";
	}
}
