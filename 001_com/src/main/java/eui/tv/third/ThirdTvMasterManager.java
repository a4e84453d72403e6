/*
 * Wraps a second system binder service that answers per-app permission checks, package lists and
 * configured values. Each query first refreshes a static cached proxy, fetched from the service
 * registry when it is null or its binder has died, then calls the remote method. A missing
 * service, or a thrown exception, which is printed, turns into a fixed default: -1 for permission
 * checks, null for arrays, maps and strings, and false for the app check. getAllPermissionInfo is
 * the one instance method, so it needs an object from the public constructor.
 */
package eui.tv.third;

import android.os.ServiceManager;

import com.letv.baseservice.aidl.IThirdTvMasterManager;

import eui.tv.LogUtils;

import java.util.Map;

public class ThirdTvMasterManager {
    private static final LogUtils sLogger = LogUtils.getInstance("third", "ThirdTvMasterManager");
    public ThirdTvMasterManager() {
    }
	public static final String SERVICE_NAME = "tvmaster.service";
	public final static String TVMASTER_PACKAGE_NAME = "com.quadatec.helper.service";
	public final static String NOTIFY_AMS_NOT_KILL_KEY = "notKill";
	/**
	 * Built by appending the action suffix to the package name constant, so changing that constant
	 * changes this action too.
	 */
	public static final String ACTION_START_TVMASTER_SERVICE = TVMASTER_PACKAGE_NAME
			+ ".action.START_HELPER_SERVICE";

	public static final int STV_HANDLE_MESSAGE_ON_ACTIVITY_SWITCH = 1;
	public static final int STV_HANDLE_MESSAGE_ON_ACTIVITY_STAYING = 2;
	public static final int STV_HANDLE_NOTIFY_AMS_TVMASTER_CLIENT_READY = 3;
	public static final int STV_HANDLE_NOTIFY_AMS_TVMASTER_DB_CHANGED = 4;
	public static final int STV_HANDLE_START_TV_MASTER_CLIENT = 5;
	public static final int STV_HANDLE_KILL_ALL_PROCESS = 6;
	public static final int STV_HANDLE_PREVIOUS_PKG = 11;
	
    public static final String KEY_DISPLAY_CONFIG = "TV_AppSetupConfig--DisplayConfig";
    public static final String KEY_SWITCH_CONFIG = "TV_AppSetupConfig--SwitchConfig";
	
	public final static String SYSTEM_PACKAGE_NAME = "android";
	
	/**
	 * Also derived from the package name constant, with an ams_binder suffix.
	 */
	public final static String KEY_BINDER = TVMASTER_PACKAGE_NAME + ".ams_binder";
	
	public static final String KEY_RESTRICT_BOOT_INTENT = "stv.restrict_boot_intent";
	
	public static final String RESTRICT_BOOT_INTENT_SEPARATOR = ",";
	
	/**
	 * Cached proxy shared by all methods here, separate from the one held by ThirdTvManager.
	 */
	private static IThirdTvMasterManager thirdTvMasterManager = null;

	/**
	 * Looks up a different registry name from the one SERVICE_NAME holds. A null or dead binder
	 * triggers a fresh lookup, which may still leave the field null.
	 */
	private static void getThirdTvMasterManager() {
		if (thirdTvMasterManager == null
				|| (!thirdTvMasterManager.asBinder().isBinderAlive())) {
			thirdTvMasterManager = IThirdTvMasterManager.Stub
					.asInterface(ServiceManager
							.getService("smarttv.system.tvmastermanager.service"));
		}
	}

	/**
	 * Checks by package name through checkPermission1. The -1 fallback cannot be told apart from a
	 * remote answer of -1.
	 */
	public static int checkPermission(String packageName , int type){
        getThirdTvMasterManager();
        if (thirdTvMasterManager != null) {
            try {
                return thirdTvMasterManager.checkPermission1(packageName,type);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return -1;
	}
	
	/**
	 * Overload keyed by uid, routed to checkPermission2 with the same -1 fallback.
	 */
	public static int checkPermission(int uid , int type){
        getThirdTvMasterManager();
        if (thirdTvMasterManager != null) {
            try {
            	return thirdTvMasterManager.checkPermission2(uid,type);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return -1;
	}

	/**
	 * Null when the service is absent or throws, so callers must null-check before iterating.
	 */
	public static String[] getAllPackageNames(int type){
        getThirdTvMasterManager();
        if (thirdTvMasterManager != null) {
            try {
            	return thirdTvMasterManager.getAllPackageNames(type);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return null;
	}
	
	/**
	 * Unlike its neighbours this is an instance method; it returns null on failure.
	 */
	public Map<String, Integer> getAllPermissionInfo(int type){
        getThirdTvMasterManager();
        if (thirdTvMasterManager != null) {
            try {
            	return thirdTvMasterManager.getAllPermissionInfo(type);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return null;
	}
	
	
	public final static int TYPE_NOT_INSTALL = 1;
	public final static int TYPE_STARTUP = 2;
	public final static int TYPE_NOT_BACKGROUND_RUN = 3;
	public final static int TYPE_SILIENT_UNINSTALL = 4;
	public final static int TYPE_QUICK_INSTALL = 5;
	public final static int TYPE_SILENT_INSTALL = 6;
	public final static int TYPE_POPUP = 7;
	public final static int TYPE_POSITION = 8;
	public final static int TYPE_ACCOUNT = 9;
	public final static int TYPE_NOTKILL = 10;
	public final static int TYPE_AUTHENTICATION = 11;
	public final static int TYPE_ADVANCED_INSTALL = 12;
	public final static int TYPE_UPDATE_APP = 13;
	public final static int TYPE_NOT_RUN = 16;
	public final static int TYPE_KEEP_LIVE  = 15;
	public final static int TYPE_KEEP_PREVIOUS = 20;
	public final static int TYPE_KEEP_3RD_APP = 21;
	/**
	 * These three reuse the values 1 to 3 already taken by TYPE_NOT_INSTALL, TYPE_STARTUP and
	 * TYPE_NOT_BACKGROUND_RUN, so a bare number does not say which group it belongs to.
	 */
	public final static int TYPE_SHUMEI_REGISTER_ANTI_FRAUD = 1;
	public final static int TYPE_SHUMEI_LOGIN_ANTI_FRAUD = 2;
	public final static int TYPE_SHUMEI_CHEAT_ANTI_FRAUD = 3;
	
	public final static int TYPE_KILLER_IO = 18;
	public final static int TYPE_KILLER_SYSLOAD = 19;
	
	
	public static String getValue(String key) {
		String str = null;
        getThirdTvMasterManager();
        if (thirdTvMasterManager != null) {
            try {
            	str = thirdTvMasterManager.getValue(key);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        return str;
	}

	/**
	 * Returns false both when the service reports the app as not illegal and when the service
	 * cannot be reached or throws.
	 */
	public static boolean isIllegalApp(String packageName){
		boolean str = false;
        getThirdTvMasterManager();
        if (thirdTvMasterManager != null) {
            try {
            	str = thirdTvMasterManager.isIllegalApp(packageName);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    	 return str;
	}
	
	public static String getConfiguredProperty(String key){
        String str = null;
        getThirdTvMasterManager();
        if (thirdTvMasterManager != null) {
            try {
            	str = thirdTvMasterManager.getConfiguredProperty(key);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
	    return str;
	}

}
