/*
 * Seek bar that, before every draw, sets its progress drawable bounds from the current values. The
 * usable width and height are the view size minus padding. In a LayerDrawable, the progress and
 * secondary progress layers get widths proportional to their values; any other drawable gets the
 * progress width.
 */
package com.letv.sysletvplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class StretchDrawableSeekBar extends SeekBar {

	public StretchDrawableSeekBar(Context context) {
		super(context);
	}

	public StretchDrawableSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StretchDrawableSeekBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		updateDrawablesBounds();
		super.onDraw(canvas);
	}

	private void updateDrawablesBounds() {
		int width = getWidth() - getPaddingRight() - getPaddingLeft();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();

		// For example, with max 200, progress 50 and a usable width of 400, the scale is 0.25 and
		// the layer is 100 pixels wide; the int cast drops any fraction. If max is 0, progress is
		// 0 too, the division gives NaN, and the cast makes the width 0.
		float progressWidthScale = (float) getProgress()/ getMax();
		float secondaryProgressWidthScale = (float) getSecondaryProgress() / getMax();
		int progressWidth = (int) (progressWidthScale * width);
		int secondaryWidth = (int) (secondaryProgressWidthScale * width);
		Drawable progressDrawable = getProgressDrawable();
		if (progressDrawable instanceof LayerDrawable) {
			LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;
			int numLayer = layerDrawable.getNumberOfLayers();
			// Layers with any other id keep the bounds they already had.
			for (int i = 0; i < numLayer; i++) {
				Drawable drawable = layerDrawable.getDrawable(i);
				if (layerDrawable.getId(i) == android.R.id.progress) {
					drawable.setBounds(0, 0, progressWidth, height);
				} else if (layerDrawable.getId(i) == android.R.id.secondaryProgress) {
					drawable.setBounds(0, 0, secondaryWidth, height);
				}
			}
		} else {
			// A plain drawable is sized to the primary progress only; secondary progress has no
			// effect on it.
			progressDrawable.setBounds(0, 0, progressWidth, height);
		}
	}
}
