package com.letv.tv.activity.playactivity.controllers.core;

import android.content.Intent;
import android.view.KeyEvent;

/**
 * A controller receives every playback callback as well as the activity and key hooks below.
 */
public interface IController extends PlayingContextListener {

    /**
     * Called when the manager starts, before the first playback starts.
     *
     * @param manager ControllerManager instance.
     */
    void onInit(ControllerManager manager);

    /**
     * Called when this controller no longer needed, for example when activity destroys.
     */
    void onRelease();

    void onActivityRestart();

    void onActivityStart();

    void onActivityResume();

    void onActivityPause();

    void onActivityStop();

    void onActivityFinishing();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityNewIntent(Intent intent);

    /**
     * Called at the beginning of Activity.dispatchKeyEvent. To intercept the key event handling at
     * the earliest time.
     *
     * @return True to prevent the event being further processed.
     */
    boolean onDispatchKeyEvent(KeyEvent event);

    /**
     * Called when the view is about to be shown on the screen.
     */
    void onViewCanBeShown(Class viewClass);

    /**
     * Called when the view is removed from the screen.
     */
    void onViewDismissed(Class viewClass, IControllerView view);

    /**
     * Runs for every controller before the manager starts playback.
     */
    void onPreParedBeforeStart(boolean startPlayImmediately);

    /**
     * Returning true stops later controllers from seeing the key.
     */
    boolean onKeyEvent(KeyEvent event);

    boolean onKeyEventBeforePlayView(KeyEvent event);

    /**
     * Returning true stops the activity from finishing when playback completes; only the first
     * controller to return true is asked.
     */
    boolean onCompleted();
}
