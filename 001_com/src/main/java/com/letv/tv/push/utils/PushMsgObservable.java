package com.letv.tv.push.utils;

import android.os.Handler;
import android.os.Looper;

import com.letv.tv.push.model.BasicOperationModel;

import java.util.Observable;

/**
 * Process-wide observable; every notification is posted to the main looper, so observers always
 * run on the UI thread.
 */
public class PushMsgObservable extends Observable {

    private final static PushMsgObservable observable = new PushMsgObservable();

    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    public static PushMsgObservable getInstance() {
        return observable;
    }

    /**
     * Notifies all observers on the main thread that the push messages have changed.
     */
    public void update() {
        mUiHandler.post(new Runnable() {

            @Override
            public void run() {
                // setChanged is needed first, as java.util.Observable skips notifyObservers when
                // nothing is marked changed.
                observable.setChanged();
                observable.notifyObservers();
            }
        });

    }

    /**
     * Notifies all observers on the main thread that the push messages have changed
     * and sets the specified object as the argument in the notification.
     */
    public void update(final BasicOperationModel data) {
        mUiHandler.post(new Runnable() {

            @Override
            public void run() {
                observable.setChanged();
                observable.notifyObservers(data);
            }
        });
    }

}
