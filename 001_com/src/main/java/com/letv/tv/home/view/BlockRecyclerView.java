/*
 * Extends a scaled RecyclerView for D-pad navigation on a vertical list of blocks.
 * dispatchKeyEvent first checks for a held UP/DOWN key to start long-press auto scrolling.
 * Otherwise it hands the event to handleFocus, which moves focus inside the current item with
 * FocusFinder and lets only vertical moves cross into another item. Auto scrolling makes the list
 * take focus itself and block its children, re-issues a smooth scroll each time the internal
 * scroll listener reports idle, and on key release gives focus back through
 * findAvailableChildFocus. A LinearLayoutManager must be set before keys arrive, because
 * handleFocus reads it without a null check.
 */
package com.letv.tv.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.BlockUtils;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.fresco.FrescoUtils;
import com.letv.core.fresco.LeFrescoImageView;
import com.letv.tv.home.R;
import com.letv.tv.uidesign.view.BlockLinearLayoutManager;
import com.letv.tv.uidesign.view.LeBaseCardView;

public class BlockRecyclerView extends ScaledRecyclerView {
    private static final String TAG = "BlockRecyclerView";

    /**
     * Pixels that searchFocusByFocusFinder scrolls before its single retry when FocusFinder finds
     * nothing vertically; setFocusSearchScrollDistance replaces it with a positive value.
     */
    private static final int DEFAULT_FOCUS_SEARCH_SCROLL_DISTANCE = 50;
    /**
     * Source tags passed to startAutoScroll and stopAutoScroll; only the runnable source continues
     * an auto scroll that is already running.
     */
    private static final String SCROLL_FROM_DISPATCH = "dispatchKeyEvent";
    private static final String SCROLL_FROM_RUNNABLE = "runnable";
    /**
     * Delay in ms before the next auto-scroll step after the list goes idle; stopAutoScroll waits
     * twice this, 200 ms, before giving focus back to a child.
     */
    private static final int SCROLL_TIME = 100;

    /**
     * Set when a repeated key-down started auto scroll and cleared by any later non-up event, so
     * handleFocus can tell that the matching key-up ends a long press.
     */
    private boolean longClick = false;
    /**
     * Last non-up key event seen while isSmoothScrolling is on; a second ACTION_DOWN with the same
     * UP or DOWN key code counts as a held key. Each key-up clears it.
     */
    private KeyEvent mPreKeyEvent;
    /**
     * True while auto scrolling; the idle listener schedules the next step only while it is set.
     */
    private boolean isAutoScroll;

    /**
     * Key code driving the current auto scroll, -1 when none; longPressScroll sets it and
     * stopAutoScroll resets it.
     */
    private int mCurKeyCode = -1;
    /**
     * Result slot for getCurrentChild, which must be cleared before each search because the
     * recursion stops as soon as it is non-null.
     */
    private LeBaseCardView mFocusProcessLayout;
    /**
     * Raised when auto scroll starts and possibly overwritten by the key-up focus request in
     * handleFocus; while it is true, findAvailableChildFocus skips its fallback focus request, and
     * it always clears the flag at the end.
     */
    private boolean isFinishGetFocus;
    /**
     * Result slot for getLastChild, cleared by findAvailableChildFocus before each search.
     */
    private TextView mFooterText;
    private LinearLayoutManager mLinearLayoutManager;
    private boolean isSmoothScrolling = false;//是否开启了长按快速上下的逻辑

    /**
     * Re-enters startAutoScroll from the handler. The isAutoScroll check matters because
     * stopAutoScroll does not remove this callback, so a step posted just before the key-up must
     * not restart scrolling.
     */
    private final Runnable mAutoScrolling = new Runnable() {
        @Override
        public void run() {
            if (isAutoScroll)
                startAutoScroll(mCurKeyCode, SCROLL_FROM_RUNNABLE);
        }
    };
    private int mFocusSearchScrollDistance = DEFAULT_FOCUS_SEARCH_SCROLL_DISTANCE;

    /**
     * The list itself is not focusable, so focus goes to its children first. The internal listener
     * is installed through super because this class's setOnScrollListener only stores a custom
     * listener inside it.
     */
    public BlockRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        super.setOnScrollListener(mBlockRecycleViewScrollingListener);
    }

    public BlockRecyclerView(Context context) {
        this(context, null);
    }

    public BlockRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Wraps rather than replaces: the caller's listener is handed to the internal listener, so the
     * idle notifications that drive auto scroll keep arriving.
     */
    @Override
    public void setOnScrollListener(
            final OnScrollListener listener) {
        mBlockRecycleViewScrollingListener.setCustomListener(listener);
    }

    public void setSmoothScrolling(boolean smoothScrolling) {
        Logger.i(TAG, "setSmoothScrolling: " + smoothScrolling);
        this.isSmoothScrolling = smoothScrolling;
    }

    /**
     * Undoes startAutoScroll: children can take focus again, Fresco loading resumes and the scroll
     * is stopped. Focus goes back to a child only after 2 × SCROLL_TIME = 200 ms, through the UI
     * thread handler. A call while auto scroll is already off does nothing.
     */
    public void stopAutoScroll(String from) {
        Logger.i(TAG, "stopAutoScroll from:" + from + ",isAutoScroll[" + isAutoScroll + "]");

        if (isAutoScroll) {
            // stop auto scroll
            setFocusable(false);
            setFocusableInTouchMode(false);
            FrescoUtils.resume();
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            HandlerUtils.getUiThreadHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    findAvailableChildFocus(mCurKeyCode);
                }
            }, SCROLL_TIME * 2);
            stopScroll();
            mCurKeyCode = -1;
            isAutoScroll = false;
        }
    }

    /**
     * The manager must be a LinearLayoutManager or a subclass, or the cast throws
     * ClassCastException; a null manager is stored as null.
     */
    @Override
    public void setLayoutManager(LayoutManager
                                         layout) {
        super.setLayoutManager(layout);
        this.mLinearLayoutManager = (LinearLayoutManager) layout;
    }

    /**
     * Gives focus back after auto scroll. When the last adapter item is at least partly visible, a
     * fully visible back-to-top footer text gets focus first. Otherwise, unless isFinishGetFocus
     * is set, the first fully visible card in depth-first order takes focus, or the list itself if
     * no card is found.
     */
    public void findAvailableChildFocus(int key) {
        //滚动到最底部时，逻辑处理
        if (mLinearLayoutManager != null) {
            int lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
            int totalItemCount = mLinearLayoutManager.getItemCount();
            //在移动最下方时，焦点在“回到顶部”
            if (lastVisibleItem >= totalItemCount - 1) {
                mFooterText = null;
                getLastChild(this);
                if (mFooterText != null) {
                    mFooterText.requestFocus();
                    isFinishGetFocus = false;
                    return;
                }
            }
        }

        if (!isFinishGetFocus) {
            mFocusProcessLayout = null;
            getCurrentChild(BlockRecyclerView.this);
            if (mFocusProcessLayout != null) {
                Logger.i(TAG, "GOT No CHILD request focus, but tempview: " + mFocusProcessLayout);
                View view = mFocusProcessLayout;
                Logger.d(TAG, "findAvailableChildFocus: mFocusProcessLayout[" + view.requestFocus() + "]");
            } else {
                Logger.i(TAG, "GOT No CHILD request focus");
                Logger.d(TAG, "findAvailableChildFocus: requestFocus:" + BlockRecyclerView.this.requestFocus());
            }

        }
        // Reached on every path except the footer one, which clears the flag itself before
        // returning.
        isFinishGetFocus = false;
    }

    /**
     * The first call switches to auto-scroll mode: the list requests focus itself and blocks its
     * descendants, so no child holds focus while it scrolls. Later calls scroll again only when
     * they come from the runnable, so repeated key-downs during an active auto scroll are absorbed
     * without re-issuing the scroll.
     */
    public void startAutoScroll(int key, String from) {
        if (!isAutoScroll) {
            // start auto scroll
            isFinishGetFocus = true;
            setFocusable(true);
            setFocusableInTouchMode(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            Logger.d(TAG, "startAutoScroll result: " + requestFocus());
            longPressScroll(key);
            isAutoScroll = true;
        } else {
            // auto scrolling, continue from the delayed runnable
            if (from.equals(SCROLL_FROM_RUNNABLE)) {
                longPressScroll(key);
            }
        }
    }

    /**
     * Zero is rejected because the retry scroll would not move, and a negative value would scroll
     * against the search direction.
     */
    public final void setFocusSearchScrollDistance(int distance) {
        if (distance <= 0) {
            throw new IllegalArgumentException("distance <= 0!");
        }
        this.mFocusSearchScrollDistance = distance;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);

    }

    /**
     * Forwards the temporary detach to each Fresco image view in the subtree and logs the time it
     * took; onFinishTemporaryDetach mirrors it.
     */
    @Override
    public void onStartTemporaryDetach() {
        long ms = System.currentTimeMillis();
        super.onStartTemporaryDetach();
        startDetachFrescoImages(this);
        Logger.i(TAG, "fresco_debug onStartTemporaryDetach()-ms=" + (System.currentTimeMillis() - ms));
    }

    @Override
    public void onFinishTemporaryDetach() {
        long ms = System.currentTimeMillis();
        super.onFinishTemporaryDetach();
        finishDetachFrescoImages(this);
        Logger.i(TAG, "fresco_debug onFinishTemporaryDetach()-ms=" + (System.currentTimeMillis() - ms));
    }

    /**
     * Long-press detection runs only after setSmoothScrolling(true). Example with DPAD_DOWN held:
     * the first ACTION_DOWN is stored and handled normally by handleFocus. The repeated
     * ACTION_DOWN matches it, starts auto scroll and is consumed. The ACTION_UP stops auto scroll
     * and still reaches handleFocus.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isSmoothScrolling) {
            if ((mPreKeyEvent != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (mPreKeyEvent.getKeyCode() == event.getKeyCode()) && (mPreKeyEvent.getAction() == event.getAction()) && (mPreKeyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || mPreKeyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) {
                Logger.d(TAG, "dispatchKeyEvent mPreKeyEvent: " + event);
                startAutoScroll(event.getKeyCode(), SCROLL_FROM_DISPATCH);
                mPreKeyEvent = event;
                longClick = true;
                return true;
            }
            // Any key-up ends a long press; any other unmatched event resets longClick and becomes
            // the new previous event.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mPreKeyEvent = null;
                if (isAutoScroll)
                    stopAutoScroll(SCROLL_FROM_DISPATCH);
            } else {
                longClick = false;
                mPreKeyEvent = event;
            }
        }

        // handleFocus runs first, and only unhandled events reach the default RecyclerView
        // dispatch.
        return handleFocus(event) || super.dispatchKeyEvent(event);
    }

    private boolean isTopView(KeyEvent event) {
        return mLinearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0 || event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP;
    }

    private boolean isBottomView(KeyEvent event) {
        Logger.i(TAG, "ItemCount" + mLinearLayoutManager.getItemCount() + "\nLastVisibleItemPosition=" + mLinearLayoutManager.findLastVisibleItemPosition() + "\nfLastCompletelyVisibleItemPosition=" + mLinearLayoutManager.findLastCompletelyVisibleItemPosition());
        return mLinearLayoutManager.findLastVisibleItemPosition() == mLinearLayoutManager.getItemCount() - 1 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
    }

    /**
     * Acts only when the manager is a BlockLinearLayoutManager, passing a null state and the
     * calculate flag unchanged; with any other manager it does nothing.
     */
    public void smoothScrollToPosition(int position, boolean calculate) {
        if (getLayoutManager() == null) {
            Logger.d(TAG, "Cannot smooth scroll without a LayoutManager set. " + "Call setLayoutManager with a non-null argument.");
            return;
        }
        if (getLayoutManager() instanceof BlockLinearLayoutManager)
            ((BlockLinearLayoutManager) getLayoutManager()).smoothScrollToPosition(this, null, position, calculate);
    }

    /**
     * Subclass hook for the final handled result of handleFocus; direction is null for key-up
     * events and for keys other than the four D-pad directions.
     */
    protected boolean resolveFocusHandled(@Nullable Integer direction, boolean handled) {
        return handled;
    }

    /**
     * Returns true only if the request succeeded and the view is still inside this list; the
     * caller checks isDescendant first, so view is not null there.
     */
    protected final boolean requestFocusInternal(@Nullable final View view) {
        boolean requestFocus = view.requestFocus();
        Logger.d(TAG, "requestFocusInternal: " + requestFocus);
        return isDescendant(this, view) && requestFocus;
    }

    /**
     * Climbs the child's parent chain recursively until it meets parent (true) or leaves the View
     * tree, where parentView becomes null and the next call returns false. A null child or a
     * parent that is not a ViewGroup gives false.
     */
    protected final boolean isDescendant(@Nullable final View parent, @Nullable final View child) {
        if ((child != null) && (parent instanceof ViewParent)) {
            ViewParent tempParent = child.getParent();
            View parentView = null;
            if (tempParent instanceof View) {
                parentView = (View) tempParent;
            }
            return ((tempParent == parent) || isDescendant(parent, parentView));
        } else {
            return false;
        }
    }

    /**
     * Each time the list becomes idle during auto scroll with a known key, the next step is posted
     * SCROLL_TIME = 100 ms later. This forms the loop smooth scroll → idle → runnable →
     * startAutoScroll → longPressScroll.
     */
    private final BlockRecycleViewScrollingListener mBlockRecycleViewScrollingListener = new BlockRecycleViewScrollingListener(
            new BlockRecycleViewScrollingListener.IBlockSmoothScrollingListener() {
                @Override
                public void postScrolling(final int newState) {

                    if (newState == SCROLL_STATE_IDLE) {
                        if (isAutoScroll) {
                            if (mCurKeyCode != -1) {
                                Logger.d(TAG, "postScrolling: ");
                                HandlerUtils.getUiThreadHandler().postDelayed(mAutoScrolling, SCROLL_TIME);
                            }
                        }
                    }
                }
            }
    );

    /**
     * The recursion stops at a LeFrescoImageView and does not visit that view's own children;
     * finishDetachFrescoImages walks the tree the same way.
     */
    void startDetachFrescoImages(final ViewGroup group) {
        final int childCount = group.getChildCount();
        View view = null;
        for (int i = 0; i < childCount; i++) {
            view = group.getChildAt(i);
            if (view instanceof LeFrescoImageView) {
                view.onStartTemporaryDetach();
            } else if (view instanceof ViewGroup) {
                startDetachFrescoImages((ViewGroup) view);
            }
        }

    }

    void finishDetachFrescoImages(final ViewGroup group) {

        final int childCount = group.getChildCount();
        View view = null;
        for (int i = 0; i < childCount; i++) {
            view = group.getChildAt(i);
            if (view instanceof LeFrescoImageView) {
                view.onFinishTemporaryDetach();
            } else if (view instanceof ViewGroup) {
                finishDetachFrescoImages((ViewGroup) view);
            }
        }
    }

    public boolean isFinishGetFocus() {
        return isFinishGetFocus;
    }

    public void destroy() {
    }

    /**
     * Maps the child's drawing rect into the parent's coordinates and tests whether the parent's
     * drawing rect, which includes its scroll offset, contains it. A child clipped by even one
     * pixel fails, and a null child returns false.
     */
    private static boolean isChildFullVisibleInParent(@NonNull ViewGroup parent, View child) {
        if (null == child) {
            return false;
        }

        Rect frameParent = new Rect();
        Rect frameChild = new Rect();

        parent.getDrawingRect(frameParent);
        child.getDrawingRect(frameChild);

        parent.offsetDescendantRectToMyCoords(child, frameChild);
        return frameParent.contains(frameChild);
    }

    /**
     * Depth-first pre-order search for the first VISIBLE card that lies fully inside this list;
     * the early return skips all remaining nodes once a match is stored. Only the card's own
     * visibility is checked, not that of its ancestors.
     */
    private void getCurrentChild(View view) {
        if (mFocusProcessLayout != null) {
            return;
        }

        if (view instanceof LeBaseCardView && view.getVisibility() == VISIBLE
                && isChildFullVisibleInParent(BlockRecyclerView.this, view)) {
            mFocusProcessLayout = (LeBaseCardView) view;
        } else if (view instanceof ViewGroup) {
            final int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                getCurrentChild(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * 获取View列表在尾部的视图
     *
     * @param view
     */
    private void getLastChild(View view) {
        // Same early-exit depth-first search as getCurrentChild, matching a VISIBLE, fully visible
        // TextView whose text equals the back-to-top string resource.
        if (null != mFooterText) {
            return;
        }
        if (view instanceof TextView && view.getVisibility() == VISIBLE) {
            if (isChildFullVisibleInParent(BlockRecyclerView.this, view)) {
                TextView textView = (TextView) view;
                if (!TextUtils.isEmpty(textView.getText()) && textView.getText().equals(getContext().getString(R.string.le_home_back_top))) {
                    mFooterText = (TextView) view;
                    return;
                }
            }
        }
        if (view instanceof ViewGroup) {
            final int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                getLastChild(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Only ACTION_DOWN of the four D-pad keys goes through the focus search. Other events count as
     * handled only while the list is scrolling, so keys pressed mid-scroll are swallowed.
     */
    private boolean handleFocus(final KeyEvent keyEvent) {
        View currentFocused = findFocus();
        Logger.d(TAG, "handleFocus: currentFocused[" + currentFocused + "],isDescendant[" + isDescendant(this, currentFocused) + "],KeyEvent[" + keyEvent + "]");
        // Focus on the list itself, as during auto scroll, or outside it counts as no focus.
        if (currentFocused == this || !isDescendant(this, currentFocused)) {
            currentFocused = null;
        }
        Integer direction;
        int id = -1;

        View nextFocus = null;

        boolean handled = false;

        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    direction = FOCUS_UP;
                    // With no focused child, the search starts from the edge item in the key's
                    // direction: the first visible item for UP and LEFT, the last visible for DOWN
                    // and RIGHT.
                    if (currentFocused == null) {
                        id = mLinearLayoutManager.findFirstVisibleItemPosition();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    direction = FOCUS_DOWN;
                    if (currentFocused == null) {
                        id = mLinearLayoutManager.findLastVisibleItemPosition();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    direction = FOCUS_LEFT;
                    if (currentFocused == null) {
                        id = mLinearLayoutManager.findFirstVisibleItemPosition();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    direction = FOCUS_RIGHT;
                    if (currentFocused == null) {
                        id = mLinearLayoutManager.findLastVisibleItemPosition();
                    }
                    break;
                default:
                    direction = null;
                    break;
            }
            Logger.d(TAG, "handleFocus: direction[" + direction + "]");
            if (direction != null) {
                View view = null;
                // If the edge lookup returns -1 (NO_POSITION, e.g. an empty list), view falls back
                // to currentFocused, which is null here, so focusSearchInternal returns null.
                if (id != -1) {
                    view = mLinearLayoutManager.findViewByPosition(id);
                } else {
                    view = currentFocused;
                }
                nextFocus = focusSearchInternal(view, direction);
            }
        } else {
            direction = null;
        }

        Logger.d(TAG, "handleFocus nextFocus: " + nextFocus + ",KeyEvent[" + keyEvent + "]");
        final boolean nextFocusedDescendant = isDescendant(this, nextFocus);
        boolean hasNextFocus = false;
        if (nextFocusedDescendant) {
            Logger.d(TAG, "Move to next focused view: " + nextFocus + ",KeyEvent[" + keyEvent + "]");
            hasNextFocus = requestFocusInternal(nextFocus);
            Logger.d(TAG, "Current focused view:      " + findFocus() + ",KeyEvent[" + keyEvent + "]");
        }
        if (hasNextFocus) {
            playSoundEffect(SoundEffectConstants.getContantForFocusDirection(direction));
        }

        // A running scroll counts as handled, so the key is not passed on to the default dispatch.
        handled = hasNextFocus || getScrollState() != RecyclerView.SCROLL_STATE_IDLE;

        Logger.d(TAG, "handleFocus: hasNextFocus[" + hasNextFocus + "],getScrollState[" + getScrollState() + "],handled[" + handled + "],KeyEvent[" + keyEvent + "]");

        // Key-up ending a long press: if nothing else took it, focus goes to the first visible
        // item for UP or the last visible item for any other key. isFinishGetFocus records whether
        // that worked, so the delayed findAvailableChildFocus does not override it.
        if (longClick && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (!handled && mLinearLayoutManager != null) {
                //未处理，自主请求焦点
                longClick = false;
                int itemId = -1;
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    itemId = mLinearLayoutManager.findFirstVisibleItemPosition();
                } else {
                    itemId = mLinearLayoutManager.findLastVisibleItemPosition();
                }
                Logger.d(TAG, "handleFocus: VisibleItemPosition" + itemId + ",KeyEvent[" + keyEvent + "]");
                if (itemId != -1) {
                    View view = mLinearLayoutManager.findViewByPosition(itemId);
                    Logger.d(TAG, "handleFocus LastVisibleItem: " + view + ",KeyEvent[" + keyEvent + "]");
                    if (view != null) {
                        handled = view.requestFocus();
                        Logger.d(TAG, "handleFocus requestFocus: " + handled + ",KeyEvent[" + keyEvent + "]");
                        isFinishGetFocus = handled;
                    }
                }
            }
        }

        handled = resolveFocusHandled(direction, handled);
        return handled;
    }

    /**
     * Never lets focus cross into another item horizontally; a vertical move may leave the current
     * item only when that item has an adapter position of 0 or more. Returns null when the start
     * view is not inside an item of this list.
     */
    @Nullable
    private View focusSearchInternal(final View focused, final int direction) {
        Logger.d(TAG, "focusSearchInternal() called with: " + "focused = [" + focused + "], direction = [" + direction + "]");
        final View currFocusHolderItemView = getViewHolderItemView(focused);
        if (currFocusHolderItemView == null) {
            Logger.e(TAG, "cannot get currFocusHolderItemView!");
            return null;
        }

        final View nextFocus = searchFocusByFocusFinder(focused, direction);
        Logger.d(TAG, "focusSearchInternal nextFocus: " + nextFocus);
        if (nextFocus == null) {
            Logger.d(TAG, "cannot get focus!");
            return null;
        }

        // The same top-level item view means the move stays inside one block, so it is always
        // accepted.
        if (getViewHolderItemView(nextFocus) == currFocusHolderItemView) {
            Logger.d(TAG, "focus searched by FocusFinder, in the same block");
            return nextFocus;
        }

        // in different item
        if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
            Logger.d(TAG, "horizontal event , focus searched in different block, search fail!");
            return null;
        }

        if (getAdapterPositionByChild(currFocusHolderItemView) >= 0) {
            if (direction == FOCUS_UP) {
                return nextFocus;
            } else if (direction == FOCUS_DOWN) {
                Logger.d(TAG, "focusSearchInternal: nextFocus[" + nextFocus + "]");
                return nextFocus;
            }
        } else {
            Logger.e(TAG, "currFocusHolderItemView is not in RecyclerView!");
        }
        return null;
    }

    /**
     * Runs FocusFinder within this list. When it finds nothing and the list is idle, UP and DOWN
     * scroll by mFocusSearchScrollDistance (50 px by default), which can lay out further children,
     * and search once more. LEFT and RIGHT are never retried, and a list that is already scrolling
     * is not scrolled further.
     */
    @Nullable
    private View searchFocusByFocusFinder(final View focused, final int direction) {
        if (!isDescendant(this, focused)) {
            Logger.e(TAG, "searchFocusByFocusFinder() - focused view is not descendant of recycler view!");
            return null;
        }
        View nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        Logger.d(TAG, "searchFocusByFocusFinder findNextFocus: " + nextFocus + ",scrollState[" + (getScrollState() == SCROLL_STATE_IDLE) + "]");

        if (nextFocus == null && getScrollState() == SCROLL_STATE_IDLE) {
            boolean needRetry = false;

            switch (direction) {
                case FOCUS_DOWN:
                    scrollBy(0, mFocusSearchScrollDistance);
                    needRetry = true;
                    break;
                case FOCUS_UP:
                    scrollBy(0, -mFocusSearchScrollDistance);
                    needRetry = true;
                    break;
            }

            if (needRetry) {
                // The scroll may have detached the focused view, so it is checked again before the
                // second search.
                if (!isDescendant(this, focused)) {
                    Logger.e(TAG, "searchFocusByFocusFinder() - after retry, focused view is not descendant of recycler view!");
                    return null;
                } else {
                    nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);
                    Logger.d(TAG, "retry focus search after scrolling. " + "found=" + (nextFocus != null));
                }
            }
        }
        return nextFocus;
    }

    /**
     * Climbs parents until it reaches the view whose parent is this list and returns that direct
     * child, the item view. A direct child returns itself, and a view outside the list or not yet
     * attached returns null.
     */
    @Nullable
    private View getViewHolderItemView(@Nullable View view) {
        if (view == null) {
            return null;
        }

        final ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) viewParent;
            if (viewGroup != this) {
                return getViewHolderItemView(viewGroup);
            } else {
                return view;
            }
        }

        return null;
    }

    /**
     * focusSearchInternal treats a negative result as the item not belonging to the list.
     */
    private int getAdapterPositionByChild(final View itemChildView) {
        return BlockUtils.getAdapterPosition(itemChildView);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        boolean ret = super.requestFocus(direction, previouslyFocusedRect);
        return ret;
    }

    /**
     * Stores the key for the idle loop. DOWN asks RecyclerView's standard smooth scroll for
     * position getItemCount(), one past the last index. UP uses the BlockLinearLayoutManager
     * overload toward position 0 with calculate set. Any other key only records its code.
     */
    private void longPressScroll(int keycode) {
        mCurKeyCode = keycode;
        if (keycode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (getAdapter() != null) {
                smoothScrollToPosition(getAdapter().getItemCount());
            }
        } else if (keycode == KeyEvent.KEYCODE_DPAD_UP) {
            smoothScrollToPosition(0, true);
        }
    }
}
