/*
 * Declares search plugin operations that take a package name or an Intent.
 */
package com.letv.leso.plugin.api;

import android.content.Intent;

public interface SearchPluginApi {
	void forwardJump(String mPackageName);

	void init(String mPackageName);

	void hostJump(Intent intentKuai);
	
	int burrow(Intent intent);
}
