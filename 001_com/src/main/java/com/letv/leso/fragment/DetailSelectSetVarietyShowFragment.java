/*
 * Lists a variety show's videos in one of two grids, with a row of tabs that filter them by month.
 * refreshSources copies the list for the active source into its adapter and into allVideos, then
 * sets currentGrid and currentAdapter. buildTabs reads that adapter, so it has to run second. Each
 * label in tabLabels matches the TabView at the same index, with the all-sets tab first.
 * filterVideos rebuilds currentAdapter's items from allVideos for a month prefix, and refreshData
 * repeats the sources-then-tabs order.
 */
package com.letv.leso.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.core.view.PageGridView;
import com.letv.leso.DimenRes;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.adapter.VarietyAdapter;
import com.letv.leso.adapter.VarietyListAdapter;
import com.letv.leso.adapter.VarietySourceAdapter;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.view.TabView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailSelectSetVarietyShowFragment extends
		DetailSelectSetBaseFragment {

	private TextView titleView;
	private PageGridView primaryGrid;
	private PageGridView secondaryGrid;
	/**
	 * The visible grid and its adapter; set in refreshSources and read by filterVideos and
	 * requestFocus.
	 */
	PageGridView currentGrid;
	private VarietyAdapter primaryAdapter;
	private VarietySourceAdapter secondaryAdapter;
	VarietyListAdapter currentAdapter;

	/**
	 * The full list for the active source. filterVideos always filters from here, not from the
	 * adapter, so one filter does not narrow the next.
	 */
	final List<DetailVideoInfo> allVideos = new ArrayList<DetailVideoInfo>();

	private LinearLayout tabContainer;

	final List<TabView> tabViews = new ArrayList<TabView>();

	private View rootView9;

	/**
	 * Index 0 holds the all-sets title; the rest are yyyyMM strings such as "201503".
	 */
	final List<String> tabLabels = new ArrayList<String>();

	// Shows only the videos whose aorder starts with the given prefix, or all videos for null.
	static void filterVideos(DetailSelectSetVarietyShowFragment fragment, String prefix) {
		List<DetailVideoInfo> list = fragment.currentAdapter.getItems();
		list.clear();
		// A prefix such as "201503" keeps a video whose aorder is "20150312". A video with a null
		// aorder is never kept.
		if (prefix != null) {
			for (DetailVideoInfo info : fragment.allVideos) {
				if (info.getAorder() != null && info.getAorder().startsWith(prefix)) {
					list.add(info);
				}
			}
		} else {
			list.addAll(fragment.allVideos);
		}
		// The grid is reset before the adapter refresh, and item 0 is selected after it, so the
		// view starts at the first matching video.
		fragment.currentGrid.reset();
		fragment.currentAdapter.notifyDataSetChanged();
		fragment.currentGrid.selectItem(0, false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (!hasRootView()) {
			return null;
		}

		rootView9 = inflater.inflate(LayoutRes.detail_select_set_variety, container,
				false);
		ScaleCalculator.getInstance();
		ScaleCalculator.scaleView(rootView9);
		titleView = (TextView) rootView9.findViewById(IdRes.detail_title);
		primaryGrid = (PageGridView) rootView9.findViewById(IdRes.detail_grid);
		secondaryGrid = (PageGridView) rootView9.findViewById(IdRes.select_grid);

		primaryAdapter = new VarietyAdapter(getActivity());
		secondaryAdapter = new VarietySourceAdapter(getActivity());

		primaryAdapter.setKeyListener(keyListener);
		primaryAdapter.setClickListener(clickListener);
		secondaryAdapter.setKeyListener(keyListener);
		secondaryAdapter.setClickListener(clickListener);
		primaryGrid.setGridAdapter(primaryAdapter);
		secondaryGrid.setGridAdapter(secondaryAdapter);

		tabContainer = (LinearLayout) rootView9.findViewById(IdRes.tab_container);

		rootView.setOnKeyListener(new VarietyRootKeyListener(this));

		titleView.setText(album.getName());

		refreshSources();
		buildTabs();
		currentAdapter.notifyDataSetChanged();

		rootView.setOnKeyListener(new RootRefreshKeyListener(this));
		return rootView9;
	}

	private void refreshSources() {
		primaryAdapter.getItems().clear();
		secondaryAdapter.getItems().clear();
		allVideos.clear();
		// The own-source list goes to the primary grid for src "1" and to the secondary grid
		// otherwise. The else branch also covers the album's own source when it has no list, and
		// in that case it reads the other-source list.
		if (!anotherSource && album.getVideoList() != null) {
			if ("1".equals(album.getSrc())) {
				allVideos.addAll(album.getVideoList());
				primaryAdapter.getItems().addAll(album.getVideoList());
				currentAdapter = primaryAdapter;
				primaryGrid.setVisibility(View.VISIBLE);
				secondaryGrid.setVisibility(View.GONE);
				currentGrid = primaryGrid;
			} else {
				allVideos.addAll(album.getVideoList());
				secondaryAdapter.getItems().addAll(album.getVideoList());
				currentAdapter = secondaryAdapter;
				primaryGrid.setVisibility(View.GONE);
				secondaryGrid.setVisibility(View.VISIBLE);
				currentGrid = secondaryGrid;
			}
		} else {
			// With no other-source list, currentAdapter keeps its previous value, or uses the empty
			// secondary grid on the first call.
			if (album.getAnotherSouce().getVideoList() != null) {
				allVideos.addAll(album.getAnotherSouce().getVideoList());
				secondaryAdapter.getItems().addAll(album.getAnotherSouce().getVideoList());
				currentAdapter = secondaryAdapter;
				primaryGrid.setVisibility(View.GONE);
				secondaryGrid.setVisibility(View.VISIBLE);
				currentGrid = secondaryGrid;
			} else if (currentAdapter == null) {
				currentAdapter = secondaryAdapter;
				primaryGrid.setVisibility(View.GONE);
				secondaryGrid.setVisibility(View.VISIBLE);
				currentGrid = secondaryGrid;
			}
		}
		// currentAdapter is non-null here on every path through the branches above.
		currentAdapter.notifyDataSetChanged();
	}

	// Builds one tab for all sets plus one per year and month of the yyyyMMdd aorder values.
	private void buildTabs() {
		tabContainer.removeAllViews();
		tabViews.clear();
		tabLabels.clear();
		List<DetailVideoInfo> videos = currentAdapter.getItems();
		if (videos == null) {
			return;
		}
		boolean shouldResort = false;
		for (DetailVideoInfo videoInfo : videos) {
			// Any empty or non-eight-digit aorder stops the scan, and below it clears all month
			// labels, which leaves only the all-sets tab.
			String order = videoInfo.getAorder();
			if (StringUtils.isEmpty(order)) {
				shouldResort = true;
				break;
			}
			Pattern pattern = Pattern.compile("[0-9]{4}[0-9]{2}[0-9]{2}",
					Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(order);
			if (!matcher.matches()) {
				shouldResort = true;
				break;
			}
			// Month labels keep the first six digits, in order of first appearance and without
			// duplicates: "20150312" and "20150301" both give "201503".
			order = order.substring(0, 6);
			if (!tabLabels.contains(order)) {
				tabLabels.add(order);
			}
		}

		if (shouldResort) {
			tabLabels.clear();
		}

		String title = getActivity().getString(StringRes.detail_variety_all_sets);
		// The all-sets label is added last but inserted at index 0, so it is always the first tab.
		tabLabels.add(0, title);

		final int size = tabLabels.size();
		Resources resources = getActivity().getResources();

		// These pixel sizes are applied as read from resources, with no ScaleCalculator step.
		int pl = resources.getDimensionPixelSize(DimenRes.detail_variety_tab_padding_left_df);
		int pt = resources.getDimensionPixelSize(DimenRes.detail_tab_padding_tb_df);
		int marginLeft = resources.getDimensionPixelSize(DimenRes.detail_tab_margin_left_df);
		int indicatorMargin = resources.getDimensionPixelSize(DimenRes.detail_tab_indicator_margin_df);
		for (int i = 0; i < size; i++) {
			title = tabLabels.get(i);
			final TabView tabView = new TabView(getActivity());

			tabView.setFocusable(true);
			tabView.setFocusableInTouchMode(true);
			tabView.setTag(AbsFocusView.FOCUS_TAG);
			tabView.setOnFocusChangeListener(focusListener);
			tabView.setNextFocusUpId(getRootView().getId());
			// Only the last tab gets the extra key listener.
			if (i == size - 1) {
				tabView.setOnKeyListener(new VarietyLastTabKeyListener(this));
			}

			tabView.setIndicatorTopMargin(indicatorMargin);

			tabView.setPadding(pl, pt, pl, pt);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i > 0) {
				params.leftMargin = marginLeft;
			}

			// Month labels get a hyphen after the year, so "201503" is shown as "2015-03".
			if (i > 0) {
				StringBuilder builder = new StringBuilder();
				title = builder.append(title.substring(0, 4)).append("-")
						.append(title.substring(4)).toString();
			}

			tabView.setTitle(title);

			tabViews.add(tabView);
			tabContainer.addView(tabView, params);
		}

		// Marks the all-sets tab as selected without filtering the grid.
		if (tabViews.size() > 0) {
			tabViews.get(0).setSelected(true);
		}
	}

	private final View.OnKeyListener keyListener = new VarietyItemKeyListener(this);

	private final View.OnClickListener clickListener = new VarietyItemClickListener(this);

	private final View.OnFocusChangeListener focusListener = new VarietyTabFocusListener(this);

	@Override
	protected final void refreshData() {
		refreshSources();
		buildTabs();
	}

	@Override
	public final boolean requestFocus(FocusDirection direction) {
		// Returns false on an empty grid without moving the selection.
		if (currentAdapter.getCount() == 0) {
			return false;
		}

		int index = calculateFocusPosition(direction, currentGrid);
		currentGrid.setSelection(index);

		return true;
	}

	/**
	 * Does nothing when no tab is selected; only the first selected tab is focused.
	 */
	public final void focusSelectedTab() {
		for (TabView view : tabViews) {
			if (view.isSelected()) {
				view.requestFocus();
				break;
			}
		}
	}
}
