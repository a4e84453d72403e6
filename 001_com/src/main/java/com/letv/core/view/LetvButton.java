/*
 * A Button that adds a custom warning drawable state and draws expanding ripple circles over its
 * content when it is touched or the D-pad centre is pressed. Each press creates an AnimationCombo,
 * which at once grows its radius from a fixed start size to just past the farthest corner. For
 * off-centre presses it also slides the shared ripple centre toward the middle of the view. On
 * release, playExitAnimation marks ripples that are still growing as exiting and fades ripples
 * that have finished. dispatchDraw repaints every ripple in the list from the shared centre and
 * radius fields on each frame.
 */
package com.letv.core.view;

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
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import com.letv.core.R;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(api = 11)
@SuppressLint("AppCompatCustomView")
public class LetvButton extends Button {

    /**
     * Attribute of Warning.
     */
    private static final int[] STATE_WARNING = {
            R.attr.state_warning
    };

    private static final String TAG   = "LetvButton";

    /**
     * Radius every new ripple starts from, read from a dimension resource in the constructor.
     */
    private final float mStartRippleRadius;

    private static final int RIPPLE_ALPHA_MIN = 0;
    /**
     * Alpha range for a growing ripple, scaled linearly with radius up to 77, and the start and
     * end of the fade.
     */
    private static final int RIPPLE_ALPHA_MAX = 77;

    /**
     * Gradient alpha range used to draw exiting ripples.
     */
    private static final int RIPPLE_ALPHA_SHADER_MAX = 102;
    private static final int RIPPLE_ALPHA_SHADER_MIN = 31;

    private static final int mAnmationDuration   = 400;
    private static final int mClearAnimationnDuration   = 100;

    /**
     * Presses beyond ten live ripples add no new ripple.
     */
    private static final int mMaxRippleCount   = 10;

    /**
     * Centre used for non-exiting ripples; the origin animators move it toward the view centre
     * after an off-centre press.
     */
    private int               mEventX, mEventY;
    /**
     * Press point, fixed until the next press; exiting ripples and the clearing circle are drawn
     * around it.
     */
    private int mOriginEventX;
    private int mOriginEventY;
    private float mMaxRadius;
    /**
     * Set when the pointer leaves the view, so the next dispatchDraw draws no ripples; that draw
     * resets it.
     */
    private boolean mIsClearCanvas;

    private final List<AnimationCombo>ripples = new ArrayList<AnimationCombo>();

    private boolean mIsWarning    = false;

    public boolean isWarning() {
        return mIsWarning;
    }

    /**
     * refreshDrawableState makes the framework call onCreateDrawableState again, so the new flag
     * shows at once.
     */
    public void setWarning(boolean isWarning) {
        this.mIsWarning = isWarning;
        refreshDrawableState();
    }

    public LetvButton(Context context) {
        this(context, null);
    }

    public LetvButton(Context context, AttributeSet attrs) {
        // Uses letvButtonStyle when the current theme defines it, otherwise the platform
        // buttonStyle.
        this(context, attrs, context.getTheme().resolveAttribute(R.attr.letvButtonStyle, new TypedValue(), true) ? R.attr.letvButtonStyle : android.R.attr.buttonStyle);
    }

    public LetvButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LetvButton);
        mIsWarning = array.getBoolean(R.styleable.LetvButton_state_warning, false);
        array.recycle();
        mStartRippleRadius = context.getResources().getDimensionPixelOffset(R.dimen.dimen_26_7dp);
    }

    /**
     * Asking super for one extra slot leaves room for the single entry mergeDrawableStates writes;
     * without it the merge could run past the end of the array.
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        /**
         * Adds the "warning" state to the button's drawable state, so the
         * button picture changes when warning is set.
         */

        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (this.mIsWarning) {
            mergeDrawableStates(drawableState, STATE_WARNING);
        }
        return drawableState;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (isClickable() && isEnabled()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Only the first ACTION_DOWN of a key press starts a ripple, so holding the key
                // does not stack ripples. Since the ripple is centred, its AnimationCombo creates
                // no origin animators.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    mEventX = getWidth() / 2;
                    mEventY = getHeight() / 2;
                    mOriginEventX = mEventX;
                    mOriginEventY = mEventY;
                    // calcMaxRadius must run before the AnimationCombo is built, because the
                    // constructor reads mMaxRadius to set the radius animator's end value.
                    calcMaxRadius();
                    if (ripples.size() < mMaxRippleCount) {
                        ripples.add(new AnimationCombo());
                    }
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    playExitAnimation();
                }
            }
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isClickable() && isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Touch coordinates are local to the view, matching what calcMaxRadius and
                    // dispatchDraw expect.
                    mEventX = (int) event.getX();
                    mEventY = (int) event.getY();

                    mOriginEventX = mEventX;
                    mOriginEventY = mEventY;

                    calcMaxRadius();
                    if (ripples.size() < mMaxRippleCount) {
                        ripples.add(new AnimationCombo());
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    // Raw screen coordinates are compared with the view's on-screen bounds, so the
                    // check holds even if the view has moved since the press.
                    boolean touchPointInView = isTouchPointInView(this, event.getRawX(), event.getRawY());

                    if (!touchPointInView) {
                        if (ripples.size() > 0) {
                            for (int i = 0; i < ripples.size(); i++) {
                                AnimationCombo animationCombo = ripples.get(i);
                                animationCombo.radiusAnimator.cancel();
                                animationCombo.fadeAnimator.cancel();

                                // Origin animators exist only for ripples started off-centre.
                                if (animationCombo.originXAnimator != null && animationCombo.originYAnimator != null) {
                                    animationCombo.originXAnimator.cancel();
                                    animationCombo.originYAnimator.cancel();
                                }
                            }
                            ripples.clear();
                            // Together with the list clear, this makes the next frame draw no
                            // ripple at all, rather than letting each ripple fade out.
                            mIsClearCanvas = true;
                            invalidate();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    playExitAnimation();
                    break;
            }
            return super.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas){

        super.dispatchDraw(canvas);

        // Undoes the horizontal scroll offset, so ripple coordinates stay relative to the view's
        // visible bounds.
        canvas.translate(getScrollX(), 0);

        if (mIsClearCanvas) {
            mIsClearCanvas = false;
            // With the default blend mode a transparent paint adds nothing, so this frame shows
            // the button with no ripples.
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            canvas.drawCircle(mOriginEventX, mOriginEventY, mMaxRadius, paint);
        } else {
            canvas.save();
            for (int i = 0; i < ripples.size(); i++) {
                AnimationCombo combo = ripples.get(i);
                if (combo.exiting) {
                    // The gradient runs from alpha 31 at the press point to 102 at the current
                    // radius. With MIRROR it reverses outward instead of holding the edge colour.
                    RadialGradient radialGradient = new RadialGradient(mOriginEventX, mOriginEventY, combo.radius, Color.argb(RIPPLE_ALPHA_SHADER_MIN, 0, 0, 0), Color.argb(RIPPLE_ALPHA_SHADER_MAX, 0, 0, 0), Shader.TileMode.MIRROR);
                    //"TileMode.MIRROR" Can make the gradual range wider, TileMode.CLAMP Can compress the gradient range
                    combo.paint.setShader(radialGradient);
                    // The exiting alpha shrinks as the radius grows: at half the maximum radius it
                    // is 102 × 0.5 = 51, and at the maximum it is 0.
                    combo.paint.setAlpha((int) (RIPPLE_ALPHA_SHADER_MAX * (1.0f - combo.radius / mMaxRadius)));
                    canvas.drawCircle(mOriginEventX, mOriginEventY, combo.radius, combo.paint);
                } else {
                    // Growing ripples follow the moving centre, and their alpha comes from the
                    // radius animator.
                    canvas.drawCircle(mEventX, mEventY, combo.radius, combo.paint);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Finds the distance from the press point to the farthest view corner. For a 200×100 view
     * pressed at (50,20) the sides are 50, 150, 20 and 80 away. Right-bottom wins with 150² + 80²
     * = 28900, whose root is 170, so mMaxRadius becomes 172. The caller must set mOriginEventX/Y
     * first.
     */
    private void calcMaxRadius() {
        Rect rect = new Rect();
        int left = rect.left = 0;
        int right = rect.right = getWidth();
        int top = rect.top = 0;
        int bottom = rect.bottom = getHeight();

        int[] dist = new int[4];
        dist[0] = mOriginEventX - left; // left
        dist[1] = right - mOriginEventX; // right
        dist[2] = mOriginEventY - top; // top
        dist[3] = bottom - mOriginEventY; // bottom
        int[] maxDist = new int[4];
        maxDist[0] = dist[0] * dist[0] + dist[2] * dist[2]; // left-top
        maxDist[1] = dist[0] * dist[0] + dist[3] * dist[3]; // left-bottom
        maxDist[2] = dist[1] * dist[1] + dist[2] * dist[2]; // right-top
        maxDist[3] = dist[1] * dist[1] + dist[3] * dist[3]; // right-bottom

        mMaxRadius = maxDist[0];
        for (int i = 1; i <= 3; i++) {
            if (maxDist[i] > mMaxRadius) {
                mMaxRadius = maxDist[i];
            }
        }
        mMaxRadius = (float) Math.sqrt(mMaxRadius);
        // Add one volume, lest the corner area can not be covered.
        mMaxRadius += 2F;
    }

    /**
     * One ripple. The constructor starts the radius and origin animators at once. fadeAnimator is
     * only prepared here and is started later by playExitAnimation.
     */
    class AnimationCombo {

        boolean        exiting = false;

        Paint paint   = new Paint();

        float radius;

        ValueAnimator radiusAnimator, fadeAnimator,originXAnimator,originYAnimator;

        @RequiresApi(api = 11)
        AnimationCombo() {
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);

            // An off-centre press gets animators that move the shared centre fields from the press
            // point to the view centre over 400 ms. These fields are shared, so a later press
            // redirects every growing ripple.
            if (mEventX != getWidth() / 2 || mEventY != getHeight() / 2) {
                originXAnimator = ValueAnimator.ofInt(mOriginEventX, getWidth() / 2);
                originYAnimator = ValueAnimator.ofInt(mOriginEventY, getHeight() / 2);
                originXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                originYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                originXAnimator.setDuration(mAnmationDuration);
                originYAnimator.setDuration(mAnmationDuration);
                originXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mEventX = (int) animation.getAnimatedValue();
                    }
                });
                originYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mEventY = (int) animation.getAnimatedValue();
                    }
                });
            }

            radiusAnimator = ValueAnimator.ofFloat(mStartRippleRadius, mMaxRadius);
            radiusAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    radius = (float) animation.getAnimatedValue();

                    // Alpha tracks growth: at radius 86 of a 172 maximum it is 77 × 0.5 = 38. It
                    // reaches 77 at full size.
                    paint.setAlpha((int) (RIPPLE_ALPHA_MAX * (radius / mMaxRadius)));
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
                    // A ripple that is not exiting when growth ends stays in the list at full size
                    // until a release fades it.
                    if (ripples.contains(AnimationCombo.this) && exiting) {
                        ripples.remove(AnimationCombo.this);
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
            if (originXAnimator != null && originYAnimator != null) {
                originXAnimator.start();
                originYAnimator.start();
            }

            // Fades alpha from 77 to 0 over 100 ms while pinning the radius at its maximum.
            fadeAnimator = ValueAnimator.ofFloat((float) RIPPLE_ALPHA_MAX, (float) RIPPLE_ALPHA_MIN);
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
                    // Removed once faded, so the list holds only ripples still on screen.
                    ripples.remove(AnimationCombo.this);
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

    /**
     * Returns false for a non-clickable view whatever the coordinates. Edges count as inside.
     */
    private boolean isTouchPointInView(View view, float x, float y) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);

        int left = loc[0];
        int top = loc[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();

        boolean isClick = view.isClickable();
        if (isClick) {
            if (y >= top && y <= bottom && x >= left && x <= right) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ripples still growing are flagged exiting, so they draw with the fading gradient and are
     * removed when growth ends; their centre animation stops. Ripples already at full size run
     * their 100 ms fade instead.
     */
    private void playExitAnimation() {
        for (int i = 0; i < ripples.size(); i++) {
            AnimationCombo combo = ripples.get(i);
            if (combo.radiusAnimator.isRunning()) {
                combo.exiting = true;

                if (combo.originXAnimator != null && combo.originYAnimator != null) {
                    combo.originXAnimator.cancel();
                    combo.originYAnimator.cancel();
                }
            } else {
                combo.fadeAnimator.start();
            }
        }
    }
}
