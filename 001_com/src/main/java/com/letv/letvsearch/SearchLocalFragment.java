/*
 * Runs a D-pad driven local-search page with three tabs: installed launcher apps, pictures and
 * videos. Text in the search box filters the current tab. Background threads load either a tab's
 * whole list or a keyword's matches and post it to LocalSearchHandler on the main looper. The
 * handler stores the list, fills the grid's first page and sets the page count; GridKeyListener
 * then pages through the stored list with showNextPage and showPreviousPage. In browse mode page 1
 * holds only what fits under the header, while search results page in full blocks. A hand-managed
 * floating frame follows focus, and searchActive blocks keys while the search panel or the result
 * list is animating.
 */
package com.letv.letvsearch;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.widget.ToastUtils;
import com.letv.core.utils.DeviceUtils;
import com.letv.letvsearch.adapter.LocalSearchAdapter;
import com.letv.letvsearch.adapter.PictureGridAdapter;
import com.letv.letvsearch.adapter.VideoGridAdapter;
import com.letv.letvsearch.callback.BackHandler;
import com.letv.letvsearch.callback.DataListener;
import com.letv.letvsearch.callback.SearchEventListener;
import com.letv.letvsearch.model.AppInfo;
import com.letv.letvsearch.model.LocalData;
import com.letv.letvsearch.model.LocalSearchResult;
import com.letv.letvsearch.utils.LocalSearchDataUtil;
import com.letv.letvsearch.utils.FragmentUtils;
import com.letv.letvsearch.view.SearchMoveFocus;
import com.letv.letvsearch.widget.FocusHighlightHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 本地搜索模块 Fragment
 */
public class SearchLocalFragment extends BaseFragment implements
        View.OnClickListener, View.OnFocusChangeListener, DataListener,
        SearchEventListener {

    /** 图片|视频 全部数据、搜索结果、当前页数据 */
    List<LocalData> localPictures, searchPictures, gridItems;

    /**
     * Trimmed text of the search box, stored by InputTextWatcher just before each search is
     * started.
     */
    String keyword;

    /** 动画播放中，禁用按键处理 */
    boolean searchActive;

    /**
     * Panel holding the search box; enterSearchMode moves its translationY up by
     * searchSlideDistance and exitSearchMode animates it back to 0.
     */
    RelativeLayout searchPanel;

    /**
     * Deletes one character per click, or the whole text after a voice entry (hintShown). Its
     * focus also selects the behaviour of BACK and DPAD_UP in onKeyEvent.
     */
    ImageButton clearButton;

    /**
     * Paging arrows. Only updatePageControls, showNextPageButton and hidePageButtons change their
     * visibility.
     */
    ImageButton prevPageButton, nextPageButton;

    /**
     * Shows the current page and the total separated by a slash, followed by a unit. It is left
     * blank when there is nothing to page.
     */
    TextView pageIndicator;

    /**
     * True while the grid pages through keyword matches (searchApps or searchPictures, full pages
     * from item 0). False while it pages through a whole category (allApps or localPictures, with
     * a short first page). Every paging method branches on it, so it must describe the list the
     * handler stored last.
     */
    boolean showingSearchResults;

    /** 分类提示标题栏 */
    View resultHeader;

    /**
     * Parts of resultHeader that showEmptyState fills: sectionText is shown for pictures and
     * videos, sectionView for apps.
     */
    private TextView titleText, sectionText;

    private View sectionView;

    /**
     * Total pages of the list in view. The handler sets it, and showNextPage recomputes it on
     * reaching page 2. showNextPage then reuses it for every page after 2.
     */
    int pageCount;

    /** 分类Tab */
    private TextView appTab, pictureTab, videoTab;

    ImageView searchIcon;

    /**
     * Set when MENU moves from the grid into search mode. The next focus gain of the search box
     * then leaves the frame alone, and onFocusChange clears the flag.
     */
    private boolean skipFocusChange;

    /**
     * The hosting Activity, set in onAttach. It registers and unregisters the receiver, builds
     * adapters and frames, and is cast back to Activity by showSoftInput.
     */
    Context hostContext;

    /**
     * Inflated page view; onResume also hands it to FocusHighlightHelper.
     */
    private View rootView;

    /**
     * Told when BACK on a tab has nothing left to undo. It is also passed on to the hot-search
     * fragment opened from hotEntry.
     */
    BackHandler backHandler;

    /**
     * Rebuilt on each onResume and given to the base class as its data provider.
     */
    private FocusHighlightHelper focusHelper;

    /**
     * True when updatePageControls finds the current page is the last one, a lone page included.
     * onKeyEvent then consumes DPAD_RIGHT while the grid has focus.
     */
    private boolean singlePage;

    /**
     * Set when onSearchTextChanged fills the box with a whole phrase. The next clear-button click
     * then wipes the whole text instead of one character.
     */
    private boolean hintShown;

    /**
     * Pixel sizes read from dimension resources in onCreateView. They size and offset the focus
     * frame, space the grid's columns and rows per category, set the grid's top margin and give
     * the slide distances.
     */
    private float videoFocusInset;
    private float gridHorizontalSpacing;
    private float focusOffsetX;
    float focusOffsetY;
    private float tabFocusWidthInset;
    float pictureFocusInset;
    private float appFocusInset;
    private float videoHorizontalSpacing;
    private float appVerticalSpacing;
    private float pictureVerticalSpacing;
    private float videoVerticalSpacing;
    /**
     * Grid top margin used when no count header is shown: for search results and for browse pages
     * after the first.
     */
    float listTopMargin;
    /**
     * Distance the result area slides up out of the keyboard's way, and back down.
     */
    private float slideDistance;
    /**
     * Grid top margin used under the count header, on page 1 of a whole category.
     */
    float resultTopMargin;
    /**
     * Distance the search panel moves up in search mode.
     */
    private float searchSlideDistance;

    /**
     * Hidden in onCreateView on devices without voice support.
     */
    private ImageView micIcon;

    /**
     * Every text change runs a search through InputTextWatcher. This includes the setText calls
     * this class makes itself.
     */
    EditText searchInput;

    /** 标题栏相关的控件（文件个数，状态提示） */
    TextView resultCountText, statusText;

    /** 视频|图片|应用 结果列表 */
    GridView resultGrid;

    /** 本地应用结果列表数据适配器 */
    LocalSearchAdapter appAdapter;

    /** 图片结果列表适配器 */
    PictureGridAdapter pictureAdapter;

    /** 视频结果列表适配器 */
    VideoGridAdapter videoAdapter;

    /** 设备本地应用列表数据 */
    ArrayList<AppInfo> allApps, pageApps, unusedApps, searchApps;

    /**
     * Last media result the handler received; only its data list is read.
     */
    LocalSearchResult searchResult;

    /**
     * Floating frame drawn around the focused item inside focusContainer, or null when none is
     * shown. Most code builds it only when it is null and otherwise just moves it. Callers
     * therefore call removeFocusHighlight first when they need a frame of a new size.
     */
    SearchMoveFocus focusHighlight;

    /**
     * Layer that holds focusHighlight above the page.
     */
    RelativeLayout focusContainer;

    /**
     * Reads app labels in LocalSearchThread and is given to the app adapter and the app loader.
     */
    PackageManager packageManager;

    /**
     * Area with the tabs and results that slides up out of the keyboard's way. Key handlers read
     * its visibility to decide whether the tabs can be reached or the area must slide back in.
     */
    View listContainer;

    /** Fragment 子元素 */
    private RelativeLayout hotEntry, appTabLayout, pictureTabLayout,
            videoTabLayout;

    /**
     * Holds resultGrid; setTopMargin replaces its layout params to move the grid.
     */
    View gridContainer;

    /**
     * The loader threads run picture and video queries through it.
     */
    ContentResolver contentResolver;

    /** 当前模块 */
    int currentCategory;

    /**
     * Category codes, also sent as arg1 of the handler's messages. A currentCategory of 0 means no
     * list has arrived yet.
     */
    private final int categoryApp = 1;
    private final int categoryPicture = 2;
    private final int categoryVideo = 3;

    /** 每页最大数量 */
    private final int appPageSize = 18, picturePageSize = 10,
            videoPageSize = 12;

    /** 各列表每行显示图标数量 */
    private final int appColumns = 6, pictureColumns = 5, videoColumns = 6;

    /**
     * 1-based page in view. Pages from 2 on are located by the mode-dependent offsets in
     * showNextPage and showPreviousPage.
     */
    int currentPage = 1;

    private final int defaultPage = 1;

    private final int animationDelay = 100;

    /** 搜索结果处理 */
    final Handler searchHandler = new LocalSearchHandler(this);

    /** 输入法显示/隐藏广播接收 */
    private final BroadcastReceiver inputMethodReceiver = new InputMethodReceiver(this);

    /**
     * The framework creates fragments through this no-argument constructor. All setup happens in
     * onAttach, onCreate and onCreateView.
     */
    public SearchLocalFragment() {
    }

    /** 向前翻一页 */
    static boolean showPreviousPage(SearchLocalFragment fragment) {
        // Steps back one page in the stored list of the current category and always returns false.
        // This first block picks the list size, page size and column count, and empties the page
        // list the adapter shows.
        int size;
        int pageSize;
        int columns;
        if (fragment.currentCategory == fragment.categoryApp) {
            fragment.pageApps.clear();
            if (fragment.showingSearchResults) {
                size = fragment.searchApps.size();
            } else {
                size = fragment.allApps.size();
            }
            pageSize = fragment.appPageSize;
            columns = fragment.appColumns;
        } else if (fragment.currentCategory == fragment.categoryPicture) {
            fragment.gridItems.clear();
            if (fragment.showingSearchResults) {
                size = fragment.searchPictures.size();
            } else {
                size = fragment.localPictures.size();
            }
            pageSize = fragment.picturePageSize;
            columns = fragment.pictureColumns;
        } else {
            fragment.gridItems.clear();
            if (fragment.showingSearchResults) {
                size = fragment.searchPictures.size();
            } else {
                size = fragment.localPictures.size();
            }
            pageSize = fragment.videoPageSize;
            columns = fragment.videoColumns;
        }
        // Browse mode: page 1 holds only pageSize minus columns items (12 apps, 5 pictures, 6
        // videos), so later pages start that many items in.
        if (!fragment.showingSearchResults) {
            // Going back to page 1 restores the count header and refills the short first page. The
            // list has at least that many items, because page 2 existed.
            if (fragment.currentPage == 2) {
                fragment.currentPage--;
                if (fragment.currentCategory == fragment.categoryApp) {
                    fragment.showResultHeader(fragment.allApps.size());
                    for (int index = 0; index < fragment.appColumns * 2; index++) {
                        fragment.pageApps.add(fragment.allApps.get(index));
                    }
                } else {
                    fragment.showResultHeader(fragment.localPictures.size());
                    if (fragment.currentCategory == fragment.categoryPicture) {
                        for (int index = 0; index < fragment.pictureColumns; index++) {
                            fragment.gridItems.add(fragment.localPictures.get(index));
                        }
                    } else {
                        for (int index = 0; index < fragment.videoColumns; index++) {
                            fragment.gridItems.add(fragment.localPictures.get(index));
                        }
                    }
                }
                // On page 1 of several there is no earlier page but there is a later one.
                fragment.prevPageButton.setVisibility(View.GONE);
                fragment.nextPageButton.setVisibility(View.VISIBLE);
            } else {
                fragment.currentPage--;
                // Example, apps going back from page 3 to 2: start = 1*18-6 = 12 and end = 2*18-6
                // = 30, so items 12 to 29 are shown. Such a page is always full because a later
                // page exists.
                int start = (fragment.currentPage - 1) * pageSize - columns;
                int end = fragment.currentPage * pageSize - columns;
                for (; start < end; start++) {
                    if (fragment.currentCategory == fragment.categoryApp) {
                        fragment.pageApps.add(fragment.allApps.get(start));
                    } else {
                        fragment.gridItems.add(fragment.localPictures.get(start));
                    }
                }
                // The total is recomputed here from the list size rather than read from pageCount.
                if (size != 0) {
                    /** 第一页只显示标题下的一部分 */
                    if (fragment.currentCategory == fragment.categoryApp) {
                        // size becomes the number of items after the short first page.
                        size -= fragment.appColumns * 2;
                    } else if (fragment.currentCategory == fragment.categoryPicture) {
                        size -= fragment.pictureColumns;
                    } else {
                        size -= fragment.videoColumns;
                    }
                    // Example with 40 apps: 40-12 = 28, 28/18 = 1 full page, remainder 10. So
                    // totalPages = 1+2 = 3: the short page, one full page and one partial page.
                    int fullPages;
                    if (size / pageSize > 0) {
                        fullPages = size / pageSize;
                    } else {
                        fullPages = 1;
                    }
                    int totalPages;
                    if (size % pageSize == 0) {
                        totalPages = fullPages + 1;
                    } else {
                        totalPages = fullPages + 2;
                    }
                    fragment.pageIndicator.setText(fragment.currentPage + "/" + totalPages + "\u9875");
                    fragment.updatePageControls(fragment.currentPage, totalPages);
                }
            }
        } else {
            // Search mode pages in full blocks from item 0, so page p covers (p-1)*pageSize up to
            // p*pageSize. For example, page 2 of pictures is items 10 to 19.
            fragment.currentPage--;
            int start = (fragment.currentPage - 1) * pageSize;
            int end = fragment.currentPage * pageSize;
            for (; start < end; start++) {
                if (fragment.currentCategory == fragment.categoryApp) {
                    fragment.pageApps.add(fragment.searchApps.get(start));
                } else {
                    fragment.gridItems.add(fragment.searchPictures.get(start));
                }
            }
            if (size != 0) {
                // Ceiling division: 25 pictures give 25/10 = 2, plus one for the remainder, so 3
                // pages.
                int totalPages;
                if (size / pageSize > 0) {
                    totalPages = size / pageSize;
                } else {
                    totalPages = 1;
                }
                if (size % pageSize != 0) {
                    totalPages++;
                }
                fragment.pageIndicator.setText(fragment.currentPage + "/" + totalPages
                        + fragment.getResources().getString(SearchStrings.page_unit));
                fragment.updatePageControls(fragment.currentPage, totalPages);
            }
        }
        // Only the adapter of the current category gets the rebuilt page list.
        if (fragment.currentCategory == fragment.categoryApp) {
            fragment.appAdapter.notifyAdapterSet(fragment.pageApps);
        } else if (fragment.currentCategory == fragment.categoryPicture) {
            fragment.pictureAdapter.updateData(fragment.gridItems);
        } else {
            fragment.videoAdapter.updateData(fragment.gridItems);
        }
        return false;
    }

    /**
     * Waits 200 ms after a page turn so the grid has laid out its new children before
     * DelayedPageRunnable puts the frame on the first one.
     */
    static void postPageRunnable(SearchLocalFragment fragment) {
        new Handler().postDelayed(new DelayedPageRunnable(fragment), 200L);
    }

    /** 退出搜索输入模式：搜索框滑回原位 */
    static void exitSearchMode(SearchLocalFragment fragment) {
        // With no visible results and no status text, the category's hint header is shown instead
        // of an empty area.
        if ((fragment.resultGrid.getChildCount() == 0 || fragment.gridContainer.getVisibility() != View.VISIBLE)
                && (fragment.statusText.getVisibility() != View.VISIBLE
                || TextUtils.isEmpty(fragment.statusText.getText().toString()))) {
            fragment.showEmptyState();
        }
        // Turns voice back on; enterSearchMode switched it off.
        fragment.superSetVoiceEnabled(true);
        // Keys stay blocked until PanelRestoreListener runs at the end of the 500 ms slide.
        fragment.searchActive = true;
        fragment.removeFocusHighlight();
        fragment.resultCountText.setVisibility(View.GONE);
        fragment.searchInput.setHint(SearchStrings.search_hint);
        // Animates the panel back to its laid-out position, undoing the -searchSlideDistance shift
        // of enterSearchMode.
        ObjectAnimator searchOutAnim = ObjectAnimator.ofFloat(fragment.searchPanel, "translationY", new float[]{0.0F});
        searchOutAnim.setDuration(500L);
        searchOutAnim.start();
        searchOutAnim.addListener(new PanelRestoreListener(fragment));
    }

    /**
     * InputTextWatcher calls this before every search, so new results always start at page 1.
     * Returns the new page.
     */
    static int resetCurrentPage(SearchLocalFragment fragment) {
        fragment.currentPage = 1;
        return 1;
    }

    /**
     * The handler calls this for search messages, which puts every paging method into full-block
     * mode.
     */
    static boolean markShowingSearchResults(SearchLocalFragment fragment) {
        fragment.showingSearchResults = true;
        return true;
    }

    /**
     * Redraws the frame on the search box 200 ms after search results are shown, once the grid
     * holding them has been laid out.
     */
    static void postResultRunnable(SearchLocalFragment fragment) {
        new Handler().postDelayed(new DelayedResultRunnable(fragment), 200L);
    }

    /** 按包名查找应用 */
    static AppInfo findAppByPackage(ArrayList<AppInfo> apps, String packageName) {
        // Linear scan comparing each entry's launch-activity package with packageName. Returns the
        // first match, or null for a null or empty list, an empty name or no match. Entries
        // lacking ResolveInfo or ActivityInfo are skipped.
        if (apps != null && apps.size() > 0 && !TextUtils.isEmpty(packageName)) {
            Iterator<AppInfo> iterator = apps.iterator();
            while (iterator.hasNext()) {
                AppInfo info = iterator.next();
                ResolveInfo resolveInfo = info.getmResolveInfo();
                if (resolveInfo != null) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    if (activityInfo != null) {
                        String appPackage = activityInfo.packageName;
                        if (!TextUtils.isEmpty(appPackage) && appPackage.equals(packageName)) {
                            return info;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** 取列表前 count 个元素 */
    static <T> List<T> takeFirst(List<T> list, int count) {
        // Copies the first min(count, size) items into a new list; the given list is never
        // returned. A null or empty list gives an empty result. Example: a list of 3 with count 12
        // gives all 3.
        List<T> result = new ArrayList<>();
        if (list != null && list.size() != 0) {
            if (list.size() <= count) {
                count = list.size();
            }
            for (int index = 0; index < count; index++) {
                result.add(list.get(index));
            }
        }
        return result;
    }

    /**
     * limit is the current page and pageCount the total. Outcomes: the last of several pages shows
     * the back arrow only; the first of several shows next only; a middle page shows both; a lone
     * page, or a current page above the total, hides both. singlePage ends up true on the last or
     * only page.
     */
    private void updatePageControls(int limit, int pageCount) {
        singlePage = false;
        /** 只在一页上 */
        if (limit == pageCount) {
            if (limit != 1) {
                singlePage = true;
                prevPageButton.setVisibility(View.VISIBLE);
                nextPageButton.setVisibility(View.GONE);
                return;
            }
            // A lone page falls through to hidePageButtons below.
            singlePage = true;
        } else if (limit == 1) {
            prevPageButton.setVisibility(View.GONE);
            nextPageButton.setVisibility(View.VISIBLE);
            return;
            /** 在翻页中 */
        } else if (limit < pageCount) {
            prevPageButton.setVisibility(View.VISIBLE);
            nextPageButton.setVisibility(View.VISIBLE);
            return;
        }
        hidePageButtons();
    }

    /**
     * Static entry point to the private updatePageControls.
     */
    static void applyPageControls(SearchLocalFragment fragment, int limit, int pageCount) {
        fragment.updatePageControls(limit, pageCount);
    }

    /** 启动应用 */
    static void launchApp(SearchLocalFragment fragment, AppInfo info) {
        // Builds an explicit MAIN/LAUNCHER intent for the app's resolved activity. Choosing this
        // app's own package shows a toast instead of starting it again, and a missing activity
        // shows a failure toast. Nothing happens while hostContext is null.
        ResolveInfo resolveInfo = info.getmResolveInfo();
        String packageName = resolveInfo.activityInfo.packageName;
        if (fragment.hostContext != null) {
            String ownPackage = fragment.hostContext.getPackageName();
            if (!TextUtils.isEmpty(ownPackage) && ownPackage.equals(packageName)) {
                ToastUtils.makeText(fragment.hostContext, SearchStrings.app_already_running, Toast.LENGTH_SHORT).show();
            } else {
                String className = resolveInfo.activityInfo.name;
                ComponentName component = new ComponentName(packageName, className);
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(component);
                try {
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.makeText(fragment.hostContext,
                            fragment.getResources().getString(SearchStrings.app_launch_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /** 播放本地视频或音频 */
    static void playMedia(SearchLocalFragment fragment, LocalData data) {
        if (data.dataType == 1) {
            String path = data.path;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
            intent.setDataAndType(Uri.fromFile(new File(path)), "video/*");
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.makeText(fragment.hostContext,
                        fragment.getResources().getString(SearchStrings.video_play_failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            String path = data.path;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("oneshot", 0);
            intent.putExtra("configchange", 0);
            intent.setDataAndType(Uri.fromFile(new File(path)), "audio/*");
            try {
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.makeText(fragment.hostContext,
                        fragment.getResources().getString(SearchStrings.audio_play_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** 从 target 中移除与 source 包名相同的应用 */
    static void removeDuplicateApps(ArrayList<AppInfo> source, ArrayList<AppInfo> target) {
        // Removes from target the entries whose package name equals that of a source entry. One
        // iterator over target is shared by all source entries and never restarts, so each search
        // resumes after the previously removed entry. Reaching the end of target, or meeting a
        // null entry there, ends the search for that source entry. Source entries without a
        // package name are passed over.
        if (target != null && target.size() > 0 && source != null && source.size() > 0) {
            int targetSize = target.size();
            int sourceSize = source.size();
            if (sourceSize > 0 && targetSize > 0) {
                Iterator<AppInfo> iterator = target.iterator();
                outer:
                for (int index = 0; index < sourceSize; index++) {
                    AppInfo info = source.get(index);
                    if (info != null) {
                        ResolveInfo resolveInfo = info.getmResolveInfo();
                        if (resolveInfo != null) {
                            ActivityInfo activityInfo = resolveInfo.activityInfo;
                            if (activityInfo != null) {
                                String packageName = activityInfo.packageName;
                                if (!TextUtils.isEmpty(packageName)) {
                                    String otherPackage;
                                    // Advances through target until an entry has the same package
                                    // name, then removes that entry through the iterator so the
                                    // loop can go on.
                                    do {
                                        if (!iterator.hasNext()) {
                                            continue outer;
                                        }
                                        AppInfo other = iterator.next();
                                        if (other == null) {
                                            continue outer;
                                        }
                                        otherPackage = other.getPackageName();
                                    } while (TextUtils.isEmpty(otherPackage) || !packageName.equals(otherPackage));
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** 选中项是否在第一行 */
    static boolean isInFirstRow(SearchLocalFragment fragment, int category) {
        // Row 0 holds the positions below the column count: 0 to 5 for apps and videos, 0 to 4 for
        // pictures. Any other category gives false.
        if (category == fragment.categoryApp) {
            if (fragment.resultGrid.getSelectedItemPosition() < fragment.appColumns) {
                return true;
            }
        } else if (category == fragment.categoryPicture) {
            if (fragment.resultGrid.getSelectedItemPosition() < fragment.pictureColumns) {
                return true;
            }
        } else if (category == fragment.categoryVideo) {
            if (fragment.resultGrid.getSelectedItemPosition() < fragment.videoColumns) {
                return true;
            }
        }
        return false;
    }

    /** 向后翻一页 */
    static boolean showNextPage(SearchLocalFragment fragment, int category, int pageSize, int columns) {
        // Turns to the next page of the stored list and refreshes the grid. Returns true when
        // there is no next page, in which case nothing changed, and false when the page moved.
        // GridKeyListener repositions the frame only on false.
        int size;
        int shownCount;
        if (!fragment.showingSearchResults) {
            if (category == fragment.categoryApp) {
                size = fragment.allApps.size();
                shownCount = fragment.pageApps.size();
            } else {
                size = fragment.localPictures.size();
                shownCount = fragment.gridItems.size();
            }
        } else if (category == fragment.categoryApp) {
            size = fragment.searchApps.size();
            shownCount = fragment.pageApps.size();
        } else {
            size = fragment.searchPictures.size();
            shownCount = fragment.gridItems.size();
        }
        if (!fragment.showingSearchResults) {
            // Browse end check: the items already paged are the short first page (columns*2 apps,
            // or columns media) plus pageSize per later page. With 40 apps on page 2: 40 - (18 +
            // 12) = 10 > 0, so page 3 exists.
            if (category == fragment.categoryApp
                    ? size - ((fragment.currentPage - 1) * pageSize + columns * 2) <= 0
                    : size - ((fragment.currentPage - 1) * pageSize + columns) <= 0) {
                return true;
            }
            fragment.currentPage++;
            // Going from page 1 to 2 drops the count header, so the grid moves up to
            // listTopMargin.
            if (fragment.currentPage == 2) {
                fragment.setTopMargin((int) fragment.listTopMargin);
            }
            // Later pages start pageSize minus columns items in. For example, pictures page 2
            // starts at 10-5 = 5, right after the five shown on page 1.
            int start = (fragment.currentPage - 1) * pageSize - columns;
            int end;
            // The bracketed value is the number of items from start on. When it covers a full
            // page, the end is start + pageSize; otherwise it is the list's end. With 40 apps,
            // page 3 gives (40-36+6)/18 = 0, so end = 40 and items 30 to 39 are shown.
            if ((size - (fragment.currentPage - 1) * pageSize + columns) / pageSize > 0) {
                end = fragment.currentPage * pageSize - columns;
            } else {
                end = size;
            }
            if (category == fragment.categoryApp) {
                fragment.pageApps.clear();
                for (; start < end; start++) {
                    fragment.pageApps.add(fragment.allApps.get(start));
                }
            } else {
                fragment.gridItems.clear();
                for (; start < end; start++) {
                    fragment.gridItems.add(fragment.localPictures.get(start));
                }
            }
        } else {
            // Search end check: a short current page, or no items beyond currentPage*pageSize,
            // means the current page is the last.
            if (shownCount < pageSize || size - fragment.currentPage * pageSize <= 0) {
                return true;
            }
            fragment.currentPage++;
            int start = (fragment.currentPage - 1) * pageSize;
            int end;
            if ((size - (fragment.currentPage - 1) * pageSize) / pageSize > 0) {
                end = fragment.currentPage * pageSize;
            } else {
                end = size;
            }
            if (category == fragment.categoryApp) {
                fragment.pageApps.clear();
                for (; start < end; start++) {
                    fragment.pageApps.add(fragment.searchApps.get(start));
                }
            } else {
                fragment.gridItems.clear();
                for (; start < end; start++) {
                    fragment.gridItems.add(fragment.searchPictures.get(start));
                }
            }
        }
        // The adapter is created on first use, holding the page list; after that it is refreshed
        // with the rebuilt list.
        if (category == fragment.categoryApp) {
            if (fragment.appAdapter == null) {
                fragment.appAdapter = new LocalSearchAdapter(fragment.hostContext, fragment.pageApps, fragment.packageManager);
                fragment.resultGrid.setAdapter(fragment.appAdapter);
            } else {
                fragment.appAdapter.notifyAdapterSet(fragment.pageApps);
            }
        } else if (category == fragment.categoryPicture) {
            if (fragment.pictureAdapter == null) {
                fragment.pictureAdapter = new PictureGridAdapter(fragment.hostContext, fragment.gridItems);
                fragment.resultGrid.setAdapter(fragment.pictureAdapter);
            } else {
                fragment.pictureAdapter.updateData(fragment.gridItems);
            }
        } else if (category == fragment.categoryVideo) {
            if (fragment.videoAdapter == null) {
                fragment.videoAdapter = new VideoGridAdapter(fragment.hostContext, fragment.gridItems);
                fragment.resultGrid.setAdapter(fragment.videoAdapter);
            } else {
                fragment.videoAdapter.updateData(fragment.gridItems);
            }
        }
        // Pages after 2 reuse the stored pageCount. Reaching page 2 recomputes it and replaces the
        // count header with the status line.
        if (size != 0) {
            if (fragment.currentPage != 2) {
                fragment.pageIndicator.setText(fragment.currentPage + "/" + fragment.pageCount + "\u9875");
                fragment.updatePageControls(fragment.currentPage, fragment.pageCount);
            } else {
                // Apps get a status text only in browse mode; pictures and videos get their title
                // with the total in brackets.
                if (fragment.currentCategory == fragment.categoryApp) {
                    if (!fragment.showingSearchResults) {
                        String hitNum = fragment.getResources().getString(SearchStrings.installed_apps);
                        fragment.statusText.setText(hitNum);
                    }
                } else if (fragment.currentCategory == fragment.categoryPicture) {
                    String result = fragment.getResources().getString(SearchStrings.picture_title);
                    fragment.statusText.setText(result + "(" + size + ")\u4e2a");
                } else {
                    String result = fragment.getResources().getString(SearchStrings.video_title);
                    fragment.statusText.setText(result + "(" + size + ")\u4e2a");
                }
                if (!fragment.showingSearchResults) {
                    fragment.resultCountText.setVisibility(View.GONE);
                    fragment.statusText.setVisibility(View.VISIBLE);
                    fragment.listContainer.setVisibility(View.GONE);
                }
                // Browse count is the short first page plus the pages after it. For 40 apps: rest
                // = 40-12 = 28, 28/18 = 1 plus 1 for the remainder gives 2, then +1 for page 1
                // gives 3.
                if (!fragment.showingSearchResults) {
                    int rest;
                    if (category == fragment.categoryApp) {
                        rest = size - columns * 2;
                    } else {
                        rest = size - columns;
                    }
                    if (rest / pageSize > 0) {
                        int fullPages = rest / pageSize;
                        fragment.pageCount = (rest % pageSize == 0 ? 0 : 1) + fullPages;
                    } else {
                        fragment.pageCount = 1;
                    }
                    fragment.pageCount++;
                } else if (size / pageSize > 0) {
                    int fullPages = size / pageSize;
                    fragment.pageCount = fullPages + (size % pageSize == 0 ? 0 : 1);
                } else {
                    fragment.pageCount = 1;
                }
                fragment.pageIndicator.setText(fragment.currentPage + "/" + fragment.pageCount + "\u9875");
                fragment.updatePageControls(fragment.currentPage, fragment.pageCount);
            }
        }
        return false;
    }

    /**
     * hostContext must be the hosting Activity, because it is cast to Activity.
     */
    static void showSoftInput(SearchLocalFragment fragment) {
        ((InputMethodManager) fragment.hostContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(((Activity) fragment.hostContext).getCurrentFocus(), InputMethodManager.SHOW_FORCED);
    }

    /** 打开本地图片 */
    static void openImage(SearchLocalFragment fragment, String path) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.makeText(fragment.hostContext,
                    fragment.getResources().getString(SearchStrings.image_open_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads off the UI thread. The list arrives later as a what=1 message on searchHandler, so
     * callers see no data change when this returns.
     */
    private void loadCategoryData(String category) {
        new CategoryLoadThread(this, category).start();
    }

    /** Highlight specified Tab item */
    private void highlightTab(int index) {

        // All three tabs are reset to the normal colour first, so exactly one is highlighted for
        // codes 1 to 3 and none for any other value.
        appTab.setTextColor(getResources().getColor(SearchColors.tab_text_normal));
        pictureTab.setTextColor(getResources().getColor(SearchColors.tab_text_normal));
        videoTab.setTextColor(getResources().getColor(SearchColors.tab_text_normal));

        switch (index) {
            case categoryApp:
                appTab.setTextColor(getResources().getColor(
                        SearchColors.tab_text_selected));
                break;

            case categoryPicture:
                pictureTab.setTextColor(getResources().getColor(
                        SearchColors.tab_text_selected));
                break;

            case categoryVideo:
                videoTab.setTextColor(getResources().getColor(
                        SearchColors.tab_text_selected));
                break;

            default:
                break;
        }
    }

    /** 按关键字在当前分类中搜索，关键字为空时重新加载全部数据 */
    static void searchCategory(SearchLocalFragment fragment, String keyword) {
        // An empty keyword puts the current category back into browse mode: count line shown,
        // status hidden, grid under resultTopMargin, whole list reloaded. Any other keyword starts
        // a LocalSearchThread, whose matches return as a what=2 message. While currentCategory is
        // 0, only the grid is made visible.
        fragment.gridContainer.setVisibility(View.VISIBLE);
        if (fragment.currentCategory == fragment.categoryApp) {
            if (TextUtils.isEmpty(keyword)) {
                fragment.gridContainer.setVisibility(View.VISIBLE);
                fragment.resultCountText.setVisibility(View.VISIBLE);
                fragment.statusText.setVisibility(View.GONE);
                fragment.setTopMargin((int) fragment.resultTopMargin);
                fragment.loadCategoryData("app");
                // The loader's message is handled later on this main thread, after this flag is
                // already false. The handler also clears it for every what=1 message.
                fragment.showingSearchResults = false;
            } else {
                new LocalSearchThread(fragment, "app", keyword).start();
            }
        } else if (fragment.currentCategory == fragment.categoryPicture) {
            if (TextUtils.isEmpty(keyword)) {
                fragment.gridContainer.setVisibility(View.VISIBLE);
                fragment.resultCountText.setVisibility(View.VISIBLE);
                fragment.statusText.setVisibility(View.GONE);
                fragment.setTopMargin((int) fragment.resultTopMargin);
                fragment.loadCategoryData("picture");
                fragment.showingSearchResults = false;
            } else {
                new LocalSearchThread(fragment, "picture", keyword).start();
            }
        } else if (fragment.currentCategory == fragment.categoryVideo) {
            if (TextUtils.isEmpty(keyword)) {
                fragment.gridContainer.setVisibility(View.VISIBLE);
                fragment.resultCountText.setVisibility(View.VISIBLE);
                fragment.statusText.setVisibility(View.GONE);
                fragment.setTopMargin((int) fragment.resultTopMargin);
                fragment.loadCategoryData("video");
                fragment.showingSearchResults = false;
            } else {
                new LocalSearchThread(fragment, "video", keyword).start();
            }
        }
    }

    /** 选中项是否在最后一行 */
    static boolean isInLastRow(SearchLocalFragment fragment, int category) {
        // Judged from the grid's visible child count. One page holds at most 18 apps (three rows),
        // or 10 pictures or 12 videos (two rows). Apps: up to 6 children form a single row; 7 to
        // 12 children put the last row at positions 6 and up; more than 12 put it at 12 and up.
        // Pictures and videos: a single row, or any position from the second row on.
        int childCount = fragment.resultGrid.getChildCount();
        if (category == fragment.categoryApp) {
            if (childCount <= fragment.appColumns) {
                return true;
            }
            if (childCount <= fragment.appColumns * 2 && childCount > fragment.appColumns) {
                if (fragment.resultGrid.getSelectedItemPosition() < fragment.appColumns) {
                    return false;
                }
                return true;
            }
            if (fragment.resultGrid.getSelectedItemPosition() >= fragment.appColumns * 2) {
                return true;
            }
        } else if (category == fragment.categoryPicture) {
            if (childCount <= fragment.pictureColumns) {
                return true;
            }
            if (fragment.resultGrid.getSelectedItemPosition() >= fragment.pictureColumns) {
                return true;
            }
        } else if (category == fragment.categoryVideo) {
            if (childCount <= fragment.videoColumns) {
                return true;
            }
            if (fragment.resultGrid.getSelectedItemPosition() >= fragment.videoColumns) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the browse-mode header. Apps put the installed-apps text into statusText in browse
     * mode only; pictures and videos put the title with the count in brackets into
     * resultCountText. It also blanks pageIndicator, so the handler sets the indicator only after
     * calling this.
     */
    final void showResultHeader(int count) {
        if (currentCategory == categoryApp) {
            String hitNum;

            if (!showingSearchResults) {
                hitNum = getResources().getString(SearchStrings.installed_apps);
                statusText.setText(hitNum);
            }
        } else if (currentCategory == categoryPicture) {
            String result = getResources().getString(
                    SearchStrings.picture_title);
            resultCountText.setText(result + "(" + count + ")\u4e2a");
        } else {
            String result = getResources().getString(
                    SearchStrings.video_title);
            resultCountText.setText(result + "(" + count + ")\u4e2a");
        }

        // Header layout: grid under resultTopMargin, count line shown, status line hidden, list
        // area visible.
        setTopMargin((int) resultTopMargin);
        resultCountText.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.GONE);
        pageIndicator.setText("");
        listContainer.setVisibility(View.VISIBLE);

    }

    /** 调整结果列表上边距 */
    final void setTopMargin(int top) {
        // Replaces the grid container's layout params with fresh MATCH_PARENT by WRAP_CONTENT
        // params whose only margin is the given top. Any params set on it earlier are dropped.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        lp.setMargins(0, top, 0, 0);
        gridContainer.setLayoutParams(lp);
    }

    /** 将焦点移到指定分类的Tab */
    final void focusTab(int tab) {
        // The tab's focus gain then places the frame through onFocusChange; any other value does
        // nothing.
        if (tab == categoryApp) {
            appTabLayout.requestFocus();
        } else if (tab == categoryPicture) {
            pictureTabLayout.requestFocus();
        } else if (tab == categoryVideo) {
            videoTabLayout.requestFocus();
        }
    }

    /**
     * Hides the grid, list area and count line, empties the current page list, and blanks the
     * indicator, the status text and the arrows. The stored whole and search lists are kept.
     */
    final void clearResults() {
        gridContainer.setVisibility(View.GONE);
        listContainer.setVisibility(View.GONE);
        resultCountText.setVisibility(View.GONE);
        clearPageData();
        pageIndicator.setText("");
        statusText.setText("");
        hidePageButtons();
    }

    /** 结果数多于一行时显示下一页按钮 */
    private void showNextPageButton(int category) {
        // Shows the next arrow when the grid holds more children than one row of the category; an
        // unknown category counts 0 columns. It reads the grid as it is at call time, so a reload
        // started just before it has not arrived yet.
        int columns = appColumns;
        hidePageButtons();

        if (category == categoryApp) {
            columns = appColumns;
        } else if (category == categoryPicture) {
            columns = pictureColumns;
        } else if (category == categoryVideo) {
            columns = videoColumns;
        } else {
            columns = 0;
        }

        if (resultGrid.getChildCount() > columns) {
            nextPageButton.setVisibility(View.VISIBLE);
        }
    }

    final void hidePageButtons() {
        nextPageButton.setVisibility(View.GONE);
        prevPageButton.setVisibility(View.GONE);
    }

    /**
     * setText(null) runs the text watcher at once, which starts a reload of the whole category.
     * clearResults then hides the area and the hint header is shown until that reload's message
     * makes the grid visible again.
     */
    final void clearSearchInput() {
        searchInput.setText(null);
        clearResults();
        showEmptyState();
    }

    /** 回到当前分类的初始列表 */
    final void resetToHome() {

        // Returns the current category to browse mode at page 1, shows its header layout, puts
        // focus on the search box and reloads its whole list.
        currentPage = defaultPage;

        showingSearchResults = false;

        hideEmptyState();
        gridContainer.setVisibility(View.VISIBLE);

        setTopMargin((int) resultTopMargin);
        resultCountText.setVisibility(View.VISIBLE);

        statusText.setVisibility(View.GONE);

        listContainer.setVisibility(View.VISIBLE);

        searchInput.requestFocus();

        // Maps the category code to the loader's category name.
        String cagetory = null;

        if (currentCategory == categoryApp) {
            cagetory = "app";
        } else if (currentCategory == categoryPicture) {
            cagetory = "picture";
        } else if (currentCategory == categoryVideo) {
            cagetory = "video";
        }

        loadCategoryData(cagetory);

    }

    /** 移动焦点到结果Grid */
    final void focusFirstResult() {

        // Does nothing while the grid is missing or has no children. Focus and selection go to
        // item 0. A new frame, sized to that item's icon or picture, is built only when none
        // exists, so callers remove the old frame first when it must move here.
        if (resultGrid != null && resultGrid.getChildCount() > 0) {

            resultGrid.requestFocus();
            resultGrid.setSelection(0);

            int[] location = new int[2];

            if (focusHighlight == null) {

                focusHighlight = new SearchMoveFocus(hostContext,
                        null);
                focusContainer.addView(focusHighlight);

                if (currentCategory == categoryApp) {

                    // Apps frame their icon view, pictures and videos their image view; width and
                    // height insets differ per category.
                    View firstColumn = resultGrid.getChildAt(0).findViewById(SearchIds.app_item_icon);
                    firstColumn.getLocationOnScreen(location);

                    focusHighlight.setup(
                            firstColumn.getWidth() + (int) appFocusInset,
                            firstColumn.getHeight() + (int) pictureFocusInset,
                            location[0] - (int) focusOffsetY,
                            location[1] - (int) focusOffsetY);

                } else if (currentCategory == categoryPicture) {

                    View firstColumn = resultGrid.getChildAt(0).findViewById(SearchIds.media_item_image);
                    firstColumn.getLocationOnScreen(location);
                    focusHighlight.setup(
                            firstColumn.getWidth() + (int) pictureFocusInset,
                            firstColumn.getHeight() - (int) tabFocusWidthInset,
                            location[0] - (int) focusOffsetY,
                            location[1] - (int) focusOffsetY);

                } else if (currentCategory == categoryVideo) {

                    View firstColumn = resultGrid.getChildAt(0).findViewById(SearchIds.media_item_image);
                    firstColumn.getLocationOnScreen(location);

                    focusHighlight.setup(
                            firstColumn.getWidth() + (int) pictureFocusInset,
                            firstColumn.getHeight() - (int) videoFocusInset,
                            location[0] - (int) focusOffsetY,
                            location[1] - (int) focusOffsetY);

                }

            }
        }
    }

    /**
     * INVISIBLE keeps the list area's space in the layout; the frame is removed with it.
     */
    final void hideContent() {
        removeFocusHighlight();
        listContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * For apps, empties pageApps and refreshes the app adapter. For pictures and videos, empties
     * the shared gridItems and refreshes the picture adapter when one exists.
     */
    private void clearPageData() {
        if (currentCategory == categoryApp) {
            pageApps.clear();
            if (appAdapter != null)
                appAdapter.notifyAdapterSet(pageApps);
        } else {

            gridItems.clear();

            if (pictureAdapter != null)
                pictureAdapter.updateData(gridItems);
        }
    }

    /**
     * 进入搜索输入模式：搜索框上移，禁用语音
     */
    final void enterSearchMode() {
        // Voice is switched off while typing; exitSearchMode switches it back on.
        super.setVoiceEnabled(false);

        removeFocusHighlight();
        // Keys stay blocked until PanelSlideUpListener runs at the end of the 500 ms slide.
        searchActive = true;

        // A browse list is cleared on entry, while search results stay in view.
        if (!showingSearchResults) {
            clearResults();
        }

        if ((resultGrid.getChildCount() == 0 || gridContainer.getVisibility() != View.VISIBLE)
                && (statusText.getVisibility() != View.VISIBLE || TextUtils.isEmpty(statusText.getText().toString()))
                ) {
            showEmptyState();
        }

        // Moves the panel up by searchSlideDistance. The listener then frames the input and opens
        // the keyboard.
        ObjectAnimator searchInAnim = ObjectAnimator.ofFloat(searchPanel, "translationY", new float[]{-searchSlideDistance});
        searchInAnim.setDuration(500);
        searchInAnim.start();
        searchInAnim.addListener(new PanelSlideUpListener(this));
    }

    /** 删除焦点框 */
    final void removeFocusHighlight() {
        // Detaches the frame and nulls the field, so the next focus handler builds a new one with
        // a fresh size and position.
        if (null != focusHighlight) {
            focusContainer.removeView(focusHighlight);
            focusHighlight = null;
        }
    }

    /** 内容区域（list container）向上滑出 */
    private void slideContentOut() {

        /** 播放动画期间禁用方向键行为 */
        searchActive = true;

        // The TranslateAnimation only moves the drawing. SlideOutListener makes the area INVISIBLE
        // after the 1000 ms slide and unblocks keys.
        TranslateAnimation slideOutUp = new TranslateAnimation(0, 0, 0,
                -slideDistance);
        slideOutUp.setDuration(1000);
        listContainer.startAnimation(slideOutUp);

        slideOutUp.setAnimationListener(new SlideOutListener(this));

    }

    /** 内容区域滑回原位 */
    final void slideContentIn() {
        searchActive = true;
        removeFocusHighlight();

        // Plays the reverse slide from -slideDistance to 0. SlideInListener then shows the area,
        // unblocks keys and focuses the current tab.
        TranslateAnimation slideDown = new TranslateAnimation(0, 0,
                -slideDistance, 0);
        slideDown.setDuration(1000);
        listContainer.startAnimation(slideDown);
        slideDown.setAnimationListener(new SlideInListener(this));
    }

    /** 显示当前分类的提示标题 */
    final void showEmptyState() {
        // Fills the hint header with the current category's title. Does nothing before
        // onCreateView has found the header, or while currentCategory is 0 beyond making it
        // visible.
        if (resultHeader != null) {
            resultHeader.setVisibility(View.VISIBLE);

            if (currentCategory == categoryApp) {
                titleText.setText(getResources().getString(
                        SearchStrings.app_title));

                sectionText.setVisibility(View.GONE);
                sectionView.setVisibility(View.VISIBLE);
            } else if (currentCategory == categoryPicture) {
                titleText.setText(getResources().getString(
                        SearchStrings.picture_title));

                sectionText.setVisibility(View.VISIBLE);
                sectionView.setVisibility(View.GONE);

            } else if (currentCategory == categoryVideo) {

                titleText.setText(getResources().getString(
                        SearchStrings.video_title));

                sectionText.setVisibility(View.VISIBLE);
                sectionView.setVisibility(View.GONE);

            }

        }
    }

    private void hideEmptyState() {
        if (resultHeader != null) {
            resultHeader.setVisibility(View.GONE);
        }
    }

    /** 在搜索框上创建焦点框 */
    static void createInputFocus(SearchLocalFragment fragment) {
        // Frames the search box, sized by pictureFocusInset on both axes. Does nothing when a
        // frame already exists, so callers remove a stale one first.
        int[] location = new int[2];
        fragment.searchInput.getLocationOnScreen(location);
        if (fragment.focusHighlight == null) {
            fragment.focusHighlight = new SearchMoveFocus(fragment.hostContext, null);
            fragment.focusContainer.addView(fragment.focusHighlight);
            fragment.focusHighlight.setup(
                    fragment.searchInput.getWidth() + (int) fragment.pictureFocusInset,
                    fragment.searchInput.getHeight() + (int) fragment.pictureFocusInset,
                    location[0] - (int) fragment.focusOffsetY,
                    location[1] - (int) fragment.focusOffsetY);
        }
    }

    public final void setBackHandler(BackHandler backHandler) {
        this.backHandler = backHandler;
    }

    @Override
    public void onSearchTextChanged(String kw) {

        // An empty keyword only shows again a frame that hideMoveFocus hid.
        if (TextUtils.isEmpty(kw)) {
            if (focusHighlight != null && focusHighlight.getVisibility() != View.VISIBLE) {
                focusHighlight.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Marks the text as a whole phrase, so the next clear-button click wipes it at once.
        hintShown = true;
        removeFocusHighlight();
        // In browse mode the old list is hidden and emptied before the search replaces it.
        if (!showingSearchResults) {
            pageIndicator.setText("");
            statusText.setText("");
            resultCountText.setVisibility(View.GONE);
            gridContainer.setVisibility(View.INVISIBLE);
            clearPageData();
        }

        // setText runs InputTextWatcher, which starts the search. The caret then goes to the end
        // so further typing appends.
        searchInput.setText(kw);
        searchInput.requestFocus();
        searchInput.setSelection(searchInput.getText().length());

        /** Hide result box as it will overlap with soft keyboard */
        if (listContainer.getVisibility() == View.VISIBLE) {
            slideContentOut();
        }

        // Search results appear without the count header, so the grid takes the higher margin.
        setTopMargin((int) listTopMargin);
    }

    @Override
    protected final void setVoiceEnabled(boolean enable) {
        // Only forwards to the base class.
        super.setVoiceEnabled(enable);
    }

    @Override
    public final boolean onKeyEvent(final int keyCode, KeyEvent ke) {
        // While an animation runs (searchActive), every key is consumed here. Otherwise handled
        // cases return true and the rest go to the base class.
        if (!searchActive) {
            switch (keyCode) {

            /** 搜索栏、清空按钮 */
            case KeyEvent.KEYCODE_DPAD_UP:

                /** 焦点在清空按钮 */
                if (clearButton.isFocused()) {
                    /** 有结果集 */
                    if (resultGrid.getChildCount() != 0
                            && gridContainer.getVisibility() == View.VISIBLE) {

                        // Up from the clear button has three outcomes in order: the frame goes to
                        // the first result when the grid shows items; else to the current tab when
                        // the list area is visible; else the list area slides back in, focusing
                        // the tab at its end.
                        removeFocusHighlight();
                        focusFirstResult();
                        /** 没有结果集则上移高亮框到Tab */
                    } else if (listContainer.getVisibility() == View.VISIBLE) {
                        removeFocusHighlight();
                        focusTab(currentCategory);
                    } else {
                        slideContentIn();
                    }
                }
                break;

            case KeyEvent.KEYCODE_MENU:

                if (resultGrid.isFocused()) {
                    // Makes onFocusChange ignore the search box's next focus gain, leaving the
                    // frame to PanelSlideUpListener.
                    skipFocusChange = true;
                    enterSearchMode();
                    hidePageButtons();
                    if (listContainer.getVisibility() == View.VISIBLE) {
                        hideContent();
                    }
                    searchInput.setHint(null);
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:

                if (!searchInput.isFocused() && !resultGrid.isFocused()) {

                    removeFocusHighlight();

                    // The list slides out unless page 1 is showing with its count header. Focus
                    // then goes to the first result, or to the search box when there is none.
                    if (currentPage != 1 || resultCountText.getVisibility() != View.VISIBLE) {
                        slideContentOut();
                    }

                    if (gridContainer.getVisibility() == View.VISIBLE
                            && resultGrid.getChildCount() != 0) {
                        focusFirstResult();
                        return true;
                    }
                    searchInput.requestFocus();
                    return true;
                }
                break;

            /** 焦点在结果Grid(单页)或视频Tab时，焦点不变 */
            case KeyEvent.KEYCODE_DPAD_RIGHT:

                // Right on the last page of the grid, or on the video tab, is consumed so focus
                // stays where it is.
                if ((resultGrid.isFocused() && singlePage) || videoTabLayout.isFocused()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                /** 焦点在清空按钮上, 且有输入 */
                if (clearButton.isFocused()) {
                    // BACK on the clear button is always consumed; it empties a non-empty input.
                    if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                        clearSearchInput();
                    }
                    return true;
                }
                if (hotEntry.isFocused()
                        || appTabLayout.isFocused() || pictureTabLayout.isFocused()
                        || videoTabLayout.isFocused()) {

                    if (!TextUtils.isEmpty(searchInput.getText().toString())) {

                        clearSearchInput();

                        searchInput.requestFocus();

                        return true;

                    }

                    // Back order on tabs: clear the input first, then return from the hint view to
                    // the list, and only then hand back to backHandler.
                    if (resultHeader.getVisibility() == View.VISIBLE) {

                        resetToHome();
                        return true;
                    }

                    if (backHandler != null) {
                        backHandler.onBack(this);
                    }

                    return true;

                }
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left on the hot entry is consumed so focus does not leave it.
                if (hotEntry.isFocused()) {
                    return true;
                }
                break;
            default:
                break;
            }
            return super.onKeyEvent(keyCode, ke);
        }
        return true;
    }

    @Override
    public void hideMoveFocus() {
        // Hides the frame without detaching it, so onSearchTextChanged can show it again.
        if (focusHighlight != null && focusHighlight.getVisibility() == View.VISIBLE) {
            focusHighlight.setVisibility(View.GONE);
        }
    }

    /** 清空输入文本 */
    public final void clearInput() {
        // The text watcher runs and reloads the whole current category.
        searchInput.setText(null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // hostContext is set here, before onCreate uses it to register the receiver.
        this.hostContext = activity;
    }

    @Override
    public void onClick(View view) {

        // The hot entry replaces this fragment in the same container with SearchHotFragment,
        // passing on the back handler when one is set.
        if (view == hotEntry) {

            SearchHotFragment lcf = new SearchHotFragment();

            if (backHandler != null) {
                lcf.setBackListener(this.backHandler);
            }
            lcf.setContainerId(getContainerId());
            FragmentUtils.startFragmentByReplace(getActivity(), getContainerId(), lcf, null,
                    false);
            return;

        }

        if (view == appTabLayout) {

            // A click on the tab already shown changes nothing.
            if (currentCategory == categoryApp) {
                return;
            }

            currentPage = defaultPage;

            showingSearchResults = false;

            pageIndicator.setText("");
            // This runs before currentCategory changes, so the text watcher may start a reload of
            // the old tab. The handler drops that result because its category no longer matches.
            if (currentCategory != categoryApp)
                searchInput.setText("");

            highlightTab(categoryApp);

            removeFocusHighlight();

            clearPageData();

            // App layout for the grid: 6 columns, the shared column spacing and the app row
            // spacing.
            resultGrid.setNumColumns(appColumns);
            resultGrid.setHorizontalSpacing((int) gridHorizontalSpacing);
            resultGrid.setVerticalSpacing((int) appVerticalSpacing);

            currentCategory = categoryApp;

            searchInput.requestFocus();

            loadCategoryData("app");
            // Checks the grid's children right away, before the new list has arrived.
            showNextPageButton(currentCategory);
            hideEmptyState();

            listContainer.setVisibility(View.VISIBLE);

        } else if (view == pictureTabLayout) {
            if (currentCategory == categoryPicture) {
                return;
            }

            currentPage = defaultPage;

            showingSearchResults = false;

            pageIndicator.setText("");
            if (currentCategory != categoryPicture)
                searchInput.setText("");

            highlightTab(categoryPicture);

            removeFocusHighlight();

            // Picture layout for the grid: 5 columns and the picture row spacing.
            resultGrid.setNumColumns(pictureColumns);
            resultGrid.setHorizontalSpacing((int) gridHorizontalSpacing);
            resultGrid.setVerticalSpacing((int) pictureVerticalSpacing);

            currentCategory = categoryPicture;

            searchInput.requestFocus();

            loadCategoryData("picture");
            showNextPageButton(currentCategory);
            hideEmptyState();

            listContainer.setVisibility(View.VISIBLE);

        } else if (view == videoTabLayout) {
            if (currentCategory == categoryVideo) {
                return;
            }

            currentPage = defaultPage;

            showingSearchResults = false;

            pageIndicator.setText("");
            if (currentCategory != categoryVideo)
                searchInput.setText("");

            highlightTab(categoryVideo);

            removeFocusHighlight();

            // Video layout for the grid: 6 columns with their own column and row spacing.
            resultGrid.setNumColumns(videoColumns);
            resultGrid.setHorizontalSpacing((int) videoHorizontalSpacing);
            resultGrid.setVerticalSpacing((int) videoVerticalSpacing);

            currentCategory = categoryVideo;

            searchInput.requestFocus();

            loadCategoryData("video");
            showNextPageButton(currentCategory);

            hideEmptyState();

            listContainer.setVisibility(View.VISIBLE);

        } else if (view == clearButton) {
            // After a voice entry the whole text is cleared at once and the flag is reset.
            if (hintShown) {
                searchInput.setText(null);
                searchInput.requestFocus();
                hintShown = false;

                return;
            }
            if (searchInput.getText() != null) {
                // Otherwise the trimmed text loses its last character, so "abc " becomes "ab".
                // Each setText runs the search again.
                StringBuffer mStringBuffer = new StringBuffer(
                        searchInput.getText().toString().trim());
                if (mStringBuffer.length() > 0) {
                    mStringBuffer = mStringBuffer.deleteCharAt(mStringBuffer
                            .length() - 1);
                    searchInput.setText(mStringBuffer.toString());
                }
                /** 输入字符已删完 */
                if (mStringBuffer.length() == 0) {
                    // With nothing left, focus returns to the box.
                    searchInput.requestFocus();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listens for the input method's show and hide broadcasts. hostContext was already set by
        // onAttach, and onDestroy unregisters the receiver.
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.letv.inputmethod.show");
        filter.addAction("com.letv.inputmethod.hide");
        hostContext.registerReceiver(inputMethodReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflates the page without a parent, then reads every dimension field before the views
        // are set up, since the grid spacing below uses them.
        rootView = LayoutInflater.from(hostContext).inflate(SearchLayouts.fragment_search_local, null);

        videoFocusInset = getResources().getDimension(
                SearchDimens.video_focus_inset);

        gridHorizontalSpacing = getResources().getDimension(
                SearchDimens.grid_horizontal_spacing);
        focusOffsetX = getResources().getDimension(
                SearchDimens.focus_offset_x);
        focusOffsetY = getResources().getDimension(
                SearchDimens.focus_offset_y);
        tabFocusWidthInset = getResources().getDimension(
                SearchDimens.tab_focus_width_inset);
        pictureFocusInset = getResources().getDimension(
                SearchDimens.picture_focus_inset);
        appFocusInset = getResources().getDimension(
                SearchDimens.app_focus_inset);

        videoHorizontalSpacing = getResources().getDimension(
                SearchDimens.video_horizontal_spacing);

        appVerticalSpacing = getResources()
                .getDimension(SearchDimens.app_vertical_spacing);

        pictureVerticalSpacing = getResources().getDimension(
                SearchDimens.picture_vertical_spacing);
        videoVerticalSpacing = getResources()
                .getDimension(SearchDimens.video_vertical_spacing);

        listTopMargin = getResources()
                .getDimension(SearchDimens.list_top_margin);

        slideDistance = getResources()
                .getDimension(SearchDimens.slide_distance);

        resultTopMargin = getResources().getDimension(
                SearchDimens.result_top_margin);

        searchSlideDistance = getResources().getDimension(
                SearchDimens.search_slide_distance);

        // The keyboard starts hidden and opens only through showSoftInput.
        this.getActivity().getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        searchIcon = (ImageView) rootView
                .findViewById(SearchIds.search_icon);

        appTab = (TextView) rootView.findViewById(SearchIds.app_tab_text);
        pictureTab = (TextView) rootView
                .findViewById(SearchIds.picture_tab_text);
        videoTab = (TextView) rootView.findViewById(SearchIds.video_tab_text);

        resultHeader = rootView.findViewById(SearchIds.result_header);
        titleText = (TextView) rootView.findViewById(SearchIds.title_text);
        sectionText = (TextView) rootView
                .findViewById(SearchIds.section_text);
        sectionView = rootView.findViewById(SearchIds.section_view);

        pageIndicator = (TextView) rootView.findViewById(SearchIds.page_indicator);

        prevPageButton = (ImageButton) rootView
                .findViewById(SearchIds.prev_page);
        nextPageButton = (ImageButton) rootView
                .findViewById(SearchIds.next_page);
        clearButton = (ImageButton) rootView
                .findViewById(SearchIds.clear_button);

        searchPanel = (RelativeLayout) rootView
                .findViewById(SearchIds.search_panel);

        clearButton
                .setOnFocusChangeListener(this);
        clearButton.setOnClickListener(this);

        gridContainer = rootView.findViewById(SearchIds.grid_container);

        statusText = (TextView) rootView
                .findViewById(SearchIds.status_text);
        listContainer = rootView
                .findViewById(SearchIds.list_container);

        hotEntry = (RelativeLayout) rootView
                .findViewById(SearchIds.hot_entry);
        appTabLayout = (RelativeLayout) rootView
                .findViewById(SearchIds.app_tab);
        pictureTabLayout = (RelativeLayout) rootView
                .findViewById(SearchIds.picture_tab);
        videoTabLayout = (RelativeLayout) rootView
                .findViewById(SearchIds.video_tab);
        searchInput = (EditText) rootView
                .findViewById(SearchIds.search_input);

        micIcon = (ImageView) rootView.findViewById(SearchIds.mic_icon);
        if (!DeviceUtils.isVoiceSupported()) {
            micIcon.setVisibility(View.GONE);
        }
        resultCountText = (TextView) rootView
                .findViewById(SearchIds.result_count);

        resultGrid = (GridView) rootView
                .findViewById(SearchIds.result_grid);

        focusContainer = (RelativeLayout) rootView
                .findViewById(SearchIds.focus_container);

        resultGrid.setOnFocusChangeListener(this);

        // Tabs, hot entry, clear button and search box report focus to onFocusChange, which places
        // the frame. On the grid the frame follows GridItemSelectedListener instead.
        hotEntry.setOnFocusChangeListener(this);
        appTabLayout.setOnFocusChangeListener(this);
        pictureTabLayout.setOnFocusChangeListener(this);
        videoTabLayout.setOnFocusChangeListener(this);

        hotEntry.setOnClickListener(this);
        appTabLayout.setOnClickListener(this);
        pictureTabLayout.setOnClickListener(this);
        videoTabLayout.setOnClickListener(this);

        searchInput.setOnFocusChangeListener(this);

        // On the search box, key presses move focus and every text change runs a search.
        searchInput.setOnKeyListener(new InputKeyListener(this));

        searchInput.addTextChangedListener(new InputTextWatcher(this));

        // The grid names itself as next focus to the right, so focus stays inside it while
        // GridKeyListener turns pages.
        this.resultGrid.setNextFocusRightId(SearchIds.result_grid);

        // The page lists exist before any load, since paging and clearPageData work on them.
        pageApps = new ArrayList<AppInfo>();
        gridItems = new ArrayList<LocalData>();

        contentResolver = hostContext.getContentResolver();
        packageManager = hostContext.getPackageManager();

        // The arguments pick the starting tab: its colour, columns and spacing are set and its
        // whole list is loaded. currentCategory stays 0 until that list reaches the handler, which
        // then adopts its category.
        if (getArguments() != null) {
            String cagetory = getArguments().getString("category");

            if (cagetory.equals("app")) {
                highlightTab(categoryApp);

                resultGrid.setNumColumns(appColumns);
                resultGrid.setHorizontalSpacing((int) gridHorizontalSpacing);
                resultGrid.setVerticalSpacing((int) appVerticalSpacing);

            } else if (cagetory.equals("picture")) {
                highlightTab(categoryPicture);

                resultGrid.setNumColumns(pictureColumns);
                resultGrid.setHorizontalSpacing((int) gridHorizontalSpacing);
                resultGrid.setVerticalSpacing((int) pictureVerticalSpacing);

            } else if (cagetory.equals("video")) {
                highlightTab(categoryVideo);

                resultGrid.setNumColumns(videoColumns);
                resultGrid.setHorizontalSpacing((int) videoHorizontalSpacing);
                resultGrid.setVerticalSpacing((int) videoVerticalSpacing);
            }
            loadCategoryData(cagetory);
        }

        this.resultGrid.setOnKeyListener(new GridKeyListener(this));

        resultGrid.setOnItemSelectedListener(new GridItemSelectedListener(this));

        resultGrid.setOnItemClickListener(new GridItemClickListener(this));

        // The page opens with focus on the search box.
        searchInput.requestFocus();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Balances the receiver registration made in onCreate.
        hostContext.unregisterReceiver(inputMethodReceiver);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // Only focus gains act. The RelativeLayouts registered here are the hot entry and the
        // three tabs. The frame is built around the first one focused; after that it is only moved
        // and keeps its first size.
        if (hasFocus) {
            if (view instanceof RelativeLayout) {

                if (focusHighlight == null) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);

                    focusHighlight = new SearchMoveFocus(hostContext,
                            null);

                    focusContainer.addView(focusHighlight);

                    // A negative y is clamped to 0 so the frame's top stays on screen.
                    if (location[1] < 0) {
                        location[1] = 0;
                    }
                    focusHighlight.setup(
                            view.getWidth() + (int) tabFocusWidthInset,
                            view.getHeight() + (int) videoFocusInset,
                            location[0] - (int) focusOffsetX,
                            location[1] - (int) gridHorizontalSpacing);

                } else {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);

                    if (location[1] < 0) {
                        location[1] = 0;
                    }
                    focusHighlight.moveTo(location[0]
                                    - (int) focusOffsetX,
                            location[1] - (int) gridHorizontalSpacing);
                }

            } else if (view instanceof EditText) {

                // One focus gain is ignored after MENU set skipFocusChange.
                if (skipFocusChange) {
                    skipFocusChange = false;
                    return;
                }
                removeFocusHighlight();

                /** 延迟执行，避免与上面的 removeFocusHighlight 冲突 */
                Handler timerHandler = new Handler();
                // InputFocusRunnable adds the box's frame 50 ms later, and only if the box still
                // has focus then.
                timerHandler.postDelayed(new InputFocusRunnable(this), 50);
            } else if (view == clearButton) {
                // The clear button always gets a new frame sized to itself.
                removeFocusHighlight();

                int[] location = new int[2];
                view.getLocationOnScreen(location);

                focusHighlight = new SearchMoveFocus(hostContext,
                        null);
                focusContainer.addView(focusHighlight);

                focusHighlight.setup(
                        view.getWidth() + (int) pictureFocusInset,
                        view.getHeight() + (int) pictureFocusInset,
                        location[0] - (int) focusOffsetY,
                        location[1] - (int) focusOffsetY);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new FocusHighlightHelper is built on every resume and given to the base class together
        // with this fragment as listener. Voice recognition is then set up and enabled.
        focusHelper = new FocusHighlightHelper(rootView, this, hostContext);

        super.setDataProvider(focusHelper);
        super.setListener(this);
        initVoiceRecognizer();

        super.setVoiceEnabled(true);
    }

    /**
     * Lets the static exitSearchMode reach the base class's setVoiceEnabled.
     */
    private void superSetVoiceEnabled(boolean enable) {
        super.setVoiceEnabled(enable);
    }

    /** The page's message handler: 1 a category's whole list (arg1 the category), 2 a search's results. */
    private static final class LocalSearchHandler extends Handler {
        private final SearchLocalFragment fragment;

        LocalSearchHandler(SearchLocalFragment fragment) {
            // Bound to the main looper, so messages from the loader threads are handled on the UI
            // thread.
            super(android.os.Looper.getMainLooper());
            this.fragment = fragment;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(android.os.Message msg) {
            // Stores the delivered list as the whole list (what 1) or the search result (what 2),
            // shows its first page, and sets the page count and header. A message for any category
            // other than the current one is ignored, so late results of an earlier tab never
            // overwrite the grid.
            SearchLocalFragment f = fragment;
            // the first list, of the category the page was opened on, makes that category the current one
            if (msg.what == 1 && f.currentCategory == 0) {
                f.currentCategory = msg.arg1;
            }
            // Also ignored once the fragment is no longer attached to an activity.
            if (f.getActivity() == null || msg.arg1 != f.currentCategory) {
                return;
            }
            int size;
            int firstPage;
            int pageSize;
            if (f.currentCategory == f.categoryApp) {
                // Apps arrive as an ArrayList of AppInfo; a null list counts as empty.
                ArrayList<AppInfo> apps = msg.obj == null ? new ArrayList<AppInfo>() : (ArrayList<AppInfo>) msg.obj;
                if (msg.what == 1) {
                    f.allApps = apps;
                } else {
                    f.searchApps = apps;
                }
                size = apps.size();
                pageSize = f.appPageSize;
                // A whole list shows 12 apps (two rows) on page 1, and search results a full page
                // of 18.
                firstPage = msg.what == 1 ? f.appColumns * 2 : pageSize;
                // pageApps is replaced by a new list each time. The adapter is created with it or
                // told about it, and setAdapter follows in both cases.
                f.pageApps = new ArrayList<AppInfo>(takeFirst(apps, firstPage));
                if (f.appAdapter == null) {
                    f.appAdapter = new LocalSearchAdapter(f.hostContext, f.pageApps, f.packageManager);
                } else {
                    f.appAdapter.notifyAdapterSet(f.pageApps);
                }
                f.resultGrid.setAdapter(f.appAdapter);
            } else {
                // Pictures and videos arrive as a LocalSearchResult; a null result or data list
                // counts as empty. Both media categories share localPictures, searchPictures and
                // gridItems.
                f.searchResult = (LocalSearchResult) msg.obj;
                List<LocalData> items = f.searchResult == null || f.searchResult.getDataList() == null
                        ? new ArrayList<LocalData>() : f.searchResult.getDataList();
                if (msg.what == 1) {
                    f.localPictures = items;
                } else {
                    f.searchPictures = items;
                }
                size = items.size();
                boolean picture = f.currentCategory == f.categoryPicture;
                pageSize = picture ? f.picturePageSize : f.videoPageSize;
                // A whole list shows one row on page 1 (5 pictures or 6 videos), and search
                // results a full page.
                firstPage = msg.what == 1 ? (picture ? f.pictureColumns : f.videoColumns) : pageSize;
                f.gridItems = new ArrayList<LocalData>(takeFirst(items, firstPage));
                if (picture) {
                    if (f.pictureAdapter == null) {
                        f.pictureAdapter = new PictureGridAdapter(f.hostContext, f.gridItems);
                    } else {
                        f.pictureAdapter.updateData(f.gridItems);
                    }
                    f.resultGrid.setAdapter(f.pictureAdapter);
                } else {
                    if (f.videoAdapter == null) {
                        f.videoAdapter = new VideoGridAdapter(f.hostContext, f.gridItems);
                    } else {
                        f.videoAdapter.updateData(f.gridItems);
                    }
                    f.resultGrid.setAdapter(f.videoAdapter);
                }
            }
            // Every delivered list restarts at page 1.
            f.currentPage = f.defaultPage;
            f.gridContainer.setVisibility(View.VISIBLE);
            if (msg.what == 1) {
                f.showingSearchResults = false;
                // showResultHeader runs before the indicator is set below, because it blanks it.
                f.showResultHeader(size);
                // the first page holds only what fits under the header
                int rest = size - firstPage;
                // Browse count is one short first page plus a ceiling division of the rest. For 40
                // apps: rest = 28 and (28+17)/18 = 2, so 3 pages. For 10 apps, rest is negative
                // and there is 1 page.
                f.pageCount = rest <= 0 ? 1 : 1 + (rest + pageSize - 1) / pageSize;
            } else {
                markShowingSearchResults(f);
                // Search count is a ceiling division with at least 1 page. For 25 pictures:
                // (25+9)/10 = 3.
                f.pageCount = Math.max(1, (size + pageSize - 1) / pageSize);
                f.statusText.setVisibility(View.VISIBLE);
                // The status line shows the match count through a formatted string resource.
                f.statusText.setText(f.getResources().getString(SearchStrings.local_result_count, size));
                f.resultCountText.setVisibility(View.GONE);
                f.setTopMargin((int) f.listTopMargin);
                f.listContainer.setVisibility(View.VISIBLE);
            }
            // An empty list shows no indicator and no arrows.
            if (size == 0) {
                f.pageIndicator.setText("");
                f.hidePageButtons();
            } else {
                f.pageIndicator.setText(f.currentPage + "/" + f.pageCount
                        + f.getResources().getString(SearchStrings.page_unit));
                f.updatePageControls(f.currentPage, f.pageCount);
            }
            if (msg.what == 2) {
                // Search results also get the frame redrawn on the search box 200 ms later.
                postResultRunnable(f);
            }
        }
    }

    /** Reads a category's whole list: the launcher's apps, or the pictures or videos on the box. */
    private static final class CategoryLoadThread extends Thread {
        private final SearchLocalFragment fragment;
        private final String category;

        CategoryLoadThread(SearchLocalFragment fragment, String category) {
            this.fragment = fragment;
            this.category = category;
        }

        @Override
        public void run() {
            // Runs off the UI thread through LocalSearchDataUtil: apps from the package manager,
            // pictures and videos from media queries through contentResolver. Any category name
            // other than app or picture loads videos. The result is posted as what=1 with the
            // category code in arg1.
            Object data;
            int code;
            if ("app".equals(category)) {
                data = LocalSearchDataUtil.getInstance().getLocalApps(fragment.hostContext, fragment.packageManager);
                code = fragment.categoryApp;
            } else if ("picture".equals(category)) {
                data = LocalSearchDataUtil.getInstance().searchAllPic(fragment.contentResolver);
                code = fragment.categoryPicture;
            } else {
                data = LocalSearchDataUtil.getInstance().searchAllVideo(fragment.contentResolver);
                code = fragment.categoryVideo;
            }
            fragment.searchHandler.obtainMessage(1, code, 0, data).sendToTarget();
        }
    }

    /** Searches one category for the keyword: the apps by their names, the pictures and videos by theirs. */
    private static final class LocalSearchThread extends Thread {
        private final SearchLocalFragment fragment;
        private final String category;
        private final String keyword;

        LocalSearchThread(SearchLocalFragment fragment, String category, String keyword) {
            this.fragment = fragment;
            this.category = category;
            this.keyword = keyword;
        }

        @Override
        public void run() {
            // Apps are filtered here by case-insensitive substring over allApps when already
            // loaded, otherwise over a freshly read list. An app without a name is matched by its
            // launcher label. Example: keyword "pla" matches an app named "Music Player". Picture
            // and video searches go to LocalSearchDataUtil. The result is posted as what=2.
            Object data;
            int code;
            if ("app".equals(category)) {
                ArrayList<AppInfo> apps = fragment.allApps;
                if (apps == null) {
                    apps = LocalSearchDataUtil.getInstance().getLocalApps(fragment.hostContext, fragment.packageManager);
                }
                ArrayList<AppInfo> found = new ArrayList<AppInfo>();
                // keyword arrives trimmed and non-empty, since searchCategory starts this thread
                // only for non-empty text.
                String lower = keyword.toLowerCase();
                for (AppInfo app : apps) {
                    String name = app.getName();
                    if (TextUtils.isEmpty(name) && app.getmResolveInfo() != null) {
                        name = app.getmResolveInfo().loadLabel(fragment.packageManager).toString();
                    }
                    if (name != null && name.toLowerCase().contains(lower)) {
                        found.add(app);
                    }
                }
                data = found;
                code = fragment.categoryApp;
            } else if ("picture".equals(category)) {
                data = LocalSearchDataUtil.getInstance().searchPic(fragment.contentResolver, keyword);
                code = fragment.categoryPicture;
            } else {
                data = LocalSearchDataUtil.getInstance().searchVideo(fragment.contentResolver, keyword);
                code = fragment.categoryVideo;
            }
            fragment.searchHandler.obtainMessage(2, code, 0, data).sendToTarget();
        }
    }

    /** The system keyboard opened (the search box slides up) or closed (it slides back). */
    private static final class InputMethodReceiver extends BroadcastReceiver {
        private final SearchLocalFragment fragment;

        InputMethodReceiver(SearchLocalFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored while the page has no view or is not visible.
            if (fragment.getView() == null || !fragment.isVisible()) {
                return;
            }
            // The show action moves the panel up into search mode; the hide action moves it back.
            if ("com.letv.inputmethod.show".equals(intent.getAction())) {
                fragment.enterSearchMode();
            } else if ("com.letv.inputmethod.hide".equals(intent.getAction())) {
                exitSearchMode(fragment);
            }
        }
    }

    /** Each change of the input searches the current category (an empty one shows it all again). */
    private static final class InputTextWatcher implements android.text.TextWatcher {
        private final SearchLocalFragment fragment;

        InputTextWatcher(SearchLocalFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            // Every edit, typed or set by code, restarts at page 1 and searches with the trimmed
            // text. Whitespace-only text counts as empty and reloads the whole category.
            resetCurrentPage(fragment);
            fragment.keyword = s.toString().trim();
            searchCategory(fragment, fragment.keyword);
        }
    }

    /** The frame goes on the input once the old one is gone. */
    private static final class InputFocusRunnable implements Runnable {
        private final SearchLocalFragment fragment;

        InputFocusRunnable(SearchLocalFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Focus may have moved on during the 50 ms delay, hence the check.
            if (fragment.searchInput.isFocused()) {
                createInputFocus(fragment);
            }
        }
    }

    /** After a page turn: the frame goes on the new page's first result. */
    private static final class DelayedPageRunnable implements Runnable {
        private final SearchLocalFragment fragment;

        DelayedPageRunnable(SearchLocalFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // The old frame is removed first, because focusFirstResult builds one only when none
            // exists.
            fragment.removeFocusHighlight();
            fragment.focusFirstResult();
        }
    }

    /** Once search results are laid out: the frame is drawn again where the focus is. */
    private static final class DelayedResultRunnable implements Runnable {
        private final SearchLocalFragment fragment;

        DelayedResultRunnable(SearchLocalFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // The stale frame is replaced only while the search box keeps focus.
            if (fragment.searchInput.isFocused()) {
                fragment.removeFocusHighlight();
                createInputFocus(fragment);
            }
        }
    }

    /** The search box slid up: keys work again and the system keyboard opens. */
    private static final class PanelSlideUpListener extends android.animation.AnimatorListenerAdapter {
        private final SearchLocalFragment fragment;

        PanelSlideUpListener(SearchLocalFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(android.animation.Animator animation) {
            // Keys are unblocked before the frame and the keyboard appear.
            fragment.searchActive = false;
            createInputFocus(fragment);
            showSoftInput(fragment);
        }
    }

    /** The search box slid back: keys work again. */
    private static final class PanelRestoreListener extends android.animation.AnimatorListenerAdapter {
        private final SearchLocalFragment fragment;

        PanelRestoreListener(SearchLocalFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(android.animation.Animator animation) {
            // The frame returns to the search box only if it still has focus.
            fragment.searchActive = false;
            if (fragment.searchInput.isFocused()) {
                createInputFocus(fragment);
            }
        }
    }

    /** The results slid up out of the way: hidden, keys work again. */
    private static final class SlideOutListener implements android.view.animation.Animation.AnimationListener {
        private final SearchLocalFragment fragment;

        SlideOutListener(SearchLocalFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationStart(android.view.animation.Animation animation) {
        }

        @Override
        public void onAnimationRepeat(android.view.animation.Animation animation) {
        }

        @Override
        public void onAnimationEnd(android.view.animation.Animation animation) {
            // INVISIBLE keeps the area's space. Key handlers read this visibility to decide
            // whether it must slide back in.
            fragment.listContainer.setVisibility(View.INVISIBLE);
            fragment.searchActive = false;
        }
    }

    /** The results slid back: shown, keys work again and the current tab takes the focus. */
    private static final class SlideInListener implements android.view.animation.Animation.AnimationListener {
        private final SearchLocalFragment fragment;

        SlideInListener(SearchLocalFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationStart(android.view.animation.Animation animation) {
        }

        @Override
        public void onAnimationRepeat(android.view.animation.Animation animation) {
        }

        @Override
        public void onAnimationEnd(android.view.animation.Animation animation) {
            // Focus goes back to the tab of the category in view.
            fragment.listContainer.setVisibility(View.VISIBLE);
            fragment.searchActive = false;
            fragment.focusTab(fragment.currentCategory);
        }
    }

    /** Keys on the input: down to the results (or the tabs), right to the clear button, OK opens the keyboard. */
    private static final class InputKeyListener implements View.OnKeyListener {
        private final SearchLocalFragment fragment;

        InputKeyListener(SearchLocalFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only key-down events count, and none while an animation runs. Returning false lets
            // the box handle the key itself.
            if (event.getAction() != KeyEvent.ACTION_DOWN || fragment.searchActive) {
                return false;
            }
            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // OK opens the soft keyboard over the box.
                showSoftInput(fragment);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                fragment.clearButton.requestFocus();
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
                fragment.removeFocusHighlight();
                // Up with the list area hidden brings it back. Otherwise up or down goes to the
                // first result when the grid shows items, or to the current tab.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && fragment.listContainer.getVisibility() != View.VISIBLE) {
                    fragment.slideContentIn();
                } else if (fragment.gridContainer.getVisibility() == View.VISIBLE
                        && fragment.resultGrid.getChildCount() != 0) {
                    fragment.focusFirstResult();
                } else {
                    fragment.focusTab(fragment.currentCategory);
                }
                return true;
            default:
                return false;
            }
        }
    }

    /** Keys on the results: right past a row's end turns the page on, left past its start back, up from the top row to the tabs. */
    private static final class GridKeyListener implements View.OnKeyListener {
        private final SearchLocalFragment fragment;

        GridKeyListener(SearchLocalFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            SearchLocalFragment f = fragment;
            if (event.getAction() != KeyEvent.ACTION_DOWN || f.searchActive) {
                return false;
            }
            // Column count and page size of the current category, for example 6 and 18 for apps.
            int columns = f.currentCategory == f.categoryApp ? f.appColumns
                    : f.currentCategory == f.categoryPicture ? f.pictureColumns : f.videoColumns;
            int pageSize = f.currentCategory == f.categoryApp ? f.appPageSize
                    : f.currentCategory == f.categoryPicture ? f.picturePageSize : f.videoPageSize;
            int position = f.resultGrid.getSelectedItemPosition();
            // Right on a row's last column, or on the last item, turns the page; for apps position
            // 5 qualifies because 5 % 6 == 5. The key is consumed even on the last page.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                    && (position % columns == columns - 1 || position == f.resultGrid.getCount() - 1)) {
                if (!showNextPage(f, f.currentCategory, pageSize, columns)) {
                    postPageRunnable(f);
                }
                return true;
            }
            // Left on a row's first column turns back from page 2 on; on page 1 the grid handles
            // the key itself.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && position % columns == 0 && f.currentPage > 1) {
                showPreviousPage(f);
                postPageRunnable(f);
                return true;
            }
            // Up from the top row leaves the grid: to the tab on page 1 while the list area is
            // visible, otherwise to the search box.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && isInFirstRow(f, f.currentCategory)) {
                f.removeFocusHighlight();
                if (f.listContainer.getVisibility() == View.VISIBLE && f.currentPage == 1) {
                    f.focusTab(f.currentCategory);
                } else {
                    f.searchInput.requestFocus();
                }
                return true;
            }
            // Down from the last row goes back to the search box.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && isInLastRow(f, f.currentCategory)) {
                f.removeFocusHighlight();
                f.searchInput.requestFocus();
                return true;
            }
            return false;
        }
    }

    /** The frame follows the chosen result's picture. */
    private static final class GridItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
        private final SearchLocalFragment fragment;

        GridItemSelectedListener(SearchLocalFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
            SearchLocalFragment f = fragment;
            // Selection changes while the grid lacks focus are ignored, so loading a page draws no
            // frame.
            if (view == null || !f.resultGrid.isFocused()) {
                return;
            }
            View image = view.findViewById(f.currentCategory == f.categoryApp ? SearchIds.app_item_icon
                    : SearchIds.media_item_image);
            if (image == null) {
                return;
            }
            int[] location = new int[2];
            image.getLocationOnScreen(location);
            // The first selection builds the frame sized to the item's picture; later ones only
            // move it.
            if (f.focusHighlight == null) {
                f.focusHighlight = new SearchMoveFocus(f.hostContext, null);
                f.focusContainer.addView(f.focusHighlight);
                f.focusHighlight.setup(image.getWidth() + (int) f.pictureFocusInset,
                        image.getHeight() + (int) f.pictureFocusInset,
                        location[0] - (int) f.focusOffsetY, location[1] - (int) f.focusOffsetY);
            } else {
                f.focusHighlight.moveTo(location[0] - (int) f.focusOffsetY, location[1] - (int) f.focusOffsetY);
            }
        }

        @Override
        public void onNothingSelected(android.widget.AdapterView<?> parent) {
        }
    }

    /** OK on a result: an app starts, a picture opens, a video plays. */
    private static final class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final SearchLocalFragment fragment;

        GridItemClickListener(SearchLocalFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            SearchLocalFragment f = fragment;
            // The page list holds only the page in view, so position indexes it directly. The
            // bound check makes a click beyond it do nothing.
            if (f.currentCategory == f.categoryApp) {
                if (position < f.pageApps.size()) {
                    launchApp(f, f.pageApps.get(position));
                }
            } else if (position < f.gridItems.size()) {
                LocalData item = f.gridItems.get(position);
                if (f.currentCategory == f.categoryPicture) {
                    openImage(f, item.path);
                } else {
                    playMedia(f, item);
                }
            }
        }
    }
}
