/*
 * A bottom tip bar for the history list that shows one of three messages (no more data, buffering
 * or buffer error) plus a back-to-top toast shown at most once per instance. The current tip is
 * tracked in mBottomTipType. The public show methods set the text, icon and type, then queue a
 * show message, while hiding always goes through a hide message. Both messages are handled on the
 * handler's looper, which reads the type at that moment to decide visibility and to notify the
 * BottomTipCallback. The child views are looked up in onFinishInflate, so the view must be
 * inflated from a layout containing them before any show method runs.
 */
package com.letv.tv.history.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.view.LetvToast;
import com.letv.tv.R;

public class PlayHistoryBottomTipView extends RelativeLayout {

    private View mBottomTipLayout;
    private TextView mBottomTipTextView;
    private ImageView mBottomTipIconView;
    private BottomTipCallback mBottomTipCallback;

    /**
     * The tip currently in effect. Each show method compares against it first, so repeating the
     * same tip does nothing, and it returns to NONE only when a hide message is handled.
     */
    private BottomTipType mBottomTipType = BottomTipType.NONE;

    private static final int MSG_SHOW_BOTTOM_TIP = 0x01;
    private static final int MSG_HIDE_BOTTOM_TIP = 0x02;
    // 延迟隐藏提示时间 单位：ms
    private static final int DELAY_HIDE_TIME = 3000;
    /**
     * Counts back-to-top showings. Nothing in this class resets it, so once it is above zero,
     * later back-to-top requests only hide the bar.
     */
    private int showBackToTopCount = 0;
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_BOTTOM_TIP:
                    dealShowBottomTip();
                    break;
                case MSG_HIDE_BOTTOM_TIP:
                    dealHideBottomTip();
                    break;
            }
        }
    };

    public interface BottomTipCallback {

        public void onBottomTipShow(BottomTipType type);

        public void onBottomTipHide();
    }

    public void setBottomTipCallback(BottomTipCallback mBottomTipCallback) {
        this.mBottomTipCallback = mBottomTipCallback;
    }

    public enum BottomTipType {
        NONE, BACK_TO_TOP, NO_MORE_DATA, BUFFERING, BUFFER_ERROR;
    }

    public PlayHistoryBottomTipView(Context context) {
        super(context);
    }

    public PlayHistoryBottomTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayHistoryBottomTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view itself is the bar whose background the show methods change.
        mBottomTipLayout = this;
        mBottomTipTextView = (TextView) findViewById(R.id.history_bottom_tip_text);
        mBottomTipIconView = (ImageView) findViewById(R.id.history_bottom_tip_icon);
    }

    public void showKeyDownShowMoreTip() {
        logI("showKeyDownShowMoreTip  mBottomTipType :" + mBottomTipType);
        // Only hides whatever tip is showing; no text or type is set.
        hideBottomTip();
    }

    public void showBackToTopTip() {
        logI("showBackToTopTip  mBottomTipType :" + mBottomTipType);
        if (BottomTipType.BACK_TO_TOP == mBottomTipType) {
            return;
        }
        // A buffering or error tip is hidden instead of being replaced by back-to-top.
        if (BottomTipType.BUFFERING == mBottomTipType || BottomTipType.BUFFER_ERROR == mBottomTipType) {
            hideBottomTip();
        } else {
            if (showBackToTopCount > 0) {
                hideBottomTip();
            } else {
                // The back-to-top request appears as a toast. The bar itself is not made visible
                // here, since no show message is queued.
                setBottomTipType(BottomTipType.BACK_TO_TOP);
                LetvToast.makeText(getContext(), R.string.history_tip_back_to_top, Toast.LENGTH_SHORT).show();
                if (mBottomTipType == BottomTipType.BACK_TO_TOP) {
                    showBackToTopCount++;
                }
            }
        }
    }

    public void showNoMoreDataTip() {
        logI("showNoMoreDataTip  mBottomTipType :" + mBottomTipType);
        // While buffering or an error is showing, the matching show method is called again. Its
        // type check makes that call a no-op, so the existing tip stays in place of no-more-data.
        if (BottomTipType.BUFFERING == mBottomTipType) {
            showBufferingTip();
        } else if (BottomTipType.BUFFER_ERROR == mBottomTipType) {
            showBufferErrorTip();
        } else {
            if (BottomTipType.NO_MORE_DATA != mBottomTipType) {
                mBottomTipLayout.setBackgroundResource(R.color.color_00000000);
                mBottomTipTextView.setText(R.string.history_tip_no_more);
                mBottomTipIconView.setImageDrawable(null);
                setBottomTipType(BottomTipType.NO_MORE_DATA);
                showAndDelayHide(false);
            }
        }
    }

    public void showBufferingTip() {
        logI("showBufferingTip  mBottomTipType :" + mBottomTipType);
        if (BottomTipType.BUFFERING != mBottomTipType) {
            mBottomTipLayout.setBackgroundResource(R.color.color_00000000);
            mBottomTipTextView.setText(R.string.history_tip_buffing);
            mBottomTipIconView.setImageResource(R.drawable.history_tip_buffering);
            setBottomTipType(BottomTipType.BUFFERING);
            showAndDelayHide(false);
        }
    }

    public void showBufferErrorTip() {
        logI("showBufferErrorTip  mBottomTipType :" + mBottomTipType);
        if (BottomTipType.BUFFER_ERROR != mBottomTipType) {
            mBottomTipLayout.setBackgroundResource(R.color.color_00000000);
            mBottomTipTextView.setText(R.string.history_tip_buffer_error);
            mBottomTipIconView.setImageResource(R.drawable.history_tip_show_more);
            setBottomTipType(BottomTipType.BUFFER_ERROR);
            showAndDelayHide(false);
        }
    }

    public void hideBottomTip() {
        // Skipped when the bar is already gone, so in that case the type is not reset to NONE and
        // the callback is not called.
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
        setBottomTipType(BottomTipType.NONE);
    }

    private void dealShowBottomTip() {
        logI("dealShowBottomTip  mBottomTipType :" + mBottomTipType);
        // The callback gets the type as of handling time. This may differ from the type that
        // queued the message if another show call came in between.
        if (mBottomTipCallback != null) {
            mBottomTipCallback.onBottomTipShow(mBottomTipType);
        }
        // A NONE type never makes the bar visible. Back-to-top also adds to the count here when it
        // does show the bar.
        if (BottomTipType.NONE != mBottomTipType && getVisibility() != VISIBLE) {
            setVisibility(View.VISIBLE);
            if (mBottomTipType == BottomTipType.BACK_TO_TOP) {
                showBackToTopCount++;
            }
        }
    }

    private void showAndDelayHide(boolean needDelayHide) {
        // The show message goes first, then any queued hide is removed, so a hide posted earlier
        // cannot run after this show and blank the new tip.
        mHandler.sendEmptyMessage(MSG_SHOW_BOTTOM_TIP);
        // 如果有需要隐藏的提示，先将该信息移除
        if (mHandler.hasMessages(MSG_HIDE_BOTTOM_TIP)) {
            mHandler.removeMessages(MSG_HIDE_BOTTOM_TIP);
        }
        if (needDelayHide) {
            // With needDelayHide set, the tip hides itself after DELAY_HIDE_TIME, 3000 ms.
            mHandler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOM_TIP, DELAY_HIDE_TIME);
        }
    }

    private void setBottomTipType(BottomTipType type) {
        logI("setCurBottomTipType  type :" + mBottomTipType + "   >>>   " + type);
        mBottomTipType = type;
    }

    private void logI(String msg) {
        Logger.i("NewHistory-PlayHistoryBottomTipView", msg);
    }
}
