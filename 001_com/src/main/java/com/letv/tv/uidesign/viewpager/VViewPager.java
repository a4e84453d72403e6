/*
 * Shows pages one at a time with a vertical slide and steps through them on a 10-second timer,
 * with user scrolling and child focus disabled. When the window becomes visible, the current index
 * is shown again and the loop may start; when it becomes hidden, the loop stops. The loop only
 * starts when a parent group has been set and does not hold focus. Callers must set the page count
 * with setMaxSize for the wraparound to reach the last page and return to the first.
 */
package com.letv.tv.uidesign.viewpager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;

/**
 * 纵向切换、不可获取焦点且不可滑动的ViewPager，支持自动轮播；
 * 可视状态变化时自动开启或关闭轮播。
 */
public class VViewPager extends ViewPager {

    /**
     * A gate checked by each run of autoLoopTask; being true does not start anything until the
     * task is posted.
     */
    private boolean isAutoLoopOpen = true;
    private int curIndex = 0;//当前item
    private int maxSize = 0;//item总数量
    /**
     * 自动轮训任务，每10秒钟执行一次
     */
    private final Runnable autoLoopTask = new Runnable() {

        @Override
        public void run() {
            // Each run reposts itself after AutoLoopInterval, so the cycle continues until
            // updateAutoLoopStatus(false) clears the flag and removes the pending run.
            if (isAutoLoopOpen) {
                int maxSize2 = maxSize;
                int curIndex2 = curIndex + 1;
                int curIndex3 = 0;
                // Wraps to the first page at the end: with maxSize 3 and curIndex 2, the next
                // index 3 is not below 3, so 0 is shown; with maxSize 0, index 0 is always shown.
                if (curIndex2 < maxSize2) {
                    curIndex3 = curIndex2;
                }
                showCurrentItem(curIndex3);
                //相当于在hanler上面执行一个延迟任务
                VViewPager.this.postDelayed(this, AutoLoopInterval);
            }
        }
    };

    public VViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 初始化摆放参数
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        // 禁止滑动
        setDescendantFocusability(ViewPager.FOCUS_BLOCK_DESCENDANTS);
        requestDisallowInterceptTouchEvent(true);
        // The pager itself takes neither focus nor clicks, so pages change only through
        // showCurrentItem and the loop.
        setFocusable(false);
        setClickable(false);
    }

    /**
     * 进入页面
     *
     * @param visibility 这个参数表示的是三种状态，可见，不可见，和消失
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Any state other than VISIBLE, meaning INVISIBLE or GONE, stops the loop; becoming
        // visible shows curIndex again.
        if (visibility == View.VISIBLE) {
            tryStartAutoLoop();
        } else {
            updateAutoLoopStatus(false);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return false;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        //固定不可滚动
        return false;
    }

    /**
     * 设置item总数量
     *
     * @param size
     */
    public void setMaxSize(int size) {
        this.maxSize = size;
    }

    public void setParentCenter(ViewGroup center) {
        this.mParentCenter = center;
    }

    /**
     * 显示当前项
     */
    public int showCurrentItem() {
        // Clamps a negative index to 0 before showing it; no upper bound is checked here.
        if (curIndex < 0) {
            curIndex = 0;
        }
        showCurrentItem(curIndex);
        return curIndex;
    }

    /**
     * 显示具体某一项
     *
     * @param curIndex
     */
    public void showCurrentItem(int curIndex) {
        showLog("showCurrentItem " + curIndex);
        // Stores the index so the loop continues from this page; smooth scrolling animates the
        // change through the page transformer.
        this.curIndex = curIndex;
        setCurrentItem(curIndex, true);
    }

    /**
     * 尝试开启自动轮播，在onWindowVisibilityChanged中调用
     */
    public void tryStartAutoLoop() {
        showCurrentItem();
        // With no parent group set, or while that group holds focus, the loop state is left as it
        // was.
        if (mParentCenter != null && !mParentCenter.hasFocus()) {
            updateAutoLoopStatus(true);
        }
    }

    /**
     * 修改轮播状态，true开启，false关闭
     *
     * @param open
     */
    public void updateAutoLoopStatus(boolean open) {
        showLog("updateAutoLoopStatus  " + open);
        isAutoLoopOpen = open;
        // Removing callbacks first keeps at most one run pending; getHandler() is null while the
        // view is detached, so this must be called on an attached view.
        getHandler().removeCallbacks(autoLoopTask);
        if (open) getHandler().postDelayed(autoLoopTask, AutoLoopInterval);
    }

    private void showLog(String msg) {
        Logger.print("VViewPager", msg);
    }

    private ViewGroup mParentCenter;
    private static final int AutoLoopInterval = 10 * 1000;//自动轮训间隔时间

    private static final class VerticalPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            int width = view.getWidth();
            int height = view.getHeight();

            // position is the page's offset from the centred page in page widths; pages more than
            // one page away are hidden.
            if (position < -1f) { // [-Infinity,-1)
                // 此页面已经左移出屏幕, 不用展示
                view.setAlpha(0);
            } else if (position <= 1f) { // [-1,1]
                view.setAlpha(1);
                // Cancels the pager's horizontal offset and moves the page vertically instead: at
                // position 0.5 the page shifts back by half its width and down by half its height,
                // so it appears half a page below.
                view.setTranslationX(-position * width);
                view.setTranslationY(position * height);
            } else {
                // 此页面已经右移出屏幕, 不用展示
                view.setAlpha(0);
            }
        }
    }
}
