/*
 * Shows the episodes of an entertainment title as a paged grid of 3 rows by 2 columns. It uses one
 * of two grids: one for source "1", the other for any other source and for the alternate source.
 * onCreateView wires both adapters to the same key and click listeners, then fillVideoList decides
 * which grid is visible and stores it and its adapter as the current pair. The listeners, focus
 * placement and voice page turning all act on that current pair, and onOtherSourceChanged reruns
 * the fill when the source switches. Clicking a cell plays that video through the base class.
 */
package com.letv.leso.common.detail.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.view.PageGridView;
import com.letv.leso.common.R;
import com.letv.leso.common.detail.adapter.DetailSelectSetEntertainmentBaseAdapter;
import com.letv.leso.common.detail.adapter.DetailSelectSetEntertainmentExtranetAdapter;
import com.letv.leso.common.detail.adapter.DetailSelectSetEntertainmentIntranetAdapter;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.leso.common.voice.SceneVoiceFragment;

public class DetailSelectSetEntertainmentFragment extends DetailSelectSetBaseFragment {
    public static final int PAGE_ROWS = 3;
    public static final int PAGE_COLUMNS = 2;
    public static final int PAGE_SIZE = PAGE_ROWS * PAGE_COLUMNS;

    private View mContentView;
    private DetailSelectSetEntertainmentIntranetAdapter mIntranetAdapter;
    private DetailSelectSetEntertainmentExtranetAdapter mExtranetAdapter;
    /**
     * Set by fillVideoList to the adapter of the visible grid; clicks and focus read items from
     * it.
     */
    private DetailSelectSetEntertainmentBaseAdapter mCurrentAdapter;
    private PageGridView mPageGridViewIntranet;
    private PageGridView mPageGridViewExtranet;
    /**
     * The visible grid; key handling and page turning check rows, edges and pages against it.
     */
    private PageGridView mCurrentPageGrid;

    private TextView tvName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a view to send focus up to, nothing is built and no list is filled.
        if (!hasFocusUpView()) {
            return null;
        }

        mContentView = inflater.inflate(R.layout.fragment_detail_select_set_entertainment, container, false);
        tvName = (TextView) mContentView.findViewById(R.id.tv_name);
        mPageGridViewIntranet = (PageGridView) mContentView.findViewById(R.id.pageGridView);
        mPageGridViewExtranet = (PageGridView) mContentView.findViewById(R.id.pageGridView_extranet);
        mIntranetAdapter = new DetailSelectSetEntertainmentIntranetAdapter(getActivity(),
                Integer.parseInt(detailModel.getCategoryId()));
        mExtranetAdapter = new DetailSelectSetEntertainmentExtranetAdapter(getActivity());
        mExtranetAdapter.setEntertainmentName(detailModel.getName());
        // Both adapters share the same listeners, which resolve positions against whichever pair
        // is current.
        mIntranetAdapter.setChildOnKeyListener(mChildOnKeyListener);
        mIntranetAdapter.setChildOnClickListener(mChildOnClickListener);
        mExtranetAdapter.setChildOnKeyListener(mChildOnKeyListener);
        mExtranetAdapter.setChildOnClickListener(mChildOnClickListener);
        mPageGridViewIntranet.setAdapter(mIntranetAdapter);
        mPageGridViewExtranet.setAdapter(mExtranetAdapter);

        fillDetailData();
        return mContentView;
    }

    private void fillDetailData() {
        tvName.setText(detailModel.getName());
        fillVideoList();
    }

    /**
     * Rebuilds both adapters and picks the visible grid. mCurrentPageGrid and mCurrentAdapter stay
     * set only when a branch runs; if neither list exists on the first fill they stay null and the
     * adapter is not notified.
     */
    protected void fillVideoList() {
        // Both lists are cleared first, so the hidden grid never keeps items from an earlier
        // source.
        mIntranetAdapter.getVideos().clear();
        mExtranetAdapter.getVideos().clear();

        if (!usingOtherSource && detailModel.getVideoList() != null) {
            // "1".equals also accepts a null source, which goes to the other grid along with every
            // value other than "1".
            if ("1".equals(detailModel.getSrc())) {
                mIntranetAdapter.getVideos().addAll(detailModel.getVideoList());
                mPageGridViewIntranet.setVisibility(View.VISIBLE);
                mPageGridViewExtranet.setVisibility(View.GONE);
                mCurrentPageGrid = mPageGridViewIntranet;
                mCurrentAdapter = mIntranetAdapter;
            } else {
                mExtranetAdapter.getVideos().addAll(detailModel.getVideoList());
                mCurrentAdapter = mExtranetAdapter;
                mPageGridViewIntranet.setVisibility(View.GONE);
                mPageGridViewExtranet.setVisibility(View.VISIBLE);
                mCurrentPageGrid = mPageGridViewExtranet;
            }
        } else if (usingOtherSource && detailModel.getAnotherSouce().getVideoList() != null) {
            mExtranetAdapter.getVideos().addAll(detailModel.getAnotherSouce().getVideoList());
            mPageGridViewIntranet.setVisibility(View.GONE);
            mPageGridViewExtranet.setVisibility(View.VISIBLE);
            mCurrentPageGrid = mPageGridViewExtranet;
            mCurrentAdapter = mExtranetAdapter;
        }
        // If no branch runs after an earlier fill, the previous grid and adapter stay current and
        // are refreshed, so they show an empty list.
        initVoiceGridView(mCurrentPageGrid);
        if (mCurrentAdapter != null) {
            mCurrentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onOtherSourceChanged() {
        fillVideoList();
    }

    private final View.OnKeyListener mChildOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean captureEvent = false;
            // The position tag is parsed through its string form.
            int pos = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (mCurrentPageGrid.isFirstRow(pos)) {
                    // Focus moves only on ACTION_DOWN, but the event is consumed in both phases so
                    // the grid does not act on the key release.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        getFocusUpView().requestFocus();
                    }
                    captureEvent = true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // Right on the right-edge column is consumed so focus stays in the grid; left is
                // never captured.
                if (mCurrentPageGrid.isRightEdge(pos)) {
                    captureEvent = true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down on the last row is consumed, so focus cannot leave the grid downward.
                if (mCurrentPageGrid.isLastRow(pos)) {
                    captureEvent = true;
                }
            }
            return captureEvent;
        }
    };

    private final View.OnClickListener mChildOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
            // Looks up the item in the current adapter, which matches the grid the clicked cell
            // belongs to.
            DetailVideoInfo video = mCurrentAdapter.getItem(pos);
            playVideo(video, false);
        }
    };

    @Override
    public boolean findAndFocusView(FocusFromDirection focusFrom) {
        // An empty current list returns false so the caller can place focus elsewhere.
        if (mCurrentAdapter.getCount() == 0) {
            return false;
        }
        // The base class picks the cell to focus from the entry direction.
        int position = findPageGridChildViewToBeFocused(focusFrom, mCurrentPageGrid);
        mCurrentPageGrid.setSelection(position);
        return true;
    }

    @Override
    public String getCurPageId() {
        return "6640006_3";
    }

    @Override
    public boolean onTurnPage(SceneVoiceFragment.Direction direction) {
        boolean success = false;
        if (SceneVoiceFragment.Direction.LEFT.equals(direction)) {
            if (!mCurrentPageGrid.isFirstPageNow()) {
                mCurrentPageGrid.focusToPreviousPage();
                success = true;
            }
        } else if (SceneVoiceFragment.Direction.RIGHT.equals(direction)) {
            if (!mCurrentPageGrid.isLastPageNow()) {
                mCurrentPageGrid.focusToNextPage();
                success = true;
            }
        }
        return success;
    }

}
