package com.letv.letvsearch.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** The screen against the 1920x1080 the search's posters were drawn for. */
public final class ScreenScale {
	public static final float widthScale;
	public static final float heightScale;

	static {
		// Read once, when the class loads. A 1280x720 screen gives 0.667 for both scales.
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		widthScale = dm.widthPixels / 1920f;
		heightScale = dm.heightPixels / 1080f;
	}

	private ScreenScale() {
	}
}
