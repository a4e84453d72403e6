/*
 * Text view that draws its text and then a faint, upside-down copy of the text band below it. The
 * copy is taken from the view's own drawing cache, which every constructor enables.
 */
package com.letv.tv2.plugin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class ReflectTextView extends TextView {
	public ReflectTextView(Context context) {
		super(context);
		setDrawingCacheEnabled(true);
	}

	public ReflectTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDrawingCacheEnabled(true);
	}

	public ReflectTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setDrawingCacheEnabled(true);
	}

	protected void onDraw(Canvas c) {
		super.onDraw(c);
		
		int rowHeight = this.getHeight();
		int rowWidth = this.getWidth();
		Matrix rm = new Matrix();
		rm.preScale(1, -1);

		// When the cache is null, only the normal text is drawn.
		Bitmap bitmap = getDrawingCache();
		
		if (bitmap != null) {
			
			Paint textPaint = getPaint();
			Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
			int fontHeight = (int)Math.ceil(fontMetrics.descent - fontMetrics.ascent);
			// The text band is taken to be vertically centered. For example, a height of 60 and a
			// font height of 20 give blankSpace 20, so rows 20 to 39 are copied and flipped by the
			// -1 y scale.
			int blankSpace = (rowHeight - fontHeight)/2;
			Bitmap rb1 = Bitmap.createBitmap(bitmap,0, blankSpace, bitmap.getWidth(), fontHeight, rm,false);
			
			Bitmap rb = Bitmap.createBitmap(rb1.getWidth(), rb1.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas rc = new Canvas(rb);
			rc.drawBitmap(rb1, 0, 0, null);
			Paint p = new Paint();
			p.setShader(new LinearGradient(0, 0, 0, rb.getHeight(),  0x12FFFFFF,  0x05FFFFFF, Shader.TileMode.CLAMP ));
			// DST_IN keeps the flipped text only as strongly as the gradient's alpha allows,
			// fading white from alpha 0x12 at the top to 0x05 at the bottom.
			p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			rc.drawRect(0, 0, rb.getWidth(), rb.getHeight(), p);
			// The reflection is drawn 5 pixels above the bottom of the text band; in the example
			// above it starts at y 35.
			c.drawBitmap(rb, 0, fontHeight + blankSpace - 5, null);

		}
	}

}
