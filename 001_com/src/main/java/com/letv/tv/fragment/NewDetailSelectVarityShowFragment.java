/*
 * Builds the episode picker for a variety show, which groups the series list by year and month and
 * shows one month's episodes in the grid. onResume drives the setup: it collects the series, finds
 * the history video, builds the year → month → episodes map from the first six characters of each
 * episode string, then builds the year and month tab rows so that the history year and month are
 * preselected. When a tab gains focus, it is selected through selectVSCommonTab and
 * filterSeriesByMonthPeriod. Selecting a year sets mSelectYear and rebuilds the month tabs, and
 * selecting a month swaps the grid's data. mStructureDataMap, mMonths and mSelectYear are shared
 * by all these steps and must stay consistent with the tab lists.
 */
package com.letv.tv.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.model.SeriesModel;
import com.letv.core.log.Logger;
import com.letv.core.view.PageGridView;
import com.letv.tv.R;
import com.letv.tv.adapter.SelectEpisodeVarietyShowAdapter;
import com.letv.tv.detail.util.LetvKeyEventUtils;
import com.letv.tv.utils.ViewIdUtil;
import com.letv.tv.view.SelectEpisodeTabView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

/**
 * 综艺选集
 *
 */
@SuppressWarnings("ValidFragment")
public class NewDetailSelectVarityShowFragment extends NewDetailSelectSetBaseFragment{
    // 当前选择的年份
    private String mSelectYear = "";
    // 存放月数据的集合
    private final List<String> mMonths = new ArrayList<>();
    /**
     * Built from the map's key set in the same order, so a tab's index is the index of its year in
     * that key list.
     */
    private final List<SelectEpisodeTabView> vsYearTabViews = new ArrayList<>();// 年Tab集合实例
    /**
     * Mirrors mMonths one-to-one; the focus listener relies on that to map a month tab back to its
     * month string.
     */
    private final List<SelectEpisodeTabView> vsMonthTabViews = new ArrayList<>();// 月Tab集合实例
    private LinearLayout vsYearLayoutTabs;
    private LinearLayout vsMonthLayoutTabs;
    private SelectEpisodeVarietyShowAdapter mVarietyShowAdapter;

    public NewDetailSelectVarityShowFragment(){

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are only initialised when the detail model is already present; otherwise
        // mVarietyShowAdapter stays null and onResume performs the initialisation later.
        if (detailActivity.getDetailModel() != null) {
            currentVideoId = detailActivity.mDetailHistoryVideoId;
            initCommonViews();
        }
    }
    /** 综艺集合 */
    /**
     * 一年有多条数据的结构框架集合 有序
     */
    private final TreeMap<String, TreeMap<String, List<SeriesModel>>> mStructureDataMap = new TreeMap<>(
            new Comparator<String>() {

                // Reversed string order puts the newest year first, e.g. "2016" before "2015", so
                // firstKey() is the latest year. The inner month maps use the natural order, so
                // their months run from "01" to "12".
                @Override
                public int compare(String lhs, String rhs) {
                    return rhs.compareTo(lhs);
                }
            });

    /**
     * Looks up the views and creates the adapter. This must run before onResume touches gridView,
     * titleView or the tab containers.
     */
    private void initCommonViews() {
        episodeLayout = rootView.findViewById(R.id.ll_varityshow_layout);
        episodeLayout.setVisibility(View.VISIBLE);
        titleView = (TextView) rootView.findViewById(R.id.selectepisode_tv_name);
        vsYearLayoutTabs = (LinearLayout) rootView.findViewById(R.id.varite_show_year_layout_tabs);
        vsMonthLayoutTabs = (LinearLayout) rootView
                .findViewById(R.id.varite_show_month_layout_tabs);
        gridView = (PageGridView) rootView.findViewById(R.id.varite_show_gridview);
        setupVarietyShowViewsData();
    }

    @Override
    public void focusVsMonthTabView() {
        // selectVSCommonTab marks at most one tab as selected, so focus goes to the current month
        // if there is one and does nothing otherwise.
        for(SelectEpisodeTabView monthTabView : vsMonthTabViews) {
            if (monthTabView.isSelected()) {
                monthTabView.requestFocus();
                break;
            }
        }
    }

    /**
     * 设置综艺的数据
     */
    private void setupVarietyShowViewsData() {
        mVarietyShowAdapter = new SelectEpisodeVarietyShowAdapter(detailActivity , gridView);
    }

    @Override
    protected String formatProgressText(String count) {
        // An empty count gives an empty string instead of a formatted "N issues" text.
        return !TextUtils.isEmpty(count) ? getString(R.string.detail_progress_sum_qi, count) : "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null adapter means onViewCreated skipped initialisation because the detail model was
        // missing. If the model is still missing, nothing can be shown yet.
        if (mVarietyShowAdapter == null) {
            if (detailActivity.getDetailModel() == null) {
                return;
            }
            initCommonViews();
        }
        // 初始化集集合
        seriesList = collectSeries(detailActivity.getDetailModel());
        currentVideoId = detailActivity.mDetailHistoryVideoId;
        // Must follow the seriesList and currentVideoId assignments, because initParams searches
        // seriesList for that video id.
        initParams();
        detailActivity.mHistoryVideoPosition = getHistorySelectedPosition();
        // 重新初始化当前选中的索引
        mVarietyShowAdapter.setHistoryVideoInfoId(currentVideoId);
        // The adapter first receives the full list. The grid is narrowed to one month once the
        // tabs below select a year and a month.
        mVarietyShowAdapter.updateData(seriesList);
        mVarietyShowAdapter.updateAllData(seriesList);
        gridView.setAdapter(mVarietyShowAdapter);

        titleView.setText(buildTitleText());
        // 将原来的seriesList转成结构可见的mStructureDataMap
        formatStructureMap();
        // The first key is a four-character year, so setVSMonthData takes its mSelectYear branch.
        // While mSelectYear is still empty, mMonths is left cleared.
        if (mStructureDataMap.size() > 0) {
            setVSMonthData(mStructureDataMap.firstKey());
        }
        // Builds the year tabs first. Selecting the history year runs filterSeriesByMonthPeriod,
        // which sets mSelectYear and mMonths and builds month tabs with the first month selected.
        initAddVarietyShowCommonTabs(detailActivity, seriesList,
                vsYearLayoutTabs, vsYearTabViews, new ArrayList<>(mStructureDataMap.keySet()), true);
        // Rebuilds the month tabs from the mMonths just prepared, this time preselecting the
        // history month. It must come after the year tabs, since mMonths depends on mSelectYear.
        initAddVarietyShowCommonTabs(detailActivity, seriesList,
                vsMonthLayoutTabs, vsMonthTabViews, mMonths, false);

        mDefaultSelectIndex = mVarietyShowAdapter.getSelectedPosition();
        if (mDefaultSelectIndex > -1) {
            // The 500 ms delay gives the grid time to create its child views, so that getViewAt
            // can return the item to focus.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gridView != null) {
                        View view = gridView.getViewAt(mDefaultSelectIndex);
                        if (view != null) {
                            view.setFocusable(true);
                            view.requestFocus();
                        }
                    }
                }
            }, 500);
        }
    }

    @Override
    public void initParams() {
        // For an eight-character episode such as "20150312", yearText becomes "2015" and monthText
        // becomes "03". Any other length or a missing video leaves both fields unchanged.
        SeriesModel seriesModel = getHistorySeriesModel(currentVideoId);
        if (seriesModel != null) {
            String mCurrentEpisode = seriesModel.getEpisode();
            if (!TextUtils.isEmpty(mCurrentEpisode) && 8 == mCurrentEpisode.length()) {
                yearText = mCurrentEpisode.substring(0, 4);
                monthText = mCurrentEpisode.substring(4, 6);
            }
        }
    }

    /**
     * 获取历史播放的视频模型实体
     *
     * @param videoId
     * @return
     */
    public SeriesModel getHistorySeriesModel(String videoId) {
        // Linear search that returns the first entry whose video id matches. It returns null for a
        // null id or when nothing matches.
        if (videoId != null) {
            for (int i = 0; i < seriesList.size(); i++) {
                if (videoId.equals(seriesList.get(i).getVideoId())) {
                    return seriesList.get(i);
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Returns the index of the history video in seriesList. It falls back to 0 when the id is
     * empty or not found, so 0 can mean either the first item or no match.
     */
    private int getHistorySelectedPosition() {
        if (!TextUtils.isEmpty(currentVideoId)) {
            int i = 0;
            int size = seriesList.size();
            for (; i < size; i++) {
                if (currentVideoId.equals(seriesList.get(i).getVideoId())) {
                    break;
                }
            }
            if (i < size) {
                return i;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * 设置月数据
     *
     * @param vsMonthTag
     */
    private void setVSMonthData(String vsMonthTag) {
        // A six-character tag such as "201503" loads the months of "2015". Any other non-empty tag
        // loads the months of mSelectYear. An empty tag leaves mMonths as it was.
        if (!TextUtils.isEmpty(vsMonthTag)) {
            mMonths.clear();
            if (6 == vsMonthTag.length()) {
                String currentYearText = vsMonthTag.substring(0, 4);
                mMonths.addAll(mStructureDataMap.get(currentYearText).keySet());
            } else {
                if (!TextUtils.isEmpty(mSelectYear)) {
                    mMonths.addAll(mStructureDataMap.get(mSelectYear).keySet());
                }
            }
        }
    }

    /**
     * 根据原来的 集合数据进行解析，转换成 有序的 Map<年， Map<月， List<集>>>>
     */
    private void formatStructureMap() {
        // Cleared first so that a repeated onResume does not append episodes twice.
        mStructureDataMap.clear();
        for (int i = 0; i < seriesList.size(); i++) {
            SeriesModel model = seriesList.get(i);
            String episode = model.getEpisode();
            if (!TextUtils.isEmpty(episode)) {
                episode = episode.trim();
            } else {
                continue;
            }
            // Episodes shorter than six characters after trimming have no year and month, so they
            // never appear in any tab.
            if (episode.length() < 6) {
                continue;
            }
            // The day part is dropped, e.g. " 20150312" trims and cuts to "201503", which gives
            // year "2015" and month "03". Episodes within a month keep their seriesList order.
            episode = episode.substring(0, 6);
            String currentYearText = episode.substring(0, 4);// 根据数据格式的年
            String currentMonthText = episode.substring(4); //// 根据数据格式的月
            TreeMap<String, List<SeriesModel>> monthData;
            if (mStructureDataMap.containsKey(currentYearText)) {
                monthData = mStructureDataMap.get(currentYearText);
            } else {
                monthData = new TreeMap<>();
            }

            List<SeriesModel> epiData;
            if (monthData.containsKey(currentMonthText)) {
                epiData = monthData.get(currentMonthText);
            } else {
                epiData = new ArrayList<>();
            }
            epiData.add(model);
            monthData.put(currentMonthText, epiData);
            // Storing the map back is what registers a newly created month map or list. For ones
            // that already exist it simply replaces the value with itself.
            mStructureDataMap.put(currentYearText, monthData);
        }
    }

    // listener
    private final View.OnFocusChangeListener mOnTabViewFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(final View v, boolean hasFocus) {
            // Tabs are selected by gaining focus, not by a click. A tab that is already selected
            // is skipped, so moving focus back onto it does not rebuild the month row or reset the
            // grid.
            if (hasFocus) {
                if (vsYearTabViews.contains(v)) {// 年
                    if (!v.isSelected()) {
                        selectVSCommonTab(vsYearTabViews.indexOf(v), vsYearTabViews, new ArrayList<>(mStructureDataMap.keySet()));
                    }
                } else if (vsMonthTabViews.contains(v)) { // 月
                    if (!v.isSelected()) {
                        selectVSCommonTab(vsMonthTabViews.indexOf(v), vsMonthTabViews, mMonths);
                    }
                } else {
                    Logger.i("NewDetailSelectSetBaseFragment", "不在综艺之内 异常数据");
                }
            }
        }
    };

    /**
     * 将根据集中文件夹类型进行集合结构转化 javaBean添加进去的容器
     *
     * @param context       传递父类的上下文，页面来
     * @param seriesModels  传递父类的集合数据
     * @param container     tabs要添加进去的容器
     * @param tabViewsList  存放产生的控件集合
     * @param reportTags    添加tabs的标签，用于显示，大部分用于月和日，年使用的是set数据
     * @param isVarietyShow 是否是综艺，用于区分年和月，只有年有set的缓存
     */
    private void addVarietyShowCommonTabs(Context context,
                                          List<SeriesModel> seriesModels, LinearLayout container,
                                          List<SelectEpisodeTabView> tabViewsList, List<String> reportTags,
                                          boolean isVarietyShow) {
        // Unlike initAddVarietyShowCommonTabs, this always selects the first tab. It is used when
        // a year changes, so the month row restarts at that year's earliest month.
        container.removeAllViews();
        tabViewsList.clear();
        // With no series, the row is left empty and nothing is selected, so the grid keeps its
        // previous data.
        if (seriesModels == null || seriesModels.size() < 1) {
            return;
        }
        addLayoutAndTabsOnScrollView(context, container, tabViewsList, reportTags, isVarietyShow);
        if (tabViewsList.size() > 0) {
            selectVSCommonTab(0, tabViewsList, reportTags);
        }
    }

    /**
     * 将根据集中集合数据进行结构转化 当一级页面获取到历史的视频后，进行设置
     *
     * @param context       传递父类的上下文，页面来
     * @param seriesModels  传递父类的集合数据
     * @param container     tabs要添加进去的容器
     * @param tabViewsList  存放产生的控件集合
     * @param reportTags    添加tabs的标签，用于显示，大部分用于月和日，年使用的是set数据
     * @param isVarietyShow 是否是综艺，用于区分年和月，只有年有set的缓存
     */
    private void initAddVarietyShowCommonTabs(Context context,
                                              List<SeriesModel> seriesModels, LinearLayout container,
                                              List<SelectEpisodeTabView> tabViewsList, List<String> reportTags,
                                              boolean isVarietyShow) {
        container.removeAllViews();
        tabViewsList.clear();
        if (seriesModels == null || seriesModels.size() < 1) {
            return;
        }

        addLayoutAndTabsOnScrollView(context, container, tabViewsList, reportTags, isVarietyShow);
        if (tabViewsList.size() > 0) {
            int initSelect = 0;
            // indexOf returns -1 when the history year or month is not among the tags;
            // the first tab is then selected instead.
            if (isVarietyShow && !TextUtils.isEmpty(yearText)) {
                initSelect = reportTags.indexOf(yearText);
            } else if (!TextUtils.isEmpty(monthText)) {
                initSelect = reportTags.indexOf(monthText);
            }
            if (initSelect < 0) {
                initSelect = 0;
            }
            // Selecting a tab also filters the grid, so building the year row this way cascades
            // into rebuilding the month row.
            selectVSCommonTab(initSelect, tabViewsList, reportTags);
        }
    }

    /**
     * 布局一些選擇按鈕集合
     *
     * @param context       上下文
     * @param container     选中在集合中的容器布局
     * @param tabViewsList  选中集合中的每一个标签
     * @param reportTags    当前标签存储的tag对应项数值
     * @param isVarietyShow 是否是综艺存储缓存数据
     */
    private void addLayoutAndTabsOnScrollView(
            Context context, LinearLayout container,
            List<SelectEpisodeTabView> tabViewsList, List<String> reportTags,
            boolean isVarietyShow) {
        // Creates one tab per tag, in tag order, and chains each tab's left and right focus to its
        // neighbours. The key listeners on the end tabs stop focus from leaving the row sideways,
        // and a single tab blocks both directions.
        int scrollViewTabSize = reportTags.size();
        Resources res = context.getResources();
        int margin = res.getDimensionPixelSize(R.dimen.dimen_20dp);
        for (int i = 0; i < scrollViewTabSize; ++i) {
            String tag = reportTags.get(i);
            SelectEpisodeTabView view = new SelectEpisodeTabView(context);
            view.setVarietyTextSize();
            // A generated id is required because neighbouring tabs reference each other through
            // next-focus ids.
            view.setId(ViewIdUtil.generateViewId());
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.getName().setPadding(3, 0, 3, 0);
            view.setOnFocusChangeListener(mOnTabViewFocusChange);

            if (tabViewsList.size() > 0) {
                tabViewsList.get(tabViewsList.size() - 1).setNextFocusRightId(view.getId());
                view.setNextFocusLeftId(tabViewsList.get(tabViewsList.size() - 1).getId());
            }

            // 监听切换左 或者 右切换
            if (scrollViewTabSize > 1) {
                if (i == 0) {
                    view.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftListener);
                } else if (i == scrollViewTabSize - 1) {
                    view.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
                }
            } else {
                view.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftAndRightListener);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin only goes between tabs, so the first tab sits flush with the container.
            if (i > 0) {
                layoutParams.leftMargin = margin;
            }
            // Year tabs are 170dp wide and show the year. Month tabs are 75dp wide and show the
            // month without a leading zero.
            if (isVarietyShow) {
                layoutParams.width = res.getDimensionPixelSize(R.dimen.dimen_170dp);
                layoutParams.height = res.getDimensionPixelSize(R.dimen.dimen_44dp);
                view.setText(context.getString(R.string.n_year, tag));
            } else {
                layoutParams.width = res.getDimensionPixelSize(R.dimen.dimen_75dp);
                layoutParams.height = res.getDimensionPixelSize(R.dimen.dimen_44dp);
                view.setText(context.getString(R.string.n_month, getTabViewShowMonthTitle(tag)));
            }
            tabViewsList.add(view);
            container.addView(view, layoutParams);
        }
    }

    /**
     * 选择选集中间的按钮二次封装
     *
     * @param index          传过来当前选集tabViews对应的index索引值
     * @param tabViewsList   选集中tabViews的集合
     * @param varietyStrings 需要设置选择的集
     */
    private void selectVSCommonTab(int index,
                                   List<SelectEpisodeTabView> tabViewsList, List<String> varietyStrings) {
        // The chosen tab is drawn at full opacity and the others at half. The grid lookup below
        // sits outside this guard, so index must also be a valid position in varietyStrings.
        if (null != tabViewsList && index < tabViewsList.size()) {
            for (int i = (tabViewsList.size() - 1); i >= 0; --i) {
                boolean isShow = i == index;
                SelectEpisodeTabView selectEpisodeTabView = tabViewsList.get(i);
                selectEpisodeTabView.setSelected(isShow);
                if (isShow) {
                    selectEpisodeTabView.setAlpha(1.0f);
                } else {
                    selectEpisodeTabView.setAlpha(0.5f);
                }
            }
        }
        // 给对应的一排数据进行填充
        filterSeriesByMonthPeriod(varietyStrings.get(index));
    }

    /**
     * 切换根据年和月的索引更新上方或者下方布局
     *
     * @param period 传递过来的调用值，为年和月的探测标记
     */
    private void filterSeriesByMonthPeriod(String period) {
        // Is a month?
        List<SeriesModel> montData = null;
        // The period's length decides the case: four characters is a year, two is a month. An
        // empty period shows the whole series list. Any other length passes null to the adapter.
        if (!TextUtils.isEmpty(period)) {
            Logger.i("NewDetailSelectSetBaseFragment", "period: " + period);
            if (4 == period.length()) {            //传入的是年
                mSelectYear = period;
                // 需要切换月标签
                TreeMap<String, List<SeriesModel>> list = mStructureDataMap.get(period);
                List<String> selectYearMonthList = new ArrayList<>(list.keySet());
                if (selectYearMonthList.size() > 0) {// 容错 防止无月数据
                    // Month keys are in ascending order, so switching years starts at the earliest
                    // month, e.g. "01" before "03".
                    String currentMonthText = selectYearMonthList.get(0);
                    montData = (ArrayList<SeriesModel>) list.get(currentMonthText);
                    setVSMonthData(currentMonthText);
                    // Rebuilding the month row selects its first tab, which re-enters this method
                    // with that month. The outer call then sets the same month's data again.
                    addVarietyShowCommonTabs(detailActivity, seriesList,
                            vsMonthLayoutTabs, vsMonthTabViews, mMonths, false);
                }
            } else if (2 == period.length()) {    //传入的是月
                mMonths.clear();
                // mMonths is refreshed from mSelectYear, which must be set first, normally by an
                // earlier year selection.
                mMonths.addAll(mStructureDataMap.get(mSelectYear).keySet());
                montData = mStructureDataMap.get(mSelectYear).get(period);
            }
        } else {    // 方法调用错误容错数据
            montData = seriesList;
        }
        // Clearing the selection and returning to page 0 makes each new list start at its top.
        gridView.clearSelection();
        mVarietyShowAdapter.updateData(montData);
        gridView.moveToPage(0, false);
    }

    /**
     * 获取月份显示数值 一位数的时候需要去掉可能存在的0
     *
     * @param month
     * @return
     */
    private String getTabViewShowMonthTitle(String month) {
        // Strips a single leading zero for display: "03" becomes "3", while "10" stays unchanged.
        String result = month;
        if (!TextUtils.isEmpty(month) && month.startsWith("0")) {
            result = month.substring(1);
        }
        return result;
    }
}
