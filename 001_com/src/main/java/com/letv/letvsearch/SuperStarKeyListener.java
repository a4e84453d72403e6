package com.letv.letvsearch;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.letv.letvsearch.utils.Constants;

/**
 * Down on the grid's last row shows the next ten albums, up on its first row the ten before; the
 * focus stays in the same column.
 */
final class SuperStarKeyListener implements View.OnKeyListener {
	private final SuperStarAlbumFragment fragment;

	SuperStarKeyListener(SuperStarAlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key down is handled; key up passes on to the grid.
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		GridView grid = fragment.gridView;
		int columns = Math.max(1, grid.getNumColumns());
		int position = grid.getSelectedItemPosition();
		// With no selection, the grid handles the key itself.
		if (position < 0) {
			return false;
		}
		int column = position % columns;
		// This is the last row when the selected item's row equals the last item's row. With 5
		// columns and 10 albums, positions 5 to 9 are all row 1.
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position / columns == (grid.getCount() - 1) / columns
				&& fragment.currentPage < fragment.pageCount) {
			fragment.currentPage++;
			fragment.lastPosition = column;
			SuperStarAlbumFragment.sendRefreshMessage(fragment);
			// Consuming the key keeps the grid from moving the selection as well.
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position < columns && fragment.currentPage > 1) {
			fragment.currentPage--;
			// This is the same column on the last row of a full page. If COUNT_PERPAGE is 10 with
			// 5 columns, column 2 gives 9 / 5 * 5 + 2 = 7.
			fragment.lastPosition = (Constants.COUNT_PERPAGE - 1) / columns * columns + column;
			SuperStarAlbumFragment.sendRefreshMessage(fragment);
			return true;
		}
		return false;
	}
}
