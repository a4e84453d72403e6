/*
 * Builds a horizontally scrolling settings menu from an ISettingsManager, with one column per
 * available key. Each column is a LinearLayout whose children are the key icon (index 0), a
 * WheelView listing the value names (index 1) and a prompt icon (index 2); the rest of the class
 * reaches into columns by those indices. dispatchKeyEvent only consumes key-downs, so up/down
 * scroll the selected wheel, left/right move columnIndex and pos and page-scroll, and enter
 * commits the wheel's item through set() on key-up. attachFocusView must run before the view draws
 * with data or detaches, and setDataSource before any key or mouse handling, since both read the
 * shared fields.
 */
package com.letv.tv.activity.playactivity.controllers.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleHorizontalScrollView;
import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.Utils;
import com.letv.tv.activity.playactivity.controllers.core.ViewType;
import com.letv.tv.menuview.WheelView;
import com.letv.tv.menuview.adapter.ArrayWheelAdapter;
import com.letv.tv.menuview.listener.HandlerScrollInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint warning is suppressed because the draw helpers allocate a Paint and arrays on every
 * onDraw.
 */
@SuppressLint("DrawAllocation")
public class SettingsView extends ScaleHorizontalScrollView implements ISettingsManager.ISettingsView, WheelView.OnMouseClickDownListener{

	/**
	 * Columns visible at once. It is also the page size for left/right scrolling and the value
	 * count below which a wheel is made non-cyclic.
	 */
	private static final int MAX_DISPLAY_COLUMN = 4;
	/**
	 * Wheels with fewer items than this stop at their ends on up/down instead of wrapping. This
	 * matches the non-cyclic rule, since both limits are 4.
	 */
	private static final int MAX_DISPLAY_ROW = 4;
	private Context context = null;
	/**
	 * Passed to wheel.scroll on each up/down press; it can be changed by setScrollDuration.
	 */
	private int scrollDuration = 200;
	private LinearLayout container = null;
	private int totleCount = 0;// 总数
	/**
	 * Equals min(totleCount, MAX_DISPLAY_COLUMN) and sets the container width to that many column
	 * widths.
	 */
	private int displayCount = 0;// 当前展示在布局中数量
	/**
	 * Index of the selected column, used both into container children and into getAvailableKeys().
	 * Left/right keep it within 0..totleCount-1.
	 */
	private int columnIndex = 0;
	private int lastColumnIndex = 0;
	/**
	 * Slot of the selected column inside the visible window, from 0 to displayCount-1. When a key
	 * pushes it outside that range, the view scrolls by a page.
	 */
	private int pos = 0;
	private final int defaultRow = 0;
	private int defaultCol = 0;
	/**
	 * Computed in onMeasure and reused as the x offset of the split lines.
	 */
	private int padding;
	private final boolean hasValue = true;
	private final String noValueMsg = null;
	private final int noValueTextSize = 0;
	private final Bitmap selectedBgBitmap = null;
	/**
	 * Decoded once on first use in getFocusLocation; only its height is used, as the focus
	 * rectangle height.
	 */
	private Bitmap bannerBitmap = null;
	private AbsFocusView mFocusView;

	public SettingsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setHorizontalScrollBarEnabled(false);
	}

	public SettingsView(Context context) {
		super(context);
		this.context = context;
		setHorizontalScrollBarEnabled(false);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public LinearLayout getContainer() {
		return container;
	}

	/**
	 * Field initializers run after the super constructor returns, so getResources() is usable here
	 * and in the dimension fields below.
	 */
	private final Resources mResources = getResources();
	private final int[] iconMargin = new int[]{(int)mResources.getDimension(R.dimen.dimen_18dp),(int)mResources.getDimension(R.dimen.dimen_82dp),(int)mResources.getDimension(R.dimen.dimen_10dp),(int)mResources.getDimension(R.dimen.dimen_160dp)};//左、上、右、下
	/**
	 * Prompt icon margins in the same left, top, right, bottom order as the icon margins above.
	 */
	private final int[] vipIconPadding = new int[]{(int)mResources.getDimension(R.dimen.dimen_035dp),(int)mResources.getDimension(R.dimen.dimen_89dp),(int)mResources.getDimension(R.dimen.dimen_5dp),(int)mResources.getDimension(R.dimen.dimen_160dp)};
	/**
	 * Fallback horizontal padding, used when the content is at least as wide as this view.
	 */
	private final int dimen_56_7 = (int)mResources.getDimension(R.dimen.dimen_50dp);
	private final int dimen_13_3 = (int)mResources.getDimension(R.dimen.dimen_13_3dp);
	private final int bannerMarginTop = (int)mResources.getDimension(R.dimen.dimen_77dp);
	private final int childWidth = (int)mResources.getDimension(R.dimen.dimen_263dp);
	private final int childHeight = (int)mResources.getDimension(R.dimen.dimen_306dp);
	private final int wheelViewWidth = (int)mResources.getDimension(R.dimen.dimen_156_7dp);
	private final int wheelViewHeight = (int)mResources.getDimension(R.dimen.dimen_306dp);
	private final int iconWidth = (int)mResources.getDimension(R.dimen.dimen_57dp);
	private final int iconHeight = (int)mResources.getDimension(R.dimen.dimen_50dp);
	private final int vipIconWidth = (int)mResources.getDimension(R.dimen.dimen_40dp);
	private final int vipIconHeight = (int)mResources.getDimension(R.dimen.dimen_34dp);
	
	/**
	 * Centers the columns: when the container is narrower than the available width, half the gap
	 * goes on each side. Example: width 1200 and content 1052 give padding 74 on both sides.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.getSize(widthMeasureSpec);
		View v = getChildAt(0);
		if (null != v) {
			int h = v.getMeasuredWidth();
			if (h < w) {
				this.padding = (w - h) / 2;
			} else {
				this.padding = dimen_56_7;
			}
			this.setPadding(padding, 0, padding, 0);
			getChildAt(columnIndex);
		}
	}

	/**
	 * Discards all existing views and rebuilds every column from the manager. The child order
	 * icon, wheel, prompt icon must stay as is, because other methods fetch children by index 0, 1
	 * and 2.
	 */
	private void setDataSource(ISettingsManager settings) {
		removeAllViews();
		SettingKey[] key = settings.getAvailableKeys();
		totleCount = key.length;
		if (totleCount > MAX_DISPLAY_COLUMN) {
			displayCount = MAX_DISPLAY_COLUMN;
		} else {
			displayCount = totleCount;
		}
		container = new ScaleLinearLayout(context);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(childWidth
				* displayCount, childHeight);
		container.setLayoutParams(layoutParams);
		container.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(container);
		// One LayoutParams instance is shared by every wheel.
		layoutParams = new FrameLayout.LayoutParams(wheelViewWidth, wheelViewHeight);
		for (int i = 0; i < totleCount; i++) {
			LinearLayout linear =  new ScaleLinearLayout(context);
			LinearLayout.LayoutParams  linearLayoutParams = new  LinearLayout.LayoutParams(childWidth, childHeight);
			linear.setLayoutParams(linearLayoutParams);
			ImageView img = new ScaleImageView(context);
			// An icon id of 0 means the key has no icon, so the image stays empty.
			if(key[i].icon != 0) {
				img.setImageResource(key[i].icon);
			}
			linearLayoutParams = new  LinearLayout.LayoutParams(iconWidth, iconHeight);
			linearLayoutParams.leftMargin = iconMargin[0];
			linearLayoutParams.topMargin = iconMargin[1];
			linearLayoutParams.rightMargin = iconMargin[2];
			linearLayoutParams.bottomMargin = iconMargin[3];
			img.setLayoutParams(linearLayoutParams);
			WheelView wheel = new WheelView(context);
			wheel.setLayoutParams(layoutParams);
			ArrayList<String> items = new ArrayList<String>();
			ISettingsValue[] e = settings.getAvailableValues(key[i]);
			for (ISettingsValue v : e) {
				items.add(v.getName(getResources()));
			}
			wheel.setAdapter(new ArrayWheelAdapter<String>(items));
			wheel.setCyclic(true);
			wheel.setOnMouseClickDownListener(this);
			// Lets onMouseClickDown map a clicked wheel back to its key index.
			wheel.setColumnIndex(i);
			if (i == defaultCol) {
				wheel.setSelected(true);
			}
			// Only wheels with at least four values stay cyclic. For example, a key with three
			// values gets a wheel that stops at both ends.
			if (settings.getAvailableValues(key[i]).length < MAX_DISPLAY_COLUMN) {
				wheel.setCyclic(false);
			}
			linear.addView(img);
			linear.addView(wheel);
			handlerPromptImage(linear, settings.get(key[i]));
			container.addView(linear);
		}
	}
	
	/**
	 * Adds the third child of a column, showing the prompt icon of the given value. INVISIBLE
	 * rather than GONE keeps its space reserved, so the layout does not shift when the icon
	 * appears later.
	 */
	private void handlerPromptImage(LinearLayout linear, ISettingsValue iSettingsValue) {
		Logger.print("SettingsView", "handlerDrawVip");
		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams  layoutParams = new  LinearLayout.LayoutParams(vipIconWidth, vipIconHeight);
		layoutParams.leftMargin = vipIconPadding[0];
		layoutParams.topMargin = vipIconPadding[1];
		layoutParams.rightMargin = vipIconPadding[2];
		layoutParams.bottomMargin = vipIconPadding[3];
		imageView.setLayoutParams(layoutParams);
		if(iSettingsValue.getPromptIcon() != 0) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(iSettingsValue.getPromptIcon());
		} else {
			imageView.setVisibility(View.INVISIBLE);
		}
		linear.addView(imageView);
	}
	
    /**
     * Unlike the other prompt-icon updates, hiding here uses GONE, which also drops the icon's
     * space. Needs the container built by setDataSource.
     */
    public void showSelectedPromptImage(boolean isShow) {
        View view = ((ViewGroup) container.getChildAt(columnIndex)).getChildAt(2);
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

	public int getSelectedColumnPosition() {
		return columnIndex;
	}

	/**
	 * Set only when the manager also implements OnRequestDismissListener; otherwise commits happen
	 * without dismissing and auto-hide is not postponed.
	 */
	private OnRequestDismissListener mDismissListener = null;
	/**
	 * Builds the columns, then selects the default column and sets each wheel to the key's current
	 * value. If the default column is out of range or its key has no values, it returns before
	 * moving any wheel or changing columnIndex. The short-circuit ensures
	 * key[defaultColumnPosition] is only read when the index is below totleCount.
	 */
	@Override
	public void setDataSource(ISettingsManager settings,
			int defaultColumnPosition) {
		this.defaultCol = defaultColumnPosition;
		setDataSource(settings);
		mSettingsManager = settings;
		if (settings instanceof OnRequestDismissListener) {
			mDismissListener = (OnRequestDismissListener) settings;
		}
		SettingKey[] key = settings.getAvailableKeys();
		if (this.defaultCol >= totleCount || settings.getAvailableValues(key[defaultColumnPosition]).length <= 0) {
			return;
		}
		columnIndex = this.defaultCol;
		for (int i = 0; i < key.length; i++) {
			ISettingsValue[] value = settings.getAvailableValues(key[i]);
			WheelView wheel = (WheelView) ((LinearLayout) container
					.getChildAt(i)).getChildAt(1);
			int position = Utils.indexInArray(value, settings.get(key[i]));
			// A negative index from the lookup falls back to the first item.
			if (position < 0) {
				position = 0;
			}
			wheel.setCurrentItem(position);
			// Non-cyclic wheels need the position passed again through setUnCyclicItem.
			if (!wheel.isCyclic()) {
				wheel.setUnCyclicItem(position);
			}
		}
		// A default column before the last visible slot needs no scroll. Otherwise it is placed in
		// the last slot and the view scrolls after layout by the excess. Example: 6 columns with
		// default 5 give pos 3 and a scroll of (5-3)*childWidth.
		if (columnIndex < displayCount - 1) {
			pos = columnIndex;
		} else {
			pos = displayCount - 1;
			post(new Runnable() {
				public void run() {
					scrollBy(childWidth * (columnIndex - pos), 0);
				}
			});
		}
	}

	/**
	 * The banner is drawn only when a background resource id was set. The focus rectangle is
	 * recomputed on every draw.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bannerBgResId != 0) {
			drawBanner(canvas);
		}
		drawSplitLine(canvas);
		getFocusLocation();
	}

	/**
	 * 画分割线
	 */
	private void drawSplitLine(Canvas canvas) {
		// Draws totleCount-1 vertical dividers, one at each boundary between adjacent columns. The
		// line after column i sits at x = (i+1)*childWidth + padding and runs from dimen_13_3 down
		// to childHeight.
		Paint mPaint = new Paint();
		mPaint.setColor(0x552C2B2A);
		canvas.save();
		for (int i = 0; i < totleCount - 1; i++) {
			canvas.drawLine( (i + 1) * childWidth
					+ padding, dimen_13_3, (i + 1) * childWidth
					+ padding, childHeight, mPaint);
		}
		canvas.restore();
	}

	/**
	 * 画底
	 */
	private void drawBanner(Canvas canvas) {
		// Highlights the selected column: its icon is swapped to maskicon, its wheel text turns
		// black, and a rectangle dimen_60_6dp tall is drawn at bannerMarginTop from the column's
		// on-screen x. The left and right handlers undo the icon and color when the selection
		// moves. Any exception is printed and the canvas is still restored.
		canvas.save();
		try {
			LinearLayout layout = (LinearLayout) container.getChildAt(columnIndex);
			if(layout != null){
				if (layout.getChildCount() > 0 && mSettingsManager.getAvailableKeys().length > columnIndex) {
					ImageView image = (ImageView) layout.getChildAt(0);
					image.setImageResource(mSettingsManager.getAvailableKeys()[columnIndex].maskicon);
					image.invalidate();
				}
				
				if (layout.getChildCount() > 1) {
					WheelView wheel = (WheelView) layout.getChildAt(1);
					wheel.setFocousTextColor(getResources().getColor(R.color.black));
					wheel.invalidate();
				}
				invalidate();
				int[] location = new int[2];
				layout.getLocationOnScreen(location);
				int x = location[0];// 横坐标
				Paint mPaint = new Paint();
				mPaint.setColor(getResources().getColor(
						R.color.color_e6ffffff));
				canvas.drawRect(x, bannerMarginTop, (x + childWidth),
						(bannerMarginTop + (int) getResources().getDimension(R.dimen.dimen_60_6dp)),
						mPaint);
			}
		} catch (Exception e) {
			System.out.println("drawBanner Image OutOfMemory:" + e.toString());
		}
		canvas.restore();
	}

	/**
	 * Passed to the selected wheel through setHand on up/down. When called, it reads the wheel's
	 * current item and updates the column's prompt icon to that value's prompt icon, hiding it
	 * when the id is 0.
	 */
	private final HandlerScrollInterface hand =  new HandlerScrollInterface() {
		@Override
		public void handlerIt() {
			if (container != null && container.getChildCount() > 0) {
				WheelView wheel = (WheelView) ((LinearLayout) container
						.getChildAt(columnIndex)).getChildAt(1);
				int item = wheel
						.getCurrentItem();
				int col = columnIndex;
				SettingKey key = mSettingsManager
						.getAvailableKeys()[col];
				ISettingsValue value = mSettingsManager
						.getAvailableValues(key)[item];
				ImageView v = (ImageView) ((LinearLayout) container
						.getChildAt(columnIndex)).getChildAt(2);
				if(value.getPromptIcon() != 0) {
					v.setImageResource(value.getPromptIcon());
					v.setVisibility(View.VISIBLE);
				} else {
					v.setVisibility(View.INVISIBLE);
				}
			}
		}
	};
	
	private ISettingsManager mSettingsManager = null;
	/**
	 * 上键
	 * 
	 */
	private void upKeyPressed(HandlerScrollInterface hand) {
		int row;
		if (container != null && container.getChildCount() > 0) {
			WheelView wheel = (WheelView) ((LinearLayout) container
					.getChildAt(columnIndex)).getChildAt(1);
			wheel.setHand(hand);
			if (wheel
					.getAdapter().getItemsCount() < MAX_DISPLAY_ROW
					&& wheel.getCurrentItem() == 0) {
				return;
			}
			row = -1;
			wheel.scroll(row,
					scrollDuration);
		}
	}

	/**
	 * 下键
	 * 
	 */
	private void downKeyPressed(HandlerScrollInterface hand) {
		int row;
		if (container != null && container.getChildCount() > 0) {
			WheelView wheel = (WheelView) ((LinearLayout) container
					.getChildAt(columnIndex)).getChildAt(1);
			wheel.setHand(hand);
			if(wheel
					.getAdapter().getItemsCount() < MAX_DISPLAY_ROW
					&& wheel.getCurrentItem()==  (wheel.getAdapter().getItemsCount() - 1)){
				return;
			}
			row = 1;
			wheel.scroll(row,
					scrollDuration);
		}
	}

	/**
	 * 左键
	 * 
	 */
	private void leftKeyPressed() {
		if (container != null && container.getChildCount() > 0) {
			if (((WheelView) ((LinearLayout) container
					.getChildAt(columnIndex)).getChildAt(1))
					.isScrollingPerformed()) {
				return;
			}
			lastColumnIndex = columnIndex;
			WheelView wheel = (WheelView) ((LinearLayout) container
					.getChildAt(columnIndex)).getChildAt(1);
			wheel.setSelected(false);
			wheel.setFocousTextColor(getResources().getColor(R.color.white));
			wheel.invalidate();
			
			ImageView image = (ImageView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(0);
			image.setImageResource(mSettingsManager.getAvailableKeys()[columnIndex].icon);
			columnIndex--;
			if (columnIndex < 0) {
				columnIndex++;
			} else {
				((WheelView) ((LinearLayout) container
						.getChildAt(columnIndex)).getChildAt(1))
						.setSelected(true);
				pos--;
				// Leaving the window on the left scrolls back by one page and puts the selection
				// in the last slot. Near the start it scrolls only columnIndex+1 widths instead.
				// Example: moving from 4 to 3 gives 3+1=4, so it scrolls 4 widths and pos becomes
				// 3.
				if (pos < 0) {
					int mDxDistance = 0;
					if ((columnIndex + 1) >= MAX_DISPLAY_COLUMN) {
						mDxDistance = childWidth
								* MAX_DISPLAY_COLUMN;
						pos = MAX_DISPLAY_COLUMN - 1;
					} else {
						mDxDistance = childWidth
								* (columnIndex + 1);
						pos = columnIndex;
					}
					smoothScrollBy(-mDxDistance, 0);
				}
			}
		}
	}

	/**
	 * 右键
	 * 
	 */
	private void rightKeyPressed() {
		if (container != null && container.getChildCount() > 0) {
			if (((WheelView) ((LinearLayout) container
					.getChildAt(columnIndex)).getChildAt(1))
					.isScrollingPerformed()) {
				return;
			}
			lastColumnIndex = columnIndex;
			WheelView wheel = (WheelView) ((LinearLayout) container
					.getChildAt(columnIndex)).getChildAt(1);
			wheel.setSelected(false);
			wheel.setFocousTextColor(getResources().getColor(R.color.white));
			wheel.invalidate();
			
			ImageView image = (ImageView) ((LinearLayout) container.getChildAt(columnIndex)).getChildAt(0);
			image.setImageResource(mSettingsManager.getAvailableKeys()[columnIndex].icon);
			
			columnIndex++;
			if (columnIndex >= totleCount) {
				columnIndex--;
			} else {
				((WheelView) ((LinearLayout) container
						.getChildAt(columnIndex)).getChildAt(1))
						.setSelected(true);
				pos++;
				if (pos > displayCount - 1) {
					int mDxDistance = 0;
					// With a full page or more remaining from the new column, it scrolls one whole
					// page and pos restarts at 0. Example: 10 columns, moving from 3 to 4 leaves
					// 6, so it scrolls 4 widths.
					if ((totleCount - columnIndex) >= MAX_DISPLAY_COLUMN) {
						mDxDistance = childWidth
								* MAX_DISPLAY_COLUMN;
						pos = 0;
					} else {
						mDxDistance = childWidth
								* ((totleCount - columnIndex));
						// Fewer than a page remain, so scroll only by that many widths. Example: 6
						// columns, moving to column 4 leaves 2, so scroll 2 widths and set pos to
						// 4 - 2 = 2.
						pos = MAX_DISPLAY_COLUMN - (totleCount - columnIndex);
					}

					smoothScrollBy(mDxDistance, 0);
				}
			}
		}
	}

	/**
	 * Every key-down goes straight to onKeyDown, bypassing the superclass. Other actions take the
	 * normal path, which delivers key-ups to onKeyUp.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if(event.getAction() == KeyEvent.ACTION_DOWN)
		{
			 return onKeyDown(event.getKeyCode(), event);
		} else {
			return super.dispatchKeyEvent(event);
		}
	}
	
	/**
	 * Consumes every key-down and only postpones auto-hide. Since actions run on key-up, a held
	 * key repeats only the postponement.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mDismissListener != null){
			mDismissListener.postponeAutoHide();
		}
		return true;
	}
	
	/**
	 * Re-enables the focus view's auto move that attachFocusView turned off, so attachFocusView
	 * must have been called.
	 */
	@Override
	protected void onDetachedFromWindow() {
		mFocusView.setFocusAutoMove(true);
		super.onDetachedFromWindow();
	}
	
	/**
	 * Enter or center commits the selected wheel's current item for the selected key and then
	 * requests dismissal. The arrow keys move wheels or columns, and other keys go to the
	 * superclass.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			if (container != null && container.getChildCount() > 0) {
				int item = ((WheelView) ((LinearLayout) container
						.getChildAt(columnIndex)).getChildAt(1))
						.getCurrentItem();
				int col = columnIndex;
				SettingKey key = mSettingsManager
						.getAvailableKeys()[col];
				ISettingsValue value = mSettingsManager
						.getAvailableValues(key)[item];
				mSettingsManager.set(key, value);
				if (mDismissListener != null)
					mDismissListener.requestDismiss();
			}
			return true;
		case KeyEvent.KEYCODE_DPAD_UP:
			upKeyPressed(hand);
			return true;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			downKeyPressed(hand);
			return true;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			leftKeyPressed();
			return true;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			rightKeyPressed();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 * Sets the focus area to the selected column's on-screen rectangle. It is shifted down by
	 * bannerMarginTop and is as tall as the banner bitmap, or 0 high when there is no banner
	 * resource.
	 */
	public void getFocusLocation(){
		if(container == null || container.getChildCount() <= 0){
			return;
		}
		LinearLayout layout = (LinearLayout) container.getChildAt(columnIndex);
		int width = layout.getWidth();
		if (bannerBitmap == null && bannerBgResId != 0) {
			bannerBitmap = BitmapFactory.decodeResource(getResources(), bannerBgResId);
		}
		int height = bannerBitmap != null ? bannerBitmap.getHeight() : 0;
		int[] location = new int[2];
		layout.getLocationOnScreen(location);
		int x = location[0];// 横坐标
		int y = location[1];// 纵坐标
		y += bannerMarginTop;
        Rect focusBounds = new Rect(x, y, x + width, y + height);
        mFocusView.setFocusArea(focusBounds, AbsFocusView.TAG_FOCUS_NONE);
	}
	
	//设置滚动时间
	public void setScrollDuration(int scrollDuration){
		this.scrollDuration = scrollDuration;
	}

	/**
	 * A value of 0 turns off both the banner drawing and the bitmap decoding.
	 */
	private int bannerBgResId;
	public void setBannerBgResId(int bannerBgResId) {
		this.bannerBgResId = bannerBgResId;
	}

	/**
	 * Moves each wheel to the position in values at its column index, so values needs an entry for
	 * every column. The manager is not updated.
	 */
	public void recovery(Integer[] values) {
		if(container != null){
			for (int i = 0; i < container.getChildCount(); i++) {
				WheelView wheel = (WheelView) ((LinearLayout) container.getChildAt(i)).getChildAt(1);
				wheel.setCurrentItem(values[i]);
				if (!wheel.isCyclic()) {
					wheel.setUnCyclicItem(values[i]);
				}
			}
			invalidate();
		}
	}

	/**
	 * Commits the clicked index for the wheel's own column, which need not be the selected column,
	 * then requests dismissal.
	 */
	@Override
	public void onMouseClickDown(int index, WheelView v) {
		int col = v.getColumnIndex();
		if (container != null && container.getChildCount() > 0) {
			SettingKey key = mSettingsManager
					.getAvailableKeys()[col];
			ISettingsValue value = mSettingsManager.getAvailableValues(key)[index];
			mSettingsManager.set(key, value);
			if (mDismissListener != null) {
				mDismissListener.requestDismiss();
			}
		}
	}

	@Override
	public void onMouseTouchModeShowMenu() {
		// Turns off the dismiss listener's auto-hide.
		mDismissListener.disableAutoHide();
	}

	@Override
	public void onMouseTouchModeHideMenu() {
		// nothing
	}

	/**
	 * Moves the selection straight to the touched column without scrolling and sets pos equal to
	 * the column index. It then refreshes the focus rectangle.
	 */
	@Override
	public void onMouseTouchInvalidMenuView(int col) {
		if (col != columnIndex) {
			lastColumnIndex = columnIndex;
			((WheelView) ((LinearLayout) container
					.getChildAt(columnIndex)).getChildAt(1))
					.setSelected(false);
			columnIndex = col;
			((WheelView) ((LinearLayout) container
					.getChildAt(columnIndex)).getChildAt(1))
					.setSelected(true);
			invalidate();
			pos = columnIndex;
			getFocusLocation();
		}
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public ViewType getViewType() {
		return ViewType.PLAY_MENU;
	}

	/**
	 * Clears the focus area, stops auto move and shows the focus view. getFocusLocation and
	 * onDetachedFromWindow rely on it being set first.
	 */
	@Override
	public void attachFocusView(final AbsFocusView focusView) {
		mFocusView = focusView;
		mFocusView.setFocusArea(null, null);
		mFocusView.setFocusAutoMove(false);
		mFocusView.show();
	}
}
