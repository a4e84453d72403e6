/*
 * Shows the albums related to the current one in a focusable grid. onCreateView inflates and
 * scales the layout and binds a RelatedAdapter that carries shared key and click listeners. It
 * then starts a RelationTask built from the album id, the category id and the user's uid. The
 * result comes through a RelationCallback that holds this fragment, and updateRelations stores the
 * model, sets the title from its name and swaps the adapter's items.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.utils.KeyUtils;
import com.letv.core.view.PageGridView;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.adapter.RelatedAdapter;
import com.letv.leso.http.request.RelationRequest;
import com.letv.leso.http.task.RelationTask;
import com.letv.leso.model.RelationModel;
import com.letv.login.utils.UserUtils;

import java.util.List;

public class DetailRelatedFragment extends DetailBaseFragment {

	RelationModel relationModel;
	PageGridView gridView;
	TextView titleView;
	RelatedAdapter adapter;
	private View rootView6;
	private final View.OnKeyListener keyListener = new RelatedItemKeyListener(this);
	private final View.OnClickListener clickListener = new RelatedItemClickListener(this);

	// Stores the loaded relation data and shows its resources in the grid.
	static void updateRelations(DetailRelatedFragment fragment, RelationModel model) {
		fragment.relationModel = model;
		if (fragment.relationModel != null) {
			fragment.titleView.setText(fragment.relationModel.getCName());
			List<RelationModel.Resource> list = fragment.adapter.getItems();
			list.clear();
			if (model != null) {
				if (model.getResources() != null) {
					list.addAll(model.getResources());
				}
				fragment.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returns null without a root view, so the views and adapter stay unset.
		if (!hasRootView()) {
			return null;
		}

		rootView6 = inflater.inflate(LayoutRes.detail_related, container, false);
		ScaleCalculator.getInstance();
		ScaleCalculator.scaleView(rootView6);
		titleView = (TextView) rootView6.findViewById(IdRes.detail_title);
		gridView = (PageGridView) rootView6.findViewById(IdRes.detail_grid);
		adapter = new RelatedAdapter(getActivity());
		adapter.setKeyListener(keyListener);
		adapter.setClickListener(clickListener);
		gridView.setGridAdapter(adapter);
		// request data
		final String uid = UserUtils.getUid();
		// The request key joins the key prefix and the uid with an underscore; for example, prefix
		// "p" and uid "7" give "p_7".
		String callback = KeyUtils.getKeyPrefix() + "_" + uid;
		RelationRequest request = new RelationRequest();
		request.setAid(album.getAid());
		request.prepare();
		request.setKey(callback);
		request.setUid(uid);
		request.setCategoryId(album.getCategoryId());
		// The request is sent on each view creation; refreshData is empty, so nothing sends it
		// again later.
		new RelationTask(getActivity(), new RelationCallback(this))
				.execute(request.build());
		return rootView6;
	}

	@Override
	protected final void refreshData() {
	}

	@Override
	public final boolean requestFocus(FocusDirection direction) {
		// Returns false on an empty grid without moving the selection.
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
		return context.getString(StringRes.detail_title_related);
	}
}
