package cn.com.norvarex.common.observer;

public class ObservableManager {
    /**
     * One observable for the whole process, so senders and observers meet without passing it
     * around.
     */
    private static final NorvarexObservable defaultObservable = new NorvarexObservable();

    public static NorvarexObservable getDefaultObserable() {
        return defaultObservable;
    }
}
