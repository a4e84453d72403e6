/*
 * Manages a row of category tabs inside a scaled recycler view for remote-control navigation. It
 * remembers the tab that last had focus in focusedView, updating it on tab clicks and on D-pad key
 * presses through FocusFinder, and keeps one tab marked selected with its own text style. Clicking
 * a tab selects it and reports its category model to the listener. When a child asks for focus,
 * focus goes back to the remembered tab and a TabFocusListener is attached so that focusing a tab
 * also selects it; selectedTabName lets that listener skip reloading the current category.
 */
package com.letv.search.plugin.detail.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.adapter.OnItemFocusedListener;
import com.letv.search.plugin.detail.adapter.OnTabClickListener;
import com.letv.search.plugin.detail.model.StarCategoryModel;
import com.letv.search.plugin.ux.view.ScaledRecyclerView;

public class StarTabRecycleView extends ScaledRecyclerView implements
		OnItemFocusedListener, OnTabClickListener {
	final Logger2 log = new Logger2("StarTabRecycleView");
	private final Context context;
	/**
	 * Tab last clicked or reached by D-pad; focus is restored to it when the list regains focus.
	 */
	View focusedView;
	StarCategoryListener tabListener;
	/**
	 * Name of the category last sent to the listener, used to avoid loading it again.
	 */
	String selectedTabName;
	TextView selectedTab;

	public StarTabRecycleView(Context context) {
		this(context, null);
	}

	public StarTabRecycleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StarTabRecycleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * Clears the previous tab's selected look; before API 23 (M) only the Context overload of
	 * setTextAppearance exists, hence the version check.
	 */
	final void deselectTab() {
		if (selectedTab != null) {
			selectedTab.setSelected(false);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				this.selectedTab.setTextAppearance(context, R.style.tab_style_unselected);
			} else {
				this.selectedTab.setTextAppearance(R.style.tab_style_unselected);
			}
		}
	}

	/**
	 * Caller must set selectedTab first; it is not null-checked here.
	 */
	final void selectTab() {
		selectedTab.setSelected(true);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			this.selectedTab
					.setTextAppearance(context, R.style.tab_style_selected);
		}else {
			this.selectedTab
					.setTextAppearance(R.style.tab_style_selected);
		}
	}

	/**
	 * Points down navigation from the remembered tab at the work area view.
	 */
	public final void setFocusDownToWork() {
		if (focusedView != null)
			focusedView.setNextFocusDownId(R.id.star_work_focus);
	}

	public final void setTabListener(StarCategoryListener tabListener) {
		this.tabListener = tabListener;
	}

	/**
	 * Makes the down key from the remembered tab go to the item that just gained focus.
	 */
	@Override
	public final void onItemFocused(View view) {
		if (focusedView != null)
			focusedView.setNextFocusDownId(view.getId());
	}

	@Override
	public final void onTabClick(View view) {
		log.info("onDefaultFoucusViewConfirm");
		focusedView = view;
		deselectTab();
		selectedTab = (TextView) view;
		selectTab();
		// The category model is stored as a view tag; a tab without one is selected visually but
		// not reported.
		StarCategoryModel model = (StarCategoryModel) selectedTab.getTag(R.id.star_category_model);
		if (model != null) {
			selectedTabName = model.getName();
			tabListener.onCategorySelected(model);
			log.info("selectedTabName = " + selectedTabName);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int direction = 0;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_DPAD_UP:
				direction = View.FOCUS_UP;
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				direction = View.FOCUS_DOWN;
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				direction = View.FOCUS_LEFT;
				break;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				direction = View.FOCUS_RIGHT;
				break;
			}
			log.info("direction " + direction);
			// Finds the next focusable view in the key's direction from the remembered tab; if
			// none is found, focusedView stays unchanged.
			if (direction != 0 && focusedView != null) {
				View view = FocusFinder.getInstance().findNextFocus(this,
						focusedView, direction);
				if (view != null) {
					focusedView = view;
				}
			}

		}
		// The event is always passed on, so normal focus movement still happens.
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		super.requestChildFocus(child, focused);
		// Each time, focus is moved to the remembered tab and a new focus listener replaces the
		// old one on it.
		if (focusedView != null) {
			focusedView.requestFocus();
			focusedView.setOnFocusChangeListener(new TabFocusListener(this));
		}
	}
}
