package com.letv.tv.control.letv.controller.tip;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.letv.tv.control.R;

/**
 * Tip dialog of the player and the account screens: a message and two buttons; a button closes
 * the dialog and then runs its listener. With the back-key intercept on, Back only reports a
 * cancel to the cancel listener and leaves closing to it.
 */
public class PlayerVideoTipDialog extends Dialog {
    private TextView mTipView;
    private Button mLeftBtn;
    private Button mRightBtn;
    /**
     * Off by default, so Back cancels and closes the dialog as usual.
     */
    private boolean mBackKeyIntercept = false;
    private DialogInterface.OnCancelListener mCancelListener;

    public PlayerVideoTipDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_player_video_tip);
        mTipView = (TextView) findViewById(R.id.player_video_tip);
        mLeftBtn = (Button) findViewById(R.id.player_video_tip_left);
        mRightBtn = (Button) findViewById(R.id.player_video_tip_right);
    }

    public PlayerVideoTipDialog(Activity activity, String videoTip, String leftBtnTip, View.OnClickListener leftListener,
                                String rightBtnTip, View.OnClickListener rightListener, DialogInterface.OnDismissListener dismissListener) {
        this(activity);
        setVideoTip(videoTip);
        setLeftBtnClickListener(leftBtnTip, leftListener);
        setRightBtnClickListener(rightBtnTip, rightListener);
        setOnDismissListener(dismissListener);
    }

    public void setVideoTip(String videoTip) {
        mTipView.setText(videoTip);
    }

    public void setLeftBtnClickListener(String text, View.OnClickListener listener) {
        bindButton(mLeftBtn, text, listener);
    }

    public void setRightBtnClickListener(String text, View.OnClickListener listener) {
        bindButton(mRightBtn, text, listener);
    }

    private void bindButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // A null text hides the button; any other text shows it.
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs; a null listener only closes it.
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void updateBackKeyIntercept(boolean intercept) {
        mBackKeyIntercept = intercept;
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(listener);
        // Kept here as well, since the Back intercept calls it directly.
        mCancelListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the intercept on, Back is consumed: the dialog stays open and the cancel listener,
        // if set, decides what follows.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBackKeyIntercept) {
            if (mCancelListener != null) {
                mCancelListener.onCancel(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
