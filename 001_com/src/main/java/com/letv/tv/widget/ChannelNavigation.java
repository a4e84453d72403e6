/*
 * Horizontal channel menu bar built on HorizonGreatWall. populateMenu turns a list of MenuResponse
 * entries into one horizontal LinearLayout of focusable items: request types 4, 5 and 6 become the
 * main, search and live icons, and any other type becomes a text item. Each item's view id is its
 * index in the list, and click and focus handling goes to separate listener classes that are given
 * this view. A ChannelListener set through setListener is kept in a package field. An up or down
 * key press clears the two pending key flags, which resetFlags also clears.
 */
package com.letv.tv.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.DeviceType;
import com.letv.core.utils.DeviceUtils;
import com.letv.tv.R;
import com.letv.tv.model.MenuResponse;
import com.letv.tv2.plugin.widget.HorizonGreatWall;

import java.util.ArrayList;

public class ChannelNavigation extends HorizonGreatWall {

	private final Logger logger = new Logger(this.getClass().getSimpleName());
	private Context context;
	private final int margin =33;
	/**
	 * The order matters: index 0 is used for type 4, 1 for type 5 and 2 for type 6.
	 */
	private final int[] iconResIds = {R.drawable.index_icon_main,
			R.drawable.index_icon_search,
			R.drawable.index_icon_live};

	public ChannelNavigation(Context context) {
		super(context);
		init(context);
	}

	public ChannelNavigation(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ChannelNavigation(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		setHorizontalScrollBarEnabled(false);
		initViews();
	}

	public final void resetFlags() {
		pendingDownKey = false;
		pendingUpKey = false;
	}


	public final void setListener(ChannelListener nrListener) {
		this.listener = nrListener;
	}

	/**
	 * Package-private and assigned only through setListener in this class.
	 */
	ChannelListener listener;

	/**
	 * Each call adds another row to this view; rows from earlier calls are not removed here.
	 */
	public final void populateMenu(ArrayList<MenuResponse> menu, int selectedIndex) {
		LinearLayout menuLinearlayout = new LinearLayout(context);
		menuLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
		menuLinearlayout.setPadding((int)getResources().getDimension(R.dimen.dimen_33_7dp), (int)getResources().getDimension(R.dimen.dimen_33_4dp), (int)getResources().getDimension(R.dimen.dimen_33_7dp), (int)getResources().getDimension(R.dimen.dimen_0dp));
		menuLinearlayout.setGravity(Gravity.CENTER_VERTICAL);
		int menuCount = menu.size();
		for (int i = 0; i < menuCount; i++) {
			MenuResponse menuItem = menu.get(i);
			// Entries with a null request type get no view, but the index still advances, so ids
			// can skip numbers, e.g. a null at index 1 leaves ids 0 and 2.
			if(menuItem.getRequestType()!=null){
				switch (menuItem.getRequestType()) {
					case 4:
						View item = createIconItem(iconResIds[0], i);
						menuLinearlayout.addView(item);
						break;
					case 5:
						//搜索
						View searchView = createIconItem(iconResIds[1], i);
						menuLinearlayout.addView(searchView);
						break;
					case 6:
						View liveView = null;
						// The live icon is left out on the DEVICE_S250F_THTF device type.
						if(DeviceUtils.getDeviceType() != DeviceType.DEVICE_S250F_THTF){
							liveView = createIconItem(iconResIds[2], i);
							menuLinearlayout.addView(liveView);
						}
						break;

					default:
						//普通栏目
						TextView textView = new TextView(context);
						textView.setId(i);
						textView.setText(menuItem.getName());
						textView.setPadding((int)getResources().getDimension(R.dimen.dimen_13_4dp), (int)getResources().getDimension(R.dimen.dimen_6_7dp), (int)getResources().getDimension(R.dimen.dimen_13_4dp), (int)getResources().getDimension(R.dimen.dimen_6_7dp));
						textView.setFocusable(true);
						textView.setGravity(Gravity.CENTER);
						textView.setSingleLine(true);
						textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_34_5sp));
						// Only the text item at selectedIndex is coloured text_blue; the others
						// keep the default colour.
						if (i == selectedIndex) {
							textView.setTextColor(getResources().getColor(R.color.text_blue));
						}
						textView.setOnClickListener(new MenuTextClickListener(this, menuCount, menuLinearlayout, textView));
						textView.setOnFocusChangeListener(new MenuTextFocusListener(this));
						menuLinearlayout.addView(textView);
						// The margins are set after addView because a view's layout params are
						// only assigned once it is added, and LinearLayout supplies margin-capable
						// params.
						ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams)textView.getLayoutParams();
						mp.setMargins((int)getResources().getDimension(R.dimen.dimen_26_7dp), (int)getResources().getDimension(R.dimen.dimen_0dp), (int)getResources().getDimension(R.dimen.dimen_13_4dp), (int)getResources().getDimension(R.dimen.dimen_0dp));
						textView.setLayoutParams(mp);
						
				}
			}
		}
		addView(menuLinearlayout);
	}
	

	
	/**
	 * Builds a focusable icon cell whose id is the menu index, holding one fixed-size image and
	 * bound to click and focus listeners that receive this navigation.
	 */
	private View createIconItem(int resId, int viewIndex) {
		LinearLayout iconItem = new LinearLayout(context);
		iconItem.setId(viewIndex);
		iconItem.setFocusable(true);
		iconItem.setOrientation(LinearLayout.HORIZONTAL);
		iconItem.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		iconItem.setPadding((int)getResources().getDimension(R.dimen.dimen_20dp), (int)getResources().getDimension(R.dimen.dimen_6_7dp), (int)getResources().getDimension(R.dimen.dimen_20dp), (int)getResources().getDimension(R.dimen.dimen_6_7dp));
		ImageView iconView = new ImageView(context);
		iconView.setImageResource(resId);
		FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams((int)getResources().getDimension(R.dimen.dimen_40dp), (int)getResources().getDimension(R.dimen.dimen_40dp));
		iconParams.setMargins((int)getResources().getDimension(R.dimen.dimen_10dp), (int)getResources().getDimension(R.dimen.dimen_0dp), (int)getResources().getDimension(R.dimen.dimen_10dp), (int)getResources().getDimension(R.dimen.dimen_0dp));
		iconView.setLayoutParams(iconParams);
		iconItem.addView(iconView);
		iconItem.setOnClickListener(new MenuIconClickListener(this, iconItem));
		iconItem.setOnFocusChangeListener(new MenuIconFocusListener(this));
		return iconItem;
	}

	// Turns the text of every text item among the first count children white.
	static void resetTextColors(int count, LinearLayout layout) {
		// A count larger than the child count is tolerated: getChildAt returns null, which fails
		// the instanceof check.
		for (int i = 0; i < count; i++) {
			View child = layout.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(Color.WHITE);
			}
		}
	}

	/**
	 * Both flags are cleared by resetFlags and by any up or down key press.
	 */
	boolean pendingDownKey;
	boolean pendingUpKey;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN of the D-pad up or down keys clears the flags; the event is dispatched
		// normally either way.
		if(event.getAction()== KeyEvent.ACTION_DOWN && (event.getKeyCode()==KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode()== KeyEvent.KEYCODE_DPAD_UP)){
			pendingDownKey = false;
			pendingUpKey = false;
		}
		return super.dispatchKeyEvent(event);
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
}
