/*
 * Abstract base for the episode-selection fragments shown inside DetailActivity. It inflates a
 * shared layout and reads the series to play from the activity, which sets the current video id
 * and year/month text. It reports a page view on each resume. Subclasses get helpers to merge
 * positive and added series, scroll a tab into view, focus the selected month tab and build a
 * title whose episode part is smaller. Subclasses supply formatProgressText and fill the views,
 * tab lists and grid themselves.
 */
package com.letv.tv.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.activity.BaseFragment;
import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.PvDataModel;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.activity.DetailActivity;
import com.letv.tv.adapter.DetailTeleplayTabAdapter;
import com.letv.tv.view.SelectEpisodeTabView;

import java.util.ArrayList;
import java.util.List;

public abstract class NewDetailSelectSetBaseFragment extends BaseFragment {

    public static final String TAG = "NewDetailSelectSetBaseFragment";
    /**
     * tab每页展示的最大视频数量
     */
    public static final int PAGE_BLOCK_COUNT = 50;

    /**
     * PAGE_COLUMNS × PAGE_ROWS = 10 × 5 = 50, which equals PAGE_BLOCK_COUNT, so one tab's episodes
     * fill one grid page.
     */
    public static final int PAGE_COLUMNS = 10;

    public static final int PAGE_ROWS = 5;

    protected final int focusDelayMillis = 500;

    /**
     * Derived sizes: PAGE_ROWS + 3 = 8 and PAGE_COLUMNS - 4 = 6.
     */
    protected final int maxVisibleTabs = PAGE_ROWS + 3;
    protected final int pageColumnsInTab = PAGE_COLUMNS - 4;
    protected final int tabSpanCount = 4;
    protected final int tabColumnCount = 2;
    /**
     * -1 means no default episode. Subclasses set this from their grid adapter.
     */
    public int mDefaultSelectIndex = -1;

    protected DetailActivity detailActivity;
    protected SeriesModel seriesToPlay;
    protected List<SeriesModel> seriesList = new ArrayList<SeriesModel>();

    protected View episodeLayout;
    public RecyclerView rv_top;
    protected PageGridView gridView;
    protected LinearLayoutManager tabLayoutManager;
    protected String currentVideoId;
    /**
     * Both stay empty unless initParams finds an eight-character episode.
     */
    protected String yearText = "";
    protected String monthText = "";
    protected List<SelectEpisodeTabView> tabViews = new ArrayList<>();
    protected List<SelectEpisodeTabView> monthTabViews = new ArrayList<>();
    protected TextView titleView;
    protected DetailTeleplayTabAdapter tabAdapter;
    protected View rootView;
    protected RecyclerView tabRecyclerView;
    protected AbsFocusView focusView;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        detailActivity = (DetailActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_detail_varityshow_loopmore, container, false);
        // Parameters are read only if the activity already holds a detail model. Otherwise
        // seriesToPlay and currentVideoId stay null.
        if (detailActivity.getDetailModel() != null) {
            initParams();
        }
        return rootView;
    }

    /**
     * get page id.
     */
    public String getPageId() {
        // The same page id literal is reported in reportPageView, so the two values must change
        // together.
        return "1000221";
    }

    protected void reportPageView() {
        ReportTools.reportPv(PvDataModel.getBuilder().cur_url("1000221").build());
    }

    /**
     * 初始化启动时需要的参数
     */
    public void initParams() {
        seriesToPlay = detailActivity.getmSeriesToPlay();
        if (seriesToPlay != null) {
            currentVideoId = seriesToPlay.getVideoId();
            String episode = seriesToPlay.getEpisode();
            // An episode of exactly eight characters is split into four year characters and two
            // month characters. For example, "20170315" gives year "2017" and month "03"; the last
            // two characters are not used.
            if (!TextUtils.isEmpty(episode) && episode.length() == 8) {
                yearText = episode.substring(0, 4);
                monthText = episode.substring(4, 6);
            }
            Logger.print(TAG, "initParams, mSeriesToPlay " + seriesToPlay);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The focus highlight starts hidden once the activity is created.
        showFocusView(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        reportPageView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping the reference makes the next showFocusView bind a fresh focus view to rootView.
        focusView = null;
    }

    public void showFocusView(boolean visible) {
        // Binds only when the root view exists, using the application context and rootView as the
        // parent.
        if (focusView == null && rootView != null) {
            focusView = FocusViewUtil.bindFocusView(detailActivity.getApplicationContext(), (ViewGroup) rootView);
        }
        focusView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected void scrollTabIntoView(int targetTab, LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        // Stops any running scroll so the visible range read below is stable.
        recyclerView.stopScroll();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // A tab at or before the first visible one is scrolled to. A tab past the last visible one
        // is aligned at offset 0. Tabs already in between do not move. For example, with tabs 2–7
        // visible, tab 5 stays put, tab 1 scrolls back and tab 9 scrolls forward.
        if (targetTab <= firstVisiblePosition) {
            recyclerView.scrollToPosition(targetTab);
        } else if (targetTab > lastVisiblePosition) {
            layoutManager.scrollToPositionWithOffset(targetTab, 0);
            recyclerView.scrollToPosition(targetTab);
        }
    }

    public void focusVsMonthTabView() {
        // Focuses the first month tab that is selected; nothing happens if none is selected.
        for (SelectEpisodeTabView tabView : monthTabViews) {
            if (tabView.isSelected()) {
                tabView.requestFocus();
                break;
            }
        }
    }

    /**
     * 收集正片和追加的正片剧集
     *
     * @param data 数据
     * @return 收集后数据
     */
    protected List<SeriesModel> collectSeries(DetailModel data) {
        // Returns null for null data. Otherwise it returns a new list with the positive series
        // followed by the added series. A null part is skipped, so the result can be empty.
        if (data == null) {
            return null;
        }

        List<SeriesModel> seriesList = new ArrayList<SeriesModel>();
        if (data.getPositiveSeries() != null) {
            seriesList.addAll(data.getPositiveSeries());
        }
        if (data.getPositiveAddSeries() != null) {
            seriesList.addAll(data.getPositiveAddSeries());
        }

        return seriesList;
    }


    /**
     * 标题：名称加集数，集数部分字号较小
     *
     * @return text
     */
    protected SpannableString buildTitleText() {
        // The title is the name plus a space, then the formatted count: total episodes when the
        // show has ended, the current episode otherwise.
        String mname = detailActivity.getDetailModel().getName() + " ";
        String gs;
        if (detailActivity.getDetailModel().isEnd()) {
            gs = formatProgressText(detailActivity.getDetailModel().getEpisodes());
        } else {
            gs = formatProgressText(detailActivity.getDetailModel().getNowEpisode());
        }
        String dialogTitle = mname + gs;
        int nameLength = mname.length();
        int episodeLength = gs.length();
        SpannableString textTitleName = new SpannableString(dialogTitle);
        // The 0.61 size span covers only the count part. For example, with "Abc " (length 4) and a
        // count text of length 5, it spans characters 4 to 9.
        textTitleName.setSpan(new RelativeSizeSpan(0.61F), nameLength, nameLength + episodeLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return textTitleName;
    }

    /**
     * Turns an episode count string into display text. The result must not be null, because
     * buildTitleText reads its length.
     */
    protected abstract String formatProgressText(String progress);

}
