/*
 * Shows a horizontal, scrollable row of menu cells, each a LinearLayout with an icon at child 0
 * and a WheelView at child 1; every WheelView cast relies on that layout from setItems.
 * currentIndex is the selected cell and visiblePosition is its slot among at most five visible
 * cells. Left and right keys move the selection, scroll one cell when it leaves the visible slots,
 * and report the new position through refreshSelection; up and down scroll the selected wheel.
 * onDraw layers a selected-cell background, a banner and dividers, each shifted by the leftOffset
 * that onMeasure derives. The listener is called without a null check, so setListener must come
 * first.
 */
package com.letv.wheel.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.tv.R;

import java.util.ArrayList;

public class MenuView extends HorizontalScrollView implements WheelListener {
	/**
	 * verticalMargin, itemHeight, spacing, bannerPadding and edgePadding come from dimension
	 * resources in the constructors. leftOffset is set in onMeasure and shifts every drawn
	 * position.
	 */
	private int verticalMargin, leftOffset, pageSize = 1, itemHeight, bannerPadding, spacing,
			edgePadding, lastIndex = -1, lineColor = 0x55969696,
			previousIndex, selectedBackgroundRes;
	/**
	 * currentIndex is the selected cell, in the range 0 to itemCount - 1.
	 */
	int itemWidth, currentIndex;
	/**
	 * Milliseconds per wheel step. It drops while an up or down key is held and never goes below
	 * 100.
	 */
	private int scrollDuration = 400;

	private Context context = null;
	private FrameLayout.LayoutParams containerParams = null, wheelParams = null;

	LinearLayout container = null;
	private int itemCount = 0, visibleCount = 0;
	/**
	 * Slot of the selected cell within the visible window, kept in the range 0 to visibleCount -
	 * 1.
	 */
	int visiblePosition = 0;
	/**
	 * lastTime is the time of the last repeated key event; repeatDuration adds up how long up or
	 * down has been held.
	 */
	private long lastTime = 0, repeatDuration = 0;
	private int lastKeyCode = 0, bannerResId;
	MenuCallback listener;
	/**
	 * Both bitmaps are decoded and scaled on the first draw that needs them and then cached, so
	 * changing the resource later keeps the old bitmap.
	 */
	private Bitmap selectedBackground = null, bannerBitmap = null;

	/**
	 * initialIndex is the cell that starts selected when items are built; itemLimit is the value
	 * count the first item must exceed in setItemsWithSelection.
	 */
	private int itemLimit = 0, initialIndex = 0;

	private boolean textHidden = true;

	private String overlayText = null;
	private int overlayTextSize = 0;

	/**
	 * Both constructors load the same dimensions. lastTime starts at construction, so the first
	 * repeated key event measures its interval from this point.
	 */
	public MenuView(Context context) {
		super(context);
		edgePadding = (int) getResources().getDimension(R.dimen.sidePadding);
		this.context = context;
		lastTime = System.currentTimeMillis();
		setHorizontalScrollBarEnabled(false);
		verticalMargin = (int) getResources().getDimension(
				R.dimen.verticalMargin);
		pageSize = 1;
		itemWidth = (int) getResources().getDimension(R.dimen.menuItemWidth);
		itemHeight = (int) getResources().getDimension(R.dimen.menuItemHeight);
		bannerPadding = (int) getResources().getDimension(R.dimen.bannerPadding);
		scrollDuration = 400;
		spacing = (int) getResources().getDimension(R.dimen.menuHorizontalBlank);

	}

	public MenuView(Context context, AttributeSet attrs) {
		super(context, attrs);

		edgePadding = (int) getResources().getDimension(R.dimen.sidePadding);
		this.context = context;
		lastTime = System.currentTimeMillis();
		setHorizontalScrollBarEnabled(false);
		verticalMargin = (int) getResources().getDimension(
				R.dimen.verticalMargin);
		pageSize = 1;
		itemWidth = (int) getResources().getDimension(R.dimen.menuItemWidth);
		itemHeight = (int) getResources().getDimension(R.dimen.menuItemHeight);
		bannerPadding = (int) getResources().getDimension(R.dimen.bannerPadding);
		scrollDuration = 400;
		spacing = (int) getResources().getDimension(R.dimen.menuHorizontalBlank);
	}

	/**
	 * Draws itemCount - 1 vertical lines at the cell boundaries. For example, with itemWidth 200
	 * and leftOffset 100, three items give lines at x 300 and 500, running from verticalMargin
	 * down to itemHeight.
	 */
	private void drawDividers(Canvas canvas) {

		Paint p = new Paint();
		p.setColor(0x552C2B2A);
		canvas.save();
		for (int a = 0; a < itemCount - 1; a++) {
			canvas.drawLine((a + 1) * itemWidth + leftOffset, verticalMargin, (a + 1)
					* itemWidth + leftOffset, itemHeight, p);
		}
		canvas.restore();

	}

	/**
	 * Moves the selection one cell to the right. It does nothing while the current wheel is still
	 * scrolling.
	 */
	public final void selectNext() {
		if (container != null && container.getChildCount() > 0) {
			WheelView wheel = (WheelView) ((LinearLayout) container
					.getChildAt(currentIndex)).getChildAt(1);
			if (wheel.isScrolling()) {
				return;
			}

			previousIndex = currentIndex;
			((WheelView) ((LinearLayout) container.getChildAt(currentIndex))
					.getChildAt(1)).setSelected(false);
			currentIndex++;
			// Past the last cell, the selection wraps to 0 and the view scrolls back by (itemCount
			// - 1) * itemWidth. smoothScrollBy clamps to the scroll range, so any overshoot stops
			// at the start.
			if (currentIndex >= itemCount) {
				currentIndex = 0;
				visiblePosition = 0;
				smoothScrollBy(itemWidth - (itemCount * itemWidth), 0);
				((WheelView) ((LinearLayout) container.getChildAt(currentIndex))
						.getChildAt(1)).setSelected(true);
			} else {
				((WheelView) ((LinearLayout) container.getChildAt(currentIndex))
						.getChildAt(1)).setSelected(true);
				invalidate();
				visiblePosition++;
				// Leaving the last visible slot scrolls by one cell. For example, with five
				// visible slots, moving from slot 4 to slot 5 scrolls by itemWidth and keeps the
				// slot at 4.
				if (visiblePosition > visibleCount - 1) {
					smoothScrollBy(itemWidth, 0);
					visiblePosition = visibleCount - 1;
				}
			}
		}

	}

	/**
	 * Stored as a resource id and decoded only on the first draw after it becomes nonzero.
	 */
	public final void setSelectedBackground(int background) {
		this.selectedBackgroundRes = background;
	}

	@Override
	public final void onWheelChanged(int mode, WheelView wheel) {
		// The wheel's index is its cell position, which setItems assigns.
		int index = wheel.getIndex();
		if (container == null) {
			return;
		}
		if (container.getChildCount() > 0) {
			listener.onItemSelected(mode, index);
		}

	}

	public final void setListener(MenuCallback listener) {
		this.listener = listener;
	}

	/**
	 * Rebuilds every cell from the items. At most five cells are visible, and that count sets the
	 * container width to itemWidth * visibleCount. currentIndex and visiblePosition are left
	 * unchanged here; setItemsWithSelection sets them after calling this method.
	 */
	public final void setItems(ArrayList<MenuItem> items) {
		removeAllViews();
		itemCount = items.size();

		if (itemCount > 5) {
			visibleCount = 5;

		} else {
			visibleCount = itemCount;
		}
		container = new LinearLayout(context);
		containerParams = new FrameLayout.LayoutParams(itemWidth * visibleCount, itemHeight);
		container.setLayoutParams(containerParams);
		container.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(container);
		// One params object is shared by every wheel, so all wheels get the same size.
		wheelParams = new FrameLayout.LayoutParams(
				(int) getResources().getDimension(R.dimen.wheelWidth),
				(int) getResources().getDimension(R.dimen.wheelHeight));
		for (int x = 0; x < itemCount; x++) {
			final LinearLayout cellLinearLayout = new LinearLayout(context);
			cellLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth,
					itemHeight));
			cellLinearLayout
					.setPadding(
							0,
							(int) getResources().getDimension(
									R.dimen.verticalMargin), 0, 0);

			ImageView icon = new ImageView(context);
			// An item without an icon still gets an empty, padded ImageView, which keeps the wheel
			// at child 1.
			if (items.get(x).getIcon() != null) {
				icon.setImageBitmap((items.get(x)).getIcon());
			}
			{
				icon.setPadding(
						(int) getResources().getDimension(R.dimen.iconLeft),
						(int) getResources().getDimension(R.dimen.iconTop),
						(int) getResources().getDimension(R.dimen.iconRight),
						(int) getResources()
								.getDimension(R.dimen.iconBottom));
				icon.setLayoutParams(new LinearLayout.LayoutParams((int) this
						.getResources().getDimension(R.dimen.ivIcon), itemHeight));
			}
			{
				WheelView wheel = new WheelView(context);
				wheel.setLayoutParams(wheelParams);
				wheel.setData(new WheelData((items.get(x)).getValues()));
				wheel.setCyclic(true);
				wheel.setWheelListener(this);
				wheel.setIndex(x);
				// Only the cell at initialIndex starts selected.
				if (x == initialIndex) {
					wheel.setSelected(true);
				}
				// Wheels for fewer than 4 values do not wrap; this overrides the setCyclic(true)
				// above.
				if ((items.get(x)).getValues().size() < 4) {
					wheel.setCyclic(false);
				}
				cellLinearLayout.addView(icon);
				cellLinearLayout.addView(wheel);
				container.addView(cellLinearLayout);
			}

		}
	}

	/**
	 * selection[c] is applied to wheel c, so the array must not be longer than the item list.
	 */
	public final void setItemsWithSelection(ArrayList<MenuItem> items,
			int[] selection) {
		initialIndex = 0;
		setItems(items);

		// Goes on only when there is a first item with more than itemLimit values; otherwise no
		// selection is applied and currentIndex is left as it was.
		if (initialIndex < itemCount && itemLimit < items.get(initialIndex).getValues().size()) {
			currentIndex = initialIndex;
			for (int c = 0; c < selection.length; c++) {
				WheelView wheel = (WheelView) ((LinearLayout) container
						.getChildAt(c)).getChildAt(1);
				wheel.setCurrentItem(selection[c]);
				// Non-cyclic wheels also get selectItem after setCurrentItem.
				if (!wheel.isCyclic()) {
					wheel.selectItem(selection[c]);

				}
			}

			// With currentIndex 0, the first branch holds whenever at least two cells are visible.
			// With a single visible cell the slot becomes 0 and a ScrollToSelectedTask is posted
			// to run later on the UI thread.
			if (currentIndex < visibleCount - 1) {
				visiblePosition = currentIndex;
			} else {
				visiblePosition = visibleCount - 1;

				post(new ScrollToSelectedTask(this));

			}
		}
	}

	/**
	 * values[b] is applied to wheel b for every cell, so the array needs at least as many entries
	 * as there are cells.
	 */
	public final void setValues(int[] values) {
		if (container == null) {
			return;
		}
		for (int b = 0; b < container.getChildCount(); b++) {
			WheelView w = (WheelView) ((LinearLayout) container.getChildAt(b))
					.getChildAt(1);
			w.setCurrentItem(values[b]);
			if (!w.isCyclic()) {
				w.selectItem((values)[b]);
			}
		}
		invalidate();
	}

	public final void selectPrevious() {
		if (container != null && container.getChildCount() > 0) {
			WheelView wheel = (WheelView) ((LinearLayout) container
					.getChildAt(currentIndex)).getChildAt(1);
			if (wheel.isScrolling()) {
				return;
			}

			previousIndex = currentIndex;
			((WheelView) ((LinearLayout) container.getChildAt(currentIndex))
					.getChildAt(1)).setSelected(false);
			currentIndex--;
			// Before the first cell, the selection wraps to the last one and the view scrolls
			// forward by (itemCount - 1) * itemWidth. For example, seven cells of width 200 scroll
			// by 1200, clamped to the scroll range.
			if (currentIndex < 0) {
				currentIndex = itemCount - 1;
				smoothScrollBy((itemWidth * itemCount) - itemWidth, 0);
				visiblePosition = visibleCount - 1;
				((WheelView) ((LinearLayout) container.getChildAt(currentIndex))
						.getChildAt(1)).setSelected(true);
			} else {
				((WheelView) ((LinearLayout) container.getChildAt(currentIndex))
						.getChildAt(1)).setSelected(true);

				invalidate();
				visiblePosition--;
				// Leaving slot 0 scrolls left by one cell and keeps the slot at 0.
				if (visiblePosition < 0) {
					smoothScrollBy(-itemWidth, 0);
					visiblePosition = 0;
				}
			}
		}
	}

	public final void setBannerResource(int bannerResourceId) {
		this.bannerResId = bannerResourceId;
	}

	/**
	 * Reports the selected slot to the listener. w is the width of the cell at child
	 * visiblePosition, y is that cell's screen top plus bannerPadding, and h is the banner image
	 * height. The banner is decoded on every call, so setBannerResource must already have been
	 * given a decodable image.
	 */
	public final void refreshSelection() {
		if (container == null) {
			return;
		}
		if (container.getChildCount() > 0) {
			LinearLayout l = (LinearLayout) container
					.getChildAt(visiblePosition);
			int w = l.getWidth();
			int[] coords = new int[2];
			l.getLocationOnScreen(coords);
			int h = BitmapFactory.decodeResource(getResources(), this.bannerResId)
					.getHeight();

			// For example, leftOffset 460, slot 2 and itemWidth 200 give x 860.
			int x = leftOffset + (visiblePosition * itemWidth);
			int y = coords[1] + bannerPadding;

			((WheelView) ((LinearLayout) container.getChildAt(currentIndex))
					.getChildAt(1)).getCurrentItem();
			((WheelView) ((LinearLayout) container.getChildAt(previousIndex))
					.getChildAt(1)).getCurrentItem();
			listener.onSelectionMoved(x, y, w, h);
		}
	}

	@Override
	public final void setCurrentIndex(int i) {
		currentIndex = i;
		invalidate();
	}

	@Override
	public final void onAtTop() {
		listener.onMenuAtTop();
	}

	/**
	 * Every ACTION_DOWN goes straight to this view's onKeyDown instead of the usual dispatch to a
	 * focused child; other actions take the normal path.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			return onKeyDown(event.getKeyCode(), event);
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public final void onAtBottom() {
		listener.onMenuAtBottom();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		// The selected background is scaled to one cell, itemWidth by itemHeight - verticalMargin,
		// and drawn at x = itemWidth * currentIndex + leftOffset.
		if (selectedBackgroundRes != 0) {
			canvas.save();
			try {
				if (selectedBackground == null) {
					Bitmap bmBackground = BitmapFactory.decodeResource(
							getResources(), selectedBackgroundRes);

					Matrix matrix = new Matrix();

					float scaleX = (float) itemWidth / bmBackground.getWidth();
					float scaleY = (float) (itemHeight - verticalMargin)
							/ bmBackground.getHeight();

					matrix.postScale(scaleX, scaleY);

					selectedBackground = Bitmap.createBitmap(bmBackground, 0,
							0, bmBackground.getWidth(),
							bmBackground.getHeight(), matrix, true);

				}
				canvas.drawBitmap(selectedBackground,
						(itemWidth * currentIndex) + leftOffset, verticalMargin, null);
			} catch (OutOfMemoryError e) {
				System.out.println("drawSelectedBackground Image OutOfMemory:"
						+ e.toString());
			}
			canvas.restore();

		}
		if (bannerResId != 0) {
			canvas.save();
			try {
				if (bannerBitmap == null) {
					Bitmap bmBanner = BitmapFactory.decodeResource(
							getResources(), bannerResId);

					Matrix matrix = new Matrix();

					// Scales the banner only horizontally, to the wider of two widths: the content
					// plus both side paddings, or the view width. For example, content 1000 with
					// padding 460 in a 1920 view gives 1920 divided by the image width.
					float scaleX = (float) Math.max(container != null ? container.getWidth() + (getPaddingLeft() * 2) : (itemWidth * visibleCount) + (getPaddingLeft() * 2), getWidth())
							/ bmBanner.getWidth();

					matrix.postScale(scaleX, 1);

					if (bmBanner.getWidth() > 0 && bmBanner.getHeight() > 0) {
					bannerBitmap = Bitmap.createBitmap(bmBanner, 0, 0,
							bmBanner.getWidth(), bmBanner.getHeight(), matrix,
							true);}
				}
				canvas.drawBitmap(bannerBitmap, 0, bannerPadding, null);

			} catch (OutOfMemoryError e) {
				System.out
						.println("drawBanner Image OutOfMemory:" + e.toString());
			}
			canvas.restore();

		}

		// Dividers are drawn after the background and the banner, so they appear on top of both.
		drawDividers(canvas);

		if (!textHidden) {
			Paint p = new Paint();
			p.setTextSize(overlayTextSize);
			p.setColor(Color.WHITE);
			canvas.drawText(
					overlayText,
					(this.getWidth() / 2)
							- ((overlayText.length() * overlayTextSize) / 2),
					(this.getHeight() / 2 - overlayTextSize / 2), p);
		}
	}

	/**
	 * A first press of up or down resets scrollDuration to 400 ms only when the direction has
	 * changed since the last press, and any first press clears repeatDuration. Repeated events add
	 * the time since the last repeat. Once 2000 ms have built up, each further event shortens
	 * scrollDuration by 1 ms, down to 100.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (event.getRepeatCount() == 0) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				if (lastKeyCode != KeyEvent.KEYCODE_DPAD_UP) {
					scrollDuration = 400;
				}
				lastKeyCode = keyCode;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				if (lastKeyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
					scrollDuration = 400;
				}
				lastKeyCode = keyCode;
			}
			repeatDuration = 0;
			event.startTracking();
		} else {
			long newTime = System.currentTimeMillis();
			long diffTime = newTime - lastTime;
			lastTime = newTime;
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP
					|| keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				repeatDuration += diffTime;
			}
		}
		// after a key has been held for two seconds the wheel scrolls faster
		if (repeatDuration >= 2000) {
			scrollDuration--;

			if (scrollDuration < 100) {
				scrollDuration = 100;
			}
		}

		// Center and Enter both pass the current wheel's item and the selected cell index to the
		// listener.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
			if (container != null && container.getChildCount() > 0) {

				listener.onItemSelected(((WheelView) ((LinearLayout) container
						.getChildAt(currentIndex)).getChildAt(1)).getCurrentItem(),
						currentIndex);
			}
			handled = true;
			break;
		case KeyEvent.KEYCODE_ENTER:
			if (container != null && container.getChildCount() > 0) {

				listener.onItemSelected(((WheelView) ((LinearLayout) container
						.getChildAt(currentIndex)).getChildAt(1)).getCurrentItem(),
						currentIndex);
			}
			handled = true;
			break;
		// Left and right move the selection and then report its new position through
		// refreshSelection.
		case KeyEvent.KEYCODE_DPAD_LEFT:
			selectPrevious();
			refreshSelection();
			handled = true;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			selectNext();
			refreshSelection();
			handled = true;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			if (container != null
					&& container.getChildCount() > 0) {
				WheelView wheel = (WheelView) ((LinearLayout) container
						.getChildAt(currentIndex)).getChildAt(1);
				// The scroll handler is set before every scroll. The wheel scrolls by -1 for up
				// and by 1 for down, each step lasting scrollDuration ms.
				wheel.setScrollHandler(scrollHandler);
				wheel.scroll(-1, scrollDuration);
			}
			handled = true;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (container != null
					&& container.getChildCount() > 0) {
				WheelView wheel = (WheelView) ((LinearLayout) container
						.getChildAt(currentIndex)).getChildAt(1);
				wheel.setScrollHandler(scrollHandler);
				wheel.scroll(1, scrollDuration);

			}
			handled = true;
			break;
		default:
			// Keys not handled above fall back to HorizontalScrollView's own handling.
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// leftOffset centers content that is narrower than the view; for example, a 1920 view with
		// content 1000 gets 460 on each side. Content that fills the view or is wider gets
		// edgePadding instead. The offset becomes the horizontal padding and feeds every drawn
		// position.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int myWidth = MeasureSpec.getSize(widthMeasureSpec);

		View child = getChildAt(0);

		if (child != null) {

			int realWidth = child.getMeasuredWidth();
			// center the content when it is narrower than the view
			if (realWidth < myWidth) {
				leftOffset = (myWidth - realWidth) / 2;
			} else {
				leftOffset = edgePadding;

			}
			this.setPadding(leftOffset, 0, leftOffset, 0);
			getChildAt(currentIndex);

		}
	}

	public void setScrollDuration(int scrollDuration) {
		this.scrollDuration = scrollDuration;
	}

	/**
	 * Passed to the current wheel before each up or down scroll.
	 */
	ScrollHandler scrollHandler = new DefaultScrollHandler(this);
}
