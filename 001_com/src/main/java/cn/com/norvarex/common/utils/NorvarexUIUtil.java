package cn.com.norvarex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes and the main thread for the VideoOS views.
 */
public class NorvarexUIUtil {
    /**
     * Bound to the main looper, so every post runs on the UI thread, whatever thread calls.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return handler;
    }

    public static void runOnUIThread(Runnable r) {
        // On the main thread it runs at once, before this returns; from other threads it runs
        // later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    public static void runOnUIThreadDelay(Runnable r, long delayMillis) {
        // Always posted, even when called from the main thread.
        handler.postDelayed(r, delayMillis);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds to nearest: 7 dp at density 1.5 is 10.5, plus 0.5 gives 11 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static DisplayMetrics metrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return context.getResources().getDisplayMetrics();
        }
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics counts the system bars too, so the size is that of the whole display.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** true when the status bar shows above the activity's content */
    public static boolean isShowStatus(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        int flags = ((Activity) context).getWindow().getAttributes().flags;
        // Only FLAG_FULLSCREEN is checked; a context that is no Activity counts as having no
        // status bar.
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimen.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
