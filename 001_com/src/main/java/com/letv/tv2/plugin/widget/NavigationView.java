/*
 * Builds a horizontal navigation strip from an adapter. rebuildItems wraps each adapter view in a
 * focusable NavigationCell, places the row over an indicator image, and inserts an end image. The
 * appearance setters only store values that rebuildItems reads, and setAdapter runs rebuildItems
 * at once, so those setters must be called before setAdapter. After each changed layout, onLayout
 * turns focusIndex into a child index and sets the indicator's left margin so the indicator is
 * centered under that child. Each cell's clicks go to an ItemClickHandler built with that cell's
 * adapter position.
 */
package com.letv.tv2.plugin.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.letv.tv.R;

public class NavigationView extends HorizonGreatWall {
	private Context context;
	AdapterView.OnItemClickListener itemClickListener;
	private LinearLayout itemContainer;
	private ImageView indicatorView;
	private int imagePadding;

	/**
	 * Applied with COMPLEX_UNIT_PX, so the value is in pixels, not sp.
	 */
	private int textSize = 15;
	private int textPadding;
	private Drawable endImage;
	private int focusIndex;
	private DimensHelper dimens;
	private Drawable backgroundImage;
	private int defaultIndex = -1;
	/**
	 * Adapter position of the first ReflectTextView item, or -1 while none has been seen. It is
	 * only set while it is still -1, so a later rebuild keeps the value found by an earlier one.
	 * The end image is inserted at this child index, and onLayout shifts focusIndex past it.
	 */
	private int firstTextIndex = -1;

	public NavigationView(Context context) {
		super(context);
		init(context);
	}

	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NavigationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		// 水平滚动条隐藏
		setHorizontalScrollBarEnabled(false);
		initScrollMode();
		dimens = new DimensHelper(context);
	}

	/**
	 * Registered on the current adapter in setAdapter and unregistered from the previous one, so
	 * only one adapter holds it at a time.
	 */
	private final DataSetObserver dataObserver = new AdapterObserver(this);

	final void rebuildItems() {
		// Discards the old strip; indicatorView and itemContainer are replaced below, so any
		// reference to an old child is stale after this call.
		removeAllViews();
		final int count = adapter.getCount();
		// The indicator is added to the FrameLayout before the item row, so the row draws on top
		// of it.
		FrameLayout container = new FrameLayout(context);
		indicatorView = new ImageView(context);
		indicatorView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The width wraps the background image and the height of -1 (MATCH_PARENT) fills the
		// strip; the bottom padding keeps the image off the bottom edge.
		indicatorView.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, -1));
		indicatorView.setPadding(0, 0, 0, dimens.scale(13));
		indicatorView.setImageDrawable(backgroundImage);
		container.addView(indicatorView);

		itemContainer = new LinearLayout(context);
		// 设置水平
		itemContainer.setOrientation(LinearLayout.HORIZONTAL);
		itemContainer.setPadding(dimens.scale(44), 0, dimens.scale(44), 0);
		container.addView(itemContainer);

		// Each adapter view is fetched with no convertView, so every rebuild creates every view
		// again. Each cell blocks descendant focus, so the cell itself takes D-pad focus.
		for (int i = 0; i < count; i++) {
			final NavigationCell currentCell = new NavigationCell(context);

			currentCell.setFocusable(true);
			currentCell.setDescendantFocusability(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS);

			View view = adapter.getView(i, null, null);
			// Three kinds of view are styled: a bare ReflectTextView, a NavigationMirrorView, or a
			// ViewGroup whose first child may be a ReflectTextView. Any other view leaves its cell
			// empty.
			if (view instanceof ReflectTextView) {
				if(firstTextIndex == -1){
					firstTextIndex = i;
				}
				ReflectTextView textView = (ReflectTextView) view;
				currentCell.setPadding(0, dimens.scale(33), 0, dimens.scale(33));
				textView.setTextColor(Color.WHITE);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				textView.setPadding(textPadding, 0, textPadding, 0);
				textView.setGravity(Gravity.CENTER);
				currentCell.addView(textView);
			} else if (view instanceof NavigationMirrorView) {
				NavigationMirrorView mirrorView = (NavigationMirrorView) view;

				currentCell.setPadding(0, dimens.scale(33), 0, dimens.scale(33));
				mirrorView.setPadding(imagePadding, dimens.scale(10), imagePadding, 0);
				mirrorView.setOverlapNegative();
				mirrorView.enableFlip();
				mirrorView.setReflectionHeight(dimens.scale(20));
				// The view's tag must hold an Integer resource id, or this cast fails.
				mirrorView.setImageResource((Integer) mirrorView.getTag());
				currentCell.addView(mirrorView);
			} else if (view instanceof ViewGroup) {
				ViewGroup vGroup = (ViewGroup) view;

				currentCell.setPadding(0, dimens.scale(33), 0, dimens.scale(33));
				if (vGroup.getChildAt(0) instanceof ReflectTextView) {
					ReflectTextView headTextView = (ReflectTextView) vGroup
							.getChildAt(0);
					headTextView.setTextColor(Color.WHITE);
					headTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							textSize);
				}
				vGroup.setPadding(textPadding, 0, textPadding, 0);
				currentCell.addView(vGroup);
			}

			// Every cell wraps its width to its content and shares the strip height, so the
			// indicator position in onLayout depends on each cell's measured width.
			android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, dimens.scale(126));
			currentCell.setLayoutParams(params);
			// The handler receives the adapter position i, which can differ from the child index
			// once the end image has been inserted before it.
			currentCell.setOnClickListener(new ItemClickHandler(this, i));
			itemContainer.addView(currentCell);
		}
		ImageView endView = new ImageView(context);
		endView.setFocusable(false);
		endView.setImageDrawable(endImage);
		// The end image takes DimensHelper's end-image width and the strip height, and is centered
		// vertically.
		LinearLayout.LayoutParams imagParams = new LinearLayout.LayoutParams(
				dimens.getEndImageWidth(), dimens.scale(126));
		imagParams.gravity = Gravity.CENTER_VERTICAL;
		endView.setLayoutParams(imagParams);
		// placed in front of the first text item (appended when there is none)
		itemContainer.addView(endView,firstTextIndex);

		// The whole strip is a single child of this view and matches its width.
		container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dimens
				.scale(126)));
		addView(container);
	}

	public final int getFocusIndex() {
		return focusIndex;
	}

	public final void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public final void setBackgroundImage(Drawable backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public final void setOnItemClickListener(AdapterView.OnItemClickListener i) {
		this.itemClickListener = i;
	}

	@Override
	public final void setAdapter(BaseAdapter ad) {
		// Unregistering before the adapter is replaced stops the old adapter from notifying this
		// view.
		if (adapter != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		super.setAdapter(ad);
		adapter.registerDataSetObserver(dataObserver);
		// Because the strip is built right away, text size, paddings, background and end image
		// only take effect if they were set before this call.
		rebuildItems();
	}

	public final void setEndImage(Drawable endImage) {
		this.endImage = endImage;
	}

	/**
	 * Stores a fixed adapter position; onLayout later shifts it past the end image.
	 */
	public final void setDefaultFocusIndex() {
		this.focusIndex = 3;
	}

	/**
	 * Takes no argument and stores a fixed scaled value, which rebuildItems applies around text
	 * and group items.
	 */
	public final void setTextPadding() {
		this.textPadding = dimens.scale(40);
	}

	/**
	 * Takes no argument and stores a fixed scaled value, which rebuildItems applies horizontally
	 * around NavigationMirrorView items.
	 */
	public final void setImagePadding() {
		this.imagePadding = dimens.scale(14);
	}

	@Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(changed){
        	// Children at or after firstTextIndex sit one slot to the right of their adapter
        	// position because the end image was inserted there. When firstTextIndex is -1 this
        	// test is always true. The shift runs on every layout pass in which changed is true.
        	if(focusIndex >= firstTextIndex){
        		focusIndex++;
        	}
        	if(itemContainer == null){
        		return;
        	}
        	// An index beyond the child count restarts at 0. An index equal to the count makes
        	// getChildAt return null, and the move is skipped.
        	if(focusIndex > itemContainer.getChildCount()){
        		focusIndex = 0;
        	}
        	View view = itemContainer.getChildAt(focusIndex);
        	if(view != null){
        		view.setId(R.drawable.account_login);
        		int fucusLeft = view.getLeft();
        		int fucusWidth = view.getMeasuredWidth();
        		// Centers the indicator under the cell. For example, a cell at left 100 with width
        		// 200 has its center at 200, so an 80-wide indicator gets a left margin of 200 -
        		// 40 = 160.
        		int afterScrollLeft = fucusLeft + fucusWidth / 2;
        		int marginLeft = afterScrollLeft - indicatorView.getMeasuredWidth() / 2;
        		FrameLayout.LayoutParams fParams = (FrameLayout.LayoutParams) indicatorView.getLayoutParams();
        		fParams.setMargins(marginLeft, 0, 0, 0);
        		// setLayoutParams requests a new layout, which applies the updated margin.
        		indicatorView.setLayoutParams(fParams);
        	}
        	
        }
    }
}
