/*
 * Button with an extra "warning" drawable state and a ripple press effect. On a touch-down, or on
 * the first DPAD_CENTER key-down, it records the press point and computes the distance to the
 * farthest corner. It then adds an AnimationCombo, up to ten at a time, which grows a circle to
 * that radius and slides the circle's centre toward the view middle. Releasing the press marks
 * ripples that are still growing as exiting, or fades out the ones that have finished growing.
 * Dragging outside the view cancels and drops every ripple. dispatchDraw paints the shared
 * mRipples list, which the event handlers and the animator callbacks both modify.
 */
package com.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import com.quadatec.t2.account.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @see android.widget.Button
 */

@SuppressLint("AppCompatCustomView")
public class LetvButton extends Button {
    private static final String TAG = "LetvButton";
    /**
     * Merged into the drawable state only while mIsWarning is true, so selectors can style the
     * warning look.
     */
    private static final int[]  STATE_WARNING  = {R.attr.state_warning};
    private static final int RIPPLE_ALPHA_MIN = 0;
    /**
     * Alpha values out of 255. A growing ripple reaches 77. An exiting ripple's gradient runs from
     * 31 at its centre to 102 at its edge.
     */
    private static final int RIPPLE_ALPHA_MAX = 77;
    private static final int RIPPLE_ALPHA_SHADER_MIN = 31;
    private static final int RIPPLE_ALPHA_SHADER_MAX = 102;
    private static final int mAnmationDuration = 400;
    private static final int mClearAnimationnDuration = 100;
    /**
     * Once ten ripples exist, further presses add no new ripple until some are removed.
     */
    private static final int mMaxRippleCount = 10;
    private float mStartRippleRadius;
    /**
     * mEventX/mEventY is the live centre for non-exiting ripples, moved by the x/y animators.
     * mOriginEventX/mOriginEventY keeps the press point for the radius calculation and for exiting
     * ripples.
     */
    private int mEventX;
    private int mEventY;
    private int mOriginEventX;
    private int mOriginEventY;
    private float mMaxRadius;
    private List<AnimationCombo> mRipples = new ArrayList<AnimationCombo>();
    /**
     * One-shot flag set when a drag leaves the view; the next dispatchDraw consumes it and resets
     * it.
     */
    private boolean mIsClearCanvas;

    private boolean mIsWarning = false;

    public boolean isWarning() {
        return mIsWarning;
    }

    public void setWarning(boolean warning) {
        // refreshDrawableState makes the view call onCreateDrawableState again, so the new warning
        // value takes effect.
        mIsWarning = warning;
        refreshDrawableState();
    }

    /**
     * set custom state warning
     *
     * use attr state_warning
     *
     * @param extraSpace
     * @return int[]
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room to append state_warning.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mIsWarning) {
            LetvButton.mergeDrawableStates(drawableState, STATE_WARNING);
        }
        return drawableState;
    }


    public LetvButton(Context context) {
        this(context, null);
    }

    public LetvButton(Context context, AttributeSet attrs) {
        // Uses letvButtonStyle when the theme defines it, otherwise the platform button style.
        this(context, attrs, getDefaultStyleAttrRes(context));
    }

    public LetvButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads state_warning from the XML attributes, so a layout can start the button in the
        // warning state.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LetvButton);
        mIsWarning = a.getBoolean(R.styleable.LetvButton_state_warning, false);
        a.recycle();
        // On API 21 and above, drawing is clipped to the view outline, so ripples do not spill
        // past the background shape.
        if (Build.VERSION.SDK_INT >= 21) {
            setClipToOutline(true);
        }
        mStartRippleRadius = context.getResources().getDimensionPixelOffset(R.dimen.t_eui_letv_button_start_ripple_radius);
    }

    private static int getDefaultStyleAttrRes(Context context) {
        TypedValue defaultStyleAttr = new TypedValue();
        if (!context.getTheme().resolveAttribute(R.attr.letvButtonStyle, defaultStyleAttr, true)) {
            return android.R.attr.buttonStyle;
        }
        return R.attr.letvButtonStyle;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first DPAD_CENTER key-down (repeat count 0) starts a ripple, so holding the key
        // adds no more. A key press always starts from the exact centre, so its AnimationCombo
        // creates no x/y animators.
        if (isClickable() && isEnabled()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    mEventX = getWidth()/2;
                    mEventY = getHeight()/2;
                    mOriginEventX = mEventX;
                    mOriginEventY = mEventY;
                    calcMaxRadius();
                    if (mRipples.size() < mMaxRippleCount) {
                        mRipples.add(new AnimationCombo());
                    }
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    playExitAnimation();
                }
            }
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isClickable() && isEnabled()) {
            // Every branch still passes the event on to Button, so normal click handling is kept.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Touch coordinates are view-relative and truncated to int before they become
                    // the press point.
                    mEventX = (int)event.getX();
                    mEventY = (int)event.getY();
                    mOriginEventX = mEventX;
                    mOriginEventY = mEventY;
                    calcMaxRadius();
                    if (mRipples.size() < mMaxRippleCount) {
                        mRipples.add(new AnimationCombo());
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    playExitAnimation();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // getRawX/getRawY are screen coordinates, matching the getLocationOnScreen box
                    // used in isTouchPointInView.
                    if (!(isTouchPointInView(this, event.getRawX(), event.getRawY()))) {
                        if (mRipples.size() > 0) {
                            // Every animator is cancelled before the list is cleared, so no
                            // callback keeps changing a ripple that is no longer drawn. The x/y
                            // pair is checked because centred presses never create it.
                            for (int i = 0; i < mRipples.size(); i++) {
                                AnimationCombo combo = mRipples.get(i);
                                combo.radiusAnimator.cancel();
                                combo.fadeAnimator.cancel();
                                if (combo.xAnimator != null && combo.yAnimator != null) {
                                    combo.xAnimator.cancel();
                                    combo.yAnimator.cancel();
                                }
                            }
                            mRipples.clear();
                            // Requests one clearing frame so that no ripple is drawn after a drag
                            // leaves the view.
                            mIsClearCanvas = true;
                            invalidate();
                        }
                    }
                    break;
                }
            }
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Shifts drawing by the horizontal scroll, so the view-relative ripple coordinates land
        // over the visible area.
        canvas.translate(getScrollX(), 0);
        if (mIsClearCanvas) {
            mIsClearCanvas = false;
            // This pass draws only a fully transparent circle and skips the ripple list, so the
            // frame shows no ripple.
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            canvas.drawCircle(mOriginEventX, mOriginEventY, mMaxRadius, paint);
        } else {
            canvas.save();
            for (int i = 0; i < mRipples.size(); i++) {
                AnimationCombo combo = mRipples.get(i);
                // An exiting ripple is drawn at the fixed press point with a radial gradient. Its
                // alpha falls as the radius grows: at half of mMaxRadius it is (1 - 0.5) * 102 =
                // 51.
                if (combo.exiting) {
                    RadialGradient gradient = new RadialGradient(mOriginEventX, mOriginEventY, combo.radius,
                            Color.argb(RIPPLE_ALPHA_SHADER_MIN, 0, 0, 0),
                            Color.argb(RIPPLE_ALPHA_SHADER_MAX,0, 0, 0),
                            Shader.TileMode.MIRROR);
                    combo.paint.setShader(gradient);
                    combo.paint.setAlpha((int)((1 - (combo.radius / mMaxRadius)) * RIPPLE_ALPHA_SHADER_MAX));
                    canvas.drawCircle(mOriginEventX, mOriginEventY, combo.radius, combo.paint);
                } else {
                    // A growing ripple uses the paint's default black colour, with the alpha set
                    // by radiusAnimator, centred on the moving mEventX/mEventY.
                    canvas.drawCircle(mEventX, mEventY, combo.radius, combo.paint);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Finds the distance from the press point to the farthest corner and adds 2 px. Example: a
     * 200x100 view pressed at (50, 20) gives edge distances 50, 150, 20 and 80. The largest
     * squared diagonal is 150² + 80² = 28900, whose root is 170, so mMaxRadius is 172.
     */
    private void calcMaxRadius() {
        Rect r = new Rect();
        int[] distances = new int[4];
        r.left = 0;
        r.right = getWidth();
        r.top = 0;
        r.bottom = getHeight();
        distances[0] = mOriginEventX - r.left;
        distances[1] = r.right - mOriginEventX;
        distances[2] = mOriginEventY - r.top;
        distances[3] = r.bottom - mOriginEventY;
        int[] diag = new int[4];
        diag[0] = distances[0]*distances[0]+distances[2]*distances[2];
        diag[1] = distances[0]*distances[0]+distances[3]*distances[3];
        diag[2] = distances[1]*distances[1]+distances[2]*distances[2];
        diag[3] = distances[1]*distances[1]+distances[3]*distances[3];
        // Compares the squared lengths first and takes only one square root, at the end.
        mMaxRadius = diag[0];
        for (int i = 1; i <= 3; i++) {
            if (diag[i] > mMaxRadius) {
                mMaxRadius = diag[i];
            }
        }
        mMaxRadius = (float) Math.sqrt(mMaxRadius);
        mMaxRadius += 2;
    }

    /**
     * To juge whether on touch and check if the location is included in the view
     * @param v, view for touch
     * @param x, the point of x while move
     * @param y, the point of y while move
     * @return if the view is touched or not
     */
    private boolean isTouchPointInView(View v, float x, float y) {
        // The view's on-screen box uses its measured size, and points on the edges count as
        // inside. A non-clickable view never counts as touched.
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        int left = l[0];
        int top = l[1];
        int right = left + v.getMeasuredWidth();
        int bottom = top + v.getMeasuredHeight();
        if (v.isClickable() && y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    /**
     * A ripple that is still growing is only flagged as exiting and its centre drift stops; its
     * radius end listener then removes it. A ripple that has finished growing starts its 100 ms
     * fade, and the fade's end listener removes it.
     */
    private void playExitAnimation() {
        for (int i = 0; i < mRipples.size(); i++) {
            AnimationCombo combo = mRipples.get(i);
            if (combo.radiusAnimator.isRunning()) {
                combo.exiting = true;
                if (combo.xAnimator != null && combo.yAnimator != null) {
                    combo.xAnimator.cancel();
                    combo.yAnimator.cancel();
                }
            } else {
                combo.fadeAnimator.start();
            }
        }
    }

    /**
     * One ripple. The constructor reads the current press point and mMaxRadius, so calcMaxRadius
     * must run before it is built. It starts its growth animation at once.
     */
    class AnimationCombo {
        ValueAnimator xAnimator;
        ValueAnimator yAnimator;
        ValueAnimator radiusAnimator;
        ValueAnimator fadeAnimator;
        float radius;
        boolean exiting = false;
        Paint paint = new Paint();

        AnimationCombo() {
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            // The centre is animated only when the press was not exactly at the middle. When it
            // was, xAnimator and yAnimator stay null, and every use checks them for null.
            if (!(mEventX == getWidth()/2 && mEventY == getHeight()/2)) {
                xAnimator = ValueAnimator.ofInt(mOriginEventX, getWidth()/2);
                yAnimator = ValueAnimator.ofInt(mOriginEventY, getHeight()/2);
                xAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                yAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                xAnimator.setDuration(mAnmationDuration);
                yAnimator.setDuration(mAnmationDuration);
                xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Every ripple's x/y animator writes the same shared fields, so all
                        // growing ripples are drawn around one moving centre.
                        mEventX = (int)animation.getAnimatedValue();
                    }
                });

                yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mEventY = (int)animation.getAnimatedValue();
                    }
                });
            }

            // Grows from the start-radius dimension to mMaxRadius over 400 ms, with alpha rising
            // with size. At half of mMaxRadius the alpha is (int)(0.5 * 77) = 38.
            radiusAnimator = ValueAnimator.ofFloat(mStartRippleRadius, mMaxRadius);
            radiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    radius = (float) animation.getAnimatedValue();
                    paint.setAlpha((int)((radius / mMaxRadius) * RIPPLE_ALPHA_MAX));
                    invalidate();
                }
            });

            radiusAnimator.setDuration(mAnmationDuration);
            radiusAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            radiusAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // When growth ends, the ripple is removed only if the press was released
                    // meanwhile. Otherwise it stays at full size until playExitAnimation fades it.
                    if (mRipples.contains(AnimationCombo.this)) {
                        if (exiting) {
                            mRipples.remove(AnimationCombo.this);
                        }
                    }
                    invalidate();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            radiusAnimator.start();
            if (xAnimator != null && yAnimator != null) {
                xAnimator.start();
                yAnimator.start();
            }

            // Fades the alpha from 77 to 0 over 100 ms while the radius stays pinned at
            // mMaxRadius.
            fadeAnimator = ValueAnimator.ofFloat(RIPPLE_ALPHA_MAX, RIPPLE_ALPHA_MIN);
            fadeAnimator.setDuration(mClearAnimationnDuration);
            fadeAnimator.setInterpolator(new DecelerateInterpolator());
            fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    radius = mMaxRadius;
                    paint.setAlpha(((Float) animation.getAnimatedValue()).intValue());
                    invalidate();
                }
            });
            fadeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The contains check covers a ripple already dropped when a drag left the
                    // view.
                    if (mRipples.contains(AnimationCombo.this)) {
                        mRipples.remove(AnimationCombo.this);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

}
