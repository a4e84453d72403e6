/*
 * Shows adapter items as a horizontal row of fixed-size children and moves a selection one item at
 * a time with the DPAD left and right keys. Each accepted press shifts the scroll target by one
 * item width plus spacing. A Scroller animates that shift through a chain of MSG_SCROLL handler
 * messages, or the view jumps straight there when the previous slide finished in fewer than four
 * steps. When a slide ends, MSG_REFRESH_VIEW drops children outside a window one item wider than
 * the view on each side and adds the ones that became visible; dropped children go into
 * per-view-type stacks and return to the adapter as convert views. A highlight view is sized
 * around the selected item and laid out at the scroll offset, while adapter changes post
 * MSG_DATA_CHANGED_REFRESH_VIEW to rebuild the children and the scroll limit.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;
import android.widget.TextView;

import com.letv.core.R;
import com.letv.core.log.Logger;
import com.letv.core.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class PickerView extends AdapterView<ListAdapter> {

    /**
     * init
     */
    private final int MSG_SCROLL = 100;
    private final int MSG_REFRESH_VIEW = 101;
    private static final int MSG_DATA_CHANGED_REFRESH_VIEW = 102;
    /**
     * GRAVITY_CENTER makes onSizeChanged recompute the horizontal padding so item 0 starts
     * centered; GRAVITY_LEFT keeps the attribute padding, and any other attribute value makes
     * initFromAttributes throw.
     */
    public final int GRAVITY_CENTER = 0;
    public final int GRAVITY_LEFT = 1;

    /**
     * left/right key presses within this interval are skipped.
     */
    private final int KEY_EVENT_INTERVAL = 200;

    /**
     * Left offset of item 0 in content coordinates, added to every item's left edge by
     * getItemLeftOfIndex.
     */
    private int mContentPaddingHorizontal;
    /**
     * Top of every item child, and half of the extra height that onMeasure adds to mItemHeight
     * when it has to choose the height itself.
     */
    private int mContentPaddingVertical;
    private int mItemWidth;
    private int mItemHeight;
    private int mItemHorizontalSpacing;
    /**
     * Read as a pixel dimension but used as pixels per second when smoothSlideTo derives
     * scrollDuration.
     */
    private int mScrollSpeed;
    private int mGravity;


    private ListAdapter mAdapter;

    /**
     * the max scroll-X distance for the picker-view.
     */
    private int mMaxScrollX = 0;

    /**
     * to compare with the mScroller'currX.If they are different,it means the scroller is scrolling
     */
    private int preScrollX;

    /**
     * which item is selected now
     */
    private int mCurrentSelectedPosition = 0;

    /**
     * value is mItemWidth + mItemHorizontalSpacing
     */
    private int mItemAndSpacWidth;

    /**
     * Drives smooth slides; while it is not finished, shouldSkipKeyEvent swallows every key event.
     */
    private Scroller mScroller;

    /**
     * the background of this defaults to focus_poster_highlight_icon,
     * can be set from the attributes
     */
    private View selecterView;
    private int selecterBackgroundId;
    /**
     * Bounds of the selected child taken from its layout position and grown by scaleRect;
     * refreshSelecterView shifts it by the current scroll.
     */
    private final Rect selecterRect = new Rect();

    /**
     * key is viewType,value is a Stack of views,used for reuse views.
     * these views are those which not visiable to user.
     */
    private final SparseArray<Stack<View>> mRecycledViews = new SparseArray<Stack<View>>();

    /**
     * Maps each attached adapter child to its adapter position, and selecterView is never put
     * here. fillList checks it to avoid building a second child for a position, and
     * removeAdapterChild needs the entry to find the view type.
     */
    private final Map<View, Integer> mViewPositions = new HashMap<View, Integer>();
    /**
     * Set by the data observer and cleared by onLayout once it has refreshed the children.
     */
    private volatile boolean mDataChanged = false;
    /**
     * Time of the last accepted left/right key down; shouldSkipKeyEvent measures the 200 ms gap
     * from it.
     */
    private long keyEventTimestamp = 0;


    /**
     * the monitor to monitor the scrollevents per scroll action.when the scrollcount below
     * the threshold value,we set the private field isLowPerformance to true,indicate the UI
     * performance is low...
     */
    private PerformanceMonitor monitor;

    /**
     * if true,the scroller will jump directly to the target,otherwise
     * the scroller will use the animation...
     *
     * @see {@link #handleScroll()}
     */
    private boolean isLowPerformance = false;

    /**
     * duration of a smooth slide, computed from the distance of the first smooth slide
     * and reused afterwards.
     *
     * @see {@link #directSlideTo(int)} &{@link #smoothSlideTo(int)}
     */
    private int scrollDuration = -1;

    /**
     * Only onChanged reacts: it flags the next layout pass and posts the data-change message, so
     * the children are refreshed both in onLayout and in the handler.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            mDataChanged = true;
            mHandler.sendEmptyMessage(MSG_DATA_CHANGED_REFRESH_VIEW);
            requestLayout();

        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    };


    /**
     * Created with the constructing thread's Looper, so every scroll step and refresh runs there
     * as a queued message, one after another.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCROLL:
                    handleScroll();
                    break;
                case MSG_REFRESH_VIEW:
                    refreshView();
                    break;

                case MSG_DATA_CHANGED_REFRESH_VIEW:
                    handleDataChangedRefreshViews();
                    // falls through to the base implementation

                default:
                    super.handleMessage(msg);
            }
        }

    };

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {//an exact height is kept,otherwise it is derived from the item height and vertical padding.
            // E.g. padding 50 and item height 500 give an exact height of 600.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(2 * mContentPaddingVertical + mItemHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Refreshing after the base layout lets fillList work with the current width and scroll;
        // the flag is cleared only afterwards.
        if (mDataChanged) {
            refreshView();
            mDataChanged = false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refreshView();
        // E.g. width 1920 and item width 250 give padding (1920 - 250) / 2 = 835, so item 0 starts
        // centered; a zero width keeps the old padding.
        if (mGravity == GRAVITY_CENTER && w > 0) {
            mContentPaddingHorizontal = (w - mItemWidth) / 2;
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is ignored and the current one stays registered.
        if (adapter != null) {
            if (this.mAdapter != null) {
                this.mAdapter.unregisterDataSetObserver(mDataObserver);
            }

            this.mAdapter = adapter;
            this.mAdapter.registerDataSetObserver(mDataObserver);
            // Selection and scroll return to 0; children are removed by resetPickerView, and new
            // ones are only built on a later refresh, such as a data change or size change.
            mCurrentSelectedPosition = 0;
            // Pools are rebuilt before the children are recycled, so removeAdapterChild finds a
            // stack for every view type the new adapter reports.
            clearRecycledViews();
            resetPickerView();
        }

    }

    @Override
    public View getSelectedView() {
        return null;
    }


    /**
     * set the selection of this PickerView.
     *
     * @param position
     */
    @Override
    public void setSelection(int position) {
        // The position is stored as given, with no bounds check; focus moves only if a child for
        // it is currently attached, otherwise only the field changes.
        mCurrentSelectedPosition = position;
        int aimPosition = mCurrentSelectedPosition;
        Set<Map.Entry<View, Integer>> entrys = mViewPositions.entrySet();
        for (Map.Entry<View, Integer> entry : entrys) {
            // The Integer value is unboxed for the comparison.
            if (entry.getValue() == aimPosition) {
                entry.getKey().requestFocus();
                break;
            }
        }
    }

    @Override
    public int getSelectedItemPosition() {
        return mCurrentSelectedPosition;
    }

    @Override
    public int getCount() {
        return mAdapter != null ? mAdapter.getCount() : 0;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Skipped events still return true, so they are consumed and reach neither the children
        // nor the base dispatch.
        if (shouldSkipKeyEvent(event)) {
            return true;
        }
        if (consumeKeyEvent(event)) {//this view gains the keyevents,plays a click effect.
            playSoundEffect(SoundEffectConstants.CLICK);
            return true;
        }

        // Key releases and all other keys go through normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Note:when the scroller is scrolling,disable the key-press.easy method
     * to avoid some odd UI bug.
     */
    private boolean shouldSkipKeyEvent(KeyEvent keyEvent) {
        // While a slide runs every event is skipped, key releases included.
        if (mScroller.isFinished()) {
            boolean isDown = false;
            boolean isDirectKeyCode = false;
            isDown = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
            boolean isLeft = (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT);

            isDirectKeyCode = isLeft;
            if (isDown && isDirectKeyCode) {
                long currentStamp = System.currentTimeMillis();
                // E.g. a press 150 ms after the last accepted one is skipped and one at 250 ms is
                // accepted; skipped presses do not move the timestamp.
                if ((currentStamp - keyEventTimestamp) < KEY_EVENT_INTERVAL) {
                    return true;
                }
                keyEventTimestamp = currentStamp;
                return false;
            }
            return false;
        }
        return true;
    }


    /**
     * deal with the keyevents.
     *
     * @return true if this views gains the keyevent,otherwise no.
     */
    private boolean consumeKeyEvent(KeyEvent keyEvent) {

        boolean gainsFocus = false;

        int keyCode = keyEvent.getKeyCode();
        int action = keyEvent.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // LEFT scrolls the content back toward item 0 and selects the previous item; RIGHT
                // does the opposite.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    onScrollRight();
                    gainsFocus = true;
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    onScrollLeft();
                    gainsFocus = true;
                    break;

                default:
                    break;
            }
        } else if (action == KeyEvent.ACTION_UP) {
            isLowPerformance = false;//every key press,we think the scroller is from the static to scrolling.
        }
        return gainsFocus;
    }


    private void onScrollLeft() {
        // The target comes from the current scroll and is clamped to 0..mMaxScrollX by the slide
        // methods; the selection is clamped separately in selectNextItem.
        onScroll(getScrollX() + mItemAndSpacWidth);
        selectNextItem();
    }

    private void onScrollRight() {
        onScroll(getScrollX() - mItemAndSpacWidth);
        selectPrevItem();
    }

    private void onScroll(int finalX) {
        // Resets the step count so the monitor measures this slide alone; the mode is chosen from
        // how the previous slide went.
        monitor.initMonitor();
        if (isLowPerformance) {
            directSlideTo(finalX);
        } else {
            smoothSlideTo(finalX);
        }

    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read first because the item-plus-spacing width and the selecter
        // background depend on them.
        initFromAttributes(context, attrs);
        initAttributes();
        mScroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        selecterView = new TextView(context);
        selecterView.setBackgroundResource(selecterBackgroundId);
        monitor = new PerformanceMonitor();
    }


    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PickerView);
        Resources res = context.getResources();
        mContentPaddingHorizontal = a.getDimensionPixelSize(R.styleable.PickerView_PickerView_contentPaddingHorizontal,
                res.getDimensionPixelSize(R.dimen.dimen_5dp));
        mContentPaddingVertical = a.getDimensionPixelSize(R.styleable.PickerView_PickerView_contentPaddingVertical,
                res.getDimensionPixelSize(R.dimen.dimen_50dp));

        mItemWidth = a.getDimensionPixelSize(R.styleable.PickerView_PickerView_itemWidth, res.getDimensionPixelSize(R.dimen.dimen_250dp));
        mItemHeight = a.getDimensionPixelSize(R.styleable.PickerView_PickerView_itemHeight, res.getDimensionPixelSize(R.dimen.dimen_500dp));
        mItemHorizontalSpacing = a.getDimensionPixelSize(R.styleable.PickerView_PickerView_itemHorizontalSpacing, res.getDimensionPixelSize(R.dimen.dimen_20dp));
        mScrollSpeed = a.getDimensionPixelSize(R.styleable.PickerView_PickerView_scrollSpeed, res.getDimensionPixelSize(R.dimen.dimen_1100dp));

        selecterBackgroundId = a.getResourceId(R.styleable.PickerView_PickerView_selecterBackgroundId, R.drawable.focus_poster_highlight_icon);
        mGravity = a.getInt(R.styleable.PickerView_PickerView_gravity, GRAVITY_LEFT);
        a.recycle();
        if ((mGravity != GRAVITY_CENTER) && (mGravity != GRAVITY_LEFT)) {
            throw new RuntimeException("mGravity can only be GRAVITY_CENTER or GRAVITY_LEFT");
        }

    }


    private void initAttributes() {
        mItemAndSpacWidth = mItemWidth + mItemHorizontalSpacing;
    }

    private void scrollToX(int scrollX) {
        scrollTo(scrollX, getScrollY());
    }


    private void resetPickerView() {
        scrollToX(0);
        // Stops any running slide and drops queued scroll steps, so an old animation cannot move
        // the reset view.
        mScroller.forceFinished(true);
        mHandler.removeMessages(MSG_SCROLL);
        removeAndRecycleAllViews();
    }

    private void refreshView() {
        // Removing first frees views into the pools, so fillList can reuse them for the positions
        // that became visible.
        removeUnVisibleItems();
        fillList();
    }

    /**
     * when call {@link #smoothSlideTo(int)},a MSG_SCROLL is sent to
     * handle this action.Each callback checks if the mScroller is finished,
     * if no,the mHandler sends MSG_SCROLL again,otherwise it sends
     * MSG_REFRESH_VIEW to let the view refresh the views state / positions.
     */
    private void handleScroll() {
        // computeScrollOffset advances the Scroller by elapsed time, and each step that reports
        // motion is counted by the monitor.
        if (mScroller.computeScrollOffset()) {
            monitor.calculate();
            int currX = mScroller.getCurrX();
            // Skips scrollTo when the position has not moved since the last step.
            if (currX != preScrollX) {
                preScrollX = currX;
                scrollToX(currX);
            }
            // Keeps the highlight at the same on-screen spot while the content scrolls.
            refreshSelecterView(currX);
        }

        // One step per message, so the animation advances only as fast as the handler is served;
        // no children are added until the slide ends.
        if (!mScroller.isFinished()) {
            mHandler.sendEmptyMessage(MSG_SCROLL);
        } else {
            // E.g. a slide that finished within 3 steps marks the UI as slow, and later slides
            // jump until a key release clears the flag.
            isLowPerformance = monitor.isLowPerformance();
            sendMessageToRefreshViews();
        }
    }

    private void handleDataChangedRefreshViews() {
        // Children are rebuilt first so that setSelection and initSelecterRect can find the child
        // at the selected position.
        refreshView();
        setSelection(mCurrentSelectedPosition);
        if (mAdapter.isEmpty()) {
            mMaxScrollX = 0;
            removeViewInLayout(selecterView);
        } else {
            // Scroll of the last item: e.g. 10 items of width 250 with spacing 20 give 9 * 270 =
            // 2430, which places item 9 where item 0 sits at scroll 0.
            mMaxScrollX = (mAdapter.getCount() - 1) * mItemAndSpacWidth;
            makeAndShowSelecterView();
        }
    }

    /**
     * sizes the selecter view to the selected item's rect and adds it
     * as the first child.
     */
    private void makeAndShowSelecterView() {
        initSelecterRect();//method for UIdesigner's requirement.
        LayoutParams params = selecterView.getLayoutParams();
        int width = selecterRect.width();
        int height = selecterRect.height();
        Logger.i("pickerview", "selecterRect--width:" + width + ",height:" + height);
        if (params != null) {
            params.width = width;
            params.height = height;
        } else {
            params = new LayoutParams(width, height);
            selecterView.setLayoutParams(params);
        }
        // Added at index 0 only once; later calls just resize and re-measure it.
        if (selecterView.getParent() == null) {
            addViewInLayout(selecterView, 0, params);
        }
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        selecterView.measure(widthSpec, heightSpec);
        // Laid out with offset 0, so the rect is used as it stands.
        refreshSelecterView(0);
    }

    /**
     * sets selecterRect to the selected item's bounds, enlarged by the item's
     * scale and a fixed margin.
     */
    private void initSelecterRect() {
        Set<Map.Entry<View, Integer>> entrys = mViewPositions.entrySet();
        float scale = 1;
        for (Map.Entry<View, Integer> entry : entrys) {
            // If no attached child has the selected position, the rect keeps its previous bounds
            // and scale stays 1.
            if (entry.getValue() == mCurrentSelectedPosition) {
                View selectView = entry.getKey();
                scale = selectView.getScaleX();
                selecterRect.set(selectView.getLeft(), selectView.getTop(),
                        selectView.getRight(), selectView.getBottom());
                break;
            }
        }
        scaleRect(selecterRect, scale);
    }

    /**
     * scale up the selecterview to the view's scale.
     *
     * @param rect
     * @param scale
     */
    private void scaleRect(Rect rect, float scale) {
        // Each side grows by half the size gained through the scale plus a fixed 21.3 dp margin;
        // e.g. width 250 at scale 1.1 adds 12.5 px plus the margin per side, truncated to int.
        int scaleRectWidth = (int) ((rect.width() * scale - rect.width()) / 2 + ScreenUtils.getInstance().dp2px(21.3f));
        int scaleRectHeight = (int) ((rect.height() * scale - rect.height()) / 2 + ScreenUtils.getInstance().dp2px(21.3f));
        rect.set(rect.left - scaleRectWidth, rect.top - scaleRectHeight,
                rect.right + scaleRectWidth, rect.bottom + scaleRectHeight);
    }

    /**
     * refresh he selecterview's rect
     *
     * @param scrollX
     */
    private void refreshSelecterView(final int scrollX) {
        // Children are laid out in scrolled content coordinates, so adding the scroll offset keeps
        // the highlight still on screen while the items slide under it.
        selecterView.layout(selecterRect.left + scrollX, selecterRect.top,
                selecterRect.right + scrollX, selecterRect.bottom);
        // It was inserted at index 0, so this moves it to the end of the child list to draw it
        // above the items.
        selecterView.bringToFront();
    }


    int firstIndex = 0;//the first visible item index
    int lastIndex = 0;//the max visible index
    private final SparseArray<View> mViewP = new SparseArray<View>();


    private void addRightView() {
        int maxItemIndex = mAdapter.getCount() - 1;
        if (!isItemVisiable(0)) {//first view list left move to right.
            removeViewInLayout(mViewP.get(firstIndex));
            ++firstIndex;
        }

        if (lastIndex >= maxItemIndex) {
            lastIndex = maxItemIndex;
        } else {
            ++lastIndex;
        }
        makeAndAddView(getItemLeftOfIndex(lastIndex), mContentPaddingVertical, lastIndex);
    }


    /**
     * fill the view from the mAdapter's data
     */
    private void fillList() {
        if (mAdapter != null) {

            int size = mAdapter.getCount();

            for (int index = 0; index < size; index++) {
                // containsValue scans the map, so each position check costs time linear in the
                // number of attached children.
                if (!mViewPositions.containsValue(index)) {
                    if (isItemVisiable(index)) {
                        makeAndAddView(getItemLeftOfIndex(index), mContentPaddingVertical, index);
                    }
                }
            }
        }
    }

    private boolean isItemVisiable(int position) {
        int left = getItemLeftOfIndex(position);
        int right = left + mItemWidth;
        return isItemVisiable(left, right);

    }


    private boolean isItemVisiable(int left, int right) {
        // The window reaches one item plus spacing past each edge, so the neighbour about to slide
        // in already exists, since no children are added mid-slide. E.g. scroll 0, width 1920,
        // step 270: an item is kept if it overlaps -270..2190.
        int visibleLeft = getScrollX() - mItemAndSpacWidth;
        int visibleRight = getScrollX() + getWidth() + mItemAndSpacWidth;
        return !(right <= visibleLeft || left >= visibleRight);
    }


    private void makeAndAddView(int left, int top, int position) {
        Logger.print("PickerView", "makeAndAddView: x = " + left + ", y = " + top + ", position = " + position + " ViewGroup width = " + getWidth() + " ViewGroup height = " + getHeight());
        // The recycled view is chosen only by view type and passed to the adapter as the convert
        // view; it is null when that pool is empty.
        View childCache = popViewFromRecycledViews(position);
        View childView = mAdapter.getView(position, childCache, this);
        LayoutParams lp = childView.getLayoutParams();
        // The item size is forced to mItemWidth by mItemHeight, whatever the adapter set.
        if (lp != null) {
            lp.width = mItemWidth;
            lp.height = mItemHeight;
        } else {
            lp = new LayoutParams(mItemWidth, mItemHeight);
            childView.setLayoutParams(lp);
        }
        // Appended after the existing children; addViewInLayout adds it without requesting another
        // layout pass.
        addViewInLayout(childView, getChildCount(), lp);
        mViewPositions.put(childView, position);

        int widthSpec = MeasureSpec.makeMeasureSpec(mItemWidth, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY);
        childView.measure(widthSpec, heightSpec);
        childView.layout(left, top, left + lp.width, top + lp.height);
    }


    private View popViewFromRecycledViews(int position) {
        Stack<View> poolStack = mRecycledViews.get(mAdapter.getItemViewType(position));
        if (poolStack != null && poolStack.size() > 0) {
            return poolStack.pop();
        }
        return null;
    }


    private void directSlideTo(int finalX) {
        // Used after a slow slide: clamps, jumps, then refreshes at once instead of waiting for
        // MSG_REFRESH_VIEW.
        finalX = getValidScrollX(finalX);
        scrollToX(finalX);
        refreshSelecterView(finalX);
        refreshView();
    }

    private void smoothSlideTo(int finalX) {
        smoothSlideTo(getScrollX(), finalX);
    }

    /**
     * smooth slide to the final x,the duration is computed by
     * <ul>
     * <li>the change in position (the distance to scroll In PickerView is calculate by
     * mItemAndSpacWidth,it means for example from 0 to 1 to 2)</li>
     * <li>the ScrollSpeed set outside.</li>
     * </ul>
     *
     * @param finalX
     * @see {@link #mMaxScrollX}
     * @see {@link #mItemAndSpacWidth}
     * @see {@link #mContentPaddingHorizontal}
     */
    private void smoothSlideTo(int startX, int finalX) {
        int delta = 0;
        finalX = getValidScrollX(finalX);

        // A target equal to the start, such as a press at either end after clamping, starts no
        // slide.
        if (startX != finalX) {
            delta = finalX - startX;
        } else {
            return;
        }
        // E.g. a first slide of 270 px at 1100 px/s gives 245 ms, and later slides reuse that
        // duration.
        if (scrollDuration < 0) {
            scrollDuration = (int) (Math.abs(delta) * 1f / mScrollSpeed * 1000f);
        }

        mScroller.startScroll(startX, 0, delta, 0, scrollDuration);
        mHandler.sendEmptyMessage(MSG_SCROLL);
    }

    private void removeUnVisibleItems() {
        final int size = getChildCount();
        // Walks backward so that removing a child does not shift the indexes still to visit.
        for (int i = size - 1; i >= 0; i--) {
            View v = getChildAt(i);
            if (!v.equals(selecterView)) {
                if (!isItemVisiable(v.getLeft(), v.getRight())) {
                    removeAdapterChild(v);
                }
            }
        }

    }

    private void removeAdapterChild(View child) {
        Logger.print("PickerView", "remove item at " + mViewPositions.get(child));
        child.clearAnimation();
        removeViewInLayout(child);
        // Unboxes the stored position; the view must have an entry from makeAndAddView.
        int childPosition = mViewPositions.remove(child);
        int viewType = mAdapter.getItemViewType(childPosition);
        // Needs the stack that clearRecycledViews created for this view type.
        mRecycledViews.get(viewType).push(child);
    }


    private int getItemLeftOfIndex(int index) {
        // E.g. padding 5, width 250 and spacing 20 put index 3 at 3 * 270 + 5 = 815.
        return index * mItemAndSpacWidth + mContentPaddingHorizontal;
    }

    private void sendMessageToRefreshViews() {
        mHandler.sendEmptyMessage(MSG_REFRESH_VIEW);
    }

    private void removeAndRecycleAllViews() {
        int childCount = getChildCount();
        for (int index = childCount - 1; index >= 0; index--) {
            View child = getChildAt(index);
            if (child.equals(selecterView)) {//the selecter view is not an adapter item
                removeViewInLayout(child);
            } else {
                removeAdapterChild(child);
            }
        }
    }

    private void clearRecycledViews() {
        mRecycledViews.clear();
        // One stack for each view type index from 0 to getViewTypeCount() - 1.
        for (int i = 0; i < mAdapter.getViewTypeCount(); i++) {
            mRecycledViews.put(i, new Stack<View>());
        }
    }


    private void selectNextItem() {
        int lastIndex = mAdapter.getCount() - 1;
        // With an empty adapter lastIndex is -1, so the selection becomes -1.
        if (mCurrentSelectedPosition >= lastIndex) {
            mCurrentSelectedPosition = lastIndex;
        } else {
            ++mCurrentSelectedPosition;
        }
        setSelection(mCurrentSelectedPosition);
    }


    private void selectPrevItem() {
        if (mCurrentSelectedPosition <= 0) {
            mCurrentSelectedPosition = 0;
        } else {
            --mCurrentSelectedPosition;
        }
        setSelection(mCurrentSelectedPosition);
    }


    private int getValidScrollX(int finalX) {
        // E.g. with mMaxScrollX 2430 a target of 2700 becomes 2430 and -270 becomes 0; while
        // mMaxScrollX is 0, every target becomes 0.
        if (finalX > mMaxScrollX) {
            finalX = mMaxScrollX;
        }
        if (finalX < 0) {
            finalX = 0;
        }
        return finalX;
    }

    /**
     * Counts the motion steps handleScroll sees during one slide; onScroll resets it and
     * handleScroll reads it when the slide ends.
     */
    private static class PerformanceMonitor {

        /**
         * the number of scroll steps handled during one scroll action.
         */
        private int scrollCount = 0;

        public void initMonitor() {
            scrollCount = 0;
        }

        public void calculate() {
            ++scrollCount;
        }

        public boolean isLowPerformance() {
            // E.g. 3 counted steps report low performance, 4 do not.
            return scrollCount < 4;
        }

    }


}
