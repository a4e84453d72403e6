package com.letv.tv.control.letv.callback;

/**
 * player interface
 */
public interface IPlayerActivityLifeCycleCallback {
	/**
	 * The flag tells whether the player is attached when the activity starts.
	 */
	void onActivityStart(boolean playerAttach);

	void onActivityStop();
	
	void onActivityResume();
	
	void onActivityPause();

	/* return: true - intercept by controller else not */
	boolean onActivityBackPressed();
}
