/*
 * Builds a vertical list of CategoryListItem rows from an adapter and scrolls it in fixed row
 * steps, showing at most eight rows at once. It tracks the selected row (the chosen category)
 * apart from the focused row and its index. onKeyUp and onKeyDown move focus one row at a time,
 * scroll before focus reaches an edge, and wrap from one end of the list to the other. Touch drags
 * scroll within 0 to computeMaxScrollY and snap to a row boundary on release. Every scroll
 * refreshes the container's focus view. setAdapter with at least one item must come first, because
 * selection methods use the first row without a null check.
 */
package com.letv.leso.common.search.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.leso.common.R;
import com.letv.leso.common.search.adapter.CategoryListAdapter;
import com.letv.leso.common.search.model.SearchCategory;

public class CategoryListView extends ScaleLinearLayout {
	private CategoryListAdapter mAdapter;

	/**
	 * When there are fewer categories than this, all of them count as visible, which keeps
	 * computeMaxScrollY at zero rather than negative.
	 */
	private static final int DEFAULT_VISIBLE_CATEGORY_ITEM_NUM = 8;

	private int mVisibleItemNum;

	/**
	 * The height of one row plus its top and bottom margins, so row i starts at i times this value
	 * (plus one margin). For example, a 60 px row with 10 px margins gives 80 px.
	 */
	private final int mSlideGap;

	private final int mChildMargin;
	private final LinearLayout.LayoutParams mChildLayoutParams;

	/**
	 * The focused row follows key and touch navigation, while mSelectedCategory marks the chosen
	 * category; the two can differ.
	 */
	private View mFocusedCategory;
	private int mFocusedPosition;
	private CategoryListItem mSelectedCategory;

    private int mLastMotionX;
    private int mLastMotionY;
    private boolean mIsBeingDragged = false;
    /**
     * The id of the pointer whose movement drives the drag, or INVALID_POINTER when no gesture is
     * being tracked.
     */
    private int mActivePointerId = INVALID_POINTER;

    private static final int INVALID_POINTER = -1;
    /**
     * The system's minimum movement before a touch counts as a drag.
     */
    private final int mTouchSlop;

    /**
     * Looked up lazily on the first scroll and then reused.
     */
    private AbsFocusView mFocusView;

	public CategoryListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = getResources();
		int minHeight = res.getDimensionPixelSize(R.dimen.t_dimen_55dp);
		mChildMargin = res.getDimensionPixelSize(R.dimen.t_dimen_10dp);
		// Every row shares these fixed-height params, which keeps row positions on multiples of
		// mSlideGap.
		mChildLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, minHeight);
		mChildLayoutParams.topMargin = mChildMargin;
		mChildLayoutParams.bottomMargin = mChildMargin;
		mSlideGap = mChildLayoutParams.height + mChildLayoutParams.topMargin
				+ mChildLayoutParams.bottomMargin;
		final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
	}

	public View getFocusedCategory() {
		return mFocusedCategory;
	}

	public void setAdapter(CategoryListAdapter adapter) {
		mAdapter = adapter;
		// Sets the visible row count to min(count, 8).
		if (mAdapter.getCount() < DEFAULT_VISIBLE_CATEGORY_ITEM_NUM) {
			mVisibleItemNum = mAdapter.getCount();
		} else {
			mVisibleItemNum = DEFAULT_VISIBLE_CATEGORY_ITEM_NUM;
		}
		// Rebuilds all rows on each call, so the previous selection view is dropped.
		removeAllViews();

		for (int i = 0; i < mAdapter.getCount(); i++) {
			// Passing null as the convert view means each row is newly created, with no recycling.
			CategoryListItem child = mAdapter.getView(i, null, this);
			addView(child, mChildLayoutParams);
			// The first row starts as the selected category.
			if (i == 0) {
				mSelectedCategory = child;
				mSelectedCategory.setSelected(true);
			}
		}
	}

	public CategoryListAdapter getAdapter() {
		return mAdapter;
	}

	public String getCurrentCategoryName() {
		// Reads the label shown by the selected row; this throws if the adapter had no items.
		return ((TextView) mSelectedCategory.findViewById(R.id.category_item_text)).getText()
				.toString();
	}

	/**
	 * Selects the row whose category equals the given one. If none matches, the selection stays as
	 * it was and index ends at the child count.
	 */
	public void onInitSearch(SearchCategory event) {
		if (mAdapter == null || event == null) {
			return;
		}

		int index = 0;

		for (; index < getChildCount(); index++) {
			CategoryListItem child = (CategoryListItem) getChildAt(index);
			if (event.equals(child.getCategory())) {
				if (mSelectedCategory != null && mSelectedCategory != child) {
					mSelectedCategory.setSelected(false);
				}
				mSelectedCategory = child;
				mSelectedCategory.setSelected(true);
				break;
			}
		}

		// Scrolls so the selected row is at the top, but no further than showing the last rows.
		// For example, with 12 rows, 8 visible and index 10, 12 - 10 = 2 <= 8, so index becomes 4
		// and rows 4 to 11 are shown.
		if (!isChildVisible(mSelectedCategory)) {
			if (getChildCount() - index <= mVisibleItemNum) {
				index = getChildCount() - mVisibleItemNum;
			}
			scrollTo(0, mSlideGap * index);
		}
	}

	/**
	 * Assumes a current selection exists, which setAdapter guarantees when the adapter has items.
	 */
	public void setSelectedCategory(CategoryListItem item) {
		if (mSelectedCategory != item) {
			mSelectedCategory.setSelected(false);
			mSelectedCategory = item;
			mSelectedCategory.setSelected(true);
		}
	}

	/**
	 * Blocks children from taking focus and forgets the focused row; mFocusedPosition is kept.
	 */
	public void onLoseFocus() {
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		mFocusedCategory = null;
	}

	/**
	 * Focuses the item only if it is fully visible. Otherwise only the focusability changes.
	 */
	public void onGetFocus(CategoryListItem item) {
		if (mAdapter == null || item == null) {
			return;
		}
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

		for (int i = getFirstVisibleChild(); i <= getLastVisibleChild(); i++) {
			if (getChildAt(i) == item) {
				item.requestFocus();
				mFocusedCategory = item;
				mFocusedPosition = i;
				break;
			}
		}
	}

	/**
	 * A yPosition of 0 means "focus the selected row if visible, else the first visible row". Any
	 * other value focuses the visible row whose band contains y.
	 */
	public void onGetFocus(int yPosition) {
		if(mAdapter == null || getChildCount() == 0)
			return;
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		if(yPosition != 0) {
			boolean focused = false;
			for(int i=getFirstVisibleChild(); i<=getLastVisibleChild(); ++i) {
				View child = getChildAt(i);
				// The band is shifted up by two margins. For example, top 90, height 60, margin 10
				// and scroll 0 give the range 70 to 150.
				int childTop = child.getTop()-getScrollY()-mChildMargin*2;
				int childBottom = childTop+child.getHeight()+mChildMargin*2;
				if(childTop<=yPosition && childBottom>=yPosition) {
					child.requestFocus();
					mFocusedCategory = child;
					mFocusedPosition = i;
					focused = true;
					break;
				}
			}
			// If no band contains y, focus falls back to the first visible row.
			if(!focused) {
				int firstChildIndex = getFirstVisibleChild();
				View child = getChildAt(firstChildIndex);
				if(child != null) {
					child.requestFocus();
					mFocusedCategory = child;
					mFocusedPosition = firstChildIndex;
				}
			}
		} else {
			if(isChildVisible(mSelectedCategory))
				mSelectedCategory.requestFocus();
			else {
				View child = getChildAt(getFirstVisibleChild());
				child.requestFocus();
			}
			mFocusedCategory = isChildVisible(mSelectedCategory) ? mSelectedCategory : getChildAt(getFirstVisibleChild());
			mFocusedPosition = indexOfChild(mFocusedCategory);
		}
	}

	/**
	 * A row counts as visible only when it lies fully inside the viewport after scroll and
	 * padding. For example, with height 600 and scroll 150, a row at 150 to 210 maps to 0 to 60
	 * and is visible. A null row is never visible.
	 */
	private boolean isChildVisible(View child) {
		return ((child == null) ? false : ((child.getTop() - getScrollY() - getPaddingTop() >= 0) && (child.getBottom() - getScrollY() + getPaddingBottom() <= getHeight())));
	}

	/**
	 * Returns 0 when no row is visible, so callers cannot tell that case apart from row 0 being
	 * visible.
	 */
	private int getFirstVisibleChild() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			if (isChildVisible(getChildAt(i))) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Also returns 0 when no row is visible.
	 */
	private int getLastVisibleChild() {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			if (isChildVisible(getChildAt(i))) {
				return i;
			}
		}
		return 0;
	}

	public void onKeyDown() {
		if (mAdapter == null) {
			return;
		}

		int lastVisibleChild = getLastVisibleChild();

		// Scrolls one step when rows remain below the viewport and focus is on the last or
		// second-to-last visible row. For example, with 12 rows, rows 0 to 7 visible and focus on
		// 6, the list scrolls to rows 1 to 8 and focus moves to 7.
		if (getChildCount() != lastVisibleChild + 1 && lastVisibleChild - mFocusedPosition <= 1) {
			scrollBy(0, mSlideGap);
		}

		if (mFocusedPosition + 1 != getChildCount()) {
			mFocusedCategory = getChildAt(mFocusedPosition + 1);
			if (mFocusedCategory != null) {
				mFocusedCategory.requestFocus();
				mFocusedPosition++;
			}
		} else {
			// From the last row, focus wraps to row 0 and the list scrolls back to the top.
			scrollTo(getScrollX(), 0);
			mFocusedCategory = getChildAt(0);
			if (mFocusedCategory != null) {
				mFocusedCategory.requestFocus();
				mFocusedPosition = 0;
			}
		}
	}

	public void onKeyUp() {
		if (mAdapter == null) {
			return;
		}

		int firstVisibleChild = getFirstVisibleChild();

		// Scrolls up one step when hidden rows are above and focus is on the second visible row,
		// keeping focus away from the top edge.
		if (firstVisibleChild != 0 && mFocusedPosition - firstVisibleChild == 1) {
			scrollBy(0, -mSlideGap);
		}

		if (mFocusedPosition != 0) {
			mFocusedCategory = getChildAt(mFocusedPosition - 1);
			if (mFocusedCategory != null) {
				mFocusedCategory.requestFocus();
				mFocusedPosition--;
			}
		} else {
			// From row 0, focus wraps to the last row with the last mVisibleItemNum rows in view;
			// with fewer than eight rows this offset is 0.
			scrollTo(getScrollX(), (getChildCount() - mVisibleItemNum) * mSlideGap);
			mFocusedCategory = getChildAt(getChildCount() - 1);
			if (mFocusedCategory != null) {
				mFocusedCategory.requestFocus();
				mFocusedPosition = getChildCount() - 1;
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(mFocusView == null) {
			mFocusView = FocusViewUtil.findFocusViewOfContainer(this);
		}
		if(mFocusView != null) {
			mFocusView.updateFocus();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
        // Once a drag is in progress, further moves are claimed without rechecking.
        if ((action == MotionEvent.ACTION_MOVE) && (mIsBeingDragged)) {
            return true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_MOVE: {
        	final int activePointerId = mActivePointerId;
            if (activePointerId == INVALID_POINTER) {
                // If we don't have a valid id, the touch down wasn't on
                // content.
                break;
            }

            final int pointerIndex = ev.findPointerIndex(activePointerId);
            final int x = (int) ev.getX(pointerIndex);
            final int y = (int) ev.getY(pointerIndex);
            int xDiff = Math.abs(x - mLastMotionX);
            int yDiff = Math.abs(y - mLastMotionY);
            if (yDiff > xDiff && yDiff > mTouchSlop) {
                mIsBeingDragged = true;
                mLastMotionX = x;
                mLastMotionY = y;
                ViewParent pr = getParent();
                if (pr != null) {
                    pr.requestDisallowInterceptTouchEvent(true);
                }
            }
            break;
        }

        case MotionEvent.ACTION_DOWN: {
            final int x = (int) ev.getX();
            final int y = (int) ev.getY();
            mLastMotionX = x;
            mLastMotionY = y;
            mActivePointerId = ev.getPointerId(0);
            break;
        }

        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            // Release the drag
            mIsBeingDragged = false;
            mActivePointerId = INVALID_POINTER;
            break;

        case MotionEvent.ACTION_POINTER_UP:
            onSecondaryPointerUp(ev);
            break;
        }
        return mIsBeingDragged;
	}

	/**
	 * The largest scroll offset, which shows the last rows. For example, 12 rows, 8 visible and an
	 * 80 px step give 320.
	 */
	private int computeMaxScrollY() {
		return  (getChildCount() - mVisibleItemNum) * mSlideGap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN: {
        	// Returning false on an empty list means the rest of this gesture is not delivered
        	// here.
        	if (getChildCount() == 0) {
                return false;
            }

            // Remember where the motion event started
            mLastMotionX = (int) ev.getX();
            mLastMotionY = (int) ev.getY();
            mActivePointerId = ev.getPointerId(0);
            break;
        }
        case MotionEvent.ACTION_MOVE:
            final int activePointerIndex = ev.findPointerIndex(mActivePointerId);
            final int x = (int) ev.getX(activePointerIndex);
            final int y = (int) ev.getY(activePointerIndex);
            int deltaX = mLastMotionX - x;
            int deltaY = mLastMotionY - y;
            if (Math.abs(deltaY) > Math.abs(deltaX) && !mIsBeingDragged
					&& Math.abs(deltaY) > mTouchSlop) {
				ViewParent parent = getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
				mIsBeingDragged = true;
				// When a drag first starts, the slop is subtracted so the content does not jump by
				// the slop distance. For example, a 30 px move with a 16 px slop scrolls 14 px.
				if (deltaY > 0) {
					deltaY -= mTouchSlop;
				} else {
					deltaY += mTouchSlop;
				}
			}
            if (Math.abs(deltaY) > Math.abs(deltaX) && mIsBeingDragged) {
				mLastMotionX = x;
				mLastMotionY = y;
				int maxY = computeMaxScrollY();
				// Clamps the move to 0 through maxY. For example, scrollY 300, maxY 320 and deltaY
				// 40 become a 20 px scroll.
				if (getScrollY() + deltaY < 0) {
					deltaY = 0 - getScrollY();
				}
				if (getScrollY() + deltaY > maxY) {
					deltaY = maxY - getScrollY();
				}
				scrollBy(0, deltaY);
				// Called with the current position as both old and new values, so the focus view
				// is refreshed again right after the scroll.
				onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY());
				// Pulls focus back into view if the drag moved the focused row out of sight.
				updateFocusCategory();
			}
            break;
        case MotionEvent.ACTION_UP:
            if (mIsBeingDragged) {
                mActivePointerId = INVALID_POINTER;
                mIsBeingDragged = false;
            }
            // Release and cancel both snap the scroll to a row boundary.
            onDragEnd(ev);
            break;
        case MotionEvent.ACTION_CANCEL:
            if (mIsBeingDragged && getChildCount() > 0) {
                mActivePointerId = INVALID_POINTER;
                mIsBeingDragged = false;
            }
            onDragEnd(ev);
            break;
        case MotionEvent.ACTION_POINTER_DOWN: {
            final int index = ev.getActionIndex();
            final int x1 = (int) ev.getX(index);
            final int y1 = (int) ev.getY(index);
            mLastMotionX = x1;
            mLastMotionY = y1;
            // The new pointer becomes the active one, and its position becomes the reference for
            // later moves.
            mActivePointerId = ev.getPointerId(index);
            break;
        }
        case MotionEvent.ACTION_POINTER_UP:
            onSecondaryPointerUp(ev);
            // onSecondaryPointerUp may have switched the active pointer, so the reference point is
            // reset to it to avoid a jump on the next move.
            final int index = ev.findPointerIndex(mActivePointerId);
            final int x2 = (int) ev.getX(index);
            final int y2 = (int) ev.getY(index);
            mLastMotionX = x2;
            mLastMotionY = y2;
            break;
        }
        return true;
	}

	/**
	 * Acts only when the focused view's parent is a CategoryListItem that has scrolled out of
	 * view. Focus then moves to the row just after the first visible one.
	 */
	private void updateFocusCategory() {
		if (findFocus() != null) {
			View focus = findFocus();
			if (focus.getParent() instanceof CategoryListItem) {
				if (!isChildVisible((View) focus.getParent())) {
					mFocusedPosition = getFirstVisibleChild() + 1;
					mFocusedCategory = getChildAt(mFocusedPosition);
					mFocusedCategory.requestFocus();
				}
			}
		}
	}

	private void onDragEnd(MotionEvent ev) {
		updateFocusCategory();
		// The remainder of the scroll offset over mSlideGap is the amount off a row boundary. If
		// the finger last moved down or stayed still, the list snaps back; otherwise it snaps
		// forward. For example, with an 80 px step and scrollY 250, it snaps to 240 or to 320,
		// clamped to 0 through maxY.
		int delta = getScrollY() % mSlideGap;
		if (delta != 0) {
			int deltaY;
			if (ev.getY() - mLastMotionY >= 0) {
				deltaY = -delta;
			} else {
				deltaY = mSlideGap - delta;
			}
			int maxY = computeMaxScrollY();
			if (getScrollY() + deltaY < 0) {
				scrollTo(getScrollX(), 0);
				return;
			}
			if (getScrollY() + deltaY > maxY) {
				scrollTo(getScrollX(), maxY);
				return;
			}
			scrollBy(0, deltaY);
		}
	}

	private void onSecondaryPointerUp(MotionEvent ev) {
		// Takes the index of the lifted pointer from the action bits. If that was the active
		// pointer, the other of the first two pointers takes over.
		final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId) {
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastMotionY = (int) ev.getY(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
	}

}
