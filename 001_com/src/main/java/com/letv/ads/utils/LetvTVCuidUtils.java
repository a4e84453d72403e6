/*
 * Builds a 32-character ID from the TV model and Ethernet MAC reported by TvManager. When the
 * TvManager class cannot be loaded, it falls back to DeviceInfoUtils.generateDeviceId. getTVCUID
 * sets DeviceInfoUtils' shared context first so that fallback can read it.
 */
package com.letv.ads.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import eui.tv.TvManager;

public class LetvTVCuidUtils {

	/**
	 * 生成cuid值
	 * 
	 * @param context
	 * @return
	 * @throws ClassNotFoundException
	 */

	public static String getTVCUID(Context context) throws ClassNotFoundException {
		String TVCUID = null;
		if (null != context) {
			String cuid;
			DeviceInfoUtils.setContext(context);
			
			try {
				
					String letvId = getLetvID(context);
					if (TextUtils.isEmpty(letvId)) {
						cuid = "null-null-";
					} else {
						cuid = letvId;
					}
					// Pads with '0' or truncates to exactly 32 characters. For example, "M-AA-" (5
					// characters) gets 27 zeros appended.
					if (cuid.length() < 32) {
						for (int i = cuid.length(); i < 32; i++) {
							cuid += "0";
						}
					} else if (cuid.length() > 32) {
						cuid = cuid.substring(0, 32);
					}
					TVCUID = cuid;
					
			}catch(ClassNotFoundException | NoClassDefFoundError e) {
				ThrowableExtension.printStackTrace(e);
				TVCUID = DeviceInfoUtils.generateDeviceId();
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
		return TVCUID;
	}

	public static String getLetvID(Context context) throws ClassNotFoundException {
		String model = null;
		String mac0 = null;
		try {
			model = getLetvModel(context, null);
			mac0 = getLetvMac(context, null);
		}catch(ClassNotFoundException e) {
			throw e;
		}catch(Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		// A null model or MAC, including one left null after a swallowed exception, appears as the
		// text "null".
		return model + "-" + mac0 + "-";
	}

	public static String getLetvModel(Context context, String defaultValue) throws ClassNotFoundException {
		return TvManager.getModel();
	}

	public static String getLetvMac(Context context, String defaultValue) throws ClassNotFoundException {
		return TvManager.getEthMac();
	}
}
