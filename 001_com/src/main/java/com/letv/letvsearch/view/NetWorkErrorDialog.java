/*
 * Shows a dialog with a title, a prompt and a single OK button that dismisses it. The layout is
 * built in each constructor. One of two setters then fills the title and prompt with either
 * network-error or IO-error text. A focus listener adds or removes a highlight background on the
 * button, and a show listener puts focus back on the button whenever the dialog appears.
 */
package com.letv.letvsearch.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.letv.letvsearch.R;

public class NetWorkErrorDialog extends Dialog implements View.OnClickListener, View.OnFocusChangeListener, DialogInterface.OnShowListener {

    private View view;
    private TextView btnDialogOk;
    private TextView netWorkTitle;
    private TextView prompt;
    private final Context mContext;

    public NetWorkErrorDialog(Context context) {
        super(context);
        mContext = context;
        initLayout();
    }

    public NetWorkErrorDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initLayout();
    }

    /**
     * Runs after super() so the dialog window exists. The findViewById calls must come after
     * setContentView, because they search the content view set here.
     */
    private void initLayout() {
        view = LayoutInflater.from(mContext).inflate(R.layout.search_networkerror_dialog, null);
        setContentView(view);
        setOnShowListener(this);
        btnDialogOk = (TextView) findViewById(R.id.btn_dialog_ok);
        netWorkTitle = (TextView)findViewById(R.id.network_title);
        prompt = (TextView)findViewById(R.id.network_prompt);
        btnDialogOk.setOnClickListener(this);
        btnDialogOk.setOnFocusChangeListener(this);
        btnDialogOk.requestFocus();
    }
    
    /**
     * Callers pick this or setIOExceptionText before showing; if neither is called, the layout's
     * own text stays in place.
     */
    public void setNetWorkErrorText(){
        netWorkTitle.setText(mContext.getResources().getString(R.string.search_networkerror1));
        prompt.setText(mContext.getResources().getString(R.string.search_networkerror2));
    }
    
    public void setIOExceptionText(){
        netWorkTitle.setText(mContext.getResources().getString(R.string.search_io_error1));
        prompt.setText(mContext.getResources().getString(R.string.search_io_error2));
    }
    
    @Override
    public void onClick(View v) {
        if (v == btnDialogOk) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focused button gets the focus drawable, and on focus loss its background is cleared
        // to none, so only the focused state is highlighted.
        if (hasFocus) {
            if (v == btnDialogOk) {
                btnDialogOk.setBackgroundResource(R.drawable.search_exit_button_focus);
            }
        } else {
            if (v == btnDialogOk) {
                btnDialogOk.setBackgroundDrawable(null);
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
