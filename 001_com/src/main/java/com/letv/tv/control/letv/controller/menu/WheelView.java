/*
 * Draws a vertical wheel of menu item names, each centred horizontally, with the current row in a
 * focus or selection colour and up to two neighbours above and below in the normal colour. A host
 * forwards D-pad key down/up, clicks and focus changes through the doOn* methods. Up/down moves
 * are not applied at once: WheelViewHandler posts a delayed move on key down and an immediate one
 * on key up, then updates mSelectedItemIndex and redraws. Only the key-up move calls onSelect on
 * the listener, while doOnClick calls onClick. setWheelViewItemList supplies the list that the
 * key, click and draw paths read.
 */
package com.letv.tv.control.letv.controller.menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.letv.core.utils.ResUtils;
import com.letv.tv.control.R;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.List;

public class WheelView extends View {
    /**
     * Offset of the current row: its centre line is drawn at selectItemMarginTop + itemHeight/2,
     * and the other rows are placed relative to it in onDraw.
     */
    private int selectItemMarginTop;
    /**
     * Rows shown on each side of the current one before the outer extra row. With 1, onDraw draws
     * i from cur-2 to cur+2, which is five rows.
     */
    private int focusItemNumber;
    private float itemHeight;

    private TextPaint focusedTextPaint;
    private TextPaint selectedTextPaint;
    private TextPaint normalTextPaint;

    private List<MenuBaseItem> mItemList;
    /**
     * mSelectedItemIndex moves while the view is focused. mDefItemIndex is the row drawn when
     * unfocused, and it is copied back into mSelectedItemIndex on focus loss.
     */
    private int mSelectedItemIndex = 0;
    private int mDefItemIndex = 0;
    private int viewWidth;

    private final boolean resetDefItemAfterLoseFocus = true;
    /**
     * Decides which index onDraw treats as current, and whether that row uses focusedTextPaint or
     * selectedTextPaint.
     */
    private boolean hasFocus = false;

    private Bitmap bmpVip;
    private float bmpVipPadding;

    private WheelViewHandler mWheelViewHandler;
    private OnWheelViewListener mWheelViewListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Created on the thread that builds the view, so queued move messages run on that thread's
        // looper.
        mWheelViewHandler = new WheelViewHandler(this);
        int textSize = ResUtils.getDimensionPixelSize(R.dimen.dimen_26sp);

        focusedTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        focusedTextPaint.setColor(ResUtils.getColor(R.color.color_player_menu_item_text_focus));
        focusedTextPaint.setFakeBoldText(true);
        focusedTextPaint.setTextSize(textSize);

        selectedTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        selectedTextPaint.setColor(ResUtils.getColor(R.color.color_player_menu_item_text_select));
        selectedTextPaint.setFakeBoldText(true);
        selectedTextPaint.setTextSize(textSize);

        normalTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        normalTextPaint.setColor(ResUtils.getColor(R.color.color_player_menu_item_text_normal));
        normalTextPaint.setFakeBoldText(false);
        normalTextPaint.setTextSize(textSize);

        selectItemMarginTop = ResUtils.getDimensionPixelSize(R.dimen.dimen_72dp);
        focusItemNumber = 1;
        itemHeight = ResUtils.getDimensionPixelSize(R.dimen.dimen_62dp);

        bmpVip = BitmapFactory.decodeResource(ResUtils.getResources(), R.drawable.ic_logo_vip);
        bmpVipPadding = ResUtils.getDimensionPixelSize(R.dimen.dimen_6dp);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.mWheelViewListener = listener;
    }

    /**
     * Sets both indices without the clamping that setWheelViewItemList applies.
     */
    public void setDefItemIndex(int index) {
        this.mSelectedItemIndex = index;
        this.mDefItemIndex = index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached so that onDraw can centre each text and place the VIP icon from the right edge.
        viewWidth = getMeasuredWidth();
    }

    public void setWheelViewItemList(List<MenuBaseItem> list, int selectedItemIndex) {
        if (null == list) {
            throw new InvalidParameterException("list is null");
        }

        // Clamps out-of-range indices: with 5 items, -3 becomes 0 and 7 becomes 4. An empty list
        // with a non-negative index yields -1, which the range checks in doOnClick and
        // doInvalidateWheelView then skip.
        if (selectedItemIndex < 0) {
            selectedItemIndex = 0;
        } else if (selectedItemIndex >= list.size()) {
            selectedItemIndex = list.size() - 1;
        }

        this.mItemList = list;
        this.mSelectedItemIndex = selectedItemIndex;
        this.mDefItemIndex = selectedItemIndex;
    }

    private void setSelectedItemIndex(int selectedItemIndex) {
        this.mSelectedItemIndex = selectedItemIndex;
    }

    private int getSelectedItemIndex() {
        return mSelectedItemIndex;
    }

    private int getItemListSize() {
        return mItemList.size();
    }

    private MenuBaseItem getItem(int index) {
        return mItemList.get(index);
    }

    /**
     * Always schedules a redraw. It calls onSelect only when isDoClick is true, a listener is set
     * and the index lies within the list.
     */
    private void doInvalidateWheelView(boolean isDoClick) {
        invalidate();
        if (isDoClick && null != mWheelViewListener && mSelectedItemIndex >= 0 && mSelectedItemIndex < mItemList.size()) {
            mWheelViewListener.onSelect(getItem(mSelectedItemIndex), mSelectedItemIndex);
        }
    }

    /**
     * Only D-pad up and down start a move, and the handler defers it. Other keys are ignored.
     */
    public void doOnKeyDown(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                mWheelViewHandler.handleStartMoveUpDown(keyCode);
                break;
        }
    }

    /**
     * Key up turns a pending delayed move into an immediate one that also reports onSelect. A
     * press released within 500 ms therefore moves by exactly one row and notifies the listener.
     */
    public void doOnKeyUp(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                mWheelViewHandler.doRefresh();
                break;
        }
    }

    public void doOnClick() {
        if (null != mWheelViewListener && mSelectedItemIndex >= 0 && mSelectedItemIndex < mItemList.size()) {
            mWheelViewListener.onClick(getItem(mSelectedItemIndex), mSelectedItemIndex);
        }
    }

    public void doOnFocusChange(boolean hasFocus) {
        this.hasFocus = hasFocus;
        doInvalidateWheelView(false);
        // On losing focus, the browsed row is dropped and mSelectedItemIndex returns to
        // mDefItemIndex. The redraw requested above still shows the default row, because onDraw
        // reads mDefItemIndex when unfocused.
        if (!hasFocus) {
            mSelectedItemIndex = mDefItemIndex;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null == mItemList || mItemList.isEmpty()) {
            return;
        }

        int curFocusItem;
        if (!hasFocus) {
            curFocusItem = mDefItemIndex;
        } else {
            curFocusItem = mSelectedItemIndex;
        }
        // For lists under four items the window is clamped to the list bounds, so rows past either
        // end are simply not drawn.
        int forStartIndex = Math.max(0, curFocusItem - (focusItemNumber + 1));
        int forEndIndex = Math.min(mItemList.size() - 1, curFocusItem + (focusItemNumber + 1));

        // Lists of four or more wrap. Example: size 5, cur 0 gives i from -2 to 2 and indices 3,
        // 4, 0, 1, 2. Shifting by one list length is enough, because i never lies more than 2
        // outside the list.
        if (mItemList.size() >= 4) {
            forStartIndex = curFocusItem - focusItemNumber - 1;
            forEndIndex = curFocusItem + focusItemNumber + 1;
        }
        for (int i = forStartIndex; i <= forEndIndex; ++i) {
            int index = i;
            if (index < 0) {
                index = mItemList.size() + i;
            } else if (index >= mItemList.size()) {
                index = i - mItemList.size();
            }
            MenuBaseItem menuBaseItem = mItemList.get(index);

            // Row centre line, stepping by itemHeight from the current row. Example: with margin
            // 100 and row height 60, cur is centred at 130, cur-1 at 70 and cur+1 at 190.
            float startY = selectItemMarginTop + ((focusItemNumber - (curFocusItem - i))) * itemHeight - itemHeight / 2;

            TextPaint textPaint;
            if (i == curFocusItem) {
                if (hasFocus) {
                    textPaint = focusedTextPaint;
                } else {
                    textPaint = selectedTextPaint;
                }
            } else {
                textPaint = normalTextPaint;
            }

            float startX = (viewWidth - getTextWidth(textPaint, menuBaseItem.getShowName())) / 2;
            float baseline = getTextBaseLineToCenter(textPaint);

            canvas.drawText(menuBaseItem.getShowName(), startX, startY + baseline, textPaint);
            // Only the current row gets the VIP icon. It is drawn two icon widths in from the
            // right edge, with its top bmpVipPadding above the row centre.
            if (menuBaseItem.getStreamVip() == 1 && i == curFocusItem) {
                canvas.drawBitmap(bmpVip, viewWidth - bmpVip.getWidth() * 2, startY - bmpVipPadding, null);
            }
        }
    }

    private float getTextWidth(Paint textPaint, String text) {
        return textPaint.measureText(text);
    }

    /**
     * Offset from a vertical centre to the text baseline. Example: with top -30 and bottom 8, (30
     * - 8) / 2 = 11, so drawing at centre + 11 centres the glyph box on startY.
     */
    private float getTextBaseLineToCenter(Paint textPaint) {
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();

        return (-fontMetricsInt.bottom - fontMetricsInt.top) / 2f;
    }

    public interface OnWheelViewListener {
        void onSelect(MenuBaseItem currItem, int position);

        void onClick(MenuBaseItem currItem, int position);
    }

    /**
     * Static and holding only a WeakReference, so queued messages do not keep the view reachable.
     * Messages that arrive after the view is gone are dropped.
     */
    private static class WheelViewHandler extends Handler {
        /**
         * Tags carried in arg2: a start move only redraws, while a refresh move also calls
         * onSelect.
         */
        static int moveStartType = 0;
        static int moveRefreshType = 1;

        /**
         * Key of the move most recently queued. It is -1 once a move is applied, which makes a
         * later key up do nothing.
         */
        private int lastKeyCode = -1;

        private final WeakReference<WheelView> mWheelViewWeakReference;

        WheelViewHandler(WheelView wheelView) {
            mWheelViewWeakReference = new WeakReference<>(wheelView);
        }

        private void handleStartMoveUpDown(int keyCode) {
            // At most one delayed move is queued. Key downs arriving while it waits are ignored,
            // so a held key steps about once per 500 ms.
            if (!hasMessages(MoveUpDown)) {
                Message message = Message.obtain();
                message.what = MoveUpDown;
                message.arg1 = keyCode;
                message.arg2 = moveStartType;

                lastKeyCode = keyCode;
                sendMessageDelayed(message, 500);
            }
        }

        private void doRefresh() {
            // Replaces the queued delayed move with an immediate refresh move for the same key.
            if (-1 != lastKeyCode) {
                removeMessages(MoveUpDown);

                Message message = Message.obtain();
                message.what = MoveUpDown;
                message.arg1 = lastKeyCode;
                message.arg2 = moveRefreshType;

                sendMessage(message);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            WheelView wheelView = mWheelViewWeakReference.get();
            if (null == wheelView) {
                return;
            }

            switch (msg.what) {
                case MoveUpDown:
                    int nextIndex;
                    if (msg.arg1 == KeyEvent.KEYCODE_DPAD_UP) {
                        nextIndex = wheelView.getSelectedItemIndex() - 1;
                        // Past either end, lists of four or more wrap around and shorter lists
                        // stay at the end. This matches the wrapping rule in onDraw.
                        if (nextIndex < 0) {
                            if (wheelView.getItemListSize() >= 4) {
                                nextIndex = wheelView.getItemListSize() - 1;
                            } else {
                                nextIndex = 0;
                            }
                        }
                    } else if (msg.arg1 == KeyEvent.KEYCODE_DPAD_DOWN) {
                        nextIndex = wheelView.getSelectedItemIndex() + 1;
                        if (nextIndex >= wheelView.getItemListSize()) {
                            if (wheelView.getItemListSize() >= 4) {
                                nextIndex = 0;
                            } else {
                                nextIndex = wheelView.getItemListSize() - 1;
                            }
                        }
                    } else {
                        return;
                    }

                    wheelView.setSelectedItemIndex(nextIndex);
                    wheelView.doInvalidateWheelView(msg.arg2 == moveRefreshType);
                    lastKeyCode = -1;
                    break;
            }
        }

        private static final int MoveUpDown = 1;
    }
}
