package com.letv.tv.wheelsearch.activity;

/** Latin text in the box goes onto the wheels, one letter a wheel. */
final class SearchTextTask implements Runnable {
	private final WheelSearchActivity activity;
	private final String text;

	SearchTextTask(WheelSearchActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		// The segments are rebuilt from scratch with one per char, so "abc" gives a, b, c.
		activity.inputSegments.clear();
		for (int i = 0; i < text.length(); i++) {
			activity.inputSegments.add(String.valueOf(text.charAt(i)));
		}
		activity.refreshSearchText();
	}
}
