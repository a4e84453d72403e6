/*
 * Keeps one observer subscribed to the activity-status channel of the default ObservableManager:
 * the constructor registers it under ACTION_ACTIVITY_STATUS and destroy unregisters it.
 */
package cn.com.zalrivik.norvarex;

import cn.com.norvarex.common.observer.ObservableManager;
import cn.com.norvarex.common.observer.NorvarexObserver;

public class VideoActivityStausHelper {


    public static final String ACTION_ACTIVITY_STATUS = "ACTION_ACTIVITY_STATUS";
    /**
     * Status codes 1 to 7, one per activity lifecycle stage.
     */
    public static final int STATUS_CREATE = 1;
    public static final int STATUS_START = 2;
    public static final int STATUS_RESTART = 3;
    public static final int STATUS_RESUME = 4;
    public static final int STATUS_STOP = 5;
    public static final int STATUS_PAUSE = 6;
    public static final int STATUS_DESTROY = 7;


    private NorvarexObserver norvarexObservable;

    public VideoActivityStausHelper(NorvarexObserver observer) {
        this.norvarexObservable = observer;
        ObservableManager.getDefaultObserable().addObserver(ACTION_ACTIVITY_STATUS, norvarexObservable);
    }


    /**
     * After the first call the reference is null, so a second call skips the removal.
     */
    public void destroy() {
        if (norvarexObservable != null) {
            ObservableManager.getDefaultObserable().removeObserver(ACTION_ACTIVITY_STATUS, norvarexObservable);
        }
        this.norvarexObservable = null;
    }


}
