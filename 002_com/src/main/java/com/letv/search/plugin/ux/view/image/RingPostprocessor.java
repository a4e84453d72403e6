/*
 * Bitmap processor that cuts an image into two concentric rings centred on the top-left square of
 * a width-by-height canvas. The image is scaled to width by width and drawn. It is then clipped
 * with DST_IN by a mask that holds two stroked circles. On any error the original bitmap is
 * returned.
 */
package com.letv.search.plugin.ux.view.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.letv.core.log.Logger2;

public final class RingPostprocessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {

	private int width, height;

	public RingPostprocessor(int width, int height) {
		super();
		this.width = width;
		this.height = height;
	}

	@Override
	public final Bitmap process(Bitmap original) {
		Bitmap bitmap = original;
		LOG.info("start process");
		try {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			LOG.debug("start=" + System.currentTimeMillis());
			Bitmap src = Bitmap.createScaledBitmap(original, width, width, false);
			Paint p = new Paint();
			p.setAntiAlias(true);
			p.setStyle(Paint.Style.STROKE);
			// Centre and base radius both come from the smaller side. With width 200 and height
			// 100 the radius is 50. The inner ring then has radius 11 and stroke 7.5, spanning
			// about 7 to 15 px from the centre. The outer ring has radius 27.5 and stroke 23.5,
			// spanning about 16 to 39 px.
			int startx = Math.min(width, height) / 2;
			int starty = Math.min(width, height) / 2;
			int bmpRadius = Math.min(width, height) / 2;
			LOG.debug("radius=" + bmpRadius);
			Bitmap mask = Bitmap.createBitmap(width, width, src.getConfig());
			Canvas c = new Canvas(mask);
			p.setStrokeWidth(0.15f * bmpRadius);
			c.drawCircle(startx, starty, bmpRadius * 0.22f, p);
			p.setStrokeWidth(0.47f * bmpRadius);
			c.drawCircle(startx, starty, bmpRadius * 0.55f, p);
			canvas.drawBitmap(src, 0, 0, p);
			// DST_IN keeps the image already drawn only where the mask is opaque, so everything
			// outside the two rings becomes transparent.
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawBitmap(mask, 0, 0, p);
			LOG.debug("end=" + System.currentTimeMillis());
		} catch (Throwable t) {
			bitmap = original;
		}
		return bitmap;
	}

	private static final Logger2 LOG = new Logger2("CDPostprocessor");
}
