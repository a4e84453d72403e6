/*
 * Lays out one option of a vote not yet cast for TV remote navigation. bindViewId makes the view
 * tagged "ottItemClick" focusable and clickable. Focus fills the item in the focus colour,
 * enlarges the title from 10dp to 12dp and runs an 800 ms animation that scales the image to 1.2
 * and shifts it left. A click passes the option id to voteItemListener if one is set, and running
 * animations are cancelled when the view detaches.
 */
package cn.com.zalrivik.norvarex.ott.ottview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.com.norvarex.common.utils.NorvarexLog;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import cn.com.zalrivik.norvarex.widgets.VoteContentItemView;

/**
 * Describe:投票之前的容器布局
 */

public class OTTBeforeVoteItemView extends VoteContentItemView {
    //获焦动画的AnimatorSet容器
    private AnimatorSet foucsAnimatorSet;
    //失焦动画的AnimatorSet容器

    private AnimatorSet unfoucsAnimatorSet;

    private int focusColor = 0;
    /**
     * A 5/23 share of the screen width, the base for the image's sideways shift.
     */
    private float scale = 0;

    public OTTBeforeVoteItemView(Context context) {
        super(context);
        scale = NorvarexUIUtil.getScreenWidth(context) * 5 / 23;
        focusColor = Color.parseColor("#4990e2");
    }
    private void startFocusAnimation() {
        //让获焦的动画停止
        cancelFoucusAnimation();
        //动画集合
        foucsAnimatorSet = new AnimatorSet();
        //三个动画分别是:
        //X轴 Y轴缩放 X轴移动  Y轴移动由于是0所以不需要动画移动
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 1.2f);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 1.2f);
        // With a scale of 417 this is -(int)(20.85) = -20, so the image moves 20px left while
        // growing to 1.2 times its size.
        float transitionValue = -(int) (scale * 22 / 440);
        ObjectAnimator animator2 =
                ObjectAnimator.ofFloat(imageView, "translationX", 0, transitionValue);
        //整体动画执行的时间
        foucsAnimatorSet.setDuration(800);
        //动画插值器
        foucsAnimatorSet.setInterpolator(new DecelerateInterpolator());
        //并行动画启动
        foucsAnimatorSet.playTogether(animator0, animator1, animator2);
        foucsAnimatorSet.start();
    }

    private void startUnfocusAnimation() {
        //取消失焦动画
        cancelUnFocusAnimation();
        //实例化失焦的动画集合
        unfoucsAnimatorSet = new AnimatorSet();
        //缩小X轴
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.2f, 1f);
        //缩小Y轴
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.2f, 1f);
        //X轴移动
        float transitionValue = -(int) (scale * 22 / 440);

        // Runs from the focus end values back to rest, using the same shift.
        ObjectAnimator animator2 =
                ObjectAnimator.ofFloat(imageView, "translationX", transitionValue,
                        0);
        //动画时间
        unfoucsAnimatorSet.setDuration(800);
        //动画插值器
        unfoucsAnimatorSet.setInterpolator(new DecelerateInterpolator());
        //并行动画启动
        unfoucsAnimatorSet.playTogether(animator0, animator1, animator2);
        unfoucsAnimatorSet.start();
    }
    private void cancelFoucusAnimation() {
        // The null check covers the time before the first focus; a finished set is left alone.
        if (foucsAnimatorSet != null && foucsAnimatorSet.isRunning()) {
            foucsAnimatorSet.cancel();
        }
    }

    private void cancelUnFocusAnimation() {
        if (unfoucsAnimatorSet != null && unfoucsAnimatorSet.isRunning()) {
            unfoucsAnimatorSet.cancel();
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        // Both sets are cancelled before the parent's detach runs.
        cancelFoucusAnimation();
        cancelUnFocusAnimation();
        super.onDetachedFromWindow();
    }

    //前景色背景颜色
    private void setRoundConer(boolean focus) {
        // When focused the item gets the focus colour with 7dp corners; when unfocused it gets a
        // transparent fill with no radius.
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (focus) {
            int dip2px = NorvarexUIUtil.dip2px(getContext(), 7);
            gradientDrawable.setColor(focusColor);
            gradientDrawable.setCornerRadius(dip2px);
        } else {
            gradientDrawable.setColor(Color.TRANSPARENT);
        }
        setBackgroundDrawable(gradientDrawable);
    }

    @Override
    protected void bindViewId(View view, String ottItemClick, final String id) {
        // Views with any other tag are left untouched.
        if ("ottItemClick".equals(ottItemClick)) {
            view.setTag("ottItemClick");
            view.setClickable(true);
            view.setFocusable(true);
            NorvarexLog.i("======ottItemClick======" + view.toString());
            view.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Background, title size and animation all switch on the same focus event.
                    setRoundConer(hasFocus);
                    if (hasFocus) {
                        // 12 and 10 dp go through dip2px and then into setTextSize as pixels.
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, NorvarexUIUtil.dip2px(getContext(),12));
                        startFocusAnimation();
                    } else {
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, NorvarexUIUtil.dip2px(getContext(),10));
                        startUnfocusAnimation();
                    }
                }
            });
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the id captured when the view was bound; with no listener the click
                    // does nothing.
                    if (voteItemListener != null) {
                        voteItemListener.onVoteItem(id);
                    }
                }
            });
        }
    }
}
