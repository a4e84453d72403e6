package com.letv.lepaysdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The cashier's dialog: a title, the content view its builder is given and an OK button.
 */
public class LePayCustomDialog extends Dialog {

    public LePayCustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        /**
         * Made at once, so callers can style or fill it through getTv_Title before create.
         */
        private final TextView mTitle;
        private View mContentView;
        private String mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;

        public Builder(Context context) {
            mContext = context;
            mTitle = new TextView(context);
            mTitle.setTextColor(Color.WHITE);
            mTitle.setTextSize(22);
            mTitle.setGravity(Gravity.CENTER);
        }

        /**
         * A view has only one parent, so one content view cannot go into two dialogs.
         */
        public Builder setContentView(View view) {
            mContentView = view;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public TextView getTv_Title() {
            return mTitle;
        }

        /**
         * Call only once per builder. A second call adds the same title view to a new parent, and
         * addView throws.
         */
        public LePayCustomDialog create() {
            final LePayCustomDialog dialog = new LePayCustomDialog(mContext);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setGravity(Gravity.CENTER_HORIZONTAL);
            // ARGB: opaque, dark.
            root.setBackgroundColor(0xFF1E2530);
            // Raw pixels, not dip, so the padding looks smaller on dense screens.
            root.setPadding(32, 32, 32, 32);
            root.addView(mTitle);
            // Column order is title, content, then OK; content and OK are optional.
            if (mContentView != null) {
                root.addView(mContentView);
            }
            // Without button text there is no button, and any listener is ignored.
            if (mPositiveText != null) {
                Button ok = new Button(mContext);
                ok.setText(mPositiveText);
                ok.setOnClickListener(new View.OnClickListener() {
                    // The click does not close the dialog; the listener must dismiss it.
                    @Override
                    public void onClick(View v) {
                        if (mPositiveListener != null) {
                            // Gets the dialog and BUTTON_POSITIVE, as an AlertDialog listener
                            // would.
                            mPositiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }
                });
                root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(root);
            return dialog;
        }
    }
}
