/*
 * Base Activity that reports each lifecycle step to one process-wide ActivityManager and offers
 * static queries over the activities that manager holds. onCreate, onResume, onPause, onDestroy
 * and finish forward this activity to the manager after calling the superclass. transferActivity
 * starts another screen and, when a listener is given, binds it to a fresh request code so
 * onActivityResult can route the result back and then drop the listener. Subclasses can block the
 * back key by overriding isBackPressIntercepted.
 */
package com.letv.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public class BaseActivity extends Activity {
    /**
     * Shared by every instance and by the static helpers, so all activities report into the same
     * manager.
     */
    private final static ActivityManager mActivityManager = ActivityManager.getInstance();
    /**
     * Listeners keyed by the request code they were started with; an entry stays until its result
     * arrives.
     */
    private final SparseArray<ActivityResultListener> mListenerMap = new SparseArray<ActivityResultListener>();
    /**
     * Per-instance counter behind generateRequestCode, starting at 0.
     */
    private int count = 0;

    public static Activity getTopActivity() {
        return mActivityManager.getTopActivity();
    }

    /**
     * Walks the manager's list from its last entry backwards and returns the first activity that
     * is not finishing, or null when the list is null, empty or every entry is finishing.
     */
    public static Activity getTopLivingActivity() {
        List<Activity> activities = mActivityManager.getActivities();
        if (activities != null && activities.size() > 0) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity a = activities.get(i);
                if (!a.isFinishing()) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * Counts activities that are not finishing; for [A finishing, B, C] the loop gives 2, and a
     * null or empty list gives 0.
     */
    public static int getLiveActivityCount() {
        int count = 0;
        List<Activity> activities = mActivityManager.getActivities();
        if (activities != null && activities.size() > 0) {
            int i = activities.size() - 1;
            while (i >= 0) {
                Activity a = activities.get(i);
                count = a.isFinishing() ? count : count + 1;
                i--;
            }
        }
        // The increment here and the subtraction of one on return cancel out, so the result is
        // exactly the loop's count.
        count++;
        return count - 1;
    }

    public static List<Activity> getActivities() {
        return mActivityManager.getActivities();
    }

    public static void finishAllActivities() {
        mActivityManager.finishAllActivities();
    }

    public static void finishAllActivitiesBesides(Activity currentActivity) {
        mActivityManager.finishAllActivitiesBesides(currentActivity);
    }

    public static String getAplicationInBackgroundFlag() {
        return mActivityManager.getAplicationInBackgroundFlag();
    }

    /**
     * Without a listener the target is started plainly and no request code is used; with one, the
     * listener is stored under a new code before startActivityForResult so the result can find it.
     */
    public void transferActivity(Intent target, ActivityResultListener l) {
        if (l == null) {
            startActivity(target);
            return;
        }
        int requestCode = generateRequestCode();
        this.mListenerMap.append(requestCode, l);
        startActivityForResult(target, requestCode);
    }

    public void transferActivity(Class<?> target, ActivityResultListener l) {
        transferActivity(new Intent(getApplicationContext(), target), l);
    }

    /**
     * Builds a new Intent from the given activity's class, so only its class is used, not its
     * intent or extras.
     */
    public void transferActivity(Activity activity, ActivityResultListener l) {
        transferActivity(new Intent(getApplicationContext(), activity.getClass()), l);
    }

    public void transferActivity(Intent intent) {
        transferActivity(intent, null);
    }

    public void transferActivity(Activity activity) {
        transferActivity(activity, null);
    }

    /**
     * Codes with no stored listener are ignored and the superclass is not called; a matched
     * listener is removed after it runs, so each code fires at most once.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultListener listener = this.mListenerMap.get(requestCode);
        if (listener != null) {
            listener.onActivityResult(resultCode, data);
            this.mListenerMap.remove(requestCode);
        }
    }

    protected void onPause() {
        super.onPause();
        mActivityManager.onPause(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityManager.onCreate(this);
    }

    protected void onResume() {
        super.onResume();
        mActivityManager.onResume(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        mActivityManager.onDestroy(this);
    }

    /**
     * finish reports to the manager through its onDestroy hook immediately, and onDestroy reports
     * again when the system later destroys the activity.
     */
    public void finish() {
        super.finish();
        mActivityManager.onDestroy(this);
    }

    protected boolean isBackPressIntercepted() {
        return false;
    }

    public void onBackPressed() {
        // Default back handling runs only when isBackPressIntercepted returns false, which is what
        // this class returns.
        if (!isBackPressIntercepted()) {
            super.onBackPressed();
        }
    }

    private int generateRequestCode() {
        // Returns the current value and then increments it, so one instance hands out 0, 1, 2 and
        // so on.
        int i = this.count;
        this.count = i + 1;
        return i;
    }

    public String getPreActivity() {
        return mActivityManager.getPreActivity();
    }

    public interface ActivityResultListener {
        void onActivityResult(int i, Intent intent);
    }

    /** A fresh entry from outside: the screens opened before it are closed. */
    public static void resetActivityState() {
        finishAllActivities();
    }
}
