/*
 * Dialog that shows a fixed content layout under the letvDialog style, with no further behaviour.
 */
package com.letv.tv.home.dialog;

import android.app.Dialog;
import android.content.Context;

import com.letv.tv.home.R;

public class AKeyConcernDialog extends Dialog {
    public AKeyConcernDialog(Context context) {
        super(context, R.style.letvDialog);
        setContentView(R.layout.le_home_dialog_a_key_concern);
    }
}
