/*
 * Builds a tap-style ripple: three 30dp images stacked in the centre of a 60dp box, plus a
 * WaveLine strip, all placed by margins inside a transparent full-size layer. SetDirection and
 * then setLocation fix where the box and strip sit; showWaveAnimation then runs a timed sequence.
 * The sequence grows a centre dot, sends out two expanding, fading rings, sweeps the WaveLine and
 * fades the dot. The isAnimation flag, set at the start of the sequence and cleared by its last
 * step or by clearWaveAnimation, stops setLocation from moving things while the sequence runs.
 */
package cn.com.zalrivik.norvarex.views.animation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.norvarex.common.utils.NorvarexResourceUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class WaveEffect extends FrameLayout {
    private Context mcontext;
    private ImageView mWave1;
    private ImageView mWave2;
    private ImageView mNormal;
    private FrameLayout bgLayout;
    private FrameLayout.LayoutParams bgLayout_rlp;
    private FrameLayout WaveLayout;
    private FrameLayout.LayoutParams WaveLayout_rlp;

    private WaveLine waveline;
    private FrameLayout.LayoutParams waveline_lp;
    private WaveLine.ANIMATION_DIRECTION direction;

    /**
     * Base step in milliseconds for the ring animations and for the delays in showWaveAnimation.
     */
    private static final int OFFSET = 300;
    private static final int MSG_WAVE1_ANIMATION = 1;
    private static final int MSG_WAVE2_ANIMATION = 2;
    private static final int MSG_WAVE3_ANIMATION = 3;
    private static final int MSG_WAVE6_ANIMATION = 6;
    /**
     * True from showWaveAnimation until the last scheduled step or clearWaveAnimation; while true,
     * setLocation ignores new coordinates.
     */
    private boolean isAnimation = false;
    private AnimatorSet mAnimationSet1;
    private AnimatorSet mAnimationSet2;
    private AnimatorSet mAnimationSetNormal;

    /**
     * Screen coordinates in pixels from setLocation, read by startView to place the wave box and
     * the line.
     */
    private float begin_x = 0;
    private float begin_y = 0;
    private float end_x = 0;
    private float end_y = 0;

    public WaveEffect(Context context) {
        super(context);
        this.mcontext = context;
        initView();
    }

    public WaveEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mcontext = context;
        initView();
    }

    /**
     * @Function:WaveEffect.initView
     * @Description: Initialization view
     */
    public void initView() {
        // Fully transparent container that fills this view; WaveLayout and waveline are positioned
        // inside it only through left and top margins.
        bgLayout = new FrameLayout(this.mcontext);
        bgLayout_rlp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        bgLayout.setBackgroundColor(Color.parseColor("#00000000"));
        this.addView(bgLayout, bgLayout_rlp);

        WaveLayout = new FrameLayout(this.mcontext);
        // The 60dp box is twice the 30dp image size, leaving room for the rings to scale up to 1.5
        // times.
        WaveLayout_rlp = new FrameLayout.LayoutParams(NorvarexUIUtil.dip2px(mcontext, 60),
                NorvarexUIUtil.dip2px(mcontext, 60));
        bgLayout.addView(WaveLayout, WaveLayout_rlp);

        mWave1 = new ImageView(this.mcontext);
        mWave1.setImageResource(NorvarexResourceUtil.getDrawableOrmipmapId(mcontext, "norvarex_os_wave"));
        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(NorvarexUIUtil.dip2px(mcontext, 30),
                NorvarexUIUtil.dip2px(mcontext, 30));
        mWave1.setVisibility(View.INVISIBLE);
        rlp.gravity = Gravity.CENTER;
        WaveLayout.addView(mWave1, rlp);

        mWave2 = new ImageView(this.mcontext);
        mWave2.setImageResource(NorvarexResourceUtil.getDrawableOrmipmapId(mcontext, "norvarex_os_wave"));
        rlp = new FrameLayout.LayoutParams(NorvarexUIUtil.dip2px(mcontext, 30),
                NorvarexUIUtil.dip2px(mcontext, 30));
        mWave2.setVisibility(View.INVISIBLE);
        rlp.gravity = Gravity.CENTER;
        WaveLayout.addView(mWave2, rlp);

        mNormal = new ImageView(this.mcontext);
        mNormal.setImageResource(NorvarexResourceUtil.getDrawableOrmipmapId(mcontext, "norvarex_os_wave_normal"));
        rlp = new FrameLayout.LayoutParams(NorvarexUIUtil.dip2px(mcontext, 30),
                NorvarexUIUtil.dip2px(mcontext, 30));
        mNormal.setVisibility(View.INVISIBLE);
        rlp.gravity = Gravity.CENTER;
        WaveLayout.addView(mNormal, rlp);


        // Grow-in for the centre dot: scale from 0 to full size over 900ms, so the dot appears
        // from nothing.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mNormal, "scaleX", 0f, 1f);
        scaleX.setDuration(900);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mNormal, "scaleY", 0f, 1f);
        scaleY.setDuration(900);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mNormal, "alpha", 0f, 1f);
        AnimatorSet childSet = new AnimatorSet();
        childSet.play(scaleX).with(scaleY);
        // The alpha animator has no duration set, so it runs with the animator default while
        // starting together with the two scale animators.
        childSet.play(scaleX).with(alpha);
        mAnimationSetNormal = childSet;

        // Each ring gets its own AnimatorSet so the two rings can start at different times.
        mAnimationSet1 = initAnimationSet(mWave1);
        mAnimationSet2 = initAnimationSet(mWave2);

        waveline = new WaveLine(mcontext);
        waveline_lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        waveline_lp.gravity = Gravity.START | Gravity.TOP;
        bgLayout.addView(waveline, waveline_lp);

    }

    /**
     * Must be called before setLocation, because startView reads direction to choose the layout
     * branch.
     */
    public void SetDirection(WaveLine.ANIMATION_DIRECTION direction) {
        this.direction = direction;
    }

    public void setLocation(float start_x, float start_y, float end_x, float end_y) {
        // Coordinates are dropped while a sequence runs, so the box and strip cannot jump
        // mid-animation.
        if (!isAnimation) {
            this.begin_x = start_x;
            this.begin_y = start_y;
            this.end_x = end_x;
            this.end_y = end_y;
            startView();
        }

    }

    /**
     * @Function:WaveEffect.startView
     * @Description: Positions the wave and the wave line for the current direction
     */
    public void startView() {
        int width = 0;
        if (direction == WaveLine.ANIMATION_DIRECTION.LEFT) {
            // Subtracting 30dp (half the box) centres the box on (begin_x, begin_y); for example,
            // begin_x 500 at density 1 gives a leftMargin of 470.
            WaveLayout_rlp.leftMargin = (int) begin_x - NorvarexUIUtil.dip2px(mcontext, 30);
            WaveLayout_rlp.topMargin = (int) begin_y - NorvarexUIUtil.dip2px(mcontext, 30);
            WaveLayout_rlp.gravity = Gravity.START | Gravity.TOP;
            WaveLayout.setLayoutParams(WaveLayout_rlp);

            // The strip runs from end_x to begin_x; for example, begin_x 500 and end_x 200 give a
            // width of 300, starting at leftMargin 200.
            width = (int) (begin_x - end_x);
            if (width < 0) {
                width = -width;
            } else if (width == 0) {
                width = 1;
            }
            waveline_lp.width = width;
            waveline_lp.height = NorvarexUIUtil.dip2px(mcontext, 60);
            waveline_lp.leftMargin = (int) end_x;
            waveline_lp.topMargin = (int) begin_y - NorvarexUIUtil.dip2px(mcontext, 30);
            waveline.setLayoutParams(waveline_lp);
            waveline.initSize(width, NorvarexUIUtil.dip2px(mcontext, 50), direction);
        } else {
            // Here the box's left edge sits at begin_x, so its centre is 30dp to the right of
            // begin_x.
            WaveLayout_rlp.leftMargin = (int) begin_x;
            WaveLayout_rlp.topMargin = (int) begin_y - NorvarexUIUtil.dip2px(mcontext, 30);
            WaveLayout_rlp.gravity = Gravity.START | Gravity.TOP;
            WaveLayout.setLayoutParams(WaveLayout_rlp);

            // The strip starts at the box centre and is shortened by 60dp; for example, at density
            // 1 with begin_x 100 and end_x 500 it is 340 wide, from 130 to 470.
            width = (int) (end_x - begin_x) - NorvarexUIUtil.dip2px(mcontext, 60);
            if (width < 0) {
                width = -width;
            } else if (width == 0) {
                width = 1;
            }
            waveline_lp.width = width;
            waveline_lp.height = NorvarexUIUtil.dip2px(mcontext, 60);
            waveline_lp.leftMargin = (int) begin_x + NorvarexUIUtil.dip2px(mcontext, 30);
            waveline_lp.topMargin = (int) begin_y - NorvarexUIUtil.dip2px(mcontext, 30);
            waveline.setLayoutParams(waveline_lp);
            // The line is drawn 50dp tall inside the 60dp-high strip.
            waveline.initSize(width, NorvarexUIUtil.dip2px(mcontext, 50), direction);
        }
    }

    /**
     * A ring grows from 1 to 1.5 times its size over 900ms, while fading from opaque to clear over
     * 1200ms; all three animators start together and do not repeat.
     */
    private AnimatorSet initAnimationSet(View waveIv) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(waveIv, "scaleX", 1f, 1.5f);
        scaleX.setDuration(2 * OFFSET + 300);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(waveIv, "scaleY", 1f, 1.5f);
        scaleY.setDuration(2 * OFFSET + 300);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(waveIv, "alpha", 1f, 0f);
        alpha.setDuration(2 * OFFSET + 600);
        AnimatorSet childSet = new AnimatorSet();
        childSet.play(scaleX).with(scaleY);
        childSet.play(scaleY).with(alpha);

        return childSet;
    }

    /**
     * Timeline with OFFSET 300: the dot grows from 0 to 900ms; ring 1 starts at 900ms and ring 2
     * at 1200ms; the line sweep and the dot fade start at 1800ms; the busy flag clears at 2700ms.
     */
    public void showWaveAnimation() {
        isAnimation = true;
        mNormal.setVisibility(View.VISIBLE);
        mAnimationSetNormal.start();

        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE1_ANIMATION, OFFSET * 3);
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE2_ANIMATION, OFFSET * 4);
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE3_ANIMATION, OFFSET * 6);
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE6_ANIMATION, OFFSET * 9);
    }

    /**
     * Created without a Looper, so messages run on the thread that built this view, where the view
     * calls are made.
     */
    private Handler mFirstHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WAVE1_ANIMATION:
                    mWave1.setVisibility(View.VISIBLE);
                    mAnimationSet1.start();
                    break;
                case MSG_WAVE2_ANIMATION:
                    mWave2.setVisibility(View.VISIBLE);
                    mAnimationSet2.start();
                    break;
                case MSG_WAVE3_ANIMATION:
                    /**
                     * start WaveLine
                     */
                    waveline.setRotation();
                    // Fades the centre dot out over 600ms, from 1800ms to 2400ms, while the line
                    // sweep runs.
                    AnimatorSet childSet = new AnimatorSet();
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mNormal, "alpha", 1f, 0f);
                    animator.setDuration(600);
                    childSet.play(animator);
                    childSet.start();
                    break;

                case MSG_WAVE6_ANIMATION:
                    // Final step: setLocation accepts new coordinates again.
                    isAnimation = false;
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels the pending steps, so no step runs on a view that has left the window.
        clearWaveAnimation();
    }

    public void clearWaveAnimation() {
        isAnimation = false;
        // Drops the pending ring and line steps, so they cannot fire after the effect is cleared.
        if (mFirstHandler != null) {
            mFirstHandler.removeMessages(MSG_WAVE1_ANIMATION);
            mFirstHandler.removeMessages(MSG_WAVE2_ANIMATION);
            mFirstHandler.removeMessages(MSG_WAVE3_ANIMATION);
        }
        if (mWave1 != null) {
            mWave1.clearAnimation();
        }
        if (mWave2 != null) {
            mWave2.clearAnimation();
        }
    }

}
