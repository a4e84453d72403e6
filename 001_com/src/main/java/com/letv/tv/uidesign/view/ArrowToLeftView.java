/*
 * Horizontal layout that inflates two arrow images and fades them in one after the other,
 * repeating on a delay. setVisibility drives it: VISIBLE calls startAnimation, which starts the
 * right animator only if no cycle is running. The right animator's start listener schedules the
 * left animator 700 ms later. Its end listener clears the animating flag and schedules
 * startAnimation again after 30 seconds. Any other visibility cancels both animators.
 */
package com.letv.tv.uidesign.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.letv.tv.uidesign.LeImageView;
import com.letv.tv.uidesign.R;

/**
 * <p>动画的实现</p>
 * 布局文件为view_arrow_left.xml,是2个箭头,
 * 1. 右图透明度从0渐变到1, 开始700ms后左图也开始同样的渐变
 * 2. 每个动画重复2次
 * 动画结束30秒后重新播放
 * ***/
@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public class ArrowToLeftView extends LinearLayout {


    private LeImageView leftImg,rightImg;

    private Context mContext;

    ObjectAnimator leftAnimator;

    ObjectAnimator rightAnimator;

    /**
     * Guards startAnimation so that repeated VISIBLE calls do not restart a running cycle. It is
     * set when the right animator starts and cleared only in that animator's end callback.
     */
    boolean animating = false;

    public ArrowToLeftView(Context context) {
        this(context,null);
    }

    public ArrowToLeftView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowToLeftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
        initAnimation();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(mContext).inflate(R.layout.view_arrow_left, this);
        leftImg = (LeImageView) findViewById(R.id.img_left);
        rightImg = (LeImageView) findViewById(R.id.img_right);

    }

    private void initAnimation(){
        // Alpha keyframes go 0, 0.5, 0.75, 1 over 1500 ms. A repeat count of 2 gives three plays
        // per start, about 4.5 s, and each play restarts from fully transparent.
        leftAnimator=ObjectAnimator.ofFloat(leftImg,"alpha",0f,0.5f,0.75f,1.0f);
        leftAnimator.setDuration(1500);
        leftAnimator.setRepeatCount(2);
        leftAnimator.setRepeatMode(ObjectAnimator.RESTART);


        // The right arrow drives the cycle: its listener below starts the left arrow and schedules
        // the next round.
        rightAnimator=ObjectAnimator.ofFloat(rightImg,"alpha",0f,0.5f,0.75f,1.0f);
        rightAnimator.setDuration(1500);
        rightAnimator.setRepeatCount(2);
        rightAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The 700 ms offset makes the left arrow start fading in after the right one.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        leftAnimator.start();
                    }
                },700);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the flag before the delayed call lets startAnimation pass its guard 30
                // seconds after each end.
                animating = false;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAnimation();
                    }
                }, 30000);
            }
        });
    }

    private void startAnimation(){
       // Only the right animator is started here, because its start callback brings in the left
       // one.
       if(!animating) {
           if(rightAnimator != null){
               rightAnimator.start();
               animating = true;
           }
       }
    }

    private void stopAnimation(){
        if(leftAnimator != null){
            leftAnimator.cancel();
        }
        if(rightAnimator != null){
            rightAnimator.cancel();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == VISIBLE){
            startAnimation();
        }else {
            stopAnimation();
        }

    }
}
