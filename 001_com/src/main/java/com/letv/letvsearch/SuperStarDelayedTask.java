package com.letv.letvsearch;

/** Another page is shown: the focus goes to the album the page change asked for. */
final class SuperStarDelayedTask implements Runnable {
	private final SuperStarAlbumFragment fragment;

	SuperStarDelayedTask(SuperStarAlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The new page may hold fewer albums than the old position. For example, position 8 on a
		// last page of 3 albums goes to 2.
		int last = fragment.gridView.getCount() - 1;
		fragment.gridView.requestFocus();
		fragment.gridView.setSelection(Math.min(fragment.lastPosition, last));
	}
}
