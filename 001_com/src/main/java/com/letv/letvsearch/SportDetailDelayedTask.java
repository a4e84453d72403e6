package com.letv.letvsearch;

/** Gives the list the focus on its first row, once the rows are laid out. */
final class SportDetailDelayedTask implements Runnable {
	private final SportDetailFragment fragment;

	SportDetailDelayedTask(SportDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Focus comes before selection, so the select listener sees a focused list and frames row
		// 0.
		fragment.listView.requestFocus();
		fragment.listView.setSelection(0);
	}
}
