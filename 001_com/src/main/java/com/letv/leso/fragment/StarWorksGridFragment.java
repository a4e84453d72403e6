/*
 * Builds a paged grid of a star's works and reports its page count and page changes to a
 * WorksListener. The grid uses the album layout when starCategory's data list holds more than 4
 * albums, or the video layout when it has no albums and more than 6 videos. onCreateView makes
 * this fragment the grid's page-change listener and calls the listener at once, so setListener
 * must run before the view is created. onKey routes D-pad keys from grid cells to the grid or to
 * the header.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.view.OnPageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;

public class StarWorksGridFragment extends StarDetailsBaseFragment implements View.OnKeyListener, OnPageChangeListener {

	private PageGridView gridView;
	private WorksListener listener;

	@Override
	public final int getItemWidth(Context context) {
		// Mirrors the conditions in onCreateView, so the width is full screen only when a grid is
		// built. For example, 3 albums and 10 videos give 0, because a non-empty album list rules
		// out the video branch.
		if (starCategory.getDataList().getAlbum_list() != null && starCategory.getDataList().getAlbum_list().size() > 4) {
			return context.getResources().getDisplayMetrics().widthPixels;
		} else if ((starCategory.getDataList().getAlbum_list() == null || starCategory.getDataList().getAlbum_list().size() == 0) && starCategory.getDataList().getVideo_list() != null && starCategory.getDataList().getVideo_list().size() > 6) {
			return context.getResources().getDisplayMetrics().widthPixels;
		} else {
			return 0;
		}
	}

	@Override
	public final void onPageChanged(int index, int end) {
		listener.onPageSelected(index);
	}

	public final void setListener(final WorksListener listener) {
		this.listener = listener;
	}

	@Override
	public final void requestInitialFocus() {
		if (gridView != null) {
			int page = gridView.getCurrentPage();
			// Selects the first cell of the current page. For example, page 2 with a page size of
			// 8 selects index 16.
			gridView.setSelection(gridView.getPageSize() * page);
			listener.onPageSelected(page);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		if (hasContentView()) {
			if (starCategory.getDataList().getAlbum_list() != null && starCategory.getDataList().getAlbum_list().size() > 0) {
				// Albums take priority: 1 to 4 albums leave view null even if there are many
				// videos, and the page count reported is 0.
				if (starCategory.getDataList().getAlbum_list().size() > 4) {
					view = inflater.inflate(LayoutRes.albumGrid, null);
					ScaleCalculator.getInstance();
					ScaleCalculator.scaleView(view);
				}
			} else if (starCategory.getDataList().getVideo_list() != null && starCategory.getDataList().getVideo_list().size() > 0) {
				if (starCategory.getDataList().getVideo_list().size() > 6) {
					view = inflater.inflate(LayoutRes.videoGrid, null);
					ScaleCalculator.getInstance();
					ScaleCalculator.scaleView(view);
				}
			}
			if (view != null) {
				gridView = (PageGridView) view.findViewById(IdRes.starWorksGrid);
				gridView.setPageScrollListener(new PageScrollListener(this));
				gridView.setOnPageChangeListener(this);
				listener.onPageCountChanged(gridView.getPageCount());
			} else {
				listener.onPageCountChanged(0);
			}
		}
		return view;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent e) {
		// Each focused cell must carry a positionTag whose string form is an integer. A missing
		// tag becomes the text "null", which parseInt rejects with a NumberFormatException.
		int position = Integer.parseInt(String.valueOf(v.getTag(IdRes.positionTag)));
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			return gridView.handleRightKey(position);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			// leaving the first row moves focus up to the header
			if (gridView.isInFirstRow(position)) {
				// Focus moves only on the key-down event, but both down and up return true, so
				// neither event reaches other handlers.
				if (e.getAction() == KeyEvent.ACTION_DOWN) {
					headerView.requestFocus();
				}
				return true;
			} else {
				return false;
			}
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			return gridView.handleDownKey(position);
		}
		return false;
	}

}
