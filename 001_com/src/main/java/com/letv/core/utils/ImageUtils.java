/*
 * Front end for asynchronous image loading. Each method wraps its arguments in a CacheTask and
 * hands it to a TPManager through addTask. Most overloads use the static manager chosen when the
 * class loads, but loadImage looks up TPManager.getInstance for the view's context on every call.
 * showImageForViewGroup tags the ImageView with its URL and, on completion, finds the view again
 * by that tag under the parent. adpterBitmap rescales a bitmap relative to a screen density of
 * 1.5.
 */
package com.letv.core.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.letv.core.LetvCoreApp;
import com.letv.core.common.CacheTask;
import com.letv.core.common.TPManager;

public class ImageUtils {

	/**
	 * Taken once when the class loads: the older application's loader, or (the app starting as the
	 * main LetvApplication, which doesn't set it) one for the application context.
	 */
	static TPManager mTpManager = LetvCoreApp.mTpManager != null ? LetvCoreApp.mTpManager
			: TPManager.getInstance(LetvCoreApp.LetvAppContext);

	/**
	 * 图片的显示
	 * 
	 * @param mUrl
	 *            图片的url
	 * @param view
	 *            显示图片的控件
	 * @param defaultBitmap
	 *            默认的图片
	 * @param values
	 *            对View的设置（w,h...)
	 */
	public static void showImageForSingleView(String mUrl, ImageView view,
			Bitmap defaultBitmap, int... values) {
		// Passing null alongside the int array resolves to the overload with a clip listener and
		// varargs, so the values are forwarded without a clip step.
		showImageForSingleView(mUrl, view, defaultBitmap, null, values);
	}

	public static void showImageForSingleView(String mUrl, ImageView view,
			Bitmap defaultBitmap, 
			TPManager.LoadImageCompleteHandlerListener loadimagehandlerlistener,
			TPManager.OnBitmapNeedClipListener clipListener) {
		mTpManager.addTask(new CacheTask(mUrl, defaultBitmap, view,
				loadimagehandlerlistener, clipListener));
	}
	
	public static void showImageForSingleView(String mUrl, ImageView view,
			Bitmap defaultBitmap, 
			TPManager.LoadImageCompleteHandlerListener loadimagehandlerlistener,
			TPManager.OnBitmapNeedClipListener clipListener,long cachetime) {
		// Same as the previous overload, but the cache time is also handed to CacheTask.
		mTpManager.addTask(new CacheTask(mUrl, defaultBitmap, view,
				loadimagehandlerlistener, clipListener,cachetime));
	}

	public static void showImageForSingleView(String mUrl, ImageView view,
			Bitmap defaultBitmap, TPManager.OnBitmapNeedClipListener clipListener,
			int... values) {
		// This CacheTask constructor takes the view before the default bitmap, the reverse of the
		// listener-based constructors above.
		mTpManager.addTask(new CacheTask(mUrl, view, defaultBitmap, clipListener, values));
	}

	/**
	 * 对于ViewGroup下面的图片加载，使用缓存的控件为：ViewGroup
	 * 
	 * @param defaultBitmap
	 *            默认的图片
	 * @param imageUrl
	 *            图片的地址
	 * @param imageView
	 *            显示图片的控件
	 */
	public static void showImageForViewGroup(final ImageView imageView,
			String imageUrl, Bitmap defaultBitmap, final View parentView) {
		showImageForViewGroup(imageView, imageUrl, defaultBitmap, parentView, null);
		
	}
	
	public static void showImageForViewGroup(final ImageView imageView,
			String imageUrl, Bitmap defaultBitmap, final View parentView, TPManager.OnBitmapNeedClipListener clipListener) {
		// The tag is set before the task is queued, so the callback can find this view. If the
		// view is reused and tagged with another URL, findViewWithTag no longer matches the older
		// URL, and the stale bitmap is dropped.
		imageView.setTag(imageUrl);
		mTpManager.addTask(new CacheTask(imageUrl, defaultBitmap,imageView,
				new TPManager.LoadImageCompleteListener() {

					@Override
					public void loadComplete(Bitmap bitmap, String url) {
						ImageView mImage_View = (ImageView) parentView
								.findViewWithTag(url);
						if (mImage_View != null) {
							mImage_View.setImageBitmap(bitmap);
						}
					}
				}, clipListener));
	}

	public static Bitmap adpterBitmap(Activity context, Bitmap bitmap) {

		if (context == null) {
			throw new NullPointerException("context can not be null!");
		}

		float density = DevicesUtils.getScreenDensity(context);

		if (density != 1.5 && bitmap != null) {

			Matrix matrix = new Matrix();
			// Example: density 2.0 gives a scale of 2.0/1.5 ≈ 1.333, so a 150x150 bitmap becomes
			// 200x200, while density 1.0 shrinks it to 100x100. At exactly 1.5, or with a null
			// bitmap, the input comes back unchanged.
			matrix.postScale((float) (density / (1.5)), (float) (density / (1.5)));
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
		}
		return bitmap;
	}

	/**
	 * Loads the image into the view through the app's loader; the processor, when given, fits the
	 * loaded picture first.
	 */
	public static void loadImage(String url, ImageView view, Bitmap defaultBitmap,
			final com.letv.core.base.ImageProcessor processor, int... values) {
		// view must be non-null because its context selects the manager; a null processor means no
		// clip listener is attached.
		TPManager.getInstance(view.getContext()).addTask(new CacheTask(url, view, defaultBitmap,
				processor == null ? null : new TPManager.OnBitmapNeedClipListener() {
					@Override
					public Bitmap onClipBitmap(Bitmap bitmap) {
						return processor.scaleBitmap(bitmap);
					}
				}, values));
	}
}
