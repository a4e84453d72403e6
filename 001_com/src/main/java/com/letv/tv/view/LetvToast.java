/*
 * Toast that shows its text in a custom layout: makeText keeps one shared instance, cancelling the
 * previous toast and building a new one each call, while makeTextInstance builds an independent
 * toast. Both pass the new toast to hookToast, which on API 21 and later swaps the toast's
 * internal handler for a proxy that catches and prints exceptions raised while handling its
 * messages. show refuses to display a toast whose layout text view holds null text or text
 * StringUtils.equalsNull accepts.
 */
package com.letv.tv.view;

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
import com.letv.tv.R;

import java.lang.reflect.Field;

public class LetvToast extends Toast {
    private static final int DEFAULT_LAYOUT = R.layout.custom_toast;

    private static final int DEFAULT_TEXTVIEW_ID = R.id.custom_toast_message_text;

    /**
     * Layout id meaning no custom layout: the plain constructor is used, messageTextView stays
     * null, setText is ignored and show passes straight to the base toast.
     */
    private static final int PARAM_NULL = 0;

    /**
     * Last toast returned by makeText; cancelled and dropped at the start of the next call.
     */
    private static LetvToast sCustomToast = null;

    private TextView messageTextView;

    /**
     * Marks that hookToast has already wrapped this toast's handler, so makeText does not wrap it
     * twice.
     */
    private boolean isHookHandler = false;

    /**
     * Set by setGravity on any LetvToast and cleared when makeText builds its next toast.
     */
    private static boolean sHasChangedToastGravity = false;

    private static int sCustomToastLayout = 0;

    /**
     * Main-looper handler used when makeText is called from another thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public LetvToast(Context context) {
        super(context);
    }

    /**
     * Inflates the layout with no parent and keeps its text view for setText and show; if
     * textViewId is not in that layout, setText is ignored and show displays the layout as is.
     */
    public LetvToast(Context context, int layoutId, int textViewId) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(layoutId, null);

        messageTextView = (TextView) layout.findViewById(textViewId);

        this.setView(layout);
    }

    /**
     * Writes into the layout's text view instead of the base toast's own message view.
     */
    @Override
    public void setText(CharSequence s) {
        if (messageTextView != null) {
            messageTextView.setText(s);
        }
    }

    public static LetvToast makeTextInstance(Context context, int textResId, int duration) {
        return makeTextInstance(context, context.getResources().getString(textResId), duration);
    }

    public static LetvToast makeTextInstance(Context context, String text, int duration) {
        // Built on the application context, not the caller's, and never stored in sCustomToast.
        LetvToast toast = new LetvToast(context.getApplicationContext(), DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID);
        toast.setText(text);
        toast.setDuration(duration);
        hookToast(toast);
        return toast;
    }

    public static LetvToast makeText(Context context, String text, int duration) {
        return makeText(context, text, duration, DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID, false);
    }

    public static LetvToast makeText(Context context, int textResId, int duration) {
        return makeText(context, context.getResources().getString(textResId), duration, DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID, false);
    }

    public static LetvToast makeText(Context context, String text, int duration, int layout, int textViewId) {
        return makeText(context, text, duration, layout, textViewId, false);
    }

    /**
     * Every public overload passes centered as false, so Gravity.CENTER is never applied through
     * them.
     */
    private static LetvToast makeText(Context context, String text, int duration, int layout, int textViewId, boolean centered) {

        // Cancelling first means a new call replaces a shared toast that may still be on screen.
        if (sCustomToast != null) {
            sCustomToast.cancel();
            sCustomToast = null;
        }
        if (sCustomToast == null || sCustomToastLayout != layout || sHasChangedToastGravity) {

            sHasChangedToastGravity = false;

            if (layout != PARAM_NULL) {
                sCustomToast = new LetvToast(context.getApplicationContext(), layout, textViewId);
            } else {
                sCustomToast = new LetvToast(context.getApplicationContext());
            }

            sCustomToastLayout = layout;

            if (centered) {
                sCustomToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }

        // Text on a background thread is set on the new, not yet shown view and posted to the main
        // looper again for that same toast.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            final LetvToast toast = sCustomToast;
            toast.setText(text);
            if (sHandler != null) {
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        toast.setText(text);
                    }
                });
            }
        } else {

            sCustomToast.setText(text);
        }
        // Duration is set after the hook, so it reflects the latest call.
        if (!sCustomToast.isHookHandler) {
            hookToast(sCustomToast);
            sCustomToast.isHookHandler = true;
        }
        sCustomToast.setDuration(duration);
        return sCustomToast;
    }

    /**
     * Reflects into the Toast's mTN object and replaces its mHandler with a HandlerProxy wrapping
     * the original; any reflection failure is printed and the toast keeps its own handler, and
     * below API 21 nothing changes.
     */
    public static void hookToast(Toast toast) {
        if (SystemUtil.getAndroidSDKVersion() >= 21) {
            try {
                Field sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                Object TN = sField_TN.get(toast);
                Field sField_TN_Handler = TN.getClass().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
                // A null handler is left in place, since the proxy would have nothing to forward
                // to.
                if (sField_TN_Handler.get(TN) != null) {
                    sField_TN_Handler.set(TN, new HandlerProxy((Handler) sField_TN_Handler.get(TN)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Besides setting gravity, flags the shared state so the next makeText starts from a newly
     * built toast.
     */
    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        super.setGravity(gravity, xOffset, yOffset);
        sHasChangedToastGravity = true;
    }

    @Override
    public void show() {
        // A toast with null or empty text is never shown; one with no messageTextView is shown
        // as is.
        if (messageTextView == null || (messageTextView.getText() != null && !StringUtils.equalsNull(messageTextView.getText().toString()))) {
            super.show();
        } else {
            Logger.print("LetvToast", "the text of the toast is null,so abandon showing");
        }

    }

    /**
     * Handler's normal dispatch runs a message's callback or ends in handleMessage, which forwards
     * to the wrapped handler; each step catches and prints exceptions so a failure there does not
     * propagate.
     */
    private static class HandlerProxy extends Handler {
        private Handler mHandler;

        public HandlerProxy(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                mHandler.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
