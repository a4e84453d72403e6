/*
 * Drives a frame-by-frame background animation on an ImageView supplied by the caller. It reaches
 * that view only through a WeakReference and keeps only the application Context. Either initParams
 * overload resolves drawable ids, sets the first frame and starts a Handler-posted Runnable that
 * shows one frame per tick, using either a fixed delay or a per-frame delay array. Both runnables
 * share currentFrame, totalFrame and loop. When loop is false, afterAnimation runs at the end;
 * stopAnimation clears everything queued on the handler and reports the end at once.
 */
package com.letv.tv.view;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class AnimationToView {
    private Runnable animationRunable;

    /**
     * 动画帧id数组
     */
    private int[] animationImages;
    private animationCallback callback;
    /**
     * Held weakly so a pending animation does not keep the view reachable; once the view is gone,
     * frames are skipped silently.
     */
    private WeakReference<ImageView> animationView;

    public interface animationCallback {
        void beforeAnimation(int[] animationImages);

        void afterAnimation(int[] animationImages);
    }

    /**
     * Bound to the Looper of the thread that creates this object, so ticks run on that thread.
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
    /**
     * 每帧自定义播放时间如:[250,100,100]等等...
     */
    private int[] arrFrameTime;
    /**
     * Volatile so a change made on another thread is seen by the next tick; stopAnimation clears
     * it to end looping.
     */
    private volatile boolean loop;
    private final Context mContext;
    public AnimationToView(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 初始化imageview的相关参数
     *
     * @param frame       帧数
     * @param resourceIds 动画资源值
     * @param frameTime   每帧播放的时间
     * @param loop        是否循环播放
     */
    public void initParams(ImageView animationView, int frame
            , String resourceIds, int frameTime, boolean loop, animationCallback callback) {
        this.animationView = new WeakReference<ImageView>(animationView);
        totalFrame = frame;
        this.frameTime = frameTime;
        this.loop = loop;
        this.callback = callback;

        animationImages = new int[frame];
        //遍历赋值
        for (int i = 0; i < frame; i++) {
            // Names are the prefix plus the frame index, so prefix "a" with 2 frames looks up a0
            // and a1.
            animationImages[i] = mContext.getResources().getIdentifier(resourceIds + i, "drawable", mContext.getPackageName());
        }
        setBackgroundResource(animationImages[0]);
        doAnimation();
    }

    public void initParams(ImageView animationView, String[] arrResourceIds, int[] arrFrameTime,
                           boolean loop, animationCallback callback) {
        // Null or empty input returns before any field is touched, so the previous configuration
        // and playback stay as they were.
        if (arrFrameTime == null || arrFrameTime.length == 0
                || arrResourceIds == null || arrResourceIds.length == 0) {
            return;
        }
        // The frame count is the shorter array's length: 5 names with 3 delays gives 3 frames,
        // using the first 3 names.
        totalFrame = ((arrFrameTime.length > arrResourceIds.length)? arrResourceIds.length : arrFrameTime.length);
        this.animationView = new WeakReference<ImageView>(animationView);
        this.arrFrameTime = arrFrameTime;
        this.loop = loop;
        this.callback = callback;

        animationImages = new int[totalFrame];
        //遍历赋值
        for (int i = 0; i < totalFrame; i++) {
            animationImages[i] = mContext.getResources().getIdentifier(arrResourceIds[i], "drawable", mContext.getPackageName());
        }
        setBackgroundResource(animationImages[0]);
        // Uses per-frame delays, where each entry is how long that frame stays before the next
        // tick.
        doAnimation(arrFrameTime);
    }

    private void setBackgroundResource(int res) {
        ImageView iv = animationView.get();
        if (iv != null) {
            iv.setBackgroundResource(res);
        }
    }

    private void doAnimation() {
        if (callback != null) {
            callback.beforeAnimation(animationImages);
        }
        // Reset here because currentFrame is shared state that an earlier run or stopAnimation may
        // have moved.
        currentFrame[0] = 0;
        animationRunable = new Runnable() {
            @Override
            public void run() {
                if (currentFrame[0] < totalFrame) {
                    animationHandler.postDelayed(this, frameTime);
                    setBackgroundResource(animationImages[currentFrame[0]]);
                    currentFrame[0]++;
                } else {
                    // Looping restarts at frame 0 within the same tick, so frame 0 reappears
                    // without an extra interval showing the last frame.
                    if (loop) {//如果轮询
                        currentFrame[0] = 0;
                        animationHandler.postDelayed(this, frameTime);
                        setBackgroundResource(animationImages[currentFrame[0]]);
                        currentFrame[0]++;
                    } else {
                        if (callback != null) {
                            callback.afterAnimation(animationImages);
                        }
                    }
                }
            }
        };
        animationHandler.post(animationRunable);
    }

    private void doAnimation(final int[] frameTime) {
        if (callback != null) {
            callback.beforeAnimation(animationImages);
        }
        currentFrame[0] = 0;
        animationRunable = new Runnable() {
            @Override
            public void run() {
                if (currentFrame[0] < totalFrame) {
                    // With delays [250,100,100], frames 0, 1 and 2 appear at 0, 250 and 350 ms,
                    // and the end branch runs at 450 ms.
                    animationHandler.postDelayed(this, frameTime[currentFrame[0]]);
                    setBackgroundResource(animationImages[currentFrame[0]]);
                    currentFrame[0]++;
                } else {
                    if (loop) {//如果轮询
                        currentFrame[0] = 0;
                        animationHandler.postDelayed(this, frameTime[currentFrame[0]]);
                        setBackgroundResource(animationImages[currentFrame[0]]);
                        currentFrame[0]++;
                    } else {
                        if (callback != null) {
                            callback.afterAnimation(animationImages);
                        }
                    }
                }
            }
        };
        animationHandler.post(animationRunable);
    }

    public void stopAnimation() {
        loop = false;
        // Clearing loop and pushing the counter to the end sends any tick that still runs into the
        // non-looping end branch.
        currentFrame[0] = totalFrame;
        if (animationHandler != null) {
            if (callback != null) {
                callback.afterAnimation(animationImages);
            }
            // Passing null removes every callback and message on this handler, not only
            // animationRunable.
            animationHandler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * Shared by both doAnimation variants; a one-element array so the anonymous Runnables can
     * write to it.
     */
    final int[] currentFrame={0};
}
