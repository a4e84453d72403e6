/*
 * Shows a single focusable button for the 3D option and keeps the shared player's focus frame on
 * it. The layout is picked by device type, the button takes focus at once, and its click and focus
 * handlers are given this fragment. getFocusRect returns an inset box to its caller and passes the
 * full visible rectangle to onFocusRectChanged, which moves the player's focus frame when a player
 * is shared. Up and down presses are swallowed. A long back, enter or escape press, or onStop,
 * navigates back; pause releases the player and destroy releases the callback.
 */
package com.letv.tv.player;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.core.util.DeviceType;
import com.letv.core.util.DeviceUtils;
import com.letv.tv.plugin.FocusPositionListener;
import com.letv.tv.plugin.ViewInfo;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv2.plugin.widget.DimensHelper;
import com.letv.tv2.plugin.widget.FocusRectListener;

public class For3DFrag extends BaseFrag implements FocusPositionListener, FocusRectListener {
	Button focusButton;

	/**
	 * Released in onDestroy only if setCallback was called; it may stay null.
	 */
	private Releasable callback;

	/**
	 * Built in onActivityCreated; getFocusRect dereferences it, so focus rectangles cannot be
	 * asked for before then.
	 */
	DimensHelper scaler;

	@Override
	public final boolean handleKeyDown(int keycode, KeyEvent keyEvent) {
		// Returning true keeps up and down presses from reaching the base class, so focus cannot
		// leave the single button.
		if (keycode == KeyEvent.KEYCODE_DPAD_UP
				|| keycode == KeyEvent.KEYCODE_DPAD_DOWN) {
			// Up/down are consumed here
			return true;
		}
		return super.handleKeyDown(keycode, keyEvent);
	}

	@Override
	public final boolean handleKeyLong(int keycode, KeyEvent keyEvent) {
		switch (keycode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_ESCAPE:
			FragmentNavigator.navigateBack(getActivity());
			return true;
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// By pass up/down
			return true;
		// Default to handler by base class.
		default:
			return super.handleKeyLong(keycode, keyEvent);
		}
	}

	@Override
	public final ViewInfo getFocusRect(View view) {
		Log.i("devtag", "onFirstFocus=" + view);
		ViewInfo ret = null;
		if (view != null && view instanceof Button) {
			Rect visibleRect = new Rect();
			view.getGlobalVisibleRect(visibleRect);
			// The returned box drops scale(33) from the top and again from the bottom. If
			// scale(33) gave 33, a rect with top 100 and height 200 becomes top 133 and height
			// 134.
			ret = new ViewInfo(new Integer[] { visibleRect.left,
					visibleRect.top + scaler.scale(33), visibleRect.width(),
					visibleRect.height() - scaler.scale(33)
							- scaler.scale(33) });
			// The player's focus frame gets the untrimmed rectangle, not the inset one returned
			// above.
			onFocusRectChanged(view, visibleRect.left, visibleRect.top, visibleRect.width(), visibleRect.height());
		}
		return ret;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The scaler is created before togglePlayer, so it is ready before any focus callback can
		// need it.
		scaler = new DimensHelper(getActivity());
		togglePlayer();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = null;
		if (DeviceUtils.getDeviceType() ==  DeviceType.DEVICE_X60) {
			contentView = inflater.inflate(LayoutIds.FRAG_3D_X60, container, false);
		} else {
			contentView = inflater.inflate(LayoutIds.FRAG_3D, container, false);
		}
		if (contentView != null) {
			focusButton = (Button) contentView.findViewById(ViewIds.BUTTON_3D);
			/*
			 * Set listeners
			 */
			focusButton.requestFocus();
			focusButton.setOnClickListener(new ButtonClickListener(this));
			focusButton.setOnFocusChangeListener(new ButtonFocusListener(this));
		}
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (callback != null) {
			callback.release();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		releasePlayer();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stopping always pops this fragment, so it is not shown again when the activity comes
		// back.
		FragmentNavigator.navigateBack(getActivity());
	}

	public final void setCallback(Releasable releasable) {
		callback = releasable;
	}

	@Override
	public final void onFocusRectChanged(View view, int left, int top, int width,
			int height) {
		// The player may be absent, in which case the focus frame is not moved.
		if (sharedPlayer != null) {
			sharedPlayer.moveFocusBySelf(left, top, width, height);
		}
	}

}
