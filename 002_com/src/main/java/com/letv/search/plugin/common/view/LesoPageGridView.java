/*
 * A paged grid whose pages are dragged horizontally by touch. On release it pages forward or back
 * by velocity direction alone, and snaps to the current page when velocity is zero.
 * onInterceptTouchEvent and onTouchEvent share the pointer id, last position, drag flag and
 * velocity tracker. A drag that would run past the first or last page is handed back to the
 * parent, so an outer container can take the swipe. The scroller and paging methods are inherited
 * from DrawingOrderedPageGridView.
 */
package com.letv.search.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.letv.search.plugin.ux.view.DrawingOrderedPageGridView;

public class LesoPageGridView extends DrawingOrderedPageGridView {

	private VelocityTracker velocityTracker;
	/**
	 * -1 means no pointer is tracked. resetTouch and intercepted up or cancel events return it to
	 * -1.
	 */
	private int activePointerId = -1;
	private boolean isDragging = false;
	private int lastX, lastY;
	private int touchSlop;
	private int maxFlingVelocity;
	private int overscrollDistance;

	public LesoPageGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchConfig();
	}

	public LesoPageGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTouchConfig();
	}

	private void handlePointerUp(MotionEvent ev) {
		int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		final int pointerId = ev.getPointerId(pointerIndex);
		if (pointerId == activePointerId) {
			int newPointerIndex = pointerIndex == 0 ? 1 : 0;
			lastX = (int) ev.getX(newPointerIndex);
			lastY = (int) ev.getY(newPointerIndex);
			activePointerId = ev.getPointerId(newPointerIndex);
			if (velocityTracker != null) {
				velocityTracker.clear();
			}
		}
	}

	private void initTouchConfig() {
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		touchSlop = configuration.getScaledTouchSlop();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		overscrollDistance = configuration.getScaledOverscrollDistance();
	}

	private void ensureVelocityTracker() {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}

	/**
	 * Clears the pointer and drag state and recycles the tracker. It runs after each settled drag
	 * and when the gesture is handed to the parent.
	 */
	private void resetTouch() {
		activePointerId = -1;
		isDragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		ensureVelocityTracker();
		velocityTracker.addMovement(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (getChildCount() == 0) {
				return false;
			}
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = (int) event.getX();
			lastY = (int) event.getY();
			activePointerId = event.getPointerId(0);
			break;
		case MotionEvent.ACTION_MOVE:
			final int activePointerIndex = event.findPointerIndex(activePointerId);
			// The index is -1 when the active pointer is not in this event, for example after
			// resetTouch; such moves are skipped.
			if (activePointerIndex == -1) {
				break;
			}
			final int x = (int) event.getX(activePointerIndex);
			final int y = (int) event.getY(activePointerIndex);
			int deltaX = lastX - x;
			int deltaY = lastY - y;
			if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > touchSlop) {
				// 首页右滑或末页左滑时交给父容器处理
				if (getCurrentPage() == 0 && x - lastX > 0 || getCurrentPage() == getPageCount() - 1 && x - lastX < 0) {
					final ViewParent parent0 = getParent();
					if (parent0 != null) {
						parent0.requestDisallowInterceptTouchEvent(false);
					}
					resetTouch();
					return false;
				}
				final ViewParent parent = getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
				isDragging = true;
				// The slop is subtracted so the content does not jump by it.
				deltaX = deltaX > 0 ? deltaX - touchSlop : deltaX + touchSlop;
			}
			if (isDragging) {
				lastX = x;
				lastY = y;
				final int oldX = getScrollX();
				final int oldY = getScrollY();
				// The scroll range is the width times the page count. Example: width 1000 with 3
				// pages allows 0..3000 plus overscroll.
				int range = getWidth() * getPageCount();
				if (overScrollBy(deltaX, 0, getScrollX(), 0, range, 0, overscrollDistance, 0, true)) {
					velocityTracker.clear();
				}
				onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isDragging) {
				final VelocityTracker vt = velocityTracker;
				vt.computeCurrentVelocity(1000, maxFlingVelocity);
				int initialVelocityX = (int) vt.getXVelocity(activePointerId);
				// Any nonzero velocity changes page, with no minimum fling speed. Example: +5 px/s
				// goes to the previous page. With no children and nonzero velocity, nothing moves.
				if (getChildCount() > 0 && initialVelocityX != 0) {
					int direction = initialVelocityX > 0 ? 16: 1;
					if (direction == 16) {
						scrollToPreviousPage();
					}else{
						scrollToNextPage();
					}
				} else if (initialVelocityX == 0) {
					scrollToPage(getCurrentPage());
				}
				resetTouch();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (isDragging && getChildCount() > 0) {
				int cancelVelocityX = (int) velocityTracker.getXVelocity(activePointerId);
				// Cancel settles like up: nonzero velocity pages by its direction and zero snaps
				// back.
				if (cancelVelocityX != 0) {
					int direction = cancelVelocityX > 0 ? 16 : 1;
					if (direction == 16) {
						scrollToPreviousPage();
					}else{
						scrollToNextPage();
					}
				} else {
					scrollToPage(getCurrentPage());
				}
				resetTouch();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			handlePointerUp(event);
			break;
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// Once dragging, plain move actions are taken without further checks.
		if ((action == MotionEvent.ACTION_MOVE) && (isDragging)) {
			return true;
		}
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE:
			if (activePointerId != -1) {
				final int poniterIndex = ev.findPointerIndex(activePointerId);
				final int x = (int) ev.getX(poniterIndex);
				final int y = (int) ev.getY(poniterIndex);
				final int currentX = x;
				int diffX = Math.abs(currentX - lastX);
				int diffY = Math.abs(y - lastY);
				if (diffX >= diffY) {
					if (diffX > touchSlop) {
						// At the first or last page, a swipe outward lets the parent intercept
						// again, and no drag starts here.
						if (getCurrentPage() == 0 && x - lastX > 0) {
							if (getParent() != null) {
								getParent().requestDisallowInterceptTouchEvent(false);
							}
						}else if(getCurrentPage() == getPageCount() - 1 && x - lastX < 0){
							if (getParent() != null) {
								getParent().requestDisallowInterceptTouchEvent(false);
							}
						}else {
							isDragging = true;
							lastX = x;
							lastY = y;
							ensureVelocityTracker();
							velocityTracker.addMovement(ev);
							if (getParent() != null) {
								getParent().requestDisallowInterceptTouchEvent(true);
							}
						}
					}
				}
			}
			break;
		case MotionEvent.ACTION_DOWN:
			final int[] location = new int[2];
			getLocationOnScreen(location);
			// Reads only the on-screen x of this view's left edge. When it is 0 and there are
			// several pages, the parent is barred from intercepting this gesture.
			if (location[0] == 0 && getPageCount() > 1 && getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			final int x = (int) ev.getX();
			final int y = (int) ev.getY();
			lastX = x;
			lastY = y;
			activePointerId = ev.getPointerId(0);
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			} else {
				velocityTracker.clear();
			}
			velocityTracker.addMovement(ev);
			// A down while the scroller is still running is taken as a drag at once.
			isDragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			isDragging = false;
			activePointerId = -1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			final int pIndex = ev.getActionIndex();
			lastX = (int) ev.getX(pIndex);
			lastY = (int) ev.getY(pIndex);
			activePointerId = ev.getPointerId(pIndex);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			handlePointerUp(ev);
			// handlePointerUp may switch the active pointer, so the last position is re-read from
			// it.
			lastX = (int) ev.getX(ev.findPointerIndex(activePointerId));
			lastY = (int) ev.getY(ev.findPointerIndex(activePointerId));
			break;
		}
		return isDragging;
	}
}
