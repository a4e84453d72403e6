/*
 * Rounds the corners of a host view's drawing. Each view implementing RoundAngleTarget builds one
 * helper and sends its draw here. The helper opens an offscreen layer and calls back drawContent
 * for the normal rendering. It then masks that layer with a rounded rectangle, so pixels outside
 * the rectangle become transparent.
 */
package com.letv.core.roundangleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.DimenRes;
import com.letv.core.StyleableAttrs;

public final class RoundAngleHelper {

	private final View view;
	private final RoundAngleTarget target;
	private final Paint paint;
	
	private int radius;
	private boolean usePadding = true; // 圆角区域是否扣除视图的padding
	
	public RoundAngleHelper(Context context, View view, AttributeSet attrs) {
		this.view = view;
		// The view must also implement RoundAngleTarget, or this cast throws ClassCastException.
		this.target = (RoundAngleTarget) view;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE); // 透明效果只与其alpha值有关
		paint.setAntiAlias(true);
		// DST_IN keeps already drawn pixels only where this paint covers them, weighted by its
		// alpha.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		
		radius = context.getResources().getDimensionPixelSize(DimenRes.roundAngleRadius);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.RoundAngle);
			radius = a.getDimensionPixelSize(StyleableAttrs.RoundAngle_radius, radius);
			usePadding = a.getBoolean(StyleableAttrs.RoundAngle_usePadding, usePadding);
			a.recycle();
		}
	}
	
	public final int getRadius() {
		return radius;
	}
	
	public final void draw(Canvas canvas) {
		int paddingLeft = 0, paddingRight = 0, paddingTop = 0, paddingBottom = 0;
		
		if (usePadding) {
			paddingLeft = view.getPaddingLeft();
			paddingRight = view.getPaddingRight();
			paddingTop = view.getPaddingTop();
			paddingBottom = view.getPaddingBottom();
		}
		
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// Isolates the content so the mask clears only what drawContent drew, not what lies
		// beneath; restore then composites the layer back.
		canvas.saveLayerAlpha(0, 0, width, height, 255,
				Canvas.ALL_SAVE_FLAG);
		target.drawContent(canvas);
		
		// Must come after drawContent. With width 200 and 10px side padding, the rectangle spans x
		// from 10 to 190.
		canvas.drawRoundRect(new RectF(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom), 
				radius, radius, paint);
		
		canvas.restore();
	}
	
}
