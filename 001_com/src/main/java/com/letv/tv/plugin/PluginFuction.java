/*
 * Lets a container supply focus geometry for a focused descendant; ScrollFocus asks the nearest
 * implementing ancestor.
 */
package com.letv.tv.plugin;

import android.view.View;

public interface PluginFuction {
	ViewInfo checkExtraFuction(View view);
}
