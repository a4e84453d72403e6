/*
 * Two-button notice dialog with a title and a message, whose button labels are fixed at
 * construction. Clicks on either button and the back key are forwarded to an IExitDialog callback.
 * The dialog does not dismiss itself on any of them, so the callback must do it.
 */
package com.letv.tv.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.LetvTypefaceUtils;
import com.letv.tv.R;

public class LetvNoticeDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String mContentTitle, mContentMassage,mBtnTxLeft,mBtnTxRight;
    private TextView mTitleView, mMessageView;
    private Button mBtnLeft, mBtnRight;

    private static final String TAG = "LetvNoticeDialog";

    public LetvNoticeDialog(Context context, String leftText
        ,String rightText) {
        // The delegated constructor already builds the views and sets the button text; the fields
        // below only store the same values.
        this(context, R.style.letvProgressDialog,leftText,rightText);
        this.mContext = context;
        this.mBtnTxLeft = leftText;
        this.mBtnTxRight = rightText;
    }

    public LetvNoticeDialog(Context context, int style, String leftText
        ,String rightText) {
        super(context, style);
        initView(context,leftText,rightText);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Logger.d(TAG, "dismiss");
    }

    protected void initView(Context context,String leftText
        ,String rightText) {
        // Views are looked up right after setContentView, so they exist before any setter can run.
        setContentView(R.layout.letv_notice_dialog);
        mTitleView = (TextView) findViewById(R.id.notice_title);
        mMessageView = (TextView) findViewById(R.id.notice_message);

        mBtnLeft = (Button) findViewById(R.id.exit_dialog_btn_left);
        mBtnRight = (Button) findViewById(R.id.exit_dialog_btn_right);

        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);

        mTitleView.setVisibility(View.VISIBLE);
        mMessageView.setVisibility(View.VISIBLE);
        
        // Each typeface is applied only when the lookup returns one.
        Typeface mTypeface = LetvTypefaceUtils.getFontsTypeface(context, 1);
        if(null != mTypeface)
            mTitleView.setTypeface(mTypeface);
        
        Typeface mtypeface6 = LetvTypefaceUtils.getFontsTypeface(context, 6);
        if(null != mtypeface6)
            mMessageView.setTypeface(mtypeface6);
        
        // The title and message fields are still unset during construction, so these views start
        // empty until the setters run.
        mTitleView.setText(mContentTitle);
        mMessageView.setText(mContentMassage);
        mBtnLeft.setText(leftText);
        mBtnRight.setText(rightText);
    }

    /**
     * Rejects a null or empty title with IllegalArgumentException; otherwise stores the title and
     * shows it.
     */
    public void setContentTitle(String title) {
        Logger.d(TAG, "setContentTitle title : " + title);
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("the title is null!");
        }

        this.mContentTitle = title;
        if (null != mTitleView) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(mContentTitle);
        }
    }

    /**
     * Same rule as the title: null or empty throws, otherwise the message is stored and shown.
     */
    public void setContentMassage(String message) {
        Logger.d(TAG, "setContentMassage message : " + message);
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("the message is null!");
        }
        this.mContentMassage = message;
        if (null != mMessageView) {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(mContentMassage);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a callback the buttons do nothing.
        if (mOnClick == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.exit_dialog_btn_left:
                mOnClick.onButtonLeftClick();
                break;
            case R.id.exit_dialog_btn_right:
                mOnClick.onButtonRightClick();
                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressed() {
        if (mOnClick != null) {
            mOnClick.onBackClick();
        }
    }

    /**
     * Receives the left button, right button and back key events.
     */
    public interface IExitDialog {
        public void onButtonLeftClick();
        public void onButtonRightClick();
        public void onBackClick();
    }

    public void setOnClick(IExitDialog onClick) {
        this.mOnClick = onClick;
    }

    private IExitDialog mOnClick;
}
