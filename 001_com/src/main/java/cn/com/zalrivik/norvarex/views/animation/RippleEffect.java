/*
 * A frame layout overlay that plays expanding, fading ripple waves at two points. initView builds
 * a transparent full-size background holding a 60 dp wave box, plus a 60 dp icon box added
 * straight to this layout. Each box holds two hidden 30 dp wave images, with one reusable animator
 * set per image. setLocation stores the start and end points and places both boxes through
 * startView, and showWaveAnimation then staggers the four waves through a Handler. isAnimation
 * stays set while the sequence runs, and setLocation ignores new points until it clears.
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

public class RippleEffect extends FrameLayout {

    private Context mcontext;

    // 第一层wave出现的延迟时间为250ms
    private static final int OFFSET = 250;


    /**
     * Sets 1 to 4 belong to mWave1 to mWave4 and are built once, then restarted on each show.
     * Waves 1 and 2 sit at the start point, waves 3 and 4 at the end point.
     */
    private AnimatorSet mAnimationSet1;
    private AnimatorSet mAnimationSet2;
    private AnimatorSet mAnimationSet3;
    private AnimatorSet mAnimationSet4;
    private ImageView mWave1;
    private ImageView mWave2;
    private ImageView mWave3;
    private ImageView mWave4;
    /**
     * Values of Message.what for the handler: 1 to 4 each start the matching wave, and 6 marks the
     * sequence finished.
     */
    private static final int MSG_WAVE1_ANIMATION = 1;
    private static final int MSG_WAVE2_ANIMATION = 2;
    private static final int MSG_WAVE3_ANIMATION = 3;
    private static final int MSG_WAVE4_ANIMATION = 4;
    private static final int MSG_WAVE6_ANIMATION = 6;

    /**
     * True from showWaveAnimation until the finishing message or clearWaveAnimation; while true,
     * setLocation drops new coordinates.
     */
    private boolean isAnimation = false;
    private FrameLayout WaveLayout;
    private FrameLayout IconLayout;

    private FrameLayout.LayoutParams WaveLayout_rlp;
    private FrameLayout.LayoutParams IconLayout_rlp;


    /**
     * bgLayout设置背景色
     */
    private FrameLayout bgLayout;
    private FrameLayout.LayoutParams bgLayout_rlp;

    /**
     * Chooses which margin formulas startView uses; anything but LEFT, including null, takes the
     * other layout.
     */
    private WaveLine.ANIMATION_DIRECTION direction;

    /**
     * Pixel coordinates that startView turns directly into margins.
     */
    private float begin_x = 0;
    private float begin_y = 0;
    private float end_x = 0;
    private float end_y = 0;

    public RippleEffect(Context context) {
        super(context);
        this.mcontext = context;
        initView();
    }

    public RippleEffect(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mcontext = context;
        initView();
    }

    public void initView() {
        bgLayout = new FrameLayout(mcontext);
        bgLayout_rlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Fully transparent, so only the waves show.
        bgLayout.setBackgroundColor(Color.parseColor("#00000000"));
        addView(bgLayout, bgLayout_rlp);

        IconLayout = new FrameLayout(mcontext);
        // IconLayout is a sibling of bgLayout added after it, so it draws above the background and
        // the wave box.
        IconLayout_rlp = new FrameLayout.LayoutParams(NorvarexUIUtil.dip2px(mcontext, 60), NorvarexUIUtil.dip2px(mcontext, 60));
        addView(IconLayout, IconLayout_rlp);

        //第4~1层wave
        mWave3 = new ImageView(mcontext);
        mWave3.setImageResource(NorvarexResourceUtil.getDrawableOrmipmapId(mcontext, "norvarex_os_wave"));
        FrameLayout.LayoutParams mRlwavept = new FrameLayout.LayoutParams(NorvarexUIUtil.dip2px(mcontext, 30), NorvarexUIUtil.dip2px(mcontext, 30));
        mWave3.setVisibility(INVISIBLE);
        //居中
        mRlwavept.gravity = Gravity.CENTER;
        // Both end-point waves share the center of IconLayout, so they overlap and differ only in
        // start time.
        IconLayout.addView(mWave3, mRlwavept);

        mWave4 = new ImageView(mcontext);
        mWave4.setImageResource(NorvarexResourceUtil.getDrawableOrmipmapId(mcontext, "norvarex_os_wave"));
        FrameLayout.LayoutParams mRlwave1 = new FrameLayout.LayoutParams(NorvarexUIUtil.dip2px(mcontext, 30), NorvarexUIUtil.dip2px(mcontext, 30));
        mWave4.setVisibility(INVISIBLE);
        mRlwave1.gravity = Gravity.CENTER;
        IconLayout.addView(mWave4, mRlwave1);

        WaveLayout = new FrameLayout(mcontext);
        WaveLayout_rlp = new FrameLayout.LayoutParams(NorvarexUIUtil.dip2px(mcontext, 60), NorvarexUIUtil.dip2px(mcontext, 60));
        // The wave box sits inside bgLayout, while IconLayout sits directly in this layout; both
        // use the same margin scheme because bgLayout fills the parent.
        bgLayout.addView(WaveLayout, WaveLayout_rlp);

        mWave1 = new ImageView(mcontext);
        mWave1.setImageResource(NorvarexResourceUtil.getDrawableOrmipmapId(mcontext, "norvarex_os_wave"));
        FrameLayout.LayoutParams mRlwave1pt = new FrameLayout.LayoutParams(NorvarexUIUtil.dip2px(mcontext, 30), NorvarexUIUtil.dip2px(mcontext, 30));
        mWave1.setVisibility(INVISIBLE);
        mRlwave1pt.gravity = Gravity.CENTER;
        WaveLayout.addView(mWave1, mRlwave1pt);


        mWave2 = new ImageView(mcontext);
        mWave2.setImageResource(NorvarexResourceUtil.getDrawableOrmipmapId(mcontext, "norvarex_os_wave"));
        FrameLayout.LayoutParams mRlwave2 = new FrameLayout.LayoutParams(NorvarexUIUtil.dip2px(mcontext, 30), NorvarexUIUtil.dip2px(mcontext, 30));
        mWave2.setVisibility(INVISIBLE);
        mRlwave2.gravity = Gravity.CENTER;
        WaveLayout.addView(mWave2, mRlwave2);


        //重复利用动画
        mAnimationSet1 = initAnimationSet(mWave1);
        mAnimationSet2 = initAnimationSet(mWave2);
        mAnimationSet3 = initAnimationSet(mWave3);
        mAnimationSet4 = initAnimationSet(mWave4);

    }


    public void SetDirection(WaveLine.ANIMATION_DIRECTION direction) {
        this.direction = direction;

    }

    /**
     * startView runs at once and reads direction, so SetDirection must come before this call for
     * its direction to apply.
     */
    public void setLocation(float begin_x, float begin_y, float end_x, float end_y) {
        if (!isAnimation) {
            this.begin_x = begin_x;
            this.begin_y = begin_y;
            this.end_x = end_x;
            this.end_y = end_y;
            startView();

        }
    }

    /**
     * 1，左：WaveLayout的Margin是begin-30  IconLayout的Margin 是end-8
     * 2，右：WaveLayout的Margin是begin+30  IconLayout的Margin是 end-56
     */
    public void startView() {
        // Both 60 dp boxes are placed by top-left margins, and subtracting 30 dp centers a box on
        // a point. At density 2, begin_x = 200 gives a left margin of 140 px, so a LEFT wave box
        // is centered on (begin_x, begin_y). In the other direction its left edge is 30 dp right
        // of begin_x, putting its center 60 dp to the right.
        if (direction == WaveLine.ANIMATION_DIRECTION.LEFT) {

            WaveLayout_rlp.leftMargin = (int) begin_x - NorvarexUIUtil.dip2px(mcontext, 30);
            WaveLayout_rlp.topMargin = (int) begin_y - NorvarexUIUtil.dip2px(mcontext, 30);
            WaveLayout_rlp.gravity = Gravity.START | Gravity.TOP;
            WaveLayout.setLayoutParams(WaveLayout_rlp);

            // The icon box is centered vertically on end_y; its left edge is 8 dp left of end_x
            // for LEFT and 56 dp left of it otherwise.
            IconLayout_rlp.leftMargin = (int) end_x - NorvarexUIUtil.dip2px(mcontext, 8);
            IconLayout_rlp.topMargin = (int) end_y - NorvarexUIUtil.dip2px(mcontext, 30);
            IconLayout_rlp.gravity = Gravity.START | Gravity.TOP;
            IconLayout.setLayoutParams(IconLayout_rlp);

        } else {
            WaveLayout_rlp.leftMargin = (int) begin_x + NorvarexUIUtil.dip2px(mcontext, 30);
            WaveLayout_rlp.topMargin = (int) begin_y - NorvarexUIUtil.dip2px(mcontext, 30);
            WaveLayout_rlp.gravity = Gravity.START | Gravity.TOP;
            WaveLayout.setLayoutParams(WaveLayout_rlp);

            IconLayout_rlp.leftMargin = (int) end_x - NorvarexUIUtil.dip2px(mcontext, 56);
            IconLayout_rlp.topMargin = (int) end_y - NorvarexUIUtil.dip2px(mcontext, 30);
            IconLayout_rlp.gravity = Gravity.START | Gravity.TOP;
            IconLayout.setLayoutParams(IconLayout_rlp);

        }

    }


    /**
     * 重复使用的动画.
     */
    private AnimatorSet initAnimationSet(View view) {//wave
        // Scale doubles over 750 ms while alpha fades to zero over 1000 ms. The chained play calls
        // start all three together, so each ripple ends invisible at twice its size.
        ObjectAnimator waveScalexAnimation = ObjectAnimator.ofFloat(view, "scaleX", 1f, 2f);
        waveScalexAnimation.setDuration(750);
        ObjectAnimator waveScaleyAnimation = ObjectAnimator.ofFloat(view, "scaleY", 1f, 2f);
        waveScaleyAnimation.setDuration(750);
        ObjectAnimator waveAlpahAnimation = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        waveAlpahAnimation.setDuration(1000);
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.play(waveScalexAnimation).with(waveScaleyAnimation);
        finalSet.play(waveScaleyAnimation).with(waveAlpahAnimation);
        return finalSet;
    }


    /**
     * 开始object动画，时间0.25s
     */
    public void showWaveAnimation() {
        // Delays from now: wave 1 at 250 ms, wave 2 at 500 ms, wave 3 at 1250 ms, wave 4 at 1500
        // ms. The busy flag clears at 2500 ms, when wave 4's 1000 ms fade has just finished.
        isAnimation = true;
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE1_ANIMATION, OFFSET);
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE2_ANIMATION, OFFSET + 250);
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE3_ANIMATION, OFFSET + 1000);
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE4_ANIMATION, OFFSET + 1250);
        mFirstHandler.sendEmptyMessageDelayed(MSG_WAVE6_ANIMATION, OFFSET + 2250);

    }

    /**
     * Created without a Looper, so messages run on the thread that constructed the view.
     */
    private Handler mFirstHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_WAVE1_ANIMATION:
                    // The wave is shown before its set starts, since each image begins invisible;
                    // a later run replays the set from scale 1 and alpha 1.
                    mWave1.setVisibility(VISIBLE);
                    mAnimationSet1.start();
                    break;
                case MSG_WAVE2_ANIMATION:
                    mWave2.setVisibility(VISIBLE);
                    mAnimationSet2.start();
                    break;
                case MSG_WAVE3_ANIMATION:
                    mWave3.setVisibility(VISIBLE);
                    mAnimationSet3.start();
                    break;
                case MSG_WAVE4_ANIMATION:
                    mWave4.setVisibility(VISIBLE);
                    mAnimationSet4.start();
                    break;
                case MSG_WAVE6_ANIMATION:
                    isAnimation = false;
                    break;
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Dropping pending messages on detach keeps waves from being shown after the view leaves
        // the window.
        super.onDetachedFromWindow();
        clearWaveAnimation();
    }

    /**
     * 清除animation
     */
    public void clearWaveAnimation() {
        // Clears the busy flag and drops pending start messages for the four waves, then clears
        // each image's view animation; mWave3 is also hidden again.
        isAnimation = false;
        if (mFirstHandler != null) {
            mFirstHandler.removeMessages(MSG_WAVE1_ANIMATION);
            mFirstHandler.removeMessages(MSG_WAVE2_ANIMATION);
            mFirstHandler.removeMessages(MSG_WAVE3_ANIMATION);
            mFirstHandler.removeMessages(MSG_WAVE4_ANIMATION);

        }
        if (mWave1 != null) {
            mWave1.clearAnimation();

        }
        if (mWave2 != null) {
            mWave2.clearAnimation();
        }
        if (mWave3 != null) {
            mWave3.clearAnimation();
            mWave3.setVisibility(INVISIBLE);
        }
        if (mWave4 != null) {
            mWave4.clearAnimation();
        }

    }
}
