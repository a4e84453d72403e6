/*
 * Cuts a vertical fade into what is already on the canvas: a transparent-to-black gradient is
 * painted with DST_OUT, which keeps existing pixels scaled by one minus the paint's alpha.
 */
package com.letv.tv.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class FadeLayer extends View {
	private Paint paint;
	private LinearGradient gradient;
	private Matrix matrix;

	public FadeLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FadeLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint = new Paint();
		matrix = new Matrix();

		// The gradient spans one unit; scaling y by 50 stretches it over the 50-pixel rect, so the
		// top edge stays and the bottom edge is cleared.
		matrix.setScale(1, 50);
		matrix.postTranslate(0, 0);
		gradient = new LinearGradient(0, 0, 0, 1, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP);
		gradient.setLocalMatrix(matrix);
		paint.setShader(gradient);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		canvas.drawRect(new RectF(0, 0, 1920, 50), paint);

	}
}
