/*
 * Lays out adapter items as a horizontally scrolling row of fixed-size pages, each a grid of
 * gridRows by gridColumns equal blocks. An optional header view fills page 0 and pushes every item
 * page one page to the right. Only children near the viewport are created, with one extra page on
 * each side when preloading; the rest go into per-view-type stacks and are reused through the
 * adapter. Scrolling is driven by a Scroller that MSG_SCROLL messages step on the Handler. After
 * each scroll or data change, a MSG_CHECK_VIEW pass recycles off-screen children, builds missing
 * ones, runs entry animations and notifies listeners. Focus changes inside the grid bring the
 * focused child's page into view and record its adapter position, which is refocused when its view
 * is rebuilt.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.letv.core.R;
import com.letv.core.log.Logger;
import com.letv.core.utils.LeFocusUtil;
import com.letv.core.view.AbsFocusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

/**
 * onLayout does nothing. Children are measured and positioned directly as they are added in
 * makeAndAddView and addHeaderView, so every child's place comes from grid arithmetic in content
 * coordinates, and scrollX moves the whole content.
 */
public class PageGridView extends AdapterView<ListAdapter> implements ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * Swipe direction passed to focusToNextPage(PageDirect). LEFT moves focus to the previous page
     * and RIGHT moves it to the next.
     */
    enum PageDirect {
        PAGE_DIRECT_LEFT, PAGE_DIRECT_RIGHT
    }

    /**
     * Placement of a non-first page when scrolling to it. loadAttributes throws for any value
     * other than GRAVITY_CENTER or GRAVITY_LEFT.
     */
    public static final int GRAVITY_CENTER = 0;
    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_RIGHT = 2;
    /**
     * With ANIMATION_ALWAYS_SHOW, entry animations play on every idle view check. With
     * ANIMATION_FIRST_GLANCE, hasAnimation turns false after one playback, until setAdapter or
     * setHasShowedAnimation(false) rearms it.
     */
    public static final int ANIMATION_ALWAYS_SHOW = 0;

    public static final int ANIMATION_FIRST_GLANCE = 1;

    /**
     * Preload policy used by fillViews. DEFAULT adds one page on each side. QUIICKLY_INIT skips
     * the extra pages only on the first fill at page 0 with no children yet. NO_PRELOAD fills just
     * the visible range and makes each scroll step also queue a view check.
     */
    public static enum FillViewMode {
        DEFAULT, QUIICKLY_INIT, NO_PRELOAD
    }

    /**
     * Order of positions inside a page. HORIZONTAL fills row by row and VERTICAL fills column by
     * column; pages advance horizontally in both cases.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    /**
     * Called when a smooth scroll ends, after a non-smooth scrollToPage, from setAdapter with page
     * 0, and from setSelection when notify is set and the page does not change.
     */
    public static interface IListener {
        /**
         * 页面被选中
         *
         * @param position 当前页
         * @param count    总页数
         */
        void onPageSelected(int position, int count);
    }

    /**
     * Receives the key sets of the visible-view map and the position map after each view check
     * that runs with the scroller idle. These are live map views, so later checks change their
     * contents.
     */
    public static interface OnPageChangeListener {
        void onPageChange(Set<View> showViews, Set<View> allViews);
    }

    protected IListener pageListener;

    /**
     * Handler message codes. MSG_SCROLL steps the Scroller, MSG_CHECK_VIEW runs checkViews,
     * MSG_DATA_CHANGED rebuilds after an adapter change, and MSG_CHECK_VIEW_WHEN_SCROLL_OVER runs
     * checkViews only if no slide is running.
     */
    private static final int MSG_SCROLL = 0;
    private static final int MSG_CHECK_VIEW = 1;
    private static final int MSG_DATA_CHANGED = 2;
    private static final int MSG_CHECK_VIEW_WHEN_SCROLL_OVER = 3;
    /**
     * Duration in milliseconds of every slide started by slide().
     */
    private static final int SCROLL_SPEED_TIME = 500;
    private final String TAG = "PageGridView";
    /**
     * Entry animation resource. loadAttributes defaults it to -1, and hasAnimation requires a
     * positive id.
     */
    private int mAnimationId;
    private int mAnimationShowType = ANIMATION_ALWAYS_SHOW;
    private boolean mHasShowedAnimation = false;
    /**
     * Set by the first checkViews after setAdapter. Until then, data-change notifications are
     * ignored because the pending check builds from current data anyway.
     */
    private boolean mHasCheckedViews;
    /**
     * measure content
     */
    protected int contentPaddingHorizontal;
    /**
     * Top offset of the first row. onMeasure adds it on both sides when the parent does not fix
     * the height.
     */
    protected int contentPaddingVertical;

    protected int gridBlockWidth;
    protected int gridBlockHeight;

    protected int gridHorizontalSpacing;
    protected int gridVerticalSpacing;

    protected int gridRows;
    protected int gridColumns;
    /**
     * Items per page, rows times columns, derived in InitAttrs.
     */
    protected int gridSize;

    protected int pageHorizontalSpacing;
    /**
     * pageContentWidth and pageContentHeight span one page's blocks plus the inner spacing,
     * without outer padding.
     */
    protected int pageContentWidth;
    protected int pageContentHeight;
    private OnPageChangeListener pageChangeListener;
    /**
     * measure header view
     */
    protected int headerMarginHorizontal;
    /**
     * Header margins extend the header past page 0's grid on each side. Both default to
     * contentPaddingVertical.
     */
    protected int headerMarginVertical;
    protected int orientation;
    /**
     * True while the header is attached as a child. fillViews checks it so page 0 adds the header
     * once, and removeHeaderView clears it.
     */
    protected boolean headerAdded;
    protected FillViewMode fillViewMode = FillViewMode.DEFAULT;
    /**
     * Mirrors the last fillViews decision. When true, each MSG_SCROLL step also queues a view
     * check so the incoming page is built during the slide.
     */
    protected boolean noPreload = false;
    private View mHeaderView;
    /**
     * Left margin kept before a page when scrolling to it. -1 means unset: page 0 then scrolls to
     * 0, and left-gravity pages use pageHorizontalSpacing instead.
     */
    private int mPageMarginLeft = -1;

    protected int gravity;

    /**
     * When true, focus changes scroll whole pages and focus search is limited to the current page.
     * When false, focus only scrolls enough to reveal the child, and search is limited to the
     * on-screen area.
     */
    protected boolean lastPageGravitySameAsOthers;

    protected ListAdapter adapter;

    /**
     * Children with at least one edge inside the viewport, rebuilt by refreshVisibleViewSet after
     * each idle view check.
     */
    private final Map<View, Integer> mVisibleView = new HashMap<>();

    /**
     * Maps each attached item child, but not the header, to its adapter position. Lookups by
     * position scan the values. fillViews skips positions already present, which keeps each
     * position to one child.
     */
    protected final Map<View, Integer> viewPositions = new HashMap<>();
    /**
     * Stacks of detached children, keyed by view type, to reuse as convertView. clearRecycledViews
     * creates one stack per adapter view type; a view whose type has no stack is dropped.
     */
    protected final SparseArray<Stack<View>> recycledViews = new SparseArray<>();

    protected int gridStepX;
    protected int gridStepY;
    /**
     * gridStepX and gridStepY are the distances between neighbouring columns and rows. pageStride
     * is the distance between page starts. All are derived in InitAttrs.
     */
    protected int pageStride;

    protected Scroller scroller;
    /**
     * Id of a view inside the header to focus when moving back to page 0. A value of 0 or less
     * focuses the header itself.
     */
    private int mHeaderFocusId = 0;

    /**
     * True while checkViews adds and removes children. onGlobalFocusChanged checks it so focus
     * moves caused by rebuilding neither scroll nor overwrite focusPosition.
     */
    private boolean mInLayoutProcess = false;

    /**
     * Set when a view check is queued after a scroll step. dispatchKeyEvent swallows left and
     * right keys until checkViews clears it.
     */
    private boolean mIsWaitingToCheckViews = false;

    /**
     * Adapter position of the focused item, or null when focus is outside the grid. makeAndAddView
     * requests focus on the view built for this position.
     */
    protected Integer focusPosition;

    protected int selectedPosition = -1;
    /**
     * Position passed to setSelection before the view had a size. onSizeChanged replays it once
     * width and height are positive.
     */
    private Integer mSelectionToSetWhenGetSize = null;
    /**
     * Position to refocus after a data change, clamped to the new item count. makeAndAddView
     * consumes it when that position's view is built.
     */
    private Integer mSelectionAfterDatasetChanged;
    /**
     * Focus highlight looked up from this container on first need, cached, and told to update on
     * scroll changes.
     */
    private AbsFocusView mFocusView;

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Changes block size and column count, then recomputes derived sizes. Existing children are
     * not moved or resized here and keep their layout until they are recycled and rebuilt.
     */
    public void setGridAttrs(int blockWidth, int blockHeight, int columnsCount) {
        gridBlockWidth = blockWidth;
        gridBlockHeight = blockHeight;
        gridColumns = columnsCount;
        InitAttrs();
    }

    /**
     * Must run after any change to the grid fields. Example: 200-wide blocks, 10 spacing, 5
     * columns and 60 page spacing give gridStepX 210, pageContentWidth 5*200+4*10 = 1040 and
     * pageStride 1100.
     */
    private void InitAttrs() {
        gridStepX = gridBlockWidth + gridHorizontalSpacing;
        gridStepY = gridBlockHeight + gridVerticalSpacing;
        gridSize = gridRows * gridColumns;
        pageContentWidth = gridBlockWidth * gridColumns + gridHorizontalSpacing * (gridColumns - 1);
        pageContentHeight = gridBlockHeight * gridRows + gridVerticalSpacing * (gridRows - 1);
        pageStride = pageContentWidth + pageHorizontalSpacing;
    }

    /**
     * Rebuilds every child after an adapter change while keeping focus on the same position where
     * possible. A focus past the new end is clamped to the last item, so focus 20 with 15 items
     * becomes 14. If the current page no longer exists, a smooth scroll to the last page starts.
     */
    private void handleDataChanged() {
        // Focusability is forced on so requestFocus can keep focus on the grid itself while every
        // child is removed. The original value is restored at the end.
        boolean focusable = isFocusable();
        Integer lastFocusPosition = focusPosition;

        if (adapter != null && focusPosition != null && adapter.getCount() > 0) {
            if (focusPosition < adapter.getCount()) {
                mSelectionAfterDatasetChanged = focusPosition;
            } else {
                mSelectionAfterDatasetChanged = adapter.getCount() - 1;
                focusPosition = mSelectionAfterDatasetChanged;
            }
            setFocusable(true);
            requestFocus();
        }

        // moveToPage starts a smooth slide. The checkViews below runs at the old position, and the
        // slide's end queues another check.
        if (getCurrentPageIndex() >= getPageCount()) {
            int pageCount = getPageCount();
            if (pageCount >= 1) {
                moveToPage(pageCount - 1);
            }
        }
        // Every child is recycled, not just off-screen ones, because bound data may no longer
        // match each child's position.
        removeAndRecycleAllViews();
        checkViews();

        setFocusable(focusable);
        // Focus is dropped when nothing in the grid was focused before the change or no items
        // remain.
        if (adapter == null || adapter.getCount() == 0 || lastFocusPosition == null) {
            clearFocus();
        }
    }

    /**
     * With forceUpdate, the observer's full rebuild runs. Otherwise only a view check is queued.
     * That check builds missing positions without rebinding existing children and is skipped if a
     * slide is running when the message is handled.
     */
    public void notifyDataSetChanged(boolean forceUpdate) {
        if (forceUpdate) {
            mDataObserver.onChanged();
        } else {
            mHandler.sendEmptyMessage(MSG_CHECK_VIEW_WHEN_SCROLL_OVER);
        }
    }

    /**
     * Core refresh pass. It recycles children far outside the viewport, builds missing ones and
     * keeps the focused child drawn on top. Once the scroller is idle, it also plays entry
     * animations and reports the visible set.
     */
    private void checkViews() {
        mIsWaitingToCheckViews = false;
        mHasCheckedViews = true;

        // Tells onGlobalFocusChanged to ignore focus moves caused by the adds and removals below.
        mInLayoutProcess = true;

        removeUnVisibleItems();
        fillViews();
        View focusedView = findFocus();
        // bringToFront reorders the children so the focused item draws over its neighbours.
        if (focusedView != null) {
            focusedView.bringToFront();
        }

        // While a slide runs, only the children are updated. Animations and the page-change
        // callback wait for the check queued at the slide's end.
        if (scroller.isFinished()) {
            if (hasAnimation()) {
                showAnimation();
            }
            refreshVisibleViewSet();
            onPageChange();
        }
        mInLayoutProcess = false;
    }

    /**
     * Only a positive resource id enables animations; see hasAnimation.
     */
    public void setItemAnimation(int animationRes) {
        mAnimationId = animationRes;
    }

    /**
     * 展示页面动画:页面中所有item逐个依次展示
     */
    private void showAnimation() {
        // Staggers entry animations over hidden children, which makeAndAddView left INVISIBLE. If
        // the lowest hidden position is above the highest visible one, they play in ascending
        // order; otherwise in descending order. Example: visible 0 to 14 and hidden 15 to 29 plays
        // 15 first; visible 15 to 29 and hidden 0 to 14 plays 14 first.
        if (hasAnimation()) {
            long startOffset = 0;
            // SparseArray keeps keys sorted, so index 0 holds the lowest hidden position and index
            // order follows position order.
            SparseArray<View> invisibleViews = new SparseArray<>();
            int maxVisibleIndex = -1;
            for (Map.Entry<View, Integer> entry : viewPositions.entrySet()) {
                if (entry.getKey().getVisibility() != View.VISIBLE) {
                    invisibleViews.put(entry.getValue(), entry.getKey());
                } else {
                    if (entry.getValue() > maxVisibleIndex) {
                        maxVisibleIndex = entry.getValue();
                    }
                }
            }
            int invisibleCount = invisibleViews.size();

            if (invisibleCount > 0) {
                if (maxVisibleIndex < invisibleViews.keyAt(0)) {
                    for (int i = 0; i < invisibleCount; i++) {
                        View view = invisibleViews.valueAt(i);
                        startOffset = startViewAnimation(view, startOffset);
                    }
                } else {
                    for (int i = invisibleCount - 1; i >= 0; i--) {
                        View view = invisibleViews.valueAt(i);
                        startOffset = startViewAnimation(view, startOffset);
                    }
                }
                mHasShowedAnimation = true;
            }
        }
    }

    /**
     * The resource's own start offset is used as the per-item stagger. Each view starts at the
     * running total, and the return adds its stagger. Example: with a 50 ms offset, three views
     * start at 0, 50 and 100 ms, and the next call receives 150.
     */
    private long startViewAnimation(View view, long oldOffset) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), mAnimationId);
        long duration = animation.getStartOffset();
        animation.setStartOffset(oldOffset);
        view.clearAnimation();
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
        return duration + oldOffset;
    }

    /**
     * Order matters. Attributes must load before InitAttrs derives sizes from them, and the
     * Scroller must exist before any scroll or check message runs.
     */
    private void init(Context context, AttributeSet attrs) {
        initTouchMode(context);
        loadAttributes(context, attrs);
        InitAttrs();
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        bindListener();
    }

    private int mTouchSlop;

    /**
     * FOCUS_BEFORE_DESCENDANTS lets the grid itself hold focus, which handleDataChanged relies on
     * while its children are being replaced.
     */
    private void initTouchMode(Context context) {
        setFocusable(true);
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setWillNotDraw(false);

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Removing first avoids a double registration, since both init and onAttachedToWindow call
     * this.
     */
    private void bindListener() {
        unbindListener();
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    private void unbindListener() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }

    /**
     * Dimension attributes fall back to dimen resources, and header margins default to the
     * vertical content padding. Throws when gravity is neither GRAVITY_CENTER nor GRAVITY_LEFT.
     */
    protected void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PageGridView);
        Resources res = context.getResources();
        contentPaddingHorizontal = ta.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_contentPaddingHorizontal,
                res.getDimensionPixelSize(R.dimen.dimen_60dp));
        contentPaddingVertical = ta.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_contentPaddingVertical,
                res.getDimensionPixelSize(R.dimen.dimen_13dp));

        gridBlockWidth = ta.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_gridBlockWidth,
                res.getDimensionPixelSize(R.dimen.dimen_200dp));
        gridBlockHeight = ta.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_gridBlockHeight,
                res.getDimensionPixelSize(R.dimen.dimen_150dp));

        gridColumns = ta.getInteger(R.styleable.PageGridView_PageGridView_gridColumns, 5);
        gridRows = ta.getInteger(R.styleable.PageGridView_PageGridView_gridRows, 3);

        gridHorizontalSpacing = ta.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_gridHorizontalSpacing,
                res.getDimensionPixelSize(R.dimen.dimen_10dp));
        gridVerticalSpacing = ta.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_gridVerticalSpacing,
                res.getDimensionPixelSize(R.dimen.dimen_10dp));

        pageHorizontalSpacing = ta.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_pageHorizontalSpacing,
                res.getDimensionPixelSize(R.dimen.dimen_60dp));

        orientation = ta.getInt(R.styleable.PageGridView_PageGridView_orientation, ORIENTATION_HORIZONTAL);

        headerMarginHorizontal = ta.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_headerMarginHorizontal,
                contentPaddingVertical);
        headerMarginVertical = ta.getDimensionPixelSize(R.styleable.PageGridView_PageGridView_headerMarginVertical,
                contentPaddingVertical);

        gravity = ta.getInt(R.styleable.PageGridView_PageGridView_gravity, GRAVITY_CENTER);
        lastPageGravitySameAsOthers = ta.getBoolean(R.styleable.PageGridView_PageGridView_lastPageGravitySameAsOthers, true);

        // getDimensionPixelOffset returns the -1 default when the attribute is absent, which keeps
        // the unset marker.
        mPageMarginLeft = ta.getDimensionPixelOffset(R.styleable.PageGridView_PageGridView_pageMarginLeft, mPageMarginLeft);

        mAnimationId = ta.getResourceId(R.styleable.PageGridView_PageGridView_animation, -1);
        mAnimationShowType = ta.getInt(R.styleable.PageGridView_PageGridView_animation_showType, ANIMATION_ALWAYS_SHOW);
        if (gravity != GRAVITY_CENTER && gravity != GRAVITY_LEFT) {
            throw new RuntimeException("mGravity can only be GRAVITY_CENTER or GRAVITY_LEFT");
        }
        ta.recycle();
    }

    /**
     * A new orientation maps every position to a different cell, so the scroll returns to 0, every
     * child is recycled and a fresh check is queued.
     */
    public void setOrientation(int o) {
        if (orientation != o) {
            orientation = o;
            reset();
            sendMessageToCheckViews();
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public int getGridRows() {
        return gridRows;
    }

    public int getGridColumns() {
        return gridColumns;
    }

    private void sendMessageToCheckViews() {
        mHandler.sendEmptyMessage(MSG_CHECK_VIEW);
    }

    /**
     * Bound to the looper of the thread constructing the view, so all message work runs on that
     * thread.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each message advances the Scroller once and reposts itself until the slide
                // finishes. At the end, the page listener gets the settled page, and a check is
                // queued while left and right keys stay blocked.
                case MSG_SCROLL: {
                    if (!scroller.isFinished()) {
                        scroller.computeScrollOffset();
                        int x = scroller.getCurrX();
                        setNewXValue(x);
                    }
                    if (null == mFocusView) {
                        mFocusView = LeFocusUtil.findFocusViewOfContainer(PageGridView.this);
                    }
                    if (!scroller.isFinished()) {
                        sendEmptyMessage(MSG_SCROLL);
                        // Without preloaded neighbours the incoming page has no children, so
                        // checks also run during the slide to build them as they come into view.
                        if (noPreload) {
                            mIsWaitingToCheckViews = true;
                            sendEmptyMessage(MSG_CHECK_VIEW);
                        }
                    } else {
                        if (pageListener != null) {
                            pageListener.onPageSelected(getCurrentPageIndex(), getPageCount());
                        }
                        mIsWaitingToCheckViews = true;
                        sendEmptyMessage(MSG_CHECK_VIEW);
                    }
                    break;
                }
                case MSG_CHECK_VIEW:
                    // Collapses any further queued checks into this one.
                    removeMessages(MSG_CHECK_VIEW);
                    checkViews();
                    break;
                case MSG_DATA_CHANGED:
                    // A pending plain check is dropped because handleDataChanged runs its own
                    // checkViews after recycling everything.
                    removeMessages(MSG_CHECK_VIEW);
                    handleDataChanged();
                    break;
                case MSG_CHECK_VIEW_WHEN_SCROLL_OVER:
                    // Skipped while scrolling, because the final MSG_SCROLL queues its own check.
                    if (scroller.isFinished()) {
                        checkViews();
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    /**
     * Moves the data-set observer to the new adapter. Clears all children and the recycle pool,
     * since view types may differ, rearms animations and queues the first view check. The page
     * listener hears about page 0 at once when there are items.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(mDataObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(mDataObserver);
        }

        reset();
        clearRecycledViews();
        mHasCheckedViews = false;
        mHasShowedAnimation = false;
        sendMessageToCheckViews();

        if (pageListener != null && adapter != null && adapter.getCount() > 0) {
            pageListener.onPageSelected(0, getPageCount());
        }
    }

    /**
     * Setting false lets a first-glance animation play again on the next idle check.
     */
    public void setHasShowedAnimation(boolean hasShowedAnimation) {
        mHasShowedAnimation = hasShowedAnimation;
    }

    /**
     * Rebinds data into existing children in place by passing each child as convertView and
     * ignoring the returned view. Children whose position is outside the current count are
     * skipped.
     */
    public void updateViews() {
        if (adapter != null) {
            int count = adapter.getCount();
            for (Map.Entry<View, Integer> entry : viewPositions.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    Integer position = entry.getValue();
                    if (position >= 0 && position != null && position < count) {
                        adapter.getView(entry.getValue(), entry.getKey(), this);
                    }
                }
            }
        }
    }

    /**
     * Adapter notifications may arrive on any thread, so the work is moved to the main looper
     * before touching views.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onChangedInMainLooper();
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onChangedInMainLooper();
                    }
                });
            }
        }

        // Ignored until the first checkViews after setAdapter. Otherwise it replaces any pending
        // plain check with a full data rebuild.
        private void onChangedInMainLooper() {
            if (mHasCheckedViews) {
                mHandler.removeMessages(MSG_CHECK_VIEW);
                mHandler.sendEmptyMessage(MSG_DATA_CHANGED);
            }
        }

        // Invalidation resets the scroll and recycles all children without queuing a rebuild.
        @Override
        public void onInvalidated() {
            reset();
        }
    };

    /**
     * Takes effect on the next removeUnVisibleItems and fillViews pass.
     */
    public void setFillViewMode(FillViewMode mode) {
        fillViewMode = mode;
    }

    /**
     * Stacks are keyed 0 to getViewTypeCount()-1, the range getItemViewType returns under the
     * adapter contract. Without an adapter, the pool stays empty.
     */
    private void clearRecycledViews() {
        recycledViews.clear();
        if (adapter != null) {
            for (int i = 0; i < adapter.getViewTypeCount(); i++) {
                recycledViews.put(i, new Stack<View>());
            }
        }
    }

    /**
     * The viewport in content coordinates runs from scrollX to scrollX plus width.
     */
    protected boolean isViewFullyVisible(View v) {
        return v.getLeft() >= getScrollX() && v.getRight() <= (getScrollX() + getWidth());
    }

    /**
     * Used when pages don't snap. A child cut off on the left scrolls so its right edge sits where
     * a centred page's right edge would be, clamped at 0. A child cut off on the right scrolls so
     * its left edge sits at a centred page's left edge, clamped to the content end. Example: width
     * 1280 and page width 1040 give delta 240, so a child at 2300 scrolls to 2180.
     */
    protected void scrollToRevealView(View v) {
        int scrollto = 0;
        if (v.getLeft() < getScrollX()) {
            int delta = getWidth() - pageContentWidth;
            scrollto = v.getRight() - pageContentWidth - delta / 2;
            if (scrollto < 0) {
                scrollto = 0;
            }
        } else if (v.getRight() > getScrollX() + getWidth()) {
            int itemsInLastPage;
            int count = adapter != null ? adapter.getCount() : 0;
            int delta = getWidth() - pageContentWidth;
            scrollto = v.getLeft() - delta / 2;
            int pageCount = getPageCount();
            // Content width is every page plus padding on both sides, minus the spacing after the
            // last page.
            int contentWidth = pageCount * pageStride - pageHorizontalSpacing + 2 * contentPaddingHorizontal;
            if (orientation == ORIENTATION_HORIZONTAL) {
                // Horizontal: the last page uses as many columns as the items in its first row,
                // capped at gridColumns. Vertical: the columns the leftover items need, so 7
                // leftovers with 3 rows need 2+1 = 3 columns.
                itemsInLastPage = Math.min(count % gridSize, gridColumns);
            } else {
                itemsInLastPage = (count % gridSize) / gridRows +
                        (((count % gridSize) % gridRows == 0) ? 0 : 1);
            }
            // Unused trailing columns of the last page are trimmed so scrolling stops at the last
            // real column. A full last page has remainder 0 and trims nothing.
            if (itemsInLastPage > 0) {
                contentWidth -= (gridColumns - itemsInLastPage) * gridStepX;
            }
            int maxScrollX = contentWidth - getWidth();
            if (scrollto > maxScrollX) {
                scrollto = maxScrollX;
            }
        }
        slideTo(scrollto);
    }

    /**
     * Jumps to scroll 0, cancels any slide and pending scroll steps, and recycles all children,
     * including the header. Callers queue a view check afterwards to rebuild.
     */
    private void reset() {
        scrollTo(0);
        scroller.forceFinished(true);
        mHandler.removeMessages(MSG_SCROLL);

        removeAndRecycleAllViews();
    }

    private void scrollTo(int x) {
        scrollTo(x, getScrollY());
    }

    /**
     * Iterates backwards because each removal shifts the indexes of later children.
     */
    private void removeAndRecycleAllViews() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            recycleView(getChildAt(i));
        }
    }

    /**
     * The header is only detached, never pooled. An item goes onto the stack for its view type
     * only when its position is still inside the adapter range.
     */
    protected void recycleView(View v) {
        if (v != mHeaderView) {
            v.clearAnimation();
            removeViewInLayout(v);
            int position = viewPositions.remove(v);
            if (adapter != null && position >= 0 && position < adapter.getCount()) {
                Stack<View> s = recycledViews.get(adapter.getItemViewType(position));
                if (s != null) {
                    s.push(v);
                }
            }
        } else {
            removeHeaderView();
        }
    }

    /**
     * Animated scroll from the current X to x over SCROLL_SPEED_TIME. Does nothing when the
     * positions are equal.
     */
    public void slideTo(int x) {
        slide(getScrollX(), x);
    }

    private void slide(int x1, int x2) {
        if (x1 != x2) {
            int dur = x2 - x1;
            // When idle, stale scroll messages are cleared before the new slide starts.
            if (scroller.isFinished()) {
                stopScroll();
            }
            // The x distance passed is x2 minus x1, and the y distance is 0 because pages only
            // move horizontally.
            scroller.startScroll(x1, 0, dur, 0, SCROLL_SPEED_TIME);
            mHandler.sendEmptyMessage(MSG_SCROLL);
        }

    }

    private void stopScroll() {
        scroller.forceFinished(true);
        mHandler.removeMessages(MSG_SCROLL);
    }

    /**
     * Keeps the focus highlight aligned as children move with the scroll. The highlight is looked
     * up once and then cached.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mFocusView != null) {
            mFocusView.updateFocus();
        } else {
            mFocusView = LeFocusUtil.findFocusViewOfContainer(this);
            if (mFocusView != null) {
                mFocusView.updateFocus();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

    }

    /**
     * True only while checkViews is adding and removing children.
     */
    public boolean isInLayoutProcess() {
        return mInLayoutProcess;
    }

    private void setNewXValue(int x) {
        scrollTo(x);
    }

    /**
     * Recycles children lying wholly outside the viewport, widened by one pageStride on each side
     * unless the mode is NO_PRELOAD. Example: scrollX 2200, width 1280 and stride 1100 keep
     * children overlapping 1100 to 4580.
     */
    private void removeUnVisibleItems() {
        int scrollx = getScrollX();

        int leftLimit = scrollx;
        int rightLimit = scrollx + getWidth();

        if (fillViewMode != FillViewMode.NO_PRELOAD) {
            leftLimit -= pageStride;
            rightLimit += pageStride;
        }

        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);

            if (child.getRight() < leftLimit || child.getLeft() > rightLimit) {
                recycleView(child);
            }
        }
    }

    /**
     * Returns the page whose start is at or before x; a point in the gap after a page's content
     * counts as the next page. Example with padding 60, stride 1100 and page width 1040: x 1000
     * gives offset 940, so page 0; x 1110 gives offset 1050, past 1040, so page 1.
     */
    protected int getPageForX(int x) {
        int stride = pageStride;
        int padding = contentPaddingHorizontal;
        int position = x - padding;
        int page = position / stride;
        if (position % stride >= pageContentWidth) {
            page += 1;
        }
        return page;
    }

    private void onPageChange() {
        if (pageChangeListener != null && mVisibleView != null && viewPositions != null) {
            pageChangeListener.onPageChange(mVisibleView.keySet(), viewPositions.keySet());
        }
    }

    /**
     * Builds a child for every cell in the page range that overlaps the limits and has no child
     * yet. A column is tested against the limits once, then all of its rows are considered.
     */
    protected void fillViews() {
        if (adapter != null) {
            final int count = adapter.getCount();
            final int pageStride = this.pageStride;
            final int stepX = gridStepX;
            final int stepY = gridStepY;
            final int gridWidth = gridBlockWidth;
            final int width = getWidth();
            final int scrollx = getScrollX();

            final int paddingLeftWithOffset = scrollx - contentPaddingHorizontal;
            final int widthWithOffset = getWidth() + paddingLeftWithOffset;

            int startPage = getPageForX(scrollx);
            // Last page touched by the viewport's right edge, using the same gap rule as
            // getPageForX.
            int endPage = widthWithOffset / pageStride + (widthWithOffset % pageStride >= pageContentWidth ? 1 : 0);

            final int rows = gridRows;
            final int columns = gridColumns;
            final int gridSize = this.gridSize;
            final int orientation = this.orientation;
            final Map<View, Integer> positions = viewPositions;
            final int paddingTop = contentPaddingVertical;

            boolean shouldPreloadPage;
            switch (fillViewMode) {
                default:
                case DEFAULT:
                    shouldPreloadPage = true;
                    break;
                case QUIICKLY_INIT:
                    // QUIICKLY_INIT skips the extra pages only on the first fill at page 0; later
                    // fills preload.
                    shouldPreloadPage = !(this.viewPositions.size() == 0 && startPage == 0);
                    break;
                case NO_PRELOAD:
                    shouldPreloadPage = false;
                    break;
            }
            noPreload = !shouldPreloadPage;
            if (shouldPreloadPage) {
                startPage = startPage > 0 ? startPage - 1 : startPage;
                // startPage never drops below 0, and endPage grows only while it is below the last
                // page index.
                endPage = endPage < getPageCount() - 1 ? endPage + 1 : endPage;
            }


            int leftLimit = scrollx - (shouldPreloadPage ? pageStride : 0);
            int rightLimit = width + scrollx + (shouldPreloadPage ? pageStride : 0);
            if (mHeaderView == null) {
                for (int i = startPage; i <= endPage; i++) {
                    // Example for a 3 by 5 grid: page 2, row 1, column 3 is position 2*15 + 1*5 +
                    // 3 = 38 when horizontal, and 2*15 + 3*3 + 1 = 40 when vertical.
                    final int baseposition = i * gridSize;
                    final int px = getPageStartX(i);
                    for (int c = 0; c < columns; c++) {
                        final int x = px + c * stepX;
                        if (x + gridWidth > leftLimit && x < rightLimit) {
                            for (int r = 0; r < rows; r++) {
                                final int position;
                                final int y = r * stepY + paddingTop;
                                if (orientation == ORIENTATION_HORIZONTAL) {
                                    position = baseposition + r * columns + c;
                                } else {
                                    position = baseposition + rows * c + r;
                                }
                                // containsValue scans every entry, so each position gets at most
                                // one child.
                                if (!positions.containsValue(position)) {
                                    // Cells past the item count, such as the tail of a partial
                                    // last page, stay empty.
                                    if (position >= 0 && position < count) {
                                        makeAndAddView(x, y, position);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {//header
                // With a header, page 0 holds only the header, and page i shows items from
                // (i-1)*gridSize, so every item shifts one page right.
                for (int i = startPage; i <= endPage; i++) {
                    final int px = getPageStartX(i);
                    final int baseposition;
                    if (i > 0) {
                        baseposition = (i - 1) * gridSize;
                    } else {
                        baseposition = 0;
                    }
                    if (i > 0) {
                        for (int c = 0; c < columns; c++) {
                            final int x = px + c * stepX;
                            if (x + gridWidth > leftLimit && x < rightLimit) {
                                for (int r = 0; r < rows; r++) {
                                    final int position;
                                    final int y = r * stepY + paddingTop;
                                    if (orientation == ORIENTATION_HORIZONTAL) {
                                        position = baseposition + r * columns + c;
                                    } else {
                                        position = baseposition + rows * c + r;
                                    }
                                    if (!positions.containsValue(position)) {
                                        if (position >= 0 && position < count) {
                                            makeAndAddView(x, y, position);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (!headerAdded) {
                            addHeaderView();
                        }
                    }
                }
            }

        }
    }

    /**
     * A child counts as visible when either of its edges lies inside the viewport, so partly shown
     * children are included.
     */
    private void refreshVisibleViewSet() {
        mVisibleView.clear();
        int scrollx = getScrollX();
        int rightLimit = scrollx + getWidth();

        for (Map.Entry<View, Integer> entry : viewPositions.entrySet()) {
            View view = entry.getKey();
            int left = view.getLeft();
            int right = view.getRight();
            if ((right > scrollx && right <= rightLimit)
                    || (left < rightLimit && left >= scrollx)) {
                mVisibleView.put(view, entry.getValue());
            }
        }
    }

    /**
     * Clears headerAdded even when no header is set, so fillViews re-adds the header once it is
     * set again.
     */
    private void removeHeaderView() {
        headerAdded = false;
        if (mHeaderView != null) {
            mHeaderView.clearAnimation();
            removeViewInLayout(mHeaderView);
        }
    }

    /**
     * Inserts the header at index 0 around page 0's grid, extended by the header margins. It is
     * measured and laid out at w by h. Example: padding 60 and margin 13 give x 47 and width
     * pageContentWidth plus 26.
     */
    private void addHeaderView() {
        headerAdded = true;
        final View header = mHeaderView;

        final int x = contentPaddingHorizontal - headerMarginHorizontal;
        final int y = contentPaddingVertical - headerMarginVertical;

        final int w = pageContentWidth + 2 * headerMarginHorizontal;
        final int h = pageContentHeight + 2 * headerMarginVertical;

        LayoutParams lp = header.getLayoutParams();
        if (lp != null) {
            lp.width = gridBlockWidth;
            lp.height = gridBlockHeight;
        } else {
            lp = new LayoutParams(gridBlockWidth, gridBlockHeight);
            header.setLayoutParams(lp);
        }
        addViewInLayout(header, 0, lp);
        header.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        header.layout(x, y, x + w, y + h);
    }

    /**
     * Reuses a pooled view of the position's type when one exists and binds it through getView.
     * Appends it to the children, records its position, then measures and lays it out at exactly
     * one block at (x, y) in content coordinates.
     */
    protected void makeAndAddView(int x, int y, int position) {
        final Stack<View> convertViews = recycledViews.get(adapter.getItemViewType(position));
        final View convertView = (convertViews == null || convertViews.size() <= 0) ? null : convertViews.pop();
        final View view = adapter.getView(position, convertView, this);

        if (view == null) {
            Logger.print(TAG, "makeAndAddView: view = null");
        } else {

            LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                lp.width = gridBlockWidth;
                lp.height = gridBlockHeight;
            } else {
                lp = new LayoutParams(gridBlockWidth, gridBlockHeight);
                view.setLayoutParams(lp);
            }
            addViewInLayout(view, getChildCount(), lp);
            viewPositions.put(view, position);

            int w = MeasureSpec.makeMeasureSpec(gridBlockWidth, MeasureSpec.EXACTLY);
            int h = MeasureSpec.makeMeasureSpec(gridBlockHeight, MeasureSpec.EXACTLY);
            view.measure(w, h);
            view.layout(x, y, x + lp.width, y + lp.height);

            // With animations on, new views start hidden for showAnimation, and the focus
            // restoration below is skipped.
            if (hasAnimation()) {
                view.setVisibility(View.INVISIBLE);
            } else if ((focusPosition != null && focusPosition == position)
                    || (mSelectionAfterDatasetChanged != null && mSelectionAfterDatasetChanged == position)) {
                // Refocuses the remembered item. A pending data-change selection is consumed here
                // and becomes the new focusPosition.
                view.requestFocus();
                if (mSelectionAfterDatasetChanged != null) {
                    focusPosition = mSelectionAfterDatasetChanged;
                    mSelectionAfterDatasetChanged = null;
                }
            }

        }
    }

    /**
     * True when an animation id is set and the show type repeats or the first-glance animation has
     * not played yet.
     */
    private boolean hasAnimation() {
        return mAnimationId > 0 && (mAnimationShowType != ANIMATION_FIRST_GLANCE || !mHasShowedAnimation);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        // Selection is tracked only as selectedPosition and focusPosition, not as a view.
        return null;
    }

    /**
     * Records the selection. When requestFocus is set, it focuses the item's view if built and
     * jumps to its page without animation. Before the view has a size, the position is stored and
     * replayed from onSizeChanged. Example: position 20 with 15 items per page targets page 1, or
     * page 2 with a header.
     */
    public void setSelection(int position, boolean requestFocus, boolean notify) {
        selectedPosition = position;
        if (requestFocus) {
            focusPosition = position;
            if (getWidth() > 0 && getHeight() > 0) {
                mSelectionToSetWhenGetSize = null;
                boolean viewFocused = false;
                for (Map.Entry<View, Integer> entry : viewPositions.entrySet()) {
                    Integer velember = entry.getValue();
                    // Comparing an Integer with an int unboxes it, so this is a value comparison.
                    if (velember == position) {
                        View view = entry.getKey();
                        view.requestFocus();
                        viewFocused = true;
                        break;
                    }
                }
                // If the view isn't built, focus leaves the grid. When the page changes, the jump
                // below runs checkViews, and makeAndAddView focuses the new view if no animation
                // is active.
                if (!viewFocused) {
                    clearFocus();
                }

                focusPosition = position;
                final int currentPageIndex = getCurrentPageIndex();
                // The target page counts the header page when one is set.
                final int nextPageIndex = focusPosition / gridSize + (mHeaderView != null ? 1 : 0);
                if (currentPageIndex != nextPageIndex) {
                    scrollToPage(nextPageIndex, false);
                } else {
                    if (notify && pageListener != null) {
                        pageListener.onPageSelected(nextPageIndex, getPageCount());
                    }
                }
            } else {
                mSelectionToSetWhenGetSize = position;
            }
        }

    }

    public void setSelection(int position, boolean requestFocus) {
        setSelection(position, requestFocus, false);
    }

    /**
     * Requests focus without notifying the page listener.
     */
    @Override
    public void setSelection(int position) {
        setSelection(position, true);
    }

    public Integer getFocusPosition() {
        return focusPosition;
    }

    /**
     * Clears focus from the item's view when it is built and forgets focusPosition.
     * selectedPosition is left unchanged.
     */
    public void clearSelection() {
        if (focusPosition != null) {
            for (Map.Entry<View, Integer> entry : viewPositions.entrySet()) {
                Integer velember = entry.getValue();
                if (focusPosition.equals(velember)) {
                    View view = entry.getKey();
                    view.clearFocus();
                    break;
                }
            }
            focusPosition = null;
        }
    }

    /**
     * Example: page 2 with stride 1100 and padding 60 starts at 2260.
     */
    protected int getPageStartX(int page) {
        return page * pageStride + contentPaddingHorizontal;
    }

    /**
     * Computed as page index times gridSize, with a header page counted like any other page.
     */
    public int getCurrentPageFirstPosition() {
        return getCurrentPageIndex() * gridSize;
    }


    /**
     * Among the pages overlapping the viewport, picks the one whose content centre is nearest the
     * reference point. That point is the viewport centre for centre gravity, otherwise half a page
     * from the left edge, and ties keep the lower page. Example: scrollX 880 and width 1280 give
     * centre 1520; page 1's centre 1680 is 160 away and page 0's 580 is 940 away, so page 1.
     */
    public int getCurrentPageIndex() {
        int index = 0;
        int leftLimit = getScrollX();
        int pageWidth = pageStride;
        int paddingLeftWithOffset = leftLimit - contentPaddingHorizontal;
        int widthWithOffset = getWidth() + paddingLeftWithOffset;
        int startPage = getPageForX(leftLimit);
        int endPage = widthWithOffset / pageWidth + (widthWithOffset % pageWidth >= pageContentWidth ? 1 : 0);

        int center = (gravity == GRAVITY_CENTER) ? (getWidth() / 2 + leftLimit) : (leftLimit + pageContentWidth / 2);

        int backup = Integer.MAX_VALUE;
        for (int i = startPage; i <= endPage; i++) {
            int startX = getPageStartX(i);
            int itemCenterX = startX + pageContentWidth / 2;

            int delta = Math.abs(center - itemCenterX);
            if (delta < backup) {
                backup = delta;
                index = i;
            }
        }

        return index;
    }

    public int getGridSize() {
        return gridSize;
    }

    /**
     * Ceiling of count over gridSize, plus one for a header. Example: 31 items at 15 per page give
     * 3 pages, or 4 with a header. It is 0 without an adapter, and 1 for an empty adapter with a
     * header.
     */
    public int getPageCount() {
        int pageNum = 0;
        if (adapter != null) {
            pageNum = (int) Math.ceil(adapter.getCount() * 1.0f / gridSize);
            if (mHeaderView != null) {
                pageNum++;
            }
        }
        return pageNum;
    }

    public void moveToNextPage() {
        // scrollToPage ignores pages outside the valid range.
        scrollToPage(getCurrentPageIndex() + 1, true);
    }

    public void moveToPage(int page) {
        scrollToPage(page, true);
    }

    /**
     * scroll to specified page
     *
     * @param page   target page
     * @param smooth whether scroll smoothly
     */
    protected void scrollToPage(int page, boolean smooth) {
        // Page 0 scrolls to 0, or leaves mPageMarginLeft before its content. Later pages are
        // centred, or for left gravity keep mPageMarginLeft or pageHorizontalSpacing to their
        // left. Example, centred: page 1 at 1160 with width 1280 and page width 1040 scrolls to
        // 1160 - 120 = 1040.
        final int targetPageNum = getPageCount();
        if (page < 0 || page >= targetPageNum) {
            return;
        }

        int destX = getPageStartX(page);
        if (page == 0) {
            if (mPageMarginLeft < 0) {
                destX = 0;
            } else {
                destX = contentPaddingHorizontal - mPageMarginLeft;
            }
        } else {
            if (gravity == GRAVITY_CENTER) {
                destX -= (getWidth() - pageContentWidth) / 2;
            } else {
                if (mPageMarginLeft < 0) {
                    destX -= pageHorizontalSpacing; //left margin == horizontal spacing
                } else {
                    destX -= mPageMarginLeft;
                }
            }
        }

        if (smooth) {
            slideTo(destX);
        } else {
            // A jump stops any slide, then builds views and notifies at once instead of waiting
            // for MSG_SCROLL's end handling.
            stopScroll();
            setNewXValue(destX);
            checkViews();
            if (pageListener != null) {
                pageListener.onPageSelected(page, getPageCount());
            }
        }
    }


    public void moveToPreviousPage() {
        scrollToPage(getCurrentPageIndex() - 1, true);
    }

    public void setHeadViewFocusId(int id) {
        mHeaderFocusId = id;
    }

    /**
     * Ignored during a slide. With a focused child, it focuses the next page's first item if
     * built, and the focus listener then scrolls there; otherwise it scrolls. Example for a 3 by 5
     * grid with a header: from page 1 it targets item page 1, position 15.
     */
    public void focusToNextPage() {
        if (scroller.isFinished()) {
            if (getFocusedChild() != null) {
                int page = getCurrentPageIndex() + 1;
                if (mHeaderView != null)
                    --page;
                int position = page * (gridRows * gridColumns);
                View nextFocusView = getViewAt(position);
                if (nextFocusView != null) {
                    nextFocusView.requestFocus();
                }
            } else {
                moveToNextPage();
            }
        }
    }

    /**
     * Same as focusToNextPage, except that moving back to page 0 with a header focuses the header,
     * or its child with mHeaderFocusId.
     */
    public void focusToPreviousPage() {
        if (scroller.isFinished()) {
            int page = getCurrentPageIndex();
            if (page > 0) {
                if (getFocusedChild() != null) {
                    page -= 1;
                    View nextFocusView;
                    if (page > 0) {
                        if (mHeaderView != null)
                            --page;
                        int position = page * (gridRows * gridColumns);
                        nextFocusView = getViewAt(position);
                    } else {
                        if (mHeaderView != null) {
                            if (mHeaderFocusId > 0) {
                                nextFocusView = mHeaderView.findViewById(mHeaderFocusId);
                            } else {
                                nextFocusView = mHeaderView;
                            }

                        } else {
                            int position = page * (gridRows * gridColumns);
                            nextFocusView = getViewAt(position);
                        }
                    }
                    if (nextFocusView != null) {
                        nextFocusView.requestFocus();
                    }
                } else {
                    moveToPreviousPage();
                }
            }
        }
    }

    public void focusToNextPage(PageDirect dir) {
        switch (dir) {
            case PAGE_DIRECT_LEFT: {
                focusToPreviousPage();
                break;
            }
            case PAGE_DIRECT_RIGHT: {
                focusToNextPage();
                break;
            }
            default: {
                break;
            }
        }
    }

    public void setListener(IListener l) {
        pageListener = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the parent fixes the height exactly, the height is set to the grid plus vertical
        // padding on both sides. Example: 3 rows of 150 with 10 spacing and 13 padding give 2*13 +
        // 450 + 20 = 496.
        super.onMeasure(widthMeasureSpec, MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(2 * contentPaddingVertical + (gridRows * gridBlockHeight) + (gridRows - 1) * gridVerticalSpacing,
                MeasureSpec.EXACTLY)
                : heightMeasureSpec);
    }

    /**
     * A header changes page numbering, so the scroll resets, all children are recycled and a check
     * is queued. Passing null removes it.
     */
    public void setHeaderView(View view) {
        removeHeaderView();
        mHeaderView = view;
        reset();
        sendMessageToCheckViews();
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Linear scan of built children. Returns null for a position with no built view, such as one
     * outside the preloaded pages.
     */
    public View getViewAt(int position) {
        View view = null;
        for (Map.Entry<View, Integer> entry : viewPositions.entrySet()) {
            if (entry.getValue() == position) {
                view = entry.getKey();
                break;
            }
        }

        return view;
    }

    /**
     * When nothing inside has focus, or the move is vertical, focus search only sees children on
     * the current page, or on screen when pages don't snap. Horizontal moves from a focused child
     * see every built child, so focus can cross into a neighbour page. Hidden children are
     * skipped.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        final int pageStartX = getPageStartX(getCurrentPageIndex());
        final int pageEndX = pageStartX + pageContentWidth;
        final int leftLimit = getScrollX();
        final int rightLimit = getScrollX() + getWidth();
        final int childCount = getChildCount();

        boolean findFocus = findFocus() != null;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != VISIBLE)
                continue;

            if (!findFocus || (direction == FOCUS_UP || direction == FOCUS_DOWN)) {
                if (lastPageGravitySameAsOthers) {
                    if (childView.getRight() < pageStartX
                            || childView.getLeft() > pageEndX) {
                        continue;
                    }
                } else {
                    if (childView.getLeft() < leftLimit
                            || childView.getRight() > rightLimit) {
                        continue;
                    }
                }
            }

            childView.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every key while a slide runs, and left and right keys while a view check is
        // pending, so focus cannot move before the target page's views exist.
        if (!scroller.isFinished() || (mIsWaitingToCheckViews && event != null
                && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT))) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Only positions on the last page can qualify. Horizontal: the end of any row, or the final
     * item when it lies in the page's first row. Vertical: any item in the last column of items.
     * Example, vertical with 3 rows and 14 items: remainder 2, so positions 12 and 13.
     */
    public boolean isRightEdge(int currentPosition) {
        int itemCount = 0;
        if (adapter != null) {
            itemCount = adapter.getCount();
        }
        int p = (int) Math.ceil(itemCount * 1.0f / gridSize) - 1;
        if (currentPosition >= p * gridSize) {
            if (orientation == ORIENTATION_HORIZONTAL) {
                if ((currentPosition + 1) % gridColumns == 0) {
                    return true;
                } else if (currentPosition % gridSize < gridColumns && currentPosition == --itemCount) {
                    return true;
                }
            } else {
                int lastColumnCount = itemCount % gridRows;
                if (currentPosition >= itemCount - (lastColumnCount == 0 ? gridRows : lastColumnCount)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only page 0 counts, so the first column of later pages never qualifies here.
     */
    public boolean isLeftEdge(int currentPosition) {
        if (currentPosition < gridSize) {
            if (orientation == ORIENTATION_HORIZONTAL) {
                return currentPosition % gridColumns == 0;
            } else {
                return currentPosition < gridRows;
            }
        } else {
            return false;
        }
    }

    public boolean isFirstRow(int currentPosition) {
        if (orientation == ORIENTATION_HORIZONTAL) {
            // Horizontal checks the row within the page; vertical checks the cell within its
            // column.
            return currentPosition % gridSize < gridColumns;
        } else {
            return currentPosition % gridRows == 0;
        }
    }

    /**
     * Horizontal: the bottom row of a page, or any item in the final row of items. Vertical: the
     * bottom cell of a column, or the final item when all items fit in one column.
     */
    public boolean isLastRow(int currentPosition) {
        int itemCount = 0;
        if (adapter != null) {
            itemCount = adapter.getCount();
        }

        if (orientation == ORIENTATION_HORIZONTAL) {
            boolean lastRow = currentPosition % gridSize >= (gridSize - gridColumns);
            if (lastRow) {
                return true;
            }

            int lastColumnCount = itemCount % gridColumns;
            if (currentPosition >= itemCount - (lastColumnCount == 0 ? gridColumns : lastColumnCount)) {
                return true;
            }

        } else {
            boolean lastRow = (currentPosition % gridRows) == gridRows - 1;
            if (lastRow) {
                return true;
            } else if (currentPosition == itemCount - 1) {
                if (itemCount <= gridRows) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isFirstPageNow() {
        return getCurrentPageIndex() == 0;
    }

    public boolean isLastPageNow() {
        return getCurrentPageIndex() == this.getPageCount() - 1;
    }

    /**
     * Rebuilds children for the new size, then replays a selection requested while the view had no
     * size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        checkViews();
        if (w > 0 && h > 0 && null != mSelectionToSetWhenGetSize) {
            setSelection(mSelectionToSetWhenGetSize);
        }
    }

    @Override
    public int getCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * Ignored while checkViews rebuilds. Focus inside the grid is traced up to the direct child
     * holding it, whose page is scrolled into view or which is revealed when pages don't snap; its
     * position is recorded and reported. The header has no position, giving null focus and
     * selection 0. Outside focus clears focusPosition.
     */
    @Override
    public void onGlobalFocusChanged(View oldFocus, View focused) {
        if (!isInLayoutProcess()) {
            if (LeFocusUtil.isParentAndChildRelation(this, focused)) {
                View topChild = focused;
                ViewParent parent = topChild.getParent();
                while (parent instanceof View) {
                    if (parent == this) {
                        break;
                    }
                    topChild = (View) parent;
                    parent = topChild.getParent();
                }

                if (lastPageGravitySameAsOthers) {
                    final int currentPageIndex = getCurrentPageIndex();
                    // The target page is chosen by the child's horizontal centre.
                    final int taragtPageIndex = getPageForX(topChild.getLeft() + topChild.getWidth() / 2);
                    if (taragtPageIndex != currentPageIndex) {
                        scrollToPage(taragtPageIndex, true);
                    }
                } else {
                    if (!isViewFullyVisible(topChild)) {
                        scrollToRevealView(topChild);
                    }
                }

                focusPosition = viewPositions.get(topChild);
                selectedPosition = (focusPosition != null) ? focusPosition : 0;

                if (getOnItemSelectedListener() != null) {
                    getOnItemSelectedListener().onItemSelected(this, topChild, selectedPosition, topChild.getId());
                }
            } else {
                focusPosition = null;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbindListener();
    }

    private float mLastMotionX = 0;
    private boolean mIsBeingDragged = false;

    /**
     * Claims the gesture once horizontal movement exceeds the touch slop, or immediately on a down
     * while a slide is still running, so children don't receive it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        if ((action == MotionEvent.ACTION_MOVE) && (mIsBeingDragged)) {
            /*
             * Keep intercepting move events while dragging.
             */
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                int delta = Math.abs((int) (x - mLastMotionX));
                if (delta > mTouchSlop) {
                    mIsBeingDragged = true;
                    mLastMotionX = x;
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                mLastMotionX = ev.getX();
                mIsBeingDragged = !scroller.isFinished();
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A down stops any running slide where it is; the gesture is refused only when
                // there are no children.
                mIsBeingDragged = (getChildCount() == 0) ? false : true;

                if (!mIsBeingDragged)
                    return false;

                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    setNewXValue(scroller.getCurrX());
                }

                mLastMotionX = ev.getX();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Paging is decided at the end of a gesture. Movement beyond the slop to the right
                // goes to the previous page, and to the left goes to the next. Example: a down at
                // 500 and an up at 300 with slop 16 moves forward.
                if (mIsBeingDragged) {
                    if (getChildCount() <= 0)
                        break;
                    float x = ev.getX();
                    float x_offset = Math.abs(x - mLastMotionX);
                    if (x_offset > mTouchSlop) {
                        if (x > mLastMotionX) {
                            focusToNextPage(PageDirect.PAGE_DIRECT_LEFT);
                        } else {
                            focusToNextPage(PageDirect.PAGE_DIRECT_RIGHT);
                        }
                    }

                }
                break;
        }

        return true;
    }

    public void setPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
}
