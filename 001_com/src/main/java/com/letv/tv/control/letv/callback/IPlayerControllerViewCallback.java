/*
 * Declares events about controller views, each identified by a Class tag; dismissal also tells
 * whether the user caused it.
 */
package com.letv.tv.control.letv.callback;

/**
 * player interface
 */
public interface IPlayerControllerViewCallback {
	void onViewCanBeDisplay(Class tag);

	void onViewDisplayed(Class tag, PlayerControllerViewType viewType);
	
	void onViewDismissed(boolean byUser, Class tag);
}
