package cn.com.norvarex.common.observer;

import android.os.Bundle;

public interface NorvarexObserver {
    /**
     * Called on the sending thread, outside the observable's lock; data may be null.
     */
    void notifyChanged(NorvarexObservable observable, String type, Bundle data);
}
