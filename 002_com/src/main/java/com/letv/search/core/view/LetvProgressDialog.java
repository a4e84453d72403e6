/*
 * Builds a themed loading dialog from a fixed layout; the two shorter constructors pass the
 * default style to the three-argument one, which inflates that layout and writes the label, if
 * any, into its message view.
 */
package com.letv.search.core.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.letv.search.core.R;

/**
 * @desc :loading对话框
 */
public class LetvProgressDialog extends Dialog {

    /**
     * 不带文字的loading对话框
     *
     * @param context
     */
    public LetvProgressDialog(Context context) {
        // No label is passed here, so the message view is given null text.
        this(context, R.style.letvProgressDialog,null);
    }

    /**
     * 带文字的loading对话框
     *
     * @param context
     */
    public LetvProgressDialog(Context context, String label) {
        this(context, R.style.letvProgressDialog, label);
    }

    /**
     * 带文字的loading对话框
     *
     * @param context
     */
    public LetvProgressDialog(Context context, int theme, String label) {
        super(context, theme);
        // The layout must be set before the lookup below, or the message view would not be found.
        setContentView(R.layout.custom_progressdialog);// loading的xml文件
        TextView textView = (TextView) findViewById(R.id.id_tv_loadingmsg);
        textView.setText(label);
    }
}
