package com.letv.tv.uidesign;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.ResUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.SystemUtil;

import java.lang.reflect.Field;

/**
 * LetvToast
 */
public class LetvToast extends Toast {

    private static final String TAG = "LetvToast";
    private TextView messageTextView;
    private static final int PARAM_NULL = 0;

    /**
     * Holds -1 until getAndroidSDKVersion caches the real value.
     */
    private static int sAndroidSdkVersion = -1;
    private static boolean sHasChangedToastGravity = false;

    /**
     * One shared toast reused by the private makeText; a new call cancels the previous one.
     */
    private static LetvToast sCustomToast = null;
    private static int sCustomToastLayout = PARAM_NULL;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private static final int DEFAULT_LAYOUT = R.layout.custom_toast;
    private static final int DEFAULT_TEXTVIEW_ID = R.id.custom_toast_message_text;
    /**
     * Always null, so showToast always builds a fresh platform Toast and never takes the update
     * branch.
     */
    private static final Toast toast = null;
    /**
     * Ensures the handler wrap is applied to a given instance only once.
     */
    private boolean isHookHandler = false;

    public LetvToast(Context context) {
        super(context);
    }

    /**
     * Construct a LetvToast object whose view is inflated from the given layout.
     *
     * @param context The context to use.  Usually your {link android.app.Application}
     * @param layout  the layout resource to inflate as the toast's view
     * @param tvId    the id of the TextView which displays the message text
     */
    public LetvToast(Context context, int layout, int tvId) {
        super(context);
        LayoutInflater inflate = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflate.inflate(layout, null);
        // Stays null if the layout lacks tvId; setText then does nothing and show shows the layout
        // as is.
        messageTextView = (TextView) v.findViewById(tvId);
        setView(v);
    }

    @Override
    public void setText(CharSequence s) {
        if (messageTextView != null) {
            messageTextView.setText(s);
        }
    }

    /**
     * Unlike makeText, always returns a new instance and never touches the shared toast.
     */
    public static LetvToast makeTextInstance(Context context, String text, int duration) {
        LetvToast result = new LetvToast(context.getApplicationContext(), DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID);
        result.setText(text);
        result.setDuration(duration);
        hookToast(result);
        return result;
    }

    public static void showToast(@StringRes int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(@StringRes int resId, int duration) {
        showToast(ResUtils.getString(resId), duration);
    }

    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Empty or null messages are dropped; the toast is built and shown on the UI thread.
     */
    public static void showToast(final String message, final int duration) {
        if (!TextUtils.isEmpty(message)) {
            HandlerUtils.getUiThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (LetvToast.toast == null) {
                        Toast toast = Toast.makeText(ContextProvider.getApplicationContext(), message, duration);
                        hookToast(toast);
                        toast.show();
                    } else {
                        LetvToast.toast.setText(message);
                        LetvToast.toast.setDuration(duration);
                    }
                }
            });
        }
    }

    /**
     * Wraps the toast's internal handler so that exceptions thrown while it is shown are caught.
     */
    public static void hookToast(Toast lt) {
        // Applies only from Lollipop to O inclusive; on other versions the toast is left
        // untouched.
        if (SystemUtil.getAndroidSDKVersion() >= Build.VERSION_CODES.LOLLIPOP && getAndroidSDKVersion() <= Build.VERSION_CODES.O) {
            try {
                // Reflection on private framework fields; any failure is printed and the toast
                // keeps its original handler.
                Field field = Toast.class.getDeclaredField("mTN");
                field.setAccessible(true);
                Object obj = field.get(lt);
                field = obj.getClass().getDeclaredField("mHandler");
                field.setAccessible(true);
                if (field.get(obj) != null) {
                    Handler h = (Handler) field.get(obj);
                    // The proxy has no looper of its own, so it binds to the calling thread's
                    // looper.
                    HandlerProxy proxy = new HandlerProxy(h);
                    field.set(obj, proxy);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards messages to the wrapped handler and swallows any exception they throw.
     */
    private static class HandlerProxy extends Handler {

        private final Handler mHandler;

        public HandlerProxy(Handler handler) {
            this.mHandler = handler;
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

    @Override
    public void show() {
        // Blank text is logged and not shown; a toast with no messageTextView is shown as is.
        if (messageTextView != null && (messageTextView.getText() == null || StringUtils.equalsNull(messageTextView.getText().toString()))) {
            Logger.print(TAG, "the text of the toast is null,so abandon showing");
        } else {
            super.show();
        }
    }

    /**
     * Make a standard toast that just contains a text view with the text from a resource.
     *
     * @param context  The context to use.  Usually your {link android.app.Application}
     * @param resId    The resource id of the string resource to use.  Can be formatted text.
     * @param duration How long to display the message.  Either {@link #LENGTH_SHORT} or {@link #LENGTH_LONG}
     * @return the new instance
     * @throws Resources.NotFoundException if the resource can't be found.
     */
    public static LetvToast makeTextInstance(Context context, int resId, int duration) {
        return makeTextInstance(context, context.getResources().getString(resId), duration);
    }

    /**
     * Make a standard toast that just contains a text view with the given text.
     *
     * @param context  The context to use.  Usually your {link android.app.Application}
     * @param text     The text to show.
     * @param duration The timeout for the new instance
     * @return the new instance
     */
    public static LetvToast makeText(Context context, String text, int duration) {
        return makeText(context, text, duration, DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID, false);
    }

    /**
     * Make a standard toast that just contains a text view with the text from a resource.
     *
     * @param context  The context to use.  Usually your {link android.app.Application}
     * @param resId    The resource id of the string resource to use.  Can be formatted text.
     * @param duration How long to display the message.  Either {@link #LENGTH_SHORT} or {@link #LENGTH_LONG}
     * @return the new instance
     * @throws Resources.NotFoundException if the resource can't be found.
     */
    public static LetvToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getString(resId), duration,
                DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID, false);
    }

    /**
     * Make a standard toast that just contains a text view
     * it can define what the customToast layout and tvId are located in the layout
     *
     * @param context  The context to use.  Usually your {link android.app.Application}
     * @param text     The text to show.
     * @param duration The timeout for the new instance
     * @param layout   the layout resource to inflate as the toast's view
     * @param tvId     the id of the TextView which displays the message text
     * @return the new instance
     */
    public static LetvToast makeText(Context context, String text, int duration, int layout, int tvId) {
        return makeText(context, text, duration, layout, tvId, false);
    }

    private static LetvToast makeText(Context context, final String message, int duration,
                                     int layout, int tvId, boolean isCenter) {
        // The previous shared toast is always cancelled and cleared, so the rebuild branch below
        // always runs.
        if (sCustomToast != null) {
            sCustomToast.cancel();
            sCustomToast = null;
        }
        if (sCustomToast == null || sCustomToastLayout != layout || sHasChangedToastGravity) {
            // Cleared before construction; setGravity in the isCenter branch sets it again.
            sHasChangedToastGravity = false;
            if (layout != PARAM_NULL) {
                sCustomToast = new LetvToast(context.getApplicationContext(), layout, tvId);
            } else {
                sCustomToast = new LetvToast(context.getApplicationContext());
            }
            sCustomToastLayout = layout;
            if (isCenter) {
                sCustomToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }
        // Off the main thread the text is set on the new, not yet shown view and again through a
        // post to that same toast, which is applied after this method returns.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            final LetvToast toast = sCustomToast;
            toast.setText(message);
            if (sHandler != null) {
                sHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        toast.setText(message);
                    }

                });
            }
        } else {
            sCustomToast.setText(message);
        }
        if (!sCustomToast.isHookHandler) {
            hookToast(sCustomToast);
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

    public static int getAndroidSDKVersion() {
        // Computed once and cached; a failure records 0.
        if (sAndroidSdkVersion == -1) {
            try {
                sAndroidSdkVersion = Build.VERSION.SDK_INT;
            } catch (NumberFormatException e) {
                sAndroidSdkVersion = 0;
            }
            Logger.print(TAG, "getAndroidSDKVersion :" + sAndroidSdkVersion);
        }
        return sAndroidSdkVersion;
    }
}
