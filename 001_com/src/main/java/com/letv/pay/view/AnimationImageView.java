/*
 * An image view that plays a frame animation set as its background. start and stop record the
 * wanted state in mIsStarted, and the attach and detach callbacks turn the drawable on or off to
 * match it. The drawable starts only while the view is attached, so a start() made before
 * attachment takes effect in onAttachedToWindow. Auto-start can be switched on through an XML
 * attribute.
 */
package com.letv.pay.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import com.letv.pay.R;
import com.letv.pay.view.scaleview.ScaleImageView;

/**
 * @description : 帧动画播放控件
 */
public class AnimationImageView extends ScaleImageView {
    /** 是否已经启动   */
    private boolean mIsStarted = false;
    /** 是否已经依附窗口   */
    private boolean mIsAttachedToWindow = false;
    /** 是否自动启动，支持 xml 设置   */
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
     * The auto-start flag comes only from XML, so the single-argument constructor never
     * auto-starts. This start() runs before attachment and so only sets the flag.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AnimationImageView);
            mIsAutoStart = ta.getBoolean(R.styleable.AnimationImageView_animationImageView_autoStart, false);
            ta.recycle();
        }
        if (mIsAutoStart) {
            start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAttachedToWindow = true;
        // Resumes an animation that was requested while detached, or before the view was first
        // attached.
        if (mIsStarted && getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) getBackground()).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsAttachedToWindow = false;
        // Stops the drawable but keeps mIsStarted, so the next attach starts it again.
        if (mIsStarted && getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) getBackground()).stop();
        }
    }

    public void start() {
        // A second start() while already started does nothing.
        if (!mIsStarted) {
            mIsStarted = true;
            if (mIsAttachedToWindow && getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) getBackground()).start();
            }
        }
    }

    /**
     * Clears the flag and stops the drawable whether or not the view is attached.
     */
    public void stop() {
        if (mIsStarted) {
            mIsStarted = false;
            if (getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) getBackground()).stop();
            }
        }
    }
}
