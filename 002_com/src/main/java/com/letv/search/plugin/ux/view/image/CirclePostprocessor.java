/*
 * Bitmap processor for Universal Image Loader that crops an image into a circle whose diameter is
 * the smaller of the configured width and height.
 */
package com.letv.search.plugin.ux.view.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class CirclePostprocessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {
	private int width, height;

	public CirclePostprocessor(int width, int height) {
		super();
		this.width = width;
		this.height = height;
	}

	@Override
	public final Bitmap process(Bitmap original) {
		int min = Math.min(width, height);
		// A zero or negative smaller side skips all processing and returns the input unchanged.
		if (min <= 0) {
			return original;
		}
		// The source is stretched to a min-by-min square whatever its aspect ratio. For example, a
		// 200x100 target turns a 300x150 image into a 100x100 square.
		Bitmap src = Bitmap.createScaledBitmap(original, min, min, false);
		Bitmap output = null;
		try {
			output = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			Canvas canvas = new Canvas(output);
			Bitmap mask = Bitmap.createBitmap(min, min, src.getConfig());
			Canvas maskCanvas = new Canvas(mask);
			maskCanvas.drawCircle(min / 2, min / 2, min / 2, paint);
			canvas.drawBitmap(mask, 0, 0, paint);
			// SRC_IN keeps source pixels only where the circle mask was drawn, so the corners
			// become transparent.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(src, 0, 0, paint);
		} catch (Throwable t) {
			t.printStackTrace();
			// On any failure the scaled square is returned instead of the circle.
			output = src;
		}
		return output;
	}
}
