/*
 * Button that draws darkening ripple circles over its content on touch or D-pad-center presses,
 * and can carry a custom warning drawable state. Each press adds an AnimationCombo to mRipples,
 * and its constructor starts a circle growing at once while its center glides from the press point
 * to the view center. dispatchDraw paints every combo on each frame. Release marks still-growing
 * ripples as exiting, so they draw as a fading radial gradient and are removed when growth ends,
 * or starts a short fade on fully grown ones. All ripples share the press point, the current
 * center and mMaxRadius, which each new press overwrites.
 */
package com.letv.tv.uidesign.widget;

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

import com.letv.core.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class LetvButton extends Button {
    private static final String TAG = "LetvButton";
    /**
     * Alpha values on the 0–255 scale: 77 is the peak for a growing ripple (about 30% black), and
     * exiting ripples use a gradient from 31 to 102.
     */
    private static final int RIPPLE_ALPHA_MIN = 0;
    private static final int RIPPLE_ALPHA_SHADER_MIN = 31;
    private static final int RIPPLE_ALPHA_MAX = 77;
    private static final int RIPPLE_ALPHA_SHADER_MAX = 102;
    /**
     * Extra drawable state merged in by onCreateDrawableState while mIsWarning is set, so
     * state-list drawables can pick a warning look.
     */
    private static final int[] STATE_WARNING = {R.attr.state_warning};

    /**
     * Current center for ripples that are not exiting; the center animators move it toward the
     * view center.
     */
    private int mEventX;
    private int mEventY;
    /**
     * Where the last press happened; fixed until the next press and used both for exiting ripples
     * and by calcMaxRadius.
     */
    private int mOriginEventX;
    private int mOriginEventY;
    /**
     * Distance from the press point to the farthest corner plus 2 px; shared by every ripple and
     * recomputed on each press.
     */
    private float mMaxRadius;
    /**
     * Live ripples, at most mMaxRippleCount; animator listeners remove entries when their fade or
     * exiting growth ends.
     */
    private final List<AnimationCombo> mRipples = new ArrayList<AnimationCombo>();
    private static final int mAnmationDuration = 400;
    private static final int mClearAnimationnDuration = 100;
    private static final int mMaxRippleCount = 10;
    /**
     * One-shot flag set when the pointer leaves the view, so the next draw shows no ripple.
     */
    private boolean mIsClearCanvas;
    private boolean mIsWarning = false;
    /**
     * Radius each ripple starts growing from, read from a dimension resource.
     */
    private final float mStartRippleRadius;

    public LetvButton(final Context context) {
        this(context, null);
    }

    public LetvButton(final Context context, final AttributeSet attrs) {
        // Falls back to the platform button style when the theme does not define letvButtonStyle.
        this(context, attrs, !context.getTheme().resolveAttribute(R.attr.letvButtonStyle,
                new TypedValue(), true) ? android.R.attr.buttonStyle : R.attr.letvButtonStyle);
    }

    public LetvButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LetvButton);
        mIsWarning = a.getBoolean(R.styleable.LetvButton_state_warning, false);
        a.recycle();

        // Clipping to the outline keeps ripple circles inside the background shape; the call only
        // exists from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            setClipToOutline(true);
        }

        mStartRippleRadius = context.getResources()
                .getDimensionPixelOffset(R.dimen.dimen_26_7dp);
    }

    public boolean isWarning() {
        return mIsWarning;
    }

    public void setWarning(boolean warning) {
        mIsWarning = warning;
        // Rebuilds the drawable state so onCreateDrawableState adds or drops the warning state.
        refreshDrawableState();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so the warning state can be merged without overflowing the
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mIsWarning) {
            mergeDrawableStates(drawableState, STATE_WARNING);
        }
        return drawableState;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only clickable, enabled buttons get ripples; the event always reaches super so normal
        // key and click handling still runs.
        if (this.isClickable() && this.isEnabled()) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Repeat count 0 keeps a held key from adding a ripple on every auto-repeat. Key
                // presses start at the view center, so AnimationCombo creates no center animators.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    mEventX = this.getWidth() / 2;
                    mEventY = this.getHeight() / 2;
                    mOriginEventX = mEventX;
                    mOriginEventY = mEventY;
                    calcMaxRadius();
                    // Past ten live ripples a press adds none, though the key still goes to super.
                    if (LetvButton.this.mRipples.size() < mMaxRippleCount) {
                        LetvButton.this.mRipples.add(new AnimationCombo());
                    }
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    // Release finishes the ripples started by the down event.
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
        if (this.isClickable() && this.isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Touch ripples begin where the finger lands; calcMaxRadius must run after the
                    // origin is set because it measures from mOriginEventX/Y.
                    mEventX = (int) event.getX();
                    mEventY = (int) event.getY();
                    mOriginEventX = mEventX;
                    mOriginEventY = mEventY;
                    calcMaxRadius();
                    if (LetvButton.this.mRipples.size() < mMaxRippleCount) {
                        LetvButton.this.mRipples.add(new AnimationCombo());
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    playExitAnimation();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // getRawX/Y are screen coordinates, matching the on-screen bounds in
                    // isTouchPointInView. Dragging out stops every animator at once instead of
                    // fading, drops all ripples and requests one frame without them.
                    if (!isTouchPointInView(this, event.getRawX(), event.getRawY()) && mRipples
                            .size() > 0) {
                        // cancel animation immediately
                        for (int i = 0; i < mRipples.size(); i++) {
                            AnimationCombo combo = mRipples.get(i);
                            combo.expandAnimator.cancel();
                            combo.fadeAnimator.cancel();

                            if (combo.centerXAnimator != null && combo.centerYAnimator != null) {
                                combo.centerXAnimator.cancel();
                                combo.centerYAnimator.cancel();
                            }
                        }

                        mRipples.clear();
                        mIsClearCanvas = true;
                        invalidate();
                    }
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Ripple coordinates are relative to the view's bounds, so the canvas is shifted by the
        // horizontal scroll offset to keep them over the visible area.
        canvas.translate(this.getScrollX(), 0);
        // A fully transparent paint leaves the canvas unchanged, so this frame shows the button
        // without ripples.
        if (mIsClearCanvas) {
            mIsClearCanvas = false;
            final Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            canvas.drawCircle(mOriginEventX, mOriginEventY, mMaxRadius, paint);
        } else {
            canvas.save();
            for (int index = 0; index < mRipples.size(); index++) {
                AnimationCombo combo = mRipples.get(index);
                // Exiting ripples stay at the press point and fill with a black radial gradient
                // from alpha 31 at the center to 102 at the edge, mirrored beyond. The paint
                // alpha, which scales the gradient, falls as the circle grows: a radius of half
                // mMaxRadius gives 102 × 0.5 = 51, and full radius gives 0.
                if (combo.exiting) {
                    RadialGradient radialGradient = new RadialGradient(mOriginEventX,
                            mOriginEventY, combo.radius, Color.argb(RIPPLE_ALPHA_SHADER_MIN, 0, 0,
                            0), Color.argb(RIPPLE_ALPHA_SHADER_MAX, 0, 0, 0), Shader
                            .TileMode.MIRROR);
                    combo.paint.setShader(radialGradient);
                    combo.paint.setAlpha((int) (RIPPLE_ALPHA_SHADER_MAX * (1.0f - combo.radius /
                            mMaxRadius)));
                    canvas.drawCircle(mOriginEventX, mOriginEventY, combo.radius, combo.paint);
                } else {
                    // Growing or fully grown ripples follow the moving center, with the alpha set
                    // by their own animators.
                    canvas.drawCircle(mEventX, mEventY, combo.radius, combo.paint);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Example: a 200 × 100 view pressed at (50, 20) has edge distances 50, 150, 20 and 80; the
     * farthest corner is (200, 100) at 150² + 80² = 28900, so mMaxRadius = 170 + 2 = 172, and a
     * circle of that radius covers the whole view from the press point.
     */
    private void calcMaxRadius() {
        Rect viewport = new Rect();
        viewport.left = 0;
        viewport.right = this.getWidth();
        viewport.top = 0;
        viewport.bottom = this.getHeight();

        int[] distance1 = new int[4];// left right top bottom
        distance1[0] = mOriginEventX - viewport.left;
        distance1[1] = viewport.right - mOriginEventX;
        distance1[2] = mOriginEventY - viewport.top;
        distance1[3] = viewport.bottom - mOriginEventY;

        int[] distance = new int[4];// squared distances to the four corners
        distance[0] = distance1[0] * distance1[0] + distance1[2] * distance1[2];
        distance[1] = distance1[0] * distance1[0] + distance1[3] * distance1[3];
        distance[2] = distance1[1] * distance1[1] + distance1[2] * distance1[2];
        distance[3] = distance1[1] * distance1[1] + distance1[3] * distance1[3];

        // mMaxRadius briefly holds a squared distance until the square root below.
        mMaxRadius = distance[0];
        for (int index = 1; index <= 3; index++) {
            if (distance[index] > mMaxRadius) {
                mMaxRadius = distance[index];
            }
        }

        mMaxRadius = (float) Math.sqrt(mMaxRadius);
        mMaxRadius += 2;
    }

    /**
     * Compares screen coordinates with the view's on-screen box, edges included, using its
     * measured size; a non-clickable view counts as outside.
     */
    private boolean isTouchPointInView(View view, float x, float y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return view.isClickable() && y >= top && y <= bottom && x >= left && x <= right;
    }

    /**
     * Ripples still expanding are flagged exiting: dispatchDraw switches them to the fading
     * gradient and the expand animator's end listener removes them. Ripples already at full size
     * run the 100 ms fade instead, whose end removes them.
     */
    private void playExitAnimation() {
        for (int index = 0; index < LetvButton.this.mRipples.size(); index++) {
            final AnimationCombo combo = LetvButton.this.mRipples.get(index);
            if (combo.expandAnimator.isRunning()) {
                combo.exiting = true;
                // only cancel the center-moving animations
                if (combo.centerXAnimator != null && combo.centerYAnimator != null) {
                    combo.centerXAnimator.cancel();
                    combo.centerYAnimator.cancel();
                }
            } else {
                combo.fadeAnimator.start();
            }
        }
    }

    /**
     * One ripple's animators, paint and radius. It is an inner class because its constructor reads
     * the button's current press fields, and building one starts the ripple at once.
     */
    class AnimationCombo {
        ValueAnimator fadeAnimator;
        ValueAnimator expandAnimator;
        ValueAnimator centerXAnimator;
        ValueAnimator centerYAnimator;

        Paint paint;
        boolean exiting = false;
        float radius;

        AnimationCombo() {
            paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);

            // Center animators are made only for presses off the view center; they move mEventX/Y
            // from the press point to the center over 400 ms without invalidating, relying on the
            // redraws from expandAnimator, which has the same length.
            if (mEventX != LetvButton.this.getWidth() / 2 || mEventY != LetvButton.this
                    .getHeight() / 2) {
                centerXAnimator = ValueAnimator.ofInt(mOriginEventX, LetvButton.this
                        .getWidth() / 2);
                centerYAnimator = ValueAnimator.ofInt(mOriginEventY, LetvButton.this
                        .getHeight() / 2);
                centerXAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                centerYAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                centerXAnimator.setDuration(mAnmationDuration);
                centerYAnimator.setDuration(mAnmationDuration);
                centerXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mEventX = (Integer) animation.getAnimatedValue();
                    }
                });
                centerYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mEventY = (Integer) animation.getAnimatedValue();
                    }
                });
            }

            // Growth runs from mStartRippleRadius to the mMaxRadius in effect now, over 400 ms.
            // Alpha tracks the radius: at radius 86 of 172 it is 0.5 × 77 = 38.
            expandAnimator = ValueAnimator.ofFloat(mStartRippleRadius, mMaxRadius);
            expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    radius = (Float) animation.getAnimatedValue();
                    AnimationCombo.this.paint.setAlpha((int) (radius / mMaxRadius *
                            RIPPLE_ALPHA_MAX));
                    LetvButton.this.invalidate();
                }
            });
            expandAnimator.setDuration(mAnmationDuration);
            expandAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            expandAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // A ripple released during growth is removed here; one still held stays at
                    // full radius and alpha 77 until playExitAnimation fades it.
                    if (LetvButton.this.mRipples.contains(AnimationCombo.this) && exiting) {
                        LetvButton.this.mRipples.remove(AnimationCombo.this);
                    }
                    LetvButton.this.invalidate();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            expandAnimator.start();

            if (centerXAnimator != null && centerYAnimator != null) {
                centerXAnimator.start();
                centerYAnimator.start();
            }

            // Built here but started only by playExitAnimation; it takes alpha from 77 to 0 in 100
            // ms with the radius pinned to mMaxRadius.
            fadeAnimator = ValueAnimator.ofFloat(RIPPLE_ALPHA_MAX, RIPPLE_ALPHA_MIN);
            fadeAnimator.setDuration(mClearAnimationnDuration);
            fadeAnimator.setInterpolator(new DecelerateInterpolator());
            fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    radius = mMaxRadius;
                    AnimationCombo.this.paint.setAlpha(((Float) animation.getAnimatedValue())
                            .intValue());
                    LetvButton.this.invalidate();
                }
            });
            fadeAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // This removal is what ends a ripple that finished growing before release.
                    LetvButton.this.mRipples.remove(AnimationCombo.this);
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
