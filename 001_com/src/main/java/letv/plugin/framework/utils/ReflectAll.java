/*
 * Looks up VMRuntime.setHiddenApiExemptions once, in the static initializer, by invoking
 * Class.forName and Class.getDeclaredMethod through reflection on those methods themselves. exempt
 * then passes signature prefixes to it. If the lookup fails, both fields stay null and exempt
 * returns false.
 */
package letv.plugin.framework.utils;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

public class ReflectAll {

	static private Method setHiddenApiExemptions;
	static private Object sVmRuntime;

	static {
        try {
			Method forName = Class.class.getDeclaredMethod("forName", String.class);
			Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);

			Class vmRuntimeClass = (Class) forName.invoke(null, "dalvik.system.VMRuntime");
			Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);

			setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "setHiddenApiExemptions", new Class[] { String[].class });
			sVmRuntime = getRuntime.invoke(null);

        } catch (Throwable e) {
            Log.w("TAG>>", "reflect bootstrap failed:", e);
        }
	}

	static public boolean exempt(String... signaturePrefixes) {
		if (sVmRuntime == null || setHiddenApiExemptions == null) {
			return false;
		}
		try {
			setHiddenApiExemptions.invoke(sVmRuntime, new Object[] { signaturePrefixes });
		} catch (Throwable e) {
			Log.w("TAG>>", "reflect bootstrap failed====:", e);
			return false;
		}
		return true;
	}

	public static void exemptAll() {
		// Applies only from API 28. The prefix "L" matches every class type signature, because
		// those all begin with L.
		if(Build.VERSION.SDK_INT>=28) {
			ReflectAll.exempt("L");
		}
	}
}
