/*
 * A recycler view that takes over D-pad handling. Each arrow key press is rate-limited, checked
 * against the focused child, and passed to one of four subclass hooks along with that child and
 * its layout position; all other keys follow normal dispatch. Scrolling goes through
 * dealScrollToPos, which records the position, sets whether the target gets focus, and calls
 * smoothScrollToPosition, which RecyclerView passes on to the BaseLinearLayoutManager. An arrow
 * key up returns the result of the matching key down.
 */
package com.letv.tv.uidesign.rv.linear;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import com.letv.tv.uidesign.rv.LeBaseRecyclerView;

public abstract class BaseLinearRecyclerView extends LeBaseRecyclerView {
    public BaseLinearRecyclerView(Context context) {
        super(context);
    }

    public BaseLinearRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLinearRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Time of the last arrow press that was acted on; presses within MIN_OPT_INTERVAL ms of it are
     * consumed without moving anything.
     */
    private long lastOptTime = 0;
    private static final int MIN_OPT_INTERVAL = 200;
    /**
     * Result of the last arrow key down, returned again on its key up; it is null once that key up
     * is seen, so a key up with no new key down reports false.
     */
    private Boolean lastDirKeyDownHandle = false;
    /**
     * Only dealScrollToPos sets this, so it stays -1 until the first call.
     */
    private int curSelectedItemPos = -1;// 当前选中元素的pos

    public BaseLinearLayoutManager mLayoutManager;

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        // A layout manager that is not a BaseLinearLayoutManager throws ClassCastException here,
        // after the base class has already accepted it.
        mLayoutManager = (BaseLinearLayoutManager) layout;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Returning true stops further dispatch, so the default focus search does not move
                // focus on its own.
                lastDirKeyDownHandle = handleKeyActionDown(event.getKeyCode());
                return lastDirKeyDownHandle;
            } else if (KeyEvent.ACTION_UP == event.getAction()) {
                // 第一次放手以后，本次手势结束
                boolean handleResult = false;
                if (lastDirKeyDownHandle != null) {
                    handleResult = lastDirKeyDownHandle;
                }
                lastDirKeyDownHandle = null;
                return handleResult;
            }
            // Other arrow key actions are neither handled nor passed to super.
            return false;
        default:
            break;
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean handleKeyActionDown(int keyCode) {
        boolean lastKeyHandle = false;
        long millis = System.currentTimeMillis();
        // Example: a press at 1000 ms followed by one at 1150 ms gives a gap of 150, which is
        // under 200, so the second press is consumed and lastOptTime stays 1000. A third press at
        // 1210 has a gap of 210 and is acted on.
        if (millis - lastOptTime < MIN_OPT_INTERVAL) {
            /*如果按键过快则消耗事件*/
            lastKeyHandle = true;
        } else {
            lastOptTime = millis;
            // 1.get a focused child view
            View focusView = BaseLinearRecyclerView.this.getFocusedChild();
            if (focusView == null) { // 没有焦点, 需要消耗事件
                lastKeyHandle = true;
            } else {
                // 2.get current pos
                int focusPos = BaseLinearRecyclerView.this.getChildLayoutPosition(focusView);
                if (focusPos == -1) { // 获取不到position, 需要消耗事件
                    lastKeyHandle = true;
                } else {
                    // 3. 上下方向找不到下一个焦点时保持当前焦点并消耗事件
                    if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
                        View nextFocus = null;
                        // Any exception from the focus search counts as having no next focus.
                        try {
                            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                                nextFocus = FocusFinder.getInstance().findNextFocus(BaseLinearRecyclerView.this, focusView, View.FOCUS_DOWN);
                            } else {
                                nextFocus = FocusFinder.getInstance().findNextFocus(BaseLinearRecyclerView.this, focusView, View.FOCUS_UP);
                            }
                        } catch (Exception e) {
                            nextFocus = null;
                        }
                        if (nextFocus == null) {
                            focusView.requestFocus();
                            // Returns early, skipping the hooks; lastOptTime has already moved to
                            // this press.
                            return true;
                        }

                    }
                    // Turns focus-on-scroll back on before the hook runs, undoing any opt-out that
                    // no scroll used up; hooks that call dealScrollToPos set it again.
                    mLayoutManager.needRequestFocusNextScroll(true);
                    // 4.dispatch different key event
                    switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // 返回值是是否消耗事件本身
                        lastKeyHandle = doKeyEventUp(focusView, focusPos);
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        lastKeyHandle = doKeyEventDown(focusView, focusPos);
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        lastKeyHandle = doKeyEventLeft(focusView, focusPos);
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        lastKeyHandle = doKeyEventRight(focusView, focusPos);
                        break;
                    default:
                        lastKeyHandle = false;
                        break;
                    }
                }
            }
        }
        return lastKeyHandle;
    }

    /**
     * 滚动到指定位置
     * 
     * @param position
     * @param isFocus
     *            滚动后目标view是否请求焦点
     */
    public void dealScrollToPos(int position, boolean isFocus) {
        // Stored before scrolling and not checked against the item count.
        curSelectedItemPos = position;
        // mLayoutManager is set only through setLayoutManager, so one must be attached before this
        // is called.
        this.mLayoutManager.needRequestFocusNextScroll(isFocus);
        this.smoothScrollToPosition(position);
    }

    /** 当前选中父view的pos,获取不到是-1 */
    public int getCurSelectedItemPos() {
        return curSelectedItemPos;
    }

    /**
     * Each hook returns whether the key is consumed; dispatchKeyEvent returns that value for the
     * key down and again for its key up.
     */
    public abstract boolean doKeyEventLeft(View focusView, int focusPos);

    public abstract boolean doKeyEventUp(View focusView, int focusPos);

    public abstract boolean doKeyEventDown(View focusView, int focusPos);

    public abstract boolean doKeyEventRight(View focusView, int focusPos);
}
