/*
 * Implements the exit screen side of the API in two halves. The service half is sendEvent, which
 * broadcasts an event code and does nothing unless the given context belongs to the fixed service
 * package; receivers use getEventIntentFilter, isEventAction and getEventCode to match and decode
 * those broadcasts. The client half is showAppExitUi, which reads the app's label and package name
 * and starts the service's exit activity with them, the skip button text and the interface level.
 */
package eui.tv.lap;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import eui.tv.JumpUtils;
import eui.tv.LogUtils;

/**
 * Sends exit event broadcasts and starts the exit screen hosted in com.quadatec.bootadmanager.
 */
@SuppressWarnings({"unused"})
class LapExitManager {
	private final String TAG = "LapExitManager";
	private final LogUtils sLogger = LogUtils.getInstance("lap", TAG); 
	
	private final String ACTION_SHOW_APP_EXIT_UI = "com.letv.action.START_APP_EXIT_UI";
	private final String SERVICE_PKG_NAME = "com.quadatec.bootadmanager";
	
	private final int LEVEL = 1;
	
	public LapExitManager() {
		sLogger.i("level=" + this.getLevel()); 
	}
	
	public int getLevel() {
		return LEVEL; 
	}
	
	public boolean sendEvent(Context context, String pkgName, int processNo) {
		boolean result = false; 
		// Any other package, or a null context, returns false without sending anything.
		if (context != null && SERVICE_PKG_NAME.equals(context.getPackageName())) { // only for service
			Intent intent = new Intent(); 
			intent.putExtra("processNo", processNo);
			intent.setAction("com.letv.action.RECEIVE_APP_EXIT_UI_EVENT"); 
	        // A null or empty pkgName leaves the broadcast without a target package, so every
	        // receiver registered for the action gets it.
	        if (!TextUtils.isEmpty(pkgName)) {
				intent.setPackage(pkgName); 
			}
	        context.sendBroadcast(intent); 
	        result = true;
		}
		return result; 
	}
	
	public IntentFilter getEventIntentFilter() {
		return new IntentFilter("com.letv.action.RECEIVE_APP_EXIT_UI_EVENT"); 
	}
	
	public boolean isEventAction(String action) {
		return "com.letv.action.RECEIVE_APP_EXIT_UI_EVENT".equals(action); 
	}
	
	public int getEventCode(Intent intent) {
		// A null intent or a missing extra yields 0, the same value as KEYCODE_DEFAULT.
		return intent != null ? intent.getIntExtra("processNo", 0) : 0; 
	}
	
	public boolean showAppExitUi(Context context, String jumpText) {
		boolean result = false; 
		if (context == null) {
			sLogger.e("context is null."); 
		}
		else {
			// String.valueOf turns a null label into the text "null", so only an empty label fails
			// the check below.
			String appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())); 
			String pkgName = context.getPackageName(); 
			if (TextUtils.isEmpty(appName) || TextUtils.isEmpty(pkgName)) {
				sLogger.e("app name or package name is null."); 
			}
			else {
				result = showAppExitUi(context, appName, pkgName, jumpText); 
			}
		}
		return result; 
	}
	
	private boolean showAppExitUi(Context context, String appName, String pkgName, String jumpText) {
		if (context == null || TextUtils.isEmpty(appName) || TextUtils.isEmpty(pkgName)) {
			sLogger.e("context or app name or package name is null."); 
			return false; 
		}
		
		boolean result = false; 
		final Intent intent = new Intent(); 
		intent.putExtra("appName", appName);
		intent.putExtra("pkgName", pkgName);
		intent.putExtra("jumpBtnText", jumpText);
		// The interface level, 1 here, travels as the sdkLevel extra together with the names and
		// the button text.
		intent.putExtra("sdkLevel", getLevel());
		
		intent.setAction(ACTION_SHOW_APP_EXIT_UI); 
	    intent.setPackage(SERVICE_PKG_NAME);  
	    // The result is what JumpUtils.startActivitySafely reports; jumpText may be null and is
	    // passed on unchanged.
	    result = JumpUtils.startActivitySafely(context, intent);
		
		return result; 
	}
	
}
