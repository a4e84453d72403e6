/*
 * A TextView that shows two lines when unfocused and animates open to at most seven lines when it
 * gains focus. On the first layout after text is set, onLayout computes the expanded and collapsed
 * heights and a step of one tenth of their difference. Focus changes cancel any running task and
 * post ExpandTask or CollapseTask, which move the layout-params height one step every 10 ms until
 * it reaches the target.
 */
package com.letv.tv.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandTextView extends TextView {

	private int expandedHeight;

	private int collapsedHeight;

	int targetHeight;

	int animationStep;

	private boolean layoutDone;
	
	TextUtils.TruncateAt ellipsize;

	ExpandTask expandTask = new ExpandTask();

	CollapseTask collapseTask = new CollapseTask();

	public ExpandTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		removeCallbacks(expandTask);
		removeCallbacks(collapseTask);
		if (focused) {
			// The line limit is raised to the smaller of the line count and 7 before expanding, so
			// the taller height has lines to fill.
			setLines(getLineCount() > 7 ? 7 : getLineCount());
			targetHeight = expandedHeight;
			
			postDelayed(expandTask, 10);
		} else {
			targetHeight = collapsedHeight;
			postDelayed(collapseTask, 10);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (!layoutDone) {
			int lineHeight = getLineHeight();
			int lineCount = getLineCount();
			// With two lines or fewer, both heights are equal and the step is 0, so there is
			// nothing to animate.
			if (lineCount <= 2) {
				expandedHeight = getMeasuredHeight();
				collapsedHeight = getMeasuredHeight();
				animationStep = (expandedHeight - collapsedHeight) / 10;
			} else {
				if (lineCount <= 7) {
					expandedHeight = getMeasuredHeight();
				} else {
					// Example: line height 30 and padding 10 top and bottom with 12 lines give an
					// expanded height of 230, a collapsed height of 80 and a step of 15.
					expandedHeight = lineHeight * 7 + getPaddingTop() + getPaddingBottom();
				}
				collapsedHeight = lineHeight * 2 + getPaddingTop() + getPaddingBottom();
				// The bottom passed on to the superclass is cut to the collapsed height for this
				// first layout.
				bottom = top + collapsedHeight;

				animationStep = (expandedHeight - collapsedHeight) / 10;
				setLines(2);
			}
			layoutDone = true;
		}
		super.onLayout(changed, left, top, right, bottom);
	}
	@Override
	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		// New text makes the next layout measure the heights again.
		layoutDone = false;
	}

	private class ExpandTask implements Runnable {
		@Override
		public void run() {
			int currentHeight = getLayoutParams().height;
			// A height at or above the target stops at once.
			if (currentHeight >= targetHeight) {
				return;
			} else if (currentHeight + animationStep > targetHeight) {
				// The final step clamps to the target, so the height never overshoots it.
				getLayoutParams().height = targetHeight;
			} else {
				getLayoutParams().height = currentHeight + animationStep;
				postDelayed(this, 10);
			}

			requestLayout();
		}
	}

	private class CollapseTask implements Runnable {
		@Override
		public void run() {
			int currentHeight = getLayoutParams().height;
			if (currentHeight <= targetHeight) {
				return;
			} else if (currentHeight - animationStep < targetHeight) {
				// The final step clamps to the target, so the height never drops below it.
				getLayoutParams().height = targetHeight;
			} else {
				getLayoutParams().height = currentHeight - animationStep;
				postDelayed(this, 10);
			}

			requestLayout();
		}
	}
}
