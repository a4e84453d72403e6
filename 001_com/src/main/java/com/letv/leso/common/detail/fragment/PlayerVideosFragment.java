/*
 * Shows the videos after the first six in a paged grid and reports paging to an
 * OnPageEventListener. onCreateView inflates the grid only when there are more than six videos,
 * and it then passes the page count to the listener, or zero when there is no grid. The listener
 * must therefore be set before the view is created. The adapter maps grid position p to list index
 * p + 6, which skips the six videos that PlayerProfileFragment puts in its slots.
 */
package com.letv.leso.common.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.view.PageGridView;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.view.StarWorkVideoView;

public class PlayerVideosFragment extends PlayerDetailsBaseFragment implements View.OnKeyListener,
		PageGridView.IListener {

	/**
	 * Number of leading videos skipped; matches the six slots of PlayerProfileFragment.
	 */
	private static final int DEFAULT_START_INDEX_VIDEO = 6;
	private PageGridView mVideosGrid;
	private OnPageEventListener mPageEventListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		// With no trans layout or no videos, no view is made and the listener is not called.
		if (hasTransLayout() && videos != null) {
			if (videos.getVideo_list() != null && videos.getVideo_list().size() > 0 && videos.getVideo_list().size() > DEFAULT_START_INDEX_VIDEO) {
				view = inflater.inflate(R.layout.fragment_star_works_grid_video, null);
			}
			if (view != null) {
				mVideosGrid = (PageGridView) view.findViewById(R.id.star_works_grid);
				mVideosGrid.setAdapter(new WorksGridAdapter());
				mVideosGrid.setListener(this);
				mPageEventListener.onGetTotalPage(mVideosGrid.getPageCount());
			} else {
				mPageEventListener.onGetTotalPage(0);
			}
		}
		return view;
	}

	@Override
	public int getWidth(Context context) {
		// Full screen width when the grid exists and zero otherwise, the same condition
		// onCreateView uses to inflate.
		return (videos.getVideo_list() != null && videos.getVideo_list().size() > DEFAULT_START_INDEX_VIDEO) ? context.getResources().getDisplayMetrics().widthPixels : 0;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Reads the adapter position that getView stores under R.id.position_index; it counts from
		// the grid's first cell, not from the start of the video list.
		int position = Integer.parseInt(String.valueOf(view.getTag(R.id.position_index)));
		// RIGHT and DOWN are consumed at the grid's right edge and on its last row so focus stays
		// inside the grid; all other keys pass on.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			return mVideosGrid.isRightEdge(position);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			return mVideosGrid.isLastRow(position);
		}
		return false;
	}

	public void setOnPageEventListener(OnPageEventListener listener) {
		mPageEventListener = listener;
	}

	@Override
	public void onPageSelected(int pageIndex, int totalPage) {
		mPageEventListener.onPageSelected(pageIndex);
	}

	@Override
	public void findAndFocusView() {
		if (mVideosGrid != null) {
			int index = mVideosGrid.getCurrentPageIndex();
			// Selects the first cell of the current page; for example, page index 2 with a grid
			// size of 8 selects position 16.
			mVideosGrid.setSelection(index * mVideosGrid.getGridSize());
			mPageEventListener.onPageSelected(index);
		}
	}

	class WorksGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Example: 10 videos give 4 cells, for list indices 6 to 9. The count is 0 once the
			// fragment has no activity.
			return PlayerVideosFragment.this.getActivity() == null ? 0 : videos.getVideo_list().size() - DEFAULT_START_INDEX_VIDEO;
		}

		@Override
		public Object getItem(int position) {
			return videos.getVideo_list().get(position + DEFAULT_START_INDEX_VIDEO);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(R.layout.star_work_profile_video, null);
			}
			((StarWorkVideoView) convertView.findViewById(R.id.star_work_profile_container)).setStarWorkInfo(videos.getVideo_list().get(position+DEFAULT_START_INDEX_VIDEO));
			// The position tag serves onKey, and the plain tag holds the video model for click
			// handling.
			convertView.setTag(R.id.position_index, position);
			convertView.setTag(videos.getVideo_list().get(position +  DEFAULT_START_INDEX_VIDEO));
			convertView.setOnKeyListener(PlayerVideosFragment.this);
			convertView.setOnClickListener(PlayerVideosFragment.this);
			return convertView;
		}
	}

	public interface OnPageEventListener {
		public void onGetTotalPage(int totalPage);

		public void onPageSelected(int index);
	}
}
