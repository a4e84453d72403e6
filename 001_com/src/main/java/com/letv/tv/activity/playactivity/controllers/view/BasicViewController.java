/*
 * Extends the playlib view controller for the TV play page. Each key down and key up goes first to
 * a ControllerManager, and only unconsumed keys reach the player. A center-key press is reported
 * to a UserActionListener as a pause or a resume.
 */
package com.letv.tv.activity.playactivity.controllers.view;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.letv.playlib.control.ViewControllerImpl;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;

public class BasicViewController extends ViewControllerImpl {
    private ControllerManager mControllerManager;
    private UserActionListener mUserActionListener;

    public void setUserActionListener(UserActionListener listener) {
        mUserActionListener = listener;
    }

    public void setControllerManager(ControllerManager controllerManager) {
        mControllerManager = controllerManager;
    }

    @Override
    public void pressCenterKeyFunction() {
        super.pressCenterKeyFunction();
        if (mUserActionListener != null) {
            if (isPause()) {
                mUserActionListener.handlePausedByUser();
            } else {
                mUserActionListener.handleResumedByUser();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按键事件先交给ControllerManager处理，未处理时再交给播放器
        return mControllerManager.onKeyEventBeforePlayView(event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 按键事件先交给ControllerManager处理，未处理时再交给播放器
        return mControllerManager.onKeyEventBeforePlayView(event) || super.onKeyUp(keyCode, event);
    }



    /**
     * If playLayer is not set yet, the call does nothing and the listener is not registered.
     */
    public void setVideoChangeListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        if (playLayer != null) {
            playLayer.getMediaPlayerControl().setOnVideoSizeChangedListener(listener);
        }
    }

    public interface UserActionListener {
        void handlePausedByUser();

        void handleResumedByUser();
    }

}
