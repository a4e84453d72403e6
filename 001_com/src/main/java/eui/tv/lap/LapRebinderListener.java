package eui.tv.lap;

import android.content.ComponentName;

/**
 * One-shot listener for a rebind: told once whether the binding came up.
 */
public interface LapRebinderListener {
	/**
	 * Called instead of onServiceConnected when the rebind fails.
	 */
	void onBindException(Exception e);

	void onServiceConnected(ComponentName name, LapBinderInterface binder);
}
