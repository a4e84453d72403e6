/*
 * Plays the background AnimationDrawable only while the view is both started and attached to a
 * window. start and stop set mIsStarted. The attach and detach callbacks track mIsAttachedToWindow
 * and start or stop the drawable if the view is already started, so a start before attach defers
 * playback until attach. The autoStart XML attribute makes init call start during construction. A
 * background that isn't an AnimationDrawable is never played.
 */
package com.letv.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import com.letv.core.R;
import com.letv.core.scaleview.ScaleImageView;

/**
 * 可自动动画播放的图
 * @attr animationImageView_autoStart 是否默认就开始动画（需背景为AnimationDrawable），默认为false：代表需要手动start()来开始播放动画
 * */
public class AnimationImageView extends ScaleImageView {
	
	/**
	 * Detaching leaves this set, so reattaching resumes the animation.
	 */
	private boolean mIsStarted = false;//是否开始播放动画
	
	private boolean mIsAttachedToWindow = false;
	
	private boolean mIsAutoStart = false;
	
	public AnimationImageView(Context context) {
		super(context);
		
		init(context, null);
	}

	public AnimationImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context, attrs);
	}

	public AnimationImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(context, attrs);
	}
	
	/**
	 * With null attrs, as from the one-argument constructor, mIsAutoStart stays false.
	 */
	private void init(Context context, AttributeSet attrs) {
		if(attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimationImageView);
			mIsAutoStart = typedArray.getBoolean(R.styleable.AnimationImageView_animationImageView_autoStart, false);
			typedArray.recycle();
		}
		
		if(mIsAutoStart) {
			// The view isn't attached during construction, so this only sets the flag; playback
			// begins in onAttachedToWindow.
			start();
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		mIsAttachedToWindow = true;
		
		//关联到Window时开始动画
		if(mIsStarted) {
			if(getBackground() instanceof AnimationDrawable) {
				((AnimationDrawable)getBackground()).start();
			}
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		mIsAttachedToWindow = false;
		
		//取消关联到Window时停止动画
		if(mIsStarted) {
			if(getBackground() instanceof AnimationDrawable) {
				((AnimationDrawable)getBackground()).stop();
			}
		}
	}
	
	public void start() {
		if(!mIsStarted) {
			mIsStarted = true;
			
			// Before attach only the flag is recorded.
			if(mIsAttachedToWindow) {
				if(getBackground() instanceof AnimationDrawable) {
					((AnimationDrawable)getBackground()).start();
				}
			}
		}
	}
	
	public void stop() {
		if(mIsStarted) {
			mIsStarted = false;
			
			// The drawable stops whether or not the view is attached; a second stop does nothing
			// because the flag is already false.
			if(getBackground() instanceof AnimationDrawable) {
				((AnimationDrawable)getBackground()).stop();
			}
		}
	}
}
