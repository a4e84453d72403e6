/*
 * Sends an analytics event to one of two back ends, chosen once by PlatformCheck: the Letv manager
 * on Letv devices, otherwise the queued third-party reporter.
 */
package eui.tv;

import android.content.Context;

import eui.tv.letv.LetvReportManager;
import eui.tv.proxy.ThirdReportManager;

import java.util.HashMap;

public final class EventReporter {

	private Context context;

	public EventReporter(Context context) {
		this.context = context;
	}

	public final boolean report(String category, String action, String label, HashMap<String, String> params) {
		if (PlatformCheck.isLetvDevice) {
			return LetvReportManager.getInstance(context).reportAgnes(category, action, label, params);
		} else {
			ThirdReportManager.getInstance(context).enqueue(category, action, label, params);
			// Enqueueing cannot fail here, so true means accepted, not delivered.
			return true;
		}
	}
}
