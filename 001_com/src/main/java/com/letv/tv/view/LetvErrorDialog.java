/*
 * Shows a play-error dialog with a message, a contact line and one button, at a fixed 620dp by
 * 360dp size. The button and the back key both close the dialog and then notify the optional
 * OnKnowClickListener.
 */
package com.letv.tv.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.utils.FocusViewUtil;
import com.letv.core.utils.StringUtils;
import com.letv.tv.R;

public class LetvErrorDialog extends Dialog {
    private TextView mErrorMsgView;
    private TextView mErrorContactView;
    private Button mErroBtn;
    public LetvErrorDialog(Context context) {
        this(context, R.style.letvProgressDialog);
    }


    public LetvErrorDialog(Context context, int style) {
        super(context, style);
        initView(context);
    }

    protected void initView(Context context) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.dialog_play_error, null);
        int width = (int)context.getResources().getDimension(R.dimen.dimen_620dp);
        int height = (int)context.getResources().getDimension(R.dimen.dimen_360dp);
        setContentView(layout,new ViewGroup.LayoutParams(width, height));
        mErrorMsgView = (TextView) findViewById(R.id.dialog_play_error_msg);
        mErrorContactView = (TextView) findViewById(R.id.dialog_play_error_contact);
        mErroBtn = (Button) findViewById(R.id.dialog_play_error_btn);
        // The listener is read at click time, so it can be set after construction; the dialog
        // dismisses before notifying it.
        mErroBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onclick();
                }
            }
        });
        FocusViewUtil.bindFocusView(context,layout);
    }

    @Override
    public void onBackPressed() {
        // The default back handling closes the dialog, then the same listener as the button is
        // told.
        super.onBackPressed();
        if (listener != null) {
            listener.onclick();
        }
    }

    /**
     * Splits on ";": the first part fills the message and the second, if present, the contact
     * line; e.g. "Network error;Contact support". Empty input or an empty part keeps the current
     * text, and parts past the second are ignored.
     */
    public void setMessage(String message) {
        if (!StringUtils.isStringEmpty(message)) {
            String[] array = message.split(";");
            String errorMsg = array[0];
            if (!StringUtils.isStringEmpty(errorMsg)) {
                mErrorMsgView.setText(errorMsg);
            }
            if (array.length >= 2 && !StringUtils.isStringEmpty(array[1])) {
                mErrorContactView.setText(array[1]);
            }
        }
    }

    private OnKnowClickListener listener;

    public void setOnKnowListener(OnKnowClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the button or back key closing the dialog.
     */
    public interface OnKnowClickListener {
        public void onclick();
    }

}
