package com.letv.tv.invoke;

import android.view.View;

import com.letv.tv.player.ViewIds;
import com.letv.tv.player.util.FragmentNavigator;

/** The activation page's skip button: the second activation page takes its place. */
class InvokeExitListener implements View.OnClickListener {
	private final InvokeFrag frag;

	InvokeExitListener(InvokeFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		// The first page leaves before the second is added, so only one activation page stays in
		// the container.
		FragmentNavigator.removeFragment(frag.getActivity(), frag);
		FragmentNavigator.addFragment(frag.getActivity(), ViewIds.fragment_container, new InvokeAgainFrag(), true);
	}
}
