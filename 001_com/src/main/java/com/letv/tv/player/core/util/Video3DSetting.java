package com.letv.tv.player.core.util;

import android.app.SystemWriteManager;

/**
 * The 3D output of sets with a system_write service (the C1 player view): writes the HDMI 3D
 * config node, mode 0 left/right, 1 top/bottom; 2D turns 3D off. Without the service nothing is
 * written.
 */
public class Video3DSetting {

	private static final String HDMI_CONFIG = "/sys/class/amhdmitx/amhdmitx0/config";

	/**
	 * This is static, so every instance writes through the manager set last. Until one is set,
	 * writes are dropped.
	 */
	private static SystemWriteManager systemWrite;

	public static void setSystemWrite(SystemWriteManager manager) {
		systemWrite = manager;
	}

	public void changeTo3DMode(int mode) {
		// Any mode other than 1, including 0 and unknown values, gives "3dlr".
		write(mode == 1 ? "3dtb" : "3dlr");
	}

	public void changeTo2DMode() {
		write("3doff");
	}

	private void write(String value) {
		if (systemWrite != null) {
			systemWrite.writeSysfs(HDMI_CONFIG, value);
		}
	}
}
