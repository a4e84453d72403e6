/*
 * Shows parts related to the album in a 5×3 grid, loaded asynchronously by a DetailRequest for the
 * model's relation id. The callback stores the response in mRelationModel and refills the grid
 * while the fragment is still attached. With more than 15 related videos, clicking the last cell
 * of the first page or any later cell opens DetailMoreSeriesActivity with the full list; other
 * clicks play the video. Switching sources has no effect here.
 */
package com.letv.leso.common.detail.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.http.simple.CommonResponse;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.StringUtils;
import com.letv.core.view.PageGridView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.activity.DetailMoreSeriesActivity;
import com.letv.leso.common.detail.adapter.DetailPartAdapter;
import com.letv.leso.common.detail.http.parameter.DetailParameter;
import com.letv.leso.common.detail.http.request.DetailRequest;
import com.letv.search.plugin.detail.model.AlbumNewDataBean;
import com.letv.search.plugin.detail.model.DetailVideoInfo;

public class DetailPartFragment extends DetailBaseFragment {

	public static final int GRID_PAGE_COLUMNS = 5;
	public static final int GRID_PAGE_ROWS = 3;
	public static final int GRID_PAGE_SIZE = GRID_PAGE_COLUMNS * GRID_PAGE_ROWS;

	private View mContentView;

	private TextView mTvName;

	private PageGridView mPageGridView;

	private DetailPartAdapter mAdapter;

	private AlbumNewDataBean mRelationModel;

	private final View.OnKeyListener mChildOnKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			int pos = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP:
				if (mPageGridView.isFirstRow(pos)) {
					// Here only ACTION_DOWN on the first row is consumed; the matching ACTION_UP
					// returns false and reaches the grid.
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						getFocusUpView().requestFocus();
						return true;
					}
				}
				break;

			case KeyEvent.KEYCODE_DPAD_DOWN:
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
			int pos = 0;
			try {
				pos = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
			} catch (Exception e) {
				e.printStackTrace();
			}

			// E.g. with 20 videos, cells 0–13 play directly, and cell 14 (GRID_PAGE_SIZE - 1) or
			// beyond opens the more-series screen. With 15 or fewer, every cell plays. This reads
			// mRelationModel, which is set only once the request has returned.
			if (mRelationModel.getVideoList().size() > GRID_PAGE_SIZE && pos >= GRID_PAGE_SIZE - 1) {
				Intent intent = new Intent(getActivity(), DetailMoreSeriesActivity.class);
				intent.putExtra("website", getSourceSite());
				intent.putExtra("album_id", mRelationModel.getAid());
				intent.putExtra("name", detailModel.getName());
				intent.putExtra("videos", mRelationModel.getVideoList());
				getActivity().startActivity(intent);
			} else {
				DetailVideoInfo info = mAdapter.getItem(pos);
				playVideo(info, false);
			}
		}
	};

	@Override
	public String getTitleName(Context context) {
		return context.getString(R.string.detail_part);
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
		mContentView = inflater.inflate(R.layout.fragment_detail_part, container, false);

		mTvName = (TextView) mContentView.findViewById(R.id.tv_name);
		mPageGridView = (PageGridView) mContentView.findViewById(R.id.pageGridView);
		mAdapter = new DetailPartAdapter(getActivity());
		mAdapter.setChildOnKeyListener(mChildOnKeyListener);
		mAdapter.setChildOnClickListener(mChildOnClickListener);
		mPageGridView.setAdapter(mAdapter);

		loadSegmentsData();
		return mContentView;
	}

	private void loadSegmentsData() {
		// The relation id comes from detailModel, so the model must be set before onCreateView. A
		// value that StringUtils.equalsNull accepts sends no request and leaves the grid empty.
		final String relationid = detailModel.getRelationid();

		if (!StringUtils.equalsNull(relationid)) {

			// The relation id is parsed with Integer.parseInt for the request parameters, so it
			// must be a decimal integer.
			new DetailRequest(ContextProvider.getApplicationContext(), new TaskCallBack() {

				@Override
				public void callback(int resultCode, String message, String dataString, Object obj) {
					// Only a zero result code carrying a CommonResponse is used; any other result
					// leaves the grid as it was.
					if (resultCode == 0 && obj != null && obj instanceof CommonResponse) {

						@SuppressWarnings("unchecked")
						CommonResponse<AlbumNewDataBean> model = (CommonResponse<AlbumNewDataBean>) obj;
						mRelationModel = model.getData();
						// The grid is filled only while the fragment is attached, since the
						// response can arrive after it has been detached.
						if (!isDetached()) {
							fillDetailData();
						}
					}
				}
			}).execute(new DetailParameter(Integer.parseInt(relationid), Integer.parseInt("1"))
					.combineParams());

		}
	}

	private void fillDetailData() {
		// This runs only from the request callback, so the title stays unset until data arrives.
		mTvName.setText(detailModel.getName());

		// Clearing first means a second response replaces the list rather than appending to it.
		mAdapter.getSeries().clear();
		if (mRelationModel != null && mRelationModel.getVideoList() != null) {
			mAdapter.getSeries().addAll(mRelationModel.getVideoList());
		}
		initVoiceGridView(mPageGridView);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onOtherSourceChanged() {
	}

	@Override
	public boolean findAndFocusView(FocusFromDirection dir) {
		// An empty adapter, e.g. before the request returns, returns false without selecting
		// anything.
		if (mAdapter.getCount() == 0) {
			return false;
		}

		int pos = 0;
		pos = findPageGridChildViewToBeFocused(dir, mPageGridView);
		mPageGridView.setSelection(pos);
		return true;
	}

	@Override
	public String getCurPageId() {
		return "6640006_12";
	}
}
