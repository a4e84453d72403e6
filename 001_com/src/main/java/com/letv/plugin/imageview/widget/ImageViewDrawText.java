/*
 * Image view that paints an optional caption over its image near the top right corner, in
 * anti-aliased fake-bold white text with a one-pixel black shadow. setText only stores the string,
 * so it appears at the next draw; null or empty text draws nothing.
 */
package com.letv.plugin.imageview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.letv.tv.R;

public class ImageViewDrawText extends ImageView {
	private final int alpha = 75;
	private final Context context;
	private String text;
	private TextPaint textPaint;

	public ImageViewDrawText(Context context){
		super(context);
		this.context = context;
	}
	
	public ImageViewDrawText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public ImageViewDrawText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public final void setText(final String text) {
		this.text = text;
	}
	
	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		if (!TextUtils.isEmpty(text)) {
			textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
		            | Paint.FAKE_BOLD_TEXT_FLAG);
			textPaint.setAlpha(alpha);
			textPaint.setColor(Color.WHITE);
			textPaint.setTextSize(getResources().getDimension(R.dimen.dimen_28sp));
			textPaint.setShadowLayer(1, 1, 1, Color.BLACK);
			final Rect bounds = new Rect();
			textPaint.getTextBounds(text,0, text.length(), bounds);
			final int width = bounds.width();
			final int width1 = getWidth();
			// draw the text right-aligned near the top edge
			canvas.drawText(text,width1-getResources().getDimension(R.dimen.dimen_18sp) - width + 10.0f,getResources().getDimension(R.dimen.dimen_28sp), textPaint);
			canvas.restore();
		}
	}
}
