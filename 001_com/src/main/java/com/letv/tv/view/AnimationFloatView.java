/*
 * Plays a frame-by-frame animation in a ScaleImageView child that this layout creates the first
 * time it is needed. initParams resolves one drawable id per frame, shows the first frame and
 * starts doAnimation. doAnimation steps through the ids with a Handler and reports the start and
 * the end through the optional callback. destroyHandler ends playback early.
 */
package com.letv.tv.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.letv.core.scaleview.ScaleImageView;
import com.letv.core.scaleview.ScaleRelativeLayout;

public class AnimationFloatView extends ScaleRelativeLayout {
    private Runnable animationRunable;
    private final Context mContext;
    /**
     * 动画帧id数组
     */
    private int[] animationImages;
    /**
     * Optional callback. It receives the frame id array before the first frame and again when
     * playback finishes or is stopped.
     */
    private animationCallback callback;
    private ScaleImageView animationView;

    public interface animationCallback {
        void beforeAnimation(int[] animationImages);

        void afterAnimation(int[] animationImages);
    }

    private Thread animationThread ;
    /**
     * Created without a Looper argument, so posted frames run on the thread that constructed this
     * view.
     */
    private final Handler animationHandler = new Handler();
    /**
     * 帧数
     */
    private int totalFrame;
    /**
     * 每帧做休眠时间
     */
    private int frameTime;

    public AnimationFloatView(Context context) {
        super(context);
        mContext = context;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }
    /**
     * 初始化imageview的相关参数
     * @param frame 帧数
     * @param layoutParams 布局的相关属性
     * @param resourceIds 动画资源值
     */
    public ScaleImageView initParams(int frame, RelativeLayout.LayoutParams layoutParams, String resourceIds, int frameTime, animationCallback callback) {
        totalFrame = frame;
        this.frameTime = frameTime;
        this.callback = callback;
        if(animationView==null) {
            animationView = new ScaleImageView(mContext);
            addView(animationView);
        }
        animationView.setLayoutParams(layoutParams);

        animationImages=new int[frame];
        //遍历赋值
        for(int i=0;i<frame;i++){
            // Frame ids are looked up by name as prefix plus index. For example, prefix "loading_"
            // with 3 frames resolves the drawables loading_0, loading_1 and loading_2.
            animationImages[i]=mContext.getResources().getIdentifier(resourceIds + i, "drawable", mContext.getPackageName());
        }
        animationView.setImageResource(animationImages[0]);
        doAnimation();
        return animationView;
    }
    /**
     * Only creates the image child or lays it out again; no frames are loaded and no playback
     * starts.
     */
    public ScaleImageView initParams(RelativeLayout.LayoutParams layoutParams) {
        if(animationView==null) {
            animationView = new ScaleImageView(mContext);
            addView(animationView);
        }
        animationView.setLayoutParams(layoutParams);
        return animationView;
    }

    private void doAnimation() {
        if (callback != null) {
            callback.beforeAnimation(animationImages);
        }
        // A one-element array lets the anonymous Runnable advance a counter it captured.
        final int[] cuFrame={0};
        animationRunable = new Runnable() {
            @Override
            public void run() {
                if(cuFrame[0] < totalFrame){
                    // Each tick schedules the next one, then shows one frame. With 3 frames and
                    // frameTime 100, frames appear at 0, 100 and 200 ms, and afterAnimation fires
                    // on the tick at 300 ms.
                    animationHandler.postDelayed(this,frameTime);
                    animationView.setImageResource(animationImages[cuFrame[0]]);
                    cuFrame[0]++;
                }else{
                    if (callback != null) {
                        callback.afterAnimation(animationImages);
                    }
                }
            }
        };
        animationHandler.post(animationRunable);
    }

    public void destroyHandler() {
        if(animationHandler != null){
            // Zeroing totalFrame makes any tick that still runs go straight to the end branch.
            totalFrame = 0;
            if (callback != null) {
                callback.afterAnimation(animationImages);
            }
            animationHandler.removeCallbacks(animationRunable);
        }
    }
}
