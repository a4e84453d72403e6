/*
 * Declares callbacks for image loading and bitmap clipping, plus private static helpers that start
 * or shut down TPManager.
 */
package com.letv.core.imagecache;

import android.content.Context;
import android.graphics.Bitmap;

public class TPManagerProtect {

	public interface LoadImageCompleteHandlerListener {
		public void loadCompleteHandler(Bitmap bitmap);
	}
	
	public static interface LoadImageCompleteListener {
		/** 图片加载完成 **/
		public void loadComplete(Bitmap bitmap, String from);
	}
	
	public interface OnBitmapNeedClipListener {
		public Bitmap onClipBitmap(Bitmap bmp);
	}
	
	private static void shutdownPool() {
		TPManager.getInstance().shutdownPool();
	}
	
	private static void initTPManager(Context context) {
		// Called for its side effect: TPManager.getInstance stores the context and starts the
		// image I/O thread.
		TPManager.getInstance(context);
	}
}
