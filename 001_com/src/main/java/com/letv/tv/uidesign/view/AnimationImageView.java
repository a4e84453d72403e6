/*
 * Runs a frame-animated background only while the animation is both requested and the view is
 * attached to a window. start and stop record the request in mIsStarted, and the attach and detach
 * callbacks start or stop the background AnimationDrawable to match. A started view therefore
 * resumes its animation when reattached. A background that is not an AnimationDrawable is ignored.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleImageView;
import com.letv.tv.uidesign.R;

/**
 * 带有动画帧的ImageView
 * 负责背景帧动画的启动和停止
 */

public class AnimationImageView extends ScaleImageView {
    /**
     * The requested state, kept across detach so that onAttachedToWindow can resume the animation.
     */
    private boolean mIsStarted = false;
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

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.AnimationImageView);
            mIsAutoStart = mTypedArray.getBoolean(R.styleable.AnimationImageView_animationImageView_autoStart, false);
            mTypedArray.recycle();
        }
        if (mIsAutoStart) {
            // Called from the constructor before the view is attached, so this only sets
            // mIsStarted; the drawable actually starts in onAttachedToWindow.
            start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAttachedToWindow = true;
        if (mIsStarted) {
            if (getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) getBackground()).start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsAttachedToWindow = false;
        // mIsStarted stays true here, which is what lets a later reattach restart the animation.
        if (mIsStarted) {
            if (getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) getBackground()).stop();
            }
        }
    }

    /**
     * 外部调用接口，开启对应动画
     */
    public void start() {
        // Repeated calls do nothing, so a background set after start only starts after a
        // stop-then-start or a reattach.
        if (!mIsStarted) {
            mIsStarted = true;
            if (mIsAttachedToWindow) {
                if (getBackground() instanceof AnimationDrawable) {
                    ((AnimationDrawable) getBackground()).start();
                }
            }
        }
    }

    /**
     * 外部调用接口，关闭对应动画
     */
    public void stop() {
        // Unlike start, this stops the drawable without checking whether the view is attached.
        if (mIsStarted) {
            mIsStarted = false;
            if (getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) getBackground()).stop();
            }
        }
    }

}
