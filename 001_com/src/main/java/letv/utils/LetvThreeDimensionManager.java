package letv.utils;

import android.app.ISystemWriteService;
import android.app.SystemWriteManager;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.util.Log;
import android.view.SurfaceControl;

import com.amlogic.view.DisplaySetting;

public class LetvThreeDimensionManager {
	private static final String TAG = "LetvThreeDimensionManager";
	private static final boolean DEBUG = true;

	// Common files
	private static final String mHDMIConfigFile = "/sys/class/amhdmitx/amhdmitx0/config";
	private static final String mHDMI3DSupport = "/sys/class/amhdmitx/amhdmitx0/support_3d";
	private static final String mOutputMode = "ubootenv.var.outputmode";
	private static final String mDispAxisFile = "/sys/class/display/axis";
	private static final String mVideoAxisFile = "/sys/class/video/axis";
	private static final String mFreeScaleFile = "/sys/class/graphics/fb0/free_scale";

	// For other 3D usage
	// Amlogic video mode 3D: 0: cancel 1: left/right mode 2: top/button mode
	private static final String mVideoMode3D = "mbx.video.mode.3d";

	private static String sLastVideoAxis = null;
	private static String sLastDispAxis = null;

	/*
	 * Output 3D mode 0: cancel 1: left/right mode 2: top/button mode
	 */
	public static final int OUTPUT_3D_MODEL_OFF = 0;
	public static final int OUTPUT_3D_MODEL_DLR = 1;
	public static final int OUTPUT_3D_MODEL_DTB = 2;

	/*
	 * Change 3D mode Input 3D mode 0: cancel 1: left/right mode 2: top/button
	 * mode
	 */
	public static void change3D(int input3Dmode) {
		// Unknown modes fall to the default case and behave like off for the stereo flags, but the
		// raw value is still stored in the property and, being nonzero, still takes the 3D axis
		// path.
		int mode3D = 0;
		int expWrapperFlag = 0;
		String HDMIConfigString = "3doff";
		SystemWriteManager sw = getSystemWriteManager();

		switch (input3Dmode) {
		// 3D off
		case OUTPUT_3D_MODEL_OFF:
			mode3D = 0;
			expWrapperFlag = 0;
			break;

		case OUTPUT_3D_MODEL_DLR:
			mode3D = 8;
			HDMIConfigString = "3dlr";
			expWrapperFlag = 8;
			break;

		case OUTPUT_3D_MODEL_DTB:
			mode3D = 16;
			HDMIConfigString = "3dtb";
			expWrapperFlag = 16;
			break;

		default:
			mode3D = 0;
			expWrapperFlag = 0;
			break;
		}

		// The property holds the requested mode so that get3DMode can read it back later.
		SystemProperties.set(mVideoMode3D, String.valueOf(input3Dmode));
		// Change 3D output config
		sw.writeSysfs(mHDMIConfigFile, HDMIConfigString);
		if (input3Dmode != 0) {
			set3DVideoAxis(sw);
		} else {
			set2DVideoAxis(sw);
		}
		// Set display 2 stereoscopic mode which used in surface flinger
		// mode3D == 8, left/right half, mode3D == 16, top/bottom half
		DisplaySetting.setDisplay2Stereoscopic(mode3D);
		// The empty open/close transaction pair makes SurfaceControl apply the new stereo flag.
		// setDisplay2Stereoscopic is an Amlogic firmware addition to SurfaceControl, absent from
		// the SDK's class, so it is reached by name.
		try {
			SurfaceControl.class.getMethod("setDisplay2Stereoscopic", int.class, int.class)
					.invoke(null, 0, expWrapperFlag);
		} catch (ReflectiveOperationException e) {
			logD("[change3D], no setDisplay2Stereoscopic: " + e);
		}
		SurfaceControl.openTransaction();
		SurfaceControl.closeTransaction();
		logD("[change3D], Change Mode to " + input3Dmode);
	}

	public static int get3DMode() {
		// Read current 3D mode from the system property
		String current3DMode = SystemProperties.get(mVideoMode3D);
		logD("[get3dMode], current 3D mode is " + current3DMode);

		// Any value other than "1" or "2", including an empty string, reads as 0.
		if (current3DMode.equals("1")) {
			return 1;
		} else if (current3DMode.equals("2")) {
			return 2;
		}
		return 0;
	}

	public static boolean support3D() {
		SystemWriteManager sw = getSystemWriteManager();
		String supportValue = sw.readSysfs(mHDMI3DSupport);
		boolean retval = false;

		// A readSysfs result of null would throw here; any value other than "0" counts as
		// supported.
		if (supportValue.equals("0")) {
			logE("[support3D], FAILED, 3D isn't supporting on this TV");
			retval = false;
		} else {
			logD("[support3D], 3D is supporting on this TV");
			retval = true;
		}
		return retval;
	}

	private static void set3DVideoAxis(SystemWriteManager sw) {
		String freescale = sw.readSysfs(mFreeScaleFile);
		String mode = null;

		// Remember the axes to restore them when leaving 3D mode
		if ((sLastVideoAxis == null) && (sLastDispAxis == null)) {
			sLastVideoAxis = sw.readSysfs(mVideoAxisFile);
			sLastDispAxis = sw.readSysfs(mDispAxisFile);
		}

		// Always reset the display axis to full screen firstly.
		sw.writeSysfs(mDispAxisFile, "0 0 1280 720 0 0 18 18");

		mode = SystemProperties.get(mOutputMode);
		logD("[set3DVideoAxis], freescale is " + freescale + ", outputmode is "
				+ mode);

		// Without free scale and with an output mode that is neither 720p nor 1080p, the video
		// axis is left unchanged.
		if (freescale.contains("0x1")) {
			// if free scale is enable, then use the full screen axis
			logD("[set3DVideoAxis], freescale is opened");
			sw.writeSysfs(mVideoAxisFile, "0 0 1280 720");
		} else {
			// Without free scale the video axis follows the output mode
			logE("[set3DVideoAxis], freescale is not opened");
			if (mode.equals("720p") || mode.equals("720p50hz")) {
				logD("[set3DVideoAxis], 720p mode");
				sw.writeSysfs(mVideoAxisFile, "0 0 1279 719");
			} else if (mode.equals("1080p") || mode.equals("1080p50hz")) {
				logD("[set3DVideoAxis], 1080p mode");
				sw.writeSysfs(mVideoAxisFile, "0 0 1919 1079");
			}
		}
	}

	private static void set2DVideoAxis(SystemWriteManager sw) {
		logD("[set2DVideoAxis], set LastDispAxis " + sLastDispAxis
				+ ", LastVideoAxis " + sLastVideoAxis);
		// If 3D was never entered, these values are null and null is written to sysfs.
		sw.writeSysfs(mDispAxisFile, sLastDispAxis);
		sw.writeSysfs(mVideoAxisFile, sLastVideoAxis);
		sLastDispAxis = null;
		sLastVideoAxis = null;
	}

	private static SystemWriteManager getSystemWriteManager() {
		android.app.ISystemWriteService writeService = android.app.ISystemWriteService.Stub
				.asInterface(ServiceManager.getService("system_write"));
		android.app.SystemWriteManager systemwrite = new SystemWriteManager(
				writeService);
		return systemwrite;
	}

	private static void logD(String messages) {
		if (DEBUG) {
			Log.d(TAG, messages);
		}
	}

	private static void logE(String messages) {
		Log.e(TAG, messages);
	}
}
