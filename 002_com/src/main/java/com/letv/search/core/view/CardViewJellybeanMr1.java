/*
 * Reuses the Gingerbread card implementation, but initStatic replaces the static round-rect helper
 * shared by every RoundRectDrawableWithShadow with one that calls Canvas.drawRoundRect directly.
 */
package com.letv.search.core.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

class CardViewJellybeanMr1 extends CardViewGingerbread {
    @Override
    public void initStatic() {
    	RoundRectDrawableWithShadow.sRoundRectHelper = new RoundRectDrawableWithShadow.RoundRectHelper() {
    		@Override
    		public void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius,
    				Paint paint) {
    			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    		}
    	};
    }
}
