/*
 * Holds SDK version and native library names, and gives the path of a private app directory,
 * created if absent.
 */
package titan.sdk.android;

import android.content.Context;

public class TitanConfig {
	public final static String VERSION = "1.10.11";
	public final static String NATIVE_SONAME = "libtitan.so";
	public final static String NATIVE_LIBNAME = "titan";

	public static String getAppDataDirectory(Context ctx) {
		return ctx.getDir("titan-sdk", Context.MODE_PRIVATE).getAbsolutePath();
	}
}
