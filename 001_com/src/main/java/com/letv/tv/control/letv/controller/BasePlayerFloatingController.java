/*
 * Shows a controller's floating view through the view manager and hides it after
 * getDelayHideTime() milliseconds, using one reusable hide Runnable posted on the main handler.
 * showFloatingView either displays the view or, if it is already shown, only restarts the hide
 * timer. Each scheduling call first removes the pending task, so at most one hide is ever queued.
 * onControllerPreRelease drops any pending hide, and subclasses supply the view class and the view
 * object.
 */
package com.letv.tv.control.letv.controller;

import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.view.IPlayerControllerView;

/**
 * 基础悬浮类：
 * 用来处理悬浮类控制器的显示与自动隐藏。
 */
public abstract class BasePlayerFloatingController extends BasePlayerController {

    public enum ShowStateEnum {
        ALREADY_SHOW,
        SUCCESS,
        FAIL
    }

    /**
     * Checks visibility again when it runs, because the view may have been dismissed some other
     * way before the delay ran out.
     */
    private final Runnable hideFloatingViewTask = new Runnable() {
        @Override
        public void run() {
            if (isFloatingViewShown()) {
                getPlayerControllerViewManager2().dismissView(getControllerViewClass());
            }
        }
    };

    /**
     * 获取自动隐藏的延时
     * 子类有需要，自行覆盖实现
     * 为 -1，则不自动隐藏
     */
    public int getDelayHideTime() {
        return -1;
    }

    @Override
    public void onControllerPreRelease() {
        super.onControllerPreRelease();

        //销毁时，取消待执行的隐藏任务。
        HandlerUtils.getMainHandler().removeCallbacks(hideFloatingViewTask);
    }

    @Override
    public boolean onActivityBackPressed() {
        return handleBackPressed();
    }

    protected boolean handleBackPressed() {
        // 子类有需要，可以自行覆盖处理返回事件
        return false;
    }

    /**
     * 浮层的Class类
     */
    public abstract Class getControllerViewClass();

    /**
     * 浮层的对象（含有实现）
     */
    public abstract IPlayerControllerView getFloatingControllerView();

    protected boolean isFloatingViewShown() {
        return getPlayerControllerViewManager2().isViewShown(getControllerViewClass());
    }

    /**
     * Returns FAIL when displayView reports false, and in that case no hide is scheduled.
     */
    protected ShowStateEnum showFloatingView() {
        ShowStateEnum showStateEnum = ShowStateEnum.FAIL;
        if (isFloatingViewShown()) {
            // 已经显示了，重新调度隐藏
            scheduleHideFloatingView();
            showStateEnum = ShowStateEnum.ALREADY_SHOW;
        } else {
            if (getPlayerControllerViewManager2().displayView(this, getControllerViewClass(), getFloatingControllerView())) {
                // 显示成功了，开始调度隐藏
                scheduleHideFloatingView();
                showStateEnum = ShowStateEnum.SUCCESS;
            }
        }
        return showStateEnum;
    }

    protected void hideFloatingViewNow() {
        // 立即执行隐藏操作
        HandlerUtils.getMainHandler().removeCallbacks(hideFloatingViewTask);
        // The hide is posted rather than run inline, so the dismiss always happens on the main
        // handler's thread.
        HandlerUtils.getMainHandler().post(hideFloatingViewTask);
    }

    protected void scheduleHideFloatingView() {
        // 调度隐藏操作
        HandlerUtils.getMainHandler().removeCallbacks(hideFloatingViewTask);
        int delayHideTime = getDelayHideTime();
        // -1 is the only value that disables the hide; any other value, including 0, is posted as
        // a delay.
        if (delayHideTime != -1) {
            HandlerUtils.getMainHandler().postDelayed(hideFloatingViewTask, delayHideTime);
        }
    }

}
