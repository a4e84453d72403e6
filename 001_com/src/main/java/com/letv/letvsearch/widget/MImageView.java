/*
 * Draws the image, then outlines its padded content area in the border color and adds a ten-pixel
 * shadow along the right and bottom edges in the line color.
 */
package com.letv.letvsearch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.letv.letvsearch.SearchColors;

public class MImageView extends ImageView {

	public MImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//draw border
		Rect clipBounds = canvas.getClipBounds();
		// Insets the clip rectangle by each padding so the outline and shadow follow the content
		// area rather than the view edge.
		clipBounds.bottom -= getPaddingBottom();
		clipBounds.right -= getPaddingRight();
		clipBounds.left += getPaddingLeft();
		clipBounds.top += getPaddingTop();
		Paint linePaint = new Paint();
		linePaint.setColor(SearchColors.BORDER_COLOR);
		linePaint.setStyle(Paint.Style.STROKE);
		// draw border line
		canvas.drawRect(clipBounds, linePaint);
		// draw shadow
		linePaint.setColor(SearchColors.LINE_COLOR);
		// Each pass adds one line right of the outline and one below it, one pixel further out
		// each time; with right at 100 the vertical lines land on x 101 to 110.
		for (int i = 0; i < 10; i++) {
			canvas.drawLine(clipBounds.right+1+i, clipBounds.top+2+i, clipBounds.right+1+i, clipBounds.bottom+2+i, linePaint);
			canvas.drawLine(clipBounds.left+2+i, clipBounds.bottom+1+i, clipBounds.right+2+i, clipBounds.bottom+1+i, linePaint);
		}
	}
}
