/*
 * A horizontal scroll view that drags its child by touch but never flings by itself. When a drag
 * ends, it reports the direction and speed class of the release to a ScrollPositionListener, which
 * decides what happens next. onInterceptTouchEvent and onTouchEvent share the active pointer id,
 * last position, drag flag and velocity tracker. The intercept path takes the stream once a
 * horizontal move passes the touch slop; onTouchEvent then moves the content with overScrollBy and
 * classifies the release. Code-driven moves go through slideTo, which starts the Scroller and
 * signals the handler. Key scrolling and focus-driven scrolling are switched off, and each scroll
 * change refreshes the focus highlight.
 */
package com.letv.search.plugin.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScaleHorizontalScrollView;
import com.letv.core.util.FocusViewUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.search.plugin.R;

public class LesoHorizontalScrollView extends ScaleHorizontalScrollView {
	private final Logger2 logger = new Logger2("DetailScrollView");
	
	/**
	 * slideTo sends it message 0 after each new Scroller run starts, removing any pending one
	 * first so at most one is queued from there.
	 */
	private final Handler handler = new LesoScrollHandler(this);
	
	/**
	 * Built in init with an accelerate-decelerate curve. slideTo restarts it, a touch down aborts
	 * a run in progress, and whether it is finished decides if a new touch starts out dragging.
	 */
	protected Scroller scroller;
	private VelocityTracker velocityTracker;
	/**
	 * -1 means no pointer is tracked. It is set on down, moved to the remaining finger by
	 * handlePointerUp, and reset on up or cancel.
	 */
	private int activePointerId = -1;
	private boolean isDragging = false;
	/**
	 * Position of the active pointer at the last handled event, so each move's delta counts only
	 * from there. Both touch paths update it.
	 */
	private int lastX, lastY;
	private int touchSlop;
	private int maxFlingVelocity;
	private int minFlingVelocity;
	private int overscrollDistance;
	/**
	 * Read once in init through the overridable getPageWidth. Because init runs in the
	 * constructor, an override runs before the subclass's own fields are assigned. Only slideTo
	 * uses it, to scale the animation time.
	 */
	private int pageWidth;
	
	private ScrollPositionListener scrollListener;
	/**
	 * Cached after the first successful lookup. While it stays null, the lookup is repeated on
	 * each scroll change and in slideTo.
	 */
	private AbsFocusView focusView;

	public LesoHorizontalScrollView(Context context) {
		super(context);
		init();
	}

	public LesoHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LesoHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		pageWidth = getPageWidth();
		scroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
		
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		// All four values come from ViewConfiguration already scaled to the display density.
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		overscrollDistance = configuration.getScaledOverscrollDistance();
	}
	
	/** The page width, from the plugin's own table; a host's subclass reads the host's. */
	protected int getPageWidth() {
		return getContext().getResources().getDimensionPixelSize(R.dimen.dp_2100);
	}

	public final void setScrollListener(ScrollPositionListener sListener) {
		scrollListener = sListener;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// onTouchEvent also calls this directly after each drag step, so the highlight follows the
		// finger as well as animated scrolls.
		if (focusView != null) {
			focusView.updateFocusRect();
		}else{
			focusView = FocusViewUtils.findFocusView(this);
			if (focusView != null) {
				focusView.updateFocusRect();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Obtained lazily, because a gesture can reach this method without the intercept path
		// having created a tracker. Every event, including the down, is recorded.
		ensureVelocityTracker();
		velocityTracker.addMovement(ev);
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// With no child, returning false on the down declines the gesture, so its later events
			// do not come here.
			if (getChildCount() == 0) {
				return false;
			}
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = (int) ev.getX();
			lastY = (int) ev.getY();
			activePointerId = ev.getPointerId(0);
			break;
		case MotionEvent.ACTION_MOVE:
			final int activePointerIndex = ev.findPointerIndex(activePointerId);
			final int x = (int) ev.getX(activePointerIndex);
			final int y = (int) ev.getY(activePointerIndex);
			int deltaX = lastX - x;
			int deltaY = lastY - y;
			// A drag begins only when horizontal movement outweighs vertical and exceeds the slop.
			// The slop is then subtracted so the content does not jump. Example: slop 8 and deltaX
			// 20 scroll by 12.
			if (!isDragging && Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > touchSlop) {
				final ViewParent parent = getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}
				isDragging = true;
				deltaX = deltaX > 0 ? deltaX - touchSlop : deltaX + touchSlop;
			}
			if (isDragging) {
				lastX = x;
				lastY = y;
				final int oldX = getScrollX();
				final int oldY = getScrollY();
				int range = 0;
				if (getChildCount() > 0) {
					// Scrollable width is the child's width minus the inner width, floored at 0.
					// Example: child 3000, view 1920, no padding gives 1080.
					range = Math.max(0, getChildAt(0).getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
				}
				// overScrollBy clamps the move to 0..range, allowing overscrollDistance of slack.
				// When it reports clamping, the recorded samples are dropped so velocity restarts
				// from the edge.
				if (overScrollBy(deltaX, 0, getScrollX(), 0, range, 0, overscrollDistance, 0, true)) {
					velocityTracker.clear();
				}
				onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isDragging) {
				final VelocityTracker vt = velocityTracker;
				// Velocity in pixels per second, capped at maxFlingVelocity.
				vt.computeCurrentVelocity(1000, maxFlingVelocity);
				int xVelocity = (int) vt.getXVelocity(activePointerId);
				// Positive velocity gives direction 16, negative gives 1. Faster than
				// minFlingVelocity calls onPositionChanged, otherwise onPositionSelected; zero
				// calls onPositionSelected(0). Example: -3000 with a minimum of 50 calls
				// onPositionChanged(1). With no child and nonzero velocity, nothing is reported.
				if (getChildCount() > 0 && scrollListener != null && xVelocity != 0) {
					int direction = xVelocity > 0 ? 16: 1;
					if (Math.abs(xVelocity) > minFlingVelocity) {
						scrollListener.onPositionChanged(direction);
					}else{
						scrollListener.onPositionSelected(direction);
					}
				}else if (scrollListener != null && xVelocity == 0) {
					scrollListener.onPositionSelected(0);
				}
				// Reset happens only after a real drag. A tap that never passed the slop leaves
				// the tracker for the next gesture to reuse.
				activePointerId = -1;
				isDragging = false;
				recycleVelocityTracker();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (isDragging && getChildCount() > 0) {
				int cancelVelocityX = (int) velocityTracker.getXVelocity(activePointerId);
				// Cancel never calls onPositionChanged. Any nonzero velocity is reported only as a
				// selection in its direction.
				if (scrollListener != null && cancelVelocityX != 0) {
					int direction = cancelVelocityX > 0 ? 16 : 1;
					scrollListener.onPositionSelected(direction);
				}else if (scrollListener != null && cancelVelocityX == 0) {
					scrollListener.onPositionSelected(0);
				}
				activePointerId = -1;
				isDragging = false;
				recycleVelocityTracker();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			handlePointerUp(ev);
			break;
			
		}
		// Every event after an accepted down is consumed.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// Once dragging, moves are taken without further checks. The raw action is compared, so
		// this shortcut applies only to plain single-pointer move actions.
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
				// Unlike onTouchEvent, no slop is subtracted here. lastX is reset to the current
				// point, so the first move in onTouchEvent continues from it.
				if (diffX >= diffY) {
					if (diffX > touchSlop) {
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
			break;
		case MotionEvent.ACTION_DOWN:
			final int x = (int) ev.getX();
			final int y = (int) ev.getY();
			boolean contained = false;
			if (getChildCount() > 0) {
				int scrollX = getScrollX();
				View child = getChildAt(0);
				// Hit test against the child shifted by the scroll. Example: child spanning
				// 0..3000, scrollX 1000 and x 500 gives -1000 <= 500 < 2000, so the point is
				// inside.
				contained = ((y >= child.getTop()) && (y < child.getBottom())
							&& (x >= child.getLeft()- scrollX) 
							&& (x < child.getRight() - scrollX));
			}
			if (!contained) {
				isDragging = false;
				recycleVelocityTracker();
			}else{
				lastX = x;
				lastY = y;
				activePointerId = ev.getPointerId(0);
				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				}else{
					velocityTracker.clear();
				}
				velocityTracker.addMovement(ev);
				// If a slideTo animation is still running, the down is intercepted at once so the
				// finger catches the content.
				isDragging = !scroller.isFinished();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			isDragging = false;
			activePointerId = -1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// The newest finger becomes the active pointer.
			final int pIndex = ev.getActionIndex();
			lastX = (int) ev.getX(pIndex);
			lastY = (int) ev.getY(pIndex);
			activePointerId = ev.getPointerId(pIndex);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			handlePointerUp(ev);
			// handlePointerUp may switch pointers, so the last position is re-read from whichever
			// pointer is now active.
			lastX = (int) ev.getX(ev.findPointerIndex(activePointerId));
			lastY = (int) ev.getY(ev.findPointerIndex(activePointerId));
			break;
		}
		return isDragging;
	}

	private void handlePointerUp(MotionEvent ev) {
		// Decodes the lifted pointer's index from the action bits. If it was the active pointer,
		// tracking moves to index 1 when index 0 lifts and to index 0 otherwise, and velocity is
		// cleared so samples from the two fingers do not mix.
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

	private void ensureVelocityTracker() {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
	}

	private void recycleVelocityTracker() {
		if (velocityTracker != null) {
			// Returns the tracker to the shared pool. The field is nulled so ensureVelocityTracker
			// obtains a fresh one.
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	@Override
	protected boolean onRequestFocusInDescendants(int direction,
			Rect previouslyFocusedRect) {
		// Returns true without calling super, so a focus request on this view is never forwarded
		// into a child through this method.
		return true;
	}

	@Override
	public boolean executeKeyEvent(KeyEvent event) {
		// The base class turns arrow and page keys into scrolling here. Returning false leaves
		// every key unhandled by this view.
		return false;
	}

	/**
	 * smooth scroll to 
	 * 
	 * @param scrollX
	 */
	public final void slideTo(int scrollX) {
		logger.debug("slideTo: " + scrollX);
		int curScrollX = getScrollX();
		if (curScrollX == scrollX) {
			return;
		}
		if (focusView == null) {
			focusView = FocusViewUtils.findFocusView(this);
		}
		int dx = scrollX - curScrollX;
		// One pageWidth of travel takes 1000 ms, capped at 800. Example: pageWidth 1000 with dx
		// 400 gives 400 ms, and dx 1500 is capped to 800.
		int duration = (int) (Math.abs(dx) * 1.0F / pageWidth * 1000.0F);
		if (duration > 800) {
			duration = 800;
		}
		// Stops any earlier run before starting from the current offset. The y offset and delta
		// stay 0.
		scroller.forceFinished(true);
		scroller.startScroll(curScrollX, 0, dx, 0, duration);
		handler.removeMessages(0);
		handler.sendEmptyMessage(0);
	}

	@Override
	protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
		logger.debug("computeScrollDeltaToGetChildRectOnScreen");
		// Returning 0 stops the base class from scrolling a focused or requested child rectangle
		// into view. Position changes only through drags and slideTo.
		return 0;
	}

}
