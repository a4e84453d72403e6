/*
 * Decides once, when the class loads, whether this is a Letv device: the brand property equals
 * Letv ignoring case, or the Letv model is non-empty.
 */
package eui.tv;

import android.os.SystemProperties;
import android.text.TextUtils;

import eui.tv.letv.LetvTvManager;

public final class PlatformCheck {

	public static boolean isLetvDevice;

	static {
		boolean isLetv = SystemProperties.get("ro.product.brand").equalsIgnoreCase("Letv");
		isLetv = isLetv || !TextUtils.isEmpty(LetvTvManager.getModel());
		isLetvDevice = isLetv;
	}

}
