/*
 * Runs the Register task at most once per process: the flag is set right after the first execute,
 * so later calls only log.
 */
package com.branonex.lib;

import android.content.Context;

import com.branonex.lib.utils.SoundInkTVSDKLog;

final class BranoNexRegisterHelper {
	static boolean registered;

	static void register(Context context) {
		if (registered) {
			SoundInkTVSDKLog.insertLog("isRegisted,no need to register",3);
			return;
		}
		Register register = new Register(context);
		register.execute();
		registered = true; // 注册了就不再进行重复注册，只有杀进程才可以在此注册

	}
}
