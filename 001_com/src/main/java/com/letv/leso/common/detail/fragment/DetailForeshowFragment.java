/*
 * Shows the album's videos in a 5×3 paged grid, taken from the album's own list or, while the
 * other source is in use, from that source's list. Clicking a cell plays the video through the
 * base playVideo. onCreateView wires the adapter and listeners and fills it; onOtherSourceChanged
 * refills only the video list. The title depends on the model's vType, and findAndFocusView picks
 * the entry cell with the shared base calculation.
 */
package com.letv.leso.common.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.adapter.DetailForeshowAdapter;
import com.letv.search.plugin.detail.model.DetailVideoInfo;

public class DetailForeshowFragment extends DetailBaseFragment {

	public static final int GRID_PAGE_COLUMNES = 5;
	public static final int GRID_PAGE_ROWS = 3;
	/**
	 * 5 columns × 3 rows gives 15 cells per page.
	 */
	public static final int GRID_PAGE_SIZE = GRID_PAGE_COLUMNES * GRID_PAGE_ROWS;

	private View mContentView;

	private TextView mTvName;

	private PageGridView mPageGridView;

	protected DetailForeshowAdapter foreshowAdapter;

	private final View.OnKeyListener mChildOnKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			int pos = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				if (mPageGridView.isFirstRow(pos)) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						getFocusUpView().requestFocus();
					}
					return true;
				}
				break;

			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (mPageGridView.isLastRow(pos)) {
					return true;
				}
				break;

			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// Unlike the actors grid, right on the right edge is consumed too, so focus stays
				// in the grid on that side.
				if (mPageGridView.isRightEdge(pos)) {
					return true;
				}
				break;
			default:
				break;
			}

			return false;
		}
	};

	private final View.OnClickListener mChildOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int pos = 0;
			try {
				// If parsing fails pos stays 0, so the click plays the first video.
				pos = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
			} catch (Exception e) {
				e.printStackTrace();
			}
			DetailVideoInfo videoInfo = foreshowAdapter.getItem(pos);
			playVideo(videoInfo, false);
		}
	};

	@Override
	public String getTitleName(Context context) {
		// getTitleName reads detailModel, so the model must be set before it is called. A vType
		// that StringUtils.equalsNull accepts, or "180001", gets the select-set title; any other
		// gets the related-foreshow title.
		if (StringUtils.equalsNull(detailModel.vType) || "180001".equals(detailModel.vType)) {
			return context.getString(R.string.detail_select_set);
		} else {
			return context.getString(R.string.detail_related_foreshow);
		}
	}

	@Override
	public int getWidth(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.t_dimen_1125dp);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (!hasFocusUpView()) {
			return null;
		}
		mContentView = inflater.inflate(R.layout.fragment_detail_foreshow, container, false);

		mPageGridView = (PageGridView) mContentView.findViewById(R.id.pageGridView);
		foreshowAdapter = new DetailForeshowAdapter(getActivity());
		foreshowAdapter.setChildOnKeyListener(mChildOnKeyListener);
		foreshowAdapter.setChildOnClickListener(mChildOnClickListener);
		mPageGridView.setAdapter(foreshowAdapter);

		mTvName = (TextView) mContentView.findViewById(R.id.tv_name);

		fillDetailData();

		initVoiceGridView(mPageGridView);
		return mContentView;
	}

	private void fillDetailData() {
		if (detailModel == null || mContentView == null) {
			return;
		}
		mTvName.setText(detailModel.getName());
		fillVideos();
	}

	protected void fillVideos() {
		// The adapter's list is cleared before refilling, so repeated source switches do not
		// duplicate entries.
		foreshowAdapter.getVideos().clear();
		if (!usingOtherSource) {// 自营源
			if (detailModel.getVideoList() != null) {
				// The first video of type "1" is moved to the front of the model's own list, which
				// changes the shared model too; the loop breaks at once because the list was
				// changed while being iterated.
				for (DetailVideoInfo info : detailModel.getVideoList()) {
					if ("1".equals(info.getVideoType())) {
						detailModel.getVideoList().remove(info);
						detailModel.getVideoList().add(0, info);
						break;
					}
				}

				foreshowAdapter.getVideos().addAll(detailModel.getVideoList());
			}
		} else { // 第三方源

			// This branch reads getAnotherSouce(), so the other source must be present whenever
			// usingOtherSource is true.
			if (detailModel.getAnotherSouce().getVideoList() != null) {
				foreshowAdapter.getVideos().addAll(detailModel.getAnotherSouce().getVideoList());
			}
		}

		foreshowAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onOtherSourceChanged() {
		fillVideos();
	}

	@Override
	public boolean findAndFocusView(FocusFromDirection dir) {
		// An empty adapter returns false and leaves the selection unchanged.
		if (foreshowAdapter.getCount() == 0) {
			return false;
		}

		int pos = 0;
		pos = findPageGridChildViewToBeFocused(dir, mPageGridView);
		mPageGridView.setSelection(pos);
		return true;
	}

	@Override
	public String getCurPageId() {
		return "6640006_3";
	}
}
