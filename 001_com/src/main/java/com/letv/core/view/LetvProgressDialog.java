/*
 * Progress dialog whose content comes from its own layout, with the message written into a text
 * view of that layout rather than through the base class's message.
 */
package com.letv.core.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.letv.core.R;

public class LetvProgressDialog extends ProgressDialog {

    private static final LetvProgressDialog mDialog = null;

    public LetvProgressDialog(Context context) {
        super(context, R.style.letvProgressDialog);
    }

    public LetvProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_progressdialog);
    }

    /**
     * Before the dialog is first shown, setContentView in onCreate has not run yet, so the lookup
     * gives null and the message is silently dropped; returns this for chaining.
     */
    public LetvProgressDialog setMessage(String message) {
        TextView txvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
        if (txvMsg != null) {
            txvMsg.setText(message);
        }
        return this;
    }

    /**
     * Shows first so that onCreate has set the layout and the message text view can be found.
     */
    public void show(String msg) {
        super.show();
        setMessage(msg);
    }

}
