/*
 * Registers a fixed set of layout templates with ViewCacheApi once per process, so those views can
 * be built ahead of use. init sets up ViewCacheConstants first, then builds one instance whose
 * shared RelativeLayout is the parent view for every task. Each task pairs a layout resource with
 * equal max and min counts and a name. The detail page template is chosen by device class.
 */
package com.letv.tv.utils;

import android.content.Context;
import android.widget.RelativeLayout;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.viewcache.ViewCacheApi;
import com.letv.core.viewcache.ViewCacheConstants;
import com.letv.core.viewcache.ViewCacheTask;
import com.letv.tv.R;

/**
 * 对异步view加载器的初始化
 */
public class ViewCacheConfig {


    /**
     * A single parent, created from the application context, is passed to every builder so that
     * all templates are inflated against a RelativeLayout.
     */
    private final RelativeLayout relativeLayout;
    /**
     * The static flag makes later init calls no-ops. It is set before any work, so a failure
     * during setup is not retried.
     */
    private static boolean isInited = false;

    public static void init(Context context) {
        if (!isInited) {
            isInited = true;
            // Constants are initialised with the caller's context before any task is added.
            ViewCacheConstants.init(context);
            new ViewCacheConfig().addTasks();
        }
    }

    private ViewCacheConfig()  {
        relativeLayout = new RelativeLayout(ContextProvider.getApplicationContext());
    }

    /**
     * Every pair below uses the same value for max and min, e.g. 110 for series items and 1 for
     * the detail page.
     */
    private final int DETAIL_SERIES_MAX_SIZE = 110;
    private final int DETAIL_SERIES_MIN_SIZE = 110;
    private final int HOMEPAGE_BLOCK_MAX_SIZE = 75;
    private final int HOMEPAGE_BLOCK_MIN_SIZE = 75;
    private final int DETAIL_FORE_SHOW_MAX_SIZE = 15;
    private final int DETAIL_FORE_SHOW_MIN_SIZE = 15;
    private final int DETAIL_VARIETY_SHOW_MAX_SIZE = 15;
    private final int DETAIL_VARIETY_SHOW_MIN_SIZE = 15;
    private final int DETAIL_ENTERTAINMENT_MAX_SIZE = 15;
    private final int DETAIL_ENTERTAINMENT_MIN_SIZE = 15;
    private final int PLAY_LIST_MAX_SIZE = 32;
    private final int PLAY_LIST_MIN_SIZE = 32;
    private final int PLAY_LIST_SPORTS_MAX_SIZE = 8;
    private final int PLAY_LIST_SPORTS_MIN_SIZE = 8;

    private final int DETAIL_MAIN_MAX_SIZE = 1;
    private final int DETAIL_MAIN_MIN_SIZE = 1;
    /**
     * Tasks are registered in this order, with the homepage block and the main detail page first.
     */
    private void addTasks() {
        addTaskHomepageBlock();
        addTaskDetailMain();
        addTaskDetailForeShow();
        addTaskDetailSeries();
        addTaskDetailVarietyShow();
        addTaskDetailEntertainment();
        addTaskPlayList();
        addTaskPlayListSports();
    }

    /**
     * Registers series-selection items, 110 kept at both bounds.
     */
    private void addTaskDetailSeries() {
        ViewCacheTask task = new ViewCacheTask.ViewCacheTaskBuilder()
                .parentView(relativeLayout)
                .layoutId(R.layout.layout_letv_detail_select_set_series_item)
                .maxSize(DETAIL_SERIES_MAX_SIZE)
                .minSize(DETAIL_SERIES_MIN_SIZE)
                .name("detail series")
                .build();

        ViewCacheApi.getInstance().addTask(task);
    }

    /**
     * Registers homepage blocks, 75 at both bounds.
     */
    private void addTaskHomepageBlock() {
        ViewCacheTask task = new ViewCacheTask.ViewCacheTaskBuilder()
                .layoutId(R.layout.layout_letv_homepage_block)
                .parentView(relativeLayout)
                .maxSize(HOMEPAGE_BLOCK_MAX_SIZE)
                .minSize(HOMEPAGE_BLOCK_MIN_SIZE)
                .name("homepage block")
                .build();

        ViewCacheApi.getInstance().addTask(task);
    }

    /**
     * Registers detail foreshow items, 15 at both bounds.
     */
    private void addTaskDetailForeShow() {
        ViewCacheTask task = new ViewCacheTask.ViewCacheTaskBuilder()
                .parentView(relativeLayout)
                .layoutId(R.layout.layout_letv_detail_foreshow_item)
                .maxSize(DETAIL_FORE_SHOW_MAX_SIZE)
                .minSize(DETAIL_FORE_SHOW_MIN_SIZE)
                .name("detail foreshow")
                .build();

        ViewCacheApi.getInstance().addTask(task);
    }

    /**
     * Registers variety-show selection items, 15 at both bounds.
     */
    private void addTaskDetailVarietyShow() {
        ViewCacheTask task = new ViewCacheTask.ViewCacheTaskBuilder()
                .parentView(relativeLayout)
                .layoutId(R.layout.layout_letv_detail_select_set_variety_show_item)
                .maxSize(DETAIL_VARIETY_SHOW_MAX_SIZE)
                .minSize(DETAIL_VARIETY_SHOW_MIN_SIZE)
                .name("detail varietyShow")
                .build();

        ViewCacheApi.getInstance().addTask(task);
    }

    /**
     * Registers entertainment selection items, 15 at both bounds.
     */
    private void addTaskDetailEntertainment() {
        ViewCacheTask task = new ViewCacheTask.ViewCacheTaskBuilder()
                .parentView(relativeLayout)
                .layoutId(R.layout.layout_letv_detail_select_set_entertainment_item)
                .maxSize(DETAIL_ENTERTAINMENT_MAX_SIZE)
                .minSize(DETAIL_ENTERTAINMENT_MIN_SIZE)
                .name("detail entertainment")
                .build();

        ViewCacheApi.getInstance().addTask(task);
    }

    /**
     * Registers play-list information items, 32 at both bounds.
     */
    private void addTaskPlayList() {
        ViewCacheTask task = new ViewCacheTask.ViewCacheTaskBuilder()
                .parentView(relativeLayout)
                .layoutId(R.layout.layout_information)
                .maxSize(PLAY_LIST_MAX_SIZE)
                .minSize(PLAY_LIST_MIN_SIZE)
                .name("playlist")
                .build();

        ViewCacheApi.getInstance().addTask(task);
    }

    /**
     * Registers the wide information layout under the name "playlist_sports", 8 at both bounds.
     */
    private void addTaskPlayListSports() {
        ViewCacheTask task = new ViewCacheTask.ViewCacheTaskBuilder()
                .parentView(relativeLayout)
                .layoutId(R.layout.layout_infomation_long_width)
                .maxSize(PLAY_LIST_SPORTS_MAX_SIZE)
                .minSize(PLAY_LIST_SPORTS_MIN_SIZE)
                .name("playlist_sports")
                .build();

        ViewCacheApi.getInstance().addTask(task);
    }

    /**
     * Registers one main detail fragment: on low-cost devices the fragment_letv_detail_648 layout,
     * otherwise fragment_letv_detail. Both share the name "detail main" and the size 1.
     */
    private void addTaskDetailMain() {
        ViewCacheTask task = (DevicesUtils.isLowCostDevice() == true) ?
                new ViewCacheTask.ViewCacheTaskBuilder()
                .parentView(relativeLayout)
                .layoutId(R.layout.fragment_letv_detail_648)
                .maxSize(DETAIL_MAIN_MAX_SIZE)
                .minSize(DETAIL_MAIN_MIN_SIZE)
                .name("detail main")
                .build() :
                new ViewCacheTask.ViewCacheTaskBuilder()
                .parentView(relativeLayout)
                .layoutId(R.layout.fragment_letv_detail)
                .maxSize(DETAIL_MAIN_MAX_SIZE)
                .minSize(DETAIL_MAIN_MIN_SIZE)
                .name("detail main")
                .build();
        ViewCacheApi.getInstance().addTask(task);
    }
}
