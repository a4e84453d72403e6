/*
 * Static wrappers for picture features. Synchronous capability checks go through LetvManager,
 * while settings changes and asynchronous capability checks go through the SettingUtil singleton.
 * Every platform call is guarded by catching Error, so a missing class or method is logged and
 * becomes false, null or a silent no-op. The 3D setters first call getDimensions and act only when
 * it returns "3D", compared ignoring case.
 */
package eui.tv.letv;

import android.content.Context;

import com.android.letvmanager.LetvManager;

import eui.tv.LogUtils;
import eui.tv.PictureManager;

import letv.setting.SettingUtil;

public class LetvPictureManager {

    private static LogUtils sLogUtils = LogUtils.getInstance("picture", "LetvPictureManager");

    public static boolean isSupportEyeProtection() {
        boolean isSupport = false;
        try {
            isSupport = LetvManager.isSupportEyeProtection();
        } catch (java.lang.Error e) {
            sLogUtils.w("isSupportEyeProtection: " + e.getMessage());
        }

        return isSupport;
    }

    /**
     * The platform answer is forwarded to callback through an adapter. If the call throws an
     * Error, callback is never invoked, so callers must not wait on it. callback is dereferenced
     * without a null check when the answer arrives.
     */
    public static void isSupportScreenOff(Context context, final PictureManager.PictureCallback callback) {
        try {
            SettingUtil.getInstance().isSupportScreenOff(context, new SettingUtil.SettingCallback() {
                @Override
                public void onResult(boolean isSupport) {
                    callback.onResult(isSupport);
                }
            });
        } catch (Error e) {
            sLogUtils.w(e.getMessage());
        }
    }

    /**
     * Returns null when the platform call fails; the 3D setters treat that as no 3D support.
     */
    public static String getDimensions() {
		String dimensions = null;
        try {
            dimensions = LetvManager.getLetvDimensions();
        } catch (java.lang.Error e) {
            sLogUtils.w("getDimensions: " + e.getMessage());
        }
		
		return dimensions;
    }

    public static void set3dOn(Context context, int mode) {
        // The literal is on the left, so the comparison is null-safe: null or "2D" returns early,
        // while "3d" passes.
        if (!"3D".equalsIgnoreCase(getDimensions())) {
            sLogUtils.w("set3dOn: Not support 3D");
            return;
        }

        try {
            SettingUtil.getInstance().set3dOn(context, mode);
        } catch (Error e) {
            sLogUtils.w("set3dOn: " + e.getMessage());
        }
    }

    /**
     * Applies the same 3D gate as set3dOn, so switching off is skipped on a panel that does not
     * report 3D.
     */
    public static void set3dOff(Context context) {
        if (!"3D".equalsIgnoreCase(getDimensions())) {
            sLogUtils.w("set3dOff: Not support 3D");
            return;
        }

        try {
            SettingUtil.getInstance().set3dOff(context);
        } catch (Error e) {
            sLogUtils.w("set3dOff: " + e.getMessage());
        }
    }

    /**
     * No support check is made here, such as isSupportEyeProtection; the mode goes straight to
     * SettingUtil.
     */
    public static void setEyeProtectionMode(Context context, int mode) {
        try {
            SettingUtil.getInstance().setEyeProtectionMode(context, mode);
        } catch (Error e) {
            sLogUtils.w("setEyeProtectionMode: " + e.getMessage());
        }
    }

    /**
     * False on any Error, the same value as a panel that is not 4K.
     */
    public static boolean is4K() {
        boolean is4K = false;

        try {
            is4K = LetvManager.isLetv4K();
        } catch (Error e) {
            sLogUtils.w("is4K: " + e.getMessage());
        }
        return is4K;
    }

    /**
     * Follows the same callback contract as isSupportScreenOff: no call back after an Error, and
     * callback must be non-null.
     */
    public static void isSupportHDR10(Context context, final PictureManager.PictureCallback callback) {
        try {
            SettingUtil.getInstance().isSupportHDR10(context, new SettingUtil.SettingCallback() {
                @Override
                public void onResult(boolean isSupport) {
                    callback.onResult(isSupport);
                }
            });
        } catch (Error e) {
            sLogUtils.w(e.getMessage());
        }
    }

    /**
     * Also follows that contract; a false answer and a missing answer mean different things to the
     * caller.
     */
    public static void isSupportDolbyVision(Context context, final PictureManager.PictureCallback callback) {
        try {
            SettingUtil.getInstance().isSupportDolbyVision(context, new SettingUtil.SettingCallback() {
                @Override
                public void onResult(boolean isSupport) {
                    callback.onResult(isSupport);
                }
            });
        } catch (Error e) {
            sLogUtils.w(e.getMessage());
        }
    }
}
