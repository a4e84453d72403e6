/*
 * Builds toasts from a custom layout whose text view receives the message. makeText keeps one
 * shared static toast and cancels the previous one on each call, while makeTextInstance returns
 * independent toasts. show refuses empty text. hookToast uses reflection to replace the toast's
 * internal handler with a proxy that catches and prints exceptions thrown while its messages are
 * handled.
 */
package com.letv.core.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.R;
import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;

import java.lang.reflect.Field;

/**
 * letv toast
 */
public class LetvToast extends Toast {

    private static final String TAG = "LetvToast";
    //是否已hook过handler
    private boolean isHookHandler = false;
    private TextView messageTextView;
    /**
     * The toast most recently returned by makeText; the next makeText call cancels it.
     */
    private static LetvToast sCustomToast = null;
    /**
     * Set by every setGravity call on any instance, including the call makeText makes on each new
     * toast.
     */
    private static boolean sHasChangedToastGravity = false;
    private static int sCustomToastLayout = 0;

    private static final int DEFAULT_LAYOUT = R.layout.custom_toast;
    private static final int DEFAULT_TEXTVIEW_ID = R.id.custom_toast_message_text;
    private static final int PARAM_NULL = 0;


    //===================================== 单例模式 自定义toast =====================================

    public LetvToast(Context context) {
        super(context);
    }

    /**
     * Inflated without a parent; if textViewId is not in the layout, messageTextView stays null,
     * setText does nothing and show displays the layout as it is.
     */
    public LetvToast(Context context, int customLayoutRes, int textViewId) {
        super(context);
        LayoutInflater toastLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = toastLayoutInflater.inflate(customLayoutRes, null);
        messageTextView = (TextView) view.findViewById(textViewId);
        setView(view);
    }

    @Override
    public void setText(CharSequence s) {
        if (messageTextView != null) {
            messageTextView.setText(s);
        }
    }

    /**
     * 创建实例
     *
     * @param context
     * @param text
     * @param duration
     * @return LetvToast
     */
    public static LetvToast makeTextInstance(Context context, String text, int duration) {
        // Each call builds a new toast on the application context, separate from the shared one,
        // and hooks it right away.
        LetvToast toast = new LetvToast(context.getApplicationContext(), DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID);
        toast.setText(text);
        toast.setDuration(duration);
        hookToast(toast);
        return toast;
    }

    public static LetvToast makeTextInstance(Context context, int resId, int duration) {
        String text = context.getResources().getString(resId);
        return makeTextInstance(context, text, duration);
    }

    /**
     * Runs only on SDK 21 or later. A failed reflective step, or a thread without a Looper for the
     * proxy's Handler constructor, leaves the toast unchanged and prints the exception; a null
     * handler is skipped.
     */
    public static void hookToast(Toast toast) {
        //hook handler
        if (SystemUtil.getAndroidSDKVersion() >= 21) {
            try {
                Field field = Toast.class.getDeclaredField("mTN");
                field.setAccessible(true);
                Object tn = field.get(toast);
                field = tn.getClass().getDeclaredField("mHandler");
                field.setAccessible(true);
                if (field.get(tn) != null) {
                    // HandlerProxy's no-argument Handler constructor binds it to the calling
                    // thread's Looper.
                    field.set(tn, new HandlerProxy((Handler) field.get(tn)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        // A toast built with the plain constructor has no messageTextView and is shown as is.
        // Empty text is logged and not shown.
        if (messageTextView == null || (messageTextView.getText() != null && !StringUtils.isStringEmpty(messageTextView.getText().toString()))) {
            super.show();
        } else {
            Logger.e(TAG, "the text of the toast is null,so abandon showing");
        }
    }

    public static LetvToast makeText(Context context, String text, int duration) {
        return makeText(context, text, duration, DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID, false);
    }

    public static LetvToast makeText(Context context, int resId, int duration) {
        String text = context.getResources().getString(resId);
        return makeText(context, text, duration, DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID, false);
    }

    public static LetvToast makeText(Context context, String text, int duration, int customLayoutRes, int textViewId) {
        return makeText(context, text, duration, customLayoutRes, textViewId, false);
    }

    private static LetvToast makeText(Context context, final String text, final int duration, final int customLayoutRes,
            final int textViewId, boolean checkTouchable) {
        // Because the shared toast is cancelled and cleared here, the condition below always
        // holds, so every call builds a fresh toast and records its layout id.
        if (sCustomToast != null) {
            sCustomToast.cancel();
            sCustomToast = null;
        }
        if (context == null) {
            context = ContextProvider.getApplication();
        }

        if (sCustomToast == null || sCustomToastLayout != customLayoutRes || sHasChangedToastGravity) {
            sHasChangedToastGravity = false;
            try {
                // A layout id of 0 uses the plain constructor, which has no text view, so the text
                // is ignored.
                if (customLayoutRes != 0) {
                    sCustomToast = new LetvToast(context.getApplicationContext(), customLayoutRes, textViewId);
                } else {
                    sCustomToast = new LetvToast(context.getApplicationContext());
                }
                sCustomToastLayout = customLayoutRes;
                // The centre gravity is replaced by the bottom gravity set right after it, which
                // places the toast dimen_40dp above the bottom.
                if (checkTouchable) {
                    sCustomToast.setGravity(Gravity.CENTER, 0, 0);
                }
                sCustomToast.setGravity(Gravity.BOTTOM, 0, (int) ResUtils.getDimension(R.dimen.dimen_40dp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Calls from a background thread set the text on the new, not yet shown view and post
        // setText to the main thread again for that same toast.
        if (HandlerUtils.isSubThread()) {
            final LetvToast toast = sCustomToast;
            toast.setText(text);
            HandlerUtils.getMainHandler().post(() -> toast.setText(text));
        } else {
            sCustomToast.setText(text);
        }
        // The flag is per instance, so each new toast is hooked exactly once.
        if (!sCustomToast.isHookHandler) {
            LetvToast.hookToast(sCustomToast);
            sCustomToast.isHookHandler = true;
        }
        sCustomToast.setDuration(duration);
        return sCustomToast;
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        super.setGravity(gravity, xOffset, yOffset);
        sHasChangedToastGravity = true;
    }

    /**
     * Wraps the toast's own handler. dispatchMessage runs a posted Runnable or this handleMessage,
     * which forwards to the wrapped handler, and an exception from either is caught and printed
     * instead of propagating up the Looper.
     */
    private static class HandlerProxy extends Handler {

        private final Handler mHandler;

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

    public static void showToast(String s) {
        // PARAM_NULL is 0, which equals Toast.LENGTH_SHORT, and the application context is used.
        Toast toast = LetvToast.makeText(ContextProvider.getApplication(), s, PARAM_NULL);
        toast.show();
    }

    public static Toast rawToast(Context context, String text, int duration) {
        // A plain platform toast, with no custom layout, no handler hook and no empty-text check.
        return Toast.makeText(context, text, duration);
    }
}
