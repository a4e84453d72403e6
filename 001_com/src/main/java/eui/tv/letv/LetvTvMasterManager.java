/*
 * Forwards listener registration, permission checks and configuration lookups to the
 * TvMasterManager singleton, fetching it through getInstance on every call. Each wrapper catches
 * both Exception and Error and logs the method name with the message on a new line. It then
 * returns a fallback: PERMISSION_DENIED for permission checks, false for isIllegalApp, null for
 * lookups, and nothing for the listener methods. Callers therefore cannot tell a denial or a
 * missing value from an unreachable service.
 */
package eui.tv.letv;

import eui.tv.LogUtils;

import java.util.Map;

import letv.tvmaster.ITvMasterListener;
import letv.tvmaster.TvMasterManager;

public class LetvTvMasterManager {
	private static final LogUtils sLogger = LogUtils.getInstance("tvmaster", "LetvTvMasterManager");
	/**
	 * A failure is only logged, so the caller is not told whether the listener was registered.
	 */
	public static void listenActivityChanged(ITvMasterListener l) {
		try {
			TvMasterManager.getInstance().listenActivityChanged(l);
		} catch (Exception e) {
			sLogger.w("listenActivityChanged e=\n" + e.getMessage());
		} catch (Error e) {
			sLogger.w("listenActivityChanged e=\n" + e.getMessage());
		}
	}
	public static void unListenActivityChanged(ITvMasterListener l) {
		try {
			TvMasterManager.getInstance().unListenActivityChanged(l);
		} catch (Exception e) {
			sLogger.w("unListenActivityChanged e=\n" + e.getMessage());
		} catch (Error e) {
			sLogger.w("unListenActivityChanged e=\n" + e.getMessage());
		}
	}
	public static int checkPermission(String packageName, int type) {
		try {
			// The result is passed through unchanged; only a thrown Exception or Error turns it
			// into PERMISSION_DENIED.
			return TvMasterManager.getInstance().checkPermission(packageName, type);
		} catch (Exception e) {
			sLogger.w("checkPermission by packageName e=\n" + e.getMessage());
		} catch (Error e) {
			sLogger.w("checkPermission by packageName e=\n" + e.getMessage());
		}
		return android.content.pm.PackageManager.PERMISSION_DENIED;
	}
	/**
	 * Same fallback as the package-name overload but keyed by uid. The log text names which
	 * overload failed.
	 */
	public static int checkPermission(int uid, int type) {
		try {
			return TvMasterManager.getInstance().checkPermission(uid, type);
		} catch (Exception e) {
			sLogger.w("checkPermission by uid e=\n" + e.getMessage());
		} catch (Error e) {
			sLogger.w("checkPermission by uid e=\n" + e.getMessage());
		}
		return android.content.pm.PackageManager.PERMISSION_DENIED;
	}
	/**
	 * Returns null on failure, so callers must check for it before iterating.
	 */
	public static String[] getAllPackageNames(int uid) {
		try {
			return TvMasterManager.getInstance().getAllPackageNames(uid);
		} catch (Exception e) {
			sLogger.w("getAllPackageNames e=\n" + e.getMessage());
		} catch (Error e) {
			sLogger.w("getAllPackageNames e=\n" + e.getMessage());
		}
		return null;
	}
	/**
	 * The only non-static wrapper here, so calling it needs an instance of this class. The map
	 * comes straight from TvMasterManager, or is null on failure.
	 */
	public Map<String,Integer> getAllPermissionInfo (int uid){
		try {
			return TvMasterManager.getInstance().getAllPermissionInfo(uid);
		} catch (Exception e) {
			sLogger.w("getAllPermissionInfo e=\n" + e.getMessage());
		} catch (Error e) {
			sLogger.w("getAllPermissionInfo e=\n" + e.getMessage());
		}
		return null;
	}
	public static String getValue(String key) {
		try {
			return TvMasterManager.getInstance().getValue(key);
		} catch (Exception e) {
			sLogger.w("getValue e=\n" + e.getMessage());
		} catch (Error e) {
			sLogger.w("getValue e=\n" + e.getMessage());
		}
		return null;
	}
	/**
	 * Returns false on failure, so an app counts as legal whenever the service cannot be reached.
	 */
	public static boolean isIllegalApp(String name) {
		try {
			return TvMasterManager.getInstance().isIllegalApp(name);
		} catch (Exception e) {
			sLogger.w("isIllegalApp e=\n" + e.getMessage());
		} catch (Error e) {
			sLogger.w("isIllegalApp e=\n" + e.getMessage());
		}
		return false;
	}
	public static String getConfiguredProperty(String name) {
		try {
			return TvMasterManager.getInstance().getConfiguredProperty(name);
		} catch (Exception e) {
			sLogger.w("getConfiguredProperty e=\n" + e.getMessage());
		} catch (Error e) {
			sLogger.w("getConfiguredProperty e=\n" + e.getMessage());
		}
		return null;
	}
	/**
	 * Identifiers for the helper service and its configuration keys; none of them is used by the
	 * methods above.
	 */
	public static final String ACTION_START_TVMASTER_SERVICE = "com.quadatec.helper.service.action.START_HELPER_SERVICE";
	public static final String KEY_BINDER =  "com.quadatec.helper.service.ams_binder";
	public static final String TVMASTER_PACKAGE_NAME = "com.quadatec.helper.service";
	public static final String KEY_RESTRICT_BOOT_INTENT = "stv.restrict_boot_intent";
	public static final String SYSTEM_PACKAGE_NAME = "android";
	public static final String KEY_SWITCH_CONFIG = "TV_AppSetupConfig--SwitchConfig";
	public static final String KEY_DISPLAY_CONFIG = "TV_AppSetupConfig--DisplayConfig";
	public static final String SERVICE_NAME = "tvmaster.service";
	public static final String RESTRICT_BOOT_INTENT_SEPARATOR= ",";
	public static final String NOTIFY_AMS_NOT_KILL_KEY = "notKill";
	/**
	 * The STV_HANDLE codes run 1 to 6 and then 11; no other values are defined here.
	 */
	public static final int STV_HANDLE_MESSAGE_ON_ACTIVITY_SWITCH = 1;
	public static final int STV_HANDLE_MESSAGE_ON_ACTIVITY_STAYING = 2;
	public static final int STV_HANDLE_NOTIFY_AMS_TVMASTER_CLIENT_READY = 3;
	public static final int STV_HANDLE_NOTIFY_AMS_TVMASTER_DB_CHANGED = 4;
	public static final int STV_HANDLE_START_TV_MASTER_CLIENT = 5;
	public static final int STV_HANDLE_KILL_ALL_PROCESS = 6;
	public static final int STV_HANDLE_PREVIOUS_PKG = 11;
	/**
	 * TYPE_ codes number from 1 to 21 with 14 and 17 unassigned. They are plain ints with no range
	 * check, so any int can be passed.
	 */
	public static final int TYPE_NOT_INSTALL = 1;
	public static final int TYPE_STARTUP = 2;
	public static final int TYPE_NOT_BACKGROUND_RUN = 3;
	public static final int TYPE_SILIENT_UNINSTALL = 4;
	public static final int TYPE_QUICK_INSTALL = 5;
	public static final int TYPE_SILENT_INSTALL = 6;
	public static final int TYPE_POPUP = 7;
	public static final int TYPE_POSITION = 8;
	public static final int TYPE_ACCOUNT = 9;
	public static final int TYPE_NOTKILL = 10;
	public static final int TYPE_AUTHENTICATION = 11;
	public static final int TYPE_ADVANCED_INSTALL = 12;
	public static final int TYPE_UPDATE_APP = 13;
	public static final int TYPE_KEEP_LIVE = 15;
	public static final int TYPE_NOT_RUN = 16;
	public static final int TYPE_KILLER_IO = 18;
	public static final int TYPE_KILLER_SYSLOAD = 19;
	public static final int TYPE_KEEP_PREVIOUS = 20;
	public static final int TYPE_KEEP_3RD_APP = 21;
	/**
	 * These reuse 1 to 3, the same values as TYPE_NOT_INSTALL, TYPE_STARTUP and
	 * TYPE_NOT_BACKGROUND_RUN. A bare value alone does not say which group it belongs to.
	 */
	public static final int TYPE_SHUMEI_REGISTER_ANTI_FRAUD = 1;
	public static final int TYPE_SHUMEI_LOGIN_ANTI_FRAUD = 2;
	public static final int TYPE_SHUMEI_CHEAT_ANTI_FRAUD = 3;
}
