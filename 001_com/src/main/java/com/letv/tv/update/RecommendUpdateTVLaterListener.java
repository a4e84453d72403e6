package com.letv.tv.update;

import android.app.Activity;
import android.view.View;

import com.letv.tv.invoke.InvokeFrag;
import com.letv.tv.player.ViewIds;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.terminal.UpdateUtils;
import com.letv.tv.utils.LoginUtils;
import com.letv.tv.utils.OnRecommendUpdateFailedListenerTool;

/**
 * The recommended update's later button: as a second Back, the page closes and the app's start goes
 * on, through the activation page when the box still asks for it.
 */
class RecommendUpdateTVLaterListener implements View.OnClickListener {
	private final RecommendUpdateTVFrag frag;

	RecommendUpdateTVLaterListener(RecommendUpdateTVFrag frag) {
		this.frag = frag;
	}

	@Override
	public void onClick(View v) {
		skip(frag.getActivity());
	}

	/**
	 * Static, so the system update's later button takes the same path.
	 */
	static void skip(Activity activity) {
		if (activity == null) {
			return;
		}
		// The update page is closed first, so the next page does not stack on it.
		FragmentNavigator.navigateBack(activity);
		if (!LoginUtils.isShowInvoke(activity)) {
			continueApp();
		} else {
			FragmentNavigator.showFragment(activity, ViewIds.mainContainer, new InvokeFrag(), null, false);
		}
	}

	/** The update check's listener (set before the update pages open) takes the start on. */
	static void continueApp() {
		UpdateUtils.OnRecommendUpdateFailedListener listener = OnRecommendUpdateFailedListenerTool.getInstance()
				.getOnRecommendUpdateFailedListener();
		// With no listener registered, the button only closes the page.
		if (listener != null) {
			listener.continueApp();
		}
	}
}
