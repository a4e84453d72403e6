package com.letv.letvsearch;

/** The first page is shown: the grid takes the focus on its first album. */
final class SuperStarPageShownTask implements Runnable {
	private final SuperStarAlbumFragment fragment;

	SuperStarPageShownTask(SuperStarAlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The flag the load thread set is cleared, and the page starts at its first album.
		fragment.pendingLoad = false;
		fragment.lastPosition = 0;
		fragment.gridView.requestFocus();
		fragment.gridView.setSelection(0);
	}
}
