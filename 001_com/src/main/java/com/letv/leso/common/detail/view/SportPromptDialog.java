/*
 * Shows a dialog with a start time, a prompt message and one confirm button. The constructor
 * inflates the layout, binds focus handling and loads two prompt strings once. Callers then fill
 * the text through setTime and setContent. When the dialog appears, focus moves to the confirm
 * button so it can be pressed at once.
 */
package com.letv.leso.common.detail.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.StringUtils;
import com.letv.leso.common.R;

/**
 * 体育赛程
 * 
 */
public class SportPromptDialog extends Dialog implements DialogInterface.OnShowListener, View.OnClickListener {

    private final Context mContext;
    private View mView;
    private TextView btnDialogOk;

    private TextView mTime;
    private TextView mContent;
    private String mDialogPromptText;
    private String mDialogPromptNoText;

    public SportPromptDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        initLayout();
    }

    private void initLayout() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.sport_prompt_dialog, null);
        setContentView(mView);
        // The cast requires the context passed to the constructor to be an Activity; any other
        // Context throws ClassCastException here.
        FocusViewUtil.bindFocusView((Activity) mContext, (ViewGroup) mView);
        setOnShowListener(this);

        btnDialogOk = (TextView) findViewById(R.id.sport_know);
        btnDialogOk.setOnClickListener(this);

        mTime = (TextView) findViewById(R.id.sport_starttime);
        mContent = (TextView) findViewById(R.id.sport_promptcontent);

        // The first string is a format taking the content as its argument; the second is shown
        // instead when no content is supplied.
        mDialogPromptText = mContext.getString(R.string.search_dialog_prompt);
        mDialogPromptNoText = mContext.getString(R.string.search_dialog_prompt1);

    }

    public void setTime(String time) {
        // A null or empty time leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(time)) {
            mTime.setText(time);
        }

    }

    public void setContent(String content) {
        // Null-like content falls back to the fixed no-content prompt rather than formatting an
        // empty value into the message.
        if (!StringUtils.equalsNull(content)) {
            mContent.setText(String.format(mDialogPromptText, content));
        } else {
            mContent.setText(mDialogPromptNoText);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnDialogOk) {
            // The check skips dismiss when the dialog is no longer showing.
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (btnDialogOk != null) {
            btnDialogOk.requestFocus();
        }
    }

}
