/*
 * Runs an AnimationDrawable background only while the image view is attached to a window. The
 * started flag records whether animation is wanted and attached records window attachment; the
 * drawable is started where both hold and stopped on detach. The autoStart attribute only marks
 * the animation as wanted during construction, and it begins on attach.
 */
package com.letv.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import com.letv.core.StyleableAttrs;
import com.letv.core.scaleview.ScaleImageView;

public class AnimationImageView extends ScaleImageView {
    /**
     * Survives detach, so a view that is wanted animating restarts on each attach.
     */
    private boolean started = false;
    private boolean attached = false;
    private boolean animateOnLoad = false;

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation(context, attrs);
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimation(context, attrs);
    }

    private void initAnimation(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    StyleableAttrs.animationImageView);
            // Off unless the layout sets autoStart.
            animateOnLoad = a.getBoolean(StyleableAttrs.animationImageViewAutoStart, false);
            a.recycle();
        }
        // attached is still false during construction, so this only marks started and the drawable
        // starts in onAttachedToWindow.
        if (animateOnLoad && !started) {
            started = true;
            if (attached && getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) getBackground()).start();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Nothing happens if the background is not an AnimationDrawable at this moment, though
        // started stays set.
        if (started && getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) getBackground()).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Stops the drawable but keeps started, so re-attaching resumes.
        if (started && getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) getBackground()).stop();
        }
    }

    /**
     * Starts the AnimationDrawable background now if attached, otherwise on attach.
     */
    public void start() {
        if (!started) {
            started = true;
            if (attached && getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) getBackground()).start();
            }
        }
    }

    public void stop() {
        // The drawable is stopped even when detached, and clearing started keeps a later attach
        // from restarting it.
        if (started) {
            started = false;
            if (getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) getBackground()).stop();
            }
        }
    }
}
