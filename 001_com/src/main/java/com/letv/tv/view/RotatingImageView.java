/*
 * Rotates the image once every 20 seconds while rotating is on. A Handler loop redraws about every
 * 10 ms, and onDraw adds an angle based on the time since the last frame, so speed stays the same
 * even when frames are late. pause() only clears the flag, so the loop stops at its next tick and
 * the angle is kept.
 */
package com.letv.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleImageView;

public class RotatingImageView extends ScaleImageView {

    private static final int mRotateDuration = 20000;
    private static final int MSG_UPDATE = 0;
    private float mRoateDegrees;
    private boolean mIsRotating = false;
    private long mLastTime;

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
            case MSG_UPDATE:
                // The loop reschedules itself only while the flag is set, so pause() ends it at
                // the next message.
                if (mIsRotating){
                    invalidate();
                    sendEmptyMessageDelayed(MSG_UPDATE, 10);
                }
                break;
            default:
                super.handleMessage(msg);
                break;
            }
        }
    };
    public RotatingImageView(Context context) {
        super(context);
    }

    public RotatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending message, so a view that was rotating starts the loop again
        // here; start() resets mLastTime, so time spent detached adds no angle.
        if (mIsRotating && !mHandler.hasMessages(MSG_UPDATE)) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeMessages(MSG_UPDATE);
        super.onDetachedFromWindow();
    }

    @Override protected void onDraw(Canvas canvas) {
        canvas.save();
        float addDegrees = 0;
        if (mIsRotating){
            long currentTime = System.currentTimeMillis();
            // Full turns are dropped: a 10 ms frame adds 10*360/20000 = 0.18 degrees, and a 25000
            // ms gap becomes 5000 ms, which is 90 degrees.
            long dtime = (currentTime - mLastTime)%mRotateDuration;
            mLastTime = currentTime;
            addDegrees = dtime*360f/mRotateDuration;
        }
        mRoateDegrees = (mRoateDegrees + addDegrees)%360;
        canvas.rotate(mRoateDegrees, canvas.getWidth()/2, canvas.getHeight()/2);
        super.onDraw(canvas);
        canvas.restore();
    }

    public void start(){
        mIsRotating = true;
        // Resetting the time base keeps a restart after pause() from jumping by the paused time.
        mLastTime = System.currentTimeMillis();
        mHandler.sendEmptyMessage(MSG_UPDATE);
    }
    public void pause(){
        mIsRotating = false;
    }
    public boolean isRorating(){
        return mIsRotating;
    }
}
