/*
 * Callbacks for view clicks, raw promotion objects, focus on the user icon and login button, and
 * login status changes.
 */
package com.letv.tv.lib.listener;

import android.view.View;

public interface ITopGuideListener {
	void onViewClick(View view);

	void onGetRawPromotion(Object promotion);

	void onUserIconFocusChange(View view, boolean hasFocus);

	void onLoginButtonFocusChange(View view, boolean hasFocus);

	void onLoginStatusChange(boolean status);
}
