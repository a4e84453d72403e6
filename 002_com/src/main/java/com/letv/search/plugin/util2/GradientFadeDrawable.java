/*
 * A drawable that fills a fixed width-by-height rectangle with a vertical linear gradient running
 * from y 0 to y bound, clamped to its end colours outside that span. The size comes from the
 * constructor, not from the drawable's bounds. Alpha and colour filter are passed straight to the
 * single Paint that holds the shader.
 */
package com.letv.search.plugin.util2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class GradientFadeDrawable extends Drawable {
	LinearGradient gradient = null;
	private float width;
	private float height;
	private Paint paint;

	public GradientFadeDrawable(float bound, float drawWidth, float drawHeight) {
		gradient = new LinearGradient(0, 0, 0, bound, 0, -16777216, Shader.TileMode.CLAMP);
		width = drawWidth;
		height = drawHeight;
		paint = new Paint();
		paint.setShader(gradient);
	}

	@Override
	public final void draw(Canvas canvas) {
		// Always draws from the canvas origin and ignores getBounds().
		canvas.drawRect(0, 0, width, height, paint);
	}

	@Override
	public final int getOpacity() {
		return -2;
	}

	@Override
	public final void setAlpha(int i) {
		paint.setAlpha(i);
	}

	@Override
	public final void setColorFilter(ColorFilter colorfilter) {
		paint.setColorFilter(colorfilter);
	}
}
