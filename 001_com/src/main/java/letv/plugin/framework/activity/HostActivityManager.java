package letv.plugin.framework.activity;

import android.app.Activity;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The HostActivities running a widget's activities, by widget id; tells listeners when a widget's
 * first activity is created and when its activities are destroyed.
 */
public final class HostActivityManager {
    private static final HostActivityManager sInstance = new HostActivityManager();

    public interface ActivityEventListener {
        void onActivityCreate(int widgetId);

        void onActivityDestroy(int widgetId, boolean allActivityDestroyed);
    }

    /**
     * Lists are kept per widget id; a list emptied by destroys stays in the map.
     */
    private final SparseArray<List<Activity>> mActivities = new SparseArray<>();
    private final List<ActivityEventListener> mListeners = new ArrayList<>();

    public static HostActivityManager getInstance() {
        return sInstance;
    }

    public synchronized void registerActivityEventListener(ActivityEventListener listener) {
        // A listener registered twice is still told only once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    synchronized void onActivityCreate(int widgetId, Activity activity) {
        List<Activity> list = mActivities.get(widgetId);
        if (list == null) {
            list = new ArrayList<>();
            mActivities.put(widgetId, list);
        }
        list.add(activity);
        // Listeners are told on every create, inside the lock, so they must not block on another
        // thread that calls in here.
        for (ActivityEventListener listener : mListeners) {
            listener.onActivityCreate(widgetId);
        }
    }

    synchronized void onActivityDestroy(int widgetId, Activity activity) {
        List<Activity> list = mActivities.get(widgetId);
        // An activity never registered, or already removed, raises no event.
        if (list == null || !list.remove(activity)) {
            return;
        }
        // True when the widget's last activity has just gone.
        boolean allDestroyed = list.isEmpty();
        for (ActivityEventListener listener : mListeners) {
            listener.onActivityDestroy(widgetId, allDestroyed);
        }
    }

    /**
     * Finishes every activity the widget has open.
     */
    public synchronized void destroyAllActivity(int widgetId) {
        List<Activity> list = mActivities.get(widgetId);
        if (list != null) {
            // Iterates a copy, so the list may change while activities finish.
            for (Activity activity : new ArrayList<>(list)) {
                activity.finish();
            }
        }
    }
}
