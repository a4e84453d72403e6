/*
 * Draws the image rotated about the canvas centre, turning one full circle every 20000 ms while
 * rotating. start sets the flag, records the time and begins a handler loop that invalidates about
 * every 10 ms, and each onDraw adds the angle for the time since the previous draw. pause ends the
 * loop at the current angle, which onDraw keeps applying; detaching drops the queued update and
 * reattaching restarts it.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.letv.tv.uidesign.LeImageView;

public class RotatingImageView extends LeImageView {

	private long mLastTime;
	private float mRoateDegrees;
	private boolean mIsRotating = false;
	private static final int MSG_UPDATE = 0;
	private static final int mRotateDuration = 20000;

	public RotatingImageView(Context context) {
		super(context);
	}

	public RotatingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RotatingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE:
				if (mIsRotating) {
					invalidate();
					this.sendEmptyMessageDelayed(MSG_UPDATE, 10);
				}
				break;

			default:
				super.handleMessage(msg);
			}
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mIsRotating && !mHandler.hasMessages(MSG_UPDATE)) {
			start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeMessages(MSG_UPDATE);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		float degries = 0;
		if (mIsRotating) {
			long nowTime = System.currentTimeMillis();
			// The modulo keeps a long gap under one full turn; e.g. 10 ms adds 10 * 360 / 20000 =
			// 0.18 degrees.
			long timeSpan = (nowTime - mLastTime) % mRotateDuration;
			mLastTime = nowTime;
			degries = timeSpan * 360.0f / mRotateDuration;
		}
		mRoateDegrees = (mRoateDegrees + degries) % 360;
		canvas.rotate(mRoateDegrees, canvas.getWidth() / 2, canvas.getHeight() / 2);
		super.onDraw(canvas);
		canvas.restore();
	}

	/**
	 * start rotating
	 */
	public void start() {
		mIsRotating = true;
		// Resetting the time keeps a paused interval from being added as one jump.
		mLastTime = System.currentTimeMillis();
		mHandler.sendEmptyMessage(MSG_UPDATE);
	}

	/**
	 * pause at current degree
	 */
	public void pause() {
		mIsRotating = false;
	}

	/**
	 * get if current rorating
	 */
	public boolean isRorating() {
		return mIsRotating;
	}


}
