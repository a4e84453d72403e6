/*
 * Confirmation fragment with exit and stay buttons. The exit button takes focus first, and the
 * focus listener switches each button's text between two colours. handleKeyLong removes the
 * fragment on back or escape. onResume releases the live purchase instance if that fragment is
 * present and broadcasts isenter=true. onPause removes this fragment and broadcasts isenter=false.
 * onDestroy asks the purchase fragment, if found, to refresh its state.
 */
package com.letv.tv.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.tv.player.util.FragmentNavigator;

public class ExitAppFrag extends BaseFrag implements View.OnFocusChangeListener {

	private Button exitButton;

	private Button stayButton;


	/**
	 * Both colours stay 0 until onCreateView loads them from resources.
	 */
	private int focusColor = 0;

	private int normalColor = 0;

	@Override
	public final boolean handleKeyLong(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
		case KeyEvent.KEYCODE_ESCAPE:
			releasePlayer();
			FragmentNavigator.removeFragments(getActivity(), new String[] { ExitAppFrag.class.getName() });
			break;
		default:
			// Other keys go to the base long-press handler.
			return super.handleKeyLong(keyCode, event);
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(LayoutIds.exitAppFrag, null);

		exitButton = (Button) view.findViewById(ViewIds.exitButton);
		exitButton.requestFocus();
		stayButton = (Button) view.findViewById(ViewIds.stayButton);
		focusColor = getActivity().getResources().getColor(PlayListDelayedRefresh.buttonFocusedText);
		normalColor = getActivity().getResources().getColor(PlayListDelayedRefresh.buttonNormalText);

		exitButton.setOnClickListener(new ExitClickListener(this));

		stayButton.setOnClickListener(new StayClickListener(this));

		exitButton.setOnFocusChangeListener(this);
		stayButton.setOnFocusChangeListener(this);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		logger.debug("onDestroy");
		LivePurchaseFrag mFragment = (LivePurchaseFrag)FragmentNavigator.findFragment(getActivity(), LivePurchaseFrag.class.getName());
		if(mFragment != null){
			mFragment.refreshPurchaseState();
		}
	}

	@Override
	public void onFocusChange(View v, boolean focus) {
		// The cast relies on this listener being registered only on the two buttons in
		// onCreateView.
		Button button = (Button) v;
		if (focus) {
			button.setTextColor(focusColor);
		} else {
			button.setTextColor(normalColor);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		logger.debug("onPause");
		// Pausing removes this fragment, so leaving the screen dismisses the dialog.
		FragmentNavigator.removeFragments(getActivity(), new String[] { ExitAppFrag.class.getName() });
		Intent intent = new Intent("com.letv.play.pic");
		intent.putExtra("isenter", false);
		// The broadcast is skipped when the fragment is detached, so its activity is null.
		if (getActivity() != null)
			getActivity().sendBroadcast(intent);
	}

	@Override
	public void onResume() {
		super.onResume();

		logger.debug("onResume");
		LivePurchaseFrag mFragment = (LivePurchaseFrag)FragmentNavigator.findFragment(getActivity(), LivePurchaseFrag.class.getName());
		// The lookup only checks for presence; the static releaseInstance call does the work.
		if(mFragment != null) LivePurchaseFrag.releaseInstance();
		Intent intent = new Intent("com.letv.play.pic");
		intent.putExtra("isenter", true);
		if (getActivity() != null)
			getActivity().sendBroadcast(intent);
	}

}
