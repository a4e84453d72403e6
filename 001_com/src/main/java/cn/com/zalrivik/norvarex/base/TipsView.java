/*
 * A portrait-only tip that hides itself. startTips shows a drawable and, after 5 s, a posted
 * Runnable sends a message whose handler calls autoHide. autoHide runs a 1 s fade to transparent.
 * Turning away from portrait cancels the fade, hides the view and clears showAble, and nothing
 * here sets showAble back to true. Detaching cancels the fade and drops any pending Runnable or
 * message.
 */
package cn.com.zalrivik.norvarex.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.com.norvarex.common.utils.NorvarexResourceUtil;

import java.lang.ref.WeakReference;

public class TipsView extends View {
    private static final long DELAY_HIDE_TIME = 5 * 1000;
    private static final long ANIMATION_TIME = 1 * 1000;
    private AlphaAnimation mAlphaAnimation;
    private boolean showAble = true;

    /**
     * Handler's no-argument constructor binds it to the Looper of the thread that builds the view.
     */
    private Handler mHandler = new MyDelayHandler(TipsView.this);

    public TipsView(Context context) {
        super(context);
    }

    public void startTips() {
        if (isShowAble()) {
            setVisibility(VISIBLE);
            setBackgroundResource(NorvarexResourceUtil.getDrawableId(getContext(), "norvarex_os_porirait_tips"));
            // The Runnable and the message it sends both go through mHandler, so
            // removeCallbacksAndMessages(null) in onDestroy cancels whichever step is still
            // pending.
            mHandler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            mHandler.obtainMessage().sendToTarget();
                        }
                    }
                    , DELAY_HIDE_TIME);
        } else {
            // After a switch away from portrait, later calls only hide the view.
            setVisibility(GONE);
        }
    }


    public void autoHide() {
        startHideAnimation();
    }

    private void startHideAnimation() {
        mAlphaAnimation = new AlphaAnimation(1f, 0);
        mAlphaAnimation.setDuration(ANIMATION_TIME);
        // fillAfter keeps the final alpha of 0, so the view stays VISIBLE but transparent.
        mAlphaAnimation.setFillAfter(true);
        startAnimation(mAlphaAnimation);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
    }

    public void onDestroy() {
        if (mAlphaAnimation != null && !mAlphaAnimation.hasEnded()) {
            mAlphaAnimation.cancel();
        }

        if (null != mHandler) {
            // A null token removes every pending Runnable and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private boolean isShowAble() {
        return showAble;
    }

    private void setShowAble(boolean showAble) {
        this.showAble = showAble;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait counts here, including undefined.
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (mAlphaAnimation != null && !mAlphaAnimation.hasEnded()) {
                mAlphaAnimation.cancel();
            }
            setVisibility(GONE);
            setShowAble(false);
        }
    }

    /**
     * The class is static and holds only a WeakReference, so pending messages do not keep the view
     * from being collected.
     */
    private static class MyDelayHandler extends Handler {
        private WeakReference<TipsView> reference;

        public MyDelayHandler(TipsView view) {
            this.reference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TipsView tager = reference.get();
            // The view may already be collected when the message arrives; in that case nothing
            // happens.
            if (null != tager) {
                tager.autoHide();
            }
        }
    }
}
