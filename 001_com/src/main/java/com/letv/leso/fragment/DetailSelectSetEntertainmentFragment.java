/*
 * Shows an album's videos in one of two grids, chosen by the album source. onCreateView inflates
 * both grids, binds an EntertainmentAdapter to the primary grid and a SourceAdapter to the
 * secondary one, and gives both adapters the same key and click listeners. refreshList fills the
 * adapter for the active source, hides the other grid and records the pair in currentGrid and
 * currentAdapter, which requestFocus then uses. refreshData reruns refreshList.
 */
package com.letv.leso.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.view.PageGridView;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.adapter.EntertainmentAdapter;
import com.letv.leso.adapter.EpisodeAdapter;
import com.letv.leso.adapter.SourceAdapter;

public class DetailSelectSetEntertainmentFragment extends DetailSelectSetBaseFragment {

	private TextView titleView;
	private PageGridView primaryGrid;
	private PageGridView secondaryGrid;
	/**
	 * The visible grid and its adapter. Both stay null until refreshList has a list to show.
	 */
	PageGridView currentGrid;
	private EntertainmentAdapter primaryAdapter;
	private SourceAdapter secondaryAdapter;
	EpisodeAdapter currentAdapter;

	private View rootView7;

	private final View.OnKeyListener keyListener = new EntertainmentItemKeyListener(this);

	private final View.OnClickListener clickListener = new EntertainmentItemClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (!hasRootView()) {
			return null;
		}

		rootView7 = inflater.inflate(LayoutRes.detail_select_set_select, container,
				false);
		ScaleCalculator.getInstance();
		ScaleCalculator.scaleView(rootView7);
		titleView = (TextView) rootView7.findViewById(IdRes.detail_title);
		primaryGrid = (PageGridView) rootView7.findViewById(IdRes.detail_grid);
		secondaryGrid = (PageGridView) rootView7.findViewById(IdRes.select_grid);

		// The album's category id must be numeric, because Integer.parseInt throws on any other
		// text.
		primaryAdapter = new EntertainmentAdapter(getActivity(),Integer.parseInt(album.getCategoryId()));
		secondaryAdapter = new SourceAdapter(getActivity());
		secondaryAdapter.setTitle(album.getName());
		primaryAdapter.setKeyListener(keyListener);
		primaryAdapter.setClickListener(clickListener);
		secondaryAdapter.setKeyListener(keyListener);
		secondaryAdapter.setClickListener(clickListener);
		primaryGrid.setGridAdapter(primaryAdapter);
		secondaryGrid.setGridAdapter(secondaryAdapter);

		titleView.setText(album.getName());

		refreshList();

		return rootView7;
	}

	private void refreshList() {
		primaryAdapter.getItems().clear();
		secondaryAdapter.getItems().clear();
		// For the album's own source, src "1" goes to the primary grid and any other src value
		// goes to the secondary grid.
		if (!anotherSource && album.getVideoList() != null) {
			if ("1".equals(album.getSrc())) {
				primaryAdapter.getItems().addAll(album.getVideoList());
				primaryGrid.setVisibility(View.VISIBLE);
				secondaryGrid.setVisibility(View.GONE);
				currentGrid = primaryGrid;
				currentAdapter = primaryAdapter;
			} else {
				secondaryAdapter.getItems().addAll(album.getVideoList());
				currentAdapter = secondaryAdapter;
				primaryGrid.setVisibility(View.GONE);
				secondaryGrid.setVisibility(View.VISIBLE);
				currentGrid = secondaryGrid;
			}
		} else if (anotherSource && album.getAnotherSouce().getVideoList() != null) {
			secondaryAdapter.getItems().addAll(album.getAnotherSouce().getVideoList());
			primaryGrid.setVisibility(View.GONE);
			secondaryGrid.setVisibility(View.VISIBLE);
			currentGrid = secondaryGrid;
			currentAdapter = secondaryAdapter;
		}
		if (currentAdapter != null) {
			currentAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected final void refreshData() {
		refreshList();
	}

	@Override
	public final boolean requestFocus(FocusDirection direction) {
		// Reads currentAdapter, so refreshList must have picked a grid before focus is requested.
		if (currentAdapter.getCount() == 0) {
			return false;
		}

		int index = calculateFocusPosition(direction, currentGrid);
		currentGrid.setSelection(index);

		return true;
	}
}
