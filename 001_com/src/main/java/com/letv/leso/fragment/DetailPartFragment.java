/*
 * Shows the videos of an album's relation in a focusable grid with a title. onCreateView inflates
 * and scales the layout and binds a PartAdapter that carries this fragment's key and click
 * listeners. When the album has a relation id, it then starts an AlbumListTask whose
 * AlbumListCallback is given this fragment. updateParts reads titleView, adapter and albumData, so
 * the views from onCreateView must exist before it runs.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.adapter.PartAdapter;
import com.letv.leso.http.request.AlbumListRequest;
import com.letv.leso.http.task.AlbumListTask;
import com.letv.leso.model.AlbumNewDataBean;

public class DetailPartFragment extends DetailBaseFragment {
	PageGridView gridView;
	TextView titleView;
	PartAdapter adapter;
	AlbumNewDataBean albumData;
	private View rootView5;
	/**
	 * Created once per fragment and handed to the adapter, so every grid item shares these two
	 * listener instances.
	 */
	private final View.OnKeyListener keyListener = new PartItemKeyListener(this);
	private final View.OnClickListener clickListener = new PartItemClickListener(this);

	// Fills the grid with the videos of the loaded album data.
	static void updateParts(DetailPartFragment fragment) {
		fragment.titleView.setText(fragment.album.getName());
		fragment.adapter.getItems().clear();
		if (fragment.albumData != null && fragment.albumData.getVideoList() != null) {
			fragment.adapter.getItems().addAll(fragment.albumData.getVideoList());
		}
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a root view the fragment builds nothing and returns null, which leaves gridView,
		// titleView and adapter unset.
		if (!hasRootView()) {
			return null;
		}

		rootView5 = inflater.inflate(LayoutRes.detail_part, container, false);

		ScaleCalculator.getInstance();
		ScaleCalculator.scaleView(rootView5);
		titleView = (TextView) rootView5.findViewById(IdRes.detail_title);
		gridView = (PageGridView) rootView5.findViewById(IdRes.detail_grid);

		adapter = new PartAdapter(getActivity());
		adapter.setKeyListener(keyListener);
		adapter.setClickListener(clickListener);
		gridView.setGridAdapter(adapter);
		String id = album.getRelationid();
		// The relation id must parse as an int, because Integer.parseInt throws
		// NumberFormatException on any other text. An empty id skips the request, so the grid
		// stays empty.
		if (!StringUtils.isEmpty(id)) {
			AlbumListRequest request = new AlbumListRequest(
					Integer.parseInt(id), Integer.parseInt("1"));
			new AlbumListTask(ContextProvider.getContext(), new AlbumListCallback(this)).execute(request
					.build());
		}
		return rootView5;
	}

	@Override
	protected final void refreshData() {
	}

	@Override
	public final boolean requestFocus(FocusDirection direction) {
		// An empty grid refuses focus and leaves the selection as it is.
		if (adapter.getCount() == 0) {
			return false;
		}

		int index = calculateFocusPosition(direction, gridView);
		gridView.setSelection(index);

		return true;
	}

	@Override
	public final int getItemWidth(Context context) {
		ScaleCalculator.getInstance();
		return ScaleCalculator.scaleWidth(context.getResources().getDimensionPixelSize(
				DimenRes.detail_item_width_df));
	}

	@Override
	public final String getTitle(Context context) {
		return context.getString(StringRes.detail_title_part);
	}
}
