/*
 * Shows the album name and the first actors of the album in a paged grid on a detail screen.
 * Clicking a cell opens the star detail page for that actor's id. onCreateView wires the adapter
 * and both listeners, then calls fillDetail, and onDetailModelSet calls fillDetail again, so the
 * grid is filled by whichever of view creation and model arrival comes last. Both listeners read
 * the cell's adapter position from its position_index tag.
 */
package com.letv.leso.common.detail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.view.PageGridView;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.adapter.DetailActorsAdapter;
import com.letv.leso.common.jump.LesoCommonJumpUtils;

public class DetailActorsFragment extends DetailBaseFragment {

	public static final int PAGE_COLUMNS = 6;
	public static final int PAGE_ROWS = 2;
	/**
	 * 6 columns × 2 rows gives 12, the most actors that fillDetail hands to the adapter.
	 */
	public static final int PAGE_SIZE = PAGE_COLUMNS * PAGE_ROWS;

	private View mContentView;

	private TextView mTvName;

	private PageGridView mPageGridView;

	private DetailActorsAdapter mAdapter;

	private final View.OnKeyListener mChildOnKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// This position drives the first-row and last-row checks, which decide whether the key
			// leaves the grid or stays in it.
			int pos = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				if (mPageGridView.isFirstRow(pos)) {
					// Focus moves on ACTION_DOWN only, so once per press, but the UP event is
					// still consumed so the grid does not move focus itself.
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						getFocusUpView().requestFocus();
					}
					return true;
				}
				break;

			case KeyEvent.KEYCODE_DPAD_DOWN:
				// Down on the last row is consumed so focus cannot leave the grid downward; any
				// other key returns false and the grid moves focus itself.
				if (mPageGridView.isLastRow(pos)) {
					return true;
				}
				break;

			}

			return false;
		}
	};

	private final View.OnClickListener mChildOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int pos = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));

			LesoCommonJumpUtils.jumpToStarDetailPage(1, mAdapter.getItem(pos).id);
		}
	};

	@Override
	public String getTitleName(Context context) {
		return context.getString(R.string.detail_actors);
	}

	@Override
	public int getWidth(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.t_dimen_1170dp);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without a focus-up view no content is built; the base class's onCreate also removes such
		// a fragment.
		if (!hasFocusUpView()) {
			return null;
		}
		mContentView = inflater.inflate(R.layout.fragment_detail_actors, container, false);

		mTvName = (TextView) mContentView.findViewById(R.id.tv_name);

		mPageGridView = (PageGridView) mContentView.findViewById(R.id.pageGridView);

		mAdapter = new DetailActorsAdapter(getActivity());
		mAdapter.setChildOnKeyListener(mChildOnKeyListener);
		mAdapter.setChildOnClickListener(mChildOnClickListener);
		mPageGridView.setAdapter(mAdapter);

		fillDetail();

		return mContentView;
	}

	@Override
	protected void onOtherSourceChanged() {
	}

	@Override
	protected void onDetailModelSet() {
		fillDetail();
	}

	private void fillDetail() {
		// Whichever of onCreateView and onDetailModelSet runs first returns here, because the
		// model or the view does not exist yet.
		if (detailModel == null || mContentView == null) {
			return;
		}
		mTvName.setText(detailModel.getName());
		// Shorter lists go in as they are; longer ones are cut with subList to their first 12,
		// e.g. 20 actors show indexes 0–11, so the grid holds a single page.
		if (detailModel.getActorInfo().size() < PAGE_SIZE) {
			mAdapter.setActors(detailModel.getActorInfo());
		} else {
			mAdapter.setActors(detailModel.getActorInfo().subList(0, PAGE_SIZE));
		}
		initVoiceGridView(mPageGridView);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean findAndFocusView(FocusFromDirection dir) {
		// Only entry from the left-top is handled: the first cell is selected if the grid has
		// children, and true is returned even when it is empty.
		if (dir == FocusFromDirection.FOCUS_FROM_LEFT_TOP) {
			if (mPageGridView.getChildCount() > 0) {
				mPageGridView.setSelection(0);
			}
			return true;
		}
		return false;
	}

	@Override
	public String getCurPageId() {
		return "6640006_1";
	}

}
