/*
 * Shows titles related to the current album as a paged grid of 3 rows by 5 columns on a detail
 * page. onCreateView builds the grid and its adapter, then starts an async RelationRequest. When
 * the callback gets status 0, it hands the response data to fillRelationData, which refills the
 * adapter's list in place and refreshes the grid. Shared key and click listeners read each cell's
 * position tag: the key listener keeps D-pad focus inside the grid, and the click listener either
 * opens the full list or jumps to one title's detail page.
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
import com.letv.core.utils.SystemUtil;
import com.letv.core.view.PageGridView;
import com.letv.coresdk.async.TaskCallBack;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.activity.DetailMoreRelatedActivity;
import com.letv.leso.common.detail.adapter.DetailRelatedAdapter;
import com.letv.search.plugin.detail.http.parameter.RelationParameter;
import com.letv.leso.common.detail.http.request.RelationRequest;
import com.letv.search.plugin.detail.model.RelationModel;
import com.letv.leso.common.jump.LesoCommonJumpUtils;
import com.letv.core.login.utils.LoginUtils;

import java.util.List;

public class DetailRelatedFragment extends DetailBaseFragment {
	public static final int PAGE_ROWS = 3;
	public static final int PAGE_COLUMNS = 5;
	/**
	 * 15 cells per page; the click listener compares the result count and the clicked position
	 * against this to decide when a cell opens the full list.
	 */
	public static final int PAGE_SIZE = PAGE_ROWS * PAGE_COLUMNS;

	private View mContentView;
	private PageGridView mPageGridView;
	private DetailRelatedAdapter mAdapter;

	private TextView mTvName;
	private RelationModel mRelationModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no view to send focus up to, no layout is built and no request is started, so the
		// tab has no content.
		if (!hasFocusUpView()) {
			return null;
		}

		mContentView = inflater.inflate(R.layout.fragment_detail_related, container, false);
		mTvName = (TextView) mContentView.findViewById(R.id.tv_name);
		mPageGridView = (PageGridView) mContentView.findViewById(R.id.pageGridView);
		mAdapter = new DetailRelatedAdapter(getActivity());
		mAdapter.setChildOnKeyListener(mChildOnKeyListener);
		mAdapter.setChildOnClickListener(mChildOnClickListener);
		mPageGridView.setAdapter(mAdapter);
		// The request starts only after the adapter is attached, so the callback always has a list
		// and grid to fill.
		loadRelatedData();
		return mContentView;
	}

	@Override
	public String getTitleName(Context context) {
		return context.getString(R.string.detail_related);
	}

	@Override
	public int getWidth(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.t_dimen_1125dp);
	}

	private void loadRelatedData() {
		String Uid = LoginUtils.getUserName();
		// Joins the device MAC address and the user name with an underscore.
		String Lc = SystemUtil.getMacAddress() + "_" + Uid;
		RelationParameter param = new RelationParameter();
		param.setAlbumId(detailModel.getAid());
		param.setHistory(null);
		param.setLc(Lc);
		param.setUid(Uid);
		param.setCategory(detailModel.getCategoryId());
		new RelationRequest(getActivity(), new TaskCallBack() {
			@Override
			public void callback(int statuCode, String ex_info, String status, Object result) {
				// Only status 0 is handled; any other result leaves the grid with whatever it
				// already showed.
				if (statuCode == 0) {
					CommonResponse model = (CommonResponse) result;
					// Assumes the result is a CommonResponse whose data is a RelationModel.
					fillRelationData((RelationModel) model.getData());
				}
			}
		}).execute(param.combineParams());
	}

	private void fillRelationData(RelationModel relatedData) {
		mRelationModel = relatedData;
		// A null model returns before the title or list is touched, so the previous contents stay
		// on screen.
		if (mRelationModel == null) {
			return;
		}
		mTvName.setText(mRelationModel.getCName());
		// Edits the adapter's own list in place; the grid sees the change only after
		// notifyDataSetChanged.
		List<RelationModel.Resource> adapterList = mAdapter.getResources();
		adapterList.clear();
		if (relatedData != null) {
			if (relatedData.getResources() != null) {
				adapterList.addAll(relatedData.getResources());
			}
			// Sets up voice control on the grid before the refresh, while the new items are
			// already in the list.
			initVoiceGridView(mPageGridView);
			mAdapter.notifyDataSetChanged();
		}
	}

	private final View.OnKeyListener mChildOnKeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean captureEvent = false;
			// The position is stored as an object tag and parsed through its string form.
			int pos = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				// Up from the first row sends focus to the view above. Focus moves only on
				// ACTION_DOWN, but both the down and up events are consumed so the grid ignores
				// them.
				if (mPageGridView.isFirstRow(pos)) {
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						getFocusUpView().requestFocus();
					}
					captureEvent = true;
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				// Down on the last row is consumed, which keeps focus from leaving the grid
				// downward; left and right fall through to default handling.
				if (mPageGridView.isLastRow(pos)) {
					captureEvent = true;
				}
			}
			return captureEvent;
		}
	};

	private final View.OnClickListener mChildOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// With 20 results, a click at position 14 or later opens the full list; with exactly
			// 15, position 14 opens that title's own detail page.
			int pos = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
			// With more results than one page holds, the last slot opens the full list
			if (mRelationModel.getResources().size() > PAGE_SIZE && pos >= PAGE_SIZE - 1) {
				Intent intent = new Intent(getActivity(), DetailMoreRelatedActivity.class);
				intent.putExtra("name", detailModel.getName());
				// Passes the whole result list, not just one page, together with the album name.
				intent.putExtra("series", mRelationModel.getResources());
				getActivity().startActivity(intent);
			} else {
				RelationModel.Resource resource = mAdapter.getItem(pos);
				LesoCommonJumpUtils.jumpToNormalDetailPage(resource.getId(), "1", "420007");
			}
		}
	};

	@Override
	protected void onOtherSourceChanged() {
	}

	@Override
	public boolean findAndFocusView(FocusFromDirection focusFrom) {
		// An empty grid returns false so the caller can place focus somewhere else.
		if (mAdapter.getCount() == 0) {
			return false;
		}
		// The base class picks which cell to focus based on the direction focus came from.
		int position = findPageGridChildViewToBeFocused(focusFrom, mPageGridView);
		mPageGridView.setSelection(position);
		return true;
	}

	@Override
	public String getCurPageId() {
		return "6640006_2";
	}

}
