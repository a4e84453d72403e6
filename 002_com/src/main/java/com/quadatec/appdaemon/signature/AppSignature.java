/*
 * Returns the calling app's own signing certificate as a character string.
 */
package com.quadatec.appdaemon.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppSignature {

	public static String getSignature(Context context) {
		String signString = "";
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo packageInfo = pm.getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Only the first entry of the signatures array is read; on NameNotFoundException the
			// method returns the initial empty value.
			signString = packageInfo.signatures[0].toCharsString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return signString;
	}
}
