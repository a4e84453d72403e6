/*
 * Supplies an OTT player container. It stacks five full-size FrameLayout layers as children and
 * hands them out through the getters that a VideoOTTController works with; initVideoPlusController
 * creates that controller for this view. Orientation is fixed (direction 0, not both directions),
 * and the focus methods forward to the controller when one exists.
 */
package cn.com.zalrivik.pub.ott;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.zalrivik.pub.VideoPlusController;
import cn.com.zalrivik.pub.VideoPlusView;
import cn.com.zalrivik.norvarex.listener.IVideoOslistener;

public class VideoOTTView extends VideoPlusView implements IVideoOslistener {

    private FrameLayout mPushLayout;//推送层
    /***
     * 控制组件容器
     */
    private FrameLayout mLandscapeShowLayout;//处理横屏显示
    private FrameLayout mLandscapeHideLayout;//处理横屏隐藏
    private FrameLayout mVerticalLayout;//处理竖屏
    private FrameLayout mWindowLayout;//窗口视图

    public VideoOTTView(Context context) {
        super(context);
        initVideoOs(context);
    }

    public VideoOTTView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoOs(context);
    }

    public VideoOTTView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoOs(context);
    }

    @Override
    public VideoPlusController initVideoPlusController() {
        return new VideoOTTController(this);
    }

    /**
     * Runs after the superclass constructor. One LayoutParams instance (fill both ways, bottom
     * gravity) is shared by all five children.
     */
    private void initVideoOs(Context mContext) {

        mLandscapeShowLayout = new FrameLayout(mContext);
        mLandscapeHideLayout = new FrameLayout(mContext);
        mVerticalLayout = new FrameLayout(mContext);
        mWindowLayout = new FrameLayout(mContext);
        mPushLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        addView(mLandscapeHideLayout, params);//最底层
        addView(mLandscapeShowLayout, params);//第二层
        addView(mPushLayout, params);//第三层[推送]
        addView(mWindowLayout, params);//第四层[云窗]
        addView(mVerticalLayout, params);//第五层
    }

    /**
     * When a field is still null, a new FrameLayout is returned that is not attached to this view,
     * so views put into it are not shown. getVerticalLayout below returns null in that case
     * instead.
     */
    @Override
    public ViewGroup getLandscapeShowLayout() {
        return mLandscapeShowLayout != null ? mLandscapeShowLayout : new FrameLayout(getContext());
    }

    @Override
    public ViewGroup getLandscapeHideLayout() {
        return mLandscapeHideLayout != null ? mLandscapeHideLayout : new FrameLayout(getContext());
    }

    @Override
    public ViewGroup getVerticalLayout() {
        return mVerticalLayout;
    }

    @Override
    public ViewGroup getRootLayout() {
        return this;
    }

    @Override
    public int getDirection() {
        return 0;
    }

    @Override
    public ViewGroup getWindowLayout() {
        return mWindowLayout != null ? mWindowLayout : new FrameLayout(getContext());
    }

    @Override
    public ViewGroup getPushLayout() {
        return mPushLayout != null ? mPushLayout : new FrameLayout(getContext());
    }

    @Override
    public boolean isBothDirection() {
        return false;
    }

    public void forceFocus() {
        // mController is inherited; without it, focus is not forced.
        if (mController != null) {
            mController.forceFocus();
        }
    }

    public boolean checkFocus() {
        // Reports false when there is no controller.
        return mController != null ? mController.checkFocus() : false;
    }
}
