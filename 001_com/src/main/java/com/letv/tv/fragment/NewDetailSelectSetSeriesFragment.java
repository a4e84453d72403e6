/*
 * Series episode selection: the episodes are split into tabs of 50, shown in a horizontal tab
 * strip above a paged grid. Focusing a tab moves the grid to the page with the same index. A page
 * change in the grid scrolls the matching tab into view through onPageSelected. Views are wired in
 * onViewCreated. onResume fills the grid adapter with the series and the history video id, then
 * selects the tab and page that hold the default episode and focuses that episode. Nothing is set
 * up when the activity has no detail model.
 */
package com.letv.tv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.letv.core.model.SeriesModel;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.DetailTeleplayTabAdapter;
import com.letv.tv.adapter.EpisodePageGridViewAdapter;
import com.letv.tv.http.model.SeriesTabModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.widget.DetailSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NewDetailSelectSetSeriesFragment extends NewDetailSelectSetBaseFragment implements PageGridView.IListener {

    private final IRecyclerStateChangeListener mTabCallBackListener = new IRecyclerStateChangeListener() {
        @Override
        public void onSelect(int position) {
        }

        @Override
        public void onItemHasFocus(boolean hasFocus, View view, int positon) {
            // Tab index equals grid page index, so a focused tab moves the grid to its page.
            if (hasFocus) {
                gridView.moveToPage(positon, true);
            }
        }

        @Override
        public void onItemClick(View view, int position) {
        }
    };

    private EpisodePageGridViewAdapter mEpisodeGrideViewAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a detail model no views are wired. The grid adapter then stays null, and
        // onResume returns early.
        if (detailActivity.getDetailModel() == null) {
            return;
        }
        tabLayoutManager = new LinearLayoutManager(detailActivity, LinearLayoutManager.HORIZONTAL, false);
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Replaces the video id set by initParams with the activity's history video id.
        currentVideoId = detailActivity.mDetailHistoryVideoId;
        initCommonViews();
    }

    private void selectTab(int tabIndex) {
        tabRecyclerView.stopScroll();
        // scrollTabIntoView aligns the tab only when it is outside the visible range.
        scrollTabIntoView(tabIndex, tabLayoutManager, tabRecyclerView);
    }

    @Override
    public void onPageSelected(int targetTab, int tabCount) {
        selectTab(targetTab);
    }

    public View getFocusUpTabViewForPage(int position) {
        // Returns null when the tab at that position is not laid out or the layout manager is not
        // yet created.
        return tabLayoutManager != null ? tabLayoutManager.findViewByPosition(position) : null;
    }

    private void initCommonViews() {
        titleView = (TextView) rootView.findViewById(R.id.selectepisode_tv_name);

        episodeLayout = rootView.findViewById(R.id.ll_selectepisode_layout);
        episodeLayout.setVisibility(View.VISIBLE);
        gridView = (PageGridView) rootView.findViewById(R.id.selectepisode_gridview);

        tabRecyclerView = (RecyclerView) rootView.findViewById(R.id.tv_selectepisode_tab);
        setupSelectEpisodeViewData();
    }


    public void gridviewOnfocus(int position) {
        // Maps a grid item to its tab by integer division by 50, so item 120 checks tab 2.
        // Position 0 leaves the checked tab unchanged.
        if (position > 0) {
            mTabCallBackListener.onSelect(position / PAGE_BLOCK_COUNT);
            tabRecyclerView.stopScroll();
            tabAdapter.setCheckedPosition(position / PAGE_BLOCK_COUNT);
        }
    }

    /**
     * 获取tab标题，每50个分一组
     *
     * @return 选集tab的标签
     */
    private List<SeriesTabModel> getTeleplaySeriesTabs() {
        List<SeriesTabModel> tabModels = new ArrayList<SeriesTabModel>();
        int seriesIndex = 0;
        int start = 0, end = 0;
        // Only non-empty, all-digit episodes are counted; the rest are skipped.
        for (SeriesModel s : seriesList) {
            String episode = s.getEpisode();
            if (TextUtils.isEmpty(episode) || !TextUtils.isDigitsOnly(episode)) {
                continue;
            }

            if (seriesIndex == 0) {
                start = Integer.parseInt(episode);
                end = Integer.parseInt(episode);
            } else {
                end = Integer.parseInt(episode);
            }

            // Each full group of 50 counted episodes records its first and last episode numbers,
            // then the counters reset.
            if (++seriesIndex == PAGE_BLOCK_COUNT) {
                tabModels.add(new SeriesTabModel(start, end, PAGE_COLUMNS));
                seriesIndex = 0;
                start = 0;
                end = 0;
            }
        }

        // A leftover group is added only when end is non-zero, with end - start + 1 as its third
        // argument. For example, episodes numbered 1 to 120 give tabs 1–50, 51–100 and 101–120,
        // with 20 for the last tab.
        if (end != 0) {
            tabModels.add(new SeriesTabModel(start, end, end - start + 1));
        }
        return tabModels;
    }

    /**
     * 设置剧集列表
     */
    private void setupSelectEpisodeViewData() {
        // Replaces the inherited list with positive plus added series. It is non-null here because
        // onViewCreated has already checked the model.
        seriesList = collectSeries(detailActivity.getDetailModel());
        titleView.setText(buildTitleText());
        tabRecyclerView.setLayoutManager(tabLayoutManager);
        int vertivalPadding = this.detailActivity.getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        int horizontalPadding = this.detailActivity.getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        tabRecyclerView.addItemDecoration(new DetailSpacesItemDecoration(0, 0, horizontalPadding, vertivalPadding));
        List<SeriesTabModel> tabLists = getTeleplaySeriesTabs();
        // The tab adapter is attached only if at least one numeric episode formed a tab.
        if (tabLists.size() > 0) {
            tabAdapter = new DetailTeleplayTabAdapter(detailActivity, tabLists, mTabCallBackListener);
            tabAdapter.setStopHeadTrailKeyListener(true);
            tabRecyclerView.setAdapter(tabAdapter);
        }

        // Created here but filled and attached in onResume, so the history video id is re-read
        // each time the fragment resumes.
        mEpisodeGrideViewAdapter = new EpisodePageGridViewAdapter(this);

        gridView.setListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mEpisodeGrideViewAdapter == null) {
            return;
        }
        currentVideoId = detailActivity.mDetailHistoryVideoId;
        mEpisodeGrideViewAdapter.updateData(seriesList);
        mEpisodeGrideViewAdapter.setHistoryVideoId(currentVideoId);
        gridView.setAdapter(mEpisodeGrideViewAdapter);
        // The default position also goes to the activity's mHistoryVideoPosition; -1 means no
        // default episode.
        mDefaultSelectIndex = mEpisodeGrideViewAdapter.getDefaultSelectedPosition();
        detailActivity.mHistoryVideoPosition = mDefaultSelectIndex;
        if (mDefaultSelectIndex > -1) {
            // For example, index 73 selects tab 1 and moves the grid to page 1. The episode view
            // at 73 is then focused if it exists.
            selectTab(mDefaultSelectIndex / PAGE_BLOCK_COUNT);
            gridView.moveToPage(mDefaultSelectIndex / PAGE_BLOCK_COUNT, false);
            View selectedEpisodeView = gridView.getViewAt(mDefaultSelectIndex);
            if (selectedEpisodeView != null) {
                selectedEpisodeView.setFocusable(true);
                selectedEpisodeView.requestFocus();
            }
        }
    }

    @Override
    protected String formatProgressText(String progress) {
        // Empty or null progress gives "". Otherwise the resource string is formatted with it, so
        // the result is never null, as buildTitleText requires.
        return !TextUtils.isEmpty(progress) ? getString(R.string.detail_progress_sum_ji, progress) : "";
    }
}
