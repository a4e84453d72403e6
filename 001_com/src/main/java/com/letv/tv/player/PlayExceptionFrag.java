/*
 * Shows a playback error screen with a message, detail text, and retry and exit buttons.
 * focusIndex records which button the D-pad last moved to. Back, Enter and Escape leave playback
 * through FragmentNavigator.exitPlay, and clicks go to RetryClickListener and ExitClickListener
 * bound to this fragment. Pausing releases the player and stopping exits playback, so leaving the
 * screen ends the session.
 */
package com.letv.tv.player;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv2.plugin.widget.DimensHelper;

public class PlayExceptionFrag extends BaseFrag {

	TextView messageView;
	TextView detailView;
	Button retryButton;
	Button exitButton;
	LinearLayout container;
	int focusIndex = 0;// 0重试按钮 1退出按钮
	boolean retryEnabled = true;
	View rootView;
	DimensHelper dialog;

	/**
	 * Adds nothing; key-down events go straight to the base class.
	 */
	@Override
	public final boolean handleKeyDown(int keyCode, KeyEvent event) {
		return super.handleKeyDown(keyCode, event);
	}
	

	/**
	 * Left moves focus back to retry only from the exit button, and right moves focus to exit.
	 * Both reset the exit button's background and then still fall through to the base class.
	 */
	@Override
	public final boolean handleKeyLong(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_ESCAPE:
			FragmentNavigator.exitPlay(getActivity());
			return true;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (focusIndex > 0) {
				focusIndex--;
				exitButton.setBackgroundResource(ResDrawable.button_background);
				retryButton.requestFocus();
			} else {
				focusIndex = 0;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (focusIndex > 1) {
				focusIndex = 1;
			} else {
				focusIndex++;
				exitButton.setBackgroundResource(ResDrawable.button_background);
				exitButton.requestFocus();
			}
			break;
		}

		return super.handleKeyLong(keyCode, event);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		dialog = new DimensHelper(getActivity());
			
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		logger.d("buffertime:onCreate");
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		logger.d("buffertime:onCreateView");
		// Inflated against container without attaching it, so layout params come from the parent
		// while the fragment manager adds the view.
		rootView = inflater.inflate(LayoutIds.play_exception_frag, container, false);
		this.container = (LinearLayout) rootView.findViewById(ViewIds.exception_container);
		messageView = (TextView) rootView.findViewById(ViewIds.exception_message);
		detailView = (TextView) rootView.findViewById(ViewIds.exception_detail);
		if (rootView != null) {
			retryButton = (Button) rootView.findViewById(ViewIds.retry_button);
			exitButton = (Button) rootView.findViewById(ViewIds.exit_button);
			// Retry takes initial focus, matching the starting focusIndex of 0.
			retryButton.requestFocus();
			retryButton.setOnClickListener(new RetryClickListener(this));
			exitButton.setOnClickListener(new ExitClickListener(this));
		}

		return rootView;
	}

	@Override
	public void onPause() {
		logger.d("buffertime:onPause");
		super.onPause();
		// Runs on every pause, after the base class has paused.
		releasePlayer();
	}

	@Override
	public void onStop() {
		logger.d("buffertime:onStop");
		super.onStop();
		// Stopping ends playback through exitPlay, not just this screen.
		FragmentNavigator.exitPlay(getActivity());
	}



	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		logger.d("buffertime:onViewCreated");
		super.onViewCreated(view, savedInstanceState);
		
	}

}
