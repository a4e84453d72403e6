/*
 * Reports whether the device is on Wi-Fi or Ethernet, using the active connected network from
 * ConnectivityManager.
 */
package titan.sdk.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkUtil {

	public static String TAG = "TitanSDK";

	public static final int OFFLINE = 0;

	public static final int ONLINE = 1;

	/**
	 * get the type of the active connected network, -1 if none
	 */
	private static int getNetworkType(Context context) {
		// Stays -1 when there is no active network, it is not connected, or any call throws, for
		// example with a null context.
		int device = -1;

        try {
        	ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    		NetworkInfo networkinfo = connMgr.getActiveNetworkInfo();
    		if (networkinfo == null) {
    			device = -1;
    		} else {
    			if (networkinfo.isConnected()) {// 如果当前的网络连接激活了,获取当前联网类型
    				device = networkinfo.getType();
    			} else {
    				device = -1;
    			}
    		}
        } catch (final Throwable ex) { }

        return device;
	}

	/**
	 * check the online state
	 */
	public static int getOnlineType(Context context) {
		int device = getNetworkType(context);
		int result = 0;
		// Only Wi-Fi and Ethernet count as online (1); mobile data or no network (-1) both yield
		// 0.
		if (device == ConnectivityManager.TYPE_WIFI
				|| device == ConnectivityManager.TYPE_ETHERNET ) {

			result = 1;
		} else {
			result = 0;
		}

		Log.d(TAG, String.format("[Network] device=%d, type=%d", device, result));

		return result;
	}

}
