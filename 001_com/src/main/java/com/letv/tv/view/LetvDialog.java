/*
 * Two-button dialog with a fixed-size layout and a two-level message; both button clicks and the
 * back key go to one ILetvDialog callback set through setOnClick. Until a callback is set the
 * buttons do nothing, and back never dismisses the dialog because onBackPressed does not call the
 * superclass.
 */
package com.letv.tv.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;

public class LetvDialog extends Dialog implements OnClickListener {

    private Button mBtnLeft;
    private Button mBtnRight;
    private TextView mLargeText;
    private TextView mSmallText;
    private ILetvDialog mOnClick;

    public LetvDialog(Context context, String leftButton, String rightButton) {
        this(context, R.style.letvProgressDialog, leftButton, rightButton);
    }

    public LetvDialog(Context context, int theme, String leftButton, String rightButton) {
        super(context, theme);
        initView(context, leftButton, rightButton);
    }

    /**
     * Runs from the constructor, so the buttons and text views exist before setMessage; the
     * content size comes from two dimension resources, and FocusViewUtil is bound over the whole
     * layout.
     */
    protected void initView(Context context, String leftButton, String rightButton) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_letv_dialog, null);
        int width = (int) context.getResources().getDimension(R.dimen.dimen_620dp);
        int height = (int) context.getResources().getDimension(R.dimen.dimen_360dp);
        setContentView(layout, new ViewGroup.LayoutParams(width, height));// 设置布局
        mLargeText = (TextView) findViewById(R.id.letv_dialog_msg1);
        mSmallText = (TextView) findViewById(R.id.letv_dialog_msg2);
        mBtnLeft = (Button) findViewById(R.id.letv_dialog_btn_left);
        mBtnRight = (Button) findViewById(R.id.letv_dialog_btn_right);
        mBtnLeft.setText(leftButton);
        mBtnRight.setText(rightButton);
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        FocusViewUtil.bindFocusView(context, layout);
    }

    /**
     * Splits on newlines: the first line goes to the large text and the second to the small text,
     * further lines are ignored, and an empty or missing part leaves that view's text unchanged;
     * e.g. a one-line message touches only the large text.
     */
    public void setMessage(String message) {
        if (!StringUtils.isStringEmpty(message)) {
            String[] strs = message.split("\n");
            String firstLine = strs[0];
            if (!StringUtils.isStringEmpty(firstLine)) {
                mLargeText.setText(firstLine);
            }

            if (strs.length >= 2) {
                String secondLine = strs[1];
                if (!StringUtils.isStringEmpty(secondLine)) {
                    mSmallText.setText(secondLine);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mOnClick != null) {
            mOnClick.onBackClick();
        }
    }

    /**
     * Dispatch is by view id, so only the two buttons bound in initView reach the callback.
     */
    @Override
    public void onClick(View v) {
        if (mOnClick == null) {
            return;
        }
        switch (v.getId()) {
        case R.id.letv_dialog_btn_left:
            mOnClick.onButtonLeftClick();
            break;
        case R.id.letv_dialog_btn_right:
            mOnClick.onButtonRightClick();
            break;
        }
    }

    /**
     * Replaces any earlier callback; the one object receives back and both button events.
     */
    public void setOnClick(ILetvDialog onButtonLeftClick) {
        this.mOnClick = onButtonLeftClick;
    }

    public interface ILetvDialog {
        void onBackClick();

        void onButtonLeftClick();

        void onButtonRightClick();
    }

}
