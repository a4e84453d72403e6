/*
 * Wraps the playlist panel inside a given root layout, which holds four alternative sub-layouts:
 * data grid, loading, retry and no-data. setDataSource maps the adapter's fetch state onto exactly
 * one visible sub-layout. In the ready state it also configures the paging grid and keeps the
 * selection. Page-change callbacks from the grid ask the adapter for more data near either end,
 * and the retry button asks it to fetch again. The adapter from the latest setDataSource call is
 * the one these callbacks use.
 */
package com.letv.tv.activity.playactivity.controllers.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.IPlayList;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.activity.playactivity.controllers.playlist.ControllerPlayListAdapter;

/**
 * 播放列表独立视图封装
 */
public class PlayListView implements IPlayListView {
    /** 当前数据Layout,即显示列表界面 */
    private View mPlayListDataLayout = null;
    /** 列表的界面 */
    private PageGridView mPageView = null;
    /** 最下方的小条形标题 */
    private TextView mTitleView = null;
    /** 显示加载中的界面 */
    private View mPlayListLoadingLayout = null;
    /** 加载出错,需要重试的界面 */
    private View mPlayListRetryLayout = null;
    /** 重试按钮 */
    private Button mRetryButton = null;
    /** 当前列表为空 */
    private View mPlayListNoDataLayout = null;

    /**
     * 父节点
     */
    private ViewGroup mRootLayout = null;

    private ControllerPlayListAdapter mAdapter = null;

    /**
     * Needs the data layout and retry layout in the root, because their children are looked up
     * without null checks. The field listeners are already set here, since Java runs field
     * initializers before the constructor body.
     */
    public PlayListView(ViewGroup rootView)  {
        this.mRootLayout = rootView;
        FocusViewUtil.bindFocusView(mRootLayout.getContext(), mRootLayout).show();
        mPlayListDataLayout = mRootLayout.findViewById(R.id.play_list_data_layout);

        mPageView = (PageGridView) mPlayListDataLayout.findViewById(R.id.play_list_pageview);
        mTitleView = (TextView) mPlayListDataLayout.findViewById(R.id.play_list_title);

        mPlayListLoadingLayout = mRootLayout.findViewById(R.id.play_list_loading_layout);

        mPlayListRetryLayout = mRootLayout.findViewById(R.id.play_list_retry_layout);
        mRetryButton = (Button) mPlayListRetryLayout.findViewById(R.id.play_list_retry_button);
        if (mRetryButton != null) {
            mRetryButton.setOnClickListener(mRetryListener);
        }
        mPlayListNoDataLayout = mRootLayout.findViewById(R.id.play_list_nodata_layout);
    }

    @Override
    public View getView() {
        return mRootLayout;
    }

    @Override
    public void attachFocusView(AbsFocusView focusView) {

    }

    @Override
    public ViewType getViewType() {
        return ViewType.BUILT_IN_PLAY_LIST;
    }

    /**
     * Loads data ahead near both edges. With 10 pages, a current page of 8 or more calls
     * feedDataForward, and a page of 1 or less calls feedDataBackward. Each page seen is also
     * reported to the adapter.
     */
    private final PageGridView.IListener  mOnPageGridViewListener = new PageGridView.IListener() {
        @Override
        public void onPageSelected(int currentPage, int totalPage) {
            if (mAdapter != null) {
                mAdapter.onPageSeen(currentPage);
                if (currentPage <= 1) {
                    mAdapter.feedDataBackward();
                }
                if (currentPage >= totalPage - 2) {
                    mAdapter.feedDataForward();
                }
            }
        }
    };

    private final View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mAdapter != null) {
                mAdapter.reFetchData();
            }
        }
    };

    @Override
    public void setDataSource(ControllerPlayListAdapter adapter, int selectedIndex, IPlayList.PlayListState state, String albumTitle) {
        // The adapter is stored before the state switch, so retry and paging reach it even in the
        // loading or error state.
        mAdapter = adapter;
        switch (state) {
            case READY: {
                final int count = adapter.getCount();
                // A ready adapter with no items shows the no-data layout, and the grid and title
                // are left unchanged.
                if (count == 0) {
                    setVisiblePattern(VisiblePattern.EMPTY);
                } else {
                    setVisiblePattern(VisiblePattern.NORMAL);
                    setupPageView(adapter, selectedIndex);
                    mTitleView.setText(albumTitle);
                }
                break;
            }
            case FETCHING: {
                setVisiblePattern(VisiblePattern.LOADING);
                break;
            }
            case ERROR: {
                setVisiblePattern(VisiblePattern.ERROR);
                break;
            }
        }
    }

    @Override
    public void release() {
        // Detaching the adapter lets the grid drop its references to the adapter's items.
        if (mPageView != null && mPageView.getAdapter() != null) {
            mPageView.setAdapter(null);
        }
    }

    /**
     * 让视图展示合适的状态布局
     *
     * @param visiblePattern
     */
    private void setVisiblePattern(VisiblePattern visiblePattern) {
        // Every sub-layout is hidden first, so exactly one is visible afterwards, or none if its
        // view is missing.
        if (mPlayListDataLayout != null) {
            mPlayListDataLayout.setVisibility(View.GONE);
        }
        if (mPlayListLoadingLayout != null) {
            mPlayListLoadingLayout.setVisibility(View.GONE);
        }
        if (mPlayListRetryLayout != null) {
            mPlayListRetryLayout.setVisibility(View.GONE);
        }
        if (mPlayListNoDataLayout != null) {
            mPlayListNoDataLayout.setVisibility(View.GONE);
        }
        switch (visiblePattern) {
            case NORMAL: {
                if (mPlayListDataLayout != null) {
                    mPlayListDataLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            case LOADING: {
                if (mPlayListLoadingLayout != null) {
                    mPlayListLoadingLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            case EMPTY: {
                if (mPlayListNoDataLayout != null) {
                    mPlayListNoDataLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
            case ERROR: {
                if (mPlayListRetryLayout != null) {
                    mPlayListRetryLayout.setVisibility(View.VISIBLE);
                    // The retry button takes focus so a remote's center key can retry at once.
                    mRetryButton.requestFocus();
                }
                break;
            }
        }
    }

    private void setupPageView(ControllerPlayListAdapter adapter, int selectedIndex) {
        // A result of -1 means the grid has no selection yet, which marks this as the first setup.
        int preIndex = mPageView.getSelectedItemPosition();
        // The page listener is detached while attributes and data change, so onPageSelected cannot
        // fire against a half-updated grid.
        mPageView.setListener(null);
        // The grid size is applied only when the adapter gives a non-zero per-screen count and
        // item sizes that are not -1.
        if (adapter.getItemCountPerScreen() != 0 && adapter.getItemWidth() != -1 && adapter.getItemHeight() != -1) {
            mPageView.setGridAttrs(adapter.getItemWidth(), adapter.getItemHeight(), adapter.getItemCountPerScreen());
        }
        // The same adapter is refreshed in place, and a new adapter is installed.
        if (mPageView.getAdapter() == adapter) {
            mPageView.notifyDataSetChanged(false);
        } else {
            mPageView.setAdapter(adapter);
        }
        mPageView.setListener(mOnPageGridViewListener);
        // On first setup the given index is forced, with 0 used for a negative index. When the
        // selection lands within the first row's span, page 0 is reported as seen, because no page
        // event has fired yet.
        if (preIndex == -1) {
            // 初始化的时候使用强制刷新
            if (selectedIndex >= 0) {
                mPageView.setSelection(selectedIndex, true, true);
            } else {
                mPageView.setSelection(0, true, true);
            }
            if (mPageView.getSelectedItemPosition() <= mPageView.getGridColumns()) {
                adapter.onPageSeen(0);
            }
        } else {
            // Later refreshes keep the old position shifted by the adapter's offset. Example:
            // preIndex 5 with offset 20 selects 25.
            mPageView.setSelection(preIndex + adapter.getIndexOffset());
        }
    }

    private enum VisiblePattern {
        NORMAL,
        EMPTY,
        LOADING,
        ERROR
    }
}
