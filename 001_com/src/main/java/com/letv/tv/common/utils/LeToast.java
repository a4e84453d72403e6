/*
 * Shows toasts built from a custom layout, and skips showing any toast whose text view holds empty
 * text. The makeText family shares one static toast. Each call cancels the previous toast and
 * builds a new LeToast on the application context, then sets the text, posting that step to the
 * main thread when called from another thread. It also wraps the toast's internal handler once
 * through hookToast. hookToast uses reflection on API 21 and above to swap Toast's TN handler for
 * HandlerProxy, which catches and prints exceptions raised while messages are handled.
 * makeTextInstance instead returns a new toast that is not shared.
 */
package com.letv.tv.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.tv.common.R;

import java.lang.reflect.Field;

public class LeToast extends Toast {

    private static final int DEFAULT_LAYOUT = R.layout.layout_custom_toast;

    private static final int DEFAULT_TEXTVIEW_ID = R.id.custom_toast_message_text;

    private static final int PARAM_NULL = 0;

    /**
     * The single toast returned by the makeText methods; every makeText call replaces it.
     */
    private static LeToast sCustomToast = null;

    /**
     * Set by setGravity, including the centering done inside makeText, to mark that the shared
     * toast's position was changed.
     */
    private static boolean sHasChangedToastGravity = false;

    /**
     * Layout id the shared toast was built from; it stays 0 when the default layout was used.
     */
    private static int sCustomToastLayout = PARAM_NULL;

    /**
     * 是否已替换该toast内部的Handler
     */
    private boolean isHookHandler = false;

    private TextView messageTextView;

    /**
     * Main-looper handler used to apply the text when makeText runs off the main thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public LeToast(Context context) {
        super(context);
    }

    public LeToast(Context context, int layoutId, int textviewId) {
        super(context);
        final LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(layoutId, null);
        messageTextView = (TextView) v.findViewById(textviewId);
        setView(v);
    }

    /**
     * Text goes only into the custom text view; a toast made with the one-argument constructor has
     * no such view, so its text is dropped.
     */
    @Override
    public void setText(CharSequence s) {
        if (messageTextView != null) {
            messageTextView.setText(s);
        }
    }

    public static LeToast makeTextInstance(Context context, String text, int duration) {
        // The application context is used so the toast does not keep an Activity alive.
        LeToast toast = new LeToast(context.getApplicationContext(), DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID);
        toast.setText(text);
        toast.setDuration(duration);
        // These toasts are not shared, so each one gets its own handler wrapper.
        hookToast(toast);
        return toast;
    }

    public static LeToast makeTextInstance(Context context, int resId, int duration) {
        return makeTextInstance(context, context.getResources().getString(resId), duration);
    }

    @Override
    public void show() {
        // Shows only when the text view holds text that StringUtils.equalsNull does not flag;
        // otherwise it logs and returns without showing.
        if ((messageTextView.getText() != null)
                && (!StringUtils.equalsNull(messageTextView.getText().toString()))) {
            super.show();
        } else {
            Logger.print("LeToast", "the text of the toast is null,so abandon showing");
        }
    }

    public static LeToast makeText(Context context, String text, int duration) {
        return makeText(context, text, duration, DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID);
    }

    public static LeToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getString(resId), duration, DEFAULT_LAYOUT,
                DEFAULT_TEXTVIEW_ID);
    }

    public static LeToast makeText(Context context, String text, int duration, int layout,
            int textviewId) {
        return makeText(context, text, duration, layout, textviewId, false);
    }

    private static LeToast makeText(final Context context, final String text, int duration, int layout,
            int textviewId, boolean isCentered) {
        if (sCustomToast != null) {
            // Hides the previous shared toast before replacing it, so the makeText path keeps only
            // one of its toasts on screen.
            sCustomToast.cancel();
            sCustomToast = null;
        }

        if ((sCustomToast == null) || (sCustomToastLayout != layout) || sHasChangedToastGravity) {
            sHasChangedToastGravity = false;
            // A layout of 0 means no custom view, so the default layout and text view are used.
            if (layout != PARAM_NULL) {
                sCustomToast = new LeToast(context.getApplicationContext(), layout, textviewId);
            } else {
                sCustomToast = new LeToast(context.getApplicationContext(), DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID);
            }
            sCustomToastLayout = layout;

            if (isCentered) {
                sCustomToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }

        // setText touches a view, so off the main thread the update is posted to the main looper
        // and applied later, when the Runnable runs.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (sHandler != null) {
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (sCustomToast != null) {
                            sCustomToast.setText(text);
                        }
                    }
                });
            }
        } else {
            sCustomToast.setText(text);
        }
        // The flag stops the handler from being wrapped twice, which would nest one proxy inside
        // another.
        if (!sCustomToast.isHookHandler) {
            hookToast(sCustomToast);
            sCustomToast.isHookHandler = true;
        }
        sCustomToast.setDuration(duration);

        return sCustomToast;
    }

    /**
     * wrap the handler of the toast's TN so that its exceptions are caught
     * 
     * @param toast
     */
    public static void hookToast(Toast toast) {
        // mTN and mHandler are private framework fields; any failure, such as a missing field, is
        // caught and printed, and the toast is left unwrapped.
        if (SystemUtil.getAndroidSDKVersion() >= 21) {
            try {
                Field sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                Object sField_TN_Value = sField_TN.get(toast);
                Field sField_TN_Handler = sField_TN_Value.getClass().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
                if (sField_TN_Handler.get(sField_TN_Value) != null) {
                    sField_TN_Handler.set(sField_TN_Value,
                            new HandlerProxy((Handler) sField_TN_Handler.get(sField_TN_Value)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stands in for TN's handler and keeps exceptions from escaping message handling.
     */
    private static class HandlerProxy extends Handler {

        private Handler mHandler = null;

        public HandlerProxy(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Forwards to the original handler's own handleMessage, so its message logic still
                // runs.
                mHandler.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // Handler.dispatchMessage runs a posted Runnable directly or otherwise calls
                // handleMessage above, so both paths are guarded.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        super.setGravity(gravity, xOffset, yOffset);
        sHasChangedToastGravity = true;
    }
}
