/*
 * Bitmap processor that scales an image to the configured width and height and clips it to a
 * rounded rectangle with the given corner radius.
 */
package com.letv.search.plugin.ux.view.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public final class RoundedCornerPostprocessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {

	protected int radius;
	private int width;
	private int height;

	public RoundedCornerPostprocessor(int radius, int width, int height) {
		super();
		this.radius = radius;
		this.width = width;
		this.height = height;
	}

	@Override
	public final Bitmap process(Bitmap original) {
		Bitmap src;
		Bitmap output;
		Bitmap bitmap = original;
		// A radius of zero or below returns the original untouched, with no scaling.
		if (radius > 0)
			try {
				src = Bitmap.createScaledBitmap(original, width, height, false);
				output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				Canvas canvas = new Canvas(output);
				RectF rectF = new RectF(0.0F, 0.0F, width, height);
				// The rounded rectangle is drawn first as the mask. SRC_IN then keeps source
				// pixels only inside it, leaving the corners transparent.
				canvas.drawRoundRect(rectF, radius, radius, paint);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(src, 0.0F, 0.0F, paint);
				bitmap = output;
			} catch (Throwable t) {
				t.printStackTrace();
				// On failure the unscaled original is returned.
				bitmap = original;
			}
		return bitmap;
	}
}
