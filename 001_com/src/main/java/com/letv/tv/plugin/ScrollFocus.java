/*
 * Keeps a focus indicator, drawn in a full-screen overlay window, in step with the activity's
 * focused view. The constructor adds that window holding a FocusView. moveFocus can be called
 * directly, through resetFocus, or 200 ms after init. It reads the current focus, resolves its
 * on-screen rectangle and asks the overlay to animate there from the last stored position.
 * Geometry comes from the fragment's OnFirstFocusListener if it has one. Otherwise it comes from
 * the nearest PluginFuction ancestor, then a cached spinner entry, then CacheFocusUtils. After
 * destroyFocusView or onPause clears moveView, calls that forward to the overlay do nothing.
 */
package com.letv.tv.plugin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;

import com.letv.core.utils.CacheFocusUtils;
import com.letv.core.utils.DevicesUtils;

public class ScrollFocus {
    private static final String TAG="ScrollFocus";
    private FocusView moveView;
    private final boolean isTraning = false;
    /**
     * Last target position. It starts at the screen centre, 960 by 540 with the default sizes, so
     * the first move slides in from there; it is evaluated once, at construction.
     */
    private float oldX = LetvGlobalData.ScreenWidth / 2,
            oldY = LetvGlobalData.ScreenHeight / 2;
    private final float offset = 0;
    private View focusView;
    private final Activity mActivity;
    private Fragment mFragment;
    private WindowManager mWindowManager = null;
    /**
     * Tag key under which a focused view may carry an int[] that adjusts its rectangle.
     */
    private int key;

    public ScrollFocus(Activity activity) {
        mActivity = activity;
        initFocusView();
    }

    /**
     * The delayed moveFocus reads getCurrentFocus, not the focusview passed here.
     */
    public void init(Fragment fragment, View focusview, int key) {
        this.mFragment = fragment;
        focusView = focusview;
        this.key = key;
        if (focusview != null) {
            focusview.requestFocus();
        }

        if (moveView != null) {
            moveView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    moveFocus();
                }
            }, 200);
        }
    }


    /**
     * Always reports the event as unhandled.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public void resetFocus() {
        moveFocus();
    }

    public void onKeyUp(int keyCode, KeyEvent event) {

    }

    public void setMoveTime(int timerate) {
        if (moveView != null) {
            moveView.setMoveTime(timerate);
        }
    }

    public void showFocus() {
        if (moveView != null) {
            moveView.showFocus();
        }
    }

    public void hideFocus() {
        if (moveView != null) {
            moveView.hideFocus();
        }
    }

    /**
     * Does nothing when the activity has no focused view.
     */
    public void moveFocus() {

        float newX, newY, nW, nH;
        focusView = mActivity.getCurrentFocus();
        if (focusView != null) {
            ViewInfo viewInfo = null;
            // The fragment is asked on every move, not only the first; a null answer falls back to
            // getViewInfo.
            if (mFragment instanceof OnFirstFocusListener) {
                OnFirstFocusListener listener = (OnFirstFocusListener) mFragment;
                viewInfo = listener.onFirstFocus(focusView);
                if (viewInfo == null) {
                    viewInfo = getViewInfo();
                }
            } else {
                viewInfo = getViewInfo();
            }

            newX = viewInfo.getLocationX();
            newY = viewInfo.getLocationY();
            nW = viewInfo.getWidth();
            nH = viewInfo.getHeight();
            boolean isUsePadding=false;
            // The tag is read from focusView, which getChildView may have replaced with a list or
            // spinner child. Example: (100, 200) at 300x150 with tag {10, 10, 20, 20} becomes
            // (110, 210) at 280x130. A tag also skips the offset branch below.
            if (focusView.getTag(key) instanceof int[]) {
                int[] temp = (int[]) focusView.getTag(key);
                if (temp != null) {
                    newX += temp[0];
                    newY += temp[1];
                    nW -= temp[2];
                    nH -= temp[3];
                    isUsePadding=true;
                }
            }

            // With offset 0, this branch leaves the rectangle unchanged.
            if (!isUsePadding) {
                newX -= offset;
                newY -= offset;
                nW += offset * 2;
                nH += offset * 2;
            }


            if (moveView != null) {
                moveView.startChange(oldX, newX, oldY, newY, nW, nH);
            }
            // Stored even when moveView is null, so the next move starts from this target.
            oldX = newX;
            oldY = newY;

        }
    }

    /**
     * Animates to an explicit rectangle; unlike moveFocus, it updates the stored position only
     * while the overlay exists.
     */
    public void moveFocusBySelf(float X, float Y, float width, float height) {
        if (moveView != null) {
            moveView.startChange(oldX, X, oldY, Y, width, height);
            oldX = X;
            oldY = Y;
        }
    }



    /**
     * Tries three sources in order and keeps the first non-null; the last source always builds a
     * ViewInfo.
     */
    private ViewInfo getViewInfo() {
        ViewInfo viewInfo = getWidgetView();
        if (viewInfo == null) {
            viewInfo = getChildView();
        }
        if (viewInfo == null) {
            viewInfo = new ViewInfo(CacheFocusUtils.getInfoBySelf(focusView));
        }
        return viewInfo;
    }

    /** Find the widgetview, who implements for opration. */
    private ViewInfo getWidgetView() {
        // Only the nearest PluginFuction ancestor is consulted; if it returns null, the search
        // stops instead of continuing upward.
        ViewParent parent = focusView.getParent();
        // 从parent里面找
        while (parent != null) {
            if (parent instanceof PluginFuction) {
                return ((PluginFuction) parent).checkExtraFuction(focusView);
            }
            parent = parent.getParent();
        }
        // returning null to try to find if itself is plugin.
        return null;
    }

    /**
     * The overlay covers the screen but is unfocusable and untouchable, so key and touch input
     * still reach the activity. TRANSLUCENT lets the frame draw over the activity's content.
     */
    private void initFocusView() {
        LayoutParams mWindowParams = new LayoutParams();
        mWindowParams.gravity = Gravity.LEFT | Gravity.TOP;
        mWindowParams.height = LayoutParams.MATCH_PARENT;
        mWindowParams.width = LayoutParams.MATCH_PARENT;
        mWindowParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_NOT_TOUCHABLE
                | LayoutParams.FLAG_KEEP_SCREEN_ON
                | LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mWindowParams.format = PixelFormat.TRANSLUCENT;
        mWindowParams.windowAnimations = 0;
        if (DevicesUtils.isDevicesSupportHardAccelerater()) {//硬件加速的时候要加上下面这个标志位
            mActivity.getWindow().setFlags(16777216, 16777216);
        }
        mWindowManager = (WindowManager) mActivity
                .getSystemService(Context.WINDOW_SERVICE);
        moveView = new FocusView(mActivity);
        mWindowManager.addView(moveView, mWindowParams);
    }

    /**
     * Removes the overlay at once and drops the reference, so forwarding calls become no-ops; a
     * second call does nothing.
     */
    public void destroyFocusView() {
        if(moveView!=null){
            mWindowManager = (WindowManager) mActivity
                    .getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.removeViewImmediate(moveView);
            moveView = null;
        }
    }

    /**
     * Returns geometry only for a spinner found in the cache. Otherwise it retargets focusView to
     * the selected child, or to the first child when none is selected, and returns null so the
     * next source measures that child. An empty list leaves focusView unchanged.
     */
    private ViewInfo getChildView() {
        if (focusView instanceof AbsSpinner) {
            Integer[] temp = CacheFocusUtils.getViewInfoByCache((AdapterView<?>) focusView);
            if (temp != null) {
                return new ViewInfo(temp);
            }
            View v = ((AbsSpinner) focusView).getSelectedView();
            if (v == null) {
                if (((AbsSpinner) focusView).getChildCount() > 0) {
                    focusView = ((AbsSpinner) focusView).getChildAt(0);
                }
            } else {
                focusView = v;
            }
        } else if (focusView instanceof AbsListView) {
            View v = ((AbsListView) focusView).getSelectedView();
            if (v == null) {
                if (((AbsListView) focusView).getChildCount() > 0) {
                    focusView = ((AbsListView) focusView).getChildAt(0);
                }
            } else {
                focusView = v;
            }
        }
        return null;
    }

    /**
     * Drops the overlay reference without removing its window.
     */
    public void onPause() {
        moveView = null;
    }

    public void setRx(float rx) {
        if (moveView != null) {
            moveView.setRy(rx);
        }
    }

    public void setRy(float ry) {
        if (moveView != null) {
            moveView.setRy(ry);
        }
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment f) {
        this.mFragment = f;
    }

    /**
     * Lets the fragment supply focus geometry; moveFocus asks it before any other source.
     */
    public interface OnFirstFocusListener {
        /**
         * @param firstFocusView 在获得第一个焦点的时候，初始化焦点大小 ，
         * @return ViewInfo 代表X,Y,W,H.返回null的时候代表用系统定的坐标
         */
        ViewInfo onFirstFocus(View firstFocusView);

    }
}
