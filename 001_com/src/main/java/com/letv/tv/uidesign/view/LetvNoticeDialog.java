/*
 * Two-button notice dialog with a title and a message. The constructor inflates the layout and
 * binds the buttons at once, so the setters can update the views at any time. Button clicks and
 * the back key go to an IExitDialog listener, and nothing happens for them until one is set with
 * setOnClick.
 */
package com.letv.tv.uidesign.view;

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
import com.letv.tv.uidesign.R;

public class LetvNoticeDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "LetvNoticeDialog";
    private TextView mTitleView;
    private TextView mMessageView;
    private Button mBtnLeft, mBtnRight;
    /**
     * Null until the setters run; initView runs inside the constructor, so the views start out
     * empty.
     */
    private String mContentTitle, mContentMassage;
    private IExitDialog mOnClick;


    public LetvNoticeDialog(Context context, String textOK, String textCancel) {
        this(context, R.style.letvProgressDialog, textOK, textCancel);
    }

    /**
     * initView runs from this constructor, so a subclass override runs before the subclass's own
     * field initializers.
     */
    public LetvNoticeDialog(Context context, int theme, String textOK, String textCancel) {
        super(context, theme);
        initView(context, textOK, textCancel);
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

    protected void initView(Context context, String textOK, String textCancel) {
        // Content is set here rather than in onCreate, so the views exist before show().
        setContentView(R.layout.dialog_letv_notice);

        mTitleView = (TextView) findViewById(R.id.notice_title);
        mMessageView = (TextView) findViewById(R.id.notice_message);
        mBtnLeft = (Button) findViewById(R.id.exit_dialog_btn_left);
        mBtnRight = (Button) findViewById(R.id.exit_dialog_btn_right);

        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);

        mTitleView.setVisibility(View.VISIBLE);
        mMessageView.setVisibility(View.VISIBLE);

        // A null typeface leaves the layout's font in place.
        Typeface mTypefaceTitle = LetvTypefaceUtils.getFontsTypeface(1);
        if (mTypefaceTitle != null) {
            mTitleView.setTypeface(mTypefaceTitle);
        }

        Typeface mTypefaceMsg = LetvTypefaceUtils.getFontsTypeface(6);
        if (mTypefaceMsg != null) {
            mMessageView.setTypeface(mTypefaceMsg);
        }

        mTitleView.setText(mContentTitle);
        mMessageView.setText(mContentMassage);

        // The left button shows textOK and the right shows textCancel; onClick maps them to
        // onButtonLeftClick and onButtonRightClick.
        mBtnLeft.setText(textOK);
        mBtnRight.setText(textCancel);

    }

    public void setContentTitle(String title) {
        Logger.d(TAG, "setContentTitle title : " + title);
        // A null or empty title throws before any state changes.
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("the title is null!");
        }
        this.mContentTitle = title;
        if (mTitleView != null) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(mContentTitle);
        }

    }

    public void setContentMassage(String message) {
        Logger.d(TAG, "setContentMassage message : " + message);
        // Same rule as the title: a null or empty message throws IllegalArgumentException.
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("the message is null!");
        }
        this.mContentMassage = message;
        if (mMessageView != null) {
            mMessageView.setVisibility(View.VISIBLE);
            mMessageView.setText(mContentMassage);
        }

    }


    @Override
    public void onClick(View v) {
        // Clicks with no listener set are ignored, and neither button dismisses the dialog by
        // itself.
        if (mOnClick != null) {
            int id = v.getId();
            if (id == R.id.exit_dialog_btn_left) {//确定退出
                mOnClick.onButtonLeftClick();
            } else if (id == R.id.exit_dialog_btn_right) {
                mOnClick.onButtonRightClick();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the dialog by itself; closing is left to the
        // listener.
        if (mOnClick != null) {
            mOnClick.onBackClick();
        }
    }

    /**
     * Callbacks for the two buttons and the back key; the implementer decides whether to dismiss.
     */
    public interface IExitDialog {
        void onButtonLeftClick();

        void onButtonRightClick();

        void onBackClick();
    }

    public void setOnClick(IExitDialog onClick) {
        this.mOnClick = onClick;
    }


}
