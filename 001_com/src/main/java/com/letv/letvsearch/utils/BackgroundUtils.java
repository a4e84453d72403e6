/*
 * A lazily created singleton that detaches a view's bitmap background and recycles that bitmap.
 * clearStatic drops the instance, so the next getInstance call builds a new one.
 */
package com.letv.letvsearch.utils;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

public class BackgroundUtils {
	private static BackgroundUtils utils;

	public static BackgroundUtils getInstance() {
		if (utils == null) {
			utils = new BackgroundUtils();
		}
		return utils;
	}

	/**
	 * recycle bitmap
	 * 
	 * @param view
	 */
	public void recycleBitmap(View view) {
		if (view != null) {
			BitmapDrawable bd = (BitmapDrawable) view.getBackground();
			// The background is removed before the bitmap is recycled, so the view never draws a
			// recycled bitmap.
			view.setBackgroundResource(0);
			if (bd != null) {
				bd.setCallback(null);
				bd.getBitmap().recycle();
			}

		}
	}

	/**
	 * clear static variables
	 */
	public void clearStatic() {
		utils = null;
	}
}
