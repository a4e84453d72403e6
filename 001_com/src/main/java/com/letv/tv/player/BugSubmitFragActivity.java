/*
 * Shows the bug-submit layout and posts BugSubmitInitRunnable to run after the view is created.
 * Key-down consumes D-pad, back and escape, and records a menu press. handleKeyLong closes the
 * fragment on a recorded menu press, telling the active play fragment first, or on back or escape.
 * The lifecycle callbacks release the shared player at each stage.
 */
package com.letv.tv.player;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.player.util.FragmentNavigator;

public class BugSubmitFragActivity extends BaseFrag {

	// Set when the menu key goes down, so its key-up closes this view.
	private boolean isMenuPressed = false;

	@Override
	public final boolean handleKeyDown(int keyCode, KeyEvent event) {
		// D-pad keys are consumed after releasing the player. Back and escape are consumed so that
		// closing happens in handleKeyLong. Home and all other keys go to BaseFrag.
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			isMenuPressed = true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
					|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				releasePlayer();
				return handled;
			}
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				releasePlayer();
			} else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
				return handled;
			}
		}
		handled = super.handleKeyDown(keyCode, event);
		return handled;
	}

	@Override
	public final boolean handleKeyLong(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Closing on menu requires an earlier menu key-down, and the flag is cleared once the
			// fragment is removed.
			if (isMenuPressed) {
				PlayFrag pFragment = (PlayFrag) getFragmentManager().findFragmentByTag(PlayFrag.class.getName());
				PlayLiveFrag pFragmentLive = (PlayLiveFrag) getFragmentManager().findFragmentByTag(PlayLiveFrag.class.getName());
				if (pFragmentLive != null && pFragmentLive instanceof IsPlayLiveFrag) {
					pFragmentLive.onBugSubmitClosed();
				} else if (pFragment != null && !(pFragment instanceof IsPlayLiveFrag)) {
					pFragment.onBugSubmitClosed();
				}
				releasePlayer();
				releasePlayer();
				FragmentNavigator.removeFragments(getActivity(), new String[] { BugSubmitFragActivity.class.getName() });
				isMenuPressed = false;
			}
		} else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
			releasePlayer();
			releasePlayer();
			FragmentNavigator.removeFragments(getActivity(), new String[] { BugSubmitFragActivity.class.getName() });
			return true;
		}
		return super.handleKeyLong(keyCode, event);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.bugSubmitFrag, null);
		view.post(new BugSubmitInitRunnable(this));
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		releasePlayer();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		releasePlayer();
		requestDefaultFocus();
	}

	@Override
	public void onStart() {
		releasePlayer();
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		releasePlayer();
		super.onPause();
	}
}
