package com.letv.search.core.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.util.StringUtils2;
import com.letv.search.core.R;

/**
 * Toast whose makeText hands back one shared static instance, so a new message replaces the
 * visible one instead of queuing behind it.
 */
public class LetvToast extends Toast {

    /**
     * Bound to the main looper, so posted text updates and delayed cancels always run on the UI
     * thread.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    static Toast sCustomToast = null;

    private static int sCustomToastLayout = LetvToast.PARAM_NULL;

    public static final int PARAM_NULL = 0;

    /**
     * Cancels and drops the shared toast, so the next makeText builds a fresh one instead of
     * reusing a dismissed toast.
     */
    private static Runnable mCancelRunnable = new Runnable() {
        @Override
        public final void run() {
            if (sCustomToast != null) {
                sCustomToast.cancel();
                sCustomToast = null;
            }
        }
    };

    View toastLayout;

    LayoutInflater inflater;

    TextView messageTextView;

    private static final int DEFAULT_LAYOUT = R.layout.custom_toast;

    private static final int DEFAULT_TEXTVIEW_ID = R.id.custom_toast_message_text;

    public LetvToast(Context context) {
        super(context);
    }

    /**
     * Inflates a custom layout; setText writes only to the text view found by textViewID, so a
     * wrong id leaves messages invisible.
     */
    public LetvToast(Context context, int layoutID, int textViewID) {
        super(context);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        toastLayout = inflater.inflate(layoutID, null);
        messageTextView = (TextView) toastLayout.findViewById(textViewID);
        this.setView(toastLayout);
    }

    /**
     * Uses the default layout without centering.
     */
    public static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getString(resId),
                duration, DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID, false);
    }

    /**
     * Make a standard toast that just contains a text view with the given text.
     *
     * @param context  The context to use. Usually your
     *                 {@link android.app.Application} or
     *                 {@link android.app.Activity} object.
     * @param text     The text to show. Can be formatted text.
     * @param duration How long to display the message. Either
     *                 {@link #LENGTH_SHORT} or {@link #LENGTH_LONG}
     * @return The shared Toast object.
     */

    public static Toast makeText(Context context, String text, int duration) {
        return makeText(context, text, duration, DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID,
                false);
    }

    public static Toast makeText(Context context, final String text,
                                 int duration, int layoutId, int textViewId, boolean needGravity) {
        // Reuses the shared toast only when it exists and was built with the same layout; a
        // different layoutId forces a new instance. Gravity is applied only at creation, so a
        // reused toast keeps its earlier placement.
        boolean built = sCustomToast == null || sCustomToastLayout != layoutId;
        if (built) {
            if (layoutId != PARAM_NULL) {
                // Application context keeps the static toast from holding an Activity alive.
                sCustomToast = new LetvToast(
                        context.getApplicationContext(), layoutId, textViewId);
            } else {
                sCustomToast = new LetvToast(context.getApplicationContext());
            }
            // 字段sCustomToastLayout是为了避免不同的toast共用一个Toast引起的bug。
            sCustomToastLayout = layoutId;
            if (needGravity) {
                sCustomToast.setGravity(Gravity.CENTER, 0, 0);
            }
        }

        // Off the main thread the text is set later by a post; a toast built here is not shown yet,
        // so its text is set at once too, while a reused one shows the old text until the post.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            final Toast toast = sCustomToast;
            if (built) {
                sCustomToast.setText(text);
            }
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

        sCustomToast.setDuration(duration);
        return sCustomToast;
    }

    /**
     * Unlike makeText, these build a separate toast on every call and never touch the shared
     * instance.
     */
    public static Toast makeTextInstance(Context context, int resId,
                                         int duration) {
        return makeTextInstance(context,
                context.getResources().getString(resId), duration);
    }

    public static Toast makeTextInstance(Context context, String text,
                                         int duration) {
        Toast toast = new LetvToast(context.getApplicationContext(),
                DEFAULT_LAYOUT, DEFAULT_TEXTVIEW_ID);
        toast.setText(text);
        toast.setDuration(duration);
        return toast;
    }

    /**
     * A toast built with the plain constructor has no message view, so setText does nothing and
     * show() never displays it.
     */
    @Override
    public void setText(CharSequence s) {
        if (messageTextView != null) {
            messageTextView.setText(s);
        }
    }

    @Override
    public void show() {
        // Drops any pending cancel so an earlier show's timer cannot close this message.
        sHandler.removeCallbacks(mCancelRunnable);
        if (messageTextView != null && messageTextView.getText() != null) {
            // Empty text is not shown, yet the cancel is still scheduled and clears the shared
            // toast.
            if (!StringUtils2.isEmpty(messageTextView.getText().toString())) {
                super.show();
            }
            // Whatever the duration, the shared toast is cancelled and released 1000 ms after
            // show().
            sHandler.postDelayed(mCancelRunnable, 1000l);
        }
    }

}
