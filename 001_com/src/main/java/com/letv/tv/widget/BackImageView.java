/*
 * Draws an image with twelve gradient-filled circles, called bubbles, painted over it.
 * onSizeChanged places the bubbles in proportion to the new view size and sends a message to
 * AnimationHandler; a zero width or height instead cancels the timer and drops pending messages.
 * Each draw paints every bubble with a radial gradient from its colour array, then calls move on
 * it, so a bubble advances once per redraw.
 */
package com.letv.tv.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Timer;

public class BackImageView extends ImageView {
	final Handler handler = new AnimationHandler(this);
	private Activity activity;
	/**
	 * Each colour set has four stops, one for each position in radialPercent, since RadialGradient
	 * pairs colours with positions one to one.
	 */
	final int colorsInner[] = new int[] { 0x20ffffff, 0x20ffffff, 0x30ffffff,
			0x7ffffff };//color数组

	final int colorsMiddle[] = new int[] { 0x10ffffff, 0x10ffffff, 0x20ffffff,
			0x7ffffff };//color数组

	final int colorsOuter[] = new int[] { 0x5ffffff, 0x5ffffff, 0x10ffffff,
			0x3ffffff };//color数组

	/**
	 * Gradient stop positions: the centre, 80% and 90% of the radius, and the rim.
	 */
	private final float radialPercent[] = new float[] { 0, .8f, .9f,
			1 };//位置数组

	private float width;
	private float height;

	private Bubble[] bubbles;
	private final Timer timer = new Timer();
	public BackImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (context instanceof Activity) {
			activity = (Activity) context;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Anti-aliasing and bitmap filtering are switched on for the circles drawn below.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
				| Paint.FILTER_BITMAP_FLAG));
		Paint paint = new Paint();

		// Null entries are skipped, and the paint is reset after every entry so no shader carries
		// over to the next bubble.
		for (int i = 0; i < bubbles.length; i++) {
			Bubble bubble = bubbles[i];
			if (bubble != null) {
				paint.setShader(new RadialGradient(bubble.getCenterX(), bubble.getCenterY(),
						bubble.getRadius(), bubble.getColors(), radialPercent,
						Shader.TileMode.CLAMP));
				canvas.drawCircle(bubble.getCenterX(), bubble.getCenterY(), bubble.getRadius(),
						paint);
				bubble.move();
			}
			paint.reset();
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		// Each bubble takes two points given as fractions of the view size plus two integers; e.g.
		// width 1000 and height 500 give bubble 0 the points (300, 200) and (600, 350), and
		// speedFactor 3 turns 200 into 600.
		if (width != 0 && height != 0) {
			int speedFactor = 3;
			bubbles = new Bubble[12];
			bubbles[0] = new Bubble(this, width * 0.3f, height * 0.4f,
					width * 0.6f, height * 0.7f, 30, 700);
			bubbles[1] = new Bubble(this,width * 0.3f, height *0.1f,
					width * 0.2f, height * 0.7f, 30, speedFactor * 200);
			bubbles[2] = new Bubble(this, width * 0.9f, height *0.4f,
					width * 0.6f, height * 0.5f, 50, speedFactor * 200);
			bubbles[3] = new Bubble(this, width * 0.2f, height * 0.7f,
					width * 0.3f, height * 0.5f, 60, speedFactor * 200);
			bubbles[4] = new Bubble(this, width * 0.9f, height * 0.8f,
					width * 0.2f, height * 0.1f, 70, speedFactor * 200);
			bubbles[5] = new Bubble(this, width *0.4f, height * 0.7f,
					width * 0.1f, height * 0.9f, 80, speedFactor * 200);
			bubbles[6] = new Bubble(this, width * 0.6f, height * 0.2f,
					width * 0.8f, height * 0.2f, 90, speedFactor * 200);
			bubbles[7] = new Bubble(this, width * 0.5f, height * 0.8f,
					width * 0.6f, height * 0.5f, 100, speedFactor * 200);
			bubbles[8] = new Bubble(this, width * 0.1f, height *1.1f,
					width * 0.2f, height * 1.2f, 300, speedFactor * 100);
			bubbles[9] = new Bubble(this, width * 0.9f, height * 0.05f,
					width * 1f, height * 0.1f, 200, 500);
			bubbles[10] = new Bubble(this, width * 0.7f, height * 0.4f,
					width * 0.95f, height * 0.6f, 70, speedFactor * 200);
			bubbles[11] = new Bubble(this, width * 0.9f, height * 0.7f,
					width * 0.6f, height * 0.9f, 80, speedFactor * 200);
			// Message 0 is sent only after all twelve bubbles exist.
			handler.sendEmptyMessage(0);
		} else {
			timer.cancel();
			handler.removeMessages(0);
		}
	}
}
