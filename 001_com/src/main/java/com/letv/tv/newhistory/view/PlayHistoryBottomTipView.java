/*
 * Bottom tip bar for the history list that shows one message at a time: back to top, no more data,
 * buffering or buffer error. The public show methods set the text, icon, background and
 * mBottomTipType, then post to the handler. dealShowBottomTip and dealHideBottomTip change
 * visibility and fire BottomTipCallback when those messages run. mBottomTipType both suppresses
 * repeats of the current tip and decides which tip wins: buffering and buffer error outrank
 * no-more-data and make back-to-top hide the bar instead. Only back-to-top hides itself, after
 * 3000 ms. The text and icon children must exist in the inflated layout, since onFinishInflate
 * looks them up.
 */
package com.letv.tv.newhistory.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.scaleview.ScaleRelativeLayout;
import com.letv.tv.R;

public class PlayHistoryBottomTipView extends ScaleRelativeLayout{
    private static final int MSG_SHOW_BOTTOM_TIP = 1; // 显示底部提示布局
    private static final int MSG_HIDE_BOTTOM_TIP = 2; // 隐藏底部提示布局
    private static final int DELAY_HIDE_TIME = 3000; // 底部提示布局延时隐藏时间

    public enum BottomTipType {
        NONE, KEY_DOWN_SHOW_MORE, BACK_TO_TOP, NO_MORE_DATA, BUFFERING, BUFFER_ERROR
    }

    public static interface BottomTipCallback {
        public void onBottomTipShow(BottomTipType bottomTipType);

        public void onBottomTipHide();
    }

    private View mBottomTipLayout;
    private ImageView mBottomTipIconView;
    private TextView mBottomTipTextView;

    private BottomTipType mBottomTipType = BottomTipType.NONE;

    private BottomTipCallback mBottomTipCallback;

    /**
     * Incremented only when the back-to-top tip takes the bar from hidden to visible; once it is
     * above zero, later showBackToTopTip calls hide the bar instead of showing the tip.
     */
    private int showBackToTopCount = 0;

    /**
     * Bound to the looper of the thread that constructs the view, so posted shows and hides run
     * there in order.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_BOTTOM_TIP: {
                    dealShowBottomTip();
                    break;
                }

                case MSG_HIDE_BOTTOM_TIP: {
                    dealHideBottomTip();
                    break;
                }

                default:
                    break;
            }
        }
    };

    public void setBottomTipCallback(BottomTipCallback bottomTipCallback) {
        this.mBottomTipCallback = bottomTipCallback;
    }

    public PlayHistoryBottomTipView(Context context) {
        super(context);
    }

    public PlayHistoryBottomTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayHistoryBottomTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The bar is this view itself, so the background each tip sets covers the whole view.
        mBottomTipLayout = this;
        mBottomTipTextView = (TextView) findViewById(R.id.history_bottom_tip_text);
        mBottomTipIconView = (ImageView) findViewById(R.id.history_bottom_tip_icon);
    }

    public void showKeyDownShowMoreTip() {
        logI("showKeyDownShowMoreTip  mBottomTipType :" + mBottomTipType);
        hideBottomTip();
    }

    public void showBackToTopTip() {
        logI("showBackToTopTip  mBottomTipType :" + mBottomTipType);
        if (BottomTipType.BACK_TO_TOP == mBottomTipType) {
            return;
        }

        // Back-to-top does not replace a buffering state; it queues a hide, and the hide resets
        // the type to NONE when it runs.
        if (BottomTipType.BUFFERING == mBottomTipType || BottomTipType.BUFFER_ERROR == mBottomTipType) {
            hideBottomTip();
            return;
        }

        if (showBackToTopCount > 0) {
            hideBottomTip();
        } else {
            mBottomTipLayout.setBackgroundResource(R.color.color_ff000000);
            mBottomTipTextView.setText(R.string.history_tip_back_to_top);
            mBottomTipIconView.setImageResource(R.drawable.history_tip_back_to_top);
            setBottomTipType(BottomTipType.BACK_TO_TOP);
            showAndDelayHide(true);
        }
    }

    public void showNoMoreDataTip() {
        logI("showNoMoreDataTip  mBottomTipType :" + mBottomTipType);
        // When buffering or error is current, the call to showBufferingTip or showBufferErrorTip
        // returns at that method's own same-type guard, so the current tip stays.
        if (BottomTipType.BUFFERING == mBottomTipType) {
            showBufferingTip();
            return;
        } else if (BottomTipType.BUFFER_ERROR == mBottomTipType) {
            showBufferErrorTip();
            return;
        } else if (BottomTipType.NO_MORE_DATA == mBottomTipType) {
            return;
        }

        mBottomTipLayout.setBackgroundResource(R.color.transparent);
        mBottomTipTextView.setText(R.string.history_tip_no_more);
        mBottomTipIconView.setImageResource(R.drawable.history_tip_no_more);
        setBottomTipType(BottomTipType.NO_MORE_DATA);
        // No timed hide: the tip stays until another tip or a hideBottomTip call replaces it.
        showAndDelayHide(false);
    }

    public void showBufferingTip() {
        logI("showBufferingTip  mBottomTipType :" + mBottomTipType);
        if (BottomTipType.BUFFERING == mBottomTipType) {
            return;
        }

        mBottomTipLayout.setBackgroundResource(R.color.transparent);
        mBottomTipTextView.setText(R.string.history_tip_buffing);
        mBottomTipIconView.setImageResource(R.drawable.history_tip_buffering);
        setBottomTipType(BottomTipType.BUFFERING);
        showAndDelayHide(false);
    }

    public void showBufferErrorTip() {
        logI("showBufferErrorTip  mBottomTipType :" + mBottomTipType);
        if (BottomTipType.BUFFER_ERROR == mBottomTipType) {
            return;
        }
        mBottomTipLayout.setBackgroundResource(R.color.transparent);
        mBottomTipTextView.setText(R.string.history_tip_buffer_error);
        mBottomTipIconView.setImageResource(R.drawable.history_tip_show_more);
        setBottomTipType(BottomTipType.BUFFER_ERROR);
        showAndDelayHide(false);
    }

    public void hideBottomTip() {
        // When the view is already GONE nothing is posted, so onBottomTipHide is not sent and
        // mBottomTipType is left unchanged.
        if (View.GONE != getVisibility()) {
            mHandler.sendEmptyMessage(MSG_HIDE_BOTTOM_TIP);
        }
    }

    private void dealHideBottomTip() {
        logI("dealHideBottomTip  mBottomTipType :" + mBottomTipType);

        if (mBottomTipCallback != null) {
            mBottomTipCallback.onBottomTipHide();
        }

        if (View.GONE != getVisibility()) {
            setVisibility(View.GONE);
        }

        // Resetting to NONE lets the next show call pass its same-type guard.
        setBottomTipType(BottomTipType.NONE);
    }

    private void dealShowBottomTip() {
        logI("dealShowBottomTip  mBottomTipType :" + mBottomTipType);

        // The callback fires even for NONE, before the early return below.
        if (mBottomTipCallback != null) {
            mBottomTipCallback.onBottomTipShow(mBottomTipType);
        }

        if (BottomTipType.NONE == mBottomTipType) {
            return;
        }

        // The count rises only on a hidden-to-visible change, so switching tips while the bar is
        // already showing does not count.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);

            switch (mBottomTipType) {
                case BACK_TO_TOP: {
                    showBackToTopCount++;
                    break;
                }

                case NONE:
                case BUFFERING:
                case BUFFER_ERROR:
                case KEY_DOWN_SHOW_MORE:
                case NO_MORE_DATA:
                default: {
                    break;
                }
            }
        }
    }

    private void showAndDelayHide(boolean delayHide) {

        // Removing queued hides after posting the show cancels any pending hide, including an
        // earlier back-to-top 3000 ms timer, so the new tip is not hidden by it.
        mHandler.sendEmptyMessage(MSG_SHOW_BOTTOM_TIP);
        if (mHandler.hasMessages(MSG_HIDE_BOTTOM_TIP)) {
            mHandler.removeMessages(MSG_HIDE_BOTTOM_TIP);
        }

        if (delayHide) {
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOM_TIP, DELAY_HIDE_TIME);
        }

    }

    private void setBottomTipType(BottomTipType bottomTipType) {
        // Logs the old and new type, since the type drives every guard in the show methods.
        logI("setCurBottomTipType  type :" + mBottomTipType + "   >>>   " + bottomTipType);
        mBottomTipType = bottomTipType;
    }

    private void logI(String msg){
        Logger.i("NewHistory-PlayHistoryBottomTipView", msg);
    }
}
