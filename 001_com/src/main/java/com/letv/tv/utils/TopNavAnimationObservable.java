/*
 * Process-wide Observable that announces top navigation animation events, notifying observers on
 * the main thread. Each update call posts to a main-looper handler, which marks the singleton
 * changed and notifies, with or without a string argument.
 */
package com.letv.tv.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;

public class TopNavAnimationObservable extends Observable {
    private static final TopNavAnimationObservable observable = new TopNavAnimationObservable();
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    public static String ANIMATION_START = "start";

    public static TopNavAnimationObservable getInstance() {
        return observable;
    }

    public void update() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // java.util.Observable skips notification unless the changed flag is set first.
                observable.setChanged();
                observable.notifyObservers();
            }
        });
    }

    public void update(final String string){
        mUiHandler.post(new Runnable() {

            @Override
            public void run() {
                observable.setChanged();
                observable.notifyObservers(string);
            }
        });
    }
}
