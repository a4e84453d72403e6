/*
 * Shows an album's detail page as a horizontally scrolling row of fragments, each paired with a
 * tab, and keeps the selected tab, the scroll position and focus in step. parseIntent reads the
 * album id, source and site ids and starts a DetailRequest. onDetailLoaded calls reload, which
 * rebuilds the fragments from the list loadFragmentList picks by pageType and then scrolls to the
 * DetailFragment. After that, selectTab is the one place that changes currentIndex: focus changes,
 * scroll callbacks, back presses and prev/next calls all route through it. selectTab also reports
 * tab clicks and starts or stops voice on the series-selection fragment. The arrays fragments,
 * tabViews and fragmentLayouts share one index, and all scroll math is built on each fragment's
 * getItemWidth.
 */
package com.letv.search.plugin.detail.activity;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger2;
import com.letv.core.d.critical.CriticalPathLogger;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.StringUtils2;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.model.DetailShowModel;
import com.letv.search.core.bigdata.model.ExternalBaseModel;
import com.letv.search.core.bigdata.model.ExternalDefinitionSelectedModel;
import com.letv.search.core.bigdata.model.ExternalSrcSelectedModel;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.tools.ViewUtils;
import com.letv.search.core.tools.critical.CriticalPathEnum4Leso;
import com.letv.search.core.view.LetvToast;
import com.letv.search.plugin.R;
import com.letv.search.plugin.common.view.FocusRangeLinearLayout;
import com.letv.search.plugin.common.view.LesoHorizontalScrollView;
import com.letv.search.plugin.common.view.ScrollPositionListener;
import com.letv.search.plugin.common.view.TabView;
import com.letv.search.plugin.detail.PendingStreamHolder;
import com.letv.search.plugin.detail.fragment.DataRefreshListener;
import com.letv.search.plugin.detail.fragment.DetailActorsFragment;
import com.letv.search.plugin.detail.fragment.DetailBaseFragment;
import com.letv.search.plugin.detail.fragment.DetailForeshowFragment;
import com.letv.search.plugin.detail.fragment.DetailFragment;
import com.letv.search.plugin.detail.fragment.DetailPartFragment;
import com.letv.search.plugin.detail.fragment.DetailRelatedFragment;
import com.letv.search.plugin.detail.fragment.DetailSelectSetEntertainmentFragment;
import com.letv.search.plugin.detail.fragment.DetailSelectSetSeriesFragment;
import com.letv.search.plugin.detail.fragment.DetailSelectSetVarietyShowFragment;
import com.letv.search.plugin.detail.fragment.DetailSelectTVSeriesFragment;
import com.letv.search.plugin.detail.fragment.DetailVideoClipsFragment;
import com.letv.search.plugin.detail.fragment.FocusDirection;
import com.letv.search.plugin.detail.fragment.ViewRefreshListener;
import com.letv.search.plugin.detail.http.parameter.DetailParameter;
import com.letv.search.plugin.detail.http.parameter.DetailWebInfoParameter;
import com.letv.search.plugin.detail.http.request.DetailRequest;
import com.letv.search.plugin.detail.http.request.DetailWebInfoRequest;
import com.letv.search.plugin.detail.model.AlbumNewDataBean;
import com.letv.search.plugin.detail.model.DetailVideoInfo;
import com.letv.search.plugin.detail.model.VideoStreamInfo;
import com.letv.search.plugin.report.detail.ExternalDetailPvModel;
import com.letv.search.plugin.report.detail.ExternalDetailTabModel;
import com.letv.search.plugin.report.detail.ExternalSrcClickModel;
import com.letv.search.plugin.util2.StreamSelector;
import com.letv.search.plugin.voice.CustomCommandCallback;
import com.letv.search.plugin.voice.SceneCallback;
import com.letv.search.plugin.voice.PromptScene;
import com.letv.search.plugin.voice.ScenePromptUtil;
import com.letv.search.report.model.ServerExtModel;
import com.letv.search.report.reporter.SearchReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches its own view tree for global focus changes, to follow focus into a fragment, and for one
 * global layout pass, to apply the first scroll. It also receives the scroll view's position
 * callbacks and is passed to the DetailFragment as its video and series listener.
 */
public class DetailActivity extends DetailPageRootActivity implements ViewTreeObserver.OnGlobalFocusChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener, ScrollPositionListener, ViewRefreshListener, DataRefreshListener {

    final Logger2 detailLogger = new Logger2("DetailActivity");

    private LesoHorizontalScrollView scrollView;
    private FocusRangeLinearLayout fragmentsLayout;
    /**
     * Fragments in tab order, left to right; index i matches tabViews[i] and fragmentLayouts[i].
     * It is null until reload builds it and again after clearFragments.
     */
    DetailBaseFragment[] fragments;
    DetailFragment detailFragment;
    /**
     * Sum of the widths of the fragments placed before the first DetailFragment, which is the x
     * position of the default tab. reload adds to it and onGlobalLayout scrolls there, so
     * clearFragments must reset it to 0.
     */
    private int scrollOffset = 0;
    private final Handler handler = new Handler();

    /**
     * 当前可见的FragmentIndex
     */
    int currentIndex;
    /**
     * Album id and source from the intent, kept as strings and parsed to int for each detail
     * request.
     */
    private String src;
    private String aid;
    private String websiteIds;
    /**
     * First entry of the comma-separated websiteIds, sent with the detail request; it stays unset
     * when websiteIds is empty.
     */
    private String defaultWebsiteId;
    private TextView categoryView;
    TabView[] tabViews;
    private LinearLayout tabsLayout;
    private FrameLayout[] fragmentLayouts;
    /**
     * Milliseconds a tab must stay selected before its FragmentRefreshTask runs. A newer selectTab
     * cancels the pending task, so quick tab moves refresh only the last tab reached.
     */
    private final int switchDelay = 2000;
    private Runnable tabSwitchTask;
    /**
     * Stream picked by StreamSelector in reload and replaced by the stream returned for request
     * 1001. Its old value is what the definition report sends as the previous choice.
     */
    private VideoStreamInfo streamInfo;

    /**
     * Null-safe type tests, used together with getFragment, which returns null past the last tab.
     */
    private static boolean isDetailFragment(DetailBaseFragment fragment) {
        return fragment != null && fragment instanceof DetailFragment;
    }

    private static boolean isSeriesFragment(DetailBaseFragment fragment) {
        return fragment != null && fragment instanceof DetailSelectSetSeriesFragment;
    }

    // 把每个Tab的文字注册为语音命令，并注册详情页的语音场景
    void registerVoiceScene() {
        if (voiceController != null && tabViews != null) {
            for (TabView tabView : tabViews) {
                voiceController.addViewCommands(tabView, tabView.getTextView().getText().toString());
            }
            // In loadFragmentList the series-selection fragment comes right after the
            // DetailFragment, so its voice is started when the tab following the current one is
            // that fragment.
            if (isSeriesFragment(getFragment(currentIndex + 1))) {
                ((DetailSelectSetSeriesFragment) getFragment(currentIndex + 1)).startVoice();
            }
            showPageButtons(voiceLeftListener, voiceRightListener);
            bindGridListener(voiceCallback);
            showPageNumbers(voicePageListener);
            ScenePromptUtil.applyPrompt(voiceController, this, PromptScene.DETAIL_SCENE);
            voiceController.updateScene();
        }
    }

    /**
     * Selecting a new tab debounces a refresh, reports the click, moves voice control, then
     * narrows the scroll bounds to the new fragment and slides there. Reselecting the current tab
     * only slides back if the view has drifted off that tab's offset.
     */
    final void selectTab(int index) {
        if (currentIndex != index) {
            // Drops a refresh still waiting from an earlier selection before posting the new one.
            handler.removeCallbacks(tabSwitchTask);
            DetailBaseFragment nextFragment = fragments[index];
            tabSwitchTask = new FragmentRefreshTask(this, nextFragment);
            handler.postDelayed(tabSwitchTask, switchDelay);
            // Both reporters are fed only when serverExt exists. The tab position is sent 1-based,
            // so index 0 is reported as "1".
            if (serverExt != null) {
                ExternalDetailTabModel tabModel = new ExternalDetailTabModel(serverExt.getEid(), null, (index + 1) + "");
                tabModel.setQuery(SearchReporter.getInstance().getQuery());
                tabModel.setEid(serverExt.getEid());
                tabModel.setExperiment_id(serverExt.getExperimentId());
                tabModel.setIs_trigger(serverExt.getIsTrigger());
                SearchReporter.getInstance().report(tabModel.combineParams());

                String tabName = tabViews[index].getTextView().getText().toString();
                DetailShowModel showModel = new DetailShowModel();
                showModel.query = BigDataReporter.getInstance().getQuery();
                showModel.dt = albumData.getDataType() + "";
                showModel.eid = serverExt.getEid();
                showModel.pano_session_id = IDCreator.createPanoSessionId();

                // The big-data event is chosen by comparing the tab's visible text with the title
                // strings. A tab whose text matches none of them sends no event here.
                if (tabName.equals(getString(R.string.detail_select_set))) {
                    BigDataReporter.getInstance().reportExternalEpisodeTabClick(showModel);
                } else if (tabName.equals(getString(R.string.detail_detail))) {
                    BigDataReporter.getInstance().reportExternalDetailTabClick(showModel);
                } else if (tabName.equals(getString(R.string.detail_actors))) {
                    BigDataReporter.getInstance().reportExternalActorTabClick(showModel.pano_session_id);
                } else if (tabName.equals(getString(R.string.video_features))) {
                    BigDataReporter.getInstance().reportExternalTitbitTabClick(showModel.pano_session_id);
                } else if (tabName.equals(getString(R.string.detail_related))) {
                    BigDataReporter.getInstance().reportExternalRelationTabClick(showModel.pano_session_id);
                }
            }

            if (serverExt != null) {
                ExternalBaseModel externalBaseModel = new ExternalBaseModel();
                externalBaseModel.query = BigDataReporter.getInstance().getQuery();
                externalBaseModel.eid = serverExt.getEid();
                fragments[index].setExternalModel(externalBaseModel);
            }
            try {
                int id = tabViews[index].getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Voice stays on the series fragment while that fragment or the DetailFragment right
            // before it is shown. Example with tabs [Detail, Series, Related]: moving 0→2 stops
            // Series, 2→0 starts it, 0→1 changes nothing, and 1→0 calls startVoice again.
            DetailBaseFragment from = getCurrentFragment();
            DetailBaseFragment to = getFragment(index);
            if (from != null && to != null) {
                //这个fragment暂停
                DetailSelectSetSeriesFragment pauseFragment = null;
                if (isDetailFragment(from) && !isSeriesFragment(to) && isSeriesFragment(getFragment(currentIndex + 1))) {
                    pauseFragment = (DetailSelectSetSeriesFragment) getFragment(currentIndex + 1);
                } else if (isSeriesFragment(from) && !isDetailFragment(to)) {
                    pauseFragment = (DetailSelectSetSeriesFragment) from;
                }
                if (pauseFragment != null) {
                    pauseFragment.stopVoice();
                } else {//这个fragment恢复
                    DetailSelectSetSeriesFragment resumeFragment = null;
                    if (isDetailFragment(to) && isSeriesFragment(getFragment(index + 1))) {
                        resumeFragment = (DetailSelectSetSeriesFragment) getFragment(index + 1);
                    }
                    if (isSeriesFragment(to) && !isDetailFragment(from)) {
                        resumeFragment = (DetailSelectSetSeriesFragment) to;
                    }
                    if (resumeFragment != null) {
                        resumeFragment.startVoice();
                    }
                }
            }
            // currentIndex must change only after the voice block, which reads the old value
            // through getCurrentFragment and currentIndex + 1.
            currentIndex = index;

            // Focus movement inside fragmentsLayout is limited to the span [offset, offset +
            // width] of the selected fragment. Example: widths 600, 1200 and 800 give fragment 2
            // the span 1800 to 2600.
            int xScroll = getFragmentOffset(index);
            updateScrollRange(xScroll, xScroll + fragments[index].getItemWidth(this));
            scrollView.slideTo(xScroll);
            updateTabSelection(index);
        } else {
            int scrollX = getFragmentOffset(index);
            // Same tab: only re-slide when the scroll position differs, so repeated selections do
            // not restart the slide.
            if (scrollView.getScrollX() != scrollX) {
                scrollView.slideTo(scrollX);
            }
        }
    }

    private void updateTabSelection(int selectedIndex) {
        for (int index = tabViews.length - 1; index >= 0; index--) {
            tabViews[index].setSelected(index == selectedIndex);
        }
    }

    /**
     * x position of a fragment's left edge, found as the sum of getItemWidth over all earlier
     * fragments, so index 0 gives 0. Widths 600, 1200 and 800 give offsets 0, 600 and 1800. It
     * uses the unpadded width, so the padding reload adds to the last container never shifts an
     * offset.
     */
    private int getFragmentOffset(int index) {
        int offset = 0;
        for (int i = 0; i < index; i++) {
            offset += fragments[i].getItemWidth(this);
        }
        return offset;
    }

    /**
     * The tab is chosen from the span that contains scrollX. State 16 keeps the left fragment of
     * that span and any other non-zero state moves to the right one. When scrollX equals a
     * boundary, the earlier span is matched first. Past the last fragment's left edge the last
     * tab is kept; otherwise, if no span matches, the result falls back to tab 0.
     */
    private void selectTabByScroll(int scrollState) {
        if (fragments == null) {
            return;
        }

        int scrollX = scrollView.getScrollX();

        int selectTab = 0;
        // With offsets 0, 600 and 1800: scrollX 700 falls in span 1 and gives tab 1 for state 16,
        // tab 2 otherwise. scrollX 600 matches span 0 first and gives tab 0 or 1. scrollX 1900
        // passes the last left edge and keeps tab 2.
        for (int index = 0; index < fragments.length - 1; index++) {
            int xStart = getFragmentOffset(index);
            int xEnd = getFragmentOffset(index + 1);
            if (scrollX >= xStart && scrollX <= xEnd) {
                if (scrollState == 16) {
                    selectTab = index;
                } else {
                    selectTab = index + 1;
                }
                break;
            }
        }
        // A single fragment makes the loop run zero times, so selection then rests on this check
        // and the default 0.
        if (scrollX > getFragmentOffset(fragments.length - 1)) {
            selectTab = fragments.length - 1;
        }
        int oldTab = currentIndex;
        selectTab(selectTab);
        // onFocusMove(SCROLL) lets the newly reached fragment take focus, and only when the tab
        // really changed.
        if (oldTab != selectTab) {
            fragments[selectTab].onFocusMove(FocusDirection.SCROLL);
        }
    }

    /**
     * Both scroll callbacks use the same rule: state 0 snaps to the tab whose left edge is
     * nearest, and any other state picks by span in selectTabByScroll.
     */
    @Override
    public final void onPositionChanged(int scrollState) {
        if (scrollState == 0) {
            selectNearestTab();
        } else {
            selectTabByScroll(scrollState);
        }
    }

    @Override
    public final void onPositionSelected(int scrollState) {
        if (scrollState == 0) {
            selectNearestTab();
        } else {
            selectTabByScroll(scrollState);
        }
    }

    /**
     * Returns null when fragments is unset or index is at or past the end. Callers use this to
     * probe the tab after the current one without a length check.
     */
    final DetailBaseFragment getFragment(int index) {
        if (fragments != null && index < fragments.length) {
            return fragments[index];
        }
        return null;
    }

    /**
     * Removes all fragments in one transaction and runs it at once, so they are gone before reload
     * adds new fragments under the same container ids.
     */
    private void clearFragments() {
        if (fragments != null) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            for (DetailBaseFragment fragment : fragments) {
                transaction.remove(fragment);
            }
            transaction.commit();
            getFragmentManager().executePendingTransactions();
        }

        // scrollOffset has to be reset because reload adds to it rather than assigning it. The
        // layout listener is dropped so a pending initial scroll does not fire on the cleared
        // page.
        fragmentsLayout.removeAllViews();
        tabsLayout.removeAllViews();
        scrollOffset = 0;
        detailFragment = null;
        fragments = null;

        ViewUtils.removeOnGlobalLayoutListener(scrollView, this);
    }

    private void bindTabFocusListeners() {
        if (tabViews != null) {
            for (int index = tabViews.length - 1; index >= 0; index--) {
                if (tabViews[index] != null) {
                    tabViews[index].setOnFocusChangeListener(new DetailFocusListener(this, index));
                }
            }
        }
    }

    /**
     * True if any video has type "1"; false for a null or empty list.
     */
    private boolean hasVideoTypeOne() {
        boolean hasTypeOne = false;
        if (albumData.getVideoList() != null) {
            for (DetailVideoInfo videoInfo : albumData.getVideoList()) {
                if ("1".equals(videoInfo.getVideoType())) {
                    hasTypeOne = true;
                    break;
                }
            }
        }
        return hasTypeOne;
    }

    /**
     * True if some video's type is other than "1". The list is checked only when pageType is 5
     * with a vType other than "180002", or when vType is "180001"; otherwise the result is false
     * without looking at the list.
     */
    private boolean hasTypedVideoList() {
        boolean hasTypeZero = false;
        if (pageType == 5 && !"180002".equals(albumData.vType) && albumData.getVideoList() != null) {
            for (DetailVideoInfo videoInfo : albumData.getVideoList()) {
                if (!"1".equals(videoInfo.getVideoType())) {
                    hasTypeZero = true;
                    break;
                }
            }
        } else if ("180001".equals(albumData.vType) && albumData.getVideoList() != null) {
            for (DetailVideoInfo videoInfo : albumData.getVideoList()) {
                if (!"1".equals(videoInfo.getVideoType())) {
                    hasTypeZero = true;
                    break;
                }
            }
        }
        return hasTypeZero;
    }

    /**
     * Classes listed here become tabs from left to right in this order. The first DetailFragment
     * is the default tab, and every tab before it is scrolled past. Returns null when albumData is
     * not loaded, which makes reload build nothing. The longest list, in case 2, has five entries,
     * matching the five container and tab ids in reload.
     */
    private List<Class<? extends DetailBaseFragment>> loadFragmentList() {
        List<Class<? extends DetailBaseFragment>> fragments = null;
        if (albumData != null) {
            fragments = new ArrayList<>();
            switch (pageType) {
                case 1:
                    if (albumData.getActorInfo() != null && albumData.getActorInfo().size() > 0) {
                        fragments.add(DetailActorsFragment.class);
                    }
                    if ("1".equals(albumData.getSrc())) {
                        fragments.add(DetailRelatedFragment.class);
                    }
                    fragments.add(DetailFragment.class);
                    boolean hasTypeOne = false;
                    if (albumData.getVideoList() != null) {
                        for (DetailVideoInfo videoInfo : albumData.getVideoList()) {
                            if ("1".equals(videoInfo.getVideoType())) {
                                hasTypeOne = true;
                                break;
                            }
                        }
                    }
                    // For vType "180001" with a type-"1" video the trailer tab is left out;
                    // otherwise it is added whenever the video list is non-empty.
                    if ("180001".equals(albumData.vType) && hasTypeOne){
                        break;
                    }
                    if (albumData.getVideoList() != null && albumData.getVideoList().size() > 0) {
                        fragments.add(DetailForeshowFragment.class);
                    }
                    break;
                case 2:
                    if (albumData.getActorInfo() != null && albumData.getActorInfo().size() > 0) {
                        fragments.add(DetailActorsFragment.class);
                    }
                    if ("1".equals(albumData.getSrc())) {
                        fragments.add(DetailRelatedFragment.class);
                    }
                    fragments.add(DetailFragment.class);
                    // For vType "180001" the TV-series tab is always added, and the clips tab only
                    // when hasTypedVideoList also holds. For other vTypes only the clips tab can
                    // appear, and only if hasNonClipVideo is true.
                    if ("180001".equals(albumData.vType)) {
                        if (hasTypedVideoList()) {
                            fragments.add(DetailSelectTVSeriesFragment.class);
                            if (DetailVideoClipsFragment.hasNonClipVideo(albumData.getVideoList())) {
                                fragments.add(DetailVideoClipsFragment.class);
                            }
                        } else {
                            fragments.add(DetailSelectTVSeriesFragment.class);
                        }
                    } else {
                        if (DetailVideoClipsFragment.hasNonClipVideo(albumData.getVideoList())) {
                            fragments.add(DetailVideoClipsFragment.class);
                        }
                    }
                    break;
                case 3:
                case 8:
                    if ("1".equals(albumData.getSrc())) {
                        fragments.add(DetailRelatedFragment.class);
                    }
                    fragments.add(DetailFragment.class);
                    if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
                        fragments.add(DetailSelectSetEntertainmentFragment.class);
                    }
                    break;
                case 5:
                    if (albumData.getActorInfo() != null && albumData.getActorInfo().size() > 0) {
                        fragments.add(DetailActorsFragment.class);
                    }
                    if ("1".equals(albumData.getSrc())) {
                        fragments.add(DetailRelatedFragment.class);
                    }
                    fragments.add(DetailFragment.class);
                    // Series selection appears for any vType other than "180002" that has at least
                    // one type-"1" video.
                    if (!"180002".equals(albumData.vType)) {
                        if (hasVideoTypeOne())
                            fragments.add(DetailSelectSetSeriesFragment.class);
                        if (hasTypedVideoList()) {
                        }
                    }
                    break;
                case 9:
                    if ("1".equals(albumData.getSrc())) {
                        fragments.add(DetailRelatedFragment.class);
                    }
                    fragments.add(DetailFragment.class);
                    if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
                        fragments.add(DetailSelectSetEntertainmentFragment.class);
                    }
                    break;
                case 4:
                case 11:
                    if ("1".equals(albumData.getSrc())) {
                        fragments.add(DetailRelatedFragment.class);
                    }
                    // The part tab needs a non-empty relation id.
                    if (!StringUtils2.isEmpty(albumData.getRelationid())) {
                        fragments.add(DetailPartFragment.class);
                    }
                    fragments.add(DetailFragment.class);
                    if (DetailSelectSetVarietyShowFragment.isVarietyListValid(albumData.getVideoList(), albumData.vType)) {
                        fragments.add(DetailSelectSetVarietyShowFragment.class);
                    }
                    break;
                case 16:{
                    if ("1".equals(albumData.getSrc())) {
                        fragments.add(DetailRelatedFragment.class);
                    }
                    fragments.add(DetailFragment.class);
                    if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
                        fragments.add(DetailSelectSetVarietyShowFragment.class);
                    }
                    break;
                }
                case 34:{
                    if (albumData.getActorInfo() != null && albumData.getActorInfo().size() != 0) {
                        fragments.add(DetailActorsFragment.class);
                    }
                    if ("1".equals(albumData.getSrc())) {
                        fragments.add(DetailRelatedFragment.class);
                    }
                    fragments.add(DetailFragment.class);
                    if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
                        fragments.add(DetailSelectSetEntertainmentFragment.class);
                    }
                    break;
                }
                // Unlisted page types get the same tab list as cases 3, 8 and 9: related when src
                // is "1", detail, then episodes when videos exist.
                default:
                    if ("1".equals(albumData.getSrc())) {
                        fragments.add(DetailRelatedFragment.class);
                    }
                    fragments.add(DetailFragment.class);

                    if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0) {
                        fragments.add(DetailSelectSetEntertainmentFragment.class);
                    }
                    break;
            }
        }
        return fragments;
    }

    /**
     * Picks the tab whose left edge is closest to scrollX; the strict comparison keeps the lower
     * index on a tie. Example: offsets 0, 600 and 1800 with scrollX 1150 give distances 1150, 550
     * and 650, so tab 1 is chosen.
     */
    private void selectNearestTab() {
        if (fragments != null) {
            int scrollX = scrollView.getScrollX();

            int minDiff = Integer.MAX_VALUE;
            int selectTab = 0;

            for (int index = 0; index < fragments.length; index++) {
                int tabX = getFragmentOffset(index);
                int diff = Math.abs(tabX - scrollX);
                if (diff < minDiff) {
                    minDiff = diff;
                    selectTab = index;
                }
            }
            int oldTab = currentIndex;
            selectTab(selectTab);
            if (oldTab != selectTab) {
                fragments[selectTab].onFocusMove(FocusDirection.SCROLL);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // When a tab other than the detail tab is shown, back returns to the detail tab, sends
        // message 0 to that fragment's handler and consumes the press. Only from the detail tab,
        // or with no fragments loaded, does the press go to the default handling.
        if (fragments != null && detailFragment != null && fragments[currentIndex] != detailFragment) {
            for (int index = 0; index < fragments.length; index++) {
                if (fragments[index] == detailFragment) {
                    selectTab(index);
                    detailFragment.handler.sendEmptyMessage(0);
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    protected final void loadData() {
        loadDetail();
    }

    /**
     * Reports the switch, then takes one of two paths. If the chosen sub-source equals the album's
     * default sub-source (ignoring case), the loaded data is reused. Otherwise loading is shown
     * and the site's data is fetched through DetailWebInfoRequest, whose callback gets the new
     * sub-source and album id.
     */
    private void switchSource(String aid, String subsrc) {

        if (serverExt != null) {
            ExternalSrcSelectedModel model = new ExternalSrcSelectedModel();
            model.query = BigDataReporter.getInstance().getQuery();
            model.dt = albumData.getDataType() + "";
            model.eid = serverExt.getEid();
            // The reports carry albumData's current source and sub-source, read before any change
            // below.
            model.concent = albumData.getSiteName();
            model.src = albumData.getSrc();
            model.subSrc = albumData.getSubSrc();
            model.pano_session_id = IDCreator.createPanoSessionId();
            BigDataReporter.getInstance().reportExternalSrcSelected(model);
            ExternalSrcClickModel externalSrcClickModel = new ExternalSrcClickModel(serverExt.getEid(), albumData.getSubSrc());
            externalSrcClickModel.setQuery(SearchReporter.getInstance().getQuery());
            externalSrcClickModel.setEid(serverExt.getEid());
            externalSrcClickModel.setIs_trigger(serverExt.getIsTrigger());
            externalSrcClickModel.setExperiment_id(serverExt.getExperimentId());
            SearchReporter.getInstance().report(externalSrcClickModel.combineParams());
        }

        if (!StringUtils2.isEmpty(albumData.getDefaultSubSrc()) && albumData.getDefaultSubSrc().equalsIgnoreCase(subsrc)) {
            albumData.setSubSrc(subsrc);
            detailFragment.updatePayIcon();
            for (DetailBaseFragment fragment : fragments) {
                // Back on the default source, every fragment drops its other-source state.
                fragment.setAnotherSource(false);
            }
        } else {
            showLoading(true);
            new DetailWebInfoRequest(this, new VideoSourceChangeCallback(this, subsrc, aid))
                    .execute(new DetailWebInfoParameter(aid, subsrc).combineParams());
        }
    }

    /**
     * aid and src must be numeric. parseIntent checks this before its first call, and loadData
     * calls this again with the same stored values.
     */
    private void loadDetail() {
        detailLogger.debug("loadDetail");
        hideFocusView();
        showLoading(true);
        new DetailRequest(this, new DetailLoadCallback(this))
                .execute(new DetailParameter(Integer.parseInt(aid), Integer.parseInt(src), defaultWebsiteId).combineParams());
    }

    public final void selectPrevTab(){
        if (currentIndex > 0){
            int preIdx = currentIndex -1;
            selectTab(preIdx);
        }
    }

    /**
     * tabViews.length is the tab count, so the index never moves past the last tab.
     */
    public final void selectNextTab(){
        if (currentIndex < tabViews.length -1){
            int preIdx = currentIndex + 1;
            selectTab(preIdx);
        }
    }

    final DetailBaseFragment getCurrentFragment() {
        return getFragment(currentIndex);
    }

    /**
     * Rebuilds the whole page from albumData: clears old fragments, then creates one fragment,
     * container and tab per class from loadFragmentList and commits them together. It then selects
     * the DetailFragment and limits scrolling to it. Nothing happens after destroy, and while
     * paused only pendingRefresh is set.
     */
    @Override
    protected final void reload() {
        if (isDestroyed)
            return;

        // 页面暂停时只做标记，不刷新fragment
        if (isPaused) {
            pendingRefresh = true;
            return;
        }

        CriticalPathLogger.log(CriticalPathEnum4Leso.LesoDetailActivity, "DetailActivity addFragmentAndTabsToView");

        clearFragments();

        List<Class<? extends DetailBaseFragment>> list = loadFragmentList();
        if (list != null) {
            // Tab focus stays blocked until refreshView sets FOCUS_AFTER_DESCENDANTS again.
            tabsLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            categoryView.setText(albumData.getCategoryName());
            tabViews = new TabView[list.size()];
            fragmentLayouts = new ScaleFrameLayout[list.size()];
            fragments = new DetailBaseFragment[list.size()];

            int size = list.size();
            int selectTab = 0;
            int detailWidth = 0;
            boolean hasDetailFragment = false;
            // One container id and one tab id per position, five of each, matching the longest
            // list loadFragmentList returns.
            int[] fragmentIds = {R.id.detail_fragment_id_0,
                    R.id.detail_fragment_id_1, R.id.detail_fragment_id_2,
                    R.id.detail_fragment_id_3, R.id.detail_fragment_id_4};

            int[] tabIds = {R.id.detail_tab_id_0, R.id.detail_tab_id_1, R.id.detail_tab_id_2,
                    R.id.detail_tab_id_3, R.id.detail_tab_id_4};

            FragmentTransaction transaction = getFragmentManager().beginTransaction();

            for (int index = 0; index < size; index++) {
                DetailBaseFragment fragment;
                try {
                    // newInstance needs a public no-argument constructor. A failure for one class
                    // is caught and logged, that position of the arrays stays null, and the loop
                    // goes on.
                    fragment = list.get(index).newInstance();

                    fragment.setVoiceController(voiceController);
                    fragment.setDetailModel(albumData);
                    fragment.setServerExt(serverExt);
                    fragment.setRelationIds(websiteIds);
                    // The same stream is picked from albumData's stream list for every fragment.
                    // With no streams, streamInfo keeps its earlier value.
                    if (albumData != null && albumData.getStreamList() != null && albumData.getStreamList().size() > 0){
                        streamInfo = StreamSelector.selectStream(albumData.getStreamList());
                        fragment.setStreamInfo(streamInfo);
                    }

                    int width = fragment.getItemWidth(this);
                    // 最后一个Fragment的宽度补齐为屏幕宽度的整数倍
                    if (index == size - 1) {
                        int screenWidth = getResources().getDisplayMetrics().widthPixels;
                        // Example: a width of 2500 on a 1920-pixel screen leaves 580, so 1340 is
                        // added and the container is 3840 wide. A width of exactly 3840 is left
                        // alone. Only the container grows; getItemWidth still returns the unpadded
                        // width.
                        int appendWidth = width % screenWidth;
                        if (appendWidth != 0) {
                            width += screenWidth - appendWidth;
                        }
                    }

                    // 把Fragment的父布局加到FragmentView中去
                    FrameLayout fragmentLayout = new ScaleFrameLayout(this);
                    fragmentLayout.setId(fragmentIds[index]);

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    fragmentsLayout.addView(fragmentLayout, lp);
                    // 向父布局加入一个Fragment
                    transaction.add(fragmentLayout.getId(), fragment);

                    TabView tabView = new TabView(this);
                    Resources resources = getResources();
                    tabView.setText(fragment.getTitle2(this));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Only tabs after the first get a left margin, scaled for the screen.
                    if (tabsLayout.getChildCount() > 0) {
                        params.leftMargin = ScreenAdapter.getInstance().scalePixel(
                                resources.getDimensionPixelSize(R.dimen.dp_33_3));
                    }
                    tabsLayout.addView(tabView, params);
                    tabViews[index] = tabView;
                    tabView.setId(tabIds[index]);
                    fragment.setRootView(tabView);

                    if (index == size - 1){
                        fragment.markFinished();
                    }

                    fragmentLayouts[index] = fragmentLayout;
                    fragments[index] = fragment;

                    //默认选择一个Detail选项卡
                    if (!hasDetailFragment) {
                        if (fragment instanceof DetailFragment) {
                            selectTab = index;
                            hasDetailFragment = true;
                            detailWidth = width;
                            detailFragment = (DetailFragment) fragment;
                            //详情页设置接口
                            detailFragment.setVideoListener(this);
                            detailFragment.setSeriesListener(this);
                        } else {
                            // Each fragment before the first DetailFragment adds its width to
                            // scrollOffset, which ends as the detail tab's x position.
                            scrollOffset += width;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            transaction.commit();
            getFragmentManager().executePendingTransactions();
            // The DetailFragment is selected directly here, not through selectTab, so no tab
            // report, voice change or refresh task runs for the first tab. selectTab stays 0 if no
            // DetailFragment was created.
            currentIndex = selectTab;
            tabViews[selectTab].setSelected(true);
            int scrollX = scrollOffset;
            updateScrollRange(scrollX, scrollX + detailWidth);

            // The scroll view cannot scroll to scrollOffset before layout, so onGlobalLayout does
            // it once the views are measured.
            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            bindTabFocusListeners();

            if (fragments != null && fragments[currentIndex] != null) {
                fragments[currentIndex].onPageChanged();
            }
        }
    }

    private void updateScrollRange(int minScrollX, int maxScrollX) {
        fragmentsLayout.setLeftBound(minScrollX);
        fragmentsLayout.setRightBound(maxScrollX);
    }

    /**
     * Voice handlers passed to the base class by registerVoiceScene.
     */
    SceneCallback voiceCallback = new VoiceGridSelectListener(this);
    final CustomCommandCallback voicePageListener = new VoicePageListener(this);
    final CustomCommandCallback voiceLeftListener = new VoiceLeftListener(this);
    final CustomCommandCallback voiceRightListener = new VoiceRightListener(this);


    @Override
    public final void refreshData() {
        // Requests focus on each related tab; the effect depends on that tab's focus listener.
        for (int i = 0, length = fragments.length; i < length; i++) {
            if (fragments[i] instanceof DetailRelatedFragment) {
                tabViews[i].requestFocus();
            }
        }
    }

    /**
     * Created by parseIntent whenever aid and src parse. Its ids are filled only when the intent
     * carries hasServerExt, so reports can go out with unset ids.
     */
    private ServerExtModel serverExt;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Source picker result: nothing changes unless both site and site name are
                // non-empty.
                case 1000:
                    String site = data.getStringExtra("selected_site");
                    String siteName = data.getStringExtra("selected_sitename");
                    String selectAid = data.getStringExtra("selected_aid");
                    detailLogger.info("site = " + site + ",siteName = " + siteName + ",aid = " + selectAid);
                    if (!StringUtils2.isEmpty(site) && !StringUtils2.isEmpty(siteName)) {
                        detailFragment.setVideoSource(siteName);
                        switchSource(selectAid, site);
                    }
                    break;
                case 1001: {
                    // The stream stored for this result is handed over here. The old streamInfo is
                    // kept until after the definition report so both the previous and the new name
                    // are sent.
                    VideoStreamInfo pendingStream = PendingStreamHolder.takeStream();
                    if (pendingStream != null) {
                        detailLogger.info("streamCode:" + pendingStream.getCode() + ",streamName:" + pendingStream.getName());
                        for (DetailBaseFragment fragment : fragments) {
                            fragment.setStreamInfo(pendingStream);
                        }

                        //retrieve old definition
                        VideoStreamInfo oldStreamInfo = streamInfo;
                        if (serverExt != null){
                            ExternalDefinitionSelectedModel model = new ExternalDefinitionSelectedModel();
                            model.query = BigDataReporter.getInstance().getQuery();
                            model.dt = albumData.getDataType() + "";
                            model.eid = serverExt.getEid();
                            model.content = oldStreamInfo != null? oldStreamInfo.getName():"";
                            model.content2 = pendingStream != null? pendingStream.getName():"";
                            model.src = albumData.getSrc();
                            model.subSrc = albumData.getSubSrc();
                            model.pano_session_id = IDCreator.createPanoSessionId();
                            BigDataReporter.getInstance().reportExternalDefinitionSelected(model);
                        }

                        detailFragment.showDefinition(pendingStream);
                        streamInfo = pendingStream;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CriticalPathLogger.log(CriticalPathEnum4Leso.LesoDetailActivity, "DetailActivity onCreate");
        // Views are bound before parseIntent because a valid intent starts the detail request at
        // once.
        setContentView(R.layout.activity_detail);
        categoryView = ((TextView) (findViewById(R.id.category)));
        scrollView = ((LesoHorizontalScrollView) findViewById(R.id.scrollView));
        fragmentsLayout = ((FocusRangeLinearLayout) findViewById(R.id.layout_fragments));
        tabsLayout = ((LinearLayout) findViewById(R.id.layout_tabs));
        scrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        scrollView.setScrollListener(this);
        setupRootView();
        parseIntent(getIntent());
    }

    int pageType;
    int categoryId;
    AlbumNewDataBean albumData;

    /** The album's category picks the page's set of tabs (loadFragmentList). */
    void onCategoryReady() {
        pageType = categoryId;
    }

    void prepareAlbum() {
        hideErrorView();
    }

    void onDetailLoaded() {
        reload();
    }

    void onDetailLoadFailed() {
        showLoading(false);
        showErrorView();
    }

    private void setupRootView() {
        initErrorView();
    }

    private void parseIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Example: websiteIds "12,7" gives defaultWebsiteId "12".
        aid = bundle.getString("aid");
        src = bundle.getString("src");
        websiteIds = bundle.getString("websiteIds");
        if (!StringUtils2.isEmpty(websiteIds)) {
            defaultWebsiteId = websiteIds.split(",")[0];
        }
        CriticalPathLogger.log(CriticalPathEnum4Leso.LesoDetailActivity,
                "album id = " + (aid) + ", src = " + (src) + ", mDefaultWebsiteId = " + (defaultWebsiteId));
        // aid and src are parsed here only to reject non-numeric values. A NumberFormatException
        // shows a toast and finishes the activity before serverExt is made or any request starts.
        try {
            int aidValue = Integer.parseInt(aid);
            int srcValue = Integer.parseInt(src);
            serverExt = new ServerExtModel();
            if (bundle.getBoolean("hasServerExt", false)) {
                serverExt.setEid(bundle.getString("eid"));
                serverExt.setExperimentId(bundle.getString("experimentId"));
                serverExt.setIsTrigger(bundle.getString("isTrigger"));
                serverExt.setGid(bundle.getString("gid"));
            }
            loadDetail();

        } catch (NumberFormatException e1) {
            e1.printStackTrace();
            LetvToast.makeText(this, R.string.data_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CriticalPathLogger.log(CriticalPathEnum4Leso.LesoDetailActivity, "DetailActivity onDestroy");
        scrollView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        ViewUtils.removeOnGlobalLayoutListener(scrollView, this);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Walks up from the newly focused view to the child of fragmentsLayout that contains it,
        // then selects that container's tab. Focus outside fragmentsLayout walks to the root and
        // changes nothing.
        View view = newFocus;
        while (view != null && view.getParent() instanceof View) {
            if (view.getParent() == fragmentsLayout) {
                for (int index = fragmentLayouts.length - 1; index >= 0; index--) {
                    if (fragmentLayouts[index] == view) {
                        if (index != currentIndex) {
                            int delta = Math.abs(index - currentIndex);
                            // A jump of more than one tab gives each fragment in between, nearest
                            // first, a chance to claim focus through onFocusMove, and the first
                            // that returns true is selected instead. Example: from tab 0 to
                            // container 3, fragments 1 and 2 are asked in that order; if neither
                            // claims focus, tab 3 is selected.
                            if (delta != 1) {
                                int direction;
                                if (index < currentIndex) {
                                    direction = FocusDirection.LEFT;
                                } else {
                                    direction = FocusDirection.RIGHT;
                                }

                                //去左侧（上面），或右侧（下面）找比它的Tab先获取焦点的Fragment
                                //如果找到，就选择Tab，让这个Fragment获取焦点
                                boolean hasDeal = false;
                                if (direction == FocusDirection.RIGHT) {
                                    for (int tabIndex = currentIndex + 1; tabIndex < index; tabIndex++) {
                                        DetailBaseFragment fragment = fragments[tabIndex];
                                        if (fragment.onFocusMove(direction)) {
                                            selectTab(tabIndex);
                                            hasDeal = true;
                                            break;
                                        }
                                    }
                                } else {
                                    for (int tabIndex = currentIndex - 1; tabIndex > index; tabIndex--) {
                                        DetailBaseFragment fragment = fragments[tabIndex];
                                        if (fragment.onFocusMove(direction)) {
                                            selectTab(tabIndex);
                                            hasDeal = true;
                                            break;
                                        }
                                    }
                                }
                                if (!hasDeal) {
                                    selectTab(index);
                                }
                            } else {
                                selectTab(index);
                            }
                        }
                        return;
                    }
                }
                // The container is a child of fragmentsLayout but not one in fragmentLayouts, so
                // the walk stops without a selection.
                break;
            }
            view = (View) view.getParent();
        }
    }

    @Override
    public void onGlobalLayout() {
        // One-shot: applies the initial scroll to the detail tab after the first layout, then
        // unregisters itself.
        scrollView.scrollTo(scrollOffset, scrollView.getScrollY());
        ViewUtils.removeOnGlobalLayoutListener(scrollView, this);
    }

    @Override
    public final void refreshView() {
        // Undoes the loading state: shows focus, hides loading and unblocks the tab focus that
        // reload blocked.
        showFocusView();
        showLoading(false);
        tabsLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CriticalPathLogger.log(CriticalPathEnum4Leso.LesoDetailActivity, "DetailActivity onNewIntent");
        // A new album replaces the current page. Old fragments are removed and albumData is
        // cleared before the intent is parsed, and parsing starts a fresh detail request.
        clearFragments();
        albumData = null;
        parseIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Start and end reports use the same page code.
        BigDataReporter.getInstance().reportActivityEnd("08000000");
        CriticalPathLogger.log(CriticalPathEnum4Leso.LesoDetailActivity, "DetailActivity onPause");
        hideFocusView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BigDataReporter.getInstance().reportActivityStart("08000000");
        CriticalPathLogger.log(CriticalPathEnum4Leso.LesoDetailActivity, "DetailActivity onResume");
        showFocusView();
        // Each resume notifies the visible fragment again and, when serverExt exists, sends a
        // page-view report.
        if (fragments != null && fragments[currentIndex] != null) {
            fragments[currentIndex].onPageChanged();
        }

        if (serverExt == null) {
            detailLogger.info("DetailPage reportPv,mExtModel is null.");
        } else {
            ExternalDetailPvModel model = new ExternalDetailPvModel(serverExt.getGid());
            model.setQuery(SearchReporter.getInstance().getQuery());
            model.setEid(serverExt.getEid());
            model.setExperiment_id(serverExt.getExperimentId());
            model.setIs_trigger(serverExt.getIsTrigger());
            SearchReporter.getInstance().report(model.combineParams());
        }

    }
}
