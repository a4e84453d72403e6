package com.letv.tv.invoke;

import android.view.View;

import com.letv.tv.player.util.FragmentNavigator;

/** The exit button of the activation-failed page leaves the player shell. */
class InvokeFailClickListener implements View.OnClickListener {
	private final InvokeFail frag;

	InvokeFailClickListener(InvokeFail frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		// Leaves the whole player shell, not just this page.
		FragmentNavigator.exitPlay(frag.getActivity());
	}
}
