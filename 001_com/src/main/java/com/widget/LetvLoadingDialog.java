/*
 * Loading dialog built on LetvDialog with the letv_loading_dialog layout. The text constructor
 * stores a message and enables the text view. initView then fills the loading_text view, or hides
 * it when the no-text constructor was used.
 */
package com.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.view.LetvDialog;
import com.quadatec.t2.account.R;

public class LetvLoadingDialog extends LetvDialog {
    private static final String TAG = LetvLoadingDialog.class.getSimpleName();
    /**
     * The choice of constructor alone sets this flag, so even a null or empty text passed to the
     * text constructor leaves the text view visible.
     */
    private boolean mShowText = false;
    private String mTextStr;
    private TextView mTextView;

    public LetvLoadingDialog(Context context) {
        super(context, 2);
        initButtonType(0);
        mShowText = false;
        setContentView(R.layout.letv_loading_dialog);
    }

    public LetvLoadingDialog(Context context, String text) {
        super(context, 2);
        initButtonType(0);
        mTextStr = text;
        mShowText = true;
        setContentView(R.layout.letv_loading_dialog);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.print(TAG, "onCreate");
    }

    @Override
    public void initView(Context context, View contentView) {
        // The content layout must contain a view with id loading_text, since initView sets its
        // text or visibility without a null check.
        mTextView = (TextView) contentView.findViewById(R.id.loading_text);
        if (mShowText) {
            mTextView.setText(mTextStr);
            mTextView.setVisibility(View.VISIBLE);
        } else {
            mTextView.setVisibility(View.GONE);
        }
    }

}
