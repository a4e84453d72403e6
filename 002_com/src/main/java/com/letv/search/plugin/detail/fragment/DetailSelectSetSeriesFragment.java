/*
 * Shows the episode picker for series content: a paged grid of episodes with a scrollable row of
 * range tabs above it, each tab covering 50 items. onCreateView creates the adapter through
 * initAdapter, fills it with loadEpisodes and then builds the tabs with buildTabs. refresh repeats
 * those two steps in the same order, because the tab count comes from the adapter's item count.
 * The grid reports page changes to this fragment, which moves the tab highlight and scrolls the
 * tab strip. episodeList holds only the type "1" videos and is built lazily. selectEpisode clicks
 * a matching item view, so programmatic selection follows the same click path as the user.
 */
package com.letv.search.plugin.detail.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.StringUtils2;
import com.letv.core.view.AbsFocusView;
import com.letv.core.view.PageChangeListener;
import com.letv.core.view.PageGridView;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.ExternalEpisodeAreaModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.plugin.R;
import com.letv.search.plugin.common.view.TabView;
import com.letv.search.plugin.detail.adapter.SetSeriesAdapter;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.report.detail.ExternalDetailEpisodesModel;
import com.letv.search.report.reporter.SearchReporter;

import java.util.ArrayList;
import java.util.List;

import letv.voice.SceneType;

public class DetailSelectSetSeriesFragment extends DetailSelectSetBaseFragment implements PageChangeListener {

    protected View rootView;
    protected TextView titleView;
    protected LinearLayout tabsLayout;
    protected PageGridView gridView;
    protected HorizontalScrollView tabScrollView;
    protected SetSeriesAdapter adapter;
    /**
     * Videos whose type is "1", built by buildEpisodeList. It is null until getItemWidth or
     * onDetailChanged first builds it, and loadEpisodes shows it for some category and vType
     * combinations.
     */
    protected List<DetailVideoInfo> episodeList;
    /**
     * One TabView per block of 50 adapter items, in the same order as the views in tabsLayout.
     * updateTabSelection treats a grid page number as an index into this list.
     */
    protected final List<TabView> tabs = new ArrayList<TabView>();
    /**
     * True only for category 5 with vType "180001", as set by updateSpecialFlag.
     */
    protected boolean isSpecialCategory = false;

    private final Logger2 logger = new Logger2("DetailSelectSetSeriesFragment");

    private final View.OnKeyListener keyListener = new SeriesKeyListener(this);

    private final View.OnClickListener clickListener = new SeriesClickListener(this);

    private final View.OnFocusChangeListener focusListener = new SetSeriesFocusListener(this);

    // Reports a click on an episode to the search and big data reporters.
    static void reportEpisodeClick(DetailSelectSetSeriesFragment fragment, DetailVideoInfo info) {
        // Nothing is sent when serverExt is null. The first report takes its query from
        // SearchReporter and the second from BigDataReporter. dt is the data type turned into a
        // string.
        if (fragment.serverExt != null) {
            ExternalDetailEpisodesModel model = new ExternalDetailEpisodesModel(fragment.serverExt.getGid());
            model.setQuery(SearchReporter.getInstance().getQuery());
            model.setEid(fragment.serverExt.getEid());
            model.setExperiment_id(fragment.serverExt.getExperimentId());
            model.setIs_trigger(fragment.serverExt.getIsTrigger());
            SearchReporter.getInstance().report(model.combineParams());
            ExternalEpisodeAreaModel areaModel = new ExternalEpisodeAreaModel();
            areaModel.query = BigDataReporter.getInstance().getQuery();
            areaModel.eid = fragment.serverExt.getEid();
            areaModel.dt = "" + fragment.detailModel.getDataType();
            areaModel.vid = info.getVid();
            areaModel.content = fragment.detailModel.getAid();
            areaModel.pano_session_id = IDCreator.createPanoSessionId();
            areaModel.subSrc = fragment.detailModel.getSubSrc();
            BigDataReporter.getInstance().reportExternalEpisodeArea(areaModel);
        }
    }

    // Selects and clicks the episode whose number (or order for non-"1" sources) matches the given one.
    static void selectEpisode(DetailSelectSetSeriesFragment fragment, String episode) {
        // An empty string, a null video list or a value with no match changes nothing, and only
        // the first matching video is acted on. The list is read from the adapter attached to the
        // grid, so it follows what loadEpisodes last put there.
        if (!StringUtils2.isEmpty(episode)) {
            List<DetailVideoInfo> videos = ((SetSeriesAdapter) fragment.gridView.getListAdapter()).getVideos();
            if (videos != null) {
                for (int i = 0; i < videos.size(); i++) {
                    DetailVideoInfo info = videos.get(i);
                    if (episode.equals("1".equals(fragment.detailModel.getSrc()) ? info.getEpisodes() : info.getAorder())) {
                        fragment.gridView.setSelection(i);
                        // Clicking the item view runs the same path as a user click, including the
                        // click report; an item whose view is not created yet is played directly.
                        View itemView = fragment.gridView.getItemView(i);
                        if (itemView != null) {
                            itemView.performClick();
                        } else {
                            fragment.playSingleVideo(info);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Marks only the tab at selectPage as selected; a page at or past the tab count changes no tab
     * and causes no scroll. The strip is then scrolled just enough to show the selected tab. With
     * a strip 600 wide at scrollX 0, a tab ending at 750 scrolls to 150. When scrollX is 300, a
     * tab starting at 100 scrolls to 100. A fully visible tab causes no scroll.
     */
    private void updateTabSelection(int selectPage) {
        View selectView = null;
        if (tabs != null && selectPage < tabs.size()) {
            for (int i = tabs.size() - 1; i >= 0; i--) {
                boolean selected = i == selectPage;
                tabs.get(i).setSelected(selected);
                if (selected) {
                    selectView = tabs.get(i);
                }
            }
        }
        if (selectView != null) {
            int viewWith = tabScrollView.getWidth();
            // The selected state set above is kept; only the scroll is skipped.
            if (viewWith == 0) {
                // 尚未渲染，不做处理
                return;
            }
            int scrollX = tabScrollView.getScrollX();
            if (selectView.getRight() > scrollX + viewWith) {
                tabScrollView.smoothScrollTo(selectView.getRight() - viewWith, tabScrollView.getScrollY());
            } else if (selectView.getLeft() < scrollX) {
                tabScrollView.smoothScrollTo(selectView.getLeft(), tabScrollView.getScrollY());
            }
        }
    }

    /**
     * Primary source, category 5: the adapter gets episodeList unless vType is "180002", in which
     * case the grid stays empty. Primary source, other categories: it gets episodeList when vType
     * is "180001" and the video list is non-null, otherwise the whole video list if that is
     * non-null. Alternate source: its video list if non-null. The episodeList branches read it as
     * it was last built. The display mode is "1" only for the primary source with src "1",
     * otherwise "2".
     */
    private void loadEpisodes() {
        adapter.getVideos().clear();
        if (!useAnotherSource) {
            if (Integer.parseInt(detailModel.getCategoryId()) == 5) {
                if (!"180002".equals(detailModel.vType)) {
                    adapter.getVideos().addAll(episodeList);
                }
            } else {
                if ("180001".equals(detailModel.vType) && detailModel.getVideoList() != null) {
                    adapter.getVideos().addAll(episodeList);
                } else if (detailModel.getVideoList() != null) {
                    adapter.getVideos().addAll(detailModel.getVideoList());
                }
            }
        } else {
            if (detailModel.getAnotherSouce().getVideoList() != null) {
                adapter.getVideos().addAll(detailModel.getAnotherSouce().getVideoList());
            }
        }
        adapter.setDisplayMode(!useAnotherSource && "1".equals(detailModel.getSrc()) ? "1" : "2");
        setRootView(gridView);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the tab row from scratch, with one tab per 50 adapter items rounded up. For
     * example, 120 items give 3 tabs covering items 1-50, 51-100 and 101-120, and an empty adapter
     * gives no tabs. A label shows the episode numbers of its first and last video when the
     * adapter returns both, otherwise the item positions.
     */
    private void buildTabs() {
        tabsLayout.removeAllViews();
        tabs.clear();

        int tabCount = (int) Math.ceil(adapter.getCount() * 1.0f / 50.0f);
        Resources resource = getActivity().getResources();
        int padding = resource.getDimensionPixelSize(R.dimen.dp_10);
        int paddingTop = resource.getDimensionPixelSize(R.dimen.dp_5);
        int margin = resource.getDimensionPixelSize(R.dimen.dp_10);
        int lineMarginTop = resource.getDimensionPixelSize(R.dimen.dp_0);

        // Horizontal sizes go through scalePixel, while vertical ones go through keepPixel.
        padding = ScreenAdapter.getInstance().scalePixel(padding);
        paddingTop = ScreenAdapter.getInstance().keepPixel(paddingTop);
        margin = ScreenAdapter.getInstance().scalePixel(margin);
        lineMarginTop = ScreenAdapter.getInstance().keepPixel(lineMarginTop);

        for (int i = 0; i < tabCount; i++) {
            final TabView textView = new TabView(getActivity());
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
            textView.setTag(AbsFocusView.normalType);
            textView.setOnFocusChangeListener(focusListener);
            // Pressing up from a tab sends focus to the view carrying the root view's id.
            textView.setNextFocusUpId(getRootView().getId());
            // Only the last tab in the row gets a SeriesRightKeyListener.
            if (i == tabCount - 1) {
                textView.setOnKeyListener(new SeriesRightKeyListener(this));
            }
            textView.setLineTopMargin(lineMarginTop);
            textView.setPadding(padding, paddingTop, padding, paddingTop);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                layoutParams.leftMargin = margin;
            }
            int start = i * 50 + 1;
            int end = (i + 1) * 50;
            if (end > adapter.getCount()) {
                end = adapter.getCount();
            }
            // start and end are one-based, so the videos at indices start-1 and end-1 are read.
            DetailVideoInfo startVideo = adapter.getVideo(start - 1);
            DetailVideoInfo endVideo = adapter.getVideo(end - 1);
            if (startVideo != null && endVideo != null) {
                textView.setText(startVideo.getEpisodes() + "-" + endVideo.getEpisodes());
            } else {
                textView.setText(start + "-" + end);
            }
            tabs.add(textView);
            tabsLayout.addView(textView, layoutParams);
        }

        // Highlights the tab for the grid's current page, using the page number directly as the
        // tab index.
        updateTabSelection(gridView.getCurrentPage());
    }

    @Override
    protected final void refresh() {
        // loadEpisodes must run before buildTabs, since the tab count and labels come from the
        // adapter contents it sets.
        loadEpisodes();
        buildTabs();
    }

    @Override
    public final void onPageChanged(int curPage, int totalPage) {
        // Called by the grid, which has this fragment as its page change listener, so the tab
        // highlight follows paging.
        updateTabSelection(curPage);
    }

    @Override
    public final boolean onFocusMove(int key) {
        // Returns false without touching the grid when it holds no items. Otherwise the base class
        // picks the index for the key, and the grid selects it.
        if (adapter.getCount() == 0) {
            return false;
        }
        int focusIndex = getFocusPosition(key, gridView);
        gridView.setSelection(focusIndex);
        return true;
    }

    @Override
    public final int getItemWidth(Context context) {
        // Builds episodeList on first use; the width depends on episodeList, not on the adapter.
        // Between 1 and 50 episodes form one block and give the scaled dp_1180 width. Zero
        // episodes, or more than 50 (51 make 2 blocks), give the full screen width.
        if (episodeList == null) {
            buildEpisodeList();
        }
        int size = (int) Math.ceil(episodeList.size() * 1.0f / 50.0f);
        if (size == 1) {
            return ScreenAdapter.getInstance().scalePixel(context.getResources().getDimensionPixelSize(R.dimen.dp_1180));
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public final View getTabView(int index) {
        // Returns null for an index at or beyond the tab count.
        return index < tabs.size() ? tabs.get(index) : null;
    }

    @Override
    protected final void onDetailChanged() {
        // The flag is refreshed first. episodeList is rebuilt only for the special category;
        // otherwise it keeps its earlier contents.
        updateSpecialFlag();
        if (isSpecialCategory) {
            buildEpisodeList();
        }
    }

    public final void startVoice() {
        // Nothing happens when no voice controller is set. The scene is updated only after both
        // the scene type and the callback are in place.
        if (voiceController != null) {
            voiceController.addSceneType(SceneType.TYPE_EPISODE);
            voiceController.registerSceneCallback(35, new SeriesVoiceListener(this));
            voiceController.updateScene();
        }
    }

    public final void stopVoice() {
        // Removes only the episode scene type; the registered callback is not touched here.
        if (voiceController != null) {
            voiceController.removeSceneType(SceneType.TYPE_EPISODE);
            voiceController.updateScene();
        }
    }

    /**
     * Hook called by onCreateView before the adapter is configured; a subclass can supply a
     * different SetSeriesAdapter.
     */
    protected void initAdapter() {
        adapter = new SetSeriesAdapter(getActivity());
    }

    protected void updateSpecialFlag() {
        isSpecialCategory = Integer.parseInt(detailModel.getCategoryId()) == 5
                && "180001".equals(detailModel.vType);
    }

    protected void buildEpisodeList() {
        // The same list object is reused across rebuilds, so any holder of a reference to it sees
        // the new contents.
        if (episodeList == null) {
            episodeList = new ArrayList<DetailVideoInfo>();
        } else {
            episodeList.clear();
        }
        // Only videos of type "1" go into the episode list; a null video list leaves it empty.
        if (detailModel.getVideoList() == null) {
            return;
        }
        for (DetailVideoInfo videoInfo : detailModel.getVideoList()) {
            if ("1".equals(videoInfo.getVideoType())) {
                episodeList.add(videoInfo);
            }
        }
    }

    public final boolean focusSelectedTab() {
        // Focuses the first selected tab found. Returns false when there are no tabs or none is
        // selected.
        if (tabs.size() == 0) {
            return false;
        }
        for (TabView tabView : tabs) {
            if (tabView.isSelected()) {
                tabView.requestFocus();
                return true;
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the base class reports no root view, nothing is built.
        if (!hasRootView()) {
            return null;
        }
        rootView = inflater.inflate(R.layout.fragment_detail_select_set_series, container, false);
        ScreenAdapter.getInstance();
        titleView = (TextView) rootView.findViewById(R.id.tv_name);
        tabsLayout = (LinearLayout) rootView.findViewById(R.id.layout_tabs);
        gridView = (PageGridView) rootView.findViewById(R.id.pageGridView);

        tabScrollView = (HorizontalScrollView) rootView.findViewById(R.id.tab_scrollView);

        initAdapter();
        // The initial display mode is the raw src value; loadEpisodes then replaces it with "1" or
        // "2".
        adapter.setDisplayMode(detailModel.getSrc());
        adapter.setKeyListener(keyListener);
        adapter.setClickListener(clickListener);
        gridView.setListAdapter(adapter);
        // Registering this fragment makes page changes call onPageChanged, which moves the tab
        // highlight.
        gridView.setOnPageChangeListener(this);

        titleView.setText(detailModel.getName());

        // Tabs are built after the episodes are loaded, in the same order as in refresh.
        loadEpisodes();
        buildTabs();

        // The up-key listener is set on the view field inherited from the base class, not on
        // rootView.
        view.setOnKeyListener(new SeriesUpKeyListener(this));
        return rootView;
    }
}
