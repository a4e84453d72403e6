package eui.tv.lap;

import android.content.ComponentName;

import java.util.List;

/**
 * What LapManager.bindAidlService reports about the binding to the ad service and its ad events.
 */
public interface LapBinderListener {
	void onBinding();

	void onBindException(Exception e);

	void onServiceConnected(ComponentName name, LapBinderInterface binder);

	/**
	 * After this the binder given to onServiceConnected no longer reaches the service.
	 */
	void onServiceDisconnected(ComponentName name);

	void onUpdated(String pkgName, int type, List<LapAd> data, String exInfo);

	/** Returns false to end the session (the binding is dropped). */
	boolean onTimeout(String pkgName);
}
