/*
 * Reads the default display's metrics once into static fields: density, the long side, and the
 * snapped short side. Until the singleton is built, the static defaults apply. The singleton takes
 * its context from ContextHolder, and widgets call getInstance before scale so the metrics are
 * loaded.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.letv.core.util.ContextHolder;

/**
 * 屏幕自适应适配类
 */
public final class ScreenAdapter {

	private static float screenLongSide = 1920;
	
	private static float screenShortSide = 1080;
	
	private static float density = 1.5f;
	
	private static ScreenAdapter instance;
	
	private ScreenAdapter(Context context) {
		// 获取屏幕的宽度和高度
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
		// Sides are stored by length, not orientation: 1080 by 1920 and 1920 by 1080 both give
		// long 1920 and short 1080. Only the short side is snapped.
		if (metrics.widthPixels <= metrics.heightPixels) {
			screenLongSide = metrics.heightPixels;
			screenShortSide = snapWidth(metrics.widthPixels);
		} else {
			screenLongSide = metrics.widthPixels;
			screenShortSide = snapWidth(metrics.heightPixels);
		}
	}
	
	public static ScreenAdapter getInstance() {
		if (instance == null) {
			Context context = ContextHolder.getContext();
			if (instance == null) {
				instance = new ScreenAdapter(context);
			}
		}
		return instance;
	}
	
	/**
	 * 负数返回0，其余值取整后原样返回
	 */
	public static int scale(float number) {
		if (number < 0) {
			return 0;
		}
		int scaledNumber;
		boolean equalShortSide = screenShortSide / 1080f == density / 1.5f;
		boolean equalLongSide = screenLongSide / 1920f == density / 1.5f;
		if (equalShortSide && equalLongSide) {
			// Casting truncates toward zero, so 24.9 yields 24.
			scaledNumber = (int) number;
			return scaledNumber;
		}
		if (screenLongSide / 1920f >= screenShortSide / 1080f) {
			scaledNumber = (int) number;
			return scaledNumber;
		} else {
			scaledNumber = (int) number;
			return scaledNumber;
		}
	}
	
	/**
	 * Returns its argument as given and reads no metrics.
	 */
	public static int scalePixel(int pixel) {
		return pixel;
	}
	
	/**
	 * 原样返回，不做缩放
	 */
	public static int keepPixel(int pixel) {
		return pixel;
	}
	
	// 672到720之间的边长按720处理
	private static int snapWidth(int widthPixel) {
		// The bounds are inclusive: 672 and 700 become 720, while 671 and 721 pass through.
		if (widthPixel >= 672 && widthPixel <= 720) {
			return 720;
		}
		return widthPixel;
	}
	
}
