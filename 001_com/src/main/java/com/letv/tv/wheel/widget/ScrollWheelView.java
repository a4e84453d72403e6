package com.letv.tv.wheel.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.R;
import com.letv.tv.wheel.adapter.ArrayWheelAdapter;
import com.letv.tv.wheel.adapter.DefaultWheelAdapter;
import com.letv.tv.wheel.listener.FocusPositionListener;
import com.letv.tv.wheel.listener.KeyActionListener;
import com.letv.tv.wheel.listener.WheelDataProvider;
import com.letv.tv.wheel.listener.WheelScrollListener;
import com.letv.tv.wheel.model.WheelItem;

import java.util.ArrayList;

public class ScrollWheelView extends HorizontalScrollView implements
		View.OnFocusChangeListener, View.OnKeyListener, WheelScrollListener {

	private RelativeLayout contentLayout;
	private RelativeLayout dividerLayout;
	private LinearLayout wheelContainer; // layer for wheels
	private FrameLayout.LayoutParams itemLayoutParams;
	private KeyActionListener actionListener;
	FocusPositionListener focusPositionListener;
	private WheelDataProvider dataListener;
	private Context context;

	private final int minWheelCount = 3; // determines minimum columns
	private final int widthDivisor = 7;
	private final int focusIndex = 2; // number of header wheels before the item wheels
	private final int keyActionConfirm = 1;
	private final int keyActionBack = 2;
	private final int keyActionMove = 3;
	private final int defaultDelay = 200;
	private final int focusDelay = 50;
	private int totalWidth;
	private int itemWidth; // row item width
	private int itemCount; // determines horizontal wheel columns
	private int scrollThreshold;
	private boolean keysEnabled = true;
	private String currentValue;
	private WheelView primaryWheel;
	private WheelView secondaryWheel;

	WheelView itemWheel1;
	private WheelView itemWheel2, itemWheel3, itemWheel4, itemWheel5,
			itemWheel6, itemWheel7, itemWheel8, itemWheel9, itemWheel10;
	private ArrayList<WheelView> itemWheels; // default dynamic wheel list
	private ArrayList<WheelView> subWheels; // reflects dynamic wheel values

	private String[] selectedValues; // array of selections from wheels
	private String[] primaryValues, secondaryValues, primaryLabels;
	private ArrayList<ArrayList<WheelItem>> subItems; // column values

	private WheelView focusedWheel; // candidate for focus
	boolean scrolling, focusRequested;
	private ArrayList<WheelItem> selectedItems; // actual wheel items
	private ArrayList<Integer> selectedIndices; // indices for wheel items

	public ScrollWheelView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	public final String getCurrentValue() {
		return currentValue;
	}

	/**
	 * Resets the wheel at the given position to its first item and makes it
	 * the focus candidate
	 * 
	 * @param index
	 *            Position of the wheel
	 */
	public final void selectIndex(int index) {
		// In mode 0 the index refers to itemWheels directly; in mode 1 it is a position in
		// selectedIndices, which maps it to a sub-wheel.
		if (primaryWheel.getCurrentItem() == 0) {
			if (itemWheels != null) {
				itemWheels.get(index).setCurrentItem(0);
				focusedWheel = itemWheels.get(index);
			}
		} else {
			if (subWheels == null || subWheels.size() == 0)
				return;
			if (selectedIndices == null || subWheels == null
					|| selectedIndices.size() == 0)
				return;
			// Throws if index is not below selectedIndices.size(), because only the emptiness of
			// the list is checked.
			focusedWheel = subWheels.get(selectedIndices.get(index));
			subWheels.get(selectedIndices.get(index)).setCurrentItem(0);
		}
	}

	/**
	 * Allows setting of the wheel item data provider
	 */
	public final void setDataListener(WheelDataProvider listener) {
		this.dataListener = listener;
	}

	/**
	 * Allows setting of the wheel last focus position
	 */
	public final void setFocusPositionListener(FocusPositionListener listener) {
		this.focusPositionListener = listener;
	}

	/**
	 * Allows setting of the activity key handler
	 */
	public final void setActionListener(KeyActionListener listener) {
		this.actionListener = listener;
	}

	/**
	 * Call back for the actual wheel scrolling and detects which wheel is being
	 * scrolled
	 */
	@Override
	public final void onWheelScrolled(WheelView wheelView, int newValue) {
		// Determines which wheel is being scrolled (primary or secondary) and
		// how it has changed
		if (wheelView.equals(primaryWheel)) {
			focusRequested = true; // maintain focus for the primary wheel
			if (newValue == 1) {
				currentValue = primaryValues[0];
				if (dataListener != null)
					loadSubWheels(dataListener.getSubItems(currentValue));
				// In mode 1 the width is split over five columns, so three sub-wheels plus the two
				// headers fill the whole width; for example a width of 1000 gives 200 per column.
				itemLayoutParams.width = totalWidth / (minWheelCount + focusIndex);
				primaryWheel.setLayoutParams(itemLayoutParams);
				secondaryWheel.setLayoutParams(itemLayoutParams);
				layoutWheels(subWheels);
				secondaryWheel.setAdapter(new ArrayWheelAdapter(primaryValues, (byte) 0));
				secondaryWheel.setCurrentItem(0);
				resetWheelSelections(true);
				// Sized after layoutWheels so that it matches the sub-wheel count; layoutWheels
				// already does the same, so this only repeats the reset.
				if (subWheels != null)
					selectedValues = new String[subWheels.size()]; // reset
			} else {
				currentValue = secondaryValues[0];
				// In mode 0 each column is one seventh of the width, so the two headers and five
				// item wheels fill the view and the rest of the ten item wheels scroll
				// horizontally.
				itemLayoutParams.width = totalWidth / widthDivisor;
				primaryWheel.setLayoutParams(itemLayoutParams);
				secondaryWheel.setLayoutParams(itemLayoutParams);
				layoutWheels(itemWheels);
				secondaryWheel.setAdapter(new ArrayWheelAdapter(secondaryValues, (byte) 0));
				secondaryWheel.setCurrentItem(0);
				resetWheelSelections(false);
				selectedValues = new String[itemWheels.size()]; // reset
			}
			if (dataListener != null)
				dataListener.onModeChanged(newValue == 0);
			primaryWheel.requestFocus();
			// Sets scrolling until the runnable runs, so key presses are swallowed while the
			// layout is being rebuilt.
			postDelayedFocus(primaryWheel, true, focusDelay); // forced focus in
																// primary column
		} else {
			if (wheelView.equals(secondaryWheel)) { // secondary wheel is
													// scrolling
				currentValue = secondaryWheel.getItemText(newValue);
				if (primaryWheel.getCurrentItem() == 1) {
					if (dataListener != null)
						loadSubWheels(dataListener.getSubItems(secondaryWheel
								.getItemText(newValue)));
					if (subWheels != null) { // guard against null reference
						ArrayList<WheelView> list = this.subWheels; // direct
																	// link to
																	// subWheels
						selectedValues = new String[list.size()]; // reset
						// Column count includes the two header wheels and never drops below
						// minWheelCount + focusIndex; for example two sub-wheels give 5 columns,
						// and six give 8.
						itemCount = (list.size() + focusIndex < minWheelCount + focusIndex) ? minWheelCount + focusIndex
								: list.size() + focusIndex;
						itemWidth = itemLayoutParams.width;
						// Only the item columns are rebuilt here; children 0 and 1 are the primary
						// and secondary wheels and must stay so focus and ids on them survive.
						wheelContainer.removeViews(focusIndex,
								wheelContainer.getChildCount()
										- focusIndex); // keep first 2 items
						for (int sub = 0; sub < list.size(); sub++) {
							WheelView wheel = list.get(sub);
							// Ids start at 1 because the primary wheel uses -1 and the secondary
							// wheel uses 0; the right-key check compares the id against
							// subWheels.size() to spot the last column.
							wheel.setId(sub + 1);
							wheel.setOnKeyListener(this);
							wheel.setLayoutParams(itemLayoutParams);
							wheel.setFocusable(true);
							wheel.setDefaultScroll();
							wheel.setScrollListener(this);
							wheel.setOnFocusChangeListener(this);
							wheel.setBackgroundResource(R.drawable.wheel_background);
							if (sub + 1 < list.size())
								wheel.setNextFocusRightId(list.get(sub + 1)
										.getId());
							wheelContainer.addView(wheel);
						}
						// Padding columns are not focusable, so they only fill width and keep the
						// divider positions matching itemCount.
						if (list.size() < minWheelCount) {
							int count = minWheelCount - list.size();
							for (int index = 0; index < count; index++) {
								WheelView wheel = new WheelView(context);
								wheel.setLayoutParams(itemLayoutParams);
								wheel.setFocusable(false);
								wheelContainer.addView(wheel);
							}
						}
						// Dividers depend on itemCount and itemWidth, so they are rebuilt after
						// both were updated above.
						dividerLayout.removeAllViews();
						addDividers();
					}
					secondaryWheel.requestFocus();
				}
			}
			if (!wheelView.equals(primaryWheel)) { // secondary and item wheels
				// Mode 0 stores selections by the wheel's position in itemWheels, so
				// selectedValues must have at least as many slots as there are item wheels.
				if (primaryWheel.getCurrentItem() == 0) {
					for (int w = 0, wl = itemWheels.size(); w < wl; w++) {
						if (wheelView == itemWheels.get(w)) {
							selectedValues[w] = wheelView
									.getItemText(newValue);
						}
					}
				} else {
					selectedItems = new ArrayList<WheelItem>();
					selectedIndices = new ArrayList<Integer>(); // reset for each
																// scroll
					for (int sub = 0; sub < subWheels.size(); sub++) {
						// A current item of 0 counts as no selection, and a null column has no
						// items, so neither one adds to selectedItems.
						if (subWheels.get(sub).getCurrentItem() == 0
								|| subItems.get(sub) == null)
							continue;
						WheelItem item = subItems.get(sub).get(
								subWheels.get(sub).getCurrentItem());
						selectedItems.add(item);
						// Indices are stored so that selectIndex can map a position in the
						// selection back to its sub-wheel.
						selectedIndices.add(sub);
					}
				}
				if (dataListener != null)
					dataListener.onSelectionChanged(isPrimaryFirst(), selectedValues,
							selectedItems);
			}
		}
	}

	/**
	 * Selects the given value on the secondary wheel when it is one of the
	 * primary values.
	 * 
	 * @param value
	 *            The name to select and use as initial value
	 */
	public final void selectPrimaryValue(String value) {
		if (secondaryWheel == null || TextUtils.isEmpty(value))
			return;
		if (this.primaryValues == null)
			return;
		// Selects on the secondary wheel, which shows primaryValues only while the primary wheel
		// is in mode 1.
		for (int index = 0; index < this.primaryValues.length; index++) {
			if (value.equals(primaryValues[index])) {
				secondaryWheel.setCurrentItem(index);
				return;
			}
		}
	}

	/**
	 * Allows setting of the key capture; key events can be easily enabled or
	 * disabled.
	 * 
	 * @param enabled
	 *            whether key events are handled
	 */
	public final void setKeysEnabled(boolean enabled) {
		this.keysEnabled = enabled;
	}

	/**
	 * Builds the header wheels, the ten default item wheels and the layouts
	 * holding them, then posts the initial focus handling.
	 */
	public final void init(String[] secondaryValues, String[] primaryValues,
			Context context, int width, boolean initialFocus) {
		this.context = context;
		scrollThreshold = (int) this.context.getResources().getDimension(
				R.dimen.wheel_scroll_threshold);
		totalWidth = width;
		itemWidth = totalWidth / widthDivisor;
		primaryLabels = getResources().getStringArray(
				R.array.wheel_primary_labels);
		currentValue = getResources().getString(R.string.wheel_default_value);
		// Both arrays are kept only when both are given; otherwise the fields keep their earlier
		// values, which may be null.
		if (primaryValues != null && secondaryValues != null) {
			this.secondaryValues = secondaryValues;
			this.primaryValues = primaryValues;
		}
		wheelContainer = new LinearLayout(this.context);
		wheelContainer.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, (int) getResources()
						.getDimension(R.dimen.wheel_container_height));
		wheelContainer.setLayoutParams(params);
		wheelContainer.setBackgroundResource(R.drawable.wheel_container_background);
		wheelContainer.setPadding(0, (int) getResources().getDimension(
				R.dimen.wheel_padding_top), 0, 0);
		contentLayout = new RelativeLayout(this.context);
		contentLayout.setLayoutParams(params);
		dividerLayout = new RelativeLayout(this.context);
		dividerLayout.setLayoutParams(params);
		dividerLayout.setPadding(0, (int) getResources().getDimension(
				R.dimen.wheel_padding_top), 0, 0);
		itemLayoutParams = new FrameLayout.LayoutParams(itemWidth,
				(int) getResources().getDimension(R.dimen.wheel_item_height));
		itemWheels = new ArrayList<WheelView>();
		primaryWheel = new WheelView(this.context);
		primaryWheel.setAdapter(new ArrayWheelAdapter(primaryLabels, (byte) 0));
		// The -1 id marks the primary wheel as the last item in onFocusChange, so focusing it
		// never triggers an auto-scroll.
		primaryWheel.setId(-1);
		primaryWheel.setFocusable(true);
		primaryWheel.setOnFocusChangeListener(this);
		primaryWheel.setOnKeyListener(this);
		primaryWheel.setScrollListener(this);
		primaryWheel.setLayoutParams(itemLayoutParams);
		primaryWheel.setBackgroundResource(R.drawable.wheel_background);
		secondaryWheel = new WheelView(this.context);
		secondaryWheel.setAdapter(new ArrayWheelAdapter(this.secondaryValues, (byte) 0));
		secondaryWheel.setId(0);
		secondaryWheel.setFocusable(true);
		secondaryWheel.setDefaultScroll();
		secondaryWheel.setOnFocusChangeListener(this);
		secondaryWheel.setOnKeyListener(this);
		secondaryWheel.setScrollListener(this);
		secondaryWheel.setLayoutParams(itemLayoutParams);
		secondaryWheel.setBackgroundResource(R.drawable.wheel_background);
		itemWheel1 = new WheelView(this.context);
		itemWheel2 = new WheelView(this.context);
		itemWheel3 = new WheelView(this.context);
		itemWheel4 = new WheelView(this.context);
		itemWheel5 = new WheelView(this.context);
		itemWheel6 = new WheelView(this.context);
		itemWheel7 = new WheelView(this.context);
		itemWheel8 = new WheelView(this.context);
		itemWheel9 = new WheelView(this.context);
		itemWheel10 = new WheelView(this.context);
		itemWheels.add(itemWheel1);
		itemWheels.add(itemWheel2);
		itemWheels.add(itemWheel3);
		itemWheels.add(itemWheel4);
		itemWheels.add(itemWheel5);
		itemWheels.add(itemWheel6);
		itemWheels.add(itemWheel7);
		itemWheels.add(itemWheel8);
		itemWheels.add(itemWheel9);
		itemWheels.add(itemWheel10);
		for (WheelView wheel : itemWheels) {
			wheel.setAdapter(new DefaultWheelAdapter());
			wheel.showLabel();
			wheel.setLabel(getResources().getString(R.string.wheel_label));
		}
		layoutWheels(itemWheels);
		// Initial focus is posted after defaultDelay (200 ms) so that the wheels are attached and
		// laid out first.
		Handler handler = new Handler();
		handler.postDelayed(new InitialFocusRunnable(this, initialFocus),
				defaultDelay);
	}

	/**
	 * Selects the given value on the secondary wheel when it is one of the
	 * secondary values.
	 * 
	 * @param value
	 *            The name to select
	 */
	public final void selectSecondaryValue(String value) {
		if (secondaryWheel == null || TextUtils.isEmpty(value))
			return;
		if (this.secondaryValues == null)
			return;
		for (int index = 0; index < this.secondaryValues.length; index++) {
			if (value.equals(secondaryValues[index])) {
				secondaryWheel.setCurrentItem(index);
				return;
			}
		}
	}

	/**
	 * Utility method that manages item layout addition and formatting
	 * 
	 * @param list
	 *            the wheels to show after the header wheels
	 */
	private void layoutWheels(ArrayList<WheelView> list) {
		if (list == null)
			return; // guard against null refs.
		// Reset here because the mode-0 callback indexes this array by item wheel position.
		selectedValues = new String[list.size()]; // reset values per creation
		itemCount = (list.size() + focusIndex < minWheelCount + focusIndex) ? minWheelCount + focusIndex
				: list.size() + focusIndex;
		itemWidth = itemLayoutParams.width;
		contentLayout.removeAllViews(); // reset
		dividerLayout.removeAllViews(); // reset
		wheelContainer.removeAllViews(); // reset
		// Clears this scroll view too, since a HorizontalScrollView may hold only one child, which
		// is contentLayout.
		removeAllViews(); // reset
		wheelContainer.addView(primaryWheel);
		wheelContainer.addView(secondaryWheel);
		for (int i = 0; i < list.size(); i++) {
			WheelView wheel = list.get(i);
			wheel.setId(i + 1);
			wheel.setOnKeyListener(this);
			wheel.setLayoutParams(itemLayoutParams);
			wheel.setFocusable(true);
			wheel.setDefaultScroll();
			wheel.setScrollListener(this);
			wheel.setOnFocusChangeListener(this);
			wheel.setBackgroundResource(R.drawable.wheel_background);
			if (i + 1 < list.size())
				wheel.setNextFocusRightId(list.get(i + 1).getId());
			wheelContainer.addView(wheel);
		}
		// insert buffer columns for initial scrolling
		if (list.size() < minWheelCount) {
			int space = minWheelCount - list.size();
			for (int i = 0; i < space; i++) {
				WheelView view = new WheelView(context);
				view.setLayoutParams(itemLayoutParams);
				view.setFocusable(false);
				wheelContainer.addView(view);
			}
		}
		addDividers();
		contentLayout.addView(wheelContainer);
		contentLayout.addView(dividerLayout);
		addView(contentLayout);
		setHorizontalScrollBarEnabled(false);
	}

	/**
	 * Utility refreshes the sub-wheels with the given column of data; converts
	 * the string in to a wheel adapter
	 * 
	 * @param list
	 *            one list of items per sub-wheel
	 */
	private void loadSubWheels(ArrayList<ArrayList<WheelItem>> list) {
		if (list == null)
			return; // guard against null reference
		this.subItems = list;
		if (subWheels == null)
			subWheels = new ArrayList<WheelView>();
		subWheels.clear(); // consistent list size
		// A wheel is added even for a null column so that subWheels and subItems keep the same
		// indices; that wheel gets no adapter.
		for (int i = 0; i < list.size(); i++) {
			WheelView view = new WheelView(context);
			subWheels.add(view);
			if (list.get(i) == null)
				continue;
			view.setAdapter(new ArrayWheelAdapter(toStringArray(list.get(i)), (byte) 0));
		}
	}

	/**
	 * Utility to convert the sub-wheel object arraylist into a consumable
	 * string array; returns the string array
	 */
	private static String[] toStringArray(ArrayList<WheelItem> list) {
		String[] values = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			values[i] = list.get(i).name;
		}
		return values;
	}

	/**
	 * Utility creates and adds the dividers which expands the content in to the
	 * given space
	 */
	private void addDividers() {
		// itemCount is never set to -1 in this class, so the early return only applies if some
		// other code sets it.
		if (itemCount == -1) {
			return;
		}
		for (int i = 0; i < itemCount - 1; i++) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// divider = wheels width x count - position
			params.leftMargin = (i + 1)
					* itemWidth
					- (int) getResources().getDimension(
							R.dimen.wheel_divider_offset);
			ImageView divider = new ImageView(context);
			divider.setBackgroundResource(R.drawable.wheel_divider);
			dividerLayout.addView(divider, params);
		}
	}

	/**
	 * Utility that reverts the wheels back to their first item; the default
	 * item wheels when the flag is set, the sub-wheels otherwise
	 * 
	 * @param restore
	 *            whether to reset the default item wheels
	 */
	public final void resetWheelSelections(boolean restore) {
		if (restore) {
			if (itemWheels != null) {
				for (int index = 0; index < itemWheels.size(); index++)
					itemWheels.get(index).setCurrentItem(0);
			}
		} else {
			if (subWheels != null) {
				for (int index = 0; index < subWheels.size(); index++)
					subWheels.get(index).setCurrentItem(0);
			}
		}
	}

	/**
	 * Returns the primary is first flag; based on the current value for
	 * primaryWheel
	 */
	public final boolean isPrimaryFirst() {
		if (primaryWheel != null) {
			switch (primaryWheel.getCurrentItem()) {
			// Item 1 on the primary wheel means the sub-wheel mode; any other value counts as
			// primary first.
			case 1: // sub-wheels are shown
				return false;
			default:
				return true;
			}
		}
		return true; // primary is the default
	}

	/**
	 * Helper method to switch from primary to secondary; triggers a call back
	 * from primary wheel
	 */
	public final void switchToSecondary() {
		if (primaryWheel != null) {
			// setCurrentItem is expected to fire onWheelScrolled, which rebuilds the layout for
			// mode 1.
			primaryWheel.setCurrentItem(1); // trigger the call back
		}
	}

	/**
	 * Helper method to set the focus to appropriate wheel item. For example, if
	 * the primary is first, then the item 1 is chosen; otherwise, primary
	 * header is chosen.
	 */
	public final void requestWheelFocus() {
		if (focusedWheel != null) {
			focusedWheel.requestFocus();
		} else {
			// chooseDefaultWheel always assigns a value, so focusedWheel is not null afterwards
			// unless itemWheel1 or primaryWheel was never created by init.
			chooseDefaultWheel(); // request again
			focusedWheel.requestFocus();
		}
	}

	/**
	 * Boolean flag to indicate if the focus candidate wheel currently has focus
	 */
	public final boolean hasFocusedWheel() {
		return focusedWheel != null && focusedWheel.isFocused();
	}

	/**
	 * Primary method to pick the next focus (either primary or item1)
	 */
	public final void chooseDefaultWheel() {
		if (isPrimaryFirst()) {
			focusedWheel = itemWheel1;
		} else {
			focusedWheel = primaryWheel;
		}
	}

	/**
	 * Inherited method to handle the view focus events; invoked when item
	 * wheels or headers (primary or secondaryWheel) change focus
	 */
	@Override
	public void onFocusChange(View view, boolean focusGained) {
		if (focusGained) { // filters out unwanted losing focus events
			if (view instanceof WheelView) {
				focusedWheel = (WheelView) view; // set to last focused wheel
				// The last item is the primary wheel (id -1) or the item whose id equals the
				// number of item columns; neither one triggers the edge scroll.
				boolean isLastItem = (view.getId() == -1 || view.getId() == itemCount - focusIndex) ? true
						: false;
				int[] position = new int[2];
				view.getLocationOnScreen(position);
				int adjust = totalWidth - position[0];
				// scroll view for off screen selections and center the next
				// selection
				if (adjust - itemWidth >= -scrollThreshold
						&& adjust - itemWidth <= scrollThreshold
						&& !isLastItem) {
					smoothScrollBy(itemWidth, 0); // center next item
					postDelayedFocus(view, false, defaultDelay);
				} else if (position[0] >= -scrollThreshold
						&& position[0] <= scrollThreshold && !isLastItem) {
					smoothScrollBy(-itemWidth, 0); // center previous item
					postDelayedFocus(view, false, defaultDelay);
				} else { // invoke the custom item drawables
					if (focusPositionListener != null) {
						int[] xy = new int[2];
						view.getLocationOnScreen(xy);
						focusPositionListener
								.onFocusPosition(view.getWidth()
										+ (int) getResources()
												.getDimension(R.dimen.wheel_focus_width_extra),
										view.getHeight()
												- (int) getResources()
														.getDimension(
																R.dimen.wheel_focus_height_inset),
										xy[0]
												- (int) getResources()
														.getDimension(
																R.dimen.wheel_focus_offset_x),
										xy[1]
												+ (int) getResources()
														.getDimension(
																R.dimen.wheel_focus_offset_y),
										focusRequested);
						// focusRequested is passed once to the listener and then cleared, so only
						// the focus that follows a request gets flagged.
						if (focusRequested)
							focusRequested = false; // reset
					}
				}
			} else if (view instanceof TextView) {
				if (focusPositionListener != null) {
					int[] xy = new int[2];
					view.getLocationOnScreen(xy);
					focusPositionListener.onFocusPosition(view.getWidth(),
							view.getHeight(), xy[0], xy[1], true);
				}
			}
		}
	}

	/**
	 * Implementation of the key event handler for dpad events. Consumes
	 * listener objects to emulate the key press in activity layer.
	 */
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Everything except ACTION_UP is handled, so repeated key-down events move the wheels too.
		if (event.getAction() != KeyEvent.ACTION_UP) { // focus on key down
			if (!keysEnabled) {
				return false;
			}
			if (scrolling) // swallow key presses while scrolling
				return true;
			if (view instanceof WheelView) {
				WheelView wheel = (WheelView) view;
				int index = wheel.getCurrentItem(); // current index
				int count = wheel.getItemsCount(); // item count
				if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					// Wrapping from the last item to the first is not animated.
					if (index == count - 1) { // end of list; jump to top
						wheel.setCurrentItem(0, false);
					} else if (index != 0
							&& wheel.getAdapter() instanceof DefaultWheelAdapter) {
						wheel.setCurrentItem(index + 1, true);
					} else if (index != 0
							&& wheel.getAdapter() instanceof ArrayWheelAdapter) {
						wheel.setCurrentItem(index + 1, true);
					} else {
						// Moving down from item 0 is not animated.
						wheel.setCurrentItem(index + 1, false);
					}
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					if (index == 0) { // top of list; jump to bottom
						wheel.setCurrentItem(count - 1, false);
					} else {
						wheel.setCurrentItem(index - 1, true);
					}
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) { // bridge
																		// call
					if (actionListener != null) {
						actionListener
								.onKeyAction(keyActionConfirm);
						return true; // fire to emulate action
					}
				} else if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (actionListener != null) {
						actionListener
								.onKeyAction(keyActionBack); // bridge call
						return true; // fire to emulate action
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					// Left and right are blocked until the wheel stops, so a selection is never
					// read while the wheel is still moving.
					if (!wheel.isScrollFinished()) {
						return true; // interrupt action
					}
					if (actionListener != null)
						actionListener
								.onKeyAction(keyActionMove); // bridge call
					// Returning false lets the normal focus search move to the neighbouring wheel.
					return false; // process selection
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					// Sub-wheel ids run from 1 to size, so id == size is the rightmost sub-wheel
					// and there is nothing further right.
					if (!isPrimaryFirst() && wheel.getId() == subWheels.size()
							|| !wheel.isScrollFinished()) {
						return true; // last sub-wheel or still scrolling
					}
					if (actionListener != null)
						actionListener
								.onKeyAction(keyActionMove); // bridge call
					return false; // process the selection
				}
			} else {
				// Down on a text view returns focus to the last focused wheel and flags it for the
				// focus listener.
				if (view instanceof TextView && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					if (focusedWheel != null) {
						focusRequested = true;
						focusedWheel.requestFocus();
					}
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Utility to post the delayed focus for animation to complete; then it
	 * triggers the focus change events to animate the wheel size.
	 */
	private void postDelayedFocus(final View view, final boolean setFocus,
			int delay) {
		// Cleared by FocusRunnable; until then onKey swallows every key press.
		this.scrolling = true;
		Handler handler = new Handler();
		handler.postDelayed(new FocusRunnable(this, view, setFocus), delay);
	}
}
