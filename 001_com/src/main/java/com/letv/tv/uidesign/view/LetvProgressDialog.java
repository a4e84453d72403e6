/*
 * A progress dialog with a custom layout whose message TextView is filled by setMessage(String),
 * an overload separate from ProgressDialog.setMessage(CharSequence).
 */
package com.letv.tv.uidesign.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.letv.tv.uidesign.R;

public class LetvProgressDialog extends ProgressDialog {

    private static final LetvProgressDialog mDialog = null;

    public LetvProgressDialog(Context context) {
        super(context, R.style.letvProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_progressdialog);
    }

    public LetvProgressDialog setMessage(String message) {
        TextView tv = (TextView) findViewById(R.id.id_tv_loadingmsg);
        // The view only exists once onCreate has set the content view, so a message set before the
        // first show is dropped.
        if (tv != null) {
            tv.setText(message);
        }
        return this;
    }

    public void show(String message) {
        // show must run first because it triggers onCreate, which makes the message view findable.
        super.show();
        setMessage(message);
    }
}
